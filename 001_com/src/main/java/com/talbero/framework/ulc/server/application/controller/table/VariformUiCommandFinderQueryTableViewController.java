/*
 * Table controller that builds its create, update and duplicate commands from a command bean
 * looked up in the request context, or else from a new VariformUiCommand for the form id. It marks
 * each command with its action attributes and sets itself as the parent. When a shared UI table
 * manager is set, the query, security check, viewable fields, popup category, entity check,
 * expensive-field and obsoletable flags, clipboard settings and delete command all come from the
 * manager; otherwise they come from the superclass. The manager is initialized with the table and
 * attributes at the moment it is set, and later attribute changes are forwarded to it.
 * configureTableView reports each selection change to the manager.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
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
 * This subclass of {@link FinderQueryVariformTableViewController} uses a {@link VariformUiCommand}
 * for its CRUD commands.
 */
public class VariformUiCommandFinderQueryTableViewController extends FinderQueryVariformTableViewController
		implements ISharedUiTableManagerAware, ExtendedBeanNameAware {
	/**
	 * Holds the name given through setBeanName and is returned unchanged by getBeanId.
	 */
	private String _beanId;
	/**
	 * While null, every overridden hook falls back to the superclass.
	 */
	private ISharedUiTableManager _sharedUiTableManager;
	/**
	 * When set, getCrudCommand ignores the form id and returns the request-context bean with this
	 * id.
	 */
	private String _crudCommandId;

	public VariformUiCommandFinderQueryTableViewController(final String inTableVariformId, final String inFormVariformId,
														   final String inFinderQueryApi) {
		super(inTableVariformId, inFormVariformId, inFinderQueryApi);
	}

	public VariformUiCommandFinderQueryTableViewController() {
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);

		if (command != null) {
			command.setAttribute("enable", "oneSource"); // $NON-NLS$
			command.setAttribute("formAction", FormAction.UPDATE);
			command.setParent(this);
		}

		return command;
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);

		if (command != null) {
			command.setAttribute("formAction", FormAction.CREATE);
			command.setParent(this);
		}

		return command;
	}

	@Override
	protected IEntityCommand createDuplicateCommand(String inFormId, IMetafieldTableView inTableView) {
		IBaseCommand command = getCrudCommand(inFormId);

		if (command != null) {
			command.setAttribute("enable", "oneSource"); // $NON-NLS$
			command.setAttribute("clone", Boolean.TRUE);
			command.setParent(this);
		}

		return command;
	}
	
	@Override
	protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
		// A null form id is recovered only from a crud bean that is a VariformUiCommand. With no
		// _crudCommandId, getCrudCommand(null) returns null, so formId stays null.
		String formId = inFormId;
		if (formId == null) {
			IBaseCommand command = getCrudCommand(inFormId);
			if (command instanceof VariformUiCommand) {
				formId = ((VariformUiCommand) command).getVariformId();
			}
		}

		// The manager path ignores inTableView and receives only the argument map.
		if (_sharedUiTableManager != null) {
			Map argMap = new HashMap();
			argMap.put("crudCommandVariformId", formId);
			argMap.put("controller", this);

			// The hook runs after the two default entries are put, so a subclass can replace them
			// as well as add keys.
			enhanceArgMapForDeleteCommandCreation(argMap);
			IBaseCommand deleteCommand = _sharedUiTableManager.createDeleteCommand(argMap);
			return deleteCommand;
		} else {
			return super.createDeleteCommand(formId, inTableView);
		}
	}

	/**
	 * Resolves the crud command: a configured bean id takes priority, and a missing bean or one
	 * that is not an IBaseCommand yields null. Without a bean id, a null form id yields null.
	 */
	private IBaseCommand getCrudCommand(String inFormId) {
		IBaseCommand command = null;
		if (_crudCommandId != null) {

			Object bean = getRequestContext().getBean(_crudCommandId);
			if (bean == null || !(bean instanceof IBaseCommand)) {
				return null;
			}
			command = (IBaseCommand) bean;
		} else {
			if (inFormId == null) {
				return null;
			}
			// A new command is built on every call, so attributes set by one create method do not
			// carry over to another.
			command = new VariformUiCommand(inFormId);
		}
		return command;
	}

	public void setCrudCommandId(String inCommandId) {
		_crudCommandId = inCommandId;
	}

	@Override
	protected DataQuery createQuery() {
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.createQuery();
		} else {
			return super.createQuery();
		}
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
	protected void configureTableView(final IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);

		// Without a manager no selection listener is added, so the table works as the superclass
		// sets it up.
		if (getSharedUiTableManager() != null) {
			final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();

			final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
			final ULCCarinaTableColumnModel tableColumnModel = getTableView().getTable().getCarinaColumnModel();
			inTableView.getTable().getSelectionModel()
					.addListSelectionListener(new AbstractCarinaListSelectionListener() {
						protected void safeValueChanged(ListSelectionEvent inEvent) {

							// Primary keys and value holders are collected in the same order as
							// the selected indices. For example, selecting rows 2 and 5 gives two
							// keys and two holders in that order.
							List<Serializable> primaryKeys = new ArrayList<Serializable>();
							int[] selectedIndices = selectionModel.getSelectedIndices();
							List<ValueHolder> valueHolderList = new ArrayList<ValueHolder>(selectedIndices.length);
							for (int index = 0; index < selectedIndices.length; index++) {
								primaryKeys.add(tableModel.getPrimaryKey(selectedIndices[index]));
								ValueHolder vh = tableModel.getValues(selectedIndices[index]);
								valueHolderList.add(vh);
							}
							// Only a column index above zero updates the selected metafield. A
							// cell in column 0, or no selected column (-1), leaves the manager's
							// previous selected metafield unchanged.
							int column = getTableView().getTable().getSelectedColumn();
							if (column > 0) {
								ULCTableColumn tableColumn = tableColumnModel.getColumn(column);
								if (tableColumn != null) {
									Object identifier = tableColumn.getIdentifier();
									// Only columns whose identifier is a MetafieldId are reported;
									// other identifiers are ignored.
									if (identifier instanceof MetafieldId) {
										MetafieldId mfid = (MetafieldId) identifier;
										getSharedUiTableManager().setSelectedMetafield(mfid);
									}
								}
							}
							// The current selection is stored before onSelectionChanged is called,
							// so the manager already holds the new values when it is notified.
							getSharedUiTableManager().setCurrentSelection(valueHolderList);
							getSharedUiTableManager().onSelectionChanged(primaryKeys);
						}
					});
		}
	}

	public ISharedUiTableManager getSharedUiTableManager() {
		return _sharedUiTableManager;
	}

	public void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager) {
		// The manager gets getTable() and getAttributes() as they are at this moment; after that,
		// only setAttributes updates it.
		_sharedUiTableManager = inSharedUiTableManager;

		if (_sharedUiTableManager != null) {
			_sharedUiTableManager.initialize(getTable(), this);
			_sharedUiTableManager.setAttributes(getAttributes());
		}
	}

	@Override
	protected MetafieldIdList getViewableTableFields() {
		if (_sharedUiTableManager != null) {
			return _sharedUiTableManager.getViewableTableFields();
		} else {
			return super.getViewableTableFields();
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
	public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
		// Adds the controller and manager attributes to every IBaseCommand before the superclass
		// registers the action; other command types pass through unchanged.
		if (inCommand instanceof IBaseCommand) {
			addAttributesToCommand((IBaseCommand) inCommand);
		}
		return super.addActionElement(inParentAction, inAction, inDesc, inLocations, inCommand);
	}

	/**
	 * The manager attribute is set even when it is null. The manager's extra attributes are merged
	 * only when a manager exists.
	 */
	protected void addAttributesToCommand(IBaseCommand inCommand) {
		inCommand.setAttribute("sourceTableController", this);
		inCommand.setAttribute("sourceTableSharedUiManager", getSharedUiTableManager());
		if (getSharedUiTableManager() != null) {
			inCommand.mergeAttributes(getSharedUiTableManager().addAdditionalAttributesToCommands());
		}
	}

	/**
	 * By default the argument map has the following properties
	 * <pre>
	 *     crudCommandVariformId - The variform id of the form
	 *     controller - The controller object
	 * </pre>
	 * This method allows subclasses to add additional properties to this map
	 *
	 * @param inArgMap the argument map used to create the delete command
	 */
	protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap){
		//do nothing default implementation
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
		if (_sharedUiTableManager != null)
			return _sharedUiTableManager.getClipboardCopyMetafieldId();
		else
			return super.getClipboardCopyMetafieldId();
	}

	@Override
	protected String getClipboardCopyStringDelimiter() {
		if (_sharedUiTableManager != null)
			return _sharedUiTableManager.getClipboardCopyStringDelimiter();
		else
			return super.getClipboardCopyStringDelimiter();
	}

	@Override
	public void setAttributes(Map<String, Object> inAttributes) {
		// The superclass receives the map first, then the same map is forwarded to the manager.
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
