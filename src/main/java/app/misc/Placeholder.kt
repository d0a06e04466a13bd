/*
 * An open class with no members, so subclasses inherit only its type.
 */
package app.misc

open class Placeholder {
}
