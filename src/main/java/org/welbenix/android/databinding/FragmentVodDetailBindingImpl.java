/*
 * Binds the video detail screen's layout. A static table assigns thirty view ids to binding slots
 * 1 to 30. The constructor casts those slots into superclass fields and wraps slot 25, a ViewStub,
 * in a ViewStubProxy. It keeps the root FrameLayout from slot 0. One dirty bit tracks an owed
 * bind: invalidateAll sets it and requests a rebind. executeBindings clears it and then runs the
 * stub's inflated binding when one exists. hasPendingBindings reads only this bit.
 */
package org.welbenix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

public class FragmentVodDetailBindingImpl extends FragmentVodDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
            NativeUtil.classes2Init0(84);
        // No included layouts; the stub is handled through its proxy instead.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vod_detail_content_root, 1);
        sViewsWithIds.put(R.id.iv_vod_detail_bg, 2);
        sViewsWithIds.put(R.id.vod_image, 3);
        sViewsWithIds.put(R.id.vod_image_mask, 4);
        sViewsWithIds.put(R.id.detail_content, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.vod_detail_name, 7);
        sViewsWithIds.put(R.id.ll_vod_info, 8);
        sViewsWithIds.put(R.id.tv_rating_icon, 9);
        sViewsWithIds.put(R.id.tv_rating_value, 10);
        sViewsWithIds.put(R.id.tv_rating_divider_1, 11);
        sViewsWithIds.put(R.id.tv_year, 12);
        sViewsWithIds.put(R.id.tv_rating_divider_2, 13);
        sViewsWithIds.put(R.id.vod_tag, 14);
        sViewsWithIds.put(R.id.vod_description, 15);
        sViewsWithIds.put(R.id.vod_play, 16);
        sViewsWithIds.put(R.id.vod_play_icon, 17);
        sViewsWithIds.put(R.id.tv_play, 18);
        sViewsWithIds.put(R.id.add_to_favorites_button, 19);
        sViewsWithIds.put(R.id.add_to_favorites_icon, 20);
        sViewsWithIds.put(R.id.add_to_favorites_text, 21);
        sViewsWithIds.put(R.id.download_button, 22);
        sViewsWithIds.put(R.id.download_icon, 23);
        sViewsWithIds.put(R.id.download_text, 24);
        sViewsWithIds.put(R.id.vod_vg, 25);
        sViewsWithIds.put(R.id.vod_season_layout, 26);
        sViewsWithIds.put(R.id.tab_layout, 27);
        sViewsWithIds.put(R.id.tab_bottom_divider, 28);
        sViewsWithIds.put(R.id.view_pager, 29);
        // Slot 30, the back image, is the highest index, so the binding array needs 31 entries.
        sViewsWithIds.put(R.id.backImage, 30);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVodDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root at 0 plus thirty id-mapped views, one of them the ViewStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentVodDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 19, the favorites button, comes
        // first. The last argument is a new ViewStubProxy around slot 25 rather than a plain cast,
        // so the stub can be inflated later through the proxy.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[28]
            , (org.welbenix.android.view.LeanbackTabLayout) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (org.welbenix.android.view.AlwaysMarqueeTextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (org.welbenix.android.view.MyProcessRelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's inflation tag is cleared once mapping is finished.
        this.mboundView0.setTag(null);
        // the view stub proxy needs this binding as its containing binding
        this.vodVg.setContainingBinding(this);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets the flag so the first frame gets a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the single flag bit; the stub's binding is not marked here.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this flag is read; pending work in the stub's inflated binding is not counted.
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
            // Cleared before the stub's work runs, so a change recorded meanwhile sets the flag
            // again.
            mDirtyFlags = 0L;
        }
        // the stub's binding only exists once the stub has been inflated
        androidx.databinding.ViewDataBinding inflatedBinding = vodVg.getBinding();
        // Before inflation there is nothing to run, so only the flag is cleared.
        if (inflatedBinding != null) {
            executeBindingsOn(inflatedBinding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
