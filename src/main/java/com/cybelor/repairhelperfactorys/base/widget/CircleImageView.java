/*
 * Draws its drawable as a circle centered in the view, optionally surrounded by one or two rings
 * whose width and colors come from XML attributes. onDraw copies the bitmap and picks a radius
 * that leaves room for the rings. It draws the rings directly on the canvas, then passes the copy
 * to toCircleBitmap, which crops, scales and masks it. The result is drawn at the center. Ring
 * sizes and the image position all use the view size cached on the first draw.
 */
package com.cybelor.repairhelperfactorys.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cybelor.repairhelperfactorys.R;

/**
 * 圆形的图片
 * 
 *
 */
public class CircleImageView extends ImageView {
    private Context context;
    /** 边框宽度 */
    private int borderWidth = 0;
    /**
     * Marks a color attribute left unset; setCustomAttributes uses it as the default.
     */
    private int unsetColor = -1;
    private int outerBorderColor = 0;
    private int innerBorderColor = 0;
    /**
     * Filled on the first draw and not updated afterwards.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public CircleImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleImageView(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        setCustomAttributes(attribute);
    }

    public CircleImageView(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
        this.context = context;
        setCustomAttributes(attribute);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);
        // Indexes 0 to 2 must follow the order of R.styleable.circleimageview: width, outer color,
        // inner color.
        borderWidth = a.getDimensionPixelSize(0, 0);
        outerBorderColor = a.getColor(1, unsetColor);
        innerBorderColor = a.getColor(2, unsetColor);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only drawables that are not nine-patch are drawn, and a view with zero width or height
        // draws nothing.
        if (drawable != null && !(drawable instanceof NinePatchDrawable)) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            measure(0, 0);
            if (drawable.getClass() == NinePatchDrawable.class) {
                return;
            }
            // The drawable is treated as a BitmapDrawable. The mutable ARGB_8888 copy is what gets
            // recycled later, leaving the drawable's own bitmap untouched.
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            Bitmap old = b.copy(Bitmap.Config.ARGB_8888, true);
            int radiusWidth = 0;
            if (viewWidth == 0) {
                viewWidth = getWidth();
            }
            if (viewHeight == 0) {
                viewHeight = getHeight();
            }

            // With both colors, two rings must fit inside the shorter side. For a 100x120 view
            // with borderWidth 4, the radius is 50-8=42. The inner ring is stroked at 44, covering
            // 42 to 46, and the outer at 48, covering 46 to 50.
            if (innerBorderColor != unsetColor && outerBorderColor != unsetColor) {
                final int shortWidth = viewWidth < viewHeight ? viewWidth : viewHeight;
                radiusWidth = shortWidth / 2 - 2 * borderWidth;
                drawBorder(canvas, radiusWidth + borderWidth / 2, innerBorderColor);
                drawBorder(canvas, radiusWidth + borderWidth / 2 + borderWidth, outerBorderColor);

            } else if (innerBorderColor != unsetColor && outerBorderColor == unsetColor) {
                final int shortWidth = viewWidth < viewHeight ? viewWidth : viewHeight;
                radiusWidth = shortWidth / 2 - borderWidth;
                drawBorder(canvas, radiusWidth + borderWidth / 2, innerBorderColor);
            } else if (innerBorderColor == unsetColor && outerBorderColor != unsetColor) {
                final int shortWidth = viewWidth < viewHeight ? viewWidth : viewHeight;
                radiusWidth = shortWidth / 2 - borderWidth;
                drawBorder(canvas, radiusWidth + borderWidth / 2, outerBorderColor);
            } else {
                // With no border, the image fills the shorter side.
                final int shortWidth = viewWidth < viewHeight ? viewWidth : viewHeight;
                radiusWidth = shortWidth / 2;
            }

            Bitmap b2 = toCircleBitmap(old, radiusWidth);
            // These offsets center the image; with radius 42 in a 100x120 view, it is drawn at (8,
            // 18).
            canvas.drawBitmap(b2, viewWidth / 2 - radiusWidth, viewHeight / 2 - radiusWidth, null);

        }
    }

    /**
     * Turns a bitmap into a circle with a diameter of 2*pixels. It crops the center square, scales
     * it to that diameter, and draws a filled circle. It then draws the bitmap with SRC_IN, so
     * only pixels inside the circle remain. The passed bitmap is recycled, so callers must not use
     * it afterwards.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap, int pixels) {
        final int radiusWidth = 2 * pixels;
        Bitmap b = bitmap;
        int w = b.getWidth();
        int h = b.getHeight();
        // 先裁成正方形, 再缩放到直径大小
        if (h > w) {
            b = Bitmap.createBitmap(b, 0, (h - w) / 2, w, w);
        } else if (h < w) {
            b = Bitmap.createBitmap(b, (w - h) / 2, 0, h, h);
        }
        Bitmap cropped = b;
        if (b.getWidth() != radiusWidth || b.getHeight() != radiusWidth) {
            b = Bitmap.createScaledBitmap(b, radiusWidth, radiusWidth, true);
        }
        Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts from a fully transparent canvas, so the area outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);
        bitmap.recycle();
        cropped.recycle();
        b.recycle();
        return output;
    }

    /**
     * 画边框
     * 
     * @param canvas 画布
     * @param w 半径
     * @param color 颜色
     */
    private void drawBorder(Canvas canvas, int w, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on radius w, so the ring covers from w minus half of borderWidth
        // to w plus half.
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, w, paint);
    }
}
