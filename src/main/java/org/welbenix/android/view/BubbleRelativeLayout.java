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
        this.bubblePadding = dpToPx(8.0f);
        this.trangleHalfWidth = dpToPx(6.0f);
        this.cornerRadius = dpToPx(4.0f);
        this.bubblePaint = new Paint(4);
        this.bubblePath = new Path();
        Path path = new Path();
        this.scale = 1.0f;
        this.shape = BubbleLegDirection.DEFAULT;
        setWillNotDraw(false);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.BUBBLE_RELATIVE_LAYOUT);

            try {
                setBubblePadding(typedArray.getDimensionPixelSize(2, this.bubblePadding));
                setTrangleHalfWidth(typedArray.getDimensionPixelSize(1, this.trangleHalfWidth));
                setCornerRadius(typedArray.getFloat(0, this.cornerRadius));
            } finally {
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
        setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        this.legCornerMarginPx = dpToPx(12.0f);
    }

    private final native void setLegCornerMarginPx(float px);

    private final native void setCornerRadius(float radius);

    public final native void setTrangleHalfWidth(int halfWidth);

    public final native int getBubblePadding();

    public final native int getTrangleHalfWidth();

    public final native int dpToPx(float dp);

    public final native void setBubbleLayoutChangeListener(BubbleLayoutChangeListener listener);

    @Override
    public final native void onDraw(Canvas canvas);

    @Override
    public final native void onConfigurationChanged(Configuration configuration);

    public final native void setBubblePadding(int padding);
}
