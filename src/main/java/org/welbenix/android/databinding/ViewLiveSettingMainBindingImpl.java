/*
 * Gives typed access to the main live-setting panel: an image, a title text, a divider and a
 * vertical grid under a root ConstraintLayout, located once at construction. Construction maps the
 * views, clears the root tag, registers the binding on the root and then calls invalidateAll. From
 * then on, one lock-guarded flag tracks whether a rebind is due.
 */
package org.welbenix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class ViewLiveSettingMainBindingImpl extends ViewLiveSettingMainBinding {

    static {
        NativeUtil.classes2Init0(225);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to its slot. Slot 0 stays free for the root, so the four entries need an
        // array of 5.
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

    public ViewLiveSettingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewLiveSettingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable local fields with the base class. Views follow superclass
        // field order: slot 3, then 1, 2 and 4.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.leanback.widget.VerticalGridView) bindings[4]
        );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root from slot 0 loses its plain tag; setRootTag then stores this binding where it
        // can be found from the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports pending work.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so completing a pass just zeroes the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Only schedules the rebind; executeBindings does the clearing later.
        requestRebind();
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);

}
