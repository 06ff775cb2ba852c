/*
 * Static helpers for gadget display. The class converts AWT fonts into the UI font type, copying
 * name, style and size, and holds a shared title font and 32-pixel warning and error icons, which
 * are loaded once at class initialisation.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;

import org.jetbrains.annotations.NotNull;

public class GadgetUtils {

    private GadgetUtils() {
    }

    public static Font convertFontFromAwt(@NotNull final java.awt.Font inAwtFont) {
        return new Font(inAwtFont.getName(), inAwtFont.getStyle(), inAwtFont.getSize());

    }

    /**
     * Derived from the chart theme's gadget title font so that titles match the chart styling.
     */
    public static final Font TITLE_FONT = convertFontFromAwt(StandardChartThemeHelper.GADGET_TITLE_FONT);

    public static final ULCIcon WARNING_ICON_32 = IconFactory.getIcon("/images/warning_32X32.png");
    public static final ULCIcon ERROR_ICON_32 = IconFactory.getIcon("/images/error_32X32.png");
}
