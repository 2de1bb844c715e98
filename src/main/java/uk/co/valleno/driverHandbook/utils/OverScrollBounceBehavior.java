/*
 * Makes a nested-scrolling view stretch past its edges. Scroll distance the target could not
 * consume shifts all of its children vertically, and when the gesture ends they animate back to
 * their resting position. The accumulated offset lives in one field, reset at the start of each
 * gesture.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class OverScrollBounceBehavior extends CoordinatorLayout.Behavior<View>
{
    /**
     * Total offset in pixels for the current gesture; positive means children moved down.
     */
    private int mOverScrollY;

    public OverScrollBounceBehavior()
    {
    }

    public OverScrollBounceBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild, View target, int nestedScrollAxes)
    {
        mOverScrollY = 0;
        // Accepts every nested scroll, horizontal too, though only vertical leftovers are used.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)
    {
        if (dyUnconsumed == 0) return;
        // The sign is flipped: pulling down at the top reports dyUnconsumed -30, giving an offset
        // of 30 and moving the children 30 pixels down.
        mOverScrollY -= dyUnconsumed;
        // The scrolling target must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup scroll = (ViewGroup) target;
        int childCount = scroll.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            scroll.getChildAt(i).setTranslationY(mOverScrollY);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target)
    {
        ViewGroup scroll = (ViewGroup) target;
        int childCount = scroll.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            // The offset is not cleared here; onStartNestedScroll resets it before the next
            // gesture.
            ViewCompat.animate(scroll.getChildAt(i))
                    .translationY(0)
                    .start();
        }
    }
}
