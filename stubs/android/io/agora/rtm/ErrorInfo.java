// Stand-in for the Agora RTM SDK (not served): io.agora.rtm.ErrorInfo.
package io.agora.rtm;

/** Error code and description of a failed RTM call. */
public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
