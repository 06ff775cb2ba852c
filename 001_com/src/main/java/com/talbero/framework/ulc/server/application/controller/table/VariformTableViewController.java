package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.NodeNavigationListener;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.UlcVariformUiCommandProcessor;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.table.BorderedMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.DefaultMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.DefaultTableCellRendererProvider;
import com.talbero.framework.ulc.server.application.view.table.FlagAwareCellRendererProvider;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.ITableCellRendererProvider;
import com.talbero.framework.ulc.server.application.view.table.TableActionElement;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.table.ITableCellRenderer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A table controller that processes tables defined via the variform schema and supports additional table
 * customization definitions.
 */
public class VariformTableViewController extends AbstractTableViewController
    implements IAttributeHolder<String, Object> {

  //~ Constructors -----------------------------------------------------------------------------------------------------

  protected boolean _isSecondColumnSortListenerAttached;

  /**
   * Leaves both the table and its definition null. setTableVariformId must be called before the
   * view is built, because createQuery, isUserActionDisplayable and getDetailedDiagnostics use the
   * table.
   */
  public VariformTableViewController() {
    super();
    _table = null;
  }

  public VariformTableViewController(TableVariform inTable) {
    super();
    _table = inTable;
    _tableDefinition = new DefaultTableDefinition(_table);
  }

  public VariformTableViewController(String inTableVariformId) {
    super();
    setTableVariformId(inTableVariformId);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void setTableVariformId(String inTableVariformId) {
    // The table and its definition are always replaced together, so the definition matches the
    // variform it was built from.
    _table = ViewHelper.findTable(inTableVariformId);
    _tableDefinition = new DefaultTableDefinition(_table);
  }

  public final TableVariform getTable() {
    return _table;
  }

  public final ITableDefinition getTableDefinition() {
    return _tableDefinition;
  }

  /**
   * Replaces only the definition. Queries are then built from the existing table variform combined
   * with this definition.
   */
  public final void setTableDefinition(ITableDefinition inTableDefinition) {
    _tableDefinition = inTableDefinition;
  }

  /**
   * Creates a dynamic query for querying data.
   *
   * @return The query.
   */
  protected DataQuery createQuery() {
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    return tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
  }

  /**
   * Creates the table model.
   *
   * @return The table model.
   */
  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    final DataQuery query = createQuery();
    final ITableDefinition tableDefinition = getTableDefinition();
    final MetafieldIdList viewableFields = getViewableTableFields();
    final MetafieldIdList visibleFields = tableDefinition.getVisibleFields(getRequestContext());
    final MetafieldIdList mandatoryQueryFields = tableDefinition.getMandatoryQueryFields(getRequestContext());

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Viewable fields of table " + tableDefinition.getId() + ": " + viewableFields);
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Visible fields of table " + tableDefinition.getId() + ": " + visibleFields);
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(
          "Mandatory query fields of table " + tableDefinition.getId() + ": " + mandatoryQueryFields);
    }

    final boolean containsExpensiveField = containsExpensiveField();
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Table " + tableDefinition.getId() + " contains expensive field: " + containsExpensiveField);
    }

    // In case the table contains expensive fields, keep visible fields as initial eager fetch fields.
    final MetafieldIdList initialFields = containsExpensiveField ? visibleFields : viewableFields;

    // The model gets a custom row provider only when this controller implements
    // ISharedUiTableManagerAware. Otherwise null is passed to the factory.
    Function<DomainQuery, List<ValueHolder>> customRowProvider = null;
    if (this instanceof ISharedUiTableManagerAware) {
      customRowProvider = ((ISharedUiTableManagerAware) this).getSharedUiTableManager().customRowDataProvider();
    }

    CachingStrategyEnum cachingStrategy = getCachingStrategyEnum();
    // The caching strategy of the definition selects the factory that builds the model. The result
    // must be an AbstractMetafieldTableModel.
    return (AbstractMetafieldTableModel) cachingStrategy.getTableModelFactory().create(query,
        viewableFields,
        initialFields,
        mandatoryQueryFields,
        tableDefinition,
        customRowProvider);
  }

  protected CachingStrategyEnum getCachingStrategyEnum() {
    ITableDefinition tableDefinition = getTableDefinition();
    return tableDefinition.getCachingStrategy();
  }

  protected MetafieldIdList getViewableTableFields() {
    return getTableDefinition().getViewableFields(getRequestContext());
  }

  protected IMetafieldTableViewConfiguration createTableViewConfiguration() {
    final ITableDefinition tableDef = getTableDefinition();
    final DefaultMetafieldTableViewConfiguration configuration =
        getMetafieldTableViewConfiguration(tableDef);
    final ITableCellRendererProvider cellRendererProvider = new FlagAwareCellRendererProvider(
        new DefaultTableCellRendererProvider(tableDef) {
          @Override
          public ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId) {
            // A custom renderer takes precedence. Null falls back to the renderer chosen by the
            // definition.
            ITableCellRenderer renderer = getCustomTableCellRenderer(this, inMetafieldId);
            if (renderer != null) {
              return renderer;
            }
            return super.getTableCellRenderer(inMetafieldId);
          }
        });
    final MetafieldIdList visibleFields = tableDef.getVisibleFields(getRequestContext());
    // Sorting is capped at two columns, which matches the second-column sort listener attached in
    // VariformMetafieldTableViewConfiguration.
    final int maxSortColumns = 2;

    configuration.setCellRendererProvider(cellRendererProvider);
    configuration.setVisibleFields(visibleFields);
    configuration.setMaxSortColumns(maxSortColumns);
    // Besides building the configuration, this sets the controller's default search field from the
    // definition.
    setDefaultSearchMetafieldId(tableDef.getDefaultSearchMetafieldId());

    return configuration;
  }

  @NotNull
  protected DefaultMetafieldTableViewConfiguration getMetafieldTableViewConfiguration(final ITableDefinition inTableDef) {
    return new VariformMetafieldTableViewConfiguration(inTableDef);
  }

  protected class VariformMetafieldTableViewConfiguration extends DefaultMetafieldTableViewConfiguration {

    public VariformMetafieldTableViewConfiguration(final ITableDefinition inTableDef) {
      _tableDefinition = inTableDef;
    }

    @Override
    protected void attachColumnModelListener(IMetafieldTableView inView) {
      // The column model listener is attached only for tables with expensive fields. The
      // second-column sort listener is always attached, and the controller flag records it so that
      // internalDispose removes it.
      if (VariformTableViewController.this.containsExpensiveField()) {
        super.attachColumnModelListener(inView);
      }

      super.attachSecondColumnlSortListener(inView);
      VariformTableViewController.this._isSecondColumnSortListenerAttached = true;
    }

    @Override
    protected void preProcess(final IMetafieldTableView inView) {
      super.preProcess(inView);
      final String id = _tableDefinition.getId();
      // The table component is named after the definition id.
      inView.getTable().setName(id);
    }

    @Override
    protected void postProcess(final IMetafieldTableView inView) {
      super.postProcess(inView);
      final AbstractMetafieldTableModel tableModel = inView.getTable().getMetafieldTableModel();
      // A base query is available only for query-backed models. For any other model the title is
      // built with a null query.
      final DataQuery query = tableModel instanceof IQueryTableModel ? ((IQueryTableModel) tableModel).getBaseQuery() : null;
      final String title = ViewHelper.createTableViewTitle(_tableDefinition, query);
      inView.setTitle(title);
    }

    private final ITableDefinition _tableDefinition;
  }

  /**
   * Allows subtypes of controller to specify a custom table cell renderer. Default implementation returns
   * null and the default renderer will be used.
   *
   * @param inTableCellProvider The default table cell renderer provider. It is passed in case the custom
   *                            renderer is augmenting it
   * @param inMetafieldId       The metafield being rendered
   * @return Custom table cell renderer or null if default renderer must be used
   */
  protected ITableCellRenderer getCustomTableCellRenderer(
      ITableCellRendererProvider inTableCellProvider,
      MetafieldId inMetafieldId) {
    return null;
  }

  /**
   * This methods check whether table going to have expensive fields.
   *
   * @return true if any viewable field is a synthetic or chart field
   */
  protected boolean containsExpensiveField() {
    IMetafieldDictionary mfdDictionary = getRequestContext().getIMetafieldDictionary();
    MetafieldIdList inViewableFields = getViewableTableFields();
    for (MetafieldId metafieldId : inViewableFields) {
      Metafield metafield = mfdDictionary.findMetafield(metafieldId);
      // Ids with no metafield in the dictionary are not counted as expensive. An empty viewable
      // list yields false.
      if (metafield != null && (metafield.isSyntheticField() || metafield.isChartField())) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // One listener object is registered with both the UI event manager and the Carina event
    // manager. internalDispose must remove it from both.
    TableEntityUiListener tableEntityUiListener = new TableEntityUiListener(this);
    _listener = tableEntityUiListener;
    _carinaUIEventListener = tableEntityUiListener;

    getRequestContext().getUiEventManager().addListener(_listener);
    FrameworkPresentationUtils.getCarinaUIEventManager().addListener(_carinaUIEventListener);
    // The view configuration is applied after the base configuration and after the listeners are
    // registered.
    IMetafieldTableViewConfiguration tableViewConfiguration = createTableViewConfiguration();
    tableViewConfiguration.apply(inTableView);
  }

  @Override
  protected void finalizeTableView(IMetafieldTableView inTableView) {
    // Navigation and variform actions are added before the removal flags are applied and before
    // the base finalization runs.
    addNavigationListener();
    addVariformActions();
    // If boolean configurations are set, remove table pane elements
    if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeader"), false)) {
      // removeTableHeader overrides the three finer header flags, so they are not consulted when
      // it is set. The context menu flag below is checked either way.
      removeHeader();
    } else {
      if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableSearchPane"), false)) {
        removeSearchPane();
      }
      if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeaderButtons"), false)) {
        removeHeaderButtons();
      }
      if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableDropDownButtons"), false)) {
        removeDropDownButtons();
      }
    }

    if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableContextMenu"), false)) {
      removeContexMenu();
    }

    super.finalizeTableView(inTableView);
  }

  /**
   * Adds actions defined on the table variform to the view.
   */
  protected void addVariformActions() {
    // Without a table or variform id, no variform actions are added.
    if (getTable() == null) {
      return;
    }
    if (getTable().getVariformId() == null) {
      return;
    }
    // Attributes may have already been set on code (.andxml)
    if (getAttributes().isEmpty()) {
      // Attributes come from the table variform only when none were set beforehand. The command
      // gets this controller as its parent and its "controller" attribute before its attributes
      // are initialised.
      final VariformUiCommand command = new VariformUiCommand(getTable().getVariformId());
      command.setAttribute("controller", this);
      command.setParent(this);
      command.initAttributes(null);
      setAttributes(command.getAttributes());
    }
    // Every action built from the attributes is updated in place or added if absent.
    final List<TableActionElement> tableActionElements = UlcVariformUiCommandProcessor.createTableActions(getAttributes());
    for (TableActionElement tableActionElement : tableActionElements) {
      updateOrAddActionElement(tableActionElement);
    }
  }

  /**
   * Add an action element for given command. Override this to use a different mechanism to determine where command needs
   * to be added to the view
   *
   * @param inAction       the user action to register the command under
   * @param inDesc         action element display info
   * @param inLocations    location where Action Element needs to add. For Drop down List, need to add sub actions to the list.
   *                       Also, note that in pro based drop down list, Select and Display Action Elements can be added to
   *                       Drop Down List.
   * @param inCommand      the command associated with action
   * @return true if the action element is added; false otherwise
   */
  @Override
  public boolean addActionElement(UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations,
                                  IEntityCommand inCommand) {
    // Delegates with no parent action, so location and security filtering apply as in the full
    // overload.
    return this.addActionElement(null, inAction, inDesc, inLocations, inCommand);
  }

  /**
   * Add an action element for given command. Override this to use a different mechanism to determine where command needs
   * to be added to the view
   *
   * @param inParentAction the specific user action to register the parent command under
   * @param inAction       the user action to register the command under
   * @param inDesc         action element display info
   * @param inLocations    location where Action Element needs to add. For Drop down List, need to add sub actions to the list.
   *                       Also, note that in pro based drop down list, Select and Display Action Elements can be added to
   *                       Drop Down List.
   * @param inCommand      the command associated with action
   * @return true if the action element is added; false otherwise
   */
  @Override
  public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations,
                                  IEntityCommand inCommand) {

    // If a command could not be assigned to be executed due to unallowance at security level,
    // below check prevent to add the command to the execution action. Thereby we could check
    // the feature grant is assigned to the user or not at execution time too.
    final boolean isGranted = isGrantedBySecurity(inAction);
    // The action element is still added when the user lacks the grant, but with a null command, so
    // the element is shown but has nothing to execute. The grant is checked again at execution
    // time.
    final IEntityCommand grantedCommand = (isGranted ? inCommand : null);

    final boolean tableHeaderRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeader"), false);
    final boolean tableContextMenuRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableContextMenu"), false);

    final boolean tableHeaderButtonsRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeaderButtons"), false);
    final boolean tableDropDownButtonsRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableDropDownButtons"), false);
    final boolean tableSearchPaneRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableSearchPane"), false);
    final boolean tableDropDownActionButtonRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeaderButtonsAction"), false);
    final boolean tableDropDownDisplayButtonRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableHeaderButtonsDisplay"), false);
    final boolean tableSearchPaneQuickRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableSearchPaneQuick"), false);
    final boolean tableSearchPaneFilterRemoved = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("removeTableSearchPaneFilter"), false);

    // Process location restrictions
    if (tableHeaderRemoved || tableContextMenuRemoved || tableHeaderButtonsRemoved || tableDropDownButtonsRemoved || tableDropDownActionButtonRemoved ||
        tableDropDownDisplayButtonRemoved || tableSearchPaneRemoved || tableSearchPaneQuickRemoved || tableSearchPaneFilterRemoved) {
      final List<TableLocation> finalLocations = inLocations.getLocations();
      // When the header is removed, the button, drop-down and search panes are all dropped, and
      // the per-action pane flags are ignored.
      if (tableHeaderRemoved) {
        finalLocations.remove(TableLocation.BUTTON_PANE);
        finalLocations.remove(TableLocation.DROP_DOWN_BUTTON_PANE);
        finalLocations.remove(TableLocation.SEARCH_PANE);
      } else {
        if (tableSearchPaneRemoved) {
          finalLocations.remove(TableLocation.SEARCH_PANE);
        }
        if (tableHeaderButtonsRemoved) {
          finalLocations.remove(TableLocation.BUTTON_PANE);
        }
        if (tableDropDownButtonsRemoved) {
          finalLocations.remove(TableLocation.DROP_DOWN_BUTTON_PANE);
        }
        // The quick and filter flags remove the search pane only for their own actions. Other
        // actions keep the search pane.
        if (finalLocations.contains(TableLocation.SEARCH_PANE)) {
          if (tableSearchPaneQuickRemoved && inAction.equals(FrameworkUserActions.QUICK_SEARCH)) {
            finalLocations.remove(TableLocation.SEARCH_PANE);
          }
          if (tableSearchPaneFilterRemoved && (inAction.equals(FrameworkUserActions.FILTER_SEARCH) || inAction.equals(FrameworkUserActions.FILTER_CRITERIA))) {
            finalLocations.remove(TableLocation.SEARCH_PANE);
          }
        }
        // The Action and Display flags remove the drop-down pane only for SELECT_ACTION and
        // SELECT_DISPLAY. Other actions keep the drop-down pane.
        if (finalLocations.contains(TableLocation.DROP_DOWN_BUTTON_PANE)) {
          if (tableDropDownActionButtonRemoved && inAction.equals(FrameworkUserActions.SELECT_ACTION)) {
            finalLocations.remove(TableLocation.DROP_DOWN_BUTTON_PANE);
          }
          if (tableDropDownDisplayButtonRemoved && inAction.equals(FrameworkUserActions.SELECT_DISPLAY)) {
            finalLocations.remove(TableLocation.DROP_DOWN_BUTTON_PANE);
          }
        }
      }
      // The context menu restriction applies whether or not the header was removed.
      if (tableContextMenuRemoved) {
        finalLocations.remove(TableLocation.CONTEXT_MENU);
      }

      // Recreate location list
      final TableLocation.TableLocationList locationList = new TableLocation.TableLocationList();
      for (TableLocation tableLocation : finalLocations) {
        locationList.add(tableLocation);
      }
      return super.addActionElement(inParentAction, inAction, inDesc, locationList, grantedCommand);
    }

    // Call overridden addAction method when no location restriction is set.
    return super.addActionElement(inParentAction, inAction, inDesc, inLocations, grantedCommand);
  }

  @Override
  protected boolean isUserActionDisplayable(UserAction inAction) {
    // Requires a non-null table, because the displayability check is keyed by its variform id.
    return FrameworkPresentationUtils.isUserActionDisplayable(inAction, getTable().getVariformId());
  }

  /**
   * Adds an action element for the specified command.
   *
   * @param inCommand The command.
   */
  protected void addRowDebugAction(IEntityCommand inCommand) {
    TableActionDescription desc = new TableActionDescription();
    desc.setName(FrameworkPropertyKeys.LABEL_ACTION_DIAGNOSTICS.getKey());
    desc.setText(FrameworkPropertyKeys.LABEL_ACTION_DIAGNOSTICS);
    TableLocation.TableLocationList contextLocationOnly = new TableLocation.TableLocationList();
    contextLocationOnly.add(TableLocation.CONTEXT_MENU);
    // The diagnostics action sits under SELECT_ACTION in the context menu only. It still goes
    // through the security and location filtering.
    addActionElement(FrameworkUserActions.SELECT_ACTION,
        FrameworkUserActions.SHOW_DIAGNOSTICS,
        desc,
        contextLocationOnly,
        inCommand);
  }

  protected boolean isGrantedBySecurity(final UserAction inAction) {
    // Grants are checked against the table definition id, not the variform id.
    return ControllerHelper.isGrantedBySecurity(inAction, _tableDefinition.getId());
  }

  /**
   * Finds and registers a user action from the UiEntityCommandRegistry.
   *
   * @param inUserAction user action to find
   * @param inLocations  locations
   */
  protected void addRegisteredActionElement(UserAction inUserAction, TableLocation inLocations) {
    // Defaults to the SELECT_ACTION parent and a non-parent menu item.
    addRegisteredActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction, inLocations, false);
  }

  /**
   * Finds and registers a user action from the UiEntityCommandRegistry.
   *
   * @param inParentAction specific user action to find under parent
   * @param inUserAction   its own action to find
   * @param inLocations    locations
   * @param inIsParentMenu is parent menu item
   */
  protected void addRegisteredActionElement(UserAction inParentAction, UserAction inUserAction, TableLocation inLocations, boolean inIsParentMenu) {
    final IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
    final IUiEntityCommand command = commandRegistry.get(inUserAction);
    // An unregistered action is logged and skipped without throwing, so the view is built without
    // it.
    if (command == null) {
      LOGGER.error("No command registered for user action <" + inUserAction + ">");
      return;
    }
    TableActionDescription desc = new TableActionDescription();
    desc.setName(command.getText().getKey());
    desc.setText(command.getText());
    desc.setIcon(command.getIconId());
    desc.setMnemonic(command.getMnemonic());
    desc.setKeyStroke(command.getKeyStroke());
    desc.setParentMenu(inIsParentMenu);

    addActionElement(inParentAction, inUserAction, desc, inLocations, command);
  }

  /**
   * Creates a "default" refresh command. Can be used by views to create a button, etc to refresh the contents of the
   * table.
   *
   * @return the command.
   * @see com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand
   */
  protected IEntityCommand createRefreshCommand() {
    // Requires the table view to exist already.
    final ULCMetafieldTable table = getTableView().getTable();
    return new RefreshTableEntityCommand(table, true);
  }

  @Override
  public void enableActionElements(UserAction inUserAction, boolean inEnable) {
    // If a user action could not be executed due to unallowance at security level,
    // below check prevent to open opportunity to be executed at click time.
    if (isGrantedBySecurity(inUserAction)) {
      super.enableActionElements(inUserAction, inEnable);
    }
  }

  @Override
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder();
    // Any failure is logged and the text built so far is returned, so diagnostics never throw.
    try {
      final String tableId = getTableDefinition().getId();
      final TableVariform variform = getTable();
      final String tableDefinitionSource = variform.getDefinitionSource();
      buf.append("Table Id: ").append(tableId).append("\n");
      buf.append("Table Source: ").append(tableDefinitionSource).append("\n");
      final EntityId id = variform.getEntityId();
      // The entity line appears only when the variform has an entity id.
      if (id != null) {
        buf.append("Entity Id: ").append(id.getEntityName()).append("\n");
      }
      buf.append('\n').append(DiagnosticUtils.getDiagnosticDetails(variform, false));
      buf.append("\n\n").append(super.getDetailedDiagnostics());
    } catch (Throwable e) {
      LOGGER.error("toString produced error for " + buf + "due to: \n" + e);
    }
    return buf.toString();
  }

  @Override
  public Object getAttribute(final String inName) {
    return _attributes.get(inName);
  }

  @Override
  public void setAttribute(final String inKey, final Object inValue) {
    _attributes.put(inKey, inValue);
  }


  @Override
  public Map<String, Object> getAttributes() {
    // Returns a read-only view of the live map, so later setAttribute calls show through it.
    return Collections.unmodifiableMap(_attributes);
  }

  @Override
  public void setAttributes(final Map<String, Object> inAttributes) {
    // Merges into the existing map rather than replacing it. Keys already present are overwritten
    // and other keys are kept. A null map throws NullPointerException.
    _attributes.putAll(inAttributes);
  }

  private void addNavigationListener() {

    _navigationListener = new NodeNavigationListener(this) {
      @Override
      protected void handleNavigationNodeActivated(INavigation inNavigation) {
        // This cast assumes the table view is a BorderedMetafieldTableView. Any other view type
        // fails here with ClassCastException.
        final BorderedMetafieldTableView tableView = (BorderedMetafieldTableView) VariformTableViewController.this.getTableView();
        // The root pane's default button becomes the SELECT_ACTION drop-down when this node is
        // activated. Without that drop-down it is cleared, so a button from another view does not
        // stay the default.
        final ULCButton button = tableView.getDropDownButton(FrameworkUserActions.SELECT_ACTION);
        if (button != null) {
          // The panel component or its root pane may not be attached yet. In that case the default
          // button is left unchanged.
          if (getPanel().getComponent() != null &&
              getPanel().getComponent().getRootPane() != null) {
            getPanel().getComponent().getRootPane().setDefaultButton(button);
          }
        } else {
          if (getPanel().getComponent() != null &&
              getPanel().getComponent().getRootPane() != null) {
            getPanel().getComponent().getRootPane().setDefaultButton(null);
          }
        }
      }

      @Override
      protected void handleNavigationNodeDeactivated(INavigation inNavigation) {
        // Do nothing
      }
    };
    INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
    manager.addNavigationListener(_navigationListener);
  }

  private void removeNavigationListener() {
    // The listener exists only if finalizeTableView ran, so dispose before that point removes
    // nothing.
    if (_navigationListener != null) {
      INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
      manager.removeNavigationListener(_navigationListener);
    }
  }

  @Override
  protected void internalDispose() {
    // Listeners are unregistered before the attributes are cleared and before base disposal.
    removeNavigationListener();
    getRequestContext().getUiEventManager().removeListener(_listener);
    FrameworkPresentationUtils.getCarinaUIEventManager().removeListener(_carinaUIEventListener);
    _listener = null;

    // Sort listeners are removed only when the configuration attached them. The flag is then reset
    // so that a second dispose does not touch the column model again.
    if (_isSecondColumnSortListenerAttached) {
      getTableView().getTable().getCarinaColumnModel().removeSortSecondColumnListeners();
      _isSecondColumnSortListenerAttached = false;
    }
    // Clearing the attributes means a later addVariformActions would rebuild them from the
    // variform.
    if (_attributes != null) {
      _attributes.clear();
    }
    super.internalDispose();
  }

  private TableVariform _table;
  private ITableDefinition _tableDefinition;
  private IUiListener _listener;
  private ICarinaUIEventListener _carinaUIEventListener;
  private Map<String, Object> _attributes = new HashMap<>();
  private NodeNavigationListener _navigationListener;

  private static final Logger LOGGER = Logger.getLogger(VariformTableViewController.class);
}
