/*
 * Builds the component from an AppComponent through its Builder, then makes a fragment component
 * for each FragmentModule. That component's inject asks the module for a ViewModelProvider built
 * with the app's ApiManager and stores it in the account settings fragment through the members
 * injector.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment_MembersInjector;
import com.mingle.twine.injection.module.FragmentModule;

import dagger.internal.Preconditions;

/**
 * Written in the form Dagger generates for the component that depends on {@link AppComponent}
 * and gives fragment components.
 */
public final class DaggerConfigPersistentComponent {
    private final AppComponent appComponent;

    private DaggerConfigPersistentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new fragment component on every call; nothing is cached.
     */
    public FragmentComponentImpl fragmentModule(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public DaggerConfigPersistentComponent build() {
            // Throws IllegalStateException if appComponent was never set, so build fails early
            // instead of at injection.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerConfigPersistentComponent(appComponent);
        }
    }

    public final class FragmentComponentImpl {
        private final FragmentModule fragmentModule;

        private FragmentComponentImpl(FragmentModule fragmentModule) {
            this.fragmentModule = fragmentModule;
        }

        /**
         * Each call builds a fresh ViewModelProvider, so the fragment must be attached for the
         * module's requireContext to succeed.
         */
        public void inject(AccountSettingsFragment fragment) {
            AccountSettingsFragment_MembersInjector.injectViewModelProvider(fragment,
                    fragmentModule.provideViewModelProvider(appComponent.getApiManager()));
        }
    }
}
