/*
 * Wraps a subclass's layout in a shared full-screen frame with a close button. onCreate sets the
 * window style, onCreateView inflates the frame, and onViewCreated fills its ViewStub with the
 * subclass layout and wires the close button. The activity's hideSystemUi runs once the activity
 * exists, and showSystemUi runs on dismissal, so the two calls bracket the dialog's time on
 * screen.
 */
package com.solvivio.ui.widget

import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageButton
import com.solvivio.R
import com.solvivio.ui.hideSystemUi
import com.solvivio.ui.showSystemUi

abstract class FullScreenDialogFragment : DialogFragment() {

    @get:LayoutRes
    abstract val layout: Int

    /** The support library's Fragment has no requireView; this is its plain form. */
    fun requireView(): View = view ?: throw IllegalStateException("$this has no view")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, before the dialog is built, so that the window style applies; 0
        // is STYLE_NORMAL.
        setStyle(0, R.style.FullScreenDialog_Window)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fs_dlg_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stub is replaced by the subclass's layout. A ViewStub inflates only once, which is
        // why this happens only in onViewCreated, once for each newly created view.
        requireView().findViewById<ViewStub>(R.id.dlg_layout_container).let {
            it.layoutResource = layout
            it.inflate()
        }

        requireView().findViewById<ImageButton>(R.id.dlg_close).setOnClickListener{
            // The subclass hook runs before dismiss, while the views are still present.
            onCloseDialog()
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.hideSystemUi()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        activity?.showSystemUi()

        super.onDismiss(dialog)
    }

    open fun onCloseDialog() {
    }
}
