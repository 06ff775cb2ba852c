/*
 * Supplies the look and feel settings of the user interface: colors for the menu bar and for
 * error, warning and info messages, and replacement icons for the Navis look and feel. Whether
 * that look and feel is on is read from the client system property "navis-lookandfeel" when the
 * instance is created, and the constructor builds the icon map from that value. convertIconId
 * consults the map only while the flag is set. The setters let a bean definition override the flag
 * and the colors after construction, but they recompute nothing.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.util.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the default implementation for the {@link ILookAndFeelManager}.
 */
public final class DefaultLookAndFeelManager implements ILookAndFeelManager {

  /**
   * Only the exact value "on" switches the flag on: a missing property (null), "ON" or "true" all
   * leave it false, because "on".equals is case-sensitive and accepts null.
   */
  private boolean _isNavisLookAndFeelRequested = "on".equals(ClientContext.getSystemProperty("navis-lookandfeel"));
  /**
   * Field initializers run in declaration order before the constructor body, so this already sees
   * the flag; with the Navis look and feel requested there is no menu bar color (null), otherwise
   * it is a grey with each RGB component 0xF0.
   */
  private Color _menuBarColor = _isNavisLookAndFeelRequested ? null : new Color(0xF0, 0xF0, 0xF0);
  /**
   * The message colors are given as hex RGB components and do not depend on the flag.
   */
  private Color _errorMessageColor = new Color(0x8B, 0x00, 0x00);
  private Color _warningMessageColor = new Color(0xB7, 0x64, 0x00);
  private Color _infoMessageColor = new Color(0x32, 0x32, 0x32);
  /**
   * Maps default icons to their Navis counterparts; filled once in the constructor and never
   * changed afterwards.
   */
  private final Map _iconIdMappings;

  /**
   * Creates a new default implementation of the look and feel manager. The Navis look and feel is
   * switched off by default, but can be switched on by setting the applications system property
   * 'navis-lookandfeel' to 'on'.
   */
  public DefaultLookAndFeelManager() {
    // The map is built from the flag as it stands at this point; if the flag was off and
    // setNavisLookAndFeelRequested(true) is called later, the map stays empty and convertIconId
    // returns every icon unchanged.
    _iconIdMappings = createIconIdMappings(_isNavisLookAndFeelRequested);
  }

  /**
   * Maps the given icon to its Navis look and feel counterpart if that look and feel is requested.
   *
   * @param inIcon the icon to convert
   * @return the mapped icon, or the given icon if there is no mapping
   */
  @Override
  public IconId convertIconId(IconId inIcon) {
    // Reads the current flag, so switching it off after construction disables the mapping even
    // though the map is still filled.
    if (isNavisLookAndFeelRequested()) {
      IconId mappedIconId = (IconId) _iconIdMappings.get(inIcon);
      // An icon with no entry in the map falls through and is returned as given.
      if (mappedIconId != null) {
        return mappedIconId;
      }
    }
    return inIcon;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#isNavisLookAndFeelRequested()
   */
  @Override
  public boolean isNavisLookAndFeelRequested() {
    return _isNavisLookAndFeelRequested;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#isNavisLookAndFeelRequested()
   */
  public void setNavisLookAndFeelRequested(boolean inNavisLookAndFeelRequested) {
    // Changes only the flag: neither the icon map nor the menu bar color is recomputed.
    this._isNavisLookAndFeelRequested = inNavisLookAndFeelRequested;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getMenuBarColor()
   */
  @Override
  public Color getMenuBarColor() {
    return _menuBarColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getMenuBarColor()
   */
  public void setMenuBarColor(Color inMenuBarColor) {
    // Null is accepted here; it is also the value the menu bar color gets when the Navis look and
    // feel is requested at creation.
    this._menuBarColor = inMenuBarColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getErrorMessageColor()
   */
  @Override
  public Color getErrorMessageColor() {
    return _errorMessageColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getErrorMessageColor()
   */
  public void setErrorMessageColor(Color inErrorMessageColor) {
    this._errorMessageColor = inErrorMessageColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getWarningMessageColor()
   */
  @Override
  public Color getWarningMessageColor() {
    return _warningMessageColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getWarningMessageColor()
   */
  public void setWarningMessageColor(Color inWarningMessageColor) {
    this._warningMessageColor = inWarningMessageColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getInfoMessageColor()
   */
  @Override
  public Color getInfoMessageColor() {
    return _infoMessageColor;
  }

  /**
   * @see com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager#getInfoMessageColor()
   */
  public void setInfoMessageColor(Color inInfoMessageColor) {
    this._infoMessageColor = inInfoMessageColor;
  }

  /**
   * Returns an empty map when the flag is off, so no lookup can match; when it is on, each listed
   * default 16x16 icon is mapped to its Navis counterpart.
   */
  private static Map createIconIdMappings(boolean inNavisLookAndFeelRequested) {
    Map iconIdMappings = new HashMap();

    if (inNavisLookAndFeelRequested) {
      iconIdMappings.put(FrameworkIcons.REFRESH_16x16_NORMAL, FrameworkIcons.REFRESH_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.REFRESH_NEEDED_16x16_NORMAL, FrameworkIcons.REFRESH_NEEDED_NEW_LNF_16x16_NORMAL);

      iconIdMappings.put(FrameworkIcons.FILTER_16x16_NORMAL, FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.FILTER_ACTIVATED_16x16_NORMAL, FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL);

      // Some entries change the icon's meaning in name, e.g. update maps to edit, create to add
      // and delete to remove, so callers must pass the default icon id to get the Navis one.
      iconIdMappings.put(FrameworkIcons.UPDATE_16x16_NORMAL, FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.CREATE_16x16_NORMAL, FrameworkIcons.ADD_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.COPY_16x16_NORMAL, FrameworkIcons.COPY_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.DELETE_16x16_NORMAL, FrameworkIcons.REMOVE_NEW_LNF_16x16_NORMAL);

      iconIdMappings.put(FrameworkIcons.CANCEL_16x16_NORMAL, FrameworkIcons.CANCEL_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.CLOSE_16x16_NORMAL, FrameworkIcons.CLOSE_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.OK_16x16_NORMAL, FrameworkIcons.OK_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.SAVE_16x16_NORMAL, FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);

      iconIdMappings.put(FrameworkIcons.INFO_16x16_NORMAL,FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL);
      // The lifebelt icon is replaced by the Navis help icon.
      iconIdMappings.put(FrameworkIcons.LIFEBELT_16x16_NORMAL,FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.ACTIONS_16x16_NORMAL,FrameworkIcons.ACTIONS_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.DISPLAY_16x16_NORMAL,FrameworkIcons.DISPLAY_NEW_LNF_16x16_NORMAL);

      // Expand and collapse icons stand in for the more-details and less-details icons.
      iconIdMappings.put(FrameworkIcons.MORE_DETAILS_16x16_NORMAL, FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL);
      iconIdMappings.put(FrameworkIcons.LESS_DETAILS_16x16_NORMAL, FrameworkIcons.COLLAPSE_NEW_LNF_16x16_NORMAL);

      iconIdMappings.put(FrameworkIcons.NOTE_ADD_16x16_NORMAL, FrameworkIcons.ADD_TO_LIST_NEW_LNF_16x16_NORMAL);
    }
    return iconIdMappings;
  }
}
