/*
 * Gives typed access to the seven bound views of the view_medical_card layout and to its two
 * variables, presenter and patient. The implementing subclass maps the inflated views and passes
 * them up through the protected constructor, which fixes them as final fields for the binding's
 * lifetime. That subclass also writes mPresenter and mPatient in its setters, and the getters here
 * just read them back. Every static inflate and bind overload ends in the data binding library
 * keyed by R.layout.view_medical_card, and the shorter overloads fill in the default binding
 * component.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solvivio.R;
import com.solvivio.api.model.PatientInfo;
import com.solvivio.ui.features.medicalcard.MedicalCardPresenter;
import com.solvivio.ui.widget.LabelTextView;

/**
 * Base binding for view_medical_card: the customer's photo, name and birth date come from the
 * presenter, the recommendation details from the patient variable.
 */
public abstract class ViewMedicalCardBinding extends ViewDataBinding {
    @NonNull
    public final LabelTextView medicalCardDob;
    @NonNull
    public final LabelTextView medicalCardExpiration;
    @NonNull
    public final LabelTextView medicalCardName;
    @NonNull
    public final ImageView medicalCardPhoto;
    @NonNull
    public final LabelTextView medicalCardPhysician;
    @NonNull
    public final LabelTextView medicalCardRecommendationId;
    @NonNull
    public final Button medicalCardShare;
    /**
     * Written by the subclass's setPresenter; it stays null until a presenter is set, so
     * getPresenter can return null.
     */
    @Bindable
    protected MedicalCardPresenter mPresenter;
    /**
     * Written by the subclass's setPatient and read again by the share click, so it may be null at
     * either point.
     */
    @Bindable
    protected PatientInfo mPatient;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; the subclass passes 0 because it
     * observes no fields.
     */
    protected ViewMedicalCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LabelTextView medicalCardDob
        , LabelTextView medicalCardExpiration
        , LabelTextView medicalCardName
        , ImageView medicalCardPhoto
        , LabelTextView medicalCardPhysician
        , LabelTextView medicalCardRecommendationId
        , Button medicalCardShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.medicalCardDob = medicalCardDob;
        this.medicalCardExpiration = medicalCardExpiration;
        this.medicalCardName = medicalCardName;
        this.medicalCardPhoto = medicalCardPhoto;
        this.medicalCardPhysician = medicalCardPhysician;
        this.medicalCardRecommendationId = medicalCardRecommendationId;
        this.medicalCardShare = medicalCardShare;
    }
    public abstract void setPresenter(@Nullable MedicalCardPresenter presenter);
    @Nullable
    public MedicalCardPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setPatient(@Nullable PatientInfo patient);
    @Nullable
    public PatientInfo getPatient() {
        return mPatient;
    }

    /**
     * With attachToRoot true the inflated card is added to root; the default binding component is
     * supplied.
     */
    @NonNull
    public static ViewMedicalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMedicalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewMedicalCardBinding>inflate(inflater, R.layout.view_medical_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMedicalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMedicalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the returned root view is detached and the caller must
        // place it.
        return DataBindingUtil.<ViewMedicalCardBinding>inflate(inflater, R.layout.view_medical_card, null, false, bindingComponent);
    }
    public static ViewMedicalCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMedicalCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from view_medical_card through the library's static bind,
        // keyed by the layout id, and casts the result to this type.
        return (ViewMedicalCardBinding)bind(bindingComponent, view, R.layout.view_medical_card);
    }
}
