/*
 * Same shape as UnitAction, a no-argument invoke with no result.
 */
package ui.listener;

public interface UnitCallback {
    void invoke();
}
