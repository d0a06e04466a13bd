/*
 * Base RxJava observer for API calls that return a BaseResponse. A code of 200 hands the data to
 * onSuccess, while any other code or a stream error reaches onFailure as a code and message.
 * Subclasses implement only those two callbacks.
 */
package app.network;

import com.chat.base.data.model.common.BaseResponse;
import com.chat.base.data.model.user.LoginStateModel;

import event.AppEventBus;

import io.reactivex.Observer;

import app.util.Logger;

import io.reactivex.disposables.Disposable;

public abstract class MessageListCallback<T> implements Observer<BaseResponse<T>> {
    private final static String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable subscription) {

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        Logger.INSTANCE.logWarning("BaseObserver", "--res code = " + response.getCode());
        if (response.getCode() == 200) {
            onSuccess(response.getData());
        } else {
            // Code 6001 also posts a LoginStateModel(70010) on the app event bus, before onFailure
            // runs.
            if (response.getCode() == 6001) {
                AppEventBus.getInstance().post(new LoginStateModel(70010));
            }
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable exception) {
        // Failures while mapping the error or inside onFailure are printed and swallowed, not
        // passed back to RxJava.
        try {
            Logger.INSTANCE.logWarning("BaseObserver", "-->ErrorMsg：" + exception.getMessage());

            ErrorHandler.ApiException2 apiException = ErrorHandler.toApiException(exception);
            onFailure(apiException.code, apiException.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        Logger.INSTANCE.logDebug(TAG, "-->request onComplete");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String message);
}
