/*
 * Gathers stateless helpers: conversions from CIE lightness and sRGB channels toward XYZ-based
 * values, precondition and null checks that throw on failure and otherwise return their input, and
 * arrays of attribute IDs. The same class also implements several callback roles: a parser of
 * scaled points from JSON, a Glide byte-buffer encoder, a Gson map constructor, a task success
 * listener and an overlay controller. Two of these methods, destroy and addListener, are empty. No
 * instance fields exist, so one object can fill all roles at once.
 */
package app.color;

import android.graphics.Color;
import android.util.Log;

import com.bridetix.safegard.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

import com.airbnb.lottie.value.ScaleXY;
import a9.ValueReader;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import com.google.gson.internal.ObjectConstructor;
import ads.overlay.Attachable;
import ads.overlay.DefaultViewHolder;
import ads.overlay.JsonParseException;
import ads.overlay.OverlayController;
import ads.overlay.ViewHolder;
import x2.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Color math helpers, precondition checks and assorted callback implementations.
 */
public class ColorUtils implements ValueReader, OnSuccessListener, Encoder, OverlayController, ObjectConstructor, ValueParser {
    public static final float[][] xyzToLms =
            new float[][] {
                    {0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {
                    -0.002079f, 0.048952f, 0.953127f
            }
            };

    public static final float[][] lmsToXyz =
            new float[][] {
                    {1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {
                    -0.0158415f, -0.03412294f, 1.0499644f
            }
            };

    /**
     * Reference white on the 0–100 scale that androidx XYZToColor expects. labToArgb multiplies
     * each normalized component by the matching entry.
     */
    public static final float[] whitePointD65 = new float[] {95.047f, 100.0f, 108.883f};

    /**
     * The middle row gives luminance Y from linear R, G, B. Its entries sum to 1, so equal inputs
     * map to the same Y.
     */
    public static final float[][] rgbToXyz =
            new float[][] {
                    {0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {
                    0.01932141f, 0.11916382f, 0.9503448f
            }
            };

    /**
     * Converts an L* lightness alone, with a and b taken as zero, into a neutral gray. Values
     * below 1 return black and values above 99 return white.
     */
    public static int labToArgb(float positionLpx) {
        if (positionLpx < 1) {
            return Color.BLACK;
        } else if (positionLpx > 99) {
            return Color.WHITE;
        }
        // Because a and b are zero, fx and fz equal fy, which is why x and z reuse it. For
        // example, L* 50 gives fy 0.569 and fy³ 0.184, so Y ≈ 18.4, X ≈ 17.5 and Z ≈ 20.1.
        float pLayoutPx = (positionLpx + 16f) / 116f;
        // L* > 8 is the same cut as fy³ > 0.008856 used below, and (116·fy − 16)/903.3 reduces to
        // L/903.3, so all three components take matching branches.
        float pXPx = (positionLpx > 8f) ? pLayoutPx * pLayoutPx * pLayoutPx : positionLpx / 903.2963f;
        float x =
                whitePointD65[0] * ((pLayoutPx * pLayoutPx * pLayoutPx > 0.008856452f)
                        ? pLayoutPx * pLayoutPx * pLayoutPx
                        : ((116f * pLayoutPx) - 16f) / 903.2963f);
        float y = whitePointD65[1] * pXPx;
        float z =
                whitePointD65[2] * ((pLayoutPx * pLayoutPx * pLayoutPx > 0.008856452f)
                        ? pLayoutPx * pLayoutPx * pLayoutPx
                        : ((116f * pLayoutPx) - 16f) / 903.2963f);
        return androidx.core.graphics.ColorUtils.XYZToColor(x, y, z);
    }

    /**
     * Undoes sRGB gamma for a 0–255 channel and scales the result to 0–100. For example, 128 gives
     * 0.502, then ((0.502 + 0.055)/1.055)^2.4 ≈ 0.216, returned as 21.6; 0 gives 0 and 255 gives
     * 100.
     */
    public static float srgbChannelToLinearPercent(int channel) {
        float channelPct = channel / 255f;
        return 100f
                * ((channelPct <= 0.04045f) ? channelPct / 12.92f : (float) Math.pow((channelPct + 0.055f) / 1.055f, 2.4f));
    }

    /**
     * Applies the same L*-to-Y inverse as y in labToArgb, as a percentage. L* 50 gives about 18.4,
     * and L* 100 gives 100.
     */
    public static float labLightnessToYPercent(float lightness) {
        return 100f * ((lightness > 8f) ? (float) Math.pow((lightness + 16.0) / 116.0, 3.0) : lightness / 903.2963f);
    }

    /**
     * When an attribute array is passed to obtainStyledAttributes, each entry's position is the
     * index used to read it back. Inserting or reordering entries therefore shifts every later
     * index.
     */
    public static final int[] fabPlusIconAttrs = {R.attr.fab_plusIconColor};

    public static final int[] fabAttrs =
            {
                    android.R.attr.icon, android.R.attr.enabled, android.R.attr.color, R.attr.activatedColor,
                    com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode,
                    com.karumi.dexter.R.attr.borderWidth, R.attr.disabledColor,
                    com.karumi.dexter.R.attr.elevation, R.attr.ensureMinTouchTargetSize,
                    com.karumi.dexter.R.attr.fabCustomSize, com.karumi.dexter.R.attr.fabSize,
                    R.attr.fab_colorDisabled, R.attr.fab_colorNormal, R.attr.fab_colorPressed, R.attr.fab_icon,
                    R.attr.fab_size, R.attr.fab_stroke_visible, R.attr.fab_title,
                    com.karumi.dexter.R.attr.hideMotionSpec,
                    com.karumi.dexter.R.attr.hoveredFocusedTranslationZ, com.karumi.dexter.R.attr.maxImageSize,
                    R.attr.pressedColor,
                    com.karumi.dexter.R.attr.pressedTranslationZ, com.karumi.dexter.R.attr.rippleColor,
                    R.attr.shapeAppearance,
                    R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.showMotionSpec, R.attr.size,
                    com.karumi.dexter.R.attr.useCompatPadding,
                    R.attr.visibilityAnimationDuration
            };

    public static final int[] fabAddButtonAttrs =
            {
                    R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed, R.attr.fab_addButtonPlusIconColor,
                    R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible, R.attr.fab_expandDirection,
                    R.attr.fab_labelStyle, R.attr.fab_labelsPosition
            };

    public static final int[] switchButtonAttrs =
            {
                    R.attr.sb_background, R.attr.sb_border_width, R.attr.sb_button_color, R.attr.sb_checked,
                    R.attr.sb_checked_color, R.attr.sb_checkline_color, R.attr.sb_checkline_width, R.attr
                    .sb_effect_duration, R.attr.sb_enable_effect, R.attr.sb_shadow_color, R.attr.sb_shadow_effect,
                    R.attr.sb_shadow_offset, R.attr.sb_shadow_radius, R.attr.sb_show_indicator, R.attr
                    .sb_uncheck_color, R.attr.sb_uncheckcircle_color, R.attr.sb_uncheckcircle_radius, R.attr
                    .sb_uncheckcircle_width
            };

    /**
     * Because the class holds no fields, this single instance can serve every interface role.
     */
    public static final ColorUtils instance = new ColorUtils();

    public ColorUtils() {
    }

    public ColorUtils(Object unused) {
    }

    /**
     * Reads two numbers as x and y percentages and scales them. For example, [50, 200] with scale
     * 2 yields ScaleXY(1.0, 4.0).
     */
    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        // The point may come wrapped in an array.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }

        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Values after x and y are skipped so that endArray meets the array's closing bracket.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }

        return new ScaleXY((x / 100) * scale, (y / 100) * scale);
    }

    /**
     * Zero passes, and the value is returned so the check can wrap an expression inline.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void checkStateWithMessage(boolean b, String message) {
        if (!b) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Despite the parameter name, this tests a single element; the index only labels the exception
     * message.
     */
    public static Object checkElementNotNull(Object array, int index) {
        if (array == null) {
            throw new NullPointerException("at index " + index);
        }
        return array;
    }

    /**
     * Checks indices 0 to length − 1 only, and a length above array.length throws
     * ArrayIndexOutOfBoundsException. The same array is returned.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            checkElementNotNull(array[i], i);
        }
        return array;
    }

    /**
     * A null message becomes the text "null" through String.valueOf.
     */
    public static Object checkNotNullWithMessage(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Anything but a ByteBuffer throws ClassCastException here, and nothing catches it.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean success = false;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            // A write failure returns false and is logged only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return success;
    }

    @Override
    public void onSuccess(Object aVoid) {
        // The result is ignored and only a log line is written.
        Log.d("Data", "onSuccess: ====> Successfull Deleted");
    }

    @Override
    public void dismissDialog(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
    }

    public void addStartPoint(float x, float y, float curveRadius, com.google.android.material.shape.ShapePath pathShapePathAdapter) {
        // Only x is used: the path gets a line to (x, 0), while y and curveRadius have no effect.
        pathShapePathAdapter.lineTo(x, 0.0F);
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object construct() {
        // Each call returns a new empty map. ConcurrentHashMap rejects null keys and values, so
        // putting a null throws NullPointerException.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void addListener(Attachable listener) {

    }

    @Override
    public ViewHolder createView(int contentType, int position) {
        // contentType and position are ignored, and every call returns a new holder.
        return new DefaultViewHolder();
    }
}
