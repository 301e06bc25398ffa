/*
 * Wires the subtitle live-setting panel's views (an image, a text, a divider and a vertical grid,
 * plus the root ConstraintLayout) to typed fields, using one pass of mapBindings over the inflated
 * root. The constructor ends by calling invalidateAll, so a rebind is always scheduled for a new
 * instance. A lock-guarded dirty flag is the shared state between the rebind, invalidation and
 * pending-check methods.
 */
package org.welbenix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class ViewLiveSettingSubtitleBindingImpl extends ViewLiveSettingSubtitleBinding {

    static {
        NativeUtil.classes2Init0(268);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array; with slot 0 for the root, the highest entry, 4,
        // means an array of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_top, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.vg, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewLiveSettingSubtitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewLiveSettingSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass field order puts the divider from slot 3 first, then the image, text and
        // grid; 0 observable local fields are registered.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.leanback.widget.VerticalGridView) bindings[4]
        );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then makes this binding retrievable
        // from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending; only 0 returns false.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Finishing a pass only means resetting the flag, as no values are bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so scheduling never happens while the flag's lock is
        // held.
        requestRebind();
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);

}
