/*
 * Holds the path, paints and gradient colours for drawing a shadow. setBaseColor derives three
 * shades of one colour with falling alpha and gives colorPaint the strongest one. The constructor
 * starts from black and a fully transparent shadowPaint. The static colour and stop arrays are
 * shared by every instance.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPaints {

	public final Path path = new Path();

	public int startColor, midColor, endColor;
	public final Paint colorPaint;
	public final Paint blurPaint, edgePaint;
	public Paint shadowPaint;

	public ShadowPaints() {
		shadowPaint = new Paint();
		colorPaint = new Paint();
		setBaseColor(0xff000000);
		shadowPaint.setColor(0x00000000);
		blurPaint = new Paint(Paint.DITHER_FLAG);
		blurPaint.setStyle(Paint.Style.FILL);
		edgePaint = new Paint(blurPaint);
	}

	public void setBaseColor(int color) {
		// Only the RGB part of the input is kept. For black, start is 0x44000000, mid is
		// 0x14000000 and end is 0x00000000.
		startColor = ColorUtils.setAlphaComponent(color, 0x44);
		midColor = ColorUtils.setAlphaComponent(color, 0x14);
		endColor = ColorUtils.setAlphaComponent(color, 0);
		colorPaint.setColor(startColor);
	}

	public static final int[] threeColors = new int[3];
	public static final float[] threeStops = new float[] { 0, .5f, 1 };

	public static final int[] fourColors = new int[4];
	/**
	 * The first two stops are both 0, so the first two of four colours sit at the same position,
	 * making a hard step at the start of the gradient.
	 */
	public static final float[] fourStops = new float[] { 0, 0, .5f, 1 };

}
