/*
 * Binds the match screen's layout, which has no included layouts. A static table assigns nine view
 * ids to binding slots 1 to 9. The constructor casts those slots into the superclass fields and
 * keeps the root ConstraintLayout from slot 0. A single dirty bit records an owed bind:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it.
 */
package org.welbenix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class FragmentMatchBindingImpl extends FragmentMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
            NativeUtil.classes2Init0(157);
        // Null means mapBindings has no included layouts to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_events, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
        sViewsWithIds.put(R.id.iv_ok, 3);
        sViewsWithIds.put(R.id.cl_game_list, 4);
        sViewsWithIds.put(R.id.vg_game_list, 5);
        sViewsWithIds.put(R.id.vg_game_type, 6);
        sViewsWithIds.put(R.id.rv_game_list, 7);
        sViewsWithIds.put(R.id.rv_game_type, 8);
        sViewsWithIds.put(R.id.bottom_arrow, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields; slot 9, the bottom arrow, goes first because arguments follow
        // the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            , (androidx.leanback.widget.VerticalGridView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Mapping is finished, so the root's inflation tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag bit this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so an instance counts as pending until the first
            // executeBindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind: there are no expressions or child bindings.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
