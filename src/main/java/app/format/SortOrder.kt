/*
 * Tells whether lower or higher values rank as better.
 */
package app.format

enum class SortOrder {
    LowerIsBetter, HigherIsBetter
}
