/*
 * Extends StringsPartA without adding members; StringsPartC builds on it.
 */
package app.text

public open class StringsPartB : StringsPartA()
