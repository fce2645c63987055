/*
 * Immutable pair compared by both fields; the hash mixes them so that equal items hash alike.
 */
package app.ui.diff;

/**
 * One digit of the lock screen's row: the digit (1..9) and the colour resource it is tinted with.
 * Two items with the same digit and colour are equal.
 */
public final class DigitItem {
    public final int digit;
    public final int color;

    public DigitItem(int digit, int color) {
        this.digit = digit;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DigitItem && ((DigitItem) other).digit == digit && ((DigitItem) other).color == color;
    }

    @Override
    public int hashCode() {
        // Example: digit 3 with colour 10 hashes to 31 * 3 + 10 = 103.
        return 31 * digit + color;
    }
}
