/*
 * Supplies the single user service field of a PasswordPresenter, reading it from the stored
 * provider every time injectMembers runs on a presenter.
 */
package com.solvivio.ui.features.preferences;

import com.solvivio.api.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordPresenter_MembersInjector
    implements MembersInjector<PasswordPresenter> {
  private final Provider<UserService> userServiceProvider;

  public PasswordPresenter_MembersInjector(Provider<UserService> userServiceProvider) {  
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<PasswordPresenter> create(
      Provider<UserService> userServiceProvider) {  
      return new PasswordPresenter_MembersInjector(userServiceProvider);
  }

  /**
   * Assigns just userService; every other field of the presenter is left as it was.
   */
  @Override
  public void injectMembers(PasswordPresenter instance) {
    // Rejects a null presenter before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
  }
}
