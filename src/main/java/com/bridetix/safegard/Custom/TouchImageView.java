/*
 * An image view that the user can pinch to zoom, drawing its drawable through a single matrix. On
 * measure it fits and centers the drawable and records the fitted content size. The scale listener
 * changes currentScale and the matrix together, clamped between minScale and maxScale. After each
 * change, fixTrans pulls the translation back so the content stays within the view. Touches go to
 * an ImageTouchListener that is handed this view and can reach its public state.
 */
package com.bridetix.safegard.Custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.album.ImageTouchListener;

public class TouchImageView extends AppCompatImageView {
    public ScaleGestureDetector scaleDetector;
    public float currentScale = 1.0f;
    public float maxScale = 3.0f;
    public Matrix matrix;
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    public float minScale = 1.0f;
    public int viewWidth;
    public int viewHeight;
    /**
     * Compared against the new width and height in onMeasure to decide whether to refit; it holds
     * the height from the last refit and starts at 0.
     */
    public int lastSize;
    /**
     * Size of the fitted drawable at scale 1; fixTrans multiplies it by currentScale to get the
     * zoomed size.
     */
    public float contentWidth;
    public float contentHeight;
    public int mode = 0;
    /**
     * Scratch buffer for the matrix's nine values, reused on every fixTrans call.
     */
    public float[] matrixValues;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        // The drawable is placed only through this matrix, so the MATRIX scale type is needed for
        // later postScale and postTranslate calls to show on screen.
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * The matrix's x and y translations are clamped against the content size at the current
     * scale.
     */
    public void fixTrans() {
        matrix.getValues(matrixValues);
        float tx = matrixValues[Matrix.MTRANS_X];
        float ty = matrixValues[Matrix.MTRANS_Y];
        tx = getFixTrans(tx, viewWidth, contentWidth * currentScale);
        ty = getFixTrans(ty, viewHeight, contentHeight * currentScale);
        // A zero offset on both axes means the content is already in range, so the matrix is left
        // as it is.
        if (tx != 0 || ty != 0) {
            matrix.postTranslate(tx, ty);
        }
    }

    // Offset that moves the content back inside the view along one axis.
    public float getFixTrans(float tx, float size, float contentSize) {
        float x = 0;
        float minTrans = size - contentSize;
        float maxTrans = 0;
        // When the content is larger than the view, tx may run from size minus content up to 0;
        // when it fits, tx may run from 0 up to the spare room. Example: size 100 and content 200
        // give the range -100..0, so tx 20 returns -20 and tx -150 returns 50. Size 100 and
        // content 60 give 0..40, so tx 50 returns -10.
        if (contentSize <= size) {
            maxTrans = minTrans;
            minTrans = 0;
        }
        if (tx < minTrans) {
            x = -tx + minTrans;
        } else if (tx > maxTrans) {
            x = -tx + maxTrans;
        }
        return x;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Refitting needs a nonzero width and height; the first measure with a real size passes
        // because lastSize starts at 0.
        if ((lastSize != viewWidth || lastSize != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            lastSize = viewHeight;

            // Fit and center the drawable while it is not zoomed
            if (currentScale == 1.0f) {
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                    return;
                }

                float width = drawable.getIntrinsicWidth();
                float height = drawable.getIntrinsicHeight();

                float scaleHeight = (float) viewHeight / height;
                float scaleWidth = (float) viewWidth / width;

                // The smaller ratio makes the whole drawable fit. Example: a 200x100 drawable in a
                // 400x400 view gives ratios 2 and 4, so scale is 2. The spare height of 200 splits
                // into 100 above and 100 below, giving contentWidth 400 and contentHeight 200.
                float scale = Math.min(scaleWidth, scaleHeight);
                matrix.setScale(scale, scale);

                float redundantY = viewHeight - (scale * height);
                float redundantX = viewWidth - (scale * width);

                redundantY /= (float) 2;
                redundantX /= (float) 2;

                matrix.postTranslate(redundantX, redundantY);

                contentWidth = viewWidth - (2 * redundantX);
                contentHeight = viewHeight - (2 * redundantY);
                setImageMatrix(matrix);

            }
            fixTrans();

        }

    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale calls for this gesture.
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            // Example: currentScale 2.5 with factor 1.5 would give 3.75, so it is held at 3 and
            // the matrix factor becomes 3 / 2.5 = 1.2. This keeps the matrix and currentScale in
            // step.
            currentScale *= scaleFactor;
            if (currentScale > maxScale) {
                currentScale = maxScale;
                scaleFactor = maxScale / origScale;
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                if (currentScale < minScale) {
                    currentScale = minScale;
                    // As above, the matrix lands exactly on minScale.
                    scaleFactor = minScale / origScale;
                }
                // Scaling is about the fingers' focus only when the zoomed content fits the width
                // but overflows the height; otherwise it is about the view's center.
                if (contentWidth * currentScale <= viewWidth && contentHeight * currentScale > viewHeight) {
                    matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                } else {
                    matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
                }
            }
            // Scaling moves the content, so the translation is clamped again after every step.
            fixTrans();
            return true;
        }
    }
}
