/*
 * Extends StringsPartB with no members; StringsPartD continues the chain.
 */
package app.text

public open class StringsPartC : StringsPartB()
