package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.TableGadgetSharedUiManager;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extend the DefaultVariformTableViewController to configure a ISharedUiTableManager and create a 'crud' command based on a concrete
 * command that can be configured globally or just use a VariformUiCommand.
 * Also the user is granted with permissions based on the ISharedUiTableManager. If no command has been configured the a VariformUiCommand
 * will be used as a fallback.
 */
public class VariformUiCommandTableViewController extends DefaultVariformTableViewController implements ISharedUiTableManagerAware, ExtendedBeanNameAware {

	/**
	 * The beanId of current bean
	 */
	private String _beanId;

	/**
	 * The Shared UI Table Manager.
	 */
	private ISharedUiTableManager _sharedUiTableManager;
	/**
	 * The command to be used to emulate UI CRUD command.
	 */
	private String _crudCommandId;

	/**
	 * Creates an instance of this class for the given table type.
	 */
	public VariformUiCommandTableViewController(final String inTableVariformId) {
		super(inTableVariformId);
	}

	/**
	 * Create an instance of this class for the given table and form type.
	 *
	 * @param inTableVariformId is the variform id of the table.
	 * @param inFormCrudVariformId is the variform id of the CRUD Form.
	 */
	public VariformUiCommandTableViewController(final String inTableVariformId, final String inFormCrudVariformId) {
		super(inTableVariformId, inFormCrudVariformId);

	}

	public VariformUiCommandTableViewController() {
	}

	@Override
	protected void configureTableView(final IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// The listener is registered only if a manager is already set when the view is configured.
		if (getSharedUiTableManager() != null) {
			final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
			final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
			final ULCCarinaTableColumnModel tableColumnModel = getTableView().getTable().getCarinaColumnModel();
			inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {
				@Override
				protected void safeValueChanged(ListSelectionEvent inEvent) {
					List<Serializable> primaryKeys = new ArrayList<Serializable>();
					// Handles multi selection: the value holders of all selected rows become the current selection
					// of the shared UI table manager.
					final int[] selectedIndices = selectionModel.getSelectedIndices();
					final List<ValueHolder> valueHolderList = new ArrayList<ValueHolder>(selectedIndices.length);
					// primaryKeys and valueHolderList are filled in the same order, so entry i of
					// each refers to the same selected row.
					for (int index = 0; index < selectedIndices.length; index++) {
						primaryKeys.add(tableModel.getPrimaryKey(selectedIndices[index]));
						final ValueHolder vh = tableModel.getValues(selectedIndices[index]);
						valueHolderList.add(vh);
					}
					// The selected metafield is updated only when a column is selected and that
					// column's identifier is a MetafieldId. Otherwise the manager keeps its
					// previous selected metafield.
					final int column = getTableView().getTable().getSelectedColumn();
					if (column >= 0) {
						final ULCTableColumn tableColumn = tableColumnModel.getColumn(column);
						if (tableColumn != null) {
							final Object identifier = tableColumn.getIdentifier();
							if (identifier instanceof MetafieldId) {
								final MetafieldId mfid = (MetafieldId) identifier;
								getSharedUiTableManager().setSelectedMetafield(mfid);
							}
						}
					}
					// Set before onSelectionChanged, so the manager already holds the current
					// value holders when it is notified. An empty selection still notifies with
					// empty lists.
					getSharedUiTableManager().setCurrentSelection(valueHolderList);
					getSharedUiTableManager().onSelectionChanged(primaryKeys);
				}

			});
		}

	}

	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);
		if (command != null) {
			// Update and duplicate set "enable" to "oneSource". Create does not. Each create
			// method returns null when getCrudCommand finds no command.
			command.setAttribute("enable", "oneSource");
			command.setAttribute("formAction", FormAction.UPDATE);
			command.setParent(this);
		}
		return command;
	}

	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);
		if (command != null) {
			command.setAttribute("formAction", FormAction.CREATE);
			command.setParent(this);
		}
		return command;
	}

	protected IEntityCommand createDuplicateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);
		if (command != null) {
			command.setAttribute("enable", "oneSource");
			command.setAttribute("clone", Boolean.TRUE);
			command.setParent(this);
		}
		return command;
	}

	/**
	 * Creates the delete command to delete the selected entity.
	 *
	 * @param inFormId is the Variform Id
	 * @param inTableView is the Metafield Table View Object
	 * @return Entity Command
	 */

	protected IEntityCommand createDeleteCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// With no form id, the form id can only come from a configured command id, because
		// getCrudCommand returns null for a null form id when no command id is set. The configured
		// command must also be a VariformUiCommand.
		String formId = inFormId;
		if (formId == null) {
			final IBaseCommand command = getCrudCommand(inFormId);
			if (command instanceof VariformUiCommand) {
				formId = ((VariformUiCommand) command).getVariformId();
			}
		}

		if (_sharedUiTableManager != null) {
			Map<String, Object> argMap = new HashMap<String, Object>();
			argMap.put("crudCommandVariformId", formId);
			argMap.put("controller", this);
			// Called after the two standard entries are put, so an override can replace them as
			// well as add entries.
			enhanceArgMapForDeleteCommandCreation(argMap);

			// When a manager is set, it builds the delete command and the inherited delete command
			// is never used.
			IBaseCommand deleteCommand = _sharedUiTableManager.createDeleteCommand(argMap);
			return deleteCommand;
		} else {
			return super.createDeleteCommand(formId, inTableView);
		}
	}

	protected IEntityCommand createRefreshCommand() {
		ULCMetafieldTable table = getTableView().getTable();
		return new RefreshTableEntityCommand(table, true) {
			/**
			 * Notifies the shared UI table manager before the table refresh, then executes.
			 * @param inEntityName is the entity name.
			 * @param inPrimaryKeys is the list of primary keys.
			 * @see RefreshTableEntityCommand#execute(String, Serializable[])
			 */
			@Override
			public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
				// The manager is told before the refresh runs, so it can prepare for the reload.
				if (_sharedUiTableManager != null) {
					_sharedUiTableManager.beforeTableRefresh();
				}
				super.execute(inEntityName, inPrimaryKeys);
			}

			@Override
			protected void updateTableModel() {
				final IMetafieldTableModel tableModel = getTable().getMetafieldTableModel();
				// Value holder models are refilled through the controller's refresh, which reloads
				// the manager's custom model. Other models use the inherited update.
				if (tableModel instanceof ValueHolderTableModel) {
					VariformUiCommandTableViewController.this.refresh();
				} else {
					super.updateTableModel();
				}
			}

			// No primary key support unless the model is a query model or a value holder model.
			@Override
			public int getPrimaryKeySupport() {
				final IMetafieldTableModel tableModel = getTable().getMetafieldTableModel();
				return !(tableModel instanceof IQueryTableModel) && !(tableModel instanceof ValueHolderTableModel) ? 0 : 7;
			}
		};
	}

	private IBaseCommand getCrudCommand(String inFormId) {
		IBaseCommand command = null;
		// A configured command id takes precedence over the form id. If that bean is missing or is
		// not an IBaseCommand, the result is null and the form id is not used as a fallback.
		if (_crudCommandId != null) {
			//Get the concrete CRUD command by id configured.
			Object bean = getRequestContext().getBean(_crudCommandId);
			if (bean != null && bean instanceof IBaseCommand) {
				command = (IBaseCommand) bean;
			} else {
				return null;
			}
		} else if (inFormId != null) {
			//Create a new VariformUiCommand with the formId.
			command = new VariformUiCommand(inFormId);
		} else {
			return null;
		}
		return command;
	}

	public void setCrudCommandId(String inCommandId) {
		_crudCommandId = inCommandId;
	}

	/**
	 * Create Query - override if needed.
	 */
	protected DataQuery createQuery() {
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.createQuery();
		} else {
			return super.createQuery();
		}
	}

	@Override
	protected boolean isGrantedBySecurity(UserAction inAction) {
		// Once a manager is set, its answer replaces the inherited check entirely. The same rule
		// holds for every method below that delegates to the manager.
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.isGrantedBySecurity(inAction);
		} else {
			return super.isGrantedBySecurity(inAction);
		}
	}

	/**
	 * Returns the Shared Ui Table Manager managing and customizing this Table.
	 *
	 * @return the shared UI table manager, or null if none is set
	 */
	public ISharedUiTableManager getSharedUiTableManager() {
		return _sharedUiTableManager;
	}

	/**
	 * Sets the Shared Ui Table Manager managing and customizing this Table and initializes it.
	 *
	 * @param inSharedUiTableManager the shared UI table manager, may be null
	 */
	public void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager) {
		_sharedUiTableManager = inSharedUiTableManager;
		if (_sharedUiTableManager != null) {
			// The manager is initialized first, then given the attributes already set on this
			// controller. Later calls to setAttributes forward to it, so attributes reach the
			// manager whichever setter runs first.
			_sharedUiTableManager.initialize(getTable(), this);
			_sharedUiTableManager.setAttributes(getAttributes());
		}
	}

	/**
	 * Returns the list of viewable table fields, taken from the shared UI table manager if one is set.
	 * @return the list of viewable table fields.
	 */
	@Override
	protected MetafieldIdList getViewableTableFields() {
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.getViewableTableFields();
		} else {
			return super.getViewableTableFields();
		}
	}

	@Override
	public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
		if (inCommand instanceof IBaseCommand) {
			addAttributesToCommand((IBaseCommand) inCommand);

		}
		return super.addActionElement(inParentAction, inAction, inDesc, inLocations, inCommand);
	}

	protected void addAttributesToCommand(IBaseCommand inCommand) {
		inCommand.setAttribute("sourceTableController", this);
		// Set even when no manager exists, in which case the attribute value is null.
		inCommand.setAttribute("sourceTableSharedUiManager", getSharedUiTableManager());
		if (getSharedUiTableManager() != null) {
			// Merged after the two fixed attributes, so the manager's attributes are applied last.
			inCommand.mergeAttributes(getSharedUiTableManager().addAdditionalAttributesToCommands());
		}
	}

	protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap) {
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
	 * Creates a custom {@link ValueHolderTableModel} based on supplied custom model provided by the {@link ISharedUiTableManager}.
	 * @return the custom table model, or the default table model if no custom model exists
	 */
	protected AbstractMetafieldTableModel createTableModel() {
		// A custom model is built only when a manager exists and provides one. Otherwise the
		// inherited model is used.
		if (_sharedUiTableManager != null && FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
			ITableDefinition tableDefinition = getTableDefinition();
			MetafieldIdList inViewableFields = getViewableTableFields();
			Map customComparators = _sharedUiTableManager.getCustomComparators();
			ValueHolderTableModel model = null;
			try {
				final List<? extends ValueHolder> vaoList = _sharedUiTableManager.createCustomModel(null);
				// Compared with equals, so only exactly MutableValueHolderTableModel gets the
				// mutable model. A subclass of it returned by an override gets a plain
				// ValueHolderTableModel.
				if (MutableValueHolderTableModel.class.equals(getValueHolderTableModelClass())) {
					// For this manager type the table definition id is passed where the other
					// branch passes the entity name.
					if (_sharedUiTableManager instanceof TableGadgetSharedUiManager) {
						if (customComparators != null) {
							model = new MutableValueHolderTableModel(vaoList, inViewableFields, tableDefinition.getId(), tableDefinition, customComparators);
						} else {
							model = new MutableValueHolderTableModel(vaoList, inViewableFields, tableDefinition.getId(), tableDefinition);
						}
					} else {
						// Null when the table definition has no entity id.
						final String entityName = tableDefinition.getEntityId() == null ? null : tableDefinition.getEntityId().getEntityName();
						if (customComparators != null) {
							model = new MutableValueHolderTableModel(vaoList, inViewableFields, entityName, tableDefinition, customComparators);
						} else {
							model = new MutableValueHolderTableModel(vaoList, inViewableFields, entityName, tableDefinition);
						}
					}
				} else {
					if (customComparators != null) {
						model = new ValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition, customComparators);
					} else {
						model = new ValueHolderTableModel(vaoList, inViewableFields, null, tableDefinition);
					}
				}
				// Orderings are applied only when the manager supplies them. Otherwise the model
				// keeps its default order.
				if (_sharedUiTableManager.getMergedOrderings() != null) {
					model.setOrderings(_sharedUiTableManager.getMergedOrderings());
				}
			}
			catch (BizViolation bv) {
				// This method declares no checked exceptions, so the BizViolation is rethrown
				// wrapped in a BizFailure.
				throw BizFailure.wrap(bv);
			}
			return model;
		} else {
			return super.createTableModel();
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

	protected Class<? extends ValueHolderTableModel> getValueHolderTableModelClass() {
		// Override to return a different class to get a plain ValueHolderTableModel in
		// createTableModel.
		return MutableValueHolderTableModel.class;
	}

	/**
	 * Override method which reloads the custom model if the shared UI table manager provides one.
	 */
	public boolean refresh() {
		if (_sharedUiTableManager != null) {
			// Called whenever a manager is set, even if the refresh then falls back to the
			// inherited one.
			_sharedUiTableManager.beforeTableRefresh();
			if (FrameworkPresentationUtils.existsCustomTableModel(_sharedUiTableManager)) {
				try {
					final List<? extends ValueHolder> vaoList = _sharedUiTableManager.createCustomModel(null);
					// Assumes the table's model is a ValueHolderTableModel, as createTableModel
					// builds when a custom model exists. Any other model type fails this cast.
					// Values are replaced in the existing model instead of installing a new one.
					ValueHolderTableModel model = (ValueHolderTableModel) getTableView().getTable().getModel();
					model.replaceValues(vaoList);
					return true;
				}
				catch (BizViolation inBizViolation) {
					throw BizFailure.wrap(inBizViolation);
				}
			} else {
				return super.refresh();
			}
		} else {
			return super.refresh();
		}
	}

	@Override
	protected Map<String, String> setupPopupMenuItemsGrouping(RequestContext inRc, ITableDefinition inTableDefinition, TableVariform inTableVariform) {
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.setupPopupMenuItemsGrouping(inRc, inTableDefinition, inTableVariform);
		} else {
			return super.setupPopupMenuItemsGrouping(inRc, inTableDefinition, inTableVariform);
		}

	}

	/**
	 * Sets attributes and passes them on to the shared UI table manager, if one is set.
	 *
	 * @param inAttributes is a map of attributes name and values.
	 */
	@Override
	public void setAttributes(Map<String, Object> inAttributes) {
		super.setAttributes(inAttributes);
		if (_sharedUiTableManager != null) {
			_sharedUiTableManager.setAttributes(inAttributes);
		}
	}

	@Override
	public void setBeanName(String inName) {
		_beanId = inName;
	}

	@Override
	public String getBeanId() {
		return _beanId;
	}

}
