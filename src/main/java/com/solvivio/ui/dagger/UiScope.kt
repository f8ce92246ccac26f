/*
 * Dagger scope annotation binding single instances to each UI subcomponent.
 */
package com.solvivio.ui.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScope
