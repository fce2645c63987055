/*
 * Ordinals run 0 to 3 in declaration order; the binding switches on those numbers.
 */
package app.ui.diff;

/**
 * State of one code slot; the code item binding picks its picture by this order.
 */
public enum CodeStatus {
    NOT_STARTED,
    ONGOING,
    FOUND,
    ERROR
}
