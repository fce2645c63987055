/*
 * Value type for one code slot, compared by all five fields; CodeAdapter uses that comparison to
 * tell whether a slot changed. state and color stay assignable after construction.
 */
package app.ui.diff;

import java.util.Objects;

/**
 * One slot of the entered code: its index, the digit found there (or null), its state, whether
 * the digit is shown, and an optional tint colour resource.
 */
public final class CodeItem {
    public final int index;
    public final Integer digit;
    public CodeStatus state;
    public final boolean visible;
    public Integer color;

    public CodeItem(int index, Integer digit, CodeStatus state, boolean visible, Integer color) {
        this.index = index;
        this.digit = digit;
        this.state = state;
        this.visible = visible;
        this.color = color;
    }

    /** Bit 16 of the mask gives color its default, null. */
    public CodeItem(int index, Integer digit, CodeStatus state, boolean visible, Integer color, int mask) {
        // Example: mask 16 with color 5 gives a null color, so the binding tints with its default
        // colour; mask 0 keeps 5.
        this(index, digit, state, visible, (mask & 16) != 0 ? null : color);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CodeItem)) {
            return false;
        }
        CodeItem item = (CodeItem) other;
        // Objects.equals lets digit and color be null on either side; state is compared by
        // identity, which holds for enum constants.
        return index == item.index && Objects.equals(digit, item.digit) && state == item.state
                && visible == item.visible && Objects.equals(color, item.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, digit, state, visible, color);
    }
}
