/*
 * Fills a medical-card presenter's session and user service from two providers that are captured
 * at construction. Each injectMembers call rejects a null target first and then pulls a value from
 * each provider anew, so sharing between presenters depends on the providers' binding scope.
 */
package com.solvivio.ui.features.medicalcard;

import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalCardPresenter_MembersInjector implements MembersInjector<MedicalCardPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserService> userServiceProvider;

  public MedicalCardPresenter_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<MedicalCardPresenter> create(
      Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider) {
    // The session provider goes first, matching the constructor's parameter order.
    return new MedicalCardPresenter_MembersInjector(sessionProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(MedicalCardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The session is set before the user service. A failure in the second provider leaves only the
    // session updated.
    instance.session = sessionProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
