/*
 * Fills AccountSettingsFragment's viewModelFactory field from a Provider. injectMembers asks the
 * Provider for a value on every call and hands it to the static setter.
 */
package com.mingle.twine.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  private final Provider<ViewModelProvider> viewModelProvider;

  AccountSettingsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Writes the package-private field directly, which is why this class must stay in the fragment's
   * package.
   */
  public static void injectViewModelProvider(AccountSettingsFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
