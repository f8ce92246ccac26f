/*
 * Keeps the medical card views in step with the patient and presenter variables. Each setter
 * stores its variable, sets a dirty bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and rewrites only the view group whose variable changed. The
 * constructor sets the initial-binding bit, which both group masks include, so the first pass
 * writes every view and attaches the share listener. A tap on share comes back through mCallback1
 * into _internalCallbackOnClick, which reads the variables as they are at that moment.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.api.model.PatientInfo;
import com.solvivio.ui.features.medicalcard.MedicalCardPresenter;

/**
 * Implements the callback Listener so the share button passes the patient current at click time
 * to the presenter.
 */
public class ViewMedicalCardBindingImpl extends ViewMedicalCardBinding implements com.solvivio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every bound view carries a binding tag: 1 photo, 2 name, 3 birth date, 4 recommendation
        // id, 5 physician, 6 expiration, 7 share. Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag bits: 0x1 patient, 0x2 presenter, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public ViewMedicalCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, the root plus the seven tagged views, so bindings[0] to
        // bindings[7] line up with the tag numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewMedicalCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order, so each
        // cast must stay paired with its parameter.
        super(bindingComponent, root, 0
            , (com.solvivio.ui.widget.LabelTextView) bindings[3]
            , (com.solvivio.ui.widget.LabelTextView) bindings[6]
            , (com.solvivio.ui.widget.LabelTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.solvivio.ui.widget.LabelTextView) bindings[5]
            , (com.solvivio.ui.widget.LabelTextView) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        // Clears the binding tags once the views are mapped; the root tag is then set to this
        // binding by setRootTag.
        this.medicalCardDob.setTag(null);
        this.medicalCardExpiration.setTag(null);
        this.medicalCardName.setTag(null);
        this.medicalCardPhoto.setTag(null);
        this.medicalCardPhysician.setTag(null);
        this.medicalCardRecommendationId.setTag(null);
        this.medicalCardShare.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solvivio.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because 0x4 & 0x5 and 0x4 & 0x6
                // are both non-zero, so every group is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is patient and 20 presenter.
        if (47 == variableId) {
            // A value of the wrong type throws ClassCastException here; an unknown id stores
            // nothing and returns false.
            setPatient((PatientInfo) variable);
        }
        else if (20 == variableId) {
            setPresenter((MedicalCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatient(@Nullable PatientInfo Patient) {
        this.mPatient = Patient;
        synchronized(this) {
            // OR keeps a pending presenter bit, so setting both variables before one pass rewrites
            // both groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        // The rebind is only scheduled; views change when executeBindings later reads the dirty
        // bit.
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable MedicalCardPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during the pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass never mixes two patients or two
        // presenters.
        PatientInfo patient = mPatient;
        MedicalCardPresenter presenter = mPresenter;
        java.lang.String patientRecommendationId = null;
        java.lang.String patientPhysicianLastName = null;
        java.lang.String patientExpirationDate = null;
        java.lang.String presenterCustomerName = null;
        java.lang.String presenterDateOfBirth = null;
        com.solvivio.application.Session presenterSession = null;

        // Example: after setPatient alone the flags are 0x1. 0x1 & 0x5 is 1, so the patient fields
        // are read, while 0x1 & 0x6 is 0 and no presenter getter is called.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null patient the three strings stay null and are still passed to the
                // views below.
                if (patient != null) {
                    // read patient.recommendationId
                    patientRecommendationId = patient.getRecommendationId();
                    // read patient.physicianLastName
                    patientPhysicianLastName = patient.getPhysicianLastName();
                    // read patient.expirationDate
                    patientExpirationDate = patient.getExpirationDate();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (presenter != null) {
                    // read presenter.customerName
                    presenterCustomerName = presenter.getCustomerName();
                    // read presenter.dateOfBirth
                    presenterDateOfBirth = presenter.getDateOfBirth();
                    // read presenter.session
                    presenterSession = presenter.getSession();
                }
        }
        // LabelTextView.valueText keeps the current text for a null value.
        if ((dirtyFlags & 0x5L) != 0) {
            this.medicalCardExpiration.valueText(patientExpirationDate);
            this.medicalCardPhysician.valueText(patientPhysicianLastName);
            this.medicalCardRecommendationId.valueText(patientRecommendationId);
        }
        // With a null presenter the two texts get null and loadImage is skipped, so the photo
        // keeps what it showed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.medicalCardDob.valueText(presenterDateOfBirth);
            this.medicalCardName.valueText(presenterCustomerName);
            // imageUrl="@{presenter.session}"; the adapter takes a non-null Session.
            if (presenterSession != null) {
                MedicalCardPresenter.loadImage(this.medicalCardPhoto, presenterSession);
            }
        }
        // mCallback1 never changes, so it is attached on the initial pass only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.medicalCardShare.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MedicalCardPresenter presenter = mPresenter;
        PatientInfo patient = mPatient;
        // Uses the fields at click time, not the values of the last binding pass. The patient may
        // be null and is passed on as is, and with no presenter the tap is dropped.
        if ((presenter) != (null)) {
            // presenter::onFabClicked(callbackArg_0, patient)
            presenter.onFabClicked(callbackArg_0, patient);
        }
    }

}
