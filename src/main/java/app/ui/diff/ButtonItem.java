/*
 * Only clickable can change after construction; id and colour stay fixed.
 */
package app.ui.diff;

/**
 * One coloured button of the lock screen: its id (1..3), its colour resource and whether it
 * takes presses.
 */
public final class ButtonItem {
    public final int id;
    public final int color;
    public boolean clickable;

    public ButtonItem(int id, int color, boolean clickable) {
        this.id = id;
        this.color = color;
        this.clickable = clickable;
    }

    /** Bit 4 of the mask gives clickable its default, true. */
    public ButtonItem(int id, int color, boolean clickable, int mask) {
        // Example: mask 4 with clickable false gives clickable true; mask 0 keeps the value given.
        this(id, color, (mask & 4) != 0 || clickable);
    }
}
