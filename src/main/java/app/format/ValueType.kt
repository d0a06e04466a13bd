/*
 * Marks a value as either a plain number or a time.
 */
package app.format

enum class ValueType {
    NUMERIC,
    TIME,
}
