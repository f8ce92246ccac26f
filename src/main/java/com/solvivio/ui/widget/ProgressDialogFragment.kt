package com.solvivio.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.solvivio.R

/**
 * Shows the app's progress dialog until it is dismissed; back doesn't cancel it.
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return EazeProgressDialog(activity, R.style.EazeProgressDialog)
    }
}
