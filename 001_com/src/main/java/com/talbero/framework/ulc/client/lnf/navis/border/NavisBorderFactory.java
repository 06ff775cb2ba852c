/*
 * Static factory that cannot be instantiated; each call returns a new 1-pixel, rounded, grey line
 * border for internal frames.
 */
package com.talbero.framework.ulc.client.lnf.navis.border;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;

public class NavisBorderFactory {

    private NavisBorderFactory() {
    }

    public static Border getInternalFrameBorder() {
        return new InternalFrameBorder(new Color(128, 130, 130), 1, true);
    }

    /**
     * Marking the border as UIResource lets a look-and-feel change replace it, while borders set
     * by application code stay in place.
     */
    public static class InternalFrameBorder extends LineBorder implements UIResource {

        public InternalFrameBorder(Color inColor) {
            super(inColor);
        }

        public InternalFrameBorder(Color inColor, int inThickness) {
            super(inColor, inThickness);
        }

        public InternalFrameBorder(Color inColor, int inThickness, boolean inRoundedCorners) {
            super(inColor, inThickness, inRoundedCorners);
        }
    }

}
