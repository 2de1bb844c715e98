/*
 * Maps the inflated favorites layout onto the parent's seven view fields and carries no observable
 * state. mapBindings fills an 8-slot array from root, with the root FrameLayout in slot 0 and the
 * views listed in sViewsWithIds in slots 1 to 7. The constructor casts each slot to its field
 * type. The dirty flag only records that a rebind was requested; executeBindings clears it and
 * changes no view.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings.
        sIncludes = null;
        // R.id.recyclerview, for example, maps to slot 4, which the constructor casts to
        // RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.background, 1);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 2);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.flipper, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.recyclerview, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.warning, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.description, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven id-mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ViewFlipper) bindings[3]
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping, before the binding is registered on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single bit 0 and then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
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
        // Ignores both arguments and returns true for every variableId.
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
        synchronized(this) {
            // Clearing the flags under the lock is the only effect of a rebind here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
