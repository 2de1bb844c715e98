package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.valleno.driverHandbook.BR;

/**
 * Binding for fragment_header_recyclerview. It holds one included layout
 * (handbook_recyclerview_layout) and three views with ids, and it keeps no variables of its own.
 */
public class FragmentHeaderRecyclerviewBindingImpl extends FragmentHeaderRecyclerviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the flipper (tagged binding_1 because it hosts the include),
        // slot 2 the include, and slots 3 to 5 the views with ids: 6 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"handbook_recyclerview_layout"},
            new int[] {2},
            new int[] {uk.co.valleno.driverHandbook.R.layout.handbook_recyclerview_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.description, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHeaderRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHeaderRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the include is observed as field 0. The casts
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ViewFlipper) bindings[1]
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[3]
            , (uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The flipper was found by its tag, which is cleared here.
        this.flipper.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set here. Flag 0 is raised only by
                // onChangeRecyclerviewLayout.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        recyclerviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerviewLayout((uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerviewLayout(uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding RecyclerviewLayout, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include is rebound on every pass.
        executeBindingsOn(recyclerviewLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerviewLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
