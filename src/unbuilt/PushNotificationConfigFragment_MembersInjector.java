/*
 * Fills a PushNotificationConfigFragment's viewModelFactory field from a Provider. injectMembers
 * asks the Provider for a value on each call and passes it to the static setter.
 */
package com.mingle.twine.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PushNotificationConfigFragment_MembersInjector implements MembersInjector<PushNotificationConfigFragment> {
  @Override
  public void injectMembers(PushNotificationConfigFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  private final Provider<ViewModelProvider> viewModelProvider;

  PushNotificationConfigFragment_MembersInjector(
      Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Assigns the field directly, so it only compiles when that field is visible from this package.
   */
  public static void injectViewModelProvider(PushNotificationConfigFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
