/*
 * Base for presenters that hold their view, start activities through the view's context, and
 * expose a Dagger subcomponent built from the application graph.
 */
package com.solvivio.ui.features

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import com.solvivio.application.EazeApplication
import com.solvivio.ui.dagger.UiComponent
import com.solvivio.ui.dagger.UiModule

open class BasePresenter<out T : BaseView> {

    /**
     * Built on first access and kept, so each presenter instance gets one subcomponent.
     */
    val component: UiComponent by lazy {
        EazeApplication.graph.plus(UiModule())
    }

    val view: T

    constructor(view: T) {
        this.view = view
    }

    private inline fun <reified A : AppCompatActivity> launchActivity() {
        openActivity(Intent(view.context, A::class.java))
    }

    fun openActivity(intent: Intent) {
        // The !! throws a NullPointerException if the view has no context.
        view.context!!.startActivity(intent)
    }

    fun openActivityForResult(intent: Intent, resultCode: Int) {
        view.context!!.startActivityForResult(intent, resultCode)
    }

    fun trackViewOpen() {

    }
    fun trackViewClosed() {

    }
}
