/*
 * A link in an inheritance chain that declares no members of its own.
 */
package app.text

public open class StringsPartA : StringsPartBase()
