/*
 * Exposes the container and text view of the location picker layout as public final fields, with
 * static factories that inflate that layout or bind a view already inflated from it. The inflate
 * overloads without a component use DataBindingUtil's default component, and the overloads without
 * a parent inflate unattached. It declares no variables, so it has no presenter setter or getter.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;

public abstract class LocationPickerLayoutBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout locationPickerContainer;
    @NonNull
    public final TextView locationPickerText;

    /**
     * Stores the views handed over by the subclass; localFieldCount is passed unchanged to the
     * base class.
     */
    protected LocationPickerLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout locationPickerContainer
        , TextView locationPickerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.locationPickerContainer = locationPickerContainer;
        this.locationPickerText = locationPickerText;
    }

    @NonNull
    public static LocationPickerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocationPickerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LocationPickerLayoutBinding>inflate(inflater, R.layout.location_picker_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationPickerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocationPickerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LocationPickerLayoutBinding>inflate(inflater, R.layout.location_picker_layout, null, false, bindingComponent);
    }
    public static LocationPickerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or creates the binding for a view inflated from location_picker_layout with the given
     * component, cast to this type.
     */
    public static LocationPickerLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LocationPickerLayoutBinding)bind(bindingComponent, view, R.layout.location_picker_layout);
    }
}
