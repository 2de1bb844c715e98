/*
 * Connects the account screen's inflated view tree to typed fields and keeps one included progress
 * layout in step with this binding. Two static tables give each view with an id, and the included
 * layout, a fixed slot in a 24-entry array. The public constructor has mapBindings fill that array
 * from root, and the private one casts each slot to its widget type and hands the views to the
 * parent class. State moves through mDirtyFlags under the object lock: invalidateAll, or a change
 * in the included binding, sets a bit, and executeBindings clears it and runs the included
 * binding's own pending work.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.valleno.driverHandbook.BR;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 must match the count passed to mapBindings in the public constructor, because both
        // size the same slot array, indexed 0 to 23.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Under the view in slot 1, the include tagged progress_parent_layout is inflated from
        // R.layout.progress_parent_layout and its binding is stored in slot 2, which the
        // constructor passes on as a ProgressParentLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"progress_parent_layout"},
            new int[] {2},
            new int[] {uk.co.valleno.driverHandbook.R.layout.progress_parent_layout});
        // Maps resource ids to slots 3 to 23; for example R.id.warning goes to slot 5, which the
        // constructor casts to a ConstraintLayout. Slots 0 to 2 are left for the root, the
        // include's parent and the include itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.background, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning_title, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning_description, 7);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning_login_register, 8);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning_change_vehicle, 9);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.need_help_no_login, 10);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.privacy_policy_no_login, 11);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.normal_layout, 12);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 13);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.licence_number, 14);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.first_name, 15);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.last_name, 16);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.organisation, 17);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.depot_site_area, 18);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.change_password, 19);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.change_vehicle, 20);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.log_out, 21);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.need_help, 22);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.privacy_policy, 23);
    }
    /**
     * The LinearLayout that contains the included progress layout; it has no entry in
     * sViewsWithIds, so this field is its only reference here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and collects the views into a 24-slot array using the two static tables,
        // then defers to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included binding is field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[4]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags on the include's parent and on root after mapping, so they no longer
        // carry binding markers.
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        // Registers this binding on root so the library can find it again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns only bit 1, replacing any earlier bits rather than adding to them; the included
        // binding is invalidated separately on the next line.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        progressParentLayout.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the included binding has its
        // own, so callers see the state of both.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressParentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any variableId, so no value set here reaches
        // the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the included binding observing under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        progressParentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, the included ProgressParentLayoutBinding; any
        // other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressParentLayout((uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressParentLayout(uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding ProgressParentLayout, int fieldId) {
        // Only a whole-binding change (BR._all) in the included layout sets bit 0 and returns
        // true; other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view in this layout reads the flags; the only work is flushing the included binding's
        // pending bindings.
        executeBindingsOn(progressParentLayout);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressParentLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
