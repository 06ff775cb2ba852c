/*
 * Central table of chart styling, exposed as public constants: tooltip format strings, fonts,
 * single colors and paint arrays. Static blocks build the pie, bar and reverse bar paint arrays
 * from the two-color rows of GRADIENT_SERIES, one paint per row, so all three have the same length
 * and index i in each uses the same color pair. Static fields are initialized in textual order,
 * which is why GRADIENT_SERIES sits above the blocks that read it.
 */
package com.talbero.framework.presentation.charting;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Stroke;
import java.awt.geom.Point2D;

public final class StandardChartThemeHelper {

    public static final String SIMPLE_PIE_CHART_TOOLTIP_FORMAT = "{0} = {1}";
    public static final String SIMPLE_STACK_CHART_TOOLTIP_FORMAT = "{0} = {2}";
    public static final String SIMPLE_BULLET_CHART_TOOLTIP_FORMAT = "{0} = {2}";
    public static final String SIMPLE_SCATTER_PLOT_CHART_TOOLTIP_FORMAT = "{0}: {1}";
    public static final String SIMPLE_SPARKLINE_CHART_TOOLTIP_FORMAT = "{1}: {2}";

    /**
     * Private and empty, so the class is used only through its static members.
     */
    private StandardChartThemeHelper() {
    }

    public static final Font GADGET_TITLE_FONT = new Font("Arial", Font.BOLD, 18);
    public static final Font EXTRA_LARGE_FONT = new Font("Arial", Font.BOLD, 16);
    public static final Font LARGE_FONT = new Font("Arial", Font.BOLD, 14);
    public static final Font REGULAR_FONT = new Font("Arial", Font.PLAIN, 12);
    public static final Font SMALL_FONT = new Font("Arial", Font.PLAIN, 10);
    public static final Font BOLD_REGULAR_FONT = new Font("Arial", Font.BOLD, 12);
    /**
     * Same Font object as EXTRA_LARGE_FONT, bold 16 point, not a copy.
     */
    public static final Font CHART_TITLE_FONT = EXTRA_LARGE_FONT;
    public static final Font NO_DATA_MESSAGE_FONT = new Font("Arial Black", Font.PLAIN, 25);
    public static final Font ALT_NO_DATA_MESSAGE_FONT = new Font("Arial", Font.BOLD, 28);

    /**
     * Each array is final but its elements are not, so writing an element changes the palette for
     * every reader.
     */
    public static final Paint[] PIE_CHART_COLORS;

    public static final Paint[] BAR_CHART_COLORS;

    public static final Paint[] REVERSE_BAR_CHART_COLORS;

    public static final Paint[] LINE_CHART_COLORS;

    public static final Paint[] BULLET_CHART_COLORS;

    public static final Paint[] BULLET_CHART_INDICATOR_COLORS;

    public static final Paint[] GAUGE_CHART_COLORS;

    public static final Paint[] SCATTER_PLOT_CHART_COLORS;

    public static final Stroke GAUGE_COLOR_SCALE_RANGE_STROKE = new BasicStroke(7f);

    public static final Color GRID_BAND_COLOR = Color.decode("0xF1F0F0");
    public static final Color PLOT_OUTLINE_COLOR = Color.decode("0xCFCFCF");
    /**
     * Alpha 0 makes this white fully transparent.
     */
    public static final Color TRANSLUCENT_COLOR = new Color(255, 255, 255, 0);
    public static final Color NO_DATA_MESSAGE_COLOR = Color.decode("0xCFCFCF");
    public static final Color ALT_NO_DATA_MESSAGE_COLOR = Color.WHITE;
    /**
     * Reuses the grid band's red, green and blue with alpha 192 out of 255, roughly 75 percent
     * opaque.
     */
    public static final Color TARGET_RANGE_COLOR = new Color(GRID_BAND_COLOR.getRed(), GRID_BAND_COLOR.getGreen(), GRID_BAND_COLOR.getBlue(), 192);

    public static final Color GADGET_BORDER_COLOR = Color.decode("0x808282");
    public static final Color GADGET_BORDER_FILL_COLOR_LOW = Color.decode("0xFBFBFC");
    public static final Color GADGET_BORDER_FILL_COLOR_HIGH = Color.decode("0xDBE0E9");

    public static final Color GAUGE_CHART_BORDER_COLOR = Color.decode("0x7A7A7A");
    public static final Color GAUGE_CHART_BORDER_FILL_COLOR = Color.decode("0xA0A09F");
    public static final Paint GAUGE_CHART_BACKGROUND_COLOR = new GradientPaint(0, 0, Color.WHITE, 0, 0, Color.decode("0xB9BBBD"));
    public static final Color GAUGE_NEEDLE_COLOR = Color.decode("0x433C3B");

    public static final Color SCATTER_PLOT_CHART_BACKGROUND_COLOR = Color.decode("0xF1F0F0");

    private static final Point2D CENTER = new Point2D.Float(0.0f, 0.0f);
    private static final float RADIUS = 1.0f;
    /**
     * Gradient stops for the radial pie paints: the first color fills from the center out to 0.2
     * of the radius, then blends into the second color at the full radius; RadialGradientPaint
     * needs these fractions increasing and as many as the colors.
     */
    private static final float[] DIST = {0.2f, 1.0f};

    /**
     * Each row is a pair of colors read by index 0 and 1 in the static blocks; adding a row
     * lengthens the pie, bar and reverse bar arrays by one.
     */
    private static final Color[][] GRADIENT_SERIES = new Color[][]{
            {Color.decode("0xBBDDF7"), Color.decode("0x7D98AC")},
            {Color.decode("0xF8D979"), Color.decode("0xAB8617")},
            {Color.decode("0xADC860"), Color.decode("0x547106")},
            {Color.decode("0xE79898"), Color.decode("0x8C2E2E")},
            {Color.decode("0xC9BAD9"), Color.decode("0x9168BE")},
            {Color.decode("0x5DAFD8"), Color.decode("0x267FAB")},
            {Color.decode("0xF5AD80"), Color.decode("0xC47340")},
            {Color.decode("0xD0CB6D"), Color.decode("0xADA62C")},
            {Color.decode("0x6EBDE4"), Color.decode("0x106A98")},
            {Color.decode("0xC77477"), Color.decode("0x993D3D")},
            {Color.decode("0xAF7F9D"), Color.decode("0x623362")},
            {Color.decode("0xA2BB87"), Color.decode("0x486428")}
    };

    static {
        PIE_CHART_COLORS = new Paint[GRADIENT_SERIES.length];

        for (int i = 0; i < GRADIENT_SERIES.length; i++) {
            // One RadialGradientPaint per row, centered at the origin with radius 1.
            PIE_CHART_COLORS[i] = new RadialGradientPaint(CENTER, RADIUS, DIST, new Color[]{GRADIENT_SERIES[i][0], GRADIENT_SERIES[i][1]});
        }
    }

    static {
        BAR_CHART_COLORS = new Paint[GRADIENT_SERIES.length];

        for (int i = 0; i < GRADIENT_SERIES.length; i++) {
            BAR_CHART_COLORS[i] = new GradientPaint(0f, 0f, GRADIENT_SERIES[i][0], 0f, 0f, GRADIENT_SERIES[i][1]);
        }
    }

    static {
        REVERSE_BAR_CHART_COLORS = new Paint[GRADIENT_SERIES.length];

        for (int i = 0; i < GRADIENT_SERIES.length; i++) {
            // Same pairs as BAR_CHART_COLORS with the two colors swapped, so row i runs from its
            // second color to its first.
            REVERSE_BAR_CHART_COLORS[i] = new GradientPaint(0f, 0f, GRADIENT_SERIES[i][1], 0f, 0f, GRADIENT_SERIES[i][0]);
        }
    }

    static {
        LINE_CHART_COLORS = new Paint[] {Color.BLACK, Color.decode("0x68B8E0"), Color.decode("0xB76367")};
    }

    static {
        BULLET_CHART_COLORS = new Paint[] {
                new GradientPaint(0, 0, Color.decode("0xD8D8D8"), 0, 0, Color.decode("0xACA9A9")),
                new GradientPaint(0, 0, Color.decode("0x919594"), 0, 0, Color.decode("0x6D6E6E")),
                new GradientPaint(0, 0, Color.decode("0x6E6E68"), 0, 0, Color.decode("0x393A36"))
        };
    }

    static {
        BULLET_CHART_INDICATOR_COLORS = new Paint[] {Color.BLACK, Color.decode("0xE79898"), Color.decode("0xE4001D")};
    }

    static {
        GAUGE_CHART_COLORS = new Paint[] {Color.decode("0x991B1E"), Color.decode("0xE7BF1D"), Color.decode("0x47B348")};
    }

    static {
        // Points to the very same array as BAR_CHART_COLORS, so a change to one element shows in
        // both.
        SCATTER_PLOT_CHART_COLORS = BAR_CHART_COLORS;
    }
}
