/*
 * Draws a rectangular stroke inside the view's bounds, either a diagonal gradient over two or more
 * colours or one solid colour. Each setter stores its colours and calls invalidate, so onDraw
 * picks the mode on the next frame.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A border drawn around a cell: in a gradient of the given colours, or in one colour (0: none). */
public class GradientBorderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;
    private int color;

    public GradientBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp, converted to pixels by the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setColor(int color) {
        // Clearing the array lets onDraw fall back to the single colour.
        this.colors = null;
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors != null && colors.length >= 2) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            // A one-element array is drawn solid, because the gradient branch needs at least two
            // colours.
            paint.setColor(colors != null && colors.length == 1 ? colors[0] : color);
            if (paint.getColor() == Color.TRANSPARENT) return;
        }
        // A stroke is centred on its path, so the rectangle is inset by half its width. At density
        // 2 the stroke is 6px and the inset 3px, which keeps the whole border inside the view.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
