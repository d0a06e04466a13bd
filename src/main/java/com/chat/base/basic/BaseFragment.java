/*
 * Base fragment that inflates a data-binding layout in onCreateView. Once the view exists, it
 * obtains a view model, binds it to a layout variable and routes its UI events to dialogs,
 * navigation and closing the host activity. onCreate calls onPreCreate and onInitData.
 * onViewCreated then calls initViewModelAndBinding, initStatusBar, observeViewModel, onViewReady,
 * onAfterViewCreated and finally the view model's onInitData. The binding is released in
 * onDestroyView, and the track methods send click, load and forward events, with a dwell time, to
 * EventReporter.
 */
package com.chat.base.basic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.chat.base.ui.ContainerActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import app.event.EventReporter;

import app.ui.common.LoadingDialog;
import app.ui.common.ViewUtils;

import app.util.GsonUtils;

import app.util.StringHelper;

/**
 * <p> 名称：BaseFragment
 * <p>
 * Fragment基类
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    public V binding;
    public VM viewModel;
    public int variableId;
    public LoadingDialog loadingDialog;
    public long pageStartTime = 0;

    //布局资源id
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState);

    //return binding 的 BR的id
    public abstract int getVariableId();

    public boolean shouldHandleBackPress() {
        return false;
    }

    /**
     * This method will be invoked in onCreate(Bundle) after super.onCreate(Bundle).
     */
    public void onPreCreate() {
    }

    /**
     * This method will be invoked in onCreate(Bundle) after {@link #onPreCreate()}.
     */
    public void onInitData() {

    }

    /**
     * This method will be invoked in {@link #onViewCreated(View, Bundle)} after {@link #viewModel}
     * initialized and {@link #getVariableId()} bind to databinding.
     */
    public void onViewReady() {

    }

    /**
     * This method will be invoked in {@link #onViewCreated(View, Bundle)} after {@link #onViewReady()}.
     */
    public void onAfterViewCreated() {

    }

    /**
     * Override to provide your own ViewModel instead of reflection logic
     *
     * @return view model instance
     */
    public VM createViewModel() {
        return null;
    }

    /**
     * Needs the binding made in onCreateView, which is why it runs from onViewCreated.
     * getActualTypeArguments()[1] reads VM from the direct superclass; when that superclass is not
     * parameterized, a plain BaseViewModel is requested.
     */
    public final void initViewModelAndBinding() {
        variableId = getVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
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
        getLifecycle().addObserver(viewModel);
        viewModel.keepWeakReference(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These hooks run before any view exists, so binding and viewModel are still null here.
        super.onCreate(savedInstanceState);
        this.onPreCreate();
        this.onInitData();
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 初始化ViewDataBinding
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is torn down, while the fragment-scoped view model itself lives
        // on; the binding is then unbound.
        if (viewModel != null) {
            viewModel.onWindowTypeChanged();
        }
        if (binding != null) {
            binding.unbind();
        }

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
        // A load at 10,000 ms and a forward at 13,500 ms give 3,500. That value replaces the start
        // time, so a new measurement needs another trackPageLoad first.
        pageStartTime = System.currentTimeMillis() - pageStartTime;
        trackEvent(eventName, "forward", Long.toString(pageStartTime));
    }

    public void trackPageForward(String eventName, Map<String, Object> mapInput) {
        pageStartTime = System.currentTimeMillis() - pageStartTime;
        // mapInput must be mutable, because "dwellTime" is written into it before it is
        // serialised.
        mapInput.put("dwellTime", pageStartTime);
        trackEvent(eventName, "forward", GsonUtils.toJson(mapInput));
    }

    public void sendEvent(String eventName, String action, String params) {
        EventReporter.Companion.getInstance().reportEvent(eventName, action, params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before the status bar and observers are set up, and its
        // onInitData runs last, after both subclass hooks.
        this.initViewModelAndBinding();
        this.initStatusBar();
        this.observeViewModel();
        this.onViewReady();
        this.onAfterViewCreated();
        this.viewModel.onInitData();
    }

    /**
     * Observers use the view lifecycle owner, so they are removed in onDestroyView, and a rebuilt
     * view registers a fresh set instead of stacking duplicates.
     */
    public void observeViewModel() {
        // 加载对话框显示
        viewModel.getUiChangeLiveData().getErrorMessageEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showDialog(s);
            }
        });

        // 加载对话框消失
        viewModel.getUiChangeLiveData().getHideLoadingEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                dismissDialog();
            }
        });

        // 跳入新页面
        viewModel.getUiChangeLiveData().getNavigateEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // The map carries the target class and an optional Bundle under
                // BaseViewModel.IntentKeys; the bundle's entries become extras of the new intent.
                Class cls = (Class) params.get(BaseViewModel.IntentKeys.classKey);
                Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.bundleKey);
                navigateTo(cls, bundle);
            }
        });

        viewModel.getUiChangeLiveData().getParamsEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                String canonicalName = (String) params.get(BaseViewModel.IntentKeys.canonicalNameKey);
                Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.bundleKey);
                openFragmentContainer(canonicalName, bundle);
            }
        });

        viewModel.getUiChangeLiveData().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                // Finish and dismiss events act on the host activity, closing or backing out of
                // the whole screen, not only this fragment.
                getActivity().finish();
            }
        });

        viewModel.getUiChangeLiveData().getDismissEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                getActivity().onBackPressed();
            }
        });
    }


    /** Status-bar hook of the screen (as BaseActivity.initStatusBar); runs once the view exists. */
    public void initStatusBar() {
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
        // The dialog is built once with the fragment's context at that moment and then reused; a
        // null or empty title keeps the previous title.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (StringHelper.isNotEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        loadingDialog.show();
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String text) {
        ViewUtils.INSTANCE.showToast(text);
    }

    /**
     * 跳转界面
     */
    public void navigateTo(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * 跳转界面，可携带参数
     */
    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openFragmentContainer(String canonicalName) {
        this.openFragmentContainer(canonicalName, null);
    }

    /**
     * The provider is scoped to this fragment, so the same view model comes back when the view is
     * rebuilt after onDestroyView.
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        //创建ViewModel
        return ViewModelProviders.of(fragment).get(cls);
    }

    public void openFragmentContainer(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        // Uses the same "fragment" key and nested "bundle" extra as
        // BaseActivity.openFragmentContainer.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void openFragmentContainerForResult(String canonicalName, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // The result returns to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
}
