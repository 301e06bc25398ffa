/*
 * Binds the line-up screen's layout. A static table assigns each view id a slot in the binding
 * array. The constructor casts those slots, plus two included player bindings, into the superclass
 * fields. One flag word tracks pending work: bit 4 means everything, bit 2 the first goalkeeper
 * binding and bit 1 the second. invalidateAll sets the flags and requests a rebind,
 * executeBindings clears them and runs both included bindings, and hasPendingBindings reports work
 * while any flag is set or either included binding has its own.
 */
package org.welbenix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import strings.StringDecoder;

public class FragmentLineUpBindingImpl extends FragmentLineUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
            NativeUtil.classes2Init0(226);
        // both goalkeepers are included item_player layouts at binding indexes 1 and 2
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Row 0 lists includes whose parent is the root at index 0; layouts, indexes and layoutIds
        // are parallel, so position 0 in each goes with slot 1 and position 1 with slot 2.
        sIncludes.layouts[0] = new String[] {StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        sIncludes.indexes[0] = new int[] {1, 2};
        sIncludes.layoutIds[0] = new int[] {R.layout.item_player, R.layout.item_player};
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pitch_line, 3);
        sViewsWithIds.put(R.id.iv_left_team_icon, 4);
        sViewsWithIds.put(R.id.tv_left_team_name, 5);
        sViewsWithIds.put(R.id.iv_right_team_icon, 6);
        sViewsWithIds.put(R.id.tv_right_team_name, 7);
        sViewsWithIds.put(R.id.middle_divider, 8);
        sViewsWithIds.put(R.id.left_rv, 9);
        sViewsWithIds.put(R.id.right_rv, 10);
        sViewsWithIds.put(R.id.tv_left_squad, 11);
        sViewsWithIds.put(R.id.tv_right_squad, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLineUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object[13] filled from sIncludes
        // and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLineUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observable local fields, one per goalkeeper binding; arguments follow the
        // superclass parameter order, so slot 4, the left team icon, comes before slot 3, the
        // pitch line.
        super(bindingComponent, root, 2
            , (org.welbenix.android.databinding.ItemPlayerBinding) bindings[1]
            , (org.welbenix.android.databinding.ItemPlayerBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (org.welbenix.android.view.TouchInterceptRecyclerView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (org.welbenix.android.view.TouchInterceptRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the container of each included binding, so their rebind requests go
        // through this one.
        setContainedBinding(this.goalKeeper1);
        setContainedBinding(this.goalKeeper2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves every flag set so the first frame gets a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flags against a change recorded on another thread racing the clear
        // in executeBindings.
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        // Included bindings keep their own flags, so each is invalidated before the single rebind
        // request.
        goalKeeper1.invalidateAll();
        goalKeeper2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so any instance reports pending work until the first
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (goalKeeper1.hasPendingBindings()) {
            return true;
        }
        if (goalKeeper2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public native boolean setVariable(int variableId, @Nullable Object variable);

    @Override
    public native void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    @Override
    public native boolean onFieldChange(int localFieldId, Object object, int fieldId);
    private boolean onChangeGoalKeeper1(org.welbenix.android.databinding.ItemPlayerBinding ItemGoalKeeper1, int fieldId) {
        // Field id 0 means the whole included binding changed; any other id returns false and sets
        // no bit.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 marks goalKeeper1; OR keeps bits set for other reasons.
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoalKeeper2(org.welbenix.android.databinding.ItemPlayerBinding ItemGoalKeeper2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 marks goalKeeper2.
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions read the flags, so they are cleared first; a change arriving while
            // the children bind sets a bit again instead of being wiped.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(goalKeeper1);
        executeBindingsOn(goalKeeper2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
