package com.solvivio.ui.widget

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import com.solvivio.R

/**
 * The progress dialog for screens built on framework fragments (the settings).
 */
class ProgressDialogFragmentNoCompat : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return EazeProgressDialog(activity, R.style.EazeProgressDialog)
    }
}
