package n;

/**
 * kotlin.Pair under its short name: e is first, f is second.
 */
public final class g_2<A, B> {
    public final A e;
    public final B f;

    public g_2(A first, B second) {
        this.e = first;
        this.f = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && java.util.Objects.equals(e, ((g_2<?, ?>) other).e)
                && java.util.Objects.equals(f, ((g_2<?, ?>) other).f);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(e, f);
    }

    @Override
    public String toString() {
        return "(" + e + ", " + f + ")";
    }
}
