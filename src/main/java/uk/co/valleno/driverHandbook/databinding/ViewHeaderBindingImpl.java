/*
 * Implements the header binding's two action variables with a dirty-flag bitmask: 0x1 for
 * rightAction, 0x2 for leftAction and 0x4 for a full invalidation. Each setter stores its value,
 * sets its bit, notifies observers and requests a rebind. executeBindings then takes and clears
 * the mask under the lock, and reapplies only the click listeners whose bits are set. mapBindings
 * fills an eight-slot array: slots 1 to 4 hold the buttons and frames, found by their binding
 * tags, and slots 5 to 7 are found by id.
 */
package uk.co.valleno.driverHandbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.valleno.driverHandbook.R;

public class ViewHeaderBindingImpl extends ViewHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without bound expressions are listed by id; slots 1 to 4 are missing here
        // because mapBindings finds those views through their tags.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.web_back_button, 6);
        sViewsWithIds.put(R.id.web_forward_button, 7);
    }
    /**
     * The root ConstraintLayout; it has no public field and is held only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root takes slot 0 and the highest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so later
        // code sees no binding tag on them.
        this.leftButton.setTag(null);
        this.leftButtonFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        this.rightButtonFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means invalidate everything; the masks 0x6 and 0x5 both include it, so after
                // this call both pairs of listeners are reapplied.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 1 and 2 are the binding ids for rightAction and leftAction; a non-null value of
        // another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setRightAction((uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction) variable);
        }
        else if (2 == variableId) {
            setLeftAction((uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction) variable);
        }
        else {
            // Unknown ids leave all state unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightAction(@Nullable uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction RightAction) {
        this.mRightAction = RightAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks with id 1 before the rebind; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLeftAction(@Nullable uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction LeftAction) {
        this.mLeftAction = LeftAction;
        synchronized(this) {
            // Bit 0x2 is the one tested, together with 0x4, by the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both actions are read on every pass; only the branches below decide which views are
        // touched.
        uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction rightAction = mRightAction;
        uk.co.valleno.driverHandbook.view.HeaderView.TitleViewAction leftAction = mLeftAction;
        // 0x6 covers leftAction (0x2) and full invalidation (0x4). For example, after
        // setLeftAction alone the mask is 0x2, so only this branch runs. A null action removes the
        // click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.leftButton.setOnClickListener(leftAction);
            this.leftButtonFrame.setOnClickListener(leftAction);
        }
        // 0x5 covers rightAction (0x1) and full invalidation (0x4); the frame gets the same
        // listener as the button, so both respond alike.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rightButton.setOnClickListener(rightAction);
            this.rightButtonFrame.setOnClickListener(rightAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightAction
        flag 1 (0x2L): leftAction
        flag 2 (0x4L): null
    flag mapping end*/
}
