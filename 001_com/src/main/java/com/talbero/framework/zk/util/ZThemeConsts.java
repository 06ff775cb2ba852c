/*
 * Shared constants for the ZK user interface: CSS class names given to components through sclass,
 * zclass or class, and paths of common image files. The values are plain strings, so each must
 * match a selector in a stylesheet or a file the web application serves; renaming a constant is
 * safe, but changing its value breaks styling wherever it is used.
 */
package com.talbero.framework.zk.util;

/**
 * Implementing classes can use these constants without qualifying them with the interface name.
 */
public interface ZThemeConsts {
  // Newer CSS sclass
  public static final String ZEBRA_TABLE_HEADER = "zebra-table-header";
  /**
   * Class name for a table header.
   */
  public static final String TABLE_HEADER = "table-header";
  public static final String TOOLBAR_LEFT = "toolbar-left";
  public static final String TOOLBAR_CENTER = "toolbar-center";
  public static final String TOOLBAR_RIGHT = "toolbar-right";
  public static final String ZEBRA_TABLE_FOOTER = "zebra-table-footer";
  public static final String ZEBRA_TABLE_FOOTER_COUNTER = "zebra-table-footer-counter";
  /**
   * Uses underscores rather than hyphens, so any selector must be spelled the same way.
   */
  public static final String ZEBRA_DATE_TIME = "zebra_date_time";
  public static final String FORM_BUTTONS = "form-buttons";
  public static final String FORM_LEFT_BUTTONS = "form-left-buttons";
  public static final String FORM_RIGHT_BUTTONS = "form-right-buttons";
  public static final String ZEBRA_TABLE_HEADER_ACTIONS = "zebra-table-header-actions";
  public static final String ZEBRA_TABLE_HEADER_DISPLAY = "zebra-table-header-display";
  public static final String ZEBRA_TABLE_HEADER_COUNTER = "zebra-table-header-counter";
  public static final String ZEBRA_TABLE_HEADER_QUICK_SEARCH = "zebra-table-header-quick-search";
  public static final String ZEBRA_TABLE_HEADER_QUICK_SEARCH_1 = "zebra-table-header-quick-search-1";
  public static final String ZEBRA_TABLE_HEADER_QUICK_SEARCH_2 = "zebra-table-header-quick-search-2";
  public static final String ZEBRA_TABLE_HEADER_FILTER = "zebra-table-header-filter";
  public static final String ZEBRA_TABLE_HEADER_BUTTON = "zebra-table-header-button";
  public static final String ZEBRA_TABLE_HEADER_SMALL_SPACER = "zebra-table-header-small-spacer";
  /**
   * Class name for a field that requires input; ZEBRA_FIELD below is the plain variant.
   */
  public static final String ZEBRA_FIELD_REQUIRED = "zebra-field-required";
  public static final String ZEBRA_FIELD = "zebra-field";
  public static final String ZEBRA_INSPECTOR_HEADER_PANEL_PARENT_NO_TITLE = "zebra-inspector-header-panel-parent-no-title";
  public static final String ZEBRA_INSPECTOR_HEADER_PANEL_NO_TITLE = "zebra-inspector-header-panel-no-title";
  public static final String ZEBRA_INSPECTOR_LIST_CONTENT_PANEL_PARENT = "zebra-inspector-list-content-panel-parent";
  public static final String ZEBRA_INSPECTOR_CONTENT_PANEL_PARENT = "zebra-inspector-content-panel-parent";
  public static final String ZEBRA_INSPECTOR_CONTENT_PANEL = "zebra-inspector-content-panel";
  public static final String ZEBRA_INSPECTOR_TOOLBAR = "zebra-inspector-toolbar";
  /**
   * Same literals that ZMessageUtils sets on error, warning and info message items, so these three
   * values and the stylesheet must stay in step.
   */
  public static final String MESSAGE_DIALOG_ERROR = "message-dialog-error";
  public static final String MESSAGE_DIALOG_WARNING = "message-dialog-warning";
  public static final String MESSAGE_DIALOG_INFO = "message-dialog-info";
  /**
   * Camel-case value, unlike most of the hyphenated names here.
   */
  public static final String ZEBRA_BOLD_MENU_ITEM = "boldMenuItem";
  /**
   * Class name for an error dialog window.
   */
  public static final String WINDOW_ERROR_DIALOG_STYLE = "window-error-dialog";
  public static final String BULK = "bulk";
  public static final String CARINA_GADGET_CONTENT_PANEL = "carina-gadget-content-panel";
  public static final String NAVIS_CUSTOM_WIDGET = "navis_custom_widget";

  // Common Images
  public static final String STANDARD_DIALOG_ICON = "/images/lookandfeel/frameicon_16x16.png";
  /**
   * Image path, like STANDARD_DIALOG_ICON and NULL_IMAGE_PLACEHOLDER.
   */
  public static final String SORT_ICON_SPACER = "/images/touch/backgrounds/pixel_shim_12x12.png";
  /**
   * The four sort constants are class names rather than image paths, even though they sit under
   * the images heading.
   */
  public static final String TABLE_SORT_PRIMARY_ICON_UP = "primary-listheader-sort-up";
  public static final String TABLE_SORT_PRIMARY_ICON_DOWN = "primary-listheader-sort-down";
  public static final String TABLE_SORT_SECONDARY_ICON_UP = "secondary-listheader-sort-up";
  public static final String TABLE_SORT_SECONDARY_ICON_DOWN = "secondary-listheader-sort-down";
  /**
   * Path to the 16x16 null placeholder image.
   */
  public final static String NULL_IMAGE_PLACEHOLDER = "/images/null_16x16.png";
}
