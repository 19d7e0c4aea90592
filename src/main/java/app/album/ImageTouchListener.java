/*
 * Handles panning and tap detection for a TouchImageView by reading and changing the view's own
 * public state: its scale detector, startPoint, lastPoint, mode, matrix and size fields. Each
 * event first goes to the scale detector. A down sets mode 1, each move shifts the matrix by the
 * offset since the previous event, and an up clears the mode and fires a click if the finger
 * barely moved. After every event the matrix is reapplied and the view redrawn.
 */
package app.album;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.bridetix.safegard.Custom.TouchImageView;

public class ImageTouchListener implements View.OnTouchListener {

    public final TouchImageView imageView;

    public ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event, single-finger ones included, before the pan logic
        // below runs.
        imageView.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageView.startPoint.set(curr);
                // lastPoint keeps the down position for the whole gesture, while startPoint moves
                // forward on each move. The tap test on up compares against lastPoint.
                imageView.lastPoint.set(imageView.startPoint);
                // 1 = dragging
                imageView.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (imageView.mode == 1) {
                    // This delta is measured from the previous move, not from the down point,
                    // because startPoint is reset after each translate.
                    float deltaX = curr.x - imageView.startPoint.x;
                    float deltaY = curr.y - imageView.startPoint.y;
                    // no panning along an axis where the scaled content fits in the view
                    float fixTransX = imageView.contentWidth * imageView.currentScale <= imageView.viewWidth ? 0.0F : deltaX;
                    float fixTransY = imageView.contentHeight * imageView.currentScale <= imageView.viewHeight ? 0.0F : deltaY;
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTrans();
                    imageView.startPoint.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                imageView.mode = 0;
                // With a down at (100,100) and an up at (102,101), the diffs are 2 and 1, both
                // under 3, so performClick runs. An up at (103,100) does not. The int cast
                // truncates, so 2.9 counts as 2.
                int xDiff = (int) Math.abs(curr.x - imageView.lastPoint.x);
                int yDiff = (int) Math.abs(curr.y - imageView.lastPoint.y);
                if (xDiff < 3 && yDiff < 3)
                    imageView.performClick();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of several fingers lifts, the mode drops to 0, so the remaining finger
                // does not pan until a new down.
                imageView.mode = 0;
                break;
        }

        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        // Returning true consumes every event, so this listener keeps receiving the rest of each
        // gesture.
        return true;
    }
}
