/*
 * Base controller for a table panel whose view is built lazily from a model supplied by a
 * subclass. The first call that needs the view runs createTableModel, builds the bordered view,
 * then calls configureTableView and finalizeTableView in that order. Callers then place user
 * actions at table locations: header buttons, drop-down buttons and their menu items, search
 * components, context menu items, double-click and keyboard shortcuts. Each placed element gets a
 * handler that wraps its entity command in a decorator bound to the table. Commands are kept in a
 * two-level map keyed by parent action, then action, which serves lookup, enabling, diagnostics
 * and disposal.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.external.framework.ui.ECommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEvent;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEventListener;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ExecuteCommandHandler;
import com.talbero.framework.ulc.server.application.controller.IButtonAware;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.NullEntityCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.table.BorderedMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableActionElement;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.clipboard.ULCCarinaClipboard;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.util.KeyStroke;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State is split between the lazily created view and the command map. internalDispose clears both,
 * and a later getTableView call rebuilds the view from a fresh model.
 */
public abstract class AbstractTableViewController extends AbstractPanelController implements ITableViewController, IParentWindowAware, IDetailedDiagnostics {
	/**
	 * Set only by refresh, and only for query table models. Stays null until such a refresh
	 * happens.
	 */
	private Date _lastRefreshTimestamp;
	/**
	 * Created on the first appendDiagnosticDetail call. It collects notes such as command
	 * replacements from registerCommand, and getDetailedDiagnostics appends it after the command
	 * list.
	 */
	private StringBuilder _diagnosticDetails;

	/**
	 * Null until the first initIfNeeded and again after internalDispose. Its nullness is the test
	 * initIfNeeded uses to decide whether to build the view.
	 */
	private BorderedMetafieldTableView _tableView;
	/**
	 * Used when the view is created and pushed to an existing view by setTableViewOptions.
	 */
	private TableViewOption _tableViewOptions = TableViewOption.SHOW_MARGIN;
	/**
	 * Handed to IParentWindowAware commands only at the moment they are added, so a later
	 * setParentWindow does not reach commands that are already registered.
	 */
	private ULCWindow _parentWindow;
	/**
	 * Raw map from parent action to a child map from action to command. Top-level actions are
	 * stored under the null key.
	 */
	private Map _commands = new HashMap();
	/**
	 * Set by addSubController and cleared by removeSubController or internalDispose. The same
	 * controller is also registered as a child.
	 */
	private IPanelController _subControllerNorth;
	private IPanelController _subControllerSouth;
	/**
	 * Entries are added only by addSearchComponent, and each is also a child controller, so
	 * removing an entry must also call removeChild.
	 */
	private Map _searchControllers = new HashMap(); // map of search panel controllers keyed by user action
	/**
	 * Held for callers through its getter and setter only; nothing else in this class reads it.
	 */
	private  MetafieldId _defaultSearchMetafieldId = null;
	private  Object     _selectedColumnToSearch   = null;
	/**
	 * Set only after createMetafieldTableView has returned, and reset by internalDispose.
	 */
	private boolean _isInitialized = false;


	/**
	 * The view is not built here; the constructor only picks the main frame as the default parent
	 * window.
	 */
	public AbstractTableViewController() {
		_parentWindow = ControllerHelper.getMainFrame();
	}

	public final IPanel getPanel() {
		// Calling this creates the view on first use, because getTableView runs initIfNeeded.
		return getTableView();
	}

	public final IMetafieldTableView getTableView() {
		// Every caller, including the private getBorderedMetafieldTableView, triggers view
		// creation on first access.
		initIfNeeded();
		return _tableView;
	}

	/**
	 * @return True if this controller is initialized, false otherwise.
	 */
	public boolean isInitialized() {
		// Reading the flag does not trigger initialization, unlike getTableView.
		return _isInitialized;
	}

	/**
	 * Inititialize this controller if it has not already been initialized.
	 */

	protected final void initIfNeeded() {
		// A non-null view means creation already ran, so repeated calls do nothing.
		if (_tableView == null) {
			createMetafieldTableView();
			 _isInitialized = true;
		}
	}

	/**
	 * Builds the model first, then the view, then attaches the model, runs the two subclass hooks
	 * and finally registers the copy shortcut.
	 */
	private void createMetafieldTableView() {
		AbstractMetafieldTableModel tableModel = createTableModel();
		// The listener is attached before the view exists. It calls getTableView only when an
		// event arrives, and by then _tableView is set.
		if (tableModel instanceof IQueryTableModel) {
			((IQueryTableModel) tableModel).getRowProvider().addQueryPerformanceIssueEventListener(new IQueryPerformanceIssueEventListener() {
				public void processEvent(IQueryPerformanceIssueEvent inEvent) {
					// An event of type 0 clears any performance-issue text shown on the table. Any
					// other type shows the event's message, translated with its parameters.
					if (inEvent.getType() == 0) {
						if (getTableView().getTable().getQueryPerformanceIssueText() != null) {
							getTableView().getTable().setQueryPerformanceIssueText(null);
						}
					} else {
						PropertyKey message = inEvent.getMessage();
						Object[] messageParameters = inEvent.getMessageParameters();
						getTableView().getTable().setQueryPerformanceIssueText(ViewHelper.getTranslation(message, messageParameters));
					}
				}
			});
		}
		// The view is built with the options current at this moment. Later option changes go
		// through setTableViewOptions.
		_tableView = createTableView();
		_tableView.getTable().setMetafieldTableModel(tableModel);

		// Subclasses see a view that already has its model attached when configureTableView runs.
		configureTableView(_tableView);
		finalizeTableView(_tableView);

		// Ctrl+C copies the clipboard column of the selected rows
		getTableView().getTable().registerKeyboardAction(new AbstractCarinaActionListener() {
			public void safeActionPerformed(ActionEvent inEvent) {
				// The default returns null, so the shortcut does nothing unless a subclass names a
				// column.
				final MetafieldId entityId = getClipboardCopyMetafieldId();
				if (entityId == null) {
					return;
				}
				// A negative index means the model has no such column, and the clipboard is left
				// alone.
				int columnIndex = tableModel.getColumnIndex(entityId);
				if (columnIndex < 0) {
					return;
				}
				int[] selectedIndices = getTableView().getTable().getSelectedRows();
				StringBuilder stringBuffer = new StringBuilder();
				// Null values are skipped together with their delimiter. For selected values A,
				// null and C with the default delimiter, the result is A, a newline, then C.
				for (int i = 0; i < selectedIndices.length; i++) {
					Object columnValue = tableModel.getValueAt(selectedIndices[i], columnIndex);
					if (columnValue != null) {
						stringBuffer.append(columnValue.toString());
						if (i != selectedIndices.length - 1) {
							stringBuffer.append(getClipboardCopyStringDelimiter());
						}
					}
				}
				// With no selection, or only null values, the string is empty and the clipboard
				// keeps its previous contents.
				if (stringBuffer.toString() == null || stringBuffer.toString().isEmpty()) {
					return;
				}
				ULCCarinaClipboard clipboard = new ULCCarinaClipboard();
				clipboard.setContents(stringBuffer.toString());
			}
		}, KeyStroke.getKeyStroke(67, 128, false), 2);
	}

	/**
	 * If table supports copying cell contents to clipboard this method should return metafield id of the column to be copied
	 * This metafield value will be saved to clipboard.
	 *
	 * @return MetafieldId of the column to be copied or null.
	 */
	@Nullable
	protected MetafieldId getClipboardCopyMetafieldId() {
		// Subclasses override this to enable copying. The returned id must be a column of the
		// model, or nothing is copied.
		return null;
	}

	/**
	 * If table supports copying cell contents to clipboard, and more than one row is selected, this method separates
	 * values of multiple rows. Default delimiter is new line "\n"
	 *
	 * @return string to to separate values of multiple rows.
	 */
	protected String getClipboardCopyStringDelimiter() {
		// Placed only between values of consecutive non-null rows.
		return "\n";
	}

	/**
	 * Called once per view creation, which means again if the view is rebuilt after
	 * internalDispose. If the model implements IQueryTableModel, it gains performance-issue
	 * reporting and refresh support.
	 */
	protected abstract AbstractMetafieldTableModel createTableModel();

	private BorderedMetafieldTableView createTableView() {
		// Uses the stored options, so options set before the first getTableView call take effect
		// here.
		BorderedMetafieldTableView tableView = new BorderedMetafieldTableView(_tableViewOptions);
		return tableView;
	}

	/**
	 * Configures the table view that was just created by {@link #createTableView()}, during
	 * {@link #initIfNeeded()}. Extending classes should override this method if they need to
	 * perform any custom configuration of the table view.
	 *
	 * @param inTableView
	 * 		the table view that was just configured.
	 */
	protected void configureTableView(final IMetafieldTableView inTableView) {
		// Do nothing by default
	}

	/**
	 * Finalizes the table view that was just configured and created during {@link #initIfNeeded()}.
	 * Does nothing by default. Extending classes should override this method if they need a
	 * finalization strategy.
	 *
	 * @param inTableView
	 * 		the table view that was just configured and created.
	 */
	protected void finalizeTableView(final IMetafieldTableView inTableView) {
	}

	public final TableViewOption getTableViewOptions() {
		return _tableViewOptions.replicate();
	}


	public final void setTableViewOptions(TableViewOption inOptions) {
		// Before the view exists, the options are only stored. Afterwards they are also applied to
		// the live view. A null argument fails on the replicate call.
		_tableViewOptions = inOptions.replicate();

		if (_tableView != null) {
			_tableView.setOptions(_tableViewOptions);
		}
	}

	public ULCWindow getParentWindow() {
		return _parentWindow;
	}

	public void setParentWindow(ULCWindow inParent) {
		_parentWindow = inParent;
	}

	public boolean refresh() {
		// Forces view creation if needed.
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		ITableModel tableModel = tableView.getTable().getModel();
		if (tableModel instanceof IQueryTableModel) {
			IQueryTableModel queryTableModel = (IQueryTableModel) tableModel;
			// The timestamp is set before the refresh runs, so it changes even when refresh
			// returns false.
			setLastRefreshTimestamp(new Date());
			return queryTableModel.refresh();
		} else {
			// Models that are not query models cannot be refreshed here. Subclasses using them
			// must override this method, and until then it returns false.
			LOGGER.warn("AbstractTableViewController#refresh() should be overridden for non-query table models");
			return false;
		}
	}

	@Nullable
	public IPanelController getSubController(TableLocation inLocation) {
		// North is checked first, so a location that contains both north and south yields the
		// north controller. Any other location gives null.
		if (inLocation.contains(TableLocation.NORTH_OF_TABLE)) {
			return _subControllerNorth;
		} else if (inLocation.contains(TableLocation.SOUTH_OF_TABLE)) {
			return _subControllerSouth;
		} else {
			return null;
		}
	}

	/**
	 * Unlike addSubController, both sides can be cleared in a single call when the location
	 * contains both.
	 */
	public void removeSubController(TableLocation inLocations) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();

		if (inLocations.contains(TableLocation.NORTH_OF_TABLE)) {
			tableView.setUpperCollapsablePane(null);
			removeChild(_subControllerNorth);
			_subControllerNorth = null;
		}

		if (inLocations.contains(TableLocation.SOUTH_OF_TABLE)) {
			tableView.setLowerCollapsablePane(null);
			removeChild(_subControllerSouth);
			_subControllerSouth = null;
		}
	}

	/**
	 * The panel is installed first, then the previous controller is detached and the new one
	 * attached as a child. North wins when both are present, and a location with neither changes
	 * nothing.
	 */
	public void addSubController(TableLocation inLocation, IPanelController inSubController) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		if (inLocation.contains(TableLocation.NORTH_OF_TABLE)) {
			tableView.setUpperCollapsablePane(inSubController.getPanel());
			removeChild(_subControllerNorth);
			_subControllerNorth = inSubController;
			addChild(_subControllerNorth);
		}
		else if (inLocation.contains(TableLocation.SOUTH_OF_TABLE)) {
			tableView.setLowerCollapsablePane(inSubController.getPanel());
			removeChild(_subControllerSouth);
			_subControllerSouth = inSubController;
			addChild(_subControllerSouth);
		}
	}

	public boolean addSeparator(UserAction inAction, TableLocation inLocations) {
		boolean successful = addSeparator(null, inAction, inLocations);
		return successful;
	}

	/**
	 * Each location is handled independently. The search pane is not covered here and has its own
	 * addSearchSeparator. The result is true when at least one of the button pane, drop-down pane
	 * or context menu matched.
	 */
	public boolean addSeparator(UserAction inParentAction, UserAction inAction, TableLocation inLocations) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		boolean successful = false;

		if (inLocations.contains(TableLocation.BUTTON_PANE)) {
			tableView.addButtonSeparator(inAction);
			successful = true;
		}
		if (inLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
			// Without a parent, the separator goes between top-level drop-down buttons; otherwise
			// it goes inside the parent's menu.
			if (inParentAction == null) {
				tableView.addDropDownButtonSeparator(inAction);
			} else {
				tableView.addMenuSeparator(inParentAction, inAction);
			}
			successful = true;
		}
		if (inLocations.contains(TableLocation.CONTEXT_MENU)) {
			tableView.addContextMenuItemSeparator(inAction);
			successful = true;
		}

		return successful;
	}

	public void addSearchSeparator() {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		tableView.addSearchSeparator();
	}

	/**
	 * Compares entity names with null handling. A model without an entity id matches only a null
	 * name.
	 */
	public boolean isAffectedByEntity(String inEntityName) {
		ULCMetafieldTable table = getTableView().getTable();
		EntityId tableEntityId = table.getMetafieldTableModel().getEntityId();
		String tableEntityName = tableEntityId != null ? tableEntityId.getEntityName() : null;
		return StringUtils.equals(inEntityName, tableEntityName);
	}

	@Nullable
	public ULCComponent getActionElement(UserAction inAction, TableLocation inLocations) {
		ULCComponent element = getActionElement(null, inAction, inLocations);
		return element;
	}

	@Nullable
	public ULCComponent getActionElement(UserAction inParentAction, UserAction inAction, TableLocation inLocations) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();

		if (inLocations.contains(TableLocation.BUTTON_PANE)) {
			ULCButton button = tableView.getButton(inAction);
			return button;
		}
		if (inLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
			if (inParentAction == null) {
				ULCButton dropDownButton = tableView.getDropDownButton(inAction);
				return dropDownButton;
			} else {
				ULCMenuItem menuItem = tableView.getMenuItem(inParentAction, inAction);
				return menuItem;
			}
		}
		if (inLocations.contains(TableLocation.SEARCH_PANE)) {
			ULCComponent searchComponent = tableView.getSearchComponent(inAction);
			return searchComponent;
		}
		if (inLocations.contains(TableLocation.CONTEXT_MENU)) {
			ULCMenuItem contextMenuItem = tableView.getContextMenuItem(inAction);
			return contextMenuItem;
		}

		return null;
	}

	/**
	 * Returns ULC components used as action elements
	 *
	 * @param inUserAction
	 * @return List<ULCComponent>
	 */
	protected List<ULCComponent> getActionElements(UserAction inUserAction){
		// Looks in every slot regardless of location. Menu items are searched only under the
		// SELECT_ACTION and SELECT_DISPLAY parents, so items under other parents are not returned.
		// enableActionElements relies on this list.
		List<ULCComponent> components = new ArrayList<ULCComponent>();
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();

		ULCButton button = tableView.getButton(inUserAction);
		if (button != null) {
			components.add(button);
		}

		ULCButton dropDownButton = tableView.getDropDownButton(inUserAction);
		if (dropDownButton != null) {
			components.add(dropDownButton);
		}

		ULCMenuItem menuItem = tableView.getMenuItem(FrameworkUserActions.SELECT_ACTION, inUserAction);
		if (menuItem != null) {
			components.add(menuItem);
		}

		menuItem = tableView.getMenuItem(FrameworkUserActions.SELECT_DISPLAY, inUserAction);
		if (menuItem != null) {
			components.add(menuItem);
		}

		ULCComponent searchComponent = tableView.getSearchComponent(inUserAction);
		if (searchComponent != null) {
			components.add(searchComponent);
		}

		ULCMenuItem contextMenuItem = tableView.getContextMenuItem(inUserAction);
		if (contextMenuItem != null) {
			components.add(contextMenuItem);
		}

		return components;
	}

	public void removeActionElement(UserAction inAction, TableLocation inLocations) {
		removeActionElement(null, inAction, inLocations);
	}


	/**
	 * Each location in the argument is processed independently, so one call can clear an action
	 * from several places.
	 */
	public void removeActionElement(UserAction inParentAction, UserAction inAction, TableLocation inLocations) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();

		if (inLocations.contains(TableLocation.BUTTON_PANE)) {
			tableView.removeButton(inAction);
		}

		if (inLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
			if (inParentAction == null) {
				tableView.removeDropDownButton(inAction);
			} else {
				tableView.removeMenuItem(inParentAction, inAction);
			}
		}

		if (inLocations.contains(TableLocation.SEARCH_PANE)) {
			tableView.removeSearchComponent(inAction);
			// The search controller is detached as a child and dropped from the map, matching what
			// addSearchComponent registered.
			IPanelController panelController = (IPanelController) _searchControllers.get(inAction);
			removeChild(panelController);
			_searchControllers.remove(inAction);
		}

		if (inLocations.contains(TableLocation.CONTEXT_MENU)) {
			tableView.removeContextMenuItem(inAction);
		}

		if (inLocations.contains(TableLocation.DOUBLE_CLICK)) {
			ULCMetafieldTable table = tableView.getTable();
			IActionListener[] actionListeners = table.getActionListeners();
			// Every listener is cast to ExecuteCommandHandler and matched by the user action it
			// carries. A null action removes nothing.
			for (IActionListener actionListener : actionListeners) {
				ExecuteCommandHandler commandHandler = (ExecuteCommandHandler) actionListener;
				if (inAction != null && inAction.equals(commandHandler.getUserAction())) {
					table.removeActionListener(commandHandler);
				}
			}
		}

		if (inLocations.contains(TableLocation.KEYBOARD_SHORTCUT)) {
			// getBorderedMetafieldTableView above has already forced view creation, so reading
			// _tableView directly here is backed by that call.
			ULCComponent tableViewComponent = _tableView.getComponent();
			KeyStroke[] keyStrokes = tableViewComponent.getRegisteredKeyStrokes();
			for (int i = 0; i < keyStrokes.length; i++) {
				KeyStroke keyStroke = keyStrokes[i];
				ExecuteCommandHandler commandHandler = (ExecuteCommandHandler) tableViewComponent.getActionForKeyStroke(keyStroke);
				if (inAction != null && inAction.equals(commandHandler.getUserAction())) {
					tableViewComponent.unregisterKeyboardAction(keyStroke);
				}
			}
		}
	}

	/**
	 * Unlike removeActionElement, this removes everything at each given location, not only
	 * elements added for a particular action.
	 */
	public void removeAllActionElements(TableLocation inLocations) {
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();

		if (inLocations.contains(TableLocation.BUTTON_PANE)) {
			tableView.removeAllButtons();
		}

		if (inLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
			tableView.removeAllDropDownButtons();
		}

		if (inLocations.contains(TableLocation.CONTEXT_MENU)) {
			tableView.removeAllContextMenuItems();
		}

		if (inLocations.contains(TableLocation.SEARCH_PANE)) {
			tableView.removeAllSearchComponents();
			// Keys are gathered first and removed after the loop, so the map is not modified while
			// its key iterator is still running.
			List<UserAction> searchUserActionList = new ArrayList<UserAction>();
			Iterator iterator = _searchControllers.keySet().iterator();
			while (iterator.hasNext()) {
				UserAction userAction = (UserAction) iterator.next();
				searchUserActionList.add(userAction);
				IPanelController panelController = (IPanelController) _searchControllers.get(userAction);
				removeChild(panelController);
			}
			for (UserAction userAction : searchUserActionList) {
				_searchControllers.remove(userAction);
			}
		}

		if (inLocations.contains(TableLocation.DOUBLE_CLICK)) {
			ULCMetafieldTable table = tableView.getTable();
			IActionListener[] actionListeners = table.getActionListeners();
			for (IActionListener actionListener : actionListeners) {
				// Removes every action listener on the table, including any not added through
				// addDefaultAction.
				table.removeActionListener(actionListener);
			}
		}

		if (inLocations.contains(TableLocation.KEYBOARD_SHORTCUT)) {
			// Unregisters every keystroke registered on the view component, not only those added
			// by addKeyBoardAction.
			ULCComponent tableViewComponent = _tableView.getComponent();
			KeyStroke[] keyStrokes = tableViewComponent.getRegisteredKeyStrokes();
			for (int i = 0; i < keyStrokes.length; i++) {
				KeyStroke keyStroke = keyStrokes[i];
				tableViewComponent.unregisterKeyboardAction(keyStroke);
			}
		}
	}

	/**
	 * Returns false early for non-displayable actions. If a command is already registered under
	 * the same parent and action, each single location is visited: missing elements are added, and
	 * existing buttons or menu items are reconfigured from the new description. Otherwise the
	 * whole element is added at once.
	 */
	protected boolean updateOrAddActionElement(TableActionElement inActionElement) {
		if (!isUserActionDisplayable(inActionElement.getUserAction())) {
			return false;
		}
		boolean success = true;
		if (getCommand(inActionElement.getParentUserAction(), inActionElement.getUserAction()) != null) {

			// The element's location is expanded into single locations so that each one can be
			// checked separately.
			for (Iterator it = inActionElement.getTableLocation().getLocations().iterator(); it.hasNext(); ) {
				TableLocation tableLocation = (TableLocation) it.next();

				ULCComponent component = getActionElement(inActionElement.getParentUserAction(), inActionElement.getUserAction(), tableLocation);
				if (component == null) {
					addActionElement(inActionElement.getParentUserAction(), inActionElement.getUserAction(), inActionElement.getTableActionDescription(), tableLocation, inActionElement.getEntityCommand());
				} else if (component instanceof ULCAbstractButton) {
					ITableActionDescription description = inActionElement.getTableActionDescription();
					// Reconfigured elements lose any bold font, because false is passed as the
					// default flag. Non-button components such as embedded search panels are left
					// unchanged.
					configure((ULCAbstractButton) component, description.getName(), description.getText(), description.getIcon(), description.getToolTip(), description.getMnemonic(), false);
				}
			}
		} else {
			// In this branch the result reflects whether any location accepted the element; in the
			// update branch it stays true.
			success = addActionElement(inActionElement.getParentUserAction(), inActionElement.getUserAction(), inActionElement.getTableActionDescription(), inActionElement.getTableLocation(), inActionElement.getEntityCommand());
		}
		return success;
	}

	public boolean addActionElement(UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
		boolean successful = addActionElement(null, inAction, inDesc, inLocations, inCommand);
		return successful;
	}

	/**
	 * Each matching location creates its element, registers the command and hands over the parent
	 * window. Repeated registration uses the same key, so one map entry remains. The result is
	 * false when the action is not displayable or no location matched.
	 */
	public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
		if (!isUserActionDisplayable(inAction)) {
			return false;
		}
		boolean successful = false;

		if (inLocations.contains(TableLocation.BUTTON_PANE)) {
			// Header buttons get no text and no mnemonic; they show only name, icon and tooltip.
			addButton(inAction, inDesc.getName(), null, inDesc.getIcon(), inDesc.getToolTip(), null, inDesc.getConstraint(), inCommand, inDesc.isBold());
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		if (inLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
			// Without a parent, a top-level drop-down button is created with text and mnemonic.
			// With a parent, a menu item is placed under that parent's menu.
			if (inParentAction == null) {
				addDropDownButton(inAction, inDesc.getName(), inDesc.getText(), inDesc.getIcon(), inDesc.getToolTip(), inDesc.getMnemonic(), inDesc.isBold(), inDesc.getConstraint(), inCommand);
			} else {
				addMenuItem(inParentAction, inAction, inDesc, inCommand);
			}
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		if (inLocations.contains(TableLocation.SEARCH_PANE)) {
			// Commands that can supply a panel controller are embedded as a search panel. Any
			// other command becomes a plain button in the search pane.
			if (inCommand instanceof ITablePanelControllerProvider) {
				addSearchComponent(inAction, inDesc, inCommand);
			} else {
				addSearchButton(inAction, inDesc.getName(), null, inDesc.getIcon(), inDesc.getToolTip(), null, inDesc.getConstraint(), inCommand, inDesc.isBold());
			}
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		if (inLocations.contains(TableLocation.CONTEXT_MENU)) {
			// A context menu item is shown as the default when the same action is also bound to
			// double-click or the description asks for bold.
			boolean isDefault = inLocations.contains(TableLocation.DOUBLE_CLICK) || inDesc.isBold();
			addContextMenuItem(inParentAction, inAction, inDesc, isDefault, inCommand);
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		if (inLocations.contains(TableLocation.DOUBLE_CLICK)) {
			addDefaultAction(inAction, inCommand);
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		if (inLocations.contains(TableLocation.KEYBOARD_SHORTCUT)) {
			// If the description has no keystroke, nothing is bound, yet the command is still
			// registered and the method reports success.
			addKeyBoardAction(inAction, inDesc.getKeyStroke(), inCommand);
			registerCommand(inParentAction, inAction, inCommand);
			setParentWindowIfNeeded(inCommand);
			successful = true;
		}
		return successful;
	}

	protected boolean isUserActionDisplayable(final UserAction inAction) {
		return FrameworkPresentationUtils.isUserActionDisplayable(inAction, null);
	}

	/**
	 * A null command is stored as NullEntityCommand, so lookups never see null for a registered
	 * action. Re-registering a different command under the same keys is recorded in the
	 * diagnostics before the old one is replaced; re-registering the same instance leaves no note.
	 */
	private void registerCommand(UserAction inParentAction, UserAction inAction, IEntityCommand inCommand) {
		final IEntityCommand command = assertNotNull(inCommand);
		final boolean parentActionExists = _commands.containsKey(inParentAction);
		if (parentActionExists) {
			Map childMap = (Map) _commands.get(inParentAction);
			if (childMap.containsKey(inAction) && command != childMap.get(inAction)) {
				appendDiagnosticDetail("Replacing Command:\n     Parent Action: " + inParentAction + "\n     Action: " + inAction
						+ "\n     Original Command: " + childMap.get(inAction) + "\n     New Command: " + command);
			}
			childMap.put(inAction, command);
		} else {
			Map childMap = new HashMap();
			childMap.put(inAction, command);
			_commands.put(inParentAction, childMap);
		}
	}

	/**
	 * Returns the first command for given user action regardless of parent action. Use this
	 * methods only if you are 100% confident that the given user action does not (and will not)
	 * exist on multiple sub-menus.
	 *
	 * @param inAction
	 * 		UserAction
	 *
	 * @return IEntityCommand
	 */
	@Nullable
	public IEntityCommand getCommand(UserAction inAction) {
		// Top-level actions are tried first, then every child map. When an action exists under
		// several parents, the result depends on HashMap iteration order.
		final IEntityCommand command = getCommand(null, inAction);
		if (command != null) {
			return command;
		} else {
			return findCommandForUserAction(inAction, _commands);
		}
	}

	@Nullable
	private static IEntityCommand findCommandForUserAction(UserAction inAction, Map inCommands) {
		// Descends into nested maps and returns the first command whose key equals the action. At
		// the second level, keys are actions and values are commands.
		for (final Object object : inCommands.entrySet()) {
			final Map.Entry entry = (Map.Entry) object;
			final UserAction key = (UserAction) entry.getKey();
			final Object value = entry.getValue();
			if (value instanceof Map) {
				final IEntityCommand command = findCommandForUserAction(inAction, (Map) value);
				if (command != null) {
					return command;
				}
			} else if (value instanceof IEntityCommand) {
				if (key.equals(inAction)) {
					return (IEntityCommand) value;
				}
			}
		}
		return null;
	}

	@Nullable
	public IEntityCommand getCommand(UserAction inParentAction, UserAction inAction) {
		// Gives null both when the parent is unknown and when the action is missing under a known
		// parent.
		final boolean parentActionExists = _commands.containsKey(inParentAction);
		if (parentActionExists) {
			Map childMap = (Map) _commands.get(inParentAction);
			IEntityCommand command = (IEntityCommand) childMap.get(inAction);
			return command;
		} else {
			return null;
		}
	}

	/**
	 * Get the command for the given user action id.
	 *
	 * @param inUserActionId
	 */
	@Override
	@Nullable
	public ECommand getCommand(@NotNull final String inUserActionId) {
		ECommand cmd = null;
		// The id is upper-cased before lookup, so an id given as open is looked up as OPEN.
		// Unknown ids return null instead of failing, and only top-level commands can be reached.
		final String normalizedUserAction = inUserActionId.toUpperCase();
		if (UserAction.exists(normalizedUserAction)) {
			final UserAction action = UserAction.valueOf(normalizedUserAction);
			cmd = getCommand(null, action);
		}
		return cmd;
	}

	private void setParentWindowIfNeeded(IEntityCommand inCommand) {
		// Wrappers are unwrapped one level so that the inner command receives the window.
		if (inCommand instanceof BaseCommandEntityCommandWrapper) {
			inCommand = ((BaseCommandEntityCommandWrapper) inCommand).getWrappedCommand();
		}
		if (inCommand instanceof IParentWindowAware) {
			((IParentWindowAware) inCommand).setParentWindow(_parentWindow);
		}
	}

	private void addButton(final UserAction inAction, final String inName, final PropertyKey inText, final IconId inIcon, final PropertyKey inToolTip,
						   final Character inMnemonic, final Object inConstraint, final IEntityCommand inCommand, final boolean inDefault) {
		// Callers may reach this before the view exists, so it is created first.
		initIfNeeded();

		ULCCarinaButton button = new ULCCarinaButton();
		configure(button, inName, inText, inIcon, inToolTip, inMnemonic, inDefault);
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		tableView.addButton(inAction, button, inConstraint);
		// The button is placed in the view before its handler is attached.
		attachTableCommandActionHandler(button, inCommand, inAction);
	}

	private void addDropDownButton(UserAction inAction, String inName, PropertyKey inText, IconId inIcon, PropertyKey inToolTip, Character inMnemonic, boolean inDefault, Object inConstraint, IEntityCommand inCommand) {
		initIfNeeded();

		ULCDropDownButton dropDownButton = ViewHelper.createDropDownButton();
		configure(dropDownButton, inName, inText, inIcon, inToolTip, inMnemonic, inDefault);
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		tableView.addDropDownButton(inAction, dropDownButton, inConstraint);
		// A null command gives a drop-down button with no handler and no enabler, unlike the other
		// adders, which substitute NullEntityCommand.
		if (inCommand != null) {
			attachTableCommandActionHandler(dropDownButton, inCommand, inAction);
		}
	}

	private void addContextMenuItem(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, boolean inDefault, IEntityCommand inCommand) {
		initIfNeeded();

		ULCMenuItem menuItem;
		// Descriptions marked as parent menus become submenus, so later items can be added under
		// this action as their parent.
		if (inDesc.isParentMenu()) {
			menuItem = new ULCMenu();
		} else {
			menuItem = new ULCMenuItem();
		}
		configure(menuItem, inDesc.getName(), inDesc.getText(), inDesc.getIcon(), inDesc.getToolTip(), inDesc.getMnemonic(), inDefault);
		if (inDesc.getKeyStroke() != null) {
			menuItem.setAccelerator(inDesc.getKeyStroke());
		}
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		// The default flag comes from addActionElement, which also considers double-click, whereas
		// addMenuItem uses only the description's bold setting.
		tableView.addContextMenuItem(inParentAction, inAction, menuItem, inDesc.getConstraint());
		attachTableCommandActionHandler(menuItem, inCommand, inAction);
	}

	private void addMenuItem(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, IEntityCommand inCommand) {
		initIfNeeded();

		ULCMenuItem menuItem;
		if (inDesc.isParentMenu()) {
			menuItem = new ULCMenu();
		} else {
			menuItem = new ULCMenuItem();
		}
		configure(menuItem, inDesc.getName(), inDesc.getText(), inDesc.getIcon(), inDesc.getToolTip(), inDesc.getMnemonic(), inDesc.isBold());
		if (inDesc.getKeyStroke() != null) {
			menuItem.setAccelerator(inDesc.getKeyStroke());
		}
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		tableView.addMenuItem(inParentAction, inAction, menuItem, inDesc.getConstraint());
		attachTableCommandActionHandler(menuItem, inCommand, inAction);
	}

	private void addDefaultAction(UserAction inAction, IEntityCommand inCommand) {
		initIfNeeded();

		// With a null command, no double-click handler is added.
		if (inCommand != null) {

			ULCMetafieldTable table = getBorderedMetafieldTableView().getTable();
			final ExecuteCommandHandler handler = createTableCommandActionHandler(inAction, inCommand);
			table.addActionListener(handler);

		}
	}

	protected void addKeyBoardAction(UserAction inAction, KeyStroke inKeyStroke, IEntityCommand inCommand) {
		initIfNeeded();

		// Both the command and the keystroke are required. Each shortcut gets its own handler on
		// the view component.
		if ((inCommand != null) && (inKeyStroke != null)) {
			ULCComponent tableViewComponent = _tableView.getComponent();
			final ExecuteCommandHandler handler = createTableCommandActionHandler(inAction, inCommand);
			tableViewComponent.registerKeyboardAction(handler, inKeyStroke, 1);
			ClientContext.setKeyboardActionDeliveryMode(tableViewComponent, 0);
		}
	}

	private void addSearchComponent(final UserAction inAction, final ITableActionDescription inDescription, final IEntityCommand inCommand) {
		initIfNeeded();

		// A new panel controller is created from the description on each call, then embedded,
		// adopted as a child and remembered for later removal. A non-provider command throws, and
		// a null command does nothing.
		if (inCommand instanceof ITablePanelControllerProvider) {
			final ITablePanelControllerProvider controllerProvider = (ITablePanelControllerProvider) inCommand;
			final IPanelController panelController = controllerProvider.createPanelController(inDescription);
			final ULCComponent component = panelController.getPanel().getComponent();
			final BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
			tableView.addSearchComponent(inAction, component, inDescription.getConstraint());
			addChild(panelController);
			_searchControllers.put(inAction, panelController);
		} else if (inCommand != null) {
			throw new IllegalArgumentException("Search component command must be of type ITablePanelControllerProvider");
		}
	}

	private void addSearchButton(UserAction inAction, String inName, PropertyKey inText, IconId inIcon, PropertyKey inToolTip, Character inMnemonic, Object inConstraint, IEntityCommand inCommand, boolean inDefault) {
		initIfNeeded();

		ULCCarinaButton button = new ULCCarinaButton();
		configure(button, inName, inText, inIcon, inToolTip, inMnemonic, inDefault);
		BorderedMetafieldTableView tableView = getBorderedMetafieldTableView();
		tableView.addSearchComponent(inAction, button, inConstraint);
		attachTableCommandActionHandler(button, inCommand, inAction);
	}

	/**
	 * Text and icon are cleared when their keys are null, and the mnemonic is reset with the null
	 * character when none is given. When inDefault is false, the current font is set back
	 * unchanged.
	 */
	private void configure(ULCAbstractButton inButton, String inName, PropertyKey inText, IconId inIcon, PropertyKey inToolTip, Character inMnemonic, boolean inDefault) {
		inButton.setName(inName);
		inButton.setText(inText != null ? ViewHelper.getTranslation(inText) : null);
		inButton.setIcon(inIcon != null ? ControllerHelper.getLookAndFeelManager().convertIconId(inIcon).getIcon() : null);
		inButton.setFont(inDefault ? inButton.getFont().deriveFont(1) : inButton.getFont());
		inButton.setMnemonic(inMnemonic != null ? inMnemonic.charValue() : '\0');
		ViewHelper.setHTMLToolTipText(inButton, inToolTip);
	}

	/**
	 * Every element gets an enabler from the decorator. Commands that handle the button
	 * themselves, and NullEntityCommand, get no click listener. The cast holds because
	 * createTableCommandActionHandler always wraps the command in a TableCommandDecorator.
	 */
	private void attachTableCommandActionHandler(ULCAbstractButton inButton, IEntityCommand inCommand, UserAction inAction) {
		final IEntityCommand command = assertNotNull(inCommand);
		if (command instanceof IButtonAware) {
			IButtonAware buttonAwareCommand = (IButtonAware) command;
			buttonAwareCommand.handle(inButton);
		}

		final ExecuteCommandHandler handler = createTableCommandActionHandler(inAction, command);
		IEnabler enabler = ((TableCommandDecorator) handler.getCommand()).getEnabler();
		final IActionListener listener = (command instanceof IButtonAware || command instanceof NullEntityCommand) ? null : handler;
		activateButton(inButton, enabler, listener);
	}

	private ExecuteCommandHandler createTableCommandActionHandler(final UserAction inAction, final IEntityCommand inCommand) {
		ULCMetafieldTable table = getBorderedMetafieldTableView().getTable();
		// Each call builds a new decorator bound to the table, so handlers for the same command
		// are separate objects.
		final TableCommandDecorator commandDecorator = new TableCommandDecorator(table, inCommand, inAction);
		final ExecuteCommandHandler handler = new ExecuteCommandHandler(inAction, commandDecorator);
		// The controller acts as the parent-window source for the handler.
		handler.setSourceOfParentWindowAware(this);

		return handler;
	}

	protected final IEntityCommand assertNotNull(final IEntityCommand inCommand) {
		// Substitutes the shared NullEntityCommand instance for null, so callers can treat every
		// command as present.
		return inCommand != null ? inCommand : NullEntityCommand.INSTANCE;
	}

	private void activateButton(ULCAbstractButton inButton, IEnabler inEnabler, final IActionListener inListener) {
		// The button is enabled before the enabler is attached, so its later state is left to the
		// enabler.
		inButton.setEnabled(true);
		inButton.setEnabler(inEnabler);
		if (inListener != null) {
			inButton.addActionListener(inListener);
		}
	}

	private BorderedMetafieldTableView getBorderedMetafieldTableView() {
		// The cast holds because createTableView only ever builds bordered views. The call also
		// forces view creation.
		return (BorderedMetafieldTableView) getTableView();
	}

	@Override
	protected void internalDispose() {
		// The check keeps dispose from building a view just to tear it down, since getTableView
		// would create one.
		if (isInitialized()) {
			if (getTableView().getTable().getModel() instanceof IQueryTableModel) {
				((IQueryTableModel)getTableView().getTable().getModel()).getRowProvider().removeQueryPerformanceIssueEventListeners();
			}
			getTableView().getTable().dispose();
		}
		if (_tableView != null) {
			_tableView.dispose();
			_tableView = null;
		}
		_isInitialized = false;
		// Sub-controller references are only cleared here; detaching them as children is left to
		// the superclass dispose.
		_subControllerNorth = null;
		_subControllerSouth = null;

		_searchControllers.clear();

		// Every command in every child map is disposed before the map is cleared, so commands must
		// not be reused after this controller is disposed.
		Iterator iteratorParentActions = _commands.keySet().iterator();
		while (iteratorParentActions.hasNext()) {
			UserAction parentAction = (UserAction) iteratorParentActions.next();
			Map childMap = (Map) _commands.get(parentAction);
			Iterator iteratorActions = childMap.keySet().iterator();
			while (iteratorActions.hasNext()) {
				UserAction action = (UserAction) iteratorActions.next();
				IEntityCommand command = (IEntityCommand) childMap.get(action);
				command.dispose();
			}
		}
		_commands.clear();
		super.internalDispose();
	}

	protected final UlcRequestContext getRequestContext() {
		// Fetched from the factory on each call rather than cached in a field.
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

	@Nullable
	protected final UserContext getUserContext() {
		final UlcRequestContext requestContext = getRequestContext();
		return requestContext.getUserContext();
	}

	public MetafieldId getDefaultSearchMetafieldId() {
		return _defaultSearchMetafieldId;
	}

	public void setDefaultSearchMetafieldId(MetafieldId inDefaultSearchMetafieldId) {
		_defaultSearchMetafieldId = inDefaultSearchMetafieldId;
	}

	public Object getSelectedColumnToSearch() {
		return _selectedColumnToSearch;
	}

	public void setSelectedColumnToSearch(Object inSelectedColumnToSearch) {
		_selectedColumnToSearch = inSelectedColumnToSearch;
	}

	/**
	 * Enable or disable action elements
	 *
	 * @param inUserAction
	 * @param inEnable
	 */
	public void enableActionElements(final UserAction inUserAction, final boolean inEnable){
		// Collects the primary keys of the selected rows as the command source. A command that is
		// an IBaseCommand receives them directly; any other command is wrapped first. Elements are
		// enabled only when inEnable is true and the command reports enabled for that selection.
		// For example, with inEnable true, two rows selected and a command that accepts them,
		// every element is enabled; with inEnable false, all are disabled.
		List<ULCComponent> components = getActionElements(inUserAction);
		if(!components.isEmpty()){
			IBaseCommand baseCommand= null;

			// _tableView is read directly because getActionElements has already forced its
			// creation.
			final IMetafieldTableModel tableModel = _tableView.getTable().getMetafieldTableModel();
			final ULCListSelectionModel selectionModel = _tableView.getTable().getSelectionModel();

			final List<Serializable> primaryKeys = new ArrayList<Serializable>();
			int[] selectedIndices = selectionModel.getSelectedIndices();
			for (int index = 0; index < selectedIndices.length; index++) {
				primaryKeys.add(tableModel.getPrimaryKey(selectedIndices[index]));
			}
			if(getCommand(inUserAction) instanceof  IBaseCommand){
				baseCommand = (IBaseCommand) getCommand(inUserAction);
				// Setting the source changes the registered command itself, not a temporary copy
				// of it.
				baseCommand.setSource(primaryKeys);
			}else if(getCommand(inUserAction) != null){
				baseCommand = new BaseCommandEntityCommandWrapper(getCommand(inUserAction));
				baseCommand.setSource(primaryKeys);
			}

			for (ULCComponent ulcComponent : components) {
				if(inEnable && baseCommand != null && baseCommand.isEnabled()){
					ulcComponent.setEnabled(true);
				}else{
					ulcComponent.setEnabled(false);
				}
			}
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public String getDetailedDiagnostics() {
		// Lists each parent-to-child-map entry, then the recorded notes, then the plain toString.
		// An exception is logged with the partial text, and that partial text is returned.
		final StringBuilder buf = new StringBuilder();
		try {
			if (_commands != null) {
				buf.append("Commands\n");
				for (final Object entry : _commands.entrySet()) {
					buf.append('-').append(DiagnosticUtils.getDiagnosticDetails(entry, false)).append('\n');
				}
			}

			if (_diagnosticDetails != null) {
				buf.append('\n').append(_diagnosticDetails);
			}

			buf.append('\n').append(super.toString());
		} catch (Exception e) {
			LOGGER.error("toString produced error for \n" + buf + " due to: \n" + e);
		}

		return buf.toString();
	}

	/**
	 * Clears selection of rows.
	 */
	public void clearRowsSelection() {
		// getTableView creates the view if needed before selection is cleared.
		if (getTableView().getTable() != null) {
			getTableView().getTable().clearSelection();
		}
	}

	public void appendDiagnosticDetail(String inDetail) {
		if (_diagnosticDetails == null) {
			_diagnosticDetails = new StringBuilder();
		}
		// Each detail ends with a newline so that notes stay separate in the diagnostics.
		_diagnosticDetails.append(inDetail).append('\n');
	}

	/**
	 * Remove buttons, drop down buttons and search fields from the header.
	 */
	protected void removeHeader() {
		// Context menu, double-click and keyboard shortcut elements are left in place.
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.BUTTON_PANE);
		locations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		locations.add(TableLocation.SEARCH_PANE);
		removeAllActionElements(locations);
	}

	/**
	 * Remove buttons from contex menu of table view.
	 */
	protected void removeContexMenu() {
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.CONTEXT_MENU);
		removeAllActionElements(locations);
	}

	/**
	 * Remove buttons from the header.
	 */
	protected void removeHeaderButtons() {
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.BUTTON_PANE);
		removeAllActionElements(locations);
	}

	/**
	 * Remove drop down buttons from the header.
	 */
	protected void removeDropDownButtons() {
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		removeAllActionElements(locations);
	}

	/**
	 * Remove search panel from the header.
	 */
	protected void removeSearchPane() {
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.SEARCH_PANE);
		removeAllActionElements(locations);
	}

	public Date getLastRefreshTimestamp() {
		return _lastRefreshTimestamp;
	}

	public void setLastRefreshTimestamp(Date inDate) {
		_lastRefreshTimestamp = inDate;
	}

	/**
	 * Derived controller can override this method to enable specific buttons in the table table header
	 * depending on current table selection.
	 */
	public List<IBaseCommand> getEnabledActionCommandsForCurrentSelection() {
		// The default returns an immutable empty list, so callers must not add to it.
		return Collections.emptyList();
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractTableViewController.class);

}
