// Stand-in for the attribution SDK's (Kochava Tracker) internal loader of optional modules by class name (datapoint.ReflectiveLoader in the copy).
package com.kochava.tracker.datapoint;

public final class ReflectiveLoader {
    private ReflectiveLoader() {
    }

    /** A new instance of the named retriever class, or null when the class is absent or not a retriever. */
    public static NetworkDataPointRetriever loadRetriever(String className) {
        try {
            Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            return instance instanceof NetworkDataPointRetriever ? (NetworkDataPointRetriever) instance : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
