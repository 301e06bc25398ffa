/*
 * Binds the statistics screen's layout. A static table assigns twenty-four view ids to binding
 * slots 1 to 24: per-team icons, win, draw and loss labels with their value texts, dividers, a
 * title, a date, a latest label and a right-hand list. The constructor casts the slots into
 * superclass fields and keeps the root ConstraintLayout from slot 0. One dirty bit marks an owed
 * bind: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it.
 */
package org.welbenix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
            NativeUtil.classes2Init0(52);
        // No included layouts in this screen.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_score_layout, 1);
        // Each result has a label slot followed by its value slot, e.g. team 1 wins at 3 and its
        // value at 4, team 2 losses at 18 and 19.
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
        sViewsWithIds.put(R.id.vgv_right, 24);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-five slots: the root at 0 plus twenty-four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 1, the score
        // layout, is cast to LinearLayout. Team 1's pairs arrive as draws 6 and 7, losses 9 and
        // 10, then wins 3 and 4, and team 2 follows the same pattern with 15 and 16, 18 and 19,
        // then 12 and 13.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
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
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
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
            // 1 is the single flag bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so a fresh instance reports pending work.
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
            // Clearing the flag is all the bind does; no expressions exist.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
