// Stands in for the Facebook Android SDK's internal InstrumentData crash report (outside service, not rebuilt).
package com.facebook.internal.instrument;

public final class InstrumentData {
    public enum Type { CrashShield }

    private final Throwable cause;
    private final Type type;

    private InstrumentData(Throwable cause, Type type) {
        this.cause = cause;
        this.type = type;
    }

    /** The SDK would write the report to disk for a later upload; nothing is kept here. */
    public void save() {
    }

    public static final class Builder {
        private Builder() {}

        public static InstrumentData build(Throwable t, Type type) {
            return new InstrumentData(t, type);
        }
    }
}
