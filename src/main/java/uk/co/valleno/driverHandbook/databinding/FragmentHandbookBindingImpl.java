package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.valleno.driverHandbook.BR;

/**
 * Binding for fragment_handbook. It holds two included layouts (progress_parent_layout and
 * handbook_recyclerview_layout) and eight views with ids, and it keeps no variables of its own.
 */
public class FragmentHandbookBindingImpl extends FragmentHandbookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the LinearLayout tagged binding_1 that hosts both includes,
        // slots 2 and 3 the includes, and slots 4 to 11 the views with ids: 12 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The includes are listed in the order they appear inside the LinearLayout.
        sIncludes.setIncludes(1, 
            new String[] {"progress_parent_layout", "handbook_recyclerview_layout"},
            new int[] {2, 3},
            new int[] {uk.co.valleno.driverHandbook.R.layout.progress_parent_layout,
                uk.co.valleno.driverHandbook.R.layout.handbook_recyclerview_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.background, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.constraint, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.search_bar_layout, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.search_icon_imageview, 7);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.search_edit_text, 8);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.scrollView, 9);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 10);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.progress_bar, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentHandbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHandbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: the includes are observed as fields 0 and 1. The casts
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding) bindings[2]
            , (uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4) is set here. Flags 0 and 1 are raised by the include
                // change handlers.
                mDirtyFlags = 0x4L;
        }
        // The includes keep their own flags, so they are invalidated separately.
        progressParentLayout.invalidateAll();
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
        if (progressParentLayout.hasPendingBindings()) {
            return true;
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
        progressParentLayout.setLifecycleOwner(lifecycleOwner);
        recyclerviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressParentLayout((uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerviewLayout((uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressParentLayout(uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBinding ProgressParentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerviewLayout(uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBinding RecyclerviewLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // The includes are rebound on every pass.
        executeBindingsOn(progressParentLayout);
        executeBindingsOn(recyclerviewLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressParentLayout
        flag 1 (0x2L): recyclerviewLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
