/*
 * Renders a permission-aware ZK listbox table, built in `initialize`. That method creates the
 * table model (from a saved filter, a recap context, a filter composer or the default factory) and
 * the row renderer. It adds a toolbar above the table with action and display popup buttons, quick
 * search, a saved-filter list and CRUD, refresh, filter, rerun and help buttons, plus a footer
 * with summary counts and draggable column headers. Each toolbar element appears only when the
 * variform displays and allows its user action and the security check grants it. Later events come
 * back here: header clicks re-sort, header drops reorder or remove columns, saved filters and
 * parameter entry re-filter, live pushes, drag selection and keyboard shortcuts. Each path goes
 * through the model, the shared UI manager and, where it is a `DefaultTableController`, the
 * controller, then refreshes the footer counts.
 */
package com.talbero.framework.zk.view;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.InMemoryQueryTableModelUtil;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.ILiveSharedUiTableManager;
import com.talbero.framework.presentation.view.TableGadgetSharedUiManager;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.command.SessionTabManager;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.controller.ZPredicateFilterController;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.server.application.view.form.widget.ZPredicateFormWidget;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.renderer.ZTableRowRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONObject;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Div;
import org.zkoss.zul.Frozen;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Window;

public class ZTable extends AbstractZTable {
	/**
	 * Event name that matches the `onTableContentChange` handler method further down, so posting
	 * this event reaches that method.
	 */
	public static final String ON_TABLE_CONTENT_CHANGE = "onTableContentChange";
	public static final int DEFAULT_AUTO_REFRESH_INTERVAL = 20;
	/**
	 * Base style class; `setFreezeColumns` puts it back whenever a non-zero freeze count is set.
	 */
	public static final String CSS_CLASS_TABLE = "z-table";
	/**
	 * Keeps the base class and adds the unfreeze class, because `setSclass` replaces the whole
	 * class string rather than adding to it.
	 */
	public static final String CSS_UNFREEZE_COLUMNS = "z-table z-unfreeze-columns";
	/**
	 * Key codes looked up in `_ctrlModifierKeyboardShortcutConsumers`; they must match the keys
	 * that `extractCtrlKeys` declares, or the client never sends the event.
	 */
	public static final int KEYCODE_A = 65;
	public static final int KEYCODE_S = 83;
	/**
	 * Request-context bean names for the display popup button; `createTableHeaderMenu` picks the
	 * live-view bean when the shared manager is an `ILiveSharedUiTableManager`.
	 */
	protected static final String LIVE_VIEW_DISPLAY_BUTTON_ID = "displayButtonForLiveView";
	protected static final String REGULAR_DISPLAY_BUTTON_BEAN_ID = "displayButton";
	/**
	 * ZK `ctrlKeys` notation, where `^` marks a Ctrl combination and `#` a special key;
	 * `extractCtrlKeys` joins these into the string passed to `setCtrlKeys`.
	 */
	private static final String CTRL_S = "^s";
	private static final String CTRL_A = "^a";
	private static final String CTRL_DELETE = "#del";
	/**
	 * Shared drag-and-drop group: headers are draggable in it, headers accept drops to reorder,
	 * and the table and toolbar accept drops to remove the dragged column.
	 */
	private static final String COLUMN_DROPPABLE_ID = "col";
	private static final Logger LOGGER = Logger.getLogger(ZTable.class);
	/**
	 * Context-menu keys that `isDefaultMenuItem` treats as default; `getDefaultMenuItemMap` and
	 * `getNonDefaultMenuItemMap` split the context menu by this set.
	 */
	private static final Set<String> DEFAULT_CONTEXT_MENUS = Sets.newHashSet(
			FrameworkUserActions.CREATE.getName(),
			FrameworkUserActions.UPDATE.getName(),
			FrameworkUserActions.VIEW.getName(),
			FrameworkUserActions.DELETE.getName(),
			FrameworkUserActions.DUPLICATE.getName());
	/**
	 * Display-menu keys counted as default; there is no matching set for the actions menu, so
	 * every actions entry is non-default.
	 */
	private static final Set<String> DEFAULT_DISPLAY_MENUS = Sets.newHashSet(
			FrameworkUserActions.EXPORT_TABLE.getName(),
			FrameworkUserActions.EXPORT_EXCEL.getName(),
			FrameworkUserActions.AUTO_RESIZE_TABLE_COLUMNS.getName(),
			FrameworkUserActions.CUSTOMIZE_TABLE.getName(),
			FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY.getName(),
			FrameworkUserActions.INFO.getName(),
			FrameworkUserActions.SHOW_ACTIVE.getName(),
			FrameworkUserActions.SHOW_ALL.getName(),
			FrameworkUserActions.EXPORT_FILTER.getName(),
			FrameworkUserActions.IMPORT_FILTER.getName(),
			FrameworkUserActions.EXPORT_XML.getName());

	/**
	 * Filter form widget inserted before the table only when the saved-filter list and the filter
	 * button both exist and are enabled at the end of `createTableHeaderMenu`.
	 */
	protected Div _filterBox;
	/**
	 * Parameter definitions saved by `onApplyPredicateParameters`; `openInputFilterParamWindow`
	 * uses them only when no filter composer is found. `dispose` clears this list.
	 */
	protected List _initialParamDefinitions;
	/**
	 * Callback run by the parameter window after the user submits values; it applies the filter
	 * and makes the table visible again.
	 */
	protected ZFilterParametersWindow.IExecutionHandler _initialFilterParamHandler;
	/**
	 * Created every time the header menu is built, even when the other header buttons are removed;
	 * it starts disabled and is enabled once a predicate with parameters is opened.
	 */
	protected Button _rerunButton;
	protected Button _refreshButton;
	protected Button _editButton;
	protected Button _viewButton;
	protected Button _addButton;
	protected Button _deleteButton;
	protected CarinaButton _helpButton;
	protected ZQuickSearchBox _quickSearchBox;
	protected ZSavedFilterLov _savedFilterLov;
	/**
	 * Both popup buttons come from request-context beans; `addMenu` adds items to their embedded
	 * popups and command maps after initialization.
	 */
	protected ZPopupMenuButton _actionsButton;
	protected ZPopupMenuButton _displayButton;
	/**
	 * Column chooser popup; a new one is built on each `createTableColumnHeader` call, and
	 * `removeColumn` delegates to it.
	 */
	protected ZTableHeaderPopup _menuPopup;
	protected ZTooltips _tooltips;
	protected ZPopover _popover;
	/**
	 * Created eagerly, so `refreshFooterSummary` can set its value even when the footer is removed
	 * and the label is never attached.
	 */
	protected Label _footerCountLabel = new Label();
	/**
	 * Stays null when `removeTableFooter` is set; `setTableVisibility` checks for that.
	 */
	protected Hbox _tableFooterContainer;
	/**
	 * Consumers keyed by key code: this map is used while Ctrl is held, the next one otherwise.
	 * Subclasses may add entries, but a Ctrl key also has to be declared in `extractCtrlKeys` for
	 * the client to send it.
	 */
	protected Map<Integer, Consumer<KeyEvent>> _ctrlModifierKeyboardShortcutConsumers = Maps.newHashMap();
	protected Map<Integer, Consumer<KeyEvent>> _normalKeyModifierKeyboardShortcutConsumers = Maps.newHashMap();
	/**
	 * Null when `removeTableColumnClickSorting` is true; `addListHeader` then attaches no click
	 * listener, so header clicks do not sort.
	 */
	private OnColumnHeaderClickListener _onColumnHeaderClickListener;
	/**
	 * One-shot flag set by `setCheckMarkHandled`; the next header click clears it and is swallowed
	 * without sorting.
	 */
	private boolean _checkMarked;
	private Button _filterButton;
	/**
	 * The three toolbar regions are created by `createTableToolbar`; `addTableHeaderMenuItem`
	 * appends into them, so the toolbar must exist before any button is added.
	 */
	private Div _toolbarLeft = null;
	private Div _toolbarCenter = null;
	private Div _toolbarRight = null;

	/**
	 * Unwraps the ZK button behind a `CarinaButton` by casting its adapter to `ZButton`; a null
	 * wrapper gives null.
	 */
	private static Button getButton(CarinaButton inCarinaButton) {
		if (inCarinaButton != null) {
			return (ZButton) inCarinaButton.getAdapterButton();
		}
		return null;
	}

	/**
	 * Builds the whole table once. The order matters: the model comes before the header menu
	 * (which is told whether the model is in-memory), menu maps are filled before the popup
	 * buttons read them, the quick search box exists before the column headers reset its fields,
	 * and the footer container is built before the column headers.
	 */
	@Override
	final void initialize() {
		// Sets the default style first; a later `setFreezeColumns(0)` swaps it for the unfreeze
		// class.
		setSclass(CSS_CLASS_TABLE);
		// Keeps any vflex given by the page; otherwise the table takes its parent's free vertical
		// space.
		if (getVflex() == null) {
			setVflex("1");
		}
		// Translated empty-table text; a primary key model with its own empty message overrides it
		// below.
		String emptyMessage = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE);
		setEmptyMessage(emptyMessage);
		// Header-click sorting is on unless the initial arguments set
		// `removeTableColumnClickSorting` to true; a missing value counts as false.
		if (!AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableColumnClickSorting"), false)) {
			_onColumnHeaderClickListener = getColumnHeaderClickListener();
		}
		// Tooltips and popovers attach to the parent, so the table must already have a parent when
		// `initialize` runs.
		_tooltips = new ZTooltips(getParent());
		_popover = new ZPopover(getParent());
		// `granted` is the `FILTER_SEARCH` security grant, while `display` checks whether
		// `SELECT_DISPLAY` is displayable given that grant. The saved-filter list needs both, plus
		// a logged-in user and a variform that displays and allows `FILTER_SEARCH`.
		boolean granted = isGrantedBySecurity(FrameworkUserActions.FILTER_SEARCH);
		boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.SELECT_DISPLAY);
		if (ZFrameworkUtils.isUserLoggedIn() && _tableVariform.isDisplayed(FrameworkUserActions.FILTER_SEARCH)) {
			RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
			if (_tableVariform.isAllowed(FrameworkUserActions.FILTER_SEARCH) && granted && display) {
				// The gadget flag is handed to the saved-filter list along with the current
				// ordering and the visible fields of the shared manager's table definition.
				boolean isGadgetVariform =
						(_sharedUiManager != null) && (_sharedUiManager instanceof TableGadgetSharedUiManager);
				_savedFilterLov = new ZSavedFilterLov(getTableVariform(), cloneOrdering(),
						_sharedUiManager.getTableDefinition().getVisibleFields(rc), isGadgetVariform);
				_savedFilterLov.setReadonly(true);
				_savedFilterLov.setAutodrop(true);
				_savedFilterLov.setSclass("savedFilterLov");
				// `updateSavedFilterTooltip` dereferences `_savedFilterLov`, so it is only called
				// here, after the list has been built.
				updateSavedFilterTooltip();
			}
		}
		// A non-empty `source` list puts its first element in both the component attributes and
		// the initial arguments as `masterRefFieldValue`; an empty list or a non-list value is
		// ignored.
		if (_initialArgMap.containsKey("source")) {
			Object source = _initialArgMap.get("source");
			if (source instanceof List && !((List) source).isEmpty()) {
				setAttribute("masterRefFieldValue", ((List) source).get(0));
				_initialArgMap.put("masterRefFieldValue", ((List) source).get(0));
			}
		}
		// Stays null when the model is not initialized; `createTableHeaderMenu` then gets null,
		// which disables the filter button and the saved-filter list.
		ZTableModel<? extends ValueHolder> model = null;
		if (isModelInitialized()) {
			// Falls back to the default model when the filter path returns null. This happens when
			// there is no saved-filter list, when nothing selects a filter and no model exists, or
			// when the predicate has parameters: then the model is created here and parameters are
			// requested later through `onApplyPredicateParameters`.
			if ((model = applyFilterIfExists(null)) == null) {
				model = createTableModel();
			}
			// take over the empty message of a PrimaryKeyQueryTableModel
			if (model instanceof ZPrimaryKeyQueryTableModel) {
				// Only a primary key query model contributes its own empty message, and only when
				// it is non-null.
				ZPrimaryKeyQueryTableModel tableModel = ((ZPrimaryKeyQueryTableModel) model);
				if (tableModel.getEmptyMessage() != null) {
					setEmptyMessage(tableModel.getEmptyMessage());
				}
			}

			//make sure that rod=true is the default
			if (!_initialArgMap.containsKey("org.zkoss.zul.listbox.rod")) {
				// The `rod` listbox attribute defaults to true here unless the initial arguments
				// already set it, so an explicit value from the page wins.
				setAttribute("org.zkoss.zul.listbox.rod", "true");
			}
			// The renderer is created once and pointed at the new model on later calls;
			// `updateVisibleFieldsAndOrdering` does the same after the columns change.
			this.setModel(model);
			if (_tableRowRenderer == null) {
				_tableRowRenderer = new ZTableRowRenderer(getModel());
			} else {
				_tableRowRenderer.setModel(getModel());
			}
			this.setItemRenderer(_tableRowRenderer);
		}
		// Both calls add commands to the menu maps. They must run before `createTableHeaderMenu`,
		// because that method copies the maps into the popup buttons.
		addObsoleteableActionElementsIfNeeded();
		addApplicationSpecificMenuItems();
		// With the header removed there is no toolbar, no popup buttons and no action buttons, so
		// every getter for them returns null.
		if (!isHeaderRemoved()) {
			createTableHeaderMenu(model);
		}
		// The label value is set before the footer container exists; `createTableFooterMenu`
		// appends the same label object, so the value carries over.
		if (isModelInitialized()) {
			resetTotalCount();
		}
		createTableFooterMenu();
		// Runs after the header menu because it calls `resetQuickSearchFields` on the quick search
		// box created there.
		createTableColumnHeader();
		// this allows us to directly reference specific ZTable objects
		if (StringUtils.isEmpty(this.getId()) ||
				this.getId().startsWith("z_") ||
				this.getId().startsWith("zb_")) {
			// Ids that are empty or start with `z_` or `zb_` are replaced by the variform id, so
			// the table can be looked up by it; an explicit id set by the page is kept.
			this.setId(_variformId);
		}
		//Add column droppable
		setDroppable(COLUMN_DROPPABLE_ID);
		// Dropping a header onto the table body removes that column through `removeColumn`.
		this.addEventListener(Events.ON_DROP, this::removeColumn);
		// Registers the Java-side shortcut handlers; the client learns which keys to send later,
		// in `doPostCompose`.
		setupKeyboardShortcutConsumers();
	}

	/**
	 * A numeric `pageSize` string sets the rows. A non-numeric value is swallowed and leaves the
	 * rows as they are, and a missing value uses 40. In every case `setTableRows` only acts on
	 * dialog tables without vflex.
	 */
	@Override
	public void doPostCompose() {
		if (this.getInitialArgumentMap().containsKey("pageSize")) {
			String size = (String) this.getInitialArgumentMap().get("pageSize");
			try {
				int sizeInt = Integer.parseInt(size);
				this.setTableRows(sizeInt);
			} catch (Exception e) {
			}
		} else {
			this.setTableRows(40);
		}
		// ZK only raises `onCtrlKey` for keys listed in the ctrl-keys string, so the listener
		// below sees only A, S and, when delete is allowed, Delete.
		setCtrlKeys(extractCtrlKeys());
		addEventListener(Events.ON_CTRL_KEY, this::onCntrlKeyEventListener);
	}

	/**
	 * Lazily adds a `Frozen` child to the table; it reads `getFrozen` again so the newly attached
	 * child is returned.
	 */
	private Frozen initFrozenIfNull() {
		if (getFrozen() == null) {
			Frozen frozen = new Frozen();
			frozen.setParent(this);
		}
		return getFrozen();
	}

	/**
	 * This API can be used to disable column freeze feature on custom forms <i>Frozen</i> is the Zkoss place holder for
	 * freeze columns. When this is set to zero, it removes the Frozen block from table <h1>NOTE</h1>This
	 * API specifies how many columns should be frozen, but not which columns. This
	 * will only affect the GUI. No modifications to model is done.
	 *
	 * @param inFreezeColumns - Number of columns to freeze
	 */
	public final void setFreezeColumns(int inFreezeColumns) {
		// If freeze columns is set to zero, then Frozen block will be removed from Table
		//This means, we don't need to freeze table columns
		if (inFreezeColumns == 0) {
			// With zero, a `Frozen` child is created if needed and then detached, so no column
			// stays frozen, and the unfreeze style class replaces the default one.
			initFrozenIfNull().setParent(null);
			setSclass(CSS_UNFREEZE_COLUMNS);
		} else {
			//If we define column freeze, add class z-table and set column freeze
			initFrozenIfNull().setColumns(inFreezeColumns);
			// A non-zero count restores the default style class, so freezing again after
			// unfreezing looks the same as the initial state.
			setSclass(CSS_CLASS_TABLE);
		}
	}

	/**
	 * No-op until a model is set; otherwise it recomputes the footer text.
	 */
	@Override
	public final void resetTotalCount() {
		ZTableModel model = getModel();
		if (model != null) {
			refreshFooterSummary();
		}
	}

	/**
	 * Narrows the inherited model to a `ValueHolder` table model; the cast is unchecked.
	 */
	@Override
	public ZTableModel<ValueHolder> getModel() {
		return (ZTableModel<ValueHolder>) super.<ValueHolder>getModel();
	}

	/**
	 * Joins the model's summary integers with colons, for example [120, 3] becomes "120:3" and
	 * [57] becomes "57"; an empty summary gives an empty label. The model must be non-null.
	 */
	@Override
	public void refreshFooterSummary() {
		StringBuilder builder = new StringBuilder();
		int size = 0;
		for (Integer integer : getModel().getSummary()) {
			if (size > 0) {
				builder.append(":");
			}
			builder.append(integer);
			size++;
		}
		_footerCountLabel.setValue(builder.toString());
	}

	/**
	 * Builds the toolbar and the components in it; each `remove…` initial-argument flag hides one
	 * group, and a missing flag counts as false.
	 */
	private void createTableHeaderMenu(ZTableModel inModel) {
		createTableToolbar();
		boolean tableHeaderButtonsRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableHeaderButtons"), false);
		boolean tableDropDownButtonsRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableDropDownButtons"), false);
		boolean tableSearchPaneRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableSearchPane"), false);
		boolean tableDropDownActionButtonRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableHeaderButtonsAction"), false);
		boolean tableDropDownDisplayButtonRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableHeaderButtonsDisplay"), false);
		boolean tableSearchPaneQuickRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableSearchPaneQuick"), false);
		boolean tableSearchPaneFilterRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableSearchPaneFilter"), false);
		// Popup buttons come from request-context beans, so their concrete setup lives outside
		// this class; each gets a tooltip and a `developerName` made of the action name and the
		// variform id.
		RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();

		_actionsButton = (ZPopupMenuButton) rc.getBean("actionsButton");
		_tooltips.enableToolTips(_actionsButton, FrameworkUiPropertyKeys.MENU__ACTIONS);
		_actionsButton.setAttribute("developerName", FrameworkUserActions.SELECT_ACTION.getName() + "_" + _variformId);
		// Gives the button the commands the controller returns for the actions menu; the button is
		// configured even when hidden, so `addMenu` and `getMenuItem` can still use it.
		Map<String, IBaseCommand> filteredList = ((DefaultTableController) getTableController()).cloneFilterCommands("actionsMenu", _actionsMenu);
		configurePopupButton(_actionsButton, filteredList);
		boolean granted = isGrantedBySecurity(FrameworkUserActions.SELECT_ACTION);
		boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.SELECT_ACTION);
		// The actions button is shown only when neither removal flag is set and `SELECT_ACTION` is
		// displayable for the current grant.
		if (!tableDropDownButtonsRemoved && !tableDropDownActionButtonRemoved && display) {
			// add actionsButton
			addTableHeaderMenuItem(_toolbarLeft, null, _actionsButton, null);
		}

		// A live-view manager gets its own display-button bean; otherwise the regular one is used.
		boolean liveView = _sharedUiManager instanceof ILiveSharedUiTableManager;
		String displayButtonName = liveView ? LIVE_VIEW_DISPLAY_BUTTON_ID : REGULAR_DISPLAY_BUTTON_BEAN_ID;
		_displayButton = (ZPopupMenuButton) rc.getBean(displayButtonName);
		_tooltips.enableToolTips(_displayButton, FrameworkUiPropertyKeys.MENU__DISPLAY);
		_displayButton.setAttribute("developerName", FrameworkUserActions.SELECT_DISPLAY.getName() + "_" + _variformId);
		filteredList = ((DefaultTableController) getTableController()).cloneFilterCommands("displayMenu", _displayMenu);
		configurePopupButton(_displayButton, filteredList);
		granted = isGrantedBySecurity(FrameworkUserActions.SELECT_DISPLAY);
		display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.SELECT_DISPLAY);
		if (!tableDropDownButtonsRemoved && !tableDropDownDisplayButtonRemoved && display) {
			// add displayButton
			addTableHeaderMenuItem(_toolbarLeft, "zebra-table-header-display", _displayButton, null);
		}

		granted = isGrantedBySecurity(FrameworkUserActions.QUICK_SEARCH);
		display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.QUICK_SEARCH);
		// Quick search needs the variform to display and allow it, no search-pane removal flag,
		// and a displayable action. It is disabled, not hidden, when security denies it.
		if (_tableVariform.isDisplayed(FrameworkUserActions.QUICK_SEARCH) && !tableSearchPaneRemoved && !tableSearchPaneQuickRemoved
				&& _tableVariform.isAllowed(FrameworkUserActions.QUICK_SEARCH) && display) {

			// add quickSearchBox
			_quickSearchBox = new ZQuickSearchBox();
			addTableHeaderMenuItem(_toolbarCenter, "zebra-table-header-quick-search", _quickSearchBox, null);
			_quickSearchBox.setDisabled(!granted);
		}
		granted = isGrantedBySecurity(FrameworkUserActions.FILTER_SEARCH);
		display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.FILTER_SEARCH);
		// The saved-filter list is added only if `initialize` built it; the search-pane flags can
		// hide it but do not destroy it.
		if (_savedFilterLov != null && !tableSearchPaneRemoved && !tableSearchPaneFilterRemoved && display) {
			// add savedFilterLov
			addTableHeaderMenuItem(_toolbarCenter, "zebra-table-header-filter", _savedFilterLov, null);
		}
		// Created whenever the header menu is built, regardless of `removeTableHeaderButtons`. The
		// popover call below leaves it disabled with the empty-parameters text until a
		// parameterised filter is run.
		_rerunButton = new Button();
		_rerunButton.setId(FrameworkUserActions.RERUN_FILTER.getName());
		_rerunButton.setAttribute("developerName", FrameworkUserActions.RERUN_FILTER.getName() + "_" + _variformId);
		_rerunButton.setSclass(FrameworkIcons.RERUN_16x16_NORMAL.getCssClass());
		_rerunButton.setAutodisable("self");
		_rerunButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
		// Add rerunFilter button
		addTableHeaderMenuItem(_toolbarCenter, "zebra-table-header-button", _rerunButton, null);
		configureTableButton(FrameworkUserActions.RERUN_FILTER, _rerunButton);
		updateRerunFilterPopover(null);

		// Every button in the right-hand toolbar depends on this one flag.
		if (!tableHeaderButtonsRemoved) {

			granted = isGrantedBySecurity(FrameworkUserActions.REFRESH);
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted,FrameworkUserActions.REFRESH);
			// Refresh needs only the variform to display it and the action to be displayable;
			// `configureTableButton` disables it if the variform disallows it or security denies
			// it.
			if (_tableVariform.isDisplayed(FrameworkUserActions.REFRESH) && display) {
				_refreshButton = new Button();
				_refreshButton.setId(FrameworkUserActions.REFRESH.getName());

				_refreshButton.setAttribute("developerName", FrameworkUserActions.REFRESH.getName() + "_" + _variformId);

				_refreshButton.setSclass(FrameworkIcons.REFRESH_NEW_LNF_16x16_NORMAL.getCssClass());
				_refreshButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
				_refreshButton.setAutodisable("self");
				_tooltips.enableToolTips(_refreshButton, FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH);
				// Add refreshButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _refreshButton, null);
				configureTableButton(FrameworkUserActions.REFRESH, _refreshButton);
			}

			granted = isGrantedBySecurity(FrameworkUserActions.FILTER_CRITERIA);
			// The grant comes from `FILTER_CRITERIA`, but the displayable check uses
			// `FILTER_SEARCH`, and the variform must display both actions for the button to exist.
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted,FrameworkUserActions.FILTER_SEARCH);
			if (_tableVariform.isDisplayed(FrameworkUserActions.FILTER_CRITERIA) && _tableVariform.isDisplayed(FrameworkUserActions.FILTER_SEARCH) && !tableSearchPaneRemoved && display) {
				_filterButton = new Button();
				_filterButton.setId(FrameworkUserActions.FILTER_SEARCH.getName());

				_filterButton.setAttribute("developerName", FrameworkUserActions.FILTER_SEARCH.getName() + "_" + _variformId);

				_filterButton.setSclass(FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL.getCssClass());
				_tooltips.enableToolTips(_filterButton, FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER);
				// Add filterButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _filterButton, null);
				// It is disabled if either `FILTER_CRITERIA` or `FILTER_SEARCH` fails its allow or
				// grant check; the second check is skipped once the button is already disabled,
				// since `configureTableButton` can only disable.
				configureTableButton(FrameworkUserActions.FILTER_CRITERIA, _filterButton);
				if (!_filterButton.isDisabled()) {
					configureTableButton(FrameworkUserActions.FILTER_SEARCH, _filterButton);
				}
				_filterButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
			}

			// Checks if data of this table can be CRUD through variform
			granted = isGrantedBySecurity(FrameworkUserActions.UPDATE);
			// Edit is offered only when `UPDATE` is allowed, displayable and granted. Otherwise
			// the view button is considered, reusing the `UPDATE` displayable result as its
			// `display` test.
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.UPDATE);
			boolean isAllowed = _tableVariform.isAllowed(FrameworkUserActions.UPDATE);
			// The presence of a `crudCommand` attribute decides the `accessAllowed` attribute
			// stored on the edit, view and add buttons.
			IBaseCommand crudCommand = (IBaseCommand) getAttribute("crudCommand");
			if (isAllowed && display && granted) {

				if (_tableVariform.isDisplayed(FrameworkUserActions.UPDATE)) {
					_editButton = new Button();
					_editButton.setId(FrameworkUserActions.UPDATE.getName());

					_editButton.setAttribute("developerName", FrameworkUserActions.UPDATE.getName() + "_" + _variformId);

					_editButton.setSclass(FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL.getCssClass());
					_tooltips.enableToolTips(_editButton, FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT);
					// Add editButton
					addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _editButton, null);
					// Starts disabled, because no row is selected yet; `notifyTableRowUnSelect`
					// puts it back to this state.
					_editButton.setDisabled(true);
					_editButton.setAutodisable("self");
					_editButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

					if (crudCommand != null) {
						_editButton.setAttribute("accessAllowed", true);
					} else {
						_editButton.setAttribute("accessAllowed", false);
					}
				}
			} else if (_tableVariform.isDisplayed(FrameworkUserActions.VIEW) && display) {
				// If the variform does not allow the Edit function, it could potentially allow the View function.
				_viewButton = new Button();
				// The view button also starts disabled, and its `accessAllowed` attribute
				// additionally needs `VIEW` to be allowed and granted.
				_viewButton.setId(FrameworkUserActions.VIEW.getName());

				_viewButton.setAttribute("developerName", FrameworkUserActions.VIEW.getName() + "_" + _variformId);

				_viewButton.setSclass(FrameworkIcons.VIEW_NEW_LNF_16x16_NORMAL.getCssClass());
				_tooltips.enableToolTips(_viewButton, FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW);
				// Add viewButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _viewButton, null);
				_viewButton.setDisabled(true);
				_viewButton.setAutodisable("self");
				_viewButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

				if (crudCommand != null && _tableVariform.isAllowed(FrameworkUserActions.VIEW) && isGrantedBySecurity(FrameworkUserActions.VIEW)) {
					_viewButton.setAttribute("accessAllowed", true);
				} else {
					_viewButton.setAttribute("accessAllowed", false);
				}
			}

			granted = isGrantedBySecurity(FrameworkUserActions.CREATE);
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.CREATE);
			// Unlike edit, view and delete, the add button starts enabled, and is disabled right
			// away only when there is no `crudCommand` or `CREATE` is not allowed or not granted.
			if (_tableVariform.isDisplayed(FrameworkUserActions.CREATE) && display) {
				_addButton = new Button();
				_addButton.setId(FrameworkUserActions.CREATE.getName());

				_addButton.setAttribute("developerName", FrameworkUserActions.CREATE.getName() + "_" + _variformId);

				_addButton.setSclass(FrameworkIcons.ADD_NEW_LNF_16x16_NORMAL.getCssClass());
				_tooltips.enableToolTips(_addButton, FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE);
				// Add addButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _addButton, null);
				_addButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
				_addButton.setAutodisable("self");
				if (crudCommand != null && _tableVariform.isAllowed(FrameworkUserActions.CREATE) && isGrantedBySecurity(FrameworkUserActions.CREATE)) {
					_addButton.setAttribute("accessAllowed", true);
				} else {
					_addButton.setAttribute("accessAllowed", false);
					_addButton.setDisabled(true);
				}
			}

			granted = isGrantedBySecurity(FrameworkUserActions.DELETE);
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.DELETE);
			// Delete's `accessAllowed` depends only on the variform and security, not on a
			// `crudCommand`, and the button always starts disabled.
			if (_tableVariform.isDisplayed(FrameworkUserActions.DELETE) && display) {
				_deleteButton = new Button();
				_deleteButton.setId(FrameworkUserActions.DELETE.getName());

				_deleteButton.setAttribute("developerName", FrameworkUserActions.DELETE.getName() + "_" + _variformId);

				_deleteButton.setSclass(FrameworkIcons.DELETE_NEW_LNF_16x16_NORMAL.getCssClass());
				_tooltips.enableToolTips(_deleteButton, FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE);
				// Add deleteButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", _deleteButton, null);
				_deleteButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
				_deleteButton.setDisabled(true);
				_deleteButton.setAutodisable("self");
				if (_tableVariform.isAllowed(FrameworkUserActions.DELETE) && isGrantedBySecurity(FrameworkUserActions.DELETE)) {
					_deleteButton.setAttribute("accessAllowed", true);
				} else {
					_deleteButton.setAttribute("accessAllowed", false);
				}
			}

			granted = isGrantedBySecurity(FrameworkUserActions.HELP);
			display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.HELP);
			if (_tableVariform.isDisplayed(FrameworkUserActions.HELP) && display) {
				// The help button is built by the shared helper with its label cleared; styling,
				// id and the click script are set on the ZK button it wraps.
				_helpButton = PresentationViewHelper.createHelpButton();

				_helpButton.setLabel(null);
				Button helpZkButton = getButton(_helpButton);
				helpZkButton.setId(FrameworkUserActions.HELP.getName());

				helpZkButton.setAttribute("developerName", FrameworkUserActions.HELP.getName() + "_" + _variformId);

				helpZkButton.setSclass(FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL.getCssClass());
				helpZkButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
				helpZkButton.setAutodisable("self");
				// The client-side click script that opens help is attached only when the window
				// session holds a help locator.
				IHelpLocator helpLocator = (IHelpLocator) ZFrameworkUtils.getWindowSession().get("helpLocator");
				if (helpLocator != null) {
					helpZkButton.setWidgetAttribute("onClick", ZFrameworkUtils.constructHelpWindowScript(helpLocator.getHelpSetLocation(), this._variformId));
				}
				_tooltips.enableToolTips(helpZkButton, FrameworkLabelPropertyKeys.LABEL_ACTION_HELP);
				// Add helpButton
				addTableHeaderMenuItem(_toolbarRight, "zebra-table-header-button", helpZkButton, null);
				// The help button is disabled when security denies `HELP`, even though it is still
				// shown.
				if (!isGrantedBySecurity(FrameworkUserActions.HELP)) {
					_helpButton.setEnabled(false);
				}
			}

		}
		// Each created CRUD or refresh button gets the table as `zTableToRefresh` and has its
		// click forwarded as the named event using ZK's forward notation; the rerun and filter
		// buttons are forwarded without that attribute.
		if (_editButton != null) {
			_editButton.setAttribute("zTableToRefresh", this);
			ComponentsCtrl.applyForward(_editButton, "onEditClick");
		}
		if (_viewButton != null) {
			_viewButton.setAttribute("zTableToRefresh", this);
			ComponentsCtrl.applyForward(_viewButton, "onViewClick");
		}
		if (_addButton != null) {
			_addButton.setAttribute("zTableToRefresh", this);
			ComponentsCtrl.applyForward(_addButton, "onAddClick");
		}
		if (_deleteButton != null) {
			_deleteButton.setAttribute("zTableToRefresh", this);
			ComponentsCtrl.applyForward(_deleteButton, "onDeleteClick");
		}
		if (_refreshButton != null) {
			_refreshButton.setAttribute("zTableToRefresh", this);
			ComponentsCtrl.applyForward(_refreshButton, "onRefreshClick");
		}
		if (_rerunButton != null) {
			ComponentsCtrl.applyForward(_rerunButton, "onRerunClick");
		}

		if (_filterButton != null) {
			ComponentsCtrl.applyForward(_filterButton, "onFilterClick");
		}
		// The filter widget is inserted directly before the table, so it sits between the toolbar
		// inserted earlier and the table.
		if (_savedFilterLov != null && _filterButton != null && !_savedFilterLov.isDisabled() && !_filterButton.isDisabled()) {
			_filterBox = new ZPredicateFormWidget();
			getParent().insertBefore(_filterBox, this);
			// With no model, an in-memory model or a child table (`isChild` argument), the widget
			// stays in place but the filter button and the saved-filter list are disabled.
			if (inModel == null || inModel.isInMemoryModel() || getInitialArgumentMap().containsKey("isChild")) {
				_filterButton.setDisabled(true);
				_savedFilterLov.setDisabled(true);
			}
		}
	}

	/**
	 * Create table footer. This API is controlled by variform attribute <i>removeTableFooter</i>, default is
	 * <i>false</i>
	 */
	public void createTableFooterMenu() {
		// A true `removeTableFooter` leaves the footer container null, and the counter label is
		// never attached.
		boolean tableFooterMenuRemoved =
				AttributeUtils.getAttributeAsBooleanOrDefault(this._initialArgMap.get("removeTableFooter"), false);
		if (tableFooterMenuRemoved) {
			return;
		}
		_footerCountLabel.setSclass("zebra-table-footer-counter");
		// The container is appended at the end of the parent, so the counter sits below the table.
		_tableFooterContainer = createTableFooterContainer();
		_tableFooterContainer.appendChild(_footerCountLabel);
	}

	/**
	 * Can only disable, never enable, so calling it again for another action narrows access
	 * further, as the filter button does.
	 */
	private void configureTableButton(UserAction inUserAction, Button inButton) {
		if (!_tableVariform.isAllowed(inUserAction) || !isGrantedBySecurity(inUserAction)) {
			inButton.setDisabled(true);
		}
	}

	/**
	 * Called at start-up and again from `updateVisibleFieldsAndOrdering`, so an existing header
	 * row is reused and cleared instead of replaced; only a new one gets the auto popup and
	 * sizable settings.
	 */
	private void createTableColumnHeader() {
		Listhead listhead = getListhead();
		if (listhead != null) {
			listhead.getChildren().clear();
		} else {
			listhead = new Listhead();
			listhead.setPopup("auto");
			listhead.setSizable(true);
		}
		listhead.setHflex("min");

		// In live view, a client-side hook keeps the user's column widths after each resize.
		if (getSharedUiManager() instanceof ILiveSharedUiTableManager) {
			listhead.setWidgetListener("onAfterSize",
					"liveStreaming.keepColumnWidths(this)");
		}
		Map<MetafieldId, String> viewableColumns = getViewableColumnShortLabels();
		Map<MetafieldId, String> visibleColumns = getVisibleColumnShortLabels();
		Map<String, String> grouping = MetafieldPresentationUtils.setupPopupMenuItemsGrouping(PresentationContextUtils.getRequestContext(),
				getTableVariform(),
				_tableVariform);
		// A new column chooser popup is built on each call from the viewable and visible column
		// labels, with grouping from the variform, and attached to the table's parent.
		_menuPopup = new ZTableHeaderPopup(viewableColumns, visibleColumns, listhead, grouping, this);
		_menuPopup.setParent(this.getParent());
		// Headers follow the iteration order of the visible-columns map, which sets the column
		// order on screen.
		for (Map.Entry<MetafieldId, String> metafieldIdStringEntry : visibleColumns.entrySet()) {
			addListHeader(listhead, metafieldIdStringEntry.getKey(), metafieldIdStringEntry.getValue(), null);
		}
		listhead.setParent(this);

		// Points quick search at the new columns and refreshes its tooltips.
		if (_quickSearchBox != null) {
			_quickSearchBox.resetQuickSearchFields(this);
			_tooltips.enableToolTips(_quickSearchBox.getInnerFieldLov(), FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH_COLUMN);
			_tooltips.enableToolTips(_quickSearchBox.getInnerText(), FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH);
		}
		// Sort icons are set last, because they look up headers by their `mfid` attribute.
		setPrimarySecondarySortsIcons();
	}

	/**
	 * Creates one column header, inserted before `inReference` when one is given or appended
	 * otherwise. The `mfid` attribute set here is what sorting, sort icons and column removal read
	 * back.
	 */
	public final void addListHeader(Listhead inParent, MetafieldId inKey, String inValue, @Nullable Component inReference) {
		Listheader listHeader = new Listheader(inValue);
		listHeader.setStyle("text-align:center;");
		listHeader.setHflex("min");
		if (inReference != null) {
			inParent.insertBefore(listHeader, inReference);
		} else {
			listHeader.setParent(inParent);
		}

		// The column chooser is attached as the header's context menu only when column menus are
		// enabled.
		if (_columnMenuEnabled) {
			listHeader.setContext(_menuPopup);
		}
		listHeader.setDraggable(COLUMN_DROPPABLE_ID); //ENABLE DRAGGABLE
		listHeader.setDroppable(COLUMN_DROPPABLE_ID); //ENABLE DROPPABLE
		listHeader.setAttribute("mfid", inKey);

		// Click sorting is attached only if `initialize` created the listener.
		if(_onColumnHeaderClickListener != null){
			listHeader.addEventListener(Events.ON_CLICK, _onColumnHeaderClickListener);
		}

		// Reordering by drag and drop exists only when columns are switchable; otherwise a header
		// drop reaches only the removal handlers.
		if (isColumnSwitchable()) {

			listHeader.addEventListener(Events.ON_DROP, inEvent -> {
				DropEvent dropEvent = (DropEvent) inEvent;
				Component dragged = dropEvent.getDragged();
				// Positions are indexes among the header siblings. The model swaps its column
				// order first, so the renderer, pointed at the same model, draws cells in the new
				// order.
				int from = dragged.getParent().getChildren().indexOf(dragged);
				int to = listHeader.getParent().getChildren().indexOf(listHeader);
				ZTableModel model = getModel();
				model.swapOrder(from, to);
				((ZTableRowRenderer) getItemRenderer()).setModel(model);
				// The target is fetched before the dragged header is detached, so the index still
				// refers to the original layout.
				Component toObject = inParent.getChildren().get(to);
				dragged.setParent(null);
				// Moving right lands after the target, moving left lands before it. With A,B,C,D,
				// dragging A (0) onto C (2) gives B,C,A,D, and dragging D (3) onto B (1) gives
				// A,D,B,C; a null next sibling appends at the end.
				if (to > from) {
					inParent.insertBefore(dragged, toObject.getNextSibling());
				} else {
					inParent.insertBefore(dragged, toObject);
				}

				// A full redraw is needed, because the swap changes the cells of every rendered
				// row, not just the header.
				this.invalidate();

				// Update filter window
				Component filterWindow = this.getFellowIfAny("filterComponent");
				// Keeps the filter form's and the saved-filter list's display fields in step with
				// the new column order, so a saved filter records what the user sees.
				if (filterWindow != null) {
					ZPredicateFilterController composer = (ZPredicateFilterController)
							filterWindow.getAttribute("composer", true);
					composer.setDisplayFields(model.getVisibleMetafieldIds());
				}
				if(getSavedFilterLov() != null){
					getSavedFilterLov().setDisplayedFields(model.getVisibleMetafieldIds());
				}
			});

			listHeader.addEventListener(Events.ON_RIGHT_CLICK, new EventListener<Event>() {
				@Override
				public void onEvent(Event inEvent) throws Exception {
					// Stops right-clicks on switchable headers from reaching listeners on ancestor
					// components.
					inEvent.stopPropagation();
				}
			});
		}
	}

	/**
	 * Open the window for input of predicate parameter values.
	 */
	public void openInputFilterParamWindow() {
		// Don't open the window if the predicate has no parameters.
		boolean hasPredicateParams = false;
		// The predicate comes from an initialized filter composer or, failing that, from the
		// saved-filter selection; with neither, or with no parameters, nothing happens.
		ValueHolder predicate = this.getFilterPredicateVao();
		if (predicate != null) {
			SavedPredicate savedPredicate = new SavedPredicate(predicate);
			List<ValueHolder> parameterDefinitions = new ArrayList<>();
			savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);
			if (!parameterDefinitions.isEmpty()) {
				hasPredicateParams = true;
			}
		}
		if (hasPredicateParams) {
			// The rerun button is enabled only here, once a predicate with parameters is being
			// run.
			_rerunButton.setDisabled(false);
			// hide the table until the filter parameters are submitted
			setTableVisibility(false);
			// An existing filter composer handles parameter entry itself. Otherwise a modal window
			// is built from the definitions and handler that `onApplyPredicateParameters` stored;
			// if either is missing, the table stays hidden.
			ZPredicateFilterController composer = getPredicateFilterController();
			if (composer != null) {
				composer.onFilterApply();
			} else if (_initialParamDefinitions != null && _initialFilterParamHandler != null) {
				ZFilterParametersWindow filterParamWindow = new ZFilterParametersWindow(_initialParamDefinitions, _initialFilterParamHandler);
				filterParamWindow.setParent(getRoot());
				filterParamWindow.setMode("modal");
			}
		}
	}

	/**
	 * Marks at most two headers: the first ordering whose field has a header gets the primary
	 * icon, the next one the secondary icon. For [name asc, date desc, code asc] with all three
	 * shown, name gets `primary-listheader-sort-up`, date gets `secondary-listheader-sort-down`,
	 * and code gets none.
	 */
	private void setPrimarySecondarySortsIcons() {
		// 'primary' and 'secondary' sort indicators
		SortSequence ordering = _sharedUiManager.getMergedOrderings();
		// No merged ordering means no icons; existing icons are not cleared here.
		if (ordering == null ) {
			return;
		}
		int count = 0;
		// The counter only rises when a matching header is found, so an ordering on a hidden field
		// does not use up a slot; the check after the header loops stops the scan at two.
		for (Object order : ordering.getOrderings()) {
			MetafieldId orderField = ((Ordering) order).getFieldId();
			//checking for the ordering field in either frozen/normal list header
			Collection<Component> heads = this.getHeads();
			for (Component comp : heads) {
				Listhead head = (Listhead) comp;
				for (Object o : head.getChildren()) {
					Listheader h = (Listheader) o;
					MetafieldId mfid = (MetafieldId) h.getAttribute("mfid");
					// Matches on qualified ids rather than `MetafieldId` equality, and headers in
					// every head (frozen and normal) are scanned.
					if (orderField.getQualifiedId().equals(mfid.getQualifiedId())) {
						if (count == 0) {
							if (((Ordering) order).isAscending()) {
								h.setIconSclass("primary-listheader-sort-up");
								h.setImage("/images/touch/backgrounds/pixel_shim_12x12.png");
							} else {
								h.setIconSclass("primary-listheader-sort-down");
								h.setImage("/images/touch/backgrounds/pixel_shim_12x12.png");
							}
							h.invalidate();
							count++;
							break;
						} else if (count == 1) {
							if (((Ordering) order).isAscending()) {
								h.setIconSclass("secondary-listheader-sort-up");
								h.setImage("/images/touch/backgrounds/pixel_shim_12x12.png");
							} else {
								h.setIconSclass("secondary-listheader-sort-down");
								h.setImage("/images/touch/backgrounds/pixel_shim_12x12.png");
							}
							h.invalidate();
							count++;
							break;
						}
					} } } if (count >= 2) { break; }
		}
	}

	/**
	 * True when any ordering's field id equals the given id; a null sequence counts as not
	 * ordered.
	 */
	private boolean isPartOfOrdering(SortSequence inOrdering, MetafieldId inMfid) {
		if (inOrdering == null) {
			return false;
		}
		for (Object anInOrdering : inOrdering.getOrderings()) {
			if (((Ordering) anInOrdering).getFieldId().equals(inMfid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only primary key query models can add a column; for any other model this does nothing.
	 */
	public void addColumn(MetafieldId inMfid) {
		ZTableModel model = getModel();
		if (model instanceof ZPrimaryKeyQueryTableModel) {
			((ZPrimaryKeyQueryTableModel) model).addColumn(inMfid);
		}
	}

	/**
	 * Runs the manager's pre-refresh hook, then copies the merged orderings into the query of any
	 * query-backed model, so a header-click sort reaches the data source. The saved-filter list
	 * gets the same ordering, so saving then captures the current sort.
	 */
	public void refresh() {
		ZTableModel model = getModel();
		_sharedUiManager.beforeTableRefresh();
		if (model instanceof IQueryTableModel) {
			((IQueryTableModel) model).getRowProvider().getQuery().setOrderings(_sharedUiManager.getMergedOrderings().getOrderings());
		}
		if (_savedFilterLov != null) {
			_savedFilterLov.setOrdering(cloneOrdering());
		}
		model.refresh();
		refreshFooterSummary();
	}

	/**
	 * Adds to the selection every row whose entity primary key is in the set, without clearing
	 * earlier selections. A null set skips selection but still notifies the controller, and rows
	 * that are not value holders are logged and skipped.
	 */
	private void setSelection(ZTableModel inModel, Set<Serializable> inSelectionGkeys) {
		if (inSelectionGkeys != null) {
			for (int i = 0; i < inModel.getSize(); i++) {
				Object obj = inModel.get(i);
				if (obj instanceof ValueHolder) {
					if (inSelectionGkeys.contains(((ValueHolder) obj).getEntityPrimaryKey())) {
						inModel.addToSelection(obj);
					}
				} else {
					LOGGER.error("Unsupported table model entry: " + obj.getClass());
				}
			}
		}
		IZTableController controller = getTableController();
		if (controller instanceof DefaultTableController) {
			((DefaultTableController) controller).notifyTableRowSelection(); // change view state
		}
	}

	/**
	 * Only tells a `DefaultTableController` to update its selection-dependent state; other
	 * controllers are not notified.
	 */
	public void onTableContentChange() {
		IZTableController controller = getTableController();
		if (controller instanceof DefaultTableController) {
			((DefaultTableController) controller).notifyTableRowSelection(); // change view state
		}
	}

	/**
	 * Sets the rows property of a table shown in a dialog without vflex.
	 *
	 * @param inPageSize
	 */
	private void setTableRows(int inPageSize) {

		// Only dialog tables without vflex are sized. Below 6 rows the minimum of 6 is used, from
		// 6 to 39 one extra row is added, and 40 or more is used as given: 3 gives 6, 10 gives 11,
		// 100 gives 100.
		if (this.getVflex() == null && DestinationEnum.DIALOG.equals(getInitialArgumentMap().get("destination"))) {
			if (inPageSize < 6) {
				// set table size to minimum size
				this.setRows(6);
			} else if (inPageSize < 40) {
				this.setRows((inPageSize + 1));
			} else {
				this.setRows(inPageSize);
			}
		}
	}

	/**
	 * Pushes new display fields into the saved-filter list, the filter argument map
	 * (`filterOrdering`, `filterDisplayFields`) and the model's columns, then rebuilds headers and
	 * repoints the renderer at `getModel()`, the table's current model.
	 */
	public final void updateVisibleFieldsAndOrdering(MetafieldIdList inDisplayList, ZTableModel inModel, Map<String, Object> inArgData) {
		Ordering[] ordering = cloneOrdering();
		if (_savedFilterLov != null) {
			_savedFilterLov.setOrdering(ordering);
			_savedFilterLov.setDisplayedFields(inDisplayList);
		}
		inArgData.put("filterOrdering", Arrays.asList(ordering));
		inArgData.put("filterDisplayFields", inDisplayList);
		inModel.setColumnMetafieldIds(inDisplayList.asMetafieldIdArray());
		createTableColumnHeader();
		if (_tableRowRenderer == null) {
			_tableRowRenderer = new ZTableRowRenderer(getModel());
		} else {
			_tableRowRenderer.setModel(getModel());
		}
		this.setItemRenderer(_tableRowRenderer);
	}

	@Nullable
	private ZPredicateFilterController getPredicateFilterController() {
		// The composer is stored as an attribute of the `filterComponent` fellow and found with
		// recursive lookup; null when there is no filter form.
		ZPredicateFilterController composer = null;
		Component filterWindow = this.getFellowIfAny("filterComponent");
		if (filterWindow != null) {
			composer = (ZPredicateFilterController)
					filterWindow.getAttribute("composer", true);
		}
		return composer;
	}

	@Nullable
	public ValueObject getFilterPredicateVao() {
		// An initialized composer wins; otherwise the first entry of the restored saved filter is
		// used, and null means no predicate is known.
		ValueObject predicateVao = null;
		ZPredicateFilterController composer = getPredicateFilterController();
		if (composer != null && composer.isInitialized()) {
			predicateVao = (ValueObject) composer.getPredicateVao();
		} else {
			Object[] restored = getRestoredPredicatesFromSavedFilterLov();
			if (restored != null) {
				predicateVao = (ValueObject) restored[0];
			}
		}
		return predicateVao;
	}

	@Nullable
	private ZTableModel<? extends ValueHolder> applyFilterIfExists(@Nullable ZTableModel<? extends ValueHolder> inModel) {
		// Without a saved-filter list no filtering is attempted, and `initialize` falls back to
		// the default model.
		if(_savedFilterLov == null) {
			return null;
		}

		ValueObject predicateVao = null;
		MetafieldIdList displayList = null;
		Ordering[] ordering = null;
		String tabLabel = null;
		// Argument map handed to `applyFilterQuery`, or to the parameter event; its keys are the
		// ones the models and `onApplyPredicateParameters` read.
		final Map<String, Object> data = new HashMap<>();

		ZPredicateFilterController composer = getPredicateFilterController();
		if (composer != null && composer.isInitialized()) {
			predicateVao = (ValueObject) composer.getPredicateVao();
			displayList = composer.getDisplayFields();
			tabLabel = getFilterNameFromItem(_savedFilterLov.getSelectedItem());
			// `--` is the placeholder that `getFilterNameFromItem` returns when nothing is
			// selected; the manager's `label` attribute is used instead.
			if(tabLabel.equalsIgnoreCase("--")) {
				tabLabel = (String) _sharedUiManager.getAttributes().get("label");
			}
		} else if (getAttribute("recapContext") != null) {
			// A recap context supplies predicate and fields but no tab label or ordering, and the
			// tab is not renamed on this path.
			RecapContext recapContext = (RecapContext) getAttribute("recapContext");
			predicateVao = recapContext.getFilterPredicates();
			displayList = new MetafieldIdList(recapContext.getSourceTableVisibleFields());
		} else {
			Object[] restored = getRestoredPredicatesFromSavedFilterLov();
			if (restored != null) {
				predicateVao = (ValueObject) restored[0];
				displayList = (MetafieldIdList) restored[1];
				ordering = (Ordering[]) restored[2];
				// The tab label combines table title and filter name, for example title "Units"
				// and filter "Late" give "Units: Late".
				tabLabel = String.format("%s: %s", getTableTitle(), restored[3]);
			} else {
				// With no saved selection and no model there is nothing to filter, so `initialize`
				// builds the default model instead.
				if (inModel == null) {
					return null;
				}
				displayList = inModel.getVisibleMetafieldIds();
				tabLabel = getTableTitle();
			}
		}
		// renaming tabLabel with title
		if(getAttribute("recapContext") == null) {
			// The tab is renamed even when the label is null, which clears the overridden label on
			// the shared manager.
			renameTabLabel(tabLabel);
		}

		// Tooltip and rerun popover are reset; the popover call with null disables rerun until
		// parameters are entered again.
		updateSavedFilterTooltip();
		updateRerunFilterPopover(null);

		// Use the selected ordering after applying saved filter
		if(ordering != null) {
			((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(ordering);
		}else if(getModel() instanceof ZPrimaryKeyQueryTableModel) {
			// Without a saved ordering, a primary key model's base query ordering becomes the UI
			// ordering, so the sort icons match what the query returns.
			final List baseOrdering = (((ZPrimaryKeyQueryTableModel) getModel())).getBaseQuery().getOrderings();
			ordering = new Ordering[baseOrdering.size()];
			baseOrdering.toArray(ordering);
			((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(new SortSequence(ordering));
		}

		// Empty or missing display fields fall back to the current model's visible fields.
		if ((displayList == null || displayList.getSize() == 0) && getModel() != null) {
			displayList = getModel().getVisibleFields();
		}
		data.put("filterDisplayFields", displayList);
		PredicateIntf predicate = null;

		if (predicateVao != null) {
			data.put("filterPredicate", predicateVao);
			// Parameter definitions are read from the predicate to decide whether the user must
			// enter values first.
			SavedPredicate savedPredicate = new SavedPredicate(predicateVao);
			List<ValueHolder> parameterDefinitions = new ArrayList<>();
			savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);
			if (parameterDefinitions.isEmpty()) {
				// A predicate without parameters is merged for in-memory models using an empty
				// parameter map.
				predicate = InMemoryQueryTableModelUtil.getMergedPredicateForInMemoryTableModel(this, Collections.emptyMap());

			} else {
				data.put("filterParmValues", parameterDefinitions);
				data.put("filterOrdering", ordering);
				// The filter is deferred: the posted event opens parameter entry and applies the
				// filter once the user submits values, so this call leaves the model unfiltered.
				Events.postEvent("onApplyPredicateParameters", this, data);
				return inModel;
			}
		} else {
			// Without a saved predicate, any predicate passed in the initial arguments is used for
			// in-memory filtering.
			predicate = (PredicateIntf) this.getInitialArgumentMap().get("filterPredicateForInMemoryTableModel");
		}

		boolean isNewModel = false;

		if (inModel == null) {
			isNewModel = true;
			// New models are built already filtered by the predicate, so the predicate is not
			// added to `data` for them unless they are value-holder models.
			inModel = createTableModel(true, predicate);
			if ((displayList == null || displayList.getSize() == 0) && inModel != null) {
				displayList = inModel.getVisibleFields();
			}
			// Display fields from the new model are used when none were found, and the columns and
			// multi-select setting are copied onto it.
			inModel.setColumnMetafieldIds(displayList.asMetafieldIdArray());
			inModel.setMultiple(isMultiple());
			data.put("filterDisplayFields", displayList);
		} else {
			// For an existing model, columns, headers and the renderer are rebuilt to match the
			// saved filter's display fields.
			updateVisibleFieldsAndOrdering(displayList, inModel, data);
		}
		// Existing in-memory sort models and every value-holder model get the in-memory predicate
		// through `data`.
		if (((!isNewModel && inModel instanceof ZInMemorySortQueryTableModel) || inModel instanceof ZValueHolderTableModel) && predicate != null) {
			data.put("filterPredicateForInMemoryTableModel", predicate);
		}

		// Runs the filter with every key gathered above, then updates the footer counts.
		inModel.applyFilterQuery(data);
		resetTotalCount();
		return inModel;
	}

	/**
	 * The manager's `label` attribute is preferred; when it is null, a controller that holds
	 * attributes may give a `title` attribute. The result can still be null.
	 */
	private String getTableTitle() {
		String title = (String) _sharedUiManager.getAttribute("label");
		if ((title == null) && (_sharedUiManager.getTableController() instanceof IAttributeHolder)) {
			title = (String) ((IAttributeHolder) _sharedUiManager.getTableController()).getAttribute("title");
		}
		return title;
	}

	/**
	 * The combo item's value is the saved query's key as a string; it is converted, the predicate
	 * record is loaded, and its query name returned. A missing or empty value gives `--`.
	 */
	private String getFilterNameFromItem(Comboitem inComboitem) {
		String queryName;
		if (inComboitem == null || inComboitem.getValue() == null || inComboitem.getValue().toString().isEmpty()) {
			queryName = "--";
		} else {
			String inGkey = (String) inComboitem.getValue();
			Long gkey = FrameworkPresentationUtils.convertGkeyStr(inGkey);
			ValueObject values = ZPredicateFilterController.loadPredicate(gkey);
			queryName = (String) values.getFieldValue(FrameworkGuiMetafield.QUERY_NAME);
		}
		return queryName;
	}

	@Nullable
	public Object[] getRestoredPredicatesFromSavedFilterLov() {
		Comboitem selected = null;
		if(_savedFilterLov != null) {
			selected = _savedFilterLov.getSelectedItem();
		}
		if (selected != null && !selected.getValue().toString().isEmpty()) {
			String selectedGkey = (String) selected.getValue();
			Long gkey = FrameworkPresentationUtils.convertGkeyStr(selectedGkey);
			ValueObject values = ZPredicateFilterController.loadPredicate(gkey);
			MetafieldIdList displayList = (MetafieldIdList) values.getFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
			ValueObject predicateVao = (ValueObject) values.getFieldValue(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
			Serializable[] ord = (Serializable[]) values.getFieldValue(FrameworkBizMetafield.QUERY_ORDERINGS);
			Ordering[] ordering;
			String queryName = (String) values.getFieldValue(FrameworkGuiMetafield.QUERY_NAME);
			// Stored orderings are copied into a typed array; a missing entry gives an empty
			// array, so position 2 is never null.
			if (ord != null) {
				ordering = new Ordering[ord.length];
				for (int i = 0; i < ord.length; i++) {
					ordering[i] = (Ordering) ord[i];
				}
			} else {
				ordering = new Ordering[0];
			}
			return new Object[]{predicateVao, displayList, ordering, queryName};
		}
		return null;
	}

	/**
	 * Handles the event posted by `applyFilterIfExists`. It builds a handler that the parameter
	 * window calls with the user's values, stores it with the definitions, and opens the window;
	 * nothing is filtered until the handler runs.
	 */
	public final void onApplyPredicateParameters(Event inEvent) {
		Map data = (Map) inEvent.getData();
		List parameterDefinitions = (List) data.get("filterParmValues");
		// Ordering and predicate are copied now and captured by the handler, so later changes to
		// the event data do not affect the filter.
		final Map<String, Object> applyFilterMap = new HashMap<>();
		final MetafieldIdList displayList = (MetafieldIdList) data.get("filterDisplayFields");
		applyFilterMap.put("filterOrdering", data.get("filterOrdering"));
		applyFilterMap.put("filterPredicate", data.get("filterPredicate"));

		ZFilterParametersWindow.IExecutionHandler handler = inEnteredParamValuesMap -> {
			// Show the table again once predicate parameters are submitted
			this.setTableVisibility(true);
			// The submitted map has two sub-maps: raw values under `filterParmValues` and display
			// labels under `filterParmValueLabels`; the popover shows the labels.
			Map<String, Object> inEnteredParamValues = inEnteredParamValuesMap.get("filterParmValues");
			Map<String, Object> inEnteredParamValueLabels = inEnteredParamValuesMap.get("filterParmValueLabels");

			// The model is read when the handler runs, so it filters the model the table holds at
			// submit time.
			ZTableModel model = this.getModel();
			applyFilterMap.put("filterParmValues", inEnteredParamValues);
			applyFilterMap.put("filterParmValueLabels", inEnteredParamValueLabels);
			// Columns are rebuilt only when the saved filter carried display fields.
			if (displayList != null && displayList.getSize() > 0) {
				this.updateVisibleFieldsAndOrdering(displayList, model, applyFilterMap);
			}
			// In-memory models need the predicate merged with the entered values, because they
			// filter rows in memory rather than through a query.
			if (model instanceof ZInMemorySortQueryTableModel || model instanceof ZValueHolderTableModel) {
				final PredicateIntf predicate = InMemoryQueryTableModelUtil.getMergedPredicateForInMemoryTableModel(this, inEnteredParamValues);
				applyFilterMap.put("filterPredicateForInMemoryTableModel", predicate);
			}
			model.applyFilterQuery(applyFilterMap);
			// Re-runs quick search over the new rows and makes the table visible again.
			applyQuickFilter();
			updateSavedFilterTooltip();

			// Update the rerun filter popover
			this.updateRerunFilterPopover(applyFilterMap);
			this.resetTotalCount();
		};
		// Open the parameter entry window.
		_initialParamDefinitions = parameterDefinitions;
		_initialFilterParamHandler = handler;
		// Hides the table and opens either the composer's apply flow or the modal window.
		openInputFilterParamWindow();
	}

	/**
	 * The footer is hidden and shown along with the table, so counts are not shown while the table
	 * is hidden for parameter entry.
	 */
	private void setTableVisibility(@NotNull Boolean inVisibility) {
		if(_tableFooterContainer != null) {
			_tableFooterContainer.setVisible(inVisibility);
		}
		this.setVisible(inVisibility);
	}

	/**
	 * Re-applies the selected saved filter to the current model, re-runs quick search, and
	 * disables the row buttons, since the earlier selection no longer applies.
	 */
	public void onLoadSavedFilter() {
		applyFilterIfExists(this.getModel());
		applyQuickFilter();
		this.notifyTableRowUnSelect();
		this.invalidate();
	}

	/**
	 * Live-update events carry a list of value holders that the model applies; each push is
	 * followed by a footer refresh so counts stay current.
	 */
	public void onLiveUpdate(Event inEvent) {
		List<ValueHolder> inUpdateList = (List<ValueHolder>) inEvent.getData();
		ZTableModel model = this.getModel();
		model.pushUpdate(inUpdateList);
		this.resetTotalCount();
	}

	public void onLiveAdd(Event inEvent) {
		List<ValueHolder> inUpdateList = (List<ValueHolder>) inEvent.getData();
		ZTableModel model = this.getModel();
		model.pushAdd(inUpdateList);
		this.resetTotalCount();
	}

	public void onLiveDelete(Event inEvent) {
		List<ValueHolder> inUpdateList = (List<ValueHolder>) inEvent.getData();
		ZTableModel model = this.getModel();
		model.pushDelete(inUpdateList);
		this.resetTotalCount();
	}

	/**
	 * In single-select mode a drag simply clears the selection. Otherwise the client sends
	 * `start`, `end`, `ctrlKey` and `doDragSelect` in the event data, and the inclusive row range
	 * between `start` and `end` is added to or removed from the selection.
	 */
	public void onDragSelect(Event inEvent) {
		final ZTableModel model = this.getModel();
		if (!this.isMultiple()) {
			model.clearSelection();
			this.invalidate();
			return;
		}
		Set<ValueHolder> newSelection = new LinkedHashSet<>();
		int start = (int) ((JSONObject) inEvent.getData()).get("start");
		int end = (int) ((JSONObject) inEvent.getData()).get("end");
		boolean ctrlKey = (boolean) ((JSONObject) inEvent.getData()).get("ctrlKey");
		boolean doDragSelect = (boolean) ((JSONObject) inEvent.getData()).get("doDragSelect");
		// The range is normalised, so dragging from row 5 up to row 2 covers rows 2 to 5.
		int min = Math.min(start, end);
		int max = Math.max(start, end);

		// With Ctrl the existing selection is kept and the range added or removed. Without Ctrl,
		// adding gives just the range, and removing starts from an empty set, so the result is an
		// empty selection.
		if (ctrlKey) {
			newSelection.addAll(model.getSelection());
		}
		if (doDragSelect){
			for (int i = min; i < max + 1; i++) {
				newSelection.add((ValueHolder) model.get(i));
			}
		} else {
			for (int i = min; i < max + 1; i++) {
				if (model.getSelection().contains(model.get(i))){
					newSelection.remove(model.get(i));
				}
			}
		}
		// The model is updated first, then the controller refreshes selection-dependent state and
		// the clipboard.
		model.setSelection(newSelection); // change model state
		IZTableController controller = getTableController();
		if(controller instanceof DefaultTableController){
			((DefaultTableController) controller).notifyTableRowSelection(); // change view state
			((DefaultTableController) controller).populateClipboard(); // populate clipboard
		}
		// When a live selection model exists, the selected keys are broadcast to the other live
		// views.
		if(_liveUpdateSelectionModel != null) {
			List<Serializable> selectionList = controller.getSelectedKeysList();
			broadcastSelectionLiveUpdate(selectionList);
		}
	}

	/**
	 * Disables the edit, view and delete buttons, which need a selected row; add is left as it is.
	 */
	public final void notifyTableRowUnSelect() {
		if (_editButton != null) {
			_editButton.setDisabled(true);
		}
		if (_viewButton != null) {
			_viewButton.setDisabled(true);
		}
		if (_deleteButton != null) {
			_deleteButton.setDisabled(true);
		}
	}

	public ZQuickSearchBox getQuickSearchBox() {
		return _quickSearchBox;
	}

	/**
	 * Appends `inStyleClass` to any existing style class instead of replacing it, so bean-defined
	 * styles survive. A null component is ignored. With a next component, the insert goes before
	 * that component's grandparent, which must be a direct child of `inTableRow`.
	 */
	protected void addTableHeaderMenuItem(
			final HtmlBasedComponent inTableRow, final String inStyleClass, @Nullable  final Component inComponent, final Component inNextComponent) {
		if (inComponent != null) {
			if (inStyleClass != null) {
				String currentStyle = ((HtmlBasedComponent) inComponent).getSclass();
				String style = "";
				if (currentStyle != null) {
					style = currentStyle + " " + inStyleClass;
				} else {
					style = inStyleClass;
				}
				((HtmlBasedComponent) inComponent).setSclass(style);
			}
			if (inNextComponent == null) {
				inTableRow.appendChild(inComponent);
			} else {
				inTableRow.insertBefore(inComponent, inNextComponent.getParent().getParent());
			}
		}
	}

	/**
	 * create toolbar for the table top
	 */
	private void createTableToolbar() {
		// The toolbar is inserted before the table in the parent and split into left, centre and
		// right regions, filled by `createTableHeaderMenu`.
		final Div toolbar = new Div();
		toolbar.setSclass("table-header");
		getParent().insertBefore(toolbar, this);

		_toolbarLeft = new Div();
		_toolbarLeft.setSclass("toolbar-left");
		toolbar.appendChild(_toolbarLeft);

		_toolbarCenter = new Div();
		_toolbarCenter.setSclass("toolbar-center");
		toolbar.appendChild(_toolbarCenter);

		_toolbarRight = new Div();
		_toolbarRight.setSclass("toolbar-right");
		toolbar.appendChild(_toolbarRight);

		//Add column droppable
		toolbar.setDroppable(COLUMN_DROPPABLE_ID); //ENABLE DROPPABLE
		// Dropping a header onto the toolbar removes that column, as a drop onto the table body
		// does.
		toolbar.addEventListener(Events.ON_DROP, this::removeColumn);
	}

	/**
	 * The footer box spans the full width, centres vertically and packs its content to the end, so
	 * the counter sits at the right below the table.
	 */
	private Hbox createTableFooterContainer() {
		final Hbox box = new Hbox();
		box.setSclass("zebra-table-footer");
		box.setWidth("100%");
		box.setAlign("center");
		box.setPack("end");
		getParent().appendChild(box);
		return box;
	}

	private void configurePopupButton(ZPopupMenuButton inButton, Map<String, IBaseCommand> inFormDefinedMenu) {
		// Commands are appended with the table's ID space owner as their contextual parent, and
		// their components are read back from the command map.
		inButton.setContextualParent((Component) getSpaceOwner());
		inButton.appendCommands(inFormDefinedMenu);

		final Map<IBaseCommand, Component> commandMap = inButton.getCommandMap();

		for (Map.Entry<IBaseCommand, Component> iBaseCommandComponentEntry : commandMap.entrySet()) {
			final IBaseCommand command = iBaseCommandComponentEntry.getKey();
			final String userActionId = command.getUserAction();
			// Commands without a user action get no `accessAllowed` attribute and no bold styling.
			if (userActionId == null) {
				continue;
			}
			// Permission is checked against a table definition built from the variform, plus the
			// security grant.
			ITableDefinition itable = new DefaultTableDefinition(getTableVariform());
			UserAction userAction = UserAction.valueOf(userActionId);
			boolean isAllowed = itable.isAllowed(userAction) && isGrantedBySecurity(userAction);
			Component uiComponent = iBaseCommandComponentEntry.getValue();

			// A true `bold` attribute replaces the item's style class with the bold menu style.
			if (command.containsAttribute("bold") &&
					((Boolean) command.getAttribute("bold")) &&
					uiComponent instanceof HtmlBasedComponent) {
				((HtmlBasedComponent) uiComponent).setSclass("boldMenuItem");
			}

			if (isAllowed) {
				uiComponent.setAttribute("accessAllowed", true);
			} else {
				uiComponent.setAttribute("accessAllowed", false);
			}
		}
	}

	/**
	 * Adds the selected filter's label as a tooltip argument, for example ": Late", unless nothing
	 * is selected or the selection is the default "none" entry; then the argument is empty.
	 */
	private void updateSavedFilterTooltip() {
		String lastSelectedTooltip = "";
		if (_savedFilterLov.getSelectedItem() != null && !_savedFilterLov.getSelectedItem().getLabel()
																		 .equals(FrameworkLabelPropertyKeys.LABEL_LOV_NONE.getDefaultFormat())) {
			lastSelectedTooltip = ": " + _savedFilterLov.getSelectedItem().getLabel();
		}
		_tooltips.enableToolTips(_savedFilterLov, FrameworkUiPropertyKeys.LABEL__FILTER_SEARCH_TOOLTIP, new Object[]{lastSelectedTooltip});
	}

	/**
	 * Builds an HTML list of the entered parameters for the rerun popover, one line per submitted
	 * key that matches a parameter's internal name. The line shows the parameter label and the
	 * entered value's display label, both HTML-escaped.
	 */
	public void updateRerunFilterPopover(Map<String, Object> inApplyFilterMap) {
		String popoverHtmlContent = "";
		StringBuilder content = new StringBuilder();
		// A null or empty map, as passed from `initialize` and `applyFilterIfExists`, goes
		// straight to the empty-values text and disables rerun.
		if (inApplyFilterMap != null && !inApplyFilterMap.isEmpty()) {
			Map<String, String> applyFilterParamValues = (Map) inApplyFilterMap.get("filterParmValues");
			Map applyFilterParamValueLabels = (Map) inApplyFilterMap.get("filterParmValueLabels");
			ValueHolder predicateVao = this.getFilterPredicateVao();
			if (predicateVao != null) {
				SavedPredicate savedPredicate = new SavedPredicate(predicateVao);
				List<ValueHolder> parameterDefinitions = new ArrayList<>();
				savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);

				for (Map.Entry<String, String> filterParam : applyFilterParamValues.entrySet()) {
					String paramKey = filterParam.getKey();
					for (ValueHolder vh : parameterDefinitions) {
						String paramInternalName = (String) ((ValueObject) vh).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
						if (StringUtils.equals(paramKey, paramInternalName)) {
							String label = (String) ((ValueObject) vh).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
							String value = (String) applyFilterParamValueLabels.get(paramInternalName);
							content.append("<div>- <b>" + StringEscapeUtils.escapeHtml(label) + "</b>: " + StringEscapeUtils.escapeHtml(value) + "</div>");
						}
					}
				}
			}
		}
		// With no matching parameters the popover shows the translated empty text, and rerun is
		// disabled, since there is nothing to re-run with.
		if (content.toString().isEmpty()) {
			String labelEmptyParamValues = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EMPTY_FILTER_PARAM_VALUES);
			content.append("<div>" + labelEmptyParamValues + "</div>");

			if (_rerunButton != null) {
				_rerunButton.setDisabled(true);
			}
		}

		popoverHtmlContent = content.toString();
		_popover.enablePopover(_rerunButton, FrameworkUiPropertyKeys.LABEL__FILTER_PARAM_VALUES, popoverHtmlContent, new Object[0]);
	}

	// renaming tab label with title
	private void renameTabLabel(String inTabLabel) {
		// The session tab manager renames the tab showing this table, and the label is stored as
		// `overriddenLabel` on the shared manager; a null label clears it.
		SessionTabManager sessionTabManager = (SessionTabManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("sessionTabManager");
		sessionTabManager.renameTabLabelForTable(inTabLabel, _sharedUiManager, _tooltips);
		if (inTabLabel != null) {
			_sharedUiManager.setAttribute("overriddenLabel", inTabLabel);
		} else{
			_sharedUiManager.setAttribute("overriddenLabel", null);
		}
	}

	/**
	 * Factory for the header click listener; subclasses can return their own listener.
	 */
	protected OnColumnHeaderClickListener getColumnHeaderClickListener() {
		return new OnColumnHeaderClickListener();
	}

	/**
	 * `reOrder` returns the field pushed out of the ordering, if any. Icons are set again for the
	 * new ordering, and the pushed-out field's header loses its icon; other headers keep whatever
	 * icon they had.
	 */
	protected void setSortingOnNewColumn(MetafieldId inMfid, Listheader inListheader) {
		MetafieldId bumpedOut = reOrder(inMfid);
		setPrimarySecondarySortsIcons();
		if (bumpedOut != null) {
			//checking for the ordering field in either frozen/normal list header
			Collection<Component> heads = this.getHeads();
			for (Component comp : heads) {
				Listhead head = (Listhead) comp;
				for (Object o : head.getChildren()) {
					Listheader h = (Listheader) o;
					if (h.getAttribute("mfid").equals(bumpedOut)) {
						h.setIconSclass("");
						h.setImage(null);
						h.invalidate();
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds a menu item whose click is forwarded to `inTarget` as `onMenuItemClick`, with the
	 * command as event data, and places it in the context, display or actions menu. It returns
	 * early when the action is not displayable.
	 */
	public void addMenu(String inLocation, UserAction inUserAction, IBaseCommand inCommand, Component inTarget) {
		//Permission check
		if (!FrameworkPresentationUtils.isUserActionDisplayable(isGrantedBySecurity(inUserAction), inUserAction)) {
			return;
		}
		Menuitem item = new Menuitem();
		item.setLabel(inCommand.getLabel());
		item.setImage(inCommand.getIconId());
		item.setId(inUserAction.getName());
		item.addForward(Events.ON_CLICK, inTarget, "onMenuItemClick", inCommand);
		Menupopup popMenu = null;
		// The context menu needs a `contextMenuWindow` fellow. Without it the item is dropped;
		// with it, a popup is created under that window if none is found.
		if ("contextMenu".equals(inLocation)) {
			popMenu = getContextMenuPopup();
			Window contextMenuWindow = (Window) getFellowIfAny("contextMenuWindow");
			if (contextMenuWindow == null) {
				return;
			}
			if (popMenu == null) {
				popMenu = new Menupopup();
				popMenu.setParent(contextMenuWindow);
			}
		} else if ("displayMenu".equals(inLocation)) {
			// For the popup buttons, the item is also registered in the command map and the button
			// re-enabled, so lookups by command find it.
			popMenu = _displayButton.getEmbeddedPopup();
			_displayButton.getCommandMap().put(inCommand, item);
			_displayButton.setDisabled(false);
		} else if ("actionsMenu".equals(inLocation)) {
			popMenu = _actionsButton.getEmbeddedPopup();
			_actionsButton.getCommandMap().put(inCommand, item);
			_actionsButton.setDisabled(false);
		} else {
			// An unknown location only logs; the item is built but never attached.
			LOGGER.error("Unknown location to register an action:" + inUserAction
					+ " " + inLocation);
		}
		if (popMenu != null) {
			item.setParent(popMenu);
			// Popups with more than 25 items get the auto-scroll class.
			if (popMenu.getChildren().size() > 25) {
				popMenu.setClass("popupScrollAuto");
			}
		}
	}

	/**
	 * A `sharedContextMenu` attribute takes priority; otherwise the first child of the
	 * `contextMenuWindow` fellow is used, and with neither the result is null.
	 */
	@SuppressWarnings("deprecation")
	@Nullable
	public Menupopup getContextMenuPopup() {
		Menupopup contextMenu = null;
		contextMenu = (Menupopup) this.getAttribute("sharedContextMenu");
		if (contextMenu != null) {
			return contextMenu;
		}
		Window contextMenuWindow = (Window) this.getFellowIfAny("contextMenuWindow");
		if(contextMenuWindow != null) {
			contextMenu = (Menupopup) contextMenuWindow.getFirstChild();
		}
		return contextMenu;
	}

	public final ZSavedFilterLov getSavedFilterLov() {
		return _savedFilterLov;
	}

	/**
	 * Makes the next header click a no-op, so a click that toggled a check mark does not also
	 * sort.
	 */
	public void setCheckMarkHandled() {
		_checkMarked = true;
	}

	/**
	 * The shared manager decides when present; otherwise the check uses the variform id.
	 */
	public boolean isGrantedBySecurity(UserAction inUserAction) {
		if (_sharedUiManager != null) {
			return _sharedUiManager.isGrantedBySecurity(inUserAction);
		}
		return FrameworkPresentationUtils.isGrantedBySecurity(inUserAction, getVariformId());
	}

	/**
	 * Adds "Show Active" and "Show All" commands to the display menu for tables whose manager
	 * supports obsoletable records. Each is added only when allowed and the controller is a
	 * `DefaultTableController`, and an existing entry with the same key is replaced.
	 */
	private void addObsoleteableActionElementsIfNeeded() {
		boolean isAllowed = false;
		if (!_sharedUiManager.supportsObsoletable()) {
			return;
		}
		isAllowed = _tableVariform.isAllowed(FrameworkUserActions.SHOW_ACTIVE);
		if (isAllowed) {
			IBaseCommand command = null;
			if (getTableController() instanceof DefaultTableController) {
				command = ((DefaultTableController) this.getTableController()).createShowActiveQueryFilterCommand(this);
				command.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE));
				command.setUserAction(FrameworkUserActions.SHOW_ACTIVE.getName());
				if (_displayMenu == null) {
					_displayMenu = new LinkedHashMap<>();
				}
				_displayMenu.put(FrameworkUserActions.SHOW_ACTIVE.getName(), command);
			} else {
				LOGGER.warn("Unable to add 'Show Active' menuitem to display menu as the table controller is not an instance of DefaultTableController");
			}
		}

		isAllowed = _tableVariform.isAllowed(FrameworkUserActions.SHOW_ALL);
		if (isAllowed) {
			IBaseCommand command = null;
			if (getTableController() instanceof DefaultTableController) {
				command = ((DefaultTableController) this.getTableController()).createShowAllQueryFilterCommand(this);
				command.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL));
				command.setUserAction(FrameworkUserActions.SHOW_ALL.getName());
				if (_displayMenu == null) {
					_displayMenu = new LinkedHashMap<>();
				}
				_displayMenu.put(FrameworkUserActions.SHOW_ALL.getName(), command);
			} else {
				LOGGER.warn("Unable to add 'Show All' menuitem to display menu as the table controller is not an instance of DefaultTableController");
			}
		}
	}

	/**
	 * Returns, in insertion order, the entries of the named menu map that `isDefaultMenuItem`
	 * counts as default; an unknown menu type gives an empty map. The map for the named type must
	 * be non-null.
	 */
	protected Map<String, IBaseCommand> getDefaultMenuItemMap(String inMenuType) {
		Map<String, IBaseCommand> defaultMenuItemMap = new LinkedHashMap<>();
		if ("contextMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _contextMenu.entrySet()) {
				if (isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					defaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		} else if ("displayMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _displayMenu.entrySet()) {
				if (isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					defaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		} else if ("actionsMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _actionsMenu.entrySet()) {
				if (isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					defaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		}
		return defaultMenuItemMap;
	}

	/**
	 * Complement of `getDefaultMenuItemMap`: the entries not counted as default, so for the
	 * actions menu this is every entry.
	 */
	protected Map<String, IBaseCommand> getNonDefaultMenuItemMap(String inMenuType) {
		Map<String, IBaseCommand> nonDefaultMenuItemMap = new LinkedHashMap<>();
		if ("contextMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _contextMenu.entrySet()) {
				if (!isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					nonDefaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		} else if ("displayMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _displayMenu.entrySet()) {
				if (!isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					nonDefaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		} else if ("actionsMenu".equals(inMenuType)) {
			for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : _actionsMenu.entrySet()) {
				if (!isDefaultMenuItem(inMenuType, stringIBaseCommandEntry.getKey())) {
					nonDefaultMenuItemMap.put(stringIBaseCommandEntry.getKey(), stringIBaseCommandEntry.getValue());
				}
			}
		}
		return nonDefaultMenuItemMap;
	}

	/**
	 * Only context and display menus have default sets; any other type, including the actions
	 * menu, gives false.
	 */
	protected boolean isDefaultMenuItem(String inMenuType, String inKey) { if ("contextMenu".equals(inMenuType) && ZTable.DEFAULT_CONTEXT_MENUS.contains(inKey)) { return true; }
		if ("displayMenu".equals(inMenuType) && ZTable.DEFAULT_DISPLAY_MENUS.contains(inKey)) {
			return true;
		}
		return false;
	}

	/**
	 * Hook run during `initialize` before the header menu copies the menu maps, so commands a
	 * subclass adds to them here show up in the popups.
	 */
	protected void addApplicationSpecificMenuItems() {
	}

	public Div getFilterBox() {
		return _filterBox;
	}

	public Button getRefreshButton() {
		return _refreshButton;
	}

	public Button getEditButton() {
		return _editButton;
	}

	public Button getViewButton() {
		return _viewButton;
	}

	public Button getAddButton() {
		return _addButton;
	}

	public Button getDeleteButton() {
		return _deleteButton;
	}

	public Button getFilterButton() {
		return _filterButton;
	}

	public CarinaButton getHelpButton() {
		return _helpButton;
	}

	public ZPopupMenuButton getActionsButton() {
		return _actionsButton;
	}

	public ZPopupMenuButton getDisplayButton() {
		return _displayButton;
	}

	public ZTableHeaderPopup getMenuPopup() {
		return _menuPopup;
	}

	public ZTooltips getTooltips() {
		return _tooltips;
	}

	/**
	 * Popup buttons are returned directly; other buttons are found by fellow id, which
	 * `createTableHeaderMenu` sets to the action name. A component that is not a `Button`, or no
	 * component, gives null.
	 */
	@Nullable
	public Button getButton(UserAction inUserAction) {
		if (FrameworkUserActions.SELECT_ACTION == inUserAction) {
			return _actionsButton;
		}
		if (FrameworkUserActions.SELECT_DISPLAY == inUserAction) {
			return _displayButton;
		}
		Component component = getFellowIfAny(inUserAction.getName());
		if (component instanceof Button) {
			return (Button) component;
		}
		return null;
	}

	/**
	 * Looks the item up by action name within the chosen popup button's ID space; other parent
	 * actions, or a missing button, give null.
	 */
	@Nullable
	public Component getMenuItem(UserAction inParentUserAction, UserAction inUserAction) {
		if(inParentUserAction == FrameworkUserActions.SELECT_ACTION && _actionsButton != null) {
			return _actionsButton.getFellowIfAny(inUserAction.getName());
		} else if(inParentUserAction == FrameworkUserActions.SELECT_DISPLAY && _displayButton != null) {
			return _displayButton.getFellowIfAny(inUserAction.getName());
		}
		return null;
	}

	/**
	 * Returns a context-menu child with the action's name only when it is a menu item or menu;
	 * anything else gives null.
	 */
	@Nullable
	public Component getContextMenuChild(UserAction inUserAction) {
		if (getContextMenuPopup() != null && inUserAction != null){
			Component contextMenuChild = getContextMenuPopup().getFellowIfAny(inUserAction.getName());
			if (contextMenuChild != null && (contextMenuChild instanceof Menuitem || contextMenuChild instanceof Menu)) {
				return contextMenuChild;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Only real drop events remove a column, and never the last remaining header; the dragged
	 * header's `mfid` tells the column popup which column to hide.
	 */
	protected void removeColumn(Event inEvent) {
		if(inEvent instanceof DropEvent && (getListhead().getChildren().size() > 1)) {
			MetafieldId metafieldId = (MetafieldId) ((DropEvent) inEvent).getDragged().getAttribute("mfid");
			_menuPopup.removeColumnFromHeader(metafieldId);
		}
	}

	/**
	 * Refreshes counts and lets a `DefaultTableController` update selection-dependent state and
	 * the clipboard.
	 */
	public void onSelectHandler() {
		this.resetTotalCount();
		IZTableController controller = getTableController();
		if (controller instanceof DefaultTableController) {
			((DefaultTableController) controller).notifyTableRowSelection(); // change view state
			((DefaultTableController) controller).populateClipboard(); // populate clipboard
		}
	}

	/**
	 * Sorts by the clicked column, refreshes the data, then restores the previous selection by
	 * entity primary key, because the refresh may replace the row objects.
	 */
	public class OnColumnHeaderClickListener implements EventListener {
		@Override
		public void onEvent(Event inEvent) throws Exception {
			if (_checkMarked) {
				_checkMarked = false;
				inEvent.stopPropagation();
				return;
			}
			Listheader header = (Listheader) inEvent.getTarget();
			final MetafieldId mfid = (MetafieldId) header.getAttribute("mfid");

			// fields that cannot be sorted are skipped for primary key query models
			Metafield mf = FrameworkPresentationUtils.getIMetafieldDictionary().findMetafield(mfid);
			// For primary key query models, clicks on field types that cannot be sorted are
			// ignored; other models sort them anyway.
			if (mf != null && FrameworkPresentationUtils.isNotSortableFieldType(mf) && getModel() instanceof ZPrimaryKeyQueryTableModel) {
				return;
			}
			setSortingOnNewColumn(mfid, header);
			// The selection is copied before `refresh`, which may rebuild the model's rows.
			Set<ValueHolder> selections = new HashSet<>(getModel().getSelection());
			refresh();


			//Reselect rows whose matching original rows have been selected upon refresh
			if (!selections.isEmpty()) {
				// Rows without an entity primary key are dropped here and are not reselected.
				Set<Serializable> gkeys = selections.stream()
														  .filter(vh -> vh.getEntityPrimaryKey() != null)
														  .map(vh -> vh.getEntityPrimaryKey())
														  .collect(Collectors.toSet());
				if(!gkeys.isEmpty()) {
					Set<ValueHolder> newSelectionSet;
					// Primary key models take the keys directly and load each row's complete
					// values; other models search their inner list for rows with matching keys.
					if (getModel() instanceof ZPrimaryKeyQueryTableModel) {
						ZPrimaryKeyQueryTableModel<ValueHolder> model = (ZPrimaryKeyQueryTableModel<ValueHolder>) getModel();
						model.setSelectedGkeys(gkeys);
						newSelectionSet = new HashSet<>();
						gkeys.forEach(inGKey -> newSelectionSet.add(model.getCompleteValues(inGKey)));
					} else {
						newSelectionSet = (Set) getModel().getInnerList().parallelStream()
													   .filter(vh -> gkeys.contains(vh.getEntityPrimaryKey()))
													   .collect(Collectors.toSet());
					}
					if (newSelectionSet != null) {
						getModel().setSelection(newSelectionSet);
					}
				}
			}
			// The footer is updated only when the header exists; the row buttons are disabled even
			// when rows were reselected.
			if (!isHeaderRemoved()) {
				ZTable.this.resetTotalCount();
			}
			notifyTableRowUnSelect();
		}
	}

	/**
	 * Re-runs the quick search over the current rows and focuses its input, and in every case
	 * makes the table and footer visible.
	 */
	public void applyQuickFilter() {
		if(Objects.nonNull(_quickSearchBox)) {
			_quickSearchBox.inputSearch();
			_quickSearchBox.focusAndSelectInput();
		}
		this.setTableVisibility(true);
	}

	protected void setupKeyboardShortcutConsumers() {
		// Ctrl+A selects all rows and Ctrl+S runs the select action; plain Delete calls the
		// controller's delete handler. The client only sends Delete when `extractCtrlKeys`
		// declared it.
		_ctrlModifierKeyboardShortcutConsumers.put(KEYCODE_A, (Consumer<KeyEvent>) inEvent -> {
			selectAllRows();
		});

		_ctrlModifierKeyboardShortcutConsumers.put(KEYCODE_S, (Consumer<KeyEvent>) inEvent -> {
			runSelectActionIfAble();
		});

		this._normalKeyModifierKeyboardShortcutConsumers.put(KeyEvent.DELETE, (Consumer<KeyEvent>) inEvent -> {
			this.getTableController().onDeleteClick();
		});
	}

	/**
	 * Releases the shared manager, model, renderer, popup and quick search box and clears
	 * attributes and argument maps; the model must be non-null, and the table should not be used
	 * afterwards.
	 */
	public void dispose() {
		if (_sharedUiManager != null) {
			_sharedUiManager.dispose();
			_sharedUiManager = null;
		}
		getAttributes().clear();
		getModel().dispose();
		if (_tableRowRenderer != null) {
			_tableRowRenderer.dispose();
			_tableRowRenderer = null;
		}


		if (_tableController != null) {
			_tableController = null;
		}

		if (_menuPopup != null) {
			_menuPopup.dispose();
			_menuPopup = null;
		}

		if (_quickSearchBox != null) {
			_quickSearchBox.dispose();
			_quickSearchBox = null;
		}

		if (_initialParamDefinitions != null) {
			_initialParamDefinitions.clear();
		}
		if (_initialArgMap != null) {
			_initialArgMap.clear();
		}
	}

	/**
	 * Ctrl combinations are looked up only in the Ctrl map and do not fall back to the plain map;
	 * keys without a consumer are ignored.
	 */
	private void onCntrlKeyEventListener(Event inEvent) {
		if (inEvent instanceof KeyEvent) {
			KeyEvent keyEvent = (KeyEvent) inEvent;
			if (keyEvent.isCtrlKey()) {
				if (this._ctrlModifierKeyboardShortcutConsumers.containsKey(keyEvent.getKeyCode())) {
					this._ctrlModifierKeyboardShortcutConsumers.get(keyEvent.getKeyCode()).accept(keyEvent);
				}
			}
			else if (this._normalKeyModifierKeyboardShortcutConsumers.containsKey(keyEvent.getKeyCode())) {
				this._normalKeyModifierKeyboardShortcutConsumers.get(keyEvent.getKeyCode()).accept(keyEvent);
			}
		}
	}

	/**
	 * Selects every listbox item, sets the model's select-all flag, and passes the model itself as
	 * the selection, then notifies the controller and live views as drag selection does.
	 */
	private void selectAllRows() {
		selectAll();
		this.getModel().getSelectionControl().setSelectAll(true);
		ZTableModel model = this.getModel();
		model.setSelection(model); // change model state
		IZTableController controller = getTableController();
		if (controller instanceof DefaultTableController) {
			((DefaultTableController) controller).notifyTableRowSelection(); // change view state
			((DefaultTableController) controller).populateClipboard(); // populate clipboard
		}
		if (_liveUpdateSelectionModel != null) {
			List<Serializable> selectionList = controller.getSelectedKeysList();
			broadcastSelectionLiveUpdate(selectionList);
		}
	}

	/**
	 * Ctrl+S does something only for tables that implement `ISelectActionTable`.
	 */
	private void runSelectActionIfAble() {
		if(this instanceof ISelectActionTable) {
			((ISelectActionTable) this).runSelectActionCommand();
		}
	}

	/**
	 * Gives `^a^s#del` when the variform allows delete and `^a^s` otherwise.
	 */
	private String extractCtrlKeys() {
		final StringBuilder ctrlKeys = new StringBuilder();
		ctrlKeys.append(CTRL_A).append(CTRL_S);
		if (_tableVariform.isAllowed(FrameworkUserActions.DELETE)) {
			ctrlKeys.append(CTRL_DELETE);
		}
		return ctrlKeys.toString();
	}

	/**
	 * Sends the data to the client widget's `copyPasteData` property with append set, so several
	 * calls in one request are all delivered rather than only the last.
	 */
	public void setCopyPasteData(String inData) {
		this.smartUpdate("copyPasteData", inData, true);
	}

	/**
	 * Maps the action name to its command in the actions menu, then the command to its component
	 * in the button's command map; only menu items or menus are returned.
	 */
	@Nullable
	public Component getActionMenuChild(UserAction inUserAction) {
		if (getActionsButton() != null && getActionsButton().getCommandMap() != null
				&& inUserAction != null && getActionsMenu() != null){
			Component actionMenuChild = getActionsButton().getCommandMap().get(getActionsMenu().get(inUserAction.getName()));
			if (actionMenuChild instanceof Menuitem || actionMenuChild instanceof Menu ) {
				return actionMenuChild;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
