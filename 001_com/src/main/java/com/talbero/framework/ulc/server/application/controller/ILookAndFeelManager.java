package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.solvozo.base.application.util.Color;

/**
 * Gives the look and feel settings of the session.
 */
public interface ILookAndFeelManager {

    boolean isNavisLookAndFeelRequested();

    /**
     * Returns the icon to use in place of the given one under the current look and feel.
     */
    IconId convertIconId(IconId inIcon);

    Color getMenuBarColor();

    Color getErrorMessageColor();

    Color getWarningMessageColor();

    Color getInfoMessageColor();
}
