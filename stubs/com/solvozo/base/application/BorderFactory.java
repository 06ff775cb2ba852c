// Stand-in for the thin-client UI toolkit: factory of widget borders, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCBevelBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCEtchedBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.border.ULCMatteBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.util.Color;

public final class BorderFactory {
    private BorderFactory() {
    }

    public static ULCEmptyBorder createEmptyBorder() {
        return new ULCEmptyBorder();
    }

    public static ULCEmptyBorder createEmptyBorder(int inTop, int inLeft, int inBottom, int inRight) {
        return new ULCEmptyBorder(inTop, inLeft, inBottom, inRight);
    }

    public static ULCLineBorder createLineBorder(Color inColor) {
        return new ULCLineBorder(inColor);
    }

    public static ULCLineBorder createLineBorder(Color inColor, int inThickness) {
        return new ULCLineBorder(inColor, inThickness);
    }

    /** A corner radius above 0 gives rounded corners. */
    public static ULCLineBorder createLineBorder(Color inColor, int inThickness, int inCornerRadius) {
        return new ULCLineBorder(inColor, inThickness, inCornerRadius > 0);
    }

    public static ULCEtchedBorder createEtchedBorder() {
        return new ULCEtchedBorder();
    }

    public static ULCEtchedBorder createEtchedBorder(int inType) {
        return new ULCEtchedBorder(inType);
    }

    public static ULCBevelBorder createBevelBorder(int inType) {
        return new ULCBevelBorder(inType);
    }

    public static ULCMatteBorder createMatteBorder(int inTop, int inLeft, int inBottom, int inRight, Color inColor) {
        return new ULCMatteBorder(inTop, inLeft, inBottom, inRight, inColor);
    }

    public static ULCTitledBorder createTitledBorder(String inTitle) {
        return new ULCTitledBorder(inTitle);
    }

    public static ULCTitledBorder createTitledBorder(ULCAbstractBorder inBorder, String inTitle) {
        return new ULCTitledBorder(inBorder, inTitle);
    }

    public static ULCCompoundBorder createCompoundBorder() {
        return new ULCCompoundBorder();
    }

    public static ULCCompoundBorder createCompoundBorder(ULCAbstractBorder inOutside, ULCAbstractBorder inInside) {
        return new ULCCompoundBorder(inOutside, inInside);
    }
}
