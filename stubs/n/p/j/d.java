package n.p.j;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Kotlin stdlib and kotlinx.coroutines top-level functions under the short names the code uses;
 * each hands on to the real function. The trailing mask and marker arguments are those of the
 * functions' default-argument forms: a set bit means "use the default".
 */
public final class d {
    private d() {
    }

    /** kotlinx.coroutines Job(parent) */
    public static CompletableJob a(Job parent, int mask) {
        return JobKt.Job((mask & 1) != 0 ? null : parent);
    }

    /** kotlinx.coroutines CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** kotlinx.coroutines CoroutineScope.launch(context, start, block) */
    public static Job a(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    /** kotlinx.coroutines CoroutineContext.cancel(cause) */
    public static void a(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        JobKt.cancel(context, (mask & 1) != 0 ? null : cause);
    }

    /** kotlin.text Char.isWhitespace() */
    public static boolean a(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** kotlin.ranges IntRange.random(random) */
    public static int a(Random random, IntRange range) {
        return RangesKt.random(range, random);
    }

    /** kotlin.sequences Sequence.take(n) */
    public static <T> Sequence<T> a(Sequence<? extends T> sequence, int n) {
        return SequencesKt.take(sequence, n);
    }

    /** kotlin.sequences Sequence.toList() */
    public static <T> List<T> a(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
