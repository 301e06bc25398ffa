/*
 * Binds the ranking screen's layout. A static table assigns fifteen view ids to binding slots 1 to
 * 15. The constructor casts those slots, which include the column header texts, the glossary list
 * and a right-hand list, into superclass fields. It keeps the root ConstraintLayout from slot 0
 * privately. One dirty bit records an owed bind: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package org.welbenix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class FragmentRankingBindingImpl extends FragmentRankingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
            NativeUtil.classes2Init0(213);
        // No included layouts in this screen.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this order, e.g. tv_glossary is slot 1 and vgv_right slot 15.
        sViewsWithIds.put(R.id.tv_glossary, 1);
        sViewsWithIds.put(R.id.rv_glossary, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.cl_tab_title, 4);
        sViewsWithIds.put(R.id.tv_pts, 5);
        sViewsWithIds.put(R.id.tv_dif_pts, 6);
        sViewsWithIds.put(R.id.tv_Pc, 7);
        sViewsWithIds.put(R.id.tv_Pf, 8);
        sViewsWithIds.put(R.id.tv_D, 9);
        sViewsWithIds.put(R.id.tv_E, 10);
        sViewsWithIds.put(R.id.tv_V, 11);
        sViewsWithIds.put(R.id.tv_J, 12);
        sViewsWithIds.put(R.id.tv_match_name, 13);
        sViewsWithIds.put(R.id.iv_bg, 14);
        sViewsWithIds.put(R.id.vgv_right, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, e.g. slot 4, the tab title layout, is
        // first and slot 15, cast to RecyclerView, is last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's inflation tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the single flag bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1, so it is pending until bound.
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
            // Nothing depends on the flag, so clearing it is the whole bind.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
