/*
 * Builds the registration binding by mapping the inflated view tree into an 18-slot array, casting
 * each slot to its field's type and passing the views to the base constructor in field order. Its
 * only state is mDirtyFlags. invalidateAll sets bit 0 and requests a rebind, executeBindings
 * clears the flags under the object's lock, and hasPendingBindings reports whether any bit is
 * still set. The constructor ends with invalidateAll, so a first pass is scheduled for every
 * instance.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_registration with no variables, includes or observed fields.
 */
public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; mapBindings walks the tree and stores a view that has one of
     * these ids at the mapped index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views with ids take slots 1 to 17 in layout order, so
        // mapBindings gets a count of 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 1);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.scroll_view, 2);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.first_name, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.surname, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.license_type, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.expand, 7);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.divider, 8);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.type_group, 9);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.option_uk, 10);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.option_eu, 11);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.option_other, 12);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.license_number, 13);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.confirm_license_number, 14);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.company_code, 15);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.password, 16);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.register, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the whole array before the private constructor runs, so the casts
        // there read finished slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Example: slot 15 holds company_code but is the first argument because companyCode sorts
     * first, and the RadioButtons come as optionEu (11), optionOther (12), optionUk (10). Swapping
     * two casts of the same type would still compile but would bind the wrong views.
     */
    private ActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means nothing is observed. The casts follow the superclass parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[1]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[17]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's plain tag to identify it, so that tag is cleared
        // here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks the single pass that executeBindings
                // will run.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it, so executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll, so a flag set at the same moment lands either before
        // the read or after the reset.
        synchronized(this) {
            // With no variables, a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
