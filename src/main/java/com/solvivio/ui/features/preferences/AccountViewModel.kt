/*
 * Holds the four editable account fields that AccountPresenter reads and writes.
 */
package com.solvivio.ui.features.preferences

import android.arch.lifecycle.ViewModel

class AccountViewModel : ViewModel() {
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var phoneNumber: String
    lateinit var email: String
}
