/*
 * Builds view models that need the application and the shared ApiRepository, both held by a lazily
 * created process-wide factory instance.
 */
package com.chat.base.basic;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import remote.repository.ApiRepository;
import api.ApiService;

import app.network.RetrofitClient;

import com.chat.base.web.WebViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public static volatile AppViewModelFactory INSTANCE;
    public final ApiRepository repository;
    public final Application application;

    /**
     * 构造方法
     *
     * @param application 全局上下文
     */
    public AppViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking on the volatile INSTANCE makes concurrent first calls build one
     * factory. The application passed on later calls is ignored, because the first one is kept.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
                    INSTANCE = new AppViewModelFactory(application, ApiRepository.getInstance(apiService));
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom passes for WebViewModel or any of its supertypes, so asking for
        // ViewModel.class also yields a WebViewModel; every other class throws.
        if (modelClass.isAssignableFrom(WebViewModel.class)) {
            return (T) new WebViewModel(application, repository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
