/*
 * Holds one view, and when its animation ends sets that view's scale_animator_id tag to null.
 */
package org.welbenix.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.nexdev.fluap2p.R;

/** Clears a view's "scaling" mark once its scale animation ends. */
public final class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ScaleAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This runs after cancel() as well, so a cancelled animation also clears the tag.
        view.setTag(R.id.scale_animator_id, null);
    }
}
