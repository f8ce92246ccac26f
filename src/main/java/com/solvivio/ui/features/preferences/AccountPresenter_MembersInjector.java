/*
 * Gives an AccountPresenter its session and user service, taking both from providers when
 * injectMembers runs and writing them straight into the presenter's package-visible fields.
 */
package com.solvivio.ui.features.preferences;

import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Stores the two providers; neither is called until injection.
   */
  public AccountPresenter_MembersInjector(Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider) {  
    this.sessionProvider = sessionProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<AccountPresenter> create(Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider) {  
      return new AccountPresenter_MembersInjector(sessionProvider, userServiceProvider);
  }

  /**
   * Sets session before userService; if the session provider throws, userService is not assigned.
   */
  @Override
  public void injectMembers(AccountPresenter instance) {
    // Refuses a null presenter before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
