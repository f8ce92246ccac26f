/*
 * Supplies NetworkInfo by asking the held EazeApplicationModule instance, passing it the
 * application from applicationProvider. A new factory is built on each create because it keeps
 * that module and provider.
 */
package com.solvivio.application.dagger;

import android.net.NetworkInfo;

import com.solvivio.application.EazeApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class EazeApplicationModule_ProvideNetworkInfoFactory
    implements Factory<NetworkInfo> {
  private final EazeApplicationModule module;
  private final Provider<EazeApplication> applicationProvider;

  public EazeApplicationModule_ProvideNetworkInfoFactory(
      EazeApplicationModule module, Provider<EazeApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No null check here, unlike the other factories: get may return null and callers must handle
   * it.
   */
  @Nullable
  @Override
  public NetworkInfo get() {
    // The application is fetched from the provider on every call before the module method runs.
    return module.provideNetworkInfo(applicationProvider.get());
  }

  public static Factory<NetworkInfo> create(
      EazeApplicationModule module, Provider<EazeApplication> applicationProvider) {
    return new EazeApplicationModule_ProvideNetworkInfoFactory(module, applicationProvider);
  }
}
