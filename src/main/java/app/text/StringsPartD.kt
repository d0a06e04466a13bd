/*
 * Adds no members to StringsPartC; StringsPartE extends this class.
 */
package app.text

public open class StringsPartD : StringsPartC()
