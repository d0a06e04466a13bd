/*
 * Base screen that inflates a data-binding layout, obtains a view model and binds it to a layout
 * variable. It then routes the view model's UI events to dialogs, toasts, navigation and closing.
 * onCreate fixes the order: window flags, onPreCreate, status bar, setupBinding, observers, the
 * onDataBound and onLayoutReady hooks, the view model's onInitData, then initArguments. The track
 * methods send click, load and forward events, with a dwell time, to EventReporter.
 */
package com.chat.base.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.chat.base.ui.ContainerActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import app.event.EventReporter;

import app.ui.common.LoadingDialog;
import app.ui.common.StatusBarUtils;
import app.ui.common.ViewUtils;

import app.util.GsonUtils;
import app.util.ObjectUtils;

import app.util.StringHelper;

/**
 * <p> 名称：BaseActivity
 * <p>
 * Activity基类
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    public V binding;
    public VM viewModel;
    public int variableId;
    public LoadingDialog loadingDialog;
    public Intent resultIntent;
    /**
     * Sent together with resultIntent by finish; stays RESULT_OK unless a subclass changes it.
     */
    public int resultCode = Activity.RESULT_OK;
    /**
     * Holds a start time after trackPageLoad, but the elapsed time after trackPageForward.
     */
    public long pageStartTime = 0;
    private long lastExitTapTime = 0;

    //布局资源id
    public abstract int getLayoutId(Bundle savedInstanceState);

    //return binding 的 BR的id
    public abstract int getVariableId();

    /**
     * 在onCreate中初始化状态栏和布局之前，所需要做的事情，添加在此方法里
     */
    public void onPreCreate() {

    }

    /**
     * 当布局的绑定完毕，执行该方法
     */
    public void onLayoutReady() {

    }

    /**
     * 提供一个view model
     *
     * @return vm 对象
     */
    public VM createViewModel() {
        return null;
    }

    public void initArguments() {
        viewModel.applyUrlParams(getIntent().getExtras());
    }

    /**
     * Must run before observeViewModel and any hook that reads viewModel or binding, since both
     * stay null until here.
     */
    public final void setupBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        variableId = getVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            // getActualTypeArguments()[1] reads VM from the direct superclass. When that
            // superclass is not parameterized, a plain BaseViewModel is requested instead.
            Type genericSuperclass = getClass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                Type viewModelTarget = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
                viewModel = (VM) createViewModel(this, (Class) viewModelTarget);
            } else {
                viewModel = (VM) createViewModel(this, BaseViewModel.class);
            }
        }
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        // Registers the view model for this activity's lifecycle events and passes it this screen
        // through keepWeakReference.
        getLifecycle().addObserver(viewModel);
        viewModel.keepWeakReference(this);
    }

    @Override
    public void finish() {
        // A result is set here only after setResultIntent received a non-null intent.
        if (resultIntent != null) {
            setResult(resultCode, resultIntent);
        }
        super.finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced before the activity uses it, so everything read from the
        // base context goes through the wrapped one.
        super.attachBaseContext(ObjectUtils.INSTANCE.wrapContext(newBase));
    }

    public void setResultIntent(Intent intent) {
        if (intent != null) {
            // Extras from each call are merged into one intent created on first use. A later key
            // replaces an earlier key of the same name, and only extras are copied, not data or
            // action.
            if (resultIntent == null) {
                this.resultIntent = new Intent();
            }
            this.resultIntent.putExtras(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps screenshots and screen recordings from capturing the window.
        // FLAG_KEEP_SCREEN_ON stops the display from turning off while the window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.onPreCreate();
        initStatusBar();
        setupBinding(savedInstanceState);
        observeViewModel();
        onDataBound();
        onLayoutReady();
        // The view model's onInitData runs after the layout hooks, and initArguments applies the
        // launch extras after that.
        viewModel.onInitData();
        initArguments();
    }

    public void onDataBound() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // The view model is told of the teardown before the binding is released.
            viewModel.onWindowTypeChanged();
        }
        if (binding != null) {
            binding.unbind();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEvent(String eventName) {
        trackClick(eventName, null);
    }

    public void trackClick(String eventName, String params) {
        trackEvent(eventName, "click", params);
    }

    public void trackEvent(String eventName, String action, String params) {
        this.sendEvent(eventName, action, params);
    }

    public void trackPageLoad(String eventName) {
        pageStartTime = System.currentTimeMillis();
        trackEvent(eventName, "load", null);
    }

    public void trackPageLoad(String eventName, Map<String, Object> mapInput) {
        pageStartTime = System.currentTimeMillis();
        trackEvent(eventName, "load", GsonUtils.toJson(mapInput));
    }

    public void trackPageForward(String eventName) {
        // Dwell time is the current time minus the stored start: a load at 10,000 ms and a forward
        // at 13,500 ms give 3,500. That value is then stored in pageStartTime, so a new
        // measurement needs another trackPageLoad first.
        pageStartTime = System.currentTimeMillis() - pageStartTime;
        trackEvent(eventName, "forward", Long.toString(pageStartTime));
    }

    public void trackPageForward(String eventName, Map<String, Object> mapInput) {
        pageStartTime = System.currentTimeMillis() - pageStartTime;
        mapInput.put("dwellTime", pageStartTime);
        trackEvent(eventName, "forward", GsonUtils.toJson(mapInput));
    }

    /**
     * 合并外部 Intent 的属性（data、extra）
     */
    public Intent mergeIntentExtras(Intent targetIntent) {
        Intent intent = getIntent();
        // The launching intent's data replaces the target's data, even when it is null, and all
        // its extras are added on top of the target's.
        targetIntent.setData(intent.getData());
        targetIntent.putExtras(intent);
        return targetIntent;
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    /**
     * 构建发送数据的消息内容
     */
    public void sendEvent(String eventName, String action, String params) {
        EventReporter.Companion.getInstance().reportEvent(eventName, action, params);
    }

    /**
     * The provider is scoped to this activity, so the same instance comes back after a
     * configuration change.
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        //创建ViewModel
        return ViewModelProviders.of(activity).get(cls);
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it receives events only while the
     * activity is at least started and is removed on destroy.
     */
    public void observeViewModel() {
        // 加载对话框显示
        viewModel.getUiChangeLiveData().getErrorMessageEvent().observe(this, this::onShowDialog);

        // 加载对话框消失
        viewModel.getUiChangeLiveData().getHideLoadingEvent().observe(this, this::onDismissDialog);

        // 消息显示
        viewModel.getUiChangeLiveData().getMessageEvent().observe(this, this::onShowToast);

        // 跳入新页面
        viewModel.getUiChangeLiveData().getNavigateEvent().observe(this, this::onNavigateToClass);

        viewModel.getUiChangeLiveData().getParamsEvent().observe(this, this::onNavigateToFragment);

        // 关闭界面
        viewModel.getUiChangeLiveData().getFinishEvent().observe(this, this::onFinishPage);

        // 返回上一层
        viewModel.getUiChangeLiveData().getDismissEvent().observe(this, this::onBackPressedEvent);

    }

    private void onBackPressedEvent(Void v) {
        onBackPressed();
    }

    private void onFinishPage(Void v) {
        finish();
    }

    private void onNavigateToFragment(Map<String, Object> params) {
        // The map carries the fragment's class name and an optional Bundle under the keys of
        // BaseViewModel.IntentKeys.
        String canonicalName = (String) params.get(BaseViewModel.IntentKeys.canonicalNameKey);
        Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.bundleKey);
        this.openFragmentContainer(canonicalName, bundle);
    }

    private void onNavigateToClass(Map<String, Object> params) {
        Class cls = (Class) params.get(BaseViewModel.IntentKeys.classKey);
        Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.bundleKey);
        this.navigateTo(cls, bundle);
    }

    public void openFragmentContainer(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // ContainerActivity gets the fragment name under "fragment" and the arguments as one
        // nested Bundle under "bundle". navigateTo, by contrast, copies a bundle's entries
        // directly into the extras.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转界面
     */
    public void navigateTo(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转界面，可携带参数
     */
    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void onShowToast(String text) {
        showToast(text);
    }

    private void onShowDialog(String title) {
        showDialog(title);
    }

    private void onDismissDialog(Void v) {
        dismissDialog();
    }

    public void showToast(String text) {
        ViewUtils.INSTANCE.showToast(text);
    }

    public void dismissDialog() {
        try {
            // Nothing happens once the activity is finishing, and any exception while dismissing
            // is swallowed.
            if (isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 默认显示
     */
    public void showLoadingDialog() {
        this.showDialog(null);
    }

    /**
     * 显示
     */
    public void showDialog(String title) {
        // The dialog is created once and reused; a null or empty title leaves the previous title
        // in place.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (StringHelper.isNotEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        loadingDialog.show();
    }

    public VM getViewModel() {
        return viewModel;
    }

    /** A second call within 2 seconds closes the screen; the first only shows the hint. */
    public void confirmExit() {
        long now = System.currentTimeMillis();
        // With lastExitTapTime at 0, the first call always shows the hint. A second call 1,500 ms
        // later finishes; one 2,500 ms later shows the hint again and restarts the window.
        if (now - lastExitTapTime > 2000L) {
            lastExitTapTime = now;
            showToast(com.chat.base.R.string.base_app_exit);
            return;
        }
        finish();
    }
}
