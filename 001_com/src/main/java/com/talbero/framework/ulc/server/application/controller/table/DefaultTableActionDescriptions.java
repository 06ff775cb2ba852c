/*
 * Holds the shared, ready-made description for each standard table action: edit, view, create,
 * delete, duplicate, refresh, filtering and searching, column resizing, data export and import,
 * customization, info, help, XML import and export, and the actions and display menus. Each one is
 * a TableActionDescription built from a label key string, the label key, an icon, a further label
 * key, an optional character, an optional keystroke and TableViewOption.TRAILING, and every entry
 * here uses TRAILING. The constants are static final, so they are built once when the class loads
 * and are shared by every table that uses them.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;

/**
 * Suppresses unchecked warnings across the class; the constants themselves use no generic types.
 */
@SuppressWarnings({"unchecked"})
public abstract class DefaultTableActionDescriptions {
  // Protected, and the class is abstract, so it can only be subclassed, which is how its constants
  // can be reached through another type's name.
  protected DefaultTableActionDescriptions() {
  }

  // Edit has no character and no keystroke, only a label and an icon.
  public static final ITableActionDescription UPDATE_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT,
      FrameworkIcons.UPDATE_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT, null, null,
      TableViewOption.TRAILING);

  public static final ITableActionDescription VIEW_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW,
      FrameworkIcons.VIEW_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW, null, null,
      TableViewOption.TRAILING);

  // key code 155 = Insert
  public static final ITableActionDescription CREATE_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE,
      FrameworkIcons.CREATE_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE, null,
      CarinaUlcUtilities.getKeyStroke(155, 0), TableViewOption.TRAILING);

  // key code 127 = Delete
  public static final ITableActionDescription DELETE_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE,
      FrameworkIcons.DELETE_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE, null,
      CarinaUlcUtilities.getKeyStroke(127, 0), TableViewOption.TRAILING);

  // Duplicate uses the copy icon and has no keystroke.
  public static final ITableActionDescription DUPLICATE_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_DUPLICATE.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_DUPLICATE,
      FrameworkIcons.COPY_NEW_LNF_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_DUPLICATE, null, null,
      TableViewOption.TRAILING);

  // key code 116 = F5
  public static final ITableActionDescription REFRESH_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH,
      FrameworkIcons.REFRESH_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH, null,
      CarinaUlcUtilities.getKeyStroke(116, 0), TableViewOption.TRAILING);

  // Uses the constructor that takes a second icon. The look-and-feel check runs only once, at
  // class load, so the activated filter icon is either used or left null for as long as the class
  // stays loaded, and the look-and-feel manager must already be reachable at that time.
  public static final ITableActionDescription FILTER_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER.getKey(), FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER,
      FrameworkIcons.FILTER_16x16_NORMAL, ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested() ?
                                          FrameworkIcons.FILTER_ACTIVATED_16x16_NORMAL : null,
      FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER, null, null, TableViewOption.TRAILING);

  // key code 114 = F3, modifier 1 = Shift
  public static final ITableActionDescription FILTER_SEARCH_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__FILTER_SEARCH.getKey(), FrameworkUiPropertyKeys.LABEL__FILTER_SEARCH,
      FrameworkIcons.FILTER_SEARCH_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__FILTER_SEARCH, null,
      CarinaUlcUtilities.getKeyStroke(114, 1), TableViewOption.TRAILING);

  // key code 114 = F3
  public static final ITableActionDescription QUICK_SEARCH_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH.getKey(), FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH,
      FrameworkIcons.QUICK_SEARCH_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH, null,
      CarinaUlcUtilities.getKeyStroke(114, 0), TableViewOption.TRAILING);

  // key code 107 = numpad '+', modifier 2 = Ctrl
  public static final ITableActionDescription AUTO_RESIZE_COLUMNS_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__AUTO_RESIZE_TABLE_COLUMNS.getKey(),
      FrameworkUiPropertyKeys.LABEL__AUTO_RESIZE_TABLE_COLUMNS, FrameworkIcons.AUTO_RESIZE_16x16_NORMAL,
      FrameworkUiPropertyKeys.LABEL__AUTO_RESIZE_TABLE_COLUMNS, 'z',
      CarinaUlcUtilities.getKeyStroke(107, 2), TableViewOption.TRAILING);

  // CSV, Excel, XML and filter export, filter import and table customization below all use the
  // same data-export icon and differ only in their label keys.
  public static final ITableActionDescription DATA_EXPORT_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__EXPORT_CSV.getKey(), FrameworkUiPropertyKeys.LABEL__EXPORT_CSV,
      FrameworkIcons.DATA_EXPORT_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__EXPORT_CSV, null, null,
      TableViewOption.TRAILING);

  // Excel export has neither a character nor a keystroke, like the CSV entry.
  public static final ITableActionDescription DATA_EXPORT_EXCEL_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__EXPORT_EXCEL.getKey(), FrameworkUiPropertyKeys.LABEL__EXPORT_EXCEL,
      FrameworkIcons.DATA_EXPORT_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__EXPORT_EXCEL, null, null,
      TableViewOption.TRAILING);
  // The name ends in a double underscore, unlike the other constants, and callers must use it
  // exactly as written.
  public static final ITableActionDescription DATA_EXPORT_XML__DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__EXPORT_XML.getKey(), FrameworkUiPropertyKeys.LABEL__EXPORT_XML,
      FrameworkIcons.DATA_EXPORT_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__EXPORT_XML, null, null,
      TableViewOption.TRAILING);
  public static final ITableActionDescription DATA_EXPORT_FILTER__DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__EXPORT_FILTER.getKey(), FrameworkUiPropertyKeys.LABEL__EXPORT_FILTER,
      FrameworkIcons.DATA_EXPORT_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__EXPORT_FILTER, null, null,
      TableViewOption.TRAILING);
  // Filter import uses the data-export icon as well, not an import icon.
  public static final ITableActionDescription DATA_IMPORT_FILTER__DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__IMPORT_FILTER.getKey(), FrameworkUiPropertyKeys.LABEL__IMPORT_FILTER,
      FrameworkIcons.DATA_EXPORT_16x16_NORMAL, FrameworkUiPropertyKeys.LABEL__IMPORT_FILTER, null, null,
      TableViewOption.TRAILING);

  // Table customization uses the data-export icon too; CustomizeTableViewController removes this
  // action from its own display drop-down.
  public static final ITableActionDescription CUSTOMIZE_TABLE_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE.getKey(), FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE, FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
      FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE, null, null,
      TableViewOption.TRAILING);

  // Info has no character and no keystroke.
  public static final ITableActionDescription INFO_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_INFO.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_INFO,
      FrameworkIcons.INFO_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_INFO, null, null,
      TableViewOption.TRAILING);

  // Help uses the lifebelt icon.
  public static final ITableActionDescription HELP_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_HELP.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_HELP,
      FrameworkIcons.LIFEBELT_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_HELP, null, null,
      TableViewOption.TRAILING);

  // Import and the export entry below use the XML icons and carry no keystroke.
  public static final ITableActionDescription IMPORT_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_IMPORT.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_IMPORT,
      FrameworkIcons.IMPORT_XML_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_IMPORT, null, null,
      TableViewOption.TRAILING);

  public static final ITableActionDescription EXPORT_DESCRIPTION = new TableActionDescription(
      FrameworkLabelPropertyKeys.LABEL_ACTION_EXPORT.getKey(), FrameworkLabelPropertyKeys.LABEL_ACTION_EXPORT,
      FrameworkIcons.EXPORT_XML_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_ACTION_EXPORT, null, null,
      TableViewOption.TRAILING);

  // Actions and display below are menu entries that pass a character ('a' and 'd') where most
  // entries pass null, and they carry no keystroke.
  public static final ITableActionDescription ACTIONS_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.MENU__ACTIONS.getKey(), FrameworkUiPropertyKeys.MENU__ACTIONS,
      FrameworkIcons.ACTIONS_16x16_NORMAL, FrameworkUiPropertyKeys.MENU__ACTIONS, 'a', null, TableViewOption.TRAILING);

  public static final ITableActionDescription DISPLAY_DESCRIPTION = new TableActionDescription(
      FrameworkUiPropertyKeys.MENU__DISPLAY.getKey(), FrameworkUiPropertyKeys.MENU__DISPLAY,
      FrameworkIcons.DISPLAY_16x16_NORMAL, FrameworkUiPropertyKeys.MENU__DISPLAY, 'd', null, TableViewOption.TRAILING);


  // Unlike the others, it passes the help key rather than the menu key as its fourth argument, and
  // it reuses the actions icon.
  public static final ITableActionDescription TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY_DESCRIPTION =
      new TableActionDescription(ExtensionPropertyKeys.MENU__TEST_TABLE_VIEW_CMD_EXTENSION.getKey(),
          ExtensionPropertyKeys.MENU__TEST_TABLE_VIEW_CMD_EXTENSION, FrameworkIcons.ACTIONS_16x16_NORMAL,
          ExtensionPropertyKeys.HELP__TEST_TABLE_VIEW_CMD_EXTENSION, null, null, TableViewOption.TRAILING);
}
