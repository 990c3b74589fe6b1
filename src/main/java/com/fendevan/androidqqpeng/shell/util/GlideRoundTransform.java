/*
 * Produces Glide bitmaps with rounded corners and an optional border. transform center-crops the
 * input to the requested size, paints the crop through a shader into a pooled bitmap as a rounded
 * rectangle, then strokes the border inside the edges. The pixel radius, color and border width
 * fixed in the constructor also build equals, hashCode and the disk cache key. Glide therefore
 * treats instances with the same values as one transformation and caches them apart from different
 * values.
 */
package com.fendevan.androidqqpeng.shell.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target size, rounds its corners and draws a
 * border around it. Radius and border width are given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * This string is the prefix of both the hash and the cache key, so keys from other
     * transformations cannot collide with these.
     */
    private static final String ID = "com.fendevan.androidqqpeng.shell.util.GlideRoundTransform";

    private final float radius;
    private final int borderColor;
    private final float borderWidth;

    public GlideRoundTransform(Context context, int radiusDp, String borderColor, int borderWidthDp) {
        // dp is converted to pixels once, rounded: 8 dp at density 3.0 gives (int)(24 + 0.5) = 24
        // px.
        this.radius = Util.dip2px(context, radiusDp);
        // Color.parseColor throws IllegalArgumentException on an unrecognised color string, so a
        // bad value fails here at construction.
        this.borderColor = Color.parseColor(borderColor);
        this.borderWidth = Util.dip2px(context, borderWidthDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output has the size of the center-cropped source, which is the requested outWidth by
        // outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a CLAMP shader, each source pixel is painted at its own position, so the rounded
        // rectangle acts as a mask over the crop.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A border width of zero skips the stroke entirely.
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so the rectangle is inset by half the width to
            // keep the whole border inside the bitmap. For example, 4 px insets 2 px on each side.
            float half = borderWidth / 2;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // The floats are compared exactly; they come from the same rounding of int dp values, so
        // equal inputs give equal fields.
        return radius == other.radius && borderColor == other.borderColor && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same string as the cache key, so instances that are equal
        // also hash alike.
        return (ID + radius + borderColor + borderWidth).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Any change to the radius, color or width changes these bytes, and with them Glide's disk
        // cache key.
        messageDigest.update((ID + radius + borderColor + borderWidth).getBytes(Charset.forName("UTF-8")));
    }
}
