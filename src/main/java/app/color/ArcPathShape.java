/*
 * Builds a corner outline as one straight segment whose length scales with width times
 * interpolatedProgress.
 */
package app.color;

import com.google.android.material.shape.CornerTreatment;

/**
 * A {@link PathShape} that draws an arc followed by a straight line.
 */
public class ArcPathShape extends CornerTreatment {
    @Override
    public void getCornerPath(com.google.android.material.shape.ShapePath shapePath, float angle, float interpolatedProgress,
                       float width) {
        shapePath.reset(0.0F, width * interpolatedProgress, 180.0F, 180.0F - angle);
        // sin(90 − angle) equals cos(angle). For example, angle 90, width 10 and progress 1 start
        // the path at (0, 10) and end it at (10, 0).
        float sin =
                (float) (Math.sin(Math.toRadians(angle)) * width * interpolatedProgress);
        float cos =
                (float) (Math.sin(Math.toRadians(90.0F - angle)) * width * interpolatedProgress);
        shapePath.lineTo(sin, cos);
    }
}
