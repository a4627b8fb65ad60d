/*
 * Dagger module that keeps one fragment and provides a ViewModelProvider scoped to it.
 */
package com.mingle.twine.injection.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.net.ApiManager;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's ViewModels, built with the application context and the API.
     */
    @Provides
    public ViewModelProvider provideViewModelProvider(ApiManager apiManager) {
        // requireContext throws unless the fragment is attached. Keeping only the application
        // context stops the ViewModel from holding on to an activity.
        Context context = fragment.requireContext().getApplicationContext();
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Whatever class is requested, an AccountSettingsViewModel is built. The provider
                // stores it in the fragment's ViewModelStore, so create runs once per class and
                // store.
                return (T) new AccountSettingsViewModel(context, apiManager);
            }
        });
    }
}
