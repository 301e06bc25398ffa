/*
 * Binds a game-list item layout to thirteen typed views, found in one pass over the inflated tree:
 * slot 0 is the root and slots 1 to 12 are children. The root ConstraintLayout is one of the views
 * handed to the superclass rather than a separate field. A dirty flag under the instance lock
 * records whether a rebind is pending; invalidateAll raises it and executeBindings clears it.
 * Variable setting and field-change callbacks are native.
 */
package org.welbenix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class PhoneItemGameListBindingImpl extends PhoneItemGameListBinding {

    static {
        NativeUtil.classes2Init0(216);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots must stay below the array size 13 given to mapBindings. Adding a view at slot 13
        // would need that size raised to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_bg, 1);
        sViewsWithIds.put(R.id.iv_match_logo, 2);
        sViewsWithIds.put(R.id.tv_match_name, 3);
        sViewsWithIds.put(R.id.iv_right_bg, 4);
        sViewsWithIds.put(R.id.tv_left_team_name, 5);
        sViewsWithIds.put(R.id.iv_left_team_icon, 6);
        sViewsWithIds.put(R.id.tv_time_only, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.iv_right_team_icon, 10);
        sViewsWithIds.put(R.id.tv_right_team_name, 11);
        sViewsWithIds.put(R.id.iv_reminder, 12);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public PhoneItemGameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PhoneItemGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow superclass field order, so slot 0, the root, comes seventh, after the six
        // image views from slots 1, 6, 2, 12, 4 and 10.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // this.root is the base-class root view. Its plain tag is cleared before setRootTag
        // attaches this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated here; the pass only marks the bindings as current.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);

}
