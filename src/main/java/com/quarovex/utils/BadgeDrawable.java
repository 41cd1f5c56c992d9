/*
 * Draws a small red badge with a white bold count, sized from whatever bounds it is given. setText
 * swaps the text and asks for a redraw. draw works out the circle and centres the text on each
 * pass. Alpha and the colour filter are applied to both paints together so circle and text always
 * match.
 */
package com.quarovex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A count in a red circle at the top right of its bounds (a layer over a menu icon). Nothing is
 * drawn for an empty text or "0".
 */
public class BadgeDrawable extends Drawable {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";

    public BadgeDrawable(Context context) {
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null is stored as empty so draw can call isEmpty without a null check.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (text.isEmpty() || text.equals("0")) return;
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side plus 2 px: for 48x48 bounds it is 14, so the
        // centre sits at (right-14, top+14) and the circle touches the top and right edges.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f + 2;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // drawText places the baseline, so half the measured text height is added to centre the
        // glyphs vertically on the circle.
        canvas.drawText(text, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything around the circle stays undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
