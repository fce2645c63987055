/*
 * Holds one constant list that contains a single two-digit list, built once when the class loads.
 */
package app.onboarding.tutorial;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TutorialDigits {
    public static final List<List<Integer>> digitPairs;

    static {
        List<Integer> digits = CollectionsKt.listOf(Integer.valueOf(6), Integer.valueOf(9));
        digitPairs = CollectionsKt.listOf(digits);
    }
}
