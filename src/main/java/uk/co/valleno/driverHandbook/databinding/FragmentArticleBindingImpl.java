/*
 * Fills the article binding's view fields from the inflated tree and otherwise does almost
 * nothing, since no field is observed and executeBindings writes to no view. A static id table
 * assigns sixteen views to slots 1 to 16, and mapBindings fills a 17-slot array from root, with
 * the root FrameLayout in slot 0. The constructor casts each slot into the parent's fields. The
 * dirty-flag methods keep the usual order: invalidateAll sets a bit and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentArticleBindingImpl extends FragmentArticleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so no nested bindings are created.
        sIncludes = null;
        // Keys are view ids and values are slot numbers; for example R.id.html maps to 13, which
        // the constructor passes as the VideoEnabledWebView for html.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.nonVideoLayout, 1);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.orangeFrame, 2);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.linearLayout, 3);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.header_view, 4);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.title, 5);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.last_updated, 6);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.scrollView, 7);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.scrollContentView, 8);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.simpleViewFlipper, 9);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.imageView2, 10);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.playerView, 11);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.html_frame_layout, 12);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.html, 13);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.mark_as_read, 14);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.videoLayout, 15);
        sViewsWithIds.put(uk.co.valleno.driverHandbook.R.id.progress_bar, 16);
    }
    /**
     * Root view of the layout in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot in sViewsWithIds (16), leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (uk.co.valleno.driverHandbook.view.HeaderView) bindings[4]
            , (uk.co.valleno.driverHandbook.view.VideoEnabledWebView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (uk.co.valleno.driverHandbook.view.VideoEnabledWebView) bindings[11]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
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
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts; there are no nested bindings to ask.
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
        // Returns false for any id because nothing is observed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock; nothing else follows, so a rebind only
        // empties the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
