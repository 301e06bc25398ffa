/*
 * Connects a statistics screen layout to typed view references. At construction it walks the
 * inflated tree once, using a fixed id-to-slot table to place 25 views in an array, then hands
 * them to the superclass and requests a first rebind. The only state is one dirty-flag word
 * guarded by the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it. The setVariable and onFieldChange hooks are declared native and
 * have no Java body.
 */
package org.welbenix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class PhoneFragmentStatisticsBindingImpl extends PhoneFragmentStatisticsBinding {

    static {
        // Runs once when the class loads, before any instance exists, calling the native helper
        // with a fixed argument.
        NativeUtil.classes2Init0(228);
    }

    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each key is a view id and each value is that view's slot in the bindings array. Slot 0
        // is kept for the root, so the highest slot here, 24, sets the array size of 25 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_score_layout, 1);
        sViewsWithIds.put(R.id.iv_team1_icon, 2);
        sViewsWithIds.put(R.id.tv_team1_wins, 3);
        sViewsWithIds.put(R.id.tv_team1_wins_value, 4);
        sViewsWithIds.put(R.id.team_divider1, 5);
        sViewsWithIds.put(R.id.tv_team1_draws, 6);
        sViewsWithIds.put(R.id.tv_team1_draws_value, 7);
        sViewsWithIds.put(R.id.team_divider2, 8);
        sViewsWithIds.put(R.id.tv_team1_losses, 9);
        sViewsWithIds.put(R.id.tv_team1_losses_value, 10);
        sViewsWithIds.put(R.id.iv_team2_icon, 11);
        sViewsWithIds.put(R.id.tv_team2_wins, 12);
        sViewsWithIds.put(R.id.tv_team2_wins_value, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.tv_team2_draws, 15);
        sViewsWithIds.put(R.id.tv_team2_draws_value, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.tv_team2_losses, 18);
        sViewsWithIds.put(R.id.tv_team2_losses_value, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.horizontal_divider, 21);
        sViewsWithIds.put(R.id.tv_date, 22);
        sViewsWithIds.put(R.id.tv_latest, 23);
        sViewsWithIds.put(R.id.rv_right, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PhoneFragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private PhoneFragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to track. Views are
        // passed in superclass field order, not slot order: divider1 sits in slot 14 yet is the
        // second view passed, after slot 1. Each cast must match the real view type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[21]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
        );
        // The root ConstraintLayout from slot 0 is kept here because the superclass constructor
        // takes no field for it.
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then attaches this binding to the root view
        // so it can be looked up from that view later.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll use for their writes,
        // so a check never sees a half-finished update.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a rebind is only this reset to 0. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);

}
