/*
 * Describes an asynchronous operation any thread may query: its request and response objects,
 * success and cancellation flags, and the final result status.
 */
package app.task2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.task.ResultStatus;
import app.store.ObjectValue;

@AnyThread
public interface AsyncOperation {

    /**
     * 请求对象
     */
    @NonNull
    ObjectValue getRequest();

    /**
     * 响应对象
     */
    @NonNull
    ObjectValue getResponse();

    boolean isSuccess();

    boolean isCanceled();

    /**
     * 获取异步操作结果
     */
    @NonNull
    ResultStatus getResult();

}
