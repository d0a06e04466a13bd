/*
 * Base Android view model for screens. It collects RxJava subscriptions and disposes them when the
 * view model is cleared. It can own a ModelBinding, which is cleared along with it. Requests such
 * as showing a message, setting a title or navigating become values posted on LiveData objects
 * grouped in one UIChangeLiveData, which the screen side observes. Most posting methods read the
 * holder's fields directly, so getUiChangeLiveData and the matching event getters must have
 * created them before posts are made. The lifecycle hooks are empty defaults reached through
 * IBaseViewModel_LifecycleAdapter.
 */
package com.chat.base.basic;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.util.BundleParser;
import app.util.UrlTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.trello.rxlifecycle3.LifecycleProvider;

import app.activity.ModelBinding;

/**
 * AndroidViewModel
 */
public class BaseViewModel<M extends ModelBinding> extends AndroidViewModel implements IBaseViewModel, Consumer<Disposable> {
    /**
     * Optional model, null when the one-argument constructor is used; onCleared checks for null
     * before clearing it.
     */
    public M model;
    /**
     * Every subscription passed to accept or addDisposable lands here, and all of them are
     * disposed together in onCleared.
     */
    public CompositeDisposable disposables;
    /**
     * Starts null and is created by getUiChangeLiveData. The show, hide, finish, navigate and
     * apply methods read it directly, so that getter must run before any of them.
     */
    public UIChangeLiveData uiChangeLiveData;

    public BaseViewModel(@NonNull Application application) {
        // Delegates with a null model, so onCleared has no model to clear.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        disposables = new CompositeDisposable();
    }

    /**
     * Implementing Consumer<Disposable> lets this view model be passed wherever RxJava expects
     * such a consumer, so each disposable it receives is collected for disposal.
     */
    @Override
    public void accept(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        // Recreates the container if it has been set to null. Once onCleared has disposed the
        // container, RxJava's CompositeDisposable disposes anything added afterwards at once.
        if (null == this.disposables) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    public void hideLoading() {
        // Posts only if getHideLoadingEvent has already created this event, otherwise the request
        // is skipped. postValue hands the value to the main thread, and if several posts arrive
        // before it runs, only the last one is delivered.
        if (uiChangeLiveData.hideLoadingEvent != null) {
            uiChangeLiveData.hideLoadingEvent.postValue(null);
        }
    }

    public void finish() {
        // Unlike hideLoading there is no null check, so getFinishEvent must have created
        // finishEvent before this is called.
        uiChangeLiveData.finishEvent.postValue(null);
    }

    public UIChangeLiveData getUiChangeLiveData() {
        // Created on the first call and reused afterwards, so the view model and its observers
        // share a single holder.
        if (this.uiChangeLiveData == null) {
            uiChangeLiveData = new UIChangeLiveData();
        }
        return uiChangeLiveData;
    }

    public void keepWeakReference(LifecycleProvider host) {
        new WeakReference<>(host);
    }

    /**
     * Empty lifecycle hooks. IBaseViewModel_LifecycleAdapter calls the matching one for each
     * lifecycle event, and subclasses override the ones they need.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears the model before disposing the subscriptions; each step is null-checked because
        // either may be absent.
        if (null != model) {
            model.onCleared();
        }
        if (null != disposables) {
            disposables.dispose();
        }
    }

    public void onWindowTypeChanged() {

    }

    public void onInitData() {

    }

    /** JS-bridge hooks (web.bridge.ModelCallHandler / ModelDataHandler): a screen's view model overrides what it handles. */
    public void onCall() {
    }

    /**
     * Empty by default; receives the bridged data as a map of serializable values.
     */
    public void onData(Map<String, Serializable> data) {
    }

    /** The page's title (web.bridge.SetTitleHandler), shown by the screen's title bar. */
    public void setTitle(String title) {
        // Goes through getUiChangeLiveData and getTitleEvent, so this works even when neither the
        // holder nor the event exists yet.
        getUiChangeLiveData().getTitleEvent().postValue(title);
    }

    /**
     * Reads title, bgColor, fgColor, hideBack and interceptBack from the map and posts each value
     * to its own event through the lazy getters, so those events exist afterwards even if nothing
     * observed them before. The holder itself must already exist. Values are posted exactly as
     * BundleParser returns them, with no defaults applied here.
     */
    public void applyTitleBarParams(Map<String, Serializable> queryParams) {
        String title = BundleParser.INSTANCE.getMapString(queryParams,"title");
        String titleBgColor = BundleParser.INSTANCE.getMapString(queryParams,"bgColor");
        String titleFgColor = BundleParser.INSTANCE.getMapString(queryParams,"fgColor");
        boolean hideGoBack = BundleParser.INSTANCE.getBooleanOrFalse(queryParams,"hideBack");
        boolean interceptBack = BundleParser.INSTANCE.getBooleanOrFalse(queryParams,"interceptBack");

        uiChangeLiveData.getTitleEvent().postValue(title);
        uiChangeLiveData.getBackgroundColorEvent().postValue(titleBgColor);
        uiChangeLiveData.getForegroundColorEvent().postValue(titleFgColor);
        uiChangeLiveData.getHideBackEvent().postValue(hideGoBack);
        uiChangeLiveData.getInterceptBackEvent().postValue(interceptBack);
    }

    public void applyUrlParams(Bundle bundle) {
        // Takes the "url" string from the bundle, turns its query into a map and posts title,
        // titleBgColor, titleFgColor, hideBack and windowType. The color keys differ from the
        // bgColor and fgColor read by applyTitleBarParams, and no interceptBack value is posted
        // here.
        String urlString = BundleParser.INSTANCE.getBundleString(bundle, "url");
        Uri url = Uri.parse(urlString);
        Map<String, Serializable> queryParams = UrlTracker.getQueryParamMap(url);
        String title = BundleParser.INSTANCE.getMapString(queryParams,"title");
        String titleBgColor = BundleParser.INSTANCE.getMapString(queryParams,"titleBgColor");
        String titleFgColor = BundleParser.INSTANCE.getMapString(queryParams,"titleFgColor");
        boolean hideGoBack = BundleParser.INSTANCE.getBooleanOrFalse(queryParams,"hideBack");
        String windowType = BundleParser.INSTANCE.getMapString(queryParams,"windowType");

        uiChangeLiveData.getTitleEvent().postValue(title);
        uiChangeLiveData.getBackgroundColorEvent().postValue(titleBgColor);
        uiChangeLiveData.getForegroundColorEvent().postValue(titleFgColor);
        uiChangeLiveData.getHideBackEvent().postValue(hideGoBack);
        uiChangeLiveData.getWindowTypeEvent().postValue(windowType);
    }

    public void clearMessage() {
        // Clears the message by posting null through showMessage, so the same null guard applies.
        showMessage(null);
    }

    public void showMessage(String message) {
        // Skipped when getMessageEvent was never called, so messages sent before that event exists
        // are lost.
        if (uiChangeLiveData.messageEvent != null) {
            uiChangeLiveData.messageEvent.postValue(message);
        }
    }

    public void showErrorMessage(String message) {
        // Same rule for errors: the message is posted only after getErrorMessageEvent has created
        // the event.
        if (uiChangeLiveData.errorMessageEvent != null) {
            uiChangeLiveData.errorMessageEvent.postValue(message);
        }
    }

    public void navigate(Class<?> targetClass) {
        // Shortcut with no extras, so the posted map holds only the class.
        navigateWithBundle(targetClass, null);
    }

    public void navigateWithBundle(Class<?> targetClass, Bundle bundle) {
        // Builds a new map on each call, keyed by IntentKeys. classKey always holds the target
        // class, and bundleKey is added only for a non-null bundle, so observers must treat a
        // missing bundle key as no extras. Example: navigate(Target.class) posts {"CLASS" ->
        // Target.class}. navigateEvent is read directly, so getNavigateEvent must have run first.
        Map<String, Object> params = new HashMap<>();

        params.put(IntentKeys.classKey, targetClass);

        if (bundle != null)
            params.put(IntentKeys.bundleKey, bundle);

        uiChangeLiveData.navigateEvent.postValue(params);
    }

    /**
     * Holder for the one-shot UI requests, with one LiveData per kind. Each field stays null until
     * its getter runs, and several posting methods above check their field for null.
     */
    public static final class UIChangeLiveData extends MutableLiveData {
        public MutableLiveData<String> messageEvent;
        public MutableLiveData<String> errorMessageEvent;
        public MutableLiveData<Map<String, Object>> navigateEvent;
        public MutableLiveData<Map<String, Object>> paramsEvent;
        public MutableLiveData<Void> hideLoadingEvent;
        public MutableLiveData<Void> finishEvent;
        public MutableLiveData<Void> dismissEvent;
        public MutableLiveData<String> titleEvent;
        public MutableLiveData<String> backgroundColorEvent;
        public MutableLiveData<String> foregroundColorEvent;
        public MutableLiveData<Boolean> hideBackEvent;
        public MutableLiveData<Boolean> interceptBackEvent;
        public MutableLiveData<String> windowTypeEvent;

        /**
         * Returns the given LiveData, or a new one when it is null. Each getter stores the result
         * back, so later calls return the same instance and observers and posters share it.
         */
        public final <T>MutableLiveData<T> orNew(MutableLiveData<T> now) {
            return now == null ? new MutableLiveData<T>() : now;
        }

        public MutableLiveData<Void> getHideLoadingEvent() {
            hideLoadingEvent = orNew(hideLoadingEvent);
            return hideLoadingEvent;
        }

        public MutableLiveData<Void> getFinishEvent() {
            finishEvent = orNew(finishEvent);
            return finishEvent;
        }

        public MutableLiveData<Void> getDismissEvent() {
            dismissEvent = orNew(dismissEvent);
            return dismissEvent;
        }

        public MutableLiveData<String> getBackgroundColorEvent() {
            backgroundColorEvent = orNew(backgroundColorEvent);
            return backgroundColorEvent;
        }

        public MutableLiveData<String> getForegroundColorEvent() {
            foregroundColorEvent = orNew(foregroundColorEvent);
            return foregroundColorEvent;
        }

        public MutableLiveData<Boolean> getHideBackEvent() {
            hideBackEvent = orNew(hideBackEvent);
            return hideBackEvent;
        }

        public MutableLiveData<Boolean> getInterceptBackEvent() {
            interceptBackEvent = orNew(interceptBackEvent);
            return interceptBackEvent;
        }

        public MutableLiveData<String> getTitleEvent() {
            titleEvent = orNew(titleEvent);
            return titleEvent;
        }

        @Override
        public void observe(LifecycleOwner owner, @NonNull Observer observer) {
            // Delegates unchanged to MutableLiveData.observe.
            super.observe(owner, observer);
        }
        public MutableLiveData<String> getWindowTypeEvent() {
            windowTypeEvent = orNew(windowTypeEvent);
            return windowTypeEvent;
        }
        public MutableLiveData<String> getMessageEvent() {
            messageEvent = orNew(messageEvent);
            return messageEvent;
        }

        public MutableLiveData<String> getErrorMessageEvent() {
            errorMessageEvent = orNew(errorMessageEvent);
            return errorMessageEvent;
        }

        public MutableLiveData<Map<String, Object>> getNavigateEvent() {
            navigateEvent = orNew(navigateEvent);
            return navigateEvent;
        }

        public MutableLiveData<Map<String, Object>> getParamsEvent() {
            paramsEvent = orNew(paramsEvent);

            return paramsEvent;
        }
    }

    /**
     * Map keys that navigateWithBundle uses when it posts a navigation request.
     */
    public static final class IntentKeys {
        public static String classKey = "CLASS";
        public static String canonicalNameKey = "CANONICAL_NAME";
        public static String bundleKey = "BUNDLE";
    }
}
