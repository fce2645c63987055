package app.onboarding.tutorial;

import e.e.a.e.x.u;

import java.util.List;

public final class TutorialDigits {
    public static final List<List<Integer>> digitPairs;

    static {
        // Built once, at class load, from the digits 6 and 9.
        List<Integer> digits = u.b(Integer.valueOf(6), Integer.valueOf(9));
        List<List<Integer>> digitPairs2 = u.c(digits);
        digitPairs = digitPairs2;
    }
}
