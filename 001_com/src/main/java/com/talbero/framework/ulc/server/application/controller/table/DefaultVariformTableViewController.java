/*
 * Builds a table view driven by a table variform and decides which form variform opens for each
 * action on a row. configureTableView registers every toolbar, context-menu, drop-down,
 * search-pane and keyboard-shortcut element. For each element it asks the table definition whether
 * the action is allowed and displayed, and for some actions whether security grants it. The
 * commands come from overridable factory methods, and most of them yield null when a form id is
 * missing. finalizeTableView then hooks a UI listener that retitles the owning navigator node when
 * a saved filter changes, and restores the last saved filter. internalDispose unhooks that
 * listener. The form id for an action comes from a single CRUD id when one is set, and otherwise
 * from a map keyed by action id.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldUtils;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.CustomizeTableCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.DynamicTableViewCmdCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IReadOnlyable;
import com.talbero.framework.ulc.server.application.controller.ShowHelpEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteFilterSearchEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQueryFilterEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.QuickSearchEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;
import com.talbero.framework.ulc.server.application.event.FilterUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationUtil;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.table.DefaultMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Table view controller that adds default create/update/view/delete, search, export, customization
 * and help actions on top of VariformTableViewController, resolving form variform ids per action.
 */
public class DefaultVariformTableViewController extends VariformTableViewController {
  /**
   * With no form ids and an empty map, getFormVariformId yields null for every action until
   * setCrudFormVariformId is called, so the default update and create commands are null.
   */
  public DefaultVariformTableViewController() {
    super();
    _formVariformId = null;
    _formCommandRefId = null;
    _inActionVariformMap = Collections.emptyMap();
  }


  public DefaultVariformTableViewController(TableVariform inTable) {
    super(inTable);
    _formVariformId = null;
    _formCommandRefId = null;
    _inActionVariformMap = Collections.emptyMap();
  }

  public DefaultVariformTableViewController(String inTableVariformId) {
    super(inTableVariformId);
    _formVariformId = null;
    _formCommandRefId = null;
    _inActionVariformMap = Collections.emptyMap();
  }

  /**
   * The single form id given here is returned for every action, so any map lookup is bypassed.
   */
  public DefaultVariformTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId);
    _formVariformId = inFormVariformId;
    _formCommandRefId = null;
    _inActionVariformMap = Collections.emptyMap();
  }

  /**
   * @param inTableVariformId
   * @param inActionVariformMap Map from form action id to form variform id
   */
  public DefaultVariformTableViewController(String inTableVariformId, Map inActionVariformMap) {
    // The map is copied, so later changes to the caller's map have no effect here; a null map
    // fails in the HashMap constructor. Keys must equal FormAction.getId() values and values are
    // cast to String on lookup.
    super(inTableVariformId);
    _formVariformId = null;
    _formCommandRefId = null;
    _inActionVariformMap = new HashMap(inActionVariformMap);
  }

  /**
   * Sets the default variform id for the forms used for CRUD(create, update and/or delete)
   */
  public void setCrudFormVariformId(String inCrudFormVariformId) {
    // Because getFormVariformId checks this field first, a non-null value hides the action map
    // entirely; setting it back to null re-enables the map lookup.
    _formVariformId = inCrudFormVariformId;
  }

  @Nullable
  protected final String getFormVariformId(FormAction inFormAction) {
    if (_formVariformId != null) {
      return _formVariformId;
    }

    String formId = null;
    if (inFormAction != null) {
      String actionId = inFormAction.getId();
      formId = (String)_inActionVariformMap.get(actionId);
    }

    return formId;
  }

  @Nullable
  protected final String getFormVariformId(UserAction inUserAction) {
    // A user action outside the six handled by convert becomes a null FormAction, which still
    // returns the CRUD id if one is set and null otherwise.
    FormAction formAction = convert(inUserAction);
    String formId = getFormVariformId(formAction);
    return formId;
  }

  @Nullable
  private static FormAction convert(UserAction inUserAction) {
    // Equality is tested on the constants, so a null user action falls through every branch and
    // yields null.
    if (FrameworkUserActions.CREATE.equals(inUserAction)) {
      return FormAction.CREATE;
    } else if (FrameworkUserActions.UPDATE.equals(inUserAction)) {
      return FormAction.UPDATE;
    } else if (FrameworkUserActions.DELETE.equals(inUserAction)) {
      return FormAction.DELETE;
    } else if (FrameworkUserActions.VIEW.equals(inUserAction)) {
      return FormAction.VIEW;
    } else if (FrameworkUserActions.QUERY.equals(inUserAction)) {
      return FormAction.QUERY;
    } else if (FrameworkUserActions.DUPLICATE.equals(inUserAction)) {
      return FormAction.DUPLICATE;
    }
    return null;
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    // The base configuration runs first; everything below only adds action elements and
    // sub-controllers to the view it prepared.
    super.configureTableView(inTableView);

    // auto resize off (0), so horizontal scroll bars appear
    inTableView.getTable().setAutoResizeMode(0);
    ITableDefinition tableDefinition = getTableDefinition();
    // The preferred row height is derived from the table definition, with the table's current row
    // height passed in as the starting value.
    inTableView.getTable().setRowHeight(MetafieldUtils.calculatePreferredRowHeight(tableDefinition, inTableView.getTable().getRowHeight()));

    // help construct the TableLocation containers
    TableLocation asButton = TableLocation.BUTTON_PANE;
    TableLocation asContextMenu = TableLocation.CONTEXT_MENU;
    TableLocation asButtonAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE).add(TableLocation.KEYBOARD_SHORTCUT);
    TableLocation asButtonAndPopupAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE).add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT);
    // This combination adds DOUBLE_CLICK, and only the update/view element uses it, so
    // double-clicking a row runs the update or read-only view command.
    TableLocation asButtonAndPopupDefault = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE).add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT).add(TableLocation.DOUBLE_CLICK);

    // Actions drop-down button, available only on buttons, by default
    addActionElement(FrameworkUserActions.SELECT_ACTION, DefaultTableActionDescriptions.ACTIONS_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, null);

    // Display drop-down button, available only on buttons, by default
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, DefaultTableActionDescriptions.DISPLAY_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, null);
    // auto resize columns always on display
    boolean isAllowed = tableDefinition.isAllowed(FrameworkUserActions.AUTO_RESIZE_TABLE_COLUMNS);
    // The display entries are added whether or not the action is allowed; only the command becomes
    // null when the table definition disallows it.
    IEntityCommand command = isAllowed ? createAutoResizeCommand() : null;
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.AUTO_RESIZE_TABLE_COLUMNS, DefaultTableActionDescriptions.AUTO_RESIZE_COLUMNS_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
    // Export data always on display
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.EXPORT_TABLE);
    command = isAllowed ? createExportCsvCommand() : null;
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.EXPORT_TABLE, DefaultTableActionDescriptions.DATA_EXPORT_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
    // Export data excel always on display
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.EXPORT_EXCEL);
    command = isAllowed ? createExportExcelCommand() : null;
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.EXPORT_EXCEL, DefaultTableActionDescriptions.DATA_EXPORT_EXCEL_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);

    // Unlike the CSV and Excel entries above, these helpers add nothing at all when the action is
    // not allowed.
    addXmlExportIfAllowed(tableDefinition);
    addFilterExportIfAllowed(tableDefinition);
    addFilterImportIfAllowed(tableDefinition);

    configureCustomizationActions(tableDefinition);

    // Whether Info appears at all depends on the security grant and displayability; the table
    // definition's allowance only decides whether it gets a command.
    boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.INFO, tableDefinition.getId());
    boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.INFO);
    if (display) {
      // Info... always on display
      isAllowed = tableDefinition.isAllowed(FrameworkUserActions.INFO);
      command = isAllowed ? createInfoCommand() : null;
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.INFO, DefaultTableActionDescriptions.INFO_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
    }
    // add the show active, show all if supported
    addObsoleteableActionElementsIfNeeded();

    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.QUICK_SEARCH);
    // The command is created before the isDisplayed check, so the factory runs even when the quick
    // search field is not shown.
    command = isAllowed ? createQuickSearchCommand() : null;
    // quick search text field
    if (tableDefinition.isDisplayed(FrameworkUserActions.QUICK_SEARCH)) {
      addActionElement(FrameworkUserActions.QUICK_SEARCH, DefaultTableActionDescriptions.QUICK_SEARCH_DESCRIPTION, TableLocation.SEARCH_PANE, command);
      addSearchSeparator();
    }

    // keyboard shortcut for quick search
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.GOTO_QUICK_SEARCH);
    // This must follow the quick search registration, because createGotoQuickSearchCommand fetches
    // the QUICK_SEARCH element from the search pane to focus it.
    command = isAllowed ? createGotoQuickSearchCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.GOTO_QUICK_SEARCH)) {
      addActionElement(FrameworkUserActions.GOTO_QUICK_SEARCH, DefaultTableActionDescriptions.QUICK_SEARCH_DESCRIPTION, TableLocation.KEYBOARD_SHORTCUT, command);
    }

    // filter search button
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.FILTER_SEARCH);
    command = isAllowed ? createFilterSearchCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.FILTER_SEARCH)) {
      addActionElement(FrameworkUserActions.FILTER_SEARCH, DefaultTableActionDescriptions.FILTER_SEARCH_DESCRIPTION, TableLocation.SEARCH_PANE, command);
    }

    // keyboard shortcut for filter search
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.GOTO_FILTER_SEARCH);
    // Likewise this depends on the FILTER_SEARCH element having been registered just above.
    command = isAllowed ? createGotoFilterSearchCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.GOTO_FILTER_SEARCH)) {
      addActionElement(FrameworkUserActions.GOTO_FILTER_SEARCH, DefaultTableActionDescriptions.FILTER_SEARCH_DESCRIPTION, TableLocation.KEYBOARD_SHORTCUT, command);
    }

    // keyboard shortcut (escape key, 27) to move focus to the table
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.GOTO_TABLE);
    command = isAllowed ? createGotoTableCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.GOTO_TABLE)) {
      addActionElement(FrameworkUserActions.GOTO_TABLE, new TableActionDescription(CarinaUlcUtilities.getKeyStroke(27, 0)), TableLocation.KEYBOARD_SHORTCUT, command);
    }

    // refresh button and keyboard shortcut
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.REFRESH);
    command = isAllowed ? createRefreshCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.REFRESH)) {
      addActionElement(FrameworkUserActions.REFRESH, DefaultTableActionDescriptions.REFRESH_DESCRIPTION, asButtonAndShortcut, command);

      // For a configurable refresh handler, the button is taken from BUTTON_PANE, which
      // asButtonAndShortcut includes. Every later table model change then marks the data as
      // refreshed.
      if (command instanceof IConfigurableRefreshHandler) {
        final ULCButton button = (ULCButton)getActionElement(FrameworkUserActions.REFRESH, TableLocation.BUTTON_PANE);
        final IConfigurableRefreshHandler refreshHandler = (IConfigurableRefreshHandler)command;
        refreshHandler.setRefreshButton(button);

        this.getTableView().getTable().getMetafieldTableModel().addTableModelListener(new ITableModelListener() {
          public void tableChanged(TableModelEvent inEvent) {
            refreshHandler.markAsRefreshed();
          }
        });
      }
    }

    // filter-criteria button
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.FILTER_CRITERIA) && tableDefinition.isAllowed(FrameworkUserActions.FILTER_SEARCH);
    command = isAllowed ? createFilterCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.FILTER_CRITERIA)) {
      addActionElement(FrameworkUserActions.FILTER_CRITERIA, DefaultTableActionDescriptions.FILTER_DESCRIPTION, TableLocation.BUTTON_PANE, command);
    }

    // use UPDATE if allowed and granted, otherwise fall back to VIEW
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.UPDATE);
    // The update path is taken only when the definition allows UPDATE and security grants it;
    // otherwise VIEW is used. grantedAction then anchors the create and duplicate placement and
    // the separator below.
    boolean isUpdateGranted = isGrantedBySecurity(FrameworkUserActions.UPDATE);
    UserAction grantedAction;
    if (isAllowed && isUpdateGranted) {
      grantedAction = FrameworkUserActions.UPDATE;
      isAllowed = tableDefinition.isAllowed(grantedAction);
      // A null form id for UPDATE makes the default createUpdateCommand return null, leaving the
      // element without a command.
      command = isAllowed ? createUpdateCommand(getFormVariformId(grantedAction), getTableView()) : null;
      // The update button is constrained to the right of the filter-criteria button.
      ITableActionDescription actionDescription = DefaultTableActionDescriptions.UPDATE_DESCRIPTION.deriveWithConstraint(FrameworkUserActions.FILTER_CRITERIA, TableViewOption.RIGHT);
      if (tableDefinition.isDisplayed(grantedAction)) {
        addActionElement(grantedAction, actionDescription, asButtonAndPopupDefault, command);
      }
    } else {
      // view button in place of the update button, if the user lacks the permission to update or if we do not allow updates
      grantedAction = FrameworkUserActions.VIEW;
      isAllowed = tableDefinition.isAllowed(grantedAction);
      // The view action reuses the update form command with the VIEW form id and then forces it
      // read-only. This is done either through IReadOnlyable or through the formReadOnly attribute
      // of a VariformUiCommand. Any other command, including a null one, ends up null, so nothing
      // editable is attached to VIEW.
      command = isAllowed ? createUpdateCommand(getFormVariformId(grantedAction), getTableView()) : null;
      if (command instanceof IReadOnlyable) {
        ((IReadOnlyable)command).setReadOnly(true);
      } else if (command instanceof VariformUiCommand) {
        ((VariformUiCommand)command).setAttribute("formReadOnly", Boolean.TRUE);
      } else {
        // ...but if it isn't then we can't show it, 'cause it really isn't readonly
        command = null;
      }
      ITableActionDescription actionDescription = DefaultTableActionDescriptions.VIEW_DESCRIPTION.deriveWithConstraint(FrameworkUserActions.FILTER_CRITERIA, TableViewOption.RIGHT);
      if (tableDefinition.isDisplayed(grantedAction)) {
        addActionElement(grantedAction, actionDescription, asButtonAndPopupDefault, command);
      }
    }

    // create button
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.CREATE);
    command = isAllowed ? createCreateCommand(getFormVariformId(FrameworkUserActions.CREATE), getTableView()) : null;
    // Create sits right of update/view and delete sits right of create, giving filter criteria,
    // update/view, create, delete from left to right.
    ITableActionDescription actionDescription = DefaultTableActionDescriptions.CREATE_DESCRIPTION.deriveWithConstraint(grantedAction, TableViewOption.RIGHT);
    if (tableDefinition.isDisplayed(FrameworkUserActions.CREATE)) {
      addActionElement(FrameworkUserActions.CREATE, actionDescription, asButtonAndPopupAndShortcut, command);
    }

    // delete button
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.DELETE);
    // createDeleteCommand builds a command even when the DELETE form id is null, unlike the update
    // and create factories.
    command = isAllowed ? createDeleteCommand(getFormVariformId(FrameworkUserActions.DELETE), getTableView()) : null;
    actionDescription = DefaultTableActionDescriptions.DELETE_DESCRIPTION.deriveWithConstraint(FrameworkUserActions.CREATE, TableViewOption.RIGHT);
    if (tableDefinition.isDisplayed(FrameworkUserActions.DELETE)) {
      addActionElement(FrameworkUserActions.DELETE, actionDescription, asButtonAndPopupAndShortcut, command);
    }

    // duplicate action, context menu only
    boolean isDefined = tableDefinition.isDefined(FrameworkUserActions.DUPLICATE);
    // Duplicate is considered only when the definition defines it. It also needs both CREATE and
    // DUPLICATE allowed. The default createDuplicateCommand returns null, so a subclass must
    // override it for the entry to do anything.
    if (isDefined) {
      isAllowed = tableDefinition.isAllowed(FrameworkUserActions.CREATE) && tableDefinition.isAllowed(FrameworkUserActions.DUPLICATE);
      command = isAllowed ? createDuplicateCommand(getFormVariformId(FrameworkUserActions.DUPLICATE), getTableView()) : null;
      actionDescription = DefaultTableActionDescriptions.DUPLICATE_DESCRIPTION.deriveWithConstraint(grantedAction, TableViewOption.RIGHT);
      if (tableDefinition.isDisplayed(FrameworkUserActions.DUPLICATE)) {
        addActionElement(FrameworkUserActions.DUPLICATE, actionDescription, asContextMenu, command);
      }
    }

    // magic button "?"
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.HELP);
    command = isAllowed ? createHelpCommand() : null;
    if (tableDefinition.isDisplayed(FrameworkUserActions.HELP)) {
      addActionElement(FrameworkUserActions.HELP, DefaultTableActionDescriptions.HELP_DESCRIPTION, asButton, command);
    }

    // separator after the update/view button
    addSeparator(grantedAction, TableLocation.BUTTON_PANE);

    // separator after the help button
    addSeparator(FrameworkUserActions.HELP, TableLocation.BUTTON_PANE);

    // The meta-info footer is added below the table unless the removeTableFooter attribute is
    // true; a missing attribute counts as false.
    if (!AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableFooter"), false)) {
      addSubController(TableLocation.SOUTH_OF_TABLE, new TableMetaInfoPanelController(this));
    }
  }

  protected IEntityCommand createExportExcelCommand() {
    // The exporter is looked up by bean name and cast; a bean of another type fails with
    // ClassCastException.
    ITableDataExporter tableDataExporter = (ITableDataExporter)getRequestContext().getBean("excelTableDataExporter");
    return new ExportTableContentEntityCommand(this, tableDataExporter);
  }

  /**
   *
   * @param inTableDefinition
   */
  protected void addXmlExportIfAllowed(ITableDefinition inTableDefinition) {
    // XML export needs the action to be both defined and allowed; if not, no entry is added at
    // all.
    boolean isXmlAllowed = inTableDefinition.isDefined(FrameworkUserActions.EXPORT_XML) && inTableDefinition.isAllowed(FrameworkUserActions.EXPORT_XML);
    if (isXmlAllowed) {
      IEntityCommand command = createExportXmlCommand();
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.EXPORT_XML, DefaultTableActionDescriptions.DATA_EXPORT_XML__DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
    }
  }

  protected void addFilterExportIfAllowed(ITableDefinition inTableDefinition) {
    // Both filter export and filter import also need FILTER_SEARCH allowed, since they work on the
    // filters of that search.
    boolean isFilterExportAllowed = inTableDefinition.isAllowed(FrameworkUserActions.FILTER_SEARCH) && inTableDefinition.isAllowed(FrameworkUserActions.EXPORT_FILTER);
    if (isFilterExportAllowed) {
      IEntityCommand command = createExportFilterCommand();
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.EXPORT_FILTER, DefaultTableActionDescriptions.DATA_EXPORT_FILTER__DESCRIPTION,
                       TableLocation.DROP_DOWN_BUTTON_PANE, command);
    }
  }

  protected void addFilterImportIfAllowed(ITableDefinition inTableDefinition) {
    boolean isFilterImportAllowed = inTableDefinition.isAllowed(FrameworkUserActions.FILTER_SEARCH) && inTableDefinition.isAllowed(FrameworkUserActions.IMPORT_FILTER);
    if (isFilterImportAllowed) {
      IEntityCommand command = createImportFilterCommand();
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.IMPORT_FILTER, DefaultTableActionDescriptions.DATA_IMPORT_FILTER__DESCRIPTION,
                       TableLocation.DROP_DOWN_BUTTON_PANE, command);
    }
  }

  protected void configureCustomizationActions(ITableDefinition inTableDefinition) {
    // Without this security grant neither the customize entry nor the dynamic-extension test entry
    // is added.
    if (!isGrantedBySecurity(FrameworkUserActions.CUSTOMIZATION_TOOLS_ON_REGULAR_VIEWS)) {
      // Custom commands will not run if Customization Tool is not granted a permission:
      return;
    }
    // The collector only receives messages from the two VariformUtils checks below; nothing here
    // reads it afterwards.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // Customize... Commands
    boolean isAllowed = inTableDefinition.isAllowed(FrameworkUserActions.CUSTOMIZE_TABLE) &&
                        !VariformUtils.doesVariformNeedReconciling(getRequestContext(), getTable().getVariformId(), null, mc)
                        && VariformUtils.isUserScopeSupportedForEdit(getRequestContext(), mc);
    if (isAllowed) {
      IEntityCommand command = createCustomizeTableCommand();
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.CUSTOMIZE_TABLE, DefaultTableActionDescriptions.CUSTOMIZE_TABLE_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
      // The separator follows the customize entry inside the Display drop-down.
      addSeparator(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.CUSTOMIZE_TABLE, TableLocation.DROP_DOWN_BUTTON_PANE);
    }
    // This check does not depend on the customize outcome above, only on the security grant
    // checked at the top.
    isAllowed = inTableDefinition.isAllowed(FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY);
    if (isAllowed) {
      IEntityCommand command = createTestCustomCommandsTableCommand();
      addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY,
                       DefaultTableActionDescriptions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);
    }
  }

  @Override
  protected IMetafieldTableViewConfiguration createTableViewConfiguration() {
    // Popup grouping is applied only to a DefaultMetafieldTableViewConfiguration; any other
    // configuration type is returned unchanged.
    IMetafieldTableViewConfiguration configuration = super.createTableViewConfiguration();
    if (configuration instanceof DefaultMetafieldTableViewConfiguration) {
      Map<String, String> grouping = setupPopupMenuItemsGrouping(getRequestContext(), getTableDefinition(), getTable());
      ((DefaultMetafieldTableViewConfiguration)configuration).setPopupMenuItemsGrouping(grouping);
    }
    return configuration;
  }

  /**
   * returns map of <String, String> where the key is the command id and the value is the group name to which the command belongs
   * @return map of <ID of command, name of group for commands to which the command belongs>
   */
  protected Map<String, String> setupPopupMenuItemsGrouping(RequestContext inRc, ITableDefinition inTableDefinition, TableVariform inTableVariform) {
    // Delegates to the shared utility; a subclass can override this to change how popup menu items
    // are grouped.
    return MetafieldPresentationUtils.setupPopupMenuItemsGrouping(inRc, inTableDefinition, inTableVariform);
  }

  @SuppressWarnings({"UnusedDeclaration"})
  @Nullable
  protected String getPopupMenuGroupCategory() {
    // Returns the table definition's group category, which may be null.
    ITableDefinition tableDefinition = getTableDefinition();
    return tableDefinition.getGroupCategory();
  }


  /**
   * adds the show active, show all elements if the entity supports obsoletable
   */
  private void addObsoleteableActionElementsIfNeeded() {
    // Show Active and Show All are offered only when the table's entity is marked obsoletable in
    // the metafield dictionary.
    boolean supportsObsoletable = supportsObsoletable();
    if (!supportsObsoletable) {
      // don't add show active, show all actions if the entity does not support obsoletable
      return;
    }

    ITableDefinition tableDefinition = getTableDefinition();
    // add show active to the actions
    TableActionDescription showActive = new TableActionDescription();
    // The name is set to the property key's string, while the visible text is given the key
    // itself.
    showActive.setName(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE.getKey());
    showActive.setText(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE);
    boolean isAllowed = tableDefinition.isAllowed(FrameworkUserActions.SHOW_ACTIVE);
    IEntityCommand command = isAllowed ? createShowActiveQueryFilterCommand() : null;
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ACTIVE, showActive, TableLocation.DROP_DOWN_BUTTON_PANE, command);

    // add show all to the actions as well
    TableActionDescription showAll = new TableActionDescription();
    showAll.setName(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL.getKey());
    showAll.setText(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL);
    isAllowed = tableDefinition.isAllowed(FrameworkUserActions.SHOW_ALL);
    command = isAllowed ? createShowAllQueryFilterCommand() : null;
    addActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ALL, showAll, TableLocation.DROP_DOWN_BUTTON_PANE, command);

    // The separator follows the Show Active entry in the Display drop-down.
    addSeparator(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ACTIVE, TableLocation.DROP_DOWN_BUTTON_PANE);
  }

  @Override
  protected void finalizeTableView(IMetafieldTableView inTableView) {
    // The base finalization runs before the listener and column resizing are set up.
    super.finalizeTableView(inTableView);

    // The filter listener is created and registered only here, so when removeTableHeader is true
    // _filterListener stays null and no saved filter is restored.
    if (!AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeader"), false)) {
      _filterListener = new NavigatorFilterUiListener(this);
      getRequestContext().getUiEventManager().addListener(_filterListener);

      //restore last used saved filter by executing it
      IEntityCommand command = getCommand(FrameworkUserActions.FILTER_SEARCH);
      if (command instanceof ExecuteFilterSearchEntityCommand) {
        ((ExecuteFilterSearchEntityCommand)command).restoreLastUsedSavedFilter();
      }
    }

    // with auto resize off, let the resizer manager handle the columns
    if (inTableView.getTable().getAutoResizeMode() == 0) {
      TableColumnResizerManager resizerManager = TableColumnResizerManager.getInstance();
      resizerManager.handleTable(inTableView.getTable());
    }
  }

  @SuppressWarnings({"UnusedDeclaration"})
  @Nullable
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    // The table view parameter is unused by default; a null form id yields no update command.
    return inFormId != null ? new ShowUpdateFormCommand(inFormId) : null;
  }

  @Nullable
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    // A null CREATE form id yields no create command.
    return inFormId != null ? new ShowCreateFormCommand(inFormId) : null;
  }

  @Nullable
  protected IEntityCommand createDuplicateCommand(String inFormId, IMetafieldTableView inTableView) {
    // no duplicate command by default
    return null;
  }

  protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
    // The delete command is built even when the form id is null.
    return new ShowDeleteFormCommand(inFormId);
  }

  @Nullable
  protected IEntityCommand createFilterCommand() {
    ITableDefinition tableDefinition = getTableDefinition();
    // The filter dialog command works on the definition's complex queryable fields, while quick
    // search uses the simple ones.
    MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
    return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);
  }

  protected IEntityCommand createFilterSearchCommand() {
    return new ExecuteFilterSearchEntityCommand(this);
  }

  protected IEntityCommand createQuickSearchCommand() {
    ITableDefinition tableDefinition = getTableDefinition();
    // Quick search receives both the simple queryable fields and the mandatory query fields from
    // the table definition.
    MetafieldIdList simpleQueryFields = tableDefinition.getSimpleQueryableFields(getRequestContext());
    MetafieldIdList mandatoryFields = tableDefinition.getMandatoryQueryFields(getRequestContext());
    return QuickSearchEntityCommandFactory.createCommand(this, simpleQueryFields, mandatoryFields);
  }

  protected IEntityCommand createGotoFilterSearchCommand() {
    // Relies on the FILTER_SEARCH element already being in the search pane when this runs.
    ULCComponent component = getActionElement(FrameworkUserActions.FILTER_SEARCH, TableLocation.SEARCH_PANE);
    return new FocusComponentEntityCommand(component);
  }

  protected IEntityCommand createGotoQuickSearchCommand() {
    ULCComponent component = getActionElement(FrameworkUserActions.QUICK_SEARCH, TableLocation.SEARCH_PANE);
    return new FocusComponentEntityCommand(component);
  }

  protected IEntityCommand createGotoTableCommand() {
    // Escape-key focus goes to the table component of this controller's view.
    ULCMetafieldTable table = getTableView().getTable();
    return new FocusTableEntityCommand(table);
  }

  protected IEntityCommand createAutoResizeCommand() {
    return new AutoResizeTableColumnsEntityCommand(this);
  }

  protected IEntityCommand createExportCsvCommand() {
    ITableDataExporter tableDataExporter = (ITableDataExporter)getRequestContext().getBean("csvTableDataExporter");
    return new ExportTableContentEntityCommand(this, tableDataExporter);
  }

  protected IEntityCommand createExportXmlCommand() {
    // The export, filter-export and filter-import commands come from the request context by bean
    // name and are cast to IEntityCommand.
    return (IEntityCommand)getRequestContext().getBean("exportXmlEntityCommand");
  }

  protected IEntityCommand createExportFilterCommand() {
    return (IEntityCommand)getRequestContext().getBean("exportFilterEntityCommand");
  }

  protected IEntityCommand createImportFilterCommand() {
    return (IEntityCommand)getRequestContext().getBean("importFilterEntityCommand");
  }

  protected IEntityCommand createCustomizeTableCommand() {
    // The customize command opens as a dialog whose title is translated with the table id as its
    // argument.
    CustomizeTableCommand customizeTableCommand = new CustomizeTableCommand("TABLE_CUSTOMIZE_TABLE", getTable());
    customizeTableCommand.setDestination(DestinationEnum.DIALOG);
    customizeTableCommand.setTitle(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.DIALOG__CUSTOMIZE_TABLE, getTable().getId()));
    return customizeTableCommand;
  }

  protected IEntityCommand createTestCustomCommandsTableCommand() {
    return new DynamicTableViewCmdCommand("FORM_EXTENSION_TEST_TABLE_VIEW_CMD", this);
  }

  private IEntityCommand createInfoCommand() {
    return new ShowTableInfoEntityCommand(this);
  }

  /**
   * 'magic button' ? aka 'Help'.
   */
  protected IEntityCommand createHelpCommand() {
    // The help topic is identified by the table definition's id.
    String helpId = getTableDefinition().getId();
    return new ShowHelpEntityCommand(helpId);
  }

  protected IEntityCommand createShowActiveQueryFilterCommand() {
    // Show Active and Show All differ only in the query filter the factory supplies to the same
    // command type.
    return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter());
  }

  protected IEntityCommand createShowAllQueryFilterCommand() {
    return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowAllFilter());
  }

  protected boolean supportsObsoletable() {
    // Returns false when the table has no entity id or the dictionary has no entry for it, so the
    // obsoletable actions are skipped.
    EntityId entityId = getTable().getEntityId();
    if (entityId == null) {
      return false;
    }
    MetafieldEntity entityEntry = getRequestContext().getIMetafieldDictionary().getEntityEntry(entityId);
    if (entityEntry == null) {
      return false;
    }
    boolean isObsoleteable = entityEntry.isObsoletable();
    return isObsoleteable;
  }

  @Override
  @Nullable
  public PropertyKey getTitle() {
    // The title reflects the saved filter currently selected in the filter search command. If that
    // command is missing or of another type, no title is given. A null selected name still
    // produces a key, with null as its value.
    IEntityCommand command = getCommand(FrameworkUserActions.FILTER_SEARCH);
    if (command instanceof ExecuteFilterSearchEntityCommand) {
      String selectedSavedFilterName = ((ExecuteFilterSearchEntityCommand)command).getSelectedSavedFilterName();
      HardCodedResourceKey title = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("SELECTED_SAVED_FILTER"), selectedSavedFilterName);
      return title;
    }
    return null;
  }

  @Override
  protected void internalDispose() {
    // The listener is removed from the UI event manager before the field is cleared and the base
    // disposal runs.
    getRequestContext().getUiEventManager().removeListener(_filterListener);
    _filterListener = null;
    super.internalDispose();
  }

  /**
   * Reacts only to FilterUiEvents whose source is the controller it was built for. It retitles
   * that controller's node in the navigator with the saved filter name, or restores the node's own
   * text.
   */
  private static class NavigatorFilterUiListener implements IUiListener {
    /**
     * @param inController
     */
    private NavigatorFilterUiListener(IPanelController inController) {
      _controller = inController;
    }

    /**
     * @see com.talbero.framework.ulc.server.application.event.IUiListener#onUiEvent(com.talbero.framework.ulc.server.application.event.UiEvent)
     */
    @Override
    public void onUiEvent(UiEvent inEvent) {
      if (inEvent instanceof FilterUiEvent) {
        FilterUiEvent filterEvent = (FilterUiEvent)inEvent;
        IPanelController sourceController = filterEvent.getController();
        // Identity comparison: events from any other controller, even one showing the same table,
        // are ignored.
        if (sourceController != _controller) {
          return;
        }
        // we know it came from us
        INavigation owningNode = NavigationUtil.findOwningNodeInNavigator(sourceController);
        // If the controller is not found in the navigator, the event is dropped without changing
        // any title.
        if (owningNode != null) {
          handleEvent(owningNode, filterEvent);
        }
      }
    }

    protected void handleEvent(INavigation inNode, FilterUiEvent inFilterEvent) {
      ValueHolder values = inFilterEvent.getValues();
      // A present, non-null QUERY_NAME field means a saved filter was applied and its name becomes
      // the title. Otherwise the title falls back to the node's own text. Example: applying a
      // saved filter named "Open items" titles the node "Open items", and clearing it restores the
      // node text.
      if (values != null && values.isFieldPresent(SimpleSavedQueryField.QUERY_NAME) &&
          values.getFieldValue(SimpleSavedQueryField.QUERY_NAME) != null) {
        //set the name of the saved filter
        String filterName = (String)values.getFieldValue(SimpleSavedQueryField.QUERY_NAME);
        HardCodedResourceKey titlePropertyKey = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("TITLE"), filterName);
        ControllerHelper.getNavigator().setTitle(inNode, titlePropertyKey);
      }
      else {
        //reset the title to original name
        HardCodedResourceKey titlePropertyKey = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("TITLE"), inNode.getText());
        ControllerHelper.getNavigator().setTitle(inNode, titlePropertyKey);
      }
    }

    private IPanelController _controller;
  }

  @Override
  public String toString() {
    // When all three resolved ids are equal they print once, and null prints nothing. Otherwise
    // each non-empty id gets its own line. Example: CRUD id "F" gives "Form Id: F", while a map
    // holding only an update id "U" gives "Update Form Id: U" followed by a newline.
    StringBuffer buf = new StringBuffer(super.toString());
    try {
      String createFormId = getFormVariformId(FormAction.CREATE);
      String updateFormId = getFormVariformId(FormAction.UPDATE);
      String deleteFormId = getFormVariformId(FormAction.DELETE);
      if (StringUtils.equals(createFormId, updateFormId) &&
          StringUtils.equals(updateFormId, deleteFormId)) {
        if (createFormId != null) {
          buf.append("Form Id: ").append(createFormId);
        }
      } else {
        // only show them if present
        if (StringUtils.isNotEmpty(createFormId)) {
          buf.append("Create Form Id: ").append(createFormId).append("\n");
        }
        if (StringUtils.isNotEmpty(updateFormId)) {
          buf.append("Update Form Id: ").append(updateFormId).append("\n");
        }
        if (StringUtils.isNotEmpty(deleteFormId)) {
          buf.append("Delete Form Id: ").append(deleteFormId).append("\n");
        }
      }
    }
    catch (Exception e) {
      // Any failure during the lookups is logged, and the text built so far is returned, so
      // toString does not throw.
      LOGGER.error("toString produced error for " + buf + "due to: \n" + e);
    }
    return buf.toString();
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultVariformTableViewController.class);
  /**
   * When non-null, this single form id overrides the per-action map for every action.
   */
  private String _formVariformId;
  private String _formCommandRefId;
  /**
   * A raw map from form action id to form variform id; it is empty unless the map constructor was
   * used.
   */
  private Map _inActionVariformMap;
  /**
   * Set only in finalizeTableView and cleared in internalDispose.
   */
  private IUiListener _filterListener;
}
