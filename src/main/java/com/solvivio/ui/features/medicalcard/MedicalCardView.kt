/*
 * Hosts the medical card screen as a controller. onCreateView inflates the data binding. onAttach
 * then hands the presenter to that binding and requests the patient record, which the presenter
 * writes back into dataBinding. Errors appear as a snackbar.
 */
package com.solvivio.ui.features.medicalcard

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewMedicalCardBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController

class MedicalCardView: EazeController(), BaseView {

    /**
     * Created with the controller itself, so the presenter can reach dataBinding and onError.
     */
    private val presenter = MedicalCardPresenter(this)
    lateinit var dataBinding: ViewMedicalCardBinding

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // With no view, for example once detached, only the base handling runs.
        view?.let { it.snackbar(e) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_medical_card, container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dataBinding.presenter = presenter
        // Runs on every attach, so each re-attach fetches the record again.
        presenter.getPatientInfo()
    }
}
