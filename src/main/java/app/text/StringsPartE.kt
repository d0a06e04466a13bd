/*
 * Extends StringsPartD unchanged, adding no members of its own.
 */
package app.text

public open class StringsPartE : StringsPartD()
