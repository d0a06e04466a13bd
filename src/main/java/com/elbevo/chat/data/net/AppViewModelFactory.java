/*
 * Builds each listed screen ViewModel for androidx ViewModelProvider, passing every one the
 * Application and one ChatRepository. getInstance lazily creates a single shared factory whose
 * repository comes from RepositoryFactory, so every view model made through that factory shares
 * one repository. create checks a fixed list of view model classes in order and builds the first
 * one whose type fits the requested class; any other class is rejected with an exception.
 * Instances are not cached here; ViewModelProvider keeps one per ViewModelStore and calls create
 * only when its store has none.
 */
package com.elbevo.chat.data.net;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elbevo.chat.uikit.chat.ConversationsViewModel;
import com.elbevo.chat.uikit.chat.IMFollowingViewModel;
import com.elbevo.chat.uikit.chat.IMRecordsViewModel;
import com.elbevo.chat.uikit.chat.IMRootViewModel;
import com.elbevo.chat.uikit.contact.BeCallViewModel;
import com.elbevo.chat.uikit.contact.ICallViewModel;
import com.elbevo.chat.uikit.contact.IMViewModel;
import com.elbevo.chat.uikit.contact.RecommendUserViewModel;
import com.elbevo.chat.uikit.home.HomeViewModel;
import com.elbevo.chat.uikit.lookfor.LookforResultViewModel;
import com.elbevo.chat.uikit.lookfor.LookforiewModel;
import com.elbevo.chat.uikit.lookfor.SearchViewModel;
import com.elbevo.chat.uikit.my.UserHomeViewModel;
import com.elbevo.chat.uikit.my.UserInformationViewModel;
import com.elbevo.chat.uikit.my.fragment.FollowersViewModel;
import com.elbevo.chat.uikit.my.fragment.FollowingViewModel;
import com.elbevo.chat.uikit.my.fragment.MineViewModel;
import com.elbevo.chat.uikit.my.fragment.SettingCenterViewModel;
import com.elbevo.chat.uikit.my.fragment.SettingLanguageViewModel;
import com.elbevo.chat.uikit.my.fragment.SettingLoginViewModel;
import com.elbevo.chat.uikit.recommend.ui.FinderRootViewModel;
import com.elbevo.chat.uikit.recommend.ui.PrevalentFinderViewModel;
import com.elbevo.chat.uikit.recommend.ui.PrevalentLikePageViewModel;
import com.elbevo.chat.uikit.recommend.ui.PrevalentNewPageViewModel;
import com.elbevo.chat.uikit.recommend.ui.PrevalentViewModel;
import com.elbevo.chat.uikit.register.LanguageViewModel;
import com.elbevo.chat.uikit.register.RegisterViewModel;
import com.elbevo.chat.uikit.room.JoinRoomVideoViewModel;
import com.elbevo.chat.uikit.vlog.VLogRecommendViewModel;
import com.elbevo.chat.uikit.welcome.LaunchViewModel;

import app.repository.ChatRepository;
import app.repository.RepositoryFactory;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully built factory from any
     * thread. It is public and non-final, so assigning it changes what later getInstance calls
     * return.
     */
    public static volatile AppViewModelFactory INSTANCE;

    /**
     * Passed as the first constructor argument of every view model this factory builds.
     */
    public final Application application;
    /**
     * One repository reference handed to every view model this factory creates.
     */
    public final ChatRepository mRepository;

    /**
     * Only the first successful call's application is used. Once INSTANCE is set, later calls
     * ignore their argument, even when it is a different Application.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // Unlocked fast path. After the first creation, every call returns from here without
        // taking the lock.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // Checked again under the lock because two threads can both pass the outer test.
                // Without this check, each thread would build its own factory and its own
                // repository.
                if (INSTANCE == null) {
                    // createRepository runs only here, inside the lock, so this path creates at
                    // most one repository.
                    INSTANCE = new AppViewModelFactory(application, RepositoryFactory.INSTANCE.createRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so a factory can be built around a different repository. Such a factory is not
     * stored in INSTANCE and is never returned by getInstance.
     */
    public AppViewModelFactory(Application application, ChatRepository repository) {
        this.application = application;
        this.mRepository = repository;
    }

    /**
     * Each unchecked cast holds because its branch is entered only when modelClass is the class
     * being built or one of that class's supertypes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Branches are tested top to bottom and the first match wins. If modelClass is a supertype
        // shared by several listed classes, the result is an instance of whichever of them appears
        // first in this list.
        if (modelClass.isAssignableFrom(LaunchViewModel.class)) {
            return (T) new LaunchViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(LanguageViewModel.class)) {
            return (T) new LanguageViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(IMViewModel.class)) {
            return (T) new IMViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(UserInformationViewModel.class)) {
            return (T) new UserInformationViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(MineViewModel.class)) {
            return (T) new MineViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(FollowingViewModel.class)) {
            return (T) new FollowingViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(FollowersViewModel.class)) {
            return (T) new FollowersViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(SettingCenterViewModel.class)) {
            return (T) new SettingCenterViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(SettingLanguageViewModel.class)) {
            return (T) new SettingLanguageViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(SettingLoginViewModel.class)) {
            return (T) new SettingLoginViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(LookforiewModel.class)) {
            return (T) new LookforiewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(RecommendUserViewModel.class)) {
            return (T) new RecommendUserViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(FinderRootViewModel.class)) {
            return (T) new FinderRootViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(PrevalentLikePageViewModel.class)) {
            return (T) new PrevalentLikePageViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(PrevalentFinderViewModel.class)) {
            return (T) new PrevalentFinderViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(PrevalentViewModel.class)) {
            return (T) new PrevalentViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(PrevalentNewPageViewModel.class)) {
            return (T) new PrevalentNewPageViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(JoinRoomVideoViewModel.class)) {
            return (T) new JoinRoomVideoViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(ConversationsViewModel.class)) {
            return (T) new ConversationsViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(LookforResultViewModel.class)) {
            return (T) new LookforResultViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(VLogRecommendViewModel.class)) {
            return (T) new VLogRecommendViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(ICallViewModel.class)) {
            return (T) new ICallViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(IMRootViewModel.class)) {
            return (T) new IMRootViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(IMRecordsViewModel.class)) {
            return (T) new IMRecordsViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(IMFollowingViewModel.class)) {
            return (T) new IMFollowingViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(BeCallViewModel.class)) {
            return (T) new BeCallViewModel(application, mRepository);
        } else if (modelClass.isAssignableFrom(UserHomeViewModel.class)) {
            return (T) new UserHomeViewModel(application, mRepository);
        }
        // Reached when modelClass is none of the listed classes or their supertypes. A new view
        // model therefore needs its own branch above, or creating it fails here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
