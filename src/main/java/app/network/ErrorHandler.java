/*
 * Turns any throwable from a network call into an ApiException2 that carries a numeric code and a
 * localized message looked up through ViewUtils. HTTP errors are classified first, by status code.
 * Transport failures, the app's own ResultException, parse errors and handshake failures come
 * next. Everything else becomes a generic unknown-error result. MessageListCallback passes the
 * resulting code and text to onFailure.
 */
package app.network;

import app.ui.common.ViewUtils;

import com.chat.base.R;
import com.google.gson.JsonParseException;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import android.net.ParseException;

public class ErrorHandler {
    public static ApiException2 toApiException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpError = (HttpException) throwable;
            ApiException2 apiException = new ApiException2(httpError, 1003);
            int httpCode = httpError.code();
            // All HTTP failures share code 1003 and only the message varies by status, so a caller
            // needing the exact status must read the wrapped HttpException cause.
            switch (httpCode) {
                case 401:
                case 403:
                case 500:
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_server_error);
                    return apiException;
                case 404:
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_interface_not_found);
                    return apiException;
                case 408:
                case 504:
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_request_timed_out);
                    return apiException;
                case 502:
                case 503:
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_server_error);
                    return apiException;
           // Any status not listed, such as 400 or 429, gets the general network-error text.
           default:
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_net_error);
                    return apiException;
            }
        } else if (throwable instanceof UnknownHostException) {
            ApiException2 apiException = new ApiException2(throwable, 1002);
            apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_net_error);
            return apiException;
        } else if (!(throwable instanceof SocketTimeoutException)
                // ConnectException is a SocketException but has its own message
                && (!(throwable instanceof SocketException) || throwable instanceof ConnectException)) {
            // Reaching here means the throwable is neither a SocketTimeoutException nor a
            // SocketException other than ConnectException. Those two cases skip to the final
            // branch, so a plain SocketException gets code 1002 with the timed-out message.
            if (throwable instanceof ConnectException) {
                ApiException2 apiException = new ApiException2(throwable, 1002);
                apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_connection_failed);
                return apiException;
            } else if (throwable instanceof ResultException) {
                // A ResultException keeps its own code and message instead of being mapped.
                ResultException error = (ResultException) throwable;
                ApiException2 apiException = new ApiException2(error, error.code);
                apiException.message = error.message;
                return apiException;
            } else if (!(throwable instanceof JsonParseException) && !(throwable instanceof ParseException)) {
                if (throwable instanceof SSLHandshakeException) {
                    ApiException2 apiException = new ApiException2(throwable, 1005);
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_certificate_failed);
                    return apiException;
                } else {
                    // A null throwable fails every instanceof test and ends here with code 1000
                    // and no cause.
                    ApiException2 apiException = new ApiException2(throwable, 1000);
                    apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_unknown_error);
                    return apiException;
                }
            } else {
                // Both Gson's JsonParseException and android.net.ParseException map to code 1001.
                ApiException2 apiException = new ApiException2(throwable, 1001);
                apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_parse_error);
                return apiException;
            }
        } else {
            ApiException2 apiException = new ApiException2(throwable, 1002);
            apiException.message = ViewUtils.INSTANCE.getStringById(R.string.base_request_timed_out);
            return apiException;
        }
    }

    /**
     * Being a non-static inner class, an instance can only be created through an enclosing
     * ErrorHandler.
     */
    public class ResultException extends RuntimeException {
        public String message;
        public int code;
    }

    /**
     * The public message field is separate from the Throwable message, and the original error is
     * kept as the cause.
     */
    public static class ApiException2 extends Exception {
        public String message;
        public int code;

        public ApiException2(Throwable error, int code) {
            super(error);
            this.code = code;
        }
    }
}
