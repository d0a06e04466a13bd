/*
 * Image view that clips its drawable to a circle, a rounded rectangle or a plain rectangle, with
 * an optional stroked border. The constructor reads shape, border and corner attributes, then init
 * builds the reused Path, RectF, Matrix and paints. onMeasure squares the view and sets radius for
 * circles, while onSizeChanged insets rectF by half the border for the other shapes. Each onDraw
 * turns the current drawable into a center-cropped BitmapShader, fills the shape with it, then
 * strokes the border when borderWidth is positive.
 */
package com.chat.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chat.base.R;

public class BaseRoundImageView extends AppCompatImageView {
    /**
     * Shape codes matched against the type attribute; onDraw treats any code other than circle or
     * round as square.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_SQUARE = 2;

    public int borderColor;
    public float borderWidth;
    public float cornerRadius;
    public float leftTopCornerRadius;
    public float leftBottomCornerRadius;
    public float rightTopCornerRadius;
    public float rightBottomCornerRadius;
    /**
     * Set only in onMeasure for circles: half the square side minus half the border, so the
     * centered stroke stays inside the view.
     */
    public float radius;
    public int size;
    public Path path;
    public RectF rectF;
    public int shapeType;
    public Matrix shaderMatrix;
    public BitmapShader bitmapShader;
    public Paint fillPaint;
    public Paint borderPaint;

    public boolean useUnitDip = true; // corner/border 중 단위 설정여부

    public BaseRoundImageView(
            Context context
    ) {

        this(context, null);
    }

    //corner/border 단위 설정여부에 따라 처리
    public final int dpToPx(int dp) {
        if (!useUnitDip) return dp; // 처리하지 않고 그냥 숫자로 사용

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public BaseRoundImageView(
            Context context, AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    public BaseRoundImageView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // getDimension returns attribute values already in pixels; only the fallback corner radius
        // goes through dpToPx. Per-corner radii default to 0, which updatePath reads as "use
        // cornerRadius for every corner".
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        shapeType = typedArray.getInt(R.styleable.RoundImageView_type, TYPE_SQUARE);
        borderColor = typedArray.getColor(R.styleable.RoundImageView_border_color, 0xFFFFFFFF);
        borderWidth = typedArray.getDimension(R.styleable.RoundImageView_border_width, 0);
        cornerRadius = typedArray.getDimension(R.styleable.RoundImageView_corner_radius, dpToPx(10));
        leftTopCornerRadius = typedArray.getDimension(R.styleable.RoundImageView_leftTop_corner_radius, 0);
        leftBottomCornerRadius = typedArray.getDimension(R.styleable.RoundImageView_leftBottom_corner_radius, 0);
        rightTopCornerRadius = typedArray.getDimension(R.styleable.RoundImageView_rightTop_corner_radius, 0);
        rightBottomCornerRadius = typedArray.getDimension(R.styleable.RoundImageView_rightBottom_corner_radius, 0);
        typedArray.recycle();
        // init must run here because onSizeChanged and onDraw use path, rectF and the paints it
        // creates.
        init();
    }

    /**
     * Create a bitmap from a drawable.
     */
    public final Bitmap toBitmap(
            Drawable drawable
    ) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        Bitmap bitmap = null;
        // Drawables without an intrinsic size render at the view's size, at least 1 px, so
        // createBitmap never gets a zero dimension.
        int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
        }catch ( OutOfMemoryError ignored){
        }
        // If createBitmap runs out of memory, bitmap stays null and updateShader returns without
        // changing the fill shader.
        return bitmap;
    }

    /**
     * Update rectangle's corner path.
     */
    public final void updatePath() {
        path.reset();
        // All four per-corner radii at zero means cornerRadius rounds every corner; once any one
        // is non-zero, each corner uses its own value and a zero there gives a sharp corner.
        if (leftTopCornerRadius == 0 && leftBottomCornerRadius == 0 && rightTopCornerRadius == 0 && rightBottomCornerRadius == 0) {
            path.addRoundRect(rectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        } else {
            // Radii go clockwise from the top-left as x/y pairs: top-left, top-right,
            // bottom-right, bottom-left.
            path.addRoundRect(rectF, new float[]{
                    leftTopCornerRadius, leftTopCornerRadius,
                    rightTopCornerRadius, rightTopCornerRadius,
                    rightBottomCornerRadius, rightBottomCornerRadius,
                    leftBottomCornerRadius, leftBottomCornerRadius}, Path.Direction.CW);
        }
    }

    /**
     * Update shader and matrix.
     */
    @SuppressLint("WrongConstant")
    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1f;
        // setTranslate resets the reused matrix, dropping the previous draw's scale before
        // preScale applies the new one.
        shaderMatrix.setTranslate(0, 0);
        if (shapeType == TYPE_CIRCLE) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Circle: center-crop into a size x size square by scaling the shorter bitmap side
                // to size. Example: bitmap 200x100 with size 50 gives scale 0.5, a 100x50 image,
                // and a shift of dx 25, dy 0.
                int bitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = size * 1.0f / bitmapSize;
                float dx = (bitmap.getWidth() * scale - size) / 2f;
                float dy = (bitmap.getHeight() * scale - size) / 2f;
                shaderMatrix.setTranslate(-dx, -dy);
            }
        } else if (shapeType == TYPE_ROUND || shapeType == TYPE_SQUARE) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Round or square: the larger of the two fit scales makes the bitmap cover the
                // whole view. Example: view 100x50, bitmap 200x200 gives scale max(0.5, 0.25) =
                // 0.5, a 100x100 image, and dy 25 trimmed from top and bottom.
                float scaleX = getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleX, scaleY);
                float dx = (bitmap.getWidth() * scale - getWidth()) / 2f;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2f;
                shaderMatrix.setTranslate(-dx, -dy);
            }
        }
        // preScale puts the scale before the translation, so bitmap points are scaled first and
        // then shifted by the negative centering offsets.
        shaderMatrix.preScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        fillPaint.setShader(bitmapShader);
    }

    /**
     * Update border attribute.
     */
    public final void updatePaint() {
        // Only init calls this, so later changes to borderColor or borderWidth reach the paint
        // only if this runs again.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    // Initialize data.
    public final void init() {
        path = new Path();
        rectF = new RectF();
        shaderMatrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        updatePaint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // The shader is rebuilt on every draw from the current drawable and view size.
        updateShader();
        if (shapeType == TYPE_ROUND) {
            updatePath();
            canvas.drawPath(path, fillPaint);
            if (borderWidth > 0) {
                canvas.drawPath(path, borderPaint);
            }
        } else if (shapeType == TYPE_CIRCLE) {
            // The center is radius plus half the border, and the stroke is centered on the radius
            // so its outer edge reaches the view edge. Example: size 100, border 4 gives radius 48
            // and center 50.
            canvas.drawCircle(radius + borderWidth / 2f, radius + borderWidth / 2f, radius, fillPaint);
            if (borderWidth > 0) {
                canvas.drawCircle(radius + borderWidth / 2f, radius + borderWidth / 2f, radius, borderPaint);
            }
        } else {
            canvas.drawRect(rectF, fillPaint);
            if (borderWidth > 0) {
                canvas.drawRect(rectF, borderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is forced square from the smaller spec size; size / 2 is integer division, so
        // an odd side drops half a pixel.
        if (shapeType == TYPE_CIRCLE) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            size = Math.min(width, height);
            radius = size / 2 - borderWidth / 2f;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == TYPE_ROUND || shapeType == TYPE_SQUARE) {
            // Strokes are drawn centered on the outline, so insetting by half the border keeps the
            // whole border inside the view.
            rectF.set(borderWidth / 2f, borderWidth / 2f, w - borderWidth / 2f, h - borderWidth / 2f);
        }
    }

    /**
     * Affects later dpToPx calls only; the default corner radius was already converted in the
     * constructor.
     */
    public void setUseUnitDip(boolean useUnitDip) {
        this.useUnitDip = useUnitDip;
    }
}
