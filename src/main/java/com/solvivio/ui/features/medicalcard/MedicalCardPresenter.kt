/*
 * Supplies the medical card screen with the signed-in user's name, birth date and photo from
 * Session, and fetches the patient record through UserService into the view's data binding.
 * getPatientInfo writes to view.dataBinding, so the view must have inflated it first. A static
 * binding adapter loads the photo, and a click handler shares the record's content URL.
 */
package com.solvivio.ui.features.medicalcard

import android.content.Intent
import android.databinding.BindingAdapter
import android.view.View
import android.widget.ImageView
import com.solvivio.R
import com.solvivio.api.model.PatientInfo
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.widget.CircleTransform
import com.solvivio.util.asString
import com.solvivio.util.dateParse
import com.squareup.picasso.Picasso
import javax.inject.Inject

class MedicalCardPresenter(view: MedicalCardView): BasePresenter<MedicalCardView>(view) {

    @Inject lateinit var session: Session
    @Inject lateinit var userService: UserService

    init {
        component.inject(this)
    }

    fun getCustomerName(): String? {
        return session.user?.displayName
    }

    fun getDateOfBirth(): String? {
        // Yields N/A when there is no user or no birth date; otherwise the stored value is parsed
        // and reformatted.
        return session.user?.birthDate?.let {
            dateParse(it).asString()
        } ?: "N/A"
    }

    fun getPatientInfo() {
        // With no user nothing is fetched, and this check comes before the non-null assertion on
        // the id.
        if (session.hasUser()) {
            showProgressDialog()
            userService.getPatient(session.user?.id!!).subscribe({ patientInfo ->
                dismissProgressDialog()
                view.dataBinding.patient = patientInfo
                // Forces the new patient data to render now rather than on the next frame.
                view.dataBinding.executePendingBindings()
            }, {
                dismissProgressDialog()
                view.onError(it as Exception)
            })
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: ImageView, session: Session) {
            // Takes the whole Session, not a URL string, and loads the current user's photo URL.
            Picasso.with(view.context).load(session.user?.photoUrl)
                .transform(CircleTransform())
                .placeholder(R.mipmap.ic_launcher_round).into(view)
        }
    }

    fun onFabClicked(view: View, patientInfo: PatientInfo?) {
        // Does nothing while no patient record is bound.
        patientInfo ?: return
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, view.context?.getString(R.string.medical_card_share_subject))
        shareIntent.putExtra(Intent.EXTRA_TEXT, patientInfo.contentUrl)
        shareIntent.type = "text/plain"
        view.context?.startActivity(shareIntent)
    }
}
