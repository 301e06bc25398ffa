/*
 * A RelativeLayout that paints its own background: a filled rounded rectangle with a small
 * triangular leg on its left edge, drawn before its children. Sizes start from dp defaults
 * converted with the screen density, and XML attributes can override them. The padding setter
 * applies one value to all four sides so children sit inside the bubble. The height of the leg tip
 * comes from legOffset, which is the half width plus a corner margin.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import org.welbenix.android.Styleables;

import bubble.BubbleLayoutChangeListener;
import bubble.BubbleLegDirection;

public final class BubbleRelativeLayout extends RelativeLayout {
    public int bubblePadding;
    public int trangleHalfWidth;
    public float cornerRadius;
    public final Paint bubblePaint;
    public final Path bubblePath;
    public BubbleLegDirection shape;
    public float scale;
    public float legOffset;
    public float legCornerMarginPx;

    static {
        NativeUtil.classes2Init0(79);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The defaults are 8, 6 and 4 dp; at density 2.0, 8 dp becomes (int)(16 + 0.5) = 16 px.
        this.bubblePadding = dpToPx(8.0f);
        this.trangleHalfWidth = dpToPx(6.0f);
        this.cornerRadius = dpToPx(4.0f);
        // Flag 4 is Paint.DITHER_FLAG; anti-aliasing is turned on below.
        this.bubblePaint = new Paint(4);
        this.bubblePath = new Path();
        Path path = new Path();
        this.scale = 1.0f;
        this.shape = BubbleLegDirection.DEFAULT;
        // ViewGroups skip onDraw by default, and clearing this flag lets the bubble be painted.
        setWillNotDraw(false);

        if (attributeSet != null) {
            // Indexes 0, 1 and 2 feed the corner radius, half width and padding setters, and each
            // one falls back to the current default when its attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.BUBBLE_RELATIVE_LAYOUT);

            try {
                setBubblePadding(typedArray.getDimensionPixelSize(2, this.bubblePadding));
                setTrangleHalfWidth(typedArray.getDimensionPixelSize(1, this.trangleHalfWidth));
                setCornerRadius(typedArray.getFloat(0, this.cornerRadius));
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle();
            }
        } else {
            this.legOffset = this.trangleHalfWidth + this.legCornerMarginPx;
        }

        this.bubblePaint.setAntiAlias(true);
        this.bubblePaint.setStyle(Paint.Style.FILL);
        this.bubblePaint.setColor(getContext().getResources().getColor(R.color.color_8014191c));
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(bubblePadding * 1.5f, -bubblePadding / 1.5f);
        path.lineTo(bubblePadding * 1.5f, bubblePadding / 1.5f);
        path.close();
        // Applies the padding again to cover the case with no attributes, where setBubblePadding
        // never ran.
        setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        this.legCornerMarginPx = dpToPx(12.0f);
        // This is computed after the margin is set, so the leg tip sits the half width plus 12 dp
        // below the top; at density 2.0 that is 12 + 24 = 36 px.
        this.legOffset = this.trangleHalfWidth + this.legCornerMarginPx;
    }

    private final native void setLegCornerMarginPx(float px);

    private final void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public final void setTrangleHalfWidth(int halfWidth) {
        this.trangleHalfWidth = halfWidth;
        invalidate();
    }

    public final native int getBubblePadding();

    public final native int getTrangleHalfWidth();

    public final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3 dp at density 1.5 gives
        // (int)(4.5 + 0.5) = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final native void setBubbleLayoutChangeListener(BubbleLayoutChangeListener listener);

    /* the rounded box, with the leg on its left pointing out at legOffset from the top */
    @Override
    public final void onDraw(Canvas canvas) {
        // The leg depth is the padding divided by 1.5, and the box starts that far to the right so
        // the leg fills the strip to its left; e.g. a padding of 16 px gives a leg about 10.67 px
        // deep.
        float leg = bubblePadding / 1.5f;
        bubblePath.reset();
        // The box is the view size times scale, so a scale below 1 shrinks it toward the top-left
        // corner.
        bubblePath.addRoundRect(leg, 0f, getWidth() * scale, getHeight() * scale, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clamping the tip to at least the half width keeps the leg's upper corner at or below y =
        // 0, so it never starts above the view.
        float tip = Math.max(legOffset, trangleHalfWidth);
        bubblePath.moveTo(0f, tip);
        bubblePath.lineTo(leg, tip - trangleHalfWidth);
        bubblePath.lineTo(leg, tip + trangleHalfWidth);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
        // Drawing the bubble before calling super puts anything the layout draws itself on top of
        // it.
        super.onDraw(canvas);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        invalidate();
    }

    public final void setBubblePadding(int padding) {
        this.bubblePadding = padding;
        // The same value goes on all four sides, so children stay clear of the leg strip, which is
        // narrower than the padding.
        setPadding(padding, padding, padding, padding);
    }
}
