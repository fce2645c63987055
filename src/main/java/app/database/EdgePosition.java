/*
 * Two constants marking the head or the tail end; no further state.
 */
package app.database;

public enum EdgePosition {
    HEAD,
    TAIL;

    private EdgePosition() {
    }
}
