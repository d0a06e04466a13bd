package app.text

/**
 * Root of the StringsPartA..E chain; its subclasses add nothing.
 */
public open class StringsPartBase
