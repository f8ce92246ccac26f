/*
 * Supplies NotificationPreferences from the static
 * EazeApplicationModule.providesNotificationPreferences on each get; create returns the single
 * stateless shared instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.ui.features.preferences.NotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvidesNotificationPreferencesFactory
    implements Factory<NotificationPreferences> {
  /**
   * Holds no state, so create always returns this same object.
   */
  private static final EazeApplicationModule_ProvidesNotificationPreferencesFactory INSTANCE =
      new EazeApplicationModule_ProvidesNotificationPreferencesFactory();

  @Override
  public NotificationPreferences get() {
    // The module runs again on each get, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesNotificationPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPreferences> create() {
    return INSTANCE;
  }
}
