/*
 * One flag per page, all false at first; pageCount must not be negative.
 */
package app.core.common.base.rules

/**
 * Which pages of a pager have been visited.
 */
class PageManager(pageCount: Int) {
    val pages = BooleanArray(pageCount)
}
