package com.talbero.framework.zk.util;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Window;

/**
 * Static helpers for ZK pixel strings ("<n>px") and for keeping a "parent"-positioned window
 * inside its parent's pixel bounds.
 */
public class ZkUtils {
    /**
     * Utility class has private constructor.
     */
    private ZkUtils() {}

    /**
     * Return a pixel string corresponding to the specified integer value.
     *
     * @param inPixels integer value to be converted to a ZK pixel string
     *
     * @return the specified pixel value as a ZK pixel coordinate string.
     */
    public static String toPixelString(int inPixels) {
        // This is the inverse of fromPixelString for whole numbers: 12 gives "12px" and -5 gives
        // "-5px".
        return String.valueOf(inPixels) + "px";
    }

    /**
     * Return the integer value for the specified pixel string. If the
     * string is unspecified ({@code null} or the empty string) or if
     * the string is otherwise unparsable, the result is {@code 0}.
     *
     * @param inPixelString pixel string to be converted to an integer. The string
     *                      may be {@code null}, in which case the result is {@code 0}.
     * @return the integer value corresponding to the pixel string.
     */
    public static int fromPixelString(@Nullable String inPixelString) {
        // 0 stands for both "0px" and an unparsable value. Use isPixelString or
        // fromPixelStringOrNull to tell them apart.
        Integer value = fromPixelStringOrNull(inPixelString);

        if (value == null) {
            return 0;
        }

        return value;
    }

    /**
     * Return a flag indicating whether the specified value is a valid pixel string.
     *
     * @param inPixelString candidate pixel string to be converted to an integer. The string may be {@code null}
     *
     * @return true iff the argument is a valid pixel string.
     *
     * @see #fromPixelStringOrNull(String)
     */
    public static boolean isPixelString(@Nullable String inPixelString) {
        return fromPixelStringOrNull(inPixelString) != null;
    }

    /**
     * Return the integer value for the specified pixel string. Note that although a ZK
     * position string may contain a fractional value (e.g., "2.34px") the decimals will be
     * truncated and only the integer part will be returned.
     *
     * @param inPixelString pixel string to be converted to an integer. The string may be {@code null}.
     * @return the integer value corresponding to the pixel string if the string is of the form
     * "&lt;integer&gt;px" or "&lt;fixedpoint&gt;px"; otherwise, {@code null}.
     */
    @Nullable
    public static Integer fromPixelStringOrNull(@Nullable String inPixelString) {
        // Whitespace-only input gets past this check, but it trims to an empty string and then
        // fails the suffix test.
        if ((inPixelString == null) || inPixelString.isEmpty()) {
            return null;
        }

        inPixelString = inPixelString.trim();
        String suffix = "px";

        // The suffix is case-sensitive and must come last after trimming, so "12PX" and "12px;"
        // give null.
        if (!inPixelString.endsWith(suffix)) {
            return null;
        }

        int endIndex = inPixelString.length() - suffix.length();
        if (endIndex < 0) {
            return null;
        }

        // "px" alone leaves an empty number, which fails to parse and yields null.
        String number = inPixelString.substring(0, endIndex);

        try {
            // Parsing through Double accepts decimals and exponents, and intValue truncates toward
            // zero. So "2.9px" gives 2, "-2.9px" gives -2 and "1e2px" gives 100. Double.valueOf
            // ignores whitespace around the number, so "12 px" gives 12.
            int value = Double.valueOf(number).intValue();
            return value;
        }
        catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Constrain the specified window to fit within the visible area of its window parent. If the specified
     * window is {@code position="parent"} (that is, is not floating over the top of its window parent) and the
     * window's parent is itself a component that has window geometry (specifically, pixel position and pixel size)
     * then reposition the specified window, if necessary, so that it lies within the parent to the extent possible.
     * <p/>
     * Note that this method differs from the {@link #constrainSize} method in that this method does not reduce
     * the size of the target window.
     * <p/>
     * The geometry of the specified window is constrained only if it lies outside the bounds of its parent.
     * Specifically, when repositioning the specified window to rationalize its position, the width and height
     * of the specified window is never modified.
     * <p/>
     * Resolutions:
     * <ul>
     *     <li>A negative {@code x} or {@code y} position is moved to 0.</li>
     *     <li>If the window extends past the right (bottom) edge of the parent, it is moved left (up) so that it
     *     fits in the parent, or to 0 if it is wider (taller) than the parent.</li>
     * </ul>
     *
     * @param inTarget the window
     * @throws IllegalStateException if the target or its parent does not have pixel geometry
     */
    public static void constrainPosition(@NotNull Window inTarget) {
        /*
         * Constrain the window position to fit the parent only if the window is a "parent"
         * position window, not a "random" position window.
         */
        if ((inTarget.getPosition() == null) || !(inTarget.getPosition().equals("parent"))) {
            // Windows in any other position mode are left alone. This check comes before the
            // geometry checks, so those windows never throw.
            return;
        }

        /*
         * Constrain the window position to fit the parent if and only if the parent is a real window
         * with position information.
         */
        if (!(inTarget.getParent() instanceof HtmlBasedComponent)) {
            return;
        }

        // All four target values must be pixel strings. A window sized in percent, or with no size
        // set, throws here rather than being treated as 0.
        if (!isPixelString(inTarget.getLeft()) || !isPixelString(inTarget.getTop())
            || !isPixelString(inTarget.getWidth()) || !isPixelString(inTarget.getHeight())) {
            throw new IllegalStateException("Unspecified geometry is target window. target=" + inTarget);
        }

        int targetLeft = fromPixelString(inTarget.getLeft());
        int targetTop = fromPixelString(inTarget.getTop());
        int targetWidth = fromPixelString(inTarget.getWidth());
        int targetHeight = fromPixelString(inTarget.getHeight());

        HtmlBasedComponent parent = (HtmlBasedComponent)inTarget.getParent();

        // Only the parent's width and height are checked and read. The parent's own left and top
        // play no part.
        if (!isPixelString(parent.getWidth()) || !isPixelString(parent.getHeight())) {
            throw new IllegalStateException("Unspecified geometry is parent window. parent=" + parent);
        }

        int parentWidth = fromPixelString(parent.getWidth());
        int parentHeight = fromPixelString(parent.getHeight());

        // Negative offsets are clamped before the right and bottom checks, so those checks use the
        // clamped position.
        if (targetLeft < 0) {
            targetLeft = 0;
        }

        if (targetTop < 0) {
            targetTop = 0;
        }

        if ((targetLeft + targetWidth) > parentWidth) {
            if (targetWidth > parentWidth) {
                /*
                 * The target is wider than the parent. Move the target to the far left to maximize its
                 * display in the visible parent.
                 */
                targetLeft = 0;
            }
            else {
                /*
                 * Move the window left so that it now fits fully in the parent.
                 */
                int targetLeftDelta = parentWidth - (targetLeft + targetWidth);

                // The delta is negative here, so the window moves left. With parent width 800,
                // left 700 and width 200, the delta is -100 and left becomes 600. A 900-wide
                // target in the same parent goes to left 0 and still overflows.
                targetLeft += targetLeftDelta;
            }
        }

        if ((targetTop + targetHeight) > parentHeight) {
            if (targetHeight > parentHeight) {
                /*
                 * The target is taller than the parent. Move the target to the top to maximize its
                 * display in the visible parent.
                 */
                targetTop = 0;
            }
            else {
                /*
                 * Move the window up so that it now fits fully in the parent.
                 */
                int targetTopDelta = parentHeight - (targetTop + targetHeight);

                // The same rule applies vertically: with parent height 600, top 500 and height
                // 150, top becomes 450.
                targetTop += targetTopDelta;
            }
        }

        // Left and top are always written back, even when they are unchanged. Width and height are
        // never touched here.
        inTarget.setLeft(toPixelString(targetLeft));
        inTarget.setTop(toPixelString(targetTop));
    }

    /**
     * Constrain the specified window to fit within the visible area of its window parent. If the specified
     * window is {@code position="parent"} (that is, is not floating over the top of its window parent) and the
     * window's parent is itself a component that has window geometry (specifically, pixel position and pixel size)
     * then adjust the specified window, if necessary, so that it lies within the parent and complies with the
     * size of the parent to the extent possible.
     * <p/>
     * The geometry of the specified window is constrained only if it lies outside the bounds of its parent.
     * <p/>
     * Specifically, a negative {@code x} or {@code y} position is moved to 0 and the width or height is reduced
     * by the same amount; then the width or height of the window is decreased, if needed, so that the window
     * fits within the parent.
     * <p/>
     * Note that this method differs from the {@link #constrainPosition} method in that this method may reduce
     * the size of the target window ({@code constrainPosition} only moves the position of the target window).
     *
     * @param inTarget the window
     * @throws IllegalStateException if the target or its parent does not have pixel geometry
     */
    public static void constrainSize(@NotNull Window inTarget) {
        if ((inTarget.getPosition() == null) || !(inTarget.getPosition().equals("parent"))) {
            return;
        }

        if (!(inTarget.getParent() instanceof HtmlBasedComponent)) {
            return;
        }

        if (!isPixelString(inTarget.getLeft()) || !isPixelString(inTarget.getTop())
            || !isPixelString(inTarget.getWidth()) || !isPixelString(inTarget.getHeight())) {
            throw new IllegalStateException("Unspecified geometry is target window. target=" + inTarget);
        }

        int targetLeft = fromPixelString(inTarget.getLeft());
        int targetTop = fromPixelString(inTarget.getTop());
        int targetWidth = fromPixelString(inTarget.getWidth());
        int targetHeight = fromPixelString(inTarget.getHeight());

        HtmlBasedComponent parent = (HtmlBasedComponent)inTarget.getParent();

        if (!isPixelString(parent.getWidth()) || !isPixelString(parent.getHeight())) {
            throw new IllegalStateException("Unspecified geometry is parent window. parent=" + parent);
        }

        int parentWidth = fromPixelString(parent.getWidth());
        int parentHeight = fromPixelString(parent.getHeight());

        if (targetLeft < 0) {
            // Clipping the left edge shrinks the width by the overhang: left -30 with width 200
            // becomes left 0 with width 170.
            targetWidth += targetLeft;
            targetLeft = 0;
        }

        if (targetTop < 0) {
            targetHeight += targetTop;
            targetTop = 0;
        }

        // This runs after the clamp above, so the shrink is measured from the new left. With a
        // parent width of 150, the 170 becomes 150. Only size changes here; position stays put.
        if ((targetLeft + targetWidth) > parentWidth) {
            int targetWidthDelta = parentWidth - (targetLeft + targetWidth);

            targetWidth += targetWidthDelta;
        }

        if ((targetTop + targetHeight) > parentHeight) {
            int targetHeightDelta = parentHeight - (targetTop + targetHeight);

            targetHeight += targetHeightDelta;
        }

        // All four values are written back even when nothing changed.
        inTarget.setLeft(toPixelString(targetLeft));
        inTarget.setTop(toPixelString(targetTop));
        inTarget.setWidth(toPixelString(Math.max(0, targetWidth)));
        inTarget.setHeight(toPixelString(Math.max(0, targetHeight)));
     }

    /**
     * Report a short description of the specified components bounds.
     *
     * @param inTargetName name to associate to the target. may be {@code null}.
     * @param inTarget the target, may be {@code null}.
     */
    public static void reportBounds(@Nullable String inTargetName, @Nullable HtmlBasedComponent inTarget) {
        // The default name keeps the log line readable when no name is given.
        if ((inTargetName == null) || inTargetName.isEmpty()) {
            inTargetName = "(no target name)";
        }

        if (inTarget == null) {
            LOGGER.debug(inTargetName + ": (null target -- no bounds)");
        }
        else {
            // Values are logged as stored, without parsing, so sizes that are not pixel strings
            // appear as they are. Output appears only when debug logging is enabled for this
            // class.
            LOGGER.debug(inTargetName + ": pos="
                         + inTarget.getLeft() + " " + inTarget.getTop()
                         + " size=" + inTarget.getWidth() + " " + inTarget.getHeight());
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ZkUtils.class);
}
