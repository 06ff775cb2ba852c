/*
 * Runs a child table under a master record and, once an ISharedUiTableManager is set, hands most
 * table decisions (query, viewable fields, security, popup category, clipboard, expensive fields,
 * obsoletable support, affected entities) to that manager, falling back to the superclass when it
 * is null. When the manager reports a custom table model, rows come from the manager's
 * createCustomModel as value holders in a ValueHolderTableModel, are reloaded in place through
 * replaceValues, and no master-aware domain query is built. Each setMasterPrimaryKey call pushes
 * the master key as "masterRefFieldValue" into the retained update, create, duplicate and delete
 * commands, and every row load passes it to the manager. Table selection changes are forwarded to
 * the manager as value holders, primary keys and the selected column's metafield.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.table.ULCTableColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VariformUiCommandChildTableViewController extends DefaultVariformChildTableViewController implements ISharedUiTableManagerAware, ExtendedBeanNameAware {

  /**
   * Set through setBeanName and returned unchanged by getBeanId.
   */
  private String _beanId;
  /**
   * Null means every delegating override below uses the superclass behaviour; a non-null manager
   * with a custom model also switches the table to value-holder rows.
   */
  private ISharedUiTableManager _sharedUiTableManager;
  /**
   * Kept after creation so setMasterPrimaryKey can refresh its master key attribute and
   * internalDispose can dispose it.
   */
  private VariformUiCommand _updateVariformCommand;
  private VariformUiCommand _createVariformCommand;
  private VariformUiCommand _duplicateVariformCommand;
  /**
   * Kept so setMasterPrimaryKey can update its master key attribute; it is either built by the
   * manager or a wrapped superclass delete command.
   */
  private IBaseCommand _deleteCommand;
  /**
   * Set on the first custom-model setMasterPrimaryKey call so the table view's enabled state is
   * set once even when the new key equals the current one.
   */
  private boolean _initialized;

  public VariformUiCommandChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public VariformUiCommandChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public VariformUiCommandChildTableViewController() {
  }

  @Override
  public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
    // In the custom-model path the key is stored raw and rows are reloaded only on a change; for
    // example a first call with null while the key is already null skips the reload but still
    // disables the view through the block below.
    if (_sharedUiTableManager != null && FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
      if (!_initialized) {
        _initialized = true;
        getTableView().setEnabled((inMasterPrimaryKey != null));
      }

      // check the old value
      if (!ObjectUtils.equals(inMasterPrimaryKey, getMasterPrimaryKey())) {
        // Stored before the reload because refreshValueHolderTableModel reads getMasterPrimaryKey
        // through enhanceArgMapForCreateCustomModel to build the manager's argument map.
        setRawMasterPrimaryKey(inMasterPrimaryKey);
        refreshValueHolderTableModel();
        getTableView().setEnabled((inMasterPrimaryKey != null));
      }
    } else
      super.setMasterPrimaryKey(inMasterPrimaryKey);

    // Runs after either path, so each retained command ends with the current master key, which is
    // null when no master record is selected.
    if (_updateVariformCommand != null) {
      _updateVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
    }
    if (_createVariformCommand != null) {
      _createVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
    }
    if (_duplicateVariformCommand != null) {
      _duplicateVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
    }
    if (_deleteCommand != null) {
      _deleteCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
    }

  }


  @SuppressWarnings({"unchecked"})
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    // Update and duplicate are marked "oneSource" while create is marked "zeroOrMoreSources"; all
    // three are otherwise built by getCreateUpdateCommand.
    _updateVariformCommand = getCreateUpdateCommand(inFormId);
    if (_updateVariformCommand != null) {
      _updateVariformCommand.setAttribute("enable", "oneSource");
    }
    return _updateVariformCommand;
  }

  @SuppressWarnings({"unchecked"})
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    _createVariformCommand = getCreateUpdateCommand(inFormId);
    if (_createVariformCommand != null) {
      _createVariformCommand.setAttribute("enable", "zeroOrMoreSources");
    }
    return _createVariformCommand;
  }

  @Override
  protected IEntityCommand createDuplicateCommand(String inFormId, IMetafieldTableView inTableView) {
    _duplicateVariformCommand = getCreateUpdateCommand(inFormId);
    if (_duplicateVariformCommand != null) {
      _duplicateVariformCommand.setAttribute("enable", "oneSource");
      // This attribute is the only difference between the duplicate command and the update
      // command.
      _duplicateVariformCommand.setAttribute("clone", Boolean.TRUE);
    }
    return _duplicateVariformCommand;
  }

  @Nullable
  @SuppressWarnings({"unchecked"})
  private VariformUiCommand getCreateUpdateCommand(String inFormId) {
    // Returns null when no form id is given, so callers must null-check; the master key value
    // starts as null and is filled in later by setMasterPrimaryKey.
    VariformUiCommand crudVariformCommand = null;

    if (inFormId != null) {
      crudVariformCommand = new VariformUiCommand(inFormId);
    }

    if (crudVariformCommand != null) {
      crudVariformCommand.setAttribute("masterRefFieldId", getMasterPrimaryKeyFieldId());
      crudVariformCommand.setAttribute("masterRefFieldValue", null);
      // Parent is this controller, linking the command back to the table that created it.
      crudVariformCommand.setParent(this);
    }
    return crudVariformCommand;
  }

  @SuppressWarnings({"unchecked"})
  @Override
  protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
    // With a manager the delete command is built by it from an argument map; without one the
    // superclass command is wrapped so it is an IBaseCommand that accepts setAttribute.
    if (_sharedUiTableManager != null) {
      Map argMap = new HashMap();

      argMap.put("crudCommandVariformId", inFormId);
      argMap.put("controller", this);
      argMap.put("masterRefFieldId", getMasterPrimaryKeyFieldId());

      // Runs before the manager sees the map, letting subclasses add entries; the default
      // implementation adds none.
      enhanceArgMapForDeleteCommandCreation(argMap);

      _deleteCommand = _sharedUiTableManager.createDeleteCommand(argMap);
    } else {
      _deleteCommand = new BaseCommandEntityCommandWrapper(super.createDeleteCommand(inFormId, inTableView));
    }
    return _deleteCommand;
  }

  @SuppressWarnings({"unchecked"})
  @Override
  protected IEntityCommand createRefreshCommand() {
    ULCMetafieldTable table = getTableView().getTable();
    // Table refresh command that notifies the manager before executing and reloads value-holder
    // models through this controller.
    return new RefreshTableEntityCommand(table, true) {
      @Override
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        if (_sharedUiTableManager != null) {
          // beforeTableRefresh is called before the superclass execute, so the manager is notified
          // ahead of any table model update.
          _sharedUiTableManager.beforeTableRefresh();
        }
        super.execute(inEntityName, inPrimaryKeys);
      }

      @Override
      protected void updateTableModel() {
        IMetafieldTableModel tableModel = getTable().getMetafieldTableModel();
        // Value-holder models cannot be reloaded by the default query path, so the controller's
        // refresh reloads rows from the manager instead.
        if (tableModel instanceof ValueHolderTableModel) {
          VariformUiCommandChildTableViewController.this.refresh();
        } else {
          super.updateTableModel();
        }
      }

      @Override
      public int getPrimaryKeySupport() {
        IMetafieldTableModel tableModel = getTable().getMetafieldTableModel();

        // Returns the nonzero value only for query models and value-holder models, and 0 for any
        // other model type.
        return (tableModel instanceof IQueryTableModel || tableModel instanceof ValueHolderTableModel) ? 7 : 0;
      }
    };
  }

  @Override
  public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
    // Only IBaseCommand instances can take attributes, so other command types are registered
    // without the source attributes.
    if (inCommand instanceof IBaseCommand) {
      addAttributesToCommand((IBaseCommand) inCommand);
    }
    return super.addActionElement(inParentAction, inAction, inDesc, inLocations, inCommand);
  }

  @Override
  protected MetafieldIdList getViewableTableFields() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.getViewableTableFields();
    } else {
      return super.getViewableTableFields();
    }
  }


  /**
   * Without a manager, "sourceTableSharedUiManager" is set to null and "sourceFormController"
   * keeps whatever value the command already had.
   */
  protected void addAttributesToCommand(IBaseCommand inCommand) {
    inCommand.setAttribute("sourceTableController", this);
    inCommand.setAttribute("sourceTableSharedUiManager", getSharedUiTableManager());
    if (getSharedUiTableManager() != null) {
      // overwrite the source form controller attribute with the shared manager's value
      inCommand.setAttribute("sourceFormController", getSharedUiTableManager().getAttribute("sourceFormController"));
      // The manager's extra attributes are merged last, after the source attributes are set.
      inCommand.mergeAttributes(getSharedUiTableManager().addAdditionalAttributesToCommands());
    }
  }

  /**
   * Extension hook called from createDeleteCommand with the map that already holds the form id,
   * controller and master field id.
   */
  protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap) {
    // provide method to extend
  }

  @Override
  public void internalDispose() {
    // Only the three variform commands are disposed here before the superclass disposal runs.
    if (_updateVariformCommand != null) {
      _updateVariformCommand.dispose();
    }
    if (_createVariformCommand != null) {
      _createVariformCommand.dispose();
    }
    if (_duplicateVariformCommand != null) {
      _duplicateVariformCommand.dispose();
    }
    super.internalDispose();
  }

  @SuppressWarnings({"unchecked"})
  @Override
  protected DataQuery createQuery() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.createQuery();
    } else {
      return super.createQuery();
    }
  }

  @Override
  protected DomainQuery computeMasterAwareBaseDomainQuery() {
    // Returning null stops the superclass from building a master-aware query, because custom-model
    // rows come from the manager instead.
    if (_sharedUiTableManager != null && FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
      // override for custom table manager to break out early
      LOGGER.info("computeMasterAwareBaseDomainQuery() - As it is a custom model null has been returnd");
      return null;
    } else
      return super.computeMasterAwareBaseDomainQuery();
  }

  @Override
  protected boolean isGrantedBySecurity(UserAction inAction) {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.isGrantedBySecurity(inAction);
    } else {
      return super.isGrantedBySecurity(inAction);
    }
  }

  @Override
  protected String getPopupMenuGroupCategory() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.getPopupMenuGroupCategory();
    } else {
      return super.getPopupMenuGroupCategory();
    }
  }

  @Override
  public boolean isAffectedByEntity(String inEntityName) {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.isAffectedByEntity(inEntityName);
    } else {
      return super.isAffectedByEntity(inEntityName);
    }
  }

  @Override
  public ISharedUiTableManager getSharedUiTableManager() {
    return _sharedUiTableManager;
  }

  @Override
  public void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager) {
    // Setting null reverts all delegating overrides to the superclass; a non-null manager is
    // initialized with the table and this controller, then receives the controller's current
    // attributes.
    _sharedUiTableManager = inSharedUiTableManager;

    if (_sharedUiTableManager != null) {
      _sharedUiTableManager.initialize(getTable(), this);
      _sharedUiTableManager.setAttributes(getAttributes());
    }
  }

  @Override
  protected boolean containsExpensiveField() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.containsExpensiveField();
    } else {
      return super.containsExpensiveField();
    }
  }

  @Override
  protected boolean supportsObsoletable() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.supportsObsoletable();
    } else {
      return super.supportsObsoletable();
    }
  }

  @Override
  protected MetafieldId getClipboardCopyMetafieldId() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.getClipboardCopyMetafieldId();
    } else {
      return super.getClipboardCopyMetafieldId();
    }
  }


  @Override
  protected String getClipboardCopyStringDelimiter() {
    if (_sharedUiTableManager != null) {
      return _sharedUiTableManager.getClipboardCopyStringDelimiter();
    } else {
      return super.getClipboardCopyStringDelimiter();
    }
  }

  /**
   * Uses a value holder table model when the shared table manager supplies a custom model.
   */
  @SuppressWarnings({"unchecked"})
  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    // The custom-model check decides the model type once, at creation; later refreshes cast the
    // existing model and assume it was created here.
    if (_sharedUiTableManager != null && FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
      return createValueHolderTableModel();
    } else
      return super.createTableModel();
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {

    super.configureTableView(inTableView);

    // The selection listener is registered only if a manager is already set when the view is
    // configured; setting one later adds no listener.
    if (getSharedUiTableManager() != null) {
      final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
      final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
      final ULCCarinaTableColumnModel tableColumnModel = getTableView().getTable().getCarinaColumnModel();

      inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {
        @Override
        protected void safeValueChanged(ListSelectionEvent inEvent) {
          // Primary keys and value holders are collected in parallel, in the order of the selected
          // indices.
          List<Serializable> primaryKeys = new ArrayList<Serializable>();

          int selectedIndices[] = selectionModel.getSelectedIndices();

          List<ValueHolder> valueHolderList = new ArrayList<ValueHolder>(selectedIndices.length);
          for (int index = 0; index < selectedIndices.length; index++) {
            primaryKeys.add(tableModel.getPrimaryKey(selectedIndices[index]));
            ValueHolder vh = tableModel.getValues(selectedIndices[index]);
            valueHolderList.add(vh);
          }

          // pass the metafield of the selected column on to the shared manager
          int column = getTableView().getTable().getSelectedColumn();
          // A selected column below 0 leaves the manager's selected metafield as it was.
          // Only columns whose identifier is a MetafieldId are passed on.
          if (column >= 0) {
            ULCTableColumn tableColumn = tableColumnModel.getColumn(column);
            if (tableColumn != null) {
              Object identifier = tableColumn.getIdentifier();
              if (identifier instanceof MetafieldId) {
                MetafieldId mfid = ((MetafieldId) identifier);
                getSharedUiTableManager().setSelectedMetafield(mfid);
              }
            }
          }
          // The value holders are handed over before onSelectionChanged, so the manager already
          // holds the new selection when it receives the primary keys.
          getSharedUiTableManager().setCurrentSelection(valueHolderList);
          getSharedUiTableManager().onSelectionChanged(primaryKeys);
        }
      });
    }
  }

  /**
   * Builds the initial value-holder model from the manager's rows, viewable fields, table
   * definition, optional custom comparators and merged orderings.
   */
  private AbstractMetafieldTableModel createValueHolderTableModel() {
    ITableDefinition tableDefinition = getTableDefinition();
    MetafieldIdList inViewableFields = getViewableTableFields();
    ValueHolderTableModel model = null;

    try {
      Map<Object, Object> argMap = enhanceArgMapForCreateCustomModel(new HashMap<Object, Object>());
      List<? extends ValueHolder> vaoList = _sharedUiTableManager.createCustomModel(argMap);

      // A null row list becomes an empty list so the model is always constructed with a list.
      if (vaoList == null) {
        vaoList = Collections.EMPTY_LIST;
      }

      Map customComparators = _sharedUiTableManager.getCustomComparators();
      // Exact class comparison: any class other than MutableValueHolderTableModel itself,
      // including a subclass of it, produces a plain ValueHolderTableModel.
      if (MutableValueHolderTableModel.class.equals(getValueHolderTableModelClass())) {
        if (customComparators != null) {
          model = new MutableValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition, customComparators);
        } else {
          model = new MutableValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition);
        }
      } else {
        if (customComparators != null) {
          model = new ValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition, customComparators);
        } else {
          model = new ValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition);
        }
      }

      // Orderings are applied only when the manager returns non-null merged orderings; otherwise
      // the model keeps its default order.
      if (_sharedUiTableManager.getMergedOrderings() != null) {
        model.setOrderings(_sharedUiTableManager.getMergedOrderings());
      }

    } catch (BizViolation bv) {
      // The checked BizViolation is rethrown as a BizFailure, so callers of createTableModel need
      // not handle it.
      throw BizFailure.wrap(bv);
    }

    return model;
  }


  /**
   * Writes the master field id and current key both into the manager's attributes and into the
   * given map, then returns that same map.
   */
  protected Map<Object, Object> enhanceArgMapForCreateCustomModel(@NotNull Map<Object, Object> inMap) {
    if (_sharedUiTableManager != null) {
      _sharedUiTableManager.setAttribute("masterRefFieldId", getMasterPrimaryKeyFieldId());
      _sharedUiTableManager.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
    }

    inMap.put("masterRefFieldId", getMasterPrimaryKeyFieldId());
    inMap.put("masterRefFieldValue", getMasterPrimaryKey());
    return inMap;
  }

  /**
   * Overridable; returning any other class makes createValueHolderTableModel build a plain
   * ValueHolderTableModel.
   */
  protected Class<? extends ValueHolderTableModel> getValueHolderTableModelClass() {
    return MutableValueHolderTableModel.class;
  }

  @Override
  public boolean refresh() {
    // beforeTableRefresh is called whenever a manager exists, even when the refresh then falls
    // back to the superclass.
    if (_sharedUiTableManager != null) {
      _sharedUiTableManager.beforeTableRefresh();

      if (FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
        return refreshValueHolderTableModel();
      }
    }
    return super.refresh();
  }

  protected boolean refreshValueHolderTableModel() {
    try {
      Map<Object, Object> argMap = enhanceArgMapForCreateCustomModel(new HashMap<Object, Object>());
      List<? extends ValueHolder> vaoList = _sharedUiTableManager.createCustomModel(argMap);
      // Assumes the table still holds the ValueHolderTableModel created by
      // createValueHolderTableModel; replaceValues keeps that same model instance and swaps its
      // rows.
      ValueHolderTableModel model = (ValueHolderTableModel) getTableView().getTable().getModel();
      model.replaceValues(vaoList);
    } catch (BizViolation inBizViolation) {
      throw BizFailure.wrap(inBizViolation);
    }

    return true;
  }


  @Override
  public void setAttributes(Map<String, Object> inAttributes) {
    // Attributes set after the manager is attached are forwarded to it as well, keeping both in
    // sync.
    super.setAttributes(inAttributes);
    if (_sharedUiTableManager != null) {
      _sharedUiTableManager.setAttributes(inAttributes);
    }
  }

  public void setBeanName(String inName) {
    _beanId = inName;
  }

  @Override
  public String getBeanId() {
    return _beanId;
  }


  /**
   * Used to log when computeMasterAwareBaseDomainQuery returns null for a custom model.
   */
  private static final Logger LOGGER = Logger.getLogger(VariformUiCommandChildTableViewController.class);
}
