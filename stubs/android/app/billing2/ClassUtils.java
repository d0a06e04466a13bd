// Stands in for the Facebook Android SDK's InAppPurchaseUtils.getClass, which app.billing2 names ClassUtils:
// the class of that name, or null when it is not on the classpath.
package app.billing2;

public final class ClassUtils {
    private ClassUtils() {}

    public static Class<?> findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
