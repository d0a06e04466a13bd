/*
 * A callback with no arguments and no result, run through invoke.
 */
package ui.listener;

public interface UnitAction {
    void invoke();
}
