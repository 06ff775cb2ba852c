/*
 * A ZK Div that acts as a form widget for a nested child table. The value set into it is the
 * parent record's key, which it uses to re-scope the child table's query and to turn the table's
 * controls on or off. setValue stores the key and calls setMasterGkey. That method finds the
 * ZTable through getZTable, captures the table's base query once, and replaces it with a clone
 * filtered by the key, or with an empty query when the key is null. setEnabled records the flag
 * and applies it to the table's menu items and header controls through enableTable. Both paths do
 * nothing until a ZTable exists under the first child.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;

public class ZChildComponent extends Div implements IAdapterWidget {

	/**
	 * Keeps the field usage as the FIELD_USAGE attribute, which setMasterGkey later reads for the
	 * display mode; the field id serves as both the metafield id and the ZK component id.
	 */
	public static ZChildComponent newInstance(@NotNull FieldUsage inFieldUsage) {

		ZChildComponent childComponent = new ZChildComponent();
		childComponent.setAttribute("FIELD_USAGE", inFieldUsage);
		childComponent.setMetafieldId(inFieldUsage.getFieldId());
		childComponent.setId(inFieldUsage.getFieldId());
		childComponent.setHflex("min");
		childComponent.setVflex("1");
		return childComponent;

	}

	public String getMetafieldId() {
		return _metafieldId;
	}

	public void setMetafieldId(String inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	/**
	 * Returns the parent key last accepted by setValue, not anything read from the table.
	 */
	public Object getConvertedValue() {
		return _parentKey;
	}

	public String getUiValue() {
		return null; // Do nothing
	}

	/**
	 * A value that is not Serializable raises ClassCastException, which is only logged, so the
	 * previous key and table query stay in place. Example: setValue(42L, false) stores 42L,
	 * filters the child table on it, then sends onChange synchronously to the listeners added by
	 * addFormValueListener.
	 */
	public void setValue(Object inValue, boolean inSuppressNotification) {

		try {
			_parentKey = (Serializable) inValue;
			setMasterGkey(_parentKey);
			if (!inSuppressNotification) {
				Event event = new Event(Events.ON_CHANGE, this, null);
				Events.sendEvent(event);
			}
		} catch (ClassCastException e) {
			LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
		}
	}

	public void setCssClass(String inCssClass) {
		this.setSclass(inCssClass);
	}

	public void setEnabled(boolean inEnable) {
		_enabled = inEnable;
		enableTable(inEnable);
	}

	public void setRequired(boolean inRequired) {
		// Do Nothing as of now
	}

	public void validate() throws BizViolation {
		//Do nothing as of now
	}

	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// Form value listeners hear the onChange events sent by setValue and, by default, by
		// handleEvent.
		this.addEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	public void addEnterKeyListener(ICarinaEventListener inListener) {
		this.addEventListener("onOK", (EventListener) inListener.getNativeListener());
	}

	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		this.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		_carinaWidget = inCarinaWidget;
	}

	/**
	 * Event types that ZViewHelper cannot map to a ZK event name are dropped without error.
	 */
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		if (inCarinaEventListener != null) {
			String eventName = inCarinaEventListener.getEventType();
			eventName = ZViewHelper.getConvertedEventName(eventName);
			if (eventName != null) {
				this.addEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

	/**
	 * The listener must be non-null here, unlike in addEventListener.
	 */
	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		String eventName = inCarinaEventListener.getEventType();
		eventName = ZViewHelper.getConvertedEventName(eventName);
		if (eventName != null) {
			this.removeEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	public boolean isEnabled() {
		return _enabled;
	}

	public boolean requestFocus() {
		this.setFocus(true);
		return true;
	}

	/**
	 * Disposes the command stored as the "command" attribute on the first child, the component
	 * that holds the child table. A missing first child is ignored, and a missing command is only
	 * logged.
	 */
	public void dispose() {

		Component childTableParentWindow = getFirstChild();
		if (childTableParentWindow != null) {
			IBaseCommand command = (IBaseCommand) childTableParentWindow.getAttribute("command");
			if (command != null) {
				command.dispose();
			} else {
				LOGGER.error("dispose: Could not find Backing command for child widget");
			}
		}
	}

	public void handleEvent(String inEventName) {

		// Event names that cannot be mapped fall back to onChange, so a call to handleEvent sends
		// an event every time.
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (convertedEventName == null) {
			convertedEventName = Events.ON_CHANGE;
		}

		Event event = new Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	public ICarinaWidget getParentCarinaWidget() {
		return _carinaWidget;
	}

	public void addChangeEnablerFunctionality() {
	}

	public void setTheToolTipText(String inText) {
			ZFrameworkUtils.addHelpPopup(this, inText);
	}

	/**
	 * Re-points the child table at the records of the given parent key and sets the enabled state
	 * to match.
	 */
	private void setMasterGkey(Serializable inPrimarykey) {

		ZTable childTable = getZTable();

		// The model must be a query model, because the filtering works by swapping its base query.
		if (childTable != null && childTable.getModel() instanceof IQueryTableModel) {
			// Perform this operation only if the table has been rendered

			if (_query == null) {
				// The query is captured on the first call that finds the table. Every later key
				// filters this unfiltered query instead of adding predicates to a query already
				// filtered by an earlier key.
				_query = ((IQueryTableModel) childTable.getModel()).getBaseQuery();
			}

			// The key is copied to the table and to the controller's delete command only when it
			// changes; ObjectUtils.equals treats two nulls as equal.
			Object previousKey = childTable.getAttribute("masterRefFieldValue");
			if (!ObjectUtils.equals(previousKey, inPrimarykey)) {
				childTable.setAttribute("masterRefFieldValue", inPrimarykey);
				DefaultTableController tableController = (DefaultTableController) childTable.getTableController();
				if (tableController != null) {
					IBaseCommand deleteCommand = tableController.getDeleteCommand();
					if (deleteCommand != null) {
						deleteCommand.setAttribute("masterRefFieldValue", inPrimarykey);
					}
				}
			}

			// A null key means there is no parent record, so the table gets an empty query and is
			// disabled.
			if (inPrimarykey == null) {
				((IQueryTableModel) childTable.getModel()).replaceBaseQuery(NullDataQuery.create());
				this.setEnabled(false);
				childTable.refreshFooterSummary();
			} else {
				// The clone leaves _query untouched for the next key.
				DataQuery query = _query.createEnhanceableClone();

				// masterRefFieldId names the child field that refers to the parent; if it yields
				// no id, the table query and the enabled state are left as they were.
				MetafieldId masterFieldId = MetafieldIdFactory.valueOf((String) childTable.getAttribute("masterRefFieldId"));

				if (masterFieldId != null) {
					// Domain queries gain an equality predicate on the parent key. Finder queries
					// take the key both as a named parameter and as their primary key. Any other
					// query type is logged, and the method returns before the query is replaced or
					// the enabled state changes.
					if (query instanceof DomainQuery) {
						((DomainQuery) query).addDqPredicate(PredicateFactory.eq(masterFieldId, inPrimarykey));
					} else if (query instanceof FinderQuery) {
						((FinderQuery) query).setQueryParameter(masterFieldId.getQualifiedId(), inPrimarykey);
						((FinderQuery) query).setQueryPrimaryKey(inPrimarykey);
					} else {
						LOGGER.error("Unsupported child type query" + query);
						return;
					}
					((IQueryTableModel) childTable.getModel()).replaceBaseQuery(query);
					childTable.refreshFooterSummary();
					DisplayMode mode = ((FieldUsage) this.getAttribute("FIELD_USAGE")).getDisplayMode();
					// View-only fields stay disabled even when they have a parent key.
					if (mode == DisplayMode.VIEW_ONLY) {
						this.setEnabled(false);
					} else {
						this.setEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * Disabling turns off each control it reaches without any check. Enabling turns most controls
	 * back on only where the table definition and security both allow that action, and the actions
	 * and display buttons only when they hold commands. A control that fails these checks keeps
	 * its current state.
	 */
	private void enableTable(boolean inEnable) {

		ZTable childTable = getZTable();
		if (childTable != null) {
			// Perform this operation only if the table has been rendered
			ITableDefinition itable = new DefaultTableDefinition(childTable.getTableVariform());

			// Without a vflex the table has no height rule, so it is capped at CHILD_ROW_LIMIT
			// rows.
			if (childTable.getVflex() == null) {
				childTable.setRows(CHILD_ROW_LIMIT);
			}
			Menupopup contextMenu = childTable.getContextMenuPopup();
			if (contextMenu != null) {
				List children = contextMenu.getChildren();
				for (Object item : children) {
					if (item instanceof Menuitem) {
						if (!inEnable) {
							((Component) item).setAttribute("accessAllowed", false);
						} else {
							Menuitem menuItem = (Menuitem) item;
							String id = menuItem.getId();
							// Menu item ids are read as UserAction names. An item that is not
							// allowed keeps whatever accessAllowed value it already had.
							UserAction userAction = UserAction.valueOf(id);
							boolean isAllowed = itable.isAllowed(userAction) && childTable.isGrantedBySecurity(userAction);
							if (isAllowed) {
								menuItem.setAttribute("accessAllowed", true);
							}
						}
					}
				}
			}

			// Delete, edit and view are only disabled and restyled here; nothing in this method
			// turns them back on.
			if (!inEnable) {
				if (childTable.getDeleteButton() != null) {
					childTable.getDeleteButton().setDisabled(true);
					childTable.getDeleteButton().setSclass(FrameworkIcons.DELETE_NEW_LNF_16x16_NORMAL.getCssClass() + " " + "zebra-table-header-button");
				}
				if (childTable.getEditButton() != null) {
					childTable.getEditButton().setDisabled(true);
					childTable.getEditButton().setSclass(FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL.getCssClass() + " " + "zebra-table-header-button");
				}
				if (childTable.getViewButton() != null) {
					childTable.getViewButton().setDisabled(true);
					childTable.getViewButton().setSclass(FrameworkIcons.VIEW_NEW_LNF_16x16_NORMAL.getCssClass() + " " + "zebra-table-header-button");
				}
			}
			if (childTable.getAddButton() != null) {
				childTable.getAddButton().setSclass(FrameworkIcons.ADD_NEW_LNF_16x16_NORMAL.getCssClass() + " " + "zebra-table-header-button");
				// The add button is re-enabled only when a crudCommand is attached and CREATE is
				// permitted by both the table definition and security.
				IBaseCommand crudCommand = (IBaseCommand) childTable.getAttribute("crudCommand");
				if (!inEnable) {
					childTable.getAddButton().setDisabled(true);
				} else if (crudCommand != null) {
					if (childTable.getTableVariform().isAllowed(FrameworkUserActions.CREATE) && childTable.isGrantedBySecurity(FrameworkUserActions.CREATE)) {
						childTable.getAddButton().setDisabled(false);
					}
				}
			}

			if (childTable.getHelpButton() != null) {
				if (!inEnable) {
					childTable.getHelpButton().setEnabled(false);
				} else if (childTable.getTableVariform().isAllowed(FrameworkUserActions.HELP) && childTable.isGrantedBySecurity(FrameworkUserActions.HELP)) {
					childTable.getHelpButton().setEnabled(true);
				}
			}
			if (childTable.getRefreshButton() != null) {
				childTable.getRefreshButton().setSclass(FrameworkIcons.REFRESH_NEW_LNF_16x16_NORMAL.getCssClass() + " " + "zebra-table-header-button");
				if (!inEnable) {
					childTable.getRefreshButton().setDisabled(true);
				} else {
					childTable.getRefreshButton().setDisabled(false);
				}
			}
			if (childTable.getActionsButton() != null) {
				if (!inEnable) {
					childTable.getActionsButton().setDisabled(true);
				} else {
					// Actions and display buttons are enabled only when they have commands to
					// offer.
					if (!childTable.getActionsButton().getCommandMap().isEmpty()) {
						childTable.getActionsButton().setDisabled(false);
					}
				}
			}
			if (childTable.getDisplayButton() != null) {
				if (!inEnable) {
					childTable.getDisplayButton().setDisabled(true);
				} else {
					if (!childTable.getDisplayButton().getCommandMap().isEmpty()) {
						childTable.getDisplayButton().setDisabled(false);
					}
				}
			}
			if (childTable.getSavedFilterLov() != null) {
				if (!inEnable) {
					childTable.getSavedFilterLov().setDisabled(true);
				} else {
					if (childTable.getTableVariform().isAllowed(FrameworkUserActions.FILTER_SEARCH) && childTable.isGrantedBySecurity(FrameworkUserActions.FILTER_SEARCH)) {
						childTable.getSavedFilterLov().setDisabled(false);
					}
				}
			}
			if (childTable.getQuickSearchBox() != null) {
				if (!inEnable) {
					childTable.getQuickSearchBox().setDisabled(true);
				} else {
					if (childTable.getTableVariform().isAllowed(FrameworkUserActions.QUICK_SEARCH) && childTable.isGrantedBySecurity(FrameworkUserActions.QUICK_SEARCH)) {
						childTable.getQuickSearchBox().setDisabled(false);
					}
				}

			}
		}
	}

	/**
	 * Finds the table by scanning the fellows of the first child's ID space; if several ZTables
	 * are there, the last one seen wins. A found table is cached, but a miss is not, so calls made
	 * before rendering return null and try again later.
	 */
	@Nullable
	public ZTable getZTable() {
		if (_zTable == null) {
			Component childTableParentWindow = getFirstChild();
			if (childTableParentWindow != null) {
				Collection fellows = childTableParentWindow.getFellows();
				for (Object fellow : fellows) {
					if (fellow instanceof ZTable) {
						_zTable = (ZTable) fellow;
					}
				}
			}
		}
		return _zTable;
	}

	private String _metafieldId;
	private DataQuery _query;
	private ICarinaWidget _carinaWidget;
	private static final Logger LOGGER = Logger.getLogger(ZChildComponent.class);
	private boolean _enabled;
	/**
	 * Default row cap that enableTable applies to tables with no vflex.
	 */
	private static final int CHILD_ROW_LIMIT = 20;
	private ZTable _zTable;
	private Serializable _parentKey;

}
