/*
 * Declares an empty generic abstract base class with no members or behaviour.
 */
package app.base

abstract class BaseWrapper<T> {

}
