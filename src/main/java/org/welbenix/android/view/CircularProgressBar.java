/*
 * An endless spinner. A ValueAnimator counts from 0 to 100 over 1.6 s and repeats forever, and
 * each update turns the count into a sweep angle and redraws. onDraw paints a circular track and
 * then the arc swept so far from the top. The animator starts when the view is built, and is
 * cancelled or started again as visibility and window attachment change, so hiding or detaching
 * the view stops it.
 */
package org.welbenix.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import display.DensityUtil;

public class CircularProgressBar extends View {
    public Paint progressPaint;
    public Paint backgroundPaint;

    /**
     * Created in initialize, which both constructors call before any lifecycle override below can
     * run on a built view.
     */
    public ValueAnimator animator;
    public int progress = 0;
    public int max = 100;
    public float strokeWidth = 10f;
    public float sweepAngle = 0f;

    public final RectF arcBounds = new RectF();

    static {
        NativeUtil.classes2Init0(31);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public final void initialize(Context context) {
        // The stroke width is 6 dp in pixels, replacing the 10 default, and both paints use it so
        // the arc lies exactly over the track.
        strokeWidth = DensityUtil.dpToPx(context, 6);
        progressPaint = new Paint();
        progressPaint.setColor(context.getResources().getColor(R.color.vod_border_color_start));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.transparency));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);

        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            // Each frame sets progress; e.g. 25 gives a sweep of 0.25 * 360 = 90 degrees, and
            // after 100 the restart mode begins again at 0.
            progress = (int) animation.getAnimatedValue();
            // Map progress to 0-360 degrees
            sweepAngle = (progress / 100f) * 360f;
            invalidate();
        });
        animator.start();

    }

    /* spins while shown */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The isStarted check avoids calling start on a running animator, which would jump the
            // arc back to zero.
            if (!animator.isStarted()) animator.start();
        } else {
            animator.cancel();
        }
    }

    /* a view taken from its window lets its animator go; back in one, it spins again while shown */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled before super, so no further update invalidates a view that is
        // leaving its window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /* the track, then the arc swept so far from the top */
    @Override
    public final void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroked edge inside the view; e.g. a 12 px stroke
        // in a 100 px view is drawn centred on 6 to 94.
        float inset = strokeWidth / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcBounds, backgroundPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise from there.
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint);
    }

    public native void setProgress(int value);

    public native void setMax(int value);

    public native void setStrokeWidth(float width);

    public native void setProgressColor(int color);

    @Override
    public native void setBackgroundColor(int color);

}
