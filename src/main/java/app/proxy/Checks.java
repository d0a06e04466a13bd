package app.proxy;

/**
 * Argument checks of the caching proxy.
 */
final class Checks {

    private Checks() {}

    /**
     * Returns its argument, so a check can sit in an assignment.
     */
    static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
