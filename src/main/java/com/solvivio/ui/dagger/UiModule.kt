/*
 * Empty Dagger module passed when building the presenter subcomponent.
 */
package com.solvivio.ui.dagger

import dagger.Module

@Module
class UiModule
