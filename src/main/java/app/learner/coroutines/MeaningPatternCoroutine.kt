package app.learner.coroutines

/**
 * Builds an endless sequence that yields all elements of [pattern] over and over.
 *
 * @param pattern Source sequence to repeat.
 */
internal fun <T> repeatMeaningPattern(pattern: Sequence<T>): Sequence<T> = sequence {
    // Infinite: consumers must bound it, e.g. with take. An empty pattern never yields.
    while (true) {
        yieldAll(pattern)
    }
}
