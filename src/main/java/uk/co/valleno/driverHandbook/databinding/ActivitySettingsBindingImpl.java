/*
 * Creates the settings binding by mapping the inflated tree into 11 slots, casting each to its
 * field type and handing the views to the base constructor in field order. mDirtyFlags is its only
 * state. invalidateAll sets bit 0 and requests a rebind, executeBindings reads and clears the
 * flags under the object's lock, and hasPendingBindings reports any set bit. With no variables or
 * observed fields, a pass changes no view.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_settings with no variables, includes or observed fields.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings uses this id-to-slot map while walking the tree; each id needs its own slot
     * below 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views with ids take slots 1 to 10 in layout order, so
        // mapBindings gets a count of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 1);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.datacollection_title, 2);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.datacolloection_description, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.errortracking_title, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.errortracking_description, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.errortracking_switch, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.analytics_title, 7);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.analytics_description, 8);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.analytics_switch, 9);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.app_version, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Example: analyticsDescription is slot 8 but the first argument, and headerView is slot 1 but
     * the last, since the arguments sort by field name.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means nothing is observed. The casts follow the superclass parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[1]
            );
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding for later lookups on that view.
        setRootTag(root);
        // Called last, once every field is set, so the first scheduled pass starts from a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock so scheduling does not hold the binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields were registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no variables, a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
