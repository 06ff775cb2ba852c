/*
 * Sets up the node info desk table by adding node actions on top of the inherited table
 * configuration, and by installing a value converter that shows node startup, shutdown and
 * failed-access times in the user's time zone. Most diagnosis actions get a command only when the
 * table definition allows the matching user action; otherwise addActionElement receives null. The
 * deactivate command validates through the system node facade, changes the node status and
 * publishes an update event. A refresh first deletes non-active nodes through the same facade and
 * reloads the table only if that deletion reports no error, and the refresh command created here
 * routes through that refresh.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.carina.diagnostic.presentation.nodeinfodesk.UpdateNodesStatusCommand;
import com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.controller.ShowRemoteSystemDiagnosticsCommand;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;

public class NodeInfoDeskTableViewController extends DefaultVariformTableViewController {

	/**
	 * Constructor, for common business/admin entities.
	 *
	 * @param inTableVariformId Variform for search results table.
	 * @param inFormVariformId  Variform form to create/edit table items
	 */
	public NodeInfoDeskTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {

		// The inherited configuration runs first, so the node-specific actions below are
		// registered after whatever the superclass adds to the same table view.
		super.configureTableView(inTableView);

		// One location list is shared by the actions that appear in both the drop-down button pane
		// and the table's context menu: logs download, node attributes and the self-diagnosis
		// autocheck.
		TableLocation.TableLocationList bothMenuLocations = new TableLocation.TableLocationList();
		bothMenuLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		bothMenuLocations.add(TableLocation.CONTEXT_MENU);

		// The logs download action always gets a command, unlike the actions further down that
		// depend on the table definition.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.DOWNLOAD_NODE_LOGS,
				DOWNLOAD_NODES_DESCRIPTION, bothMenuLocations, new DownloadLogsUiEntityCommand());

		// Deactivation appears only in the drop-down pane, and its anonymous command acts on the
		// first selected primary key alone.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.DEACTIVATE_NODE,
				DEACTIVATE_NODE_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, new AbstractEntityCommand() {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade)
								PortalApplicationContext.getBean("systemNodeBizFacade");
						MessageCollector response = MessageCollectorFactory.createMessageCollector();
						// Validation fills the collector and returns whether the change may go
						// ahead; an error in the collector stops the action, while a warning still
						// lets the status change proceed.
						Boolean isChangeDoable = systemNodeBizDelegate.validateNodeDeactivation(
								NodeInfoDeskTableViewController.this.getUserContext(), response,
								inPrimaryKeys[0]);
						// On a validation error, the user sees an application error dialog and a
						// failure status bar message, and no status change is attempted.
						if (response.hasError()) {
							MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST,
									FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);

							FrameworkPresentationUtils.setStatusBarMessage(
									FrameworkUiPropertyKeys.FAILURE__REQUEST);
						} else {
							if (isChangeDoable) {
								// The collector holds only validation messages at this point, so a
								// validation warning marks the node SHUTDOWN_ABNORMAL, while a
								// clean validation marks it DEACTIVATED.
								if (response.containsMessageLevel(MessageLevel.WARNING)) {
									systemNodeBizDelegate.changeNodeStatus(NodeInfoDeskTableViewController.this.getUserContext(), response,
											inPrimaryKeys[0], NodeStatusTypeEnum.SHUTDOWN_ABNORMAL);
								} else {
									systemNodeBizDelegate.changeNodeStatus(NodeInfoDeskTableViewController.this.getUserContext(),
											response, inPrimaryKeys[0], NodeStatusTypeEnum.DEACTIVATED);
								}
								// This runs only after a status change, so views listening for
								// this entity are told about the updated rows; when the change is
								// not doable, no event is sent.
								updateModels(inEntityName, inPrimaryKeys);
							}
							// The warning dialog is checked whether or not the status changed, and
							// it shows validation warnings together with anything the status
							// change added to the same collector.
							if (response.containsMessageLevel(MessageLevel.WARNING)) {
								MessageDialog.showMessageDialog(response,
										FrameworkUiPropertyKeys.FAILURE__REQUEST,
										FrameworkUiPropertyKeys.DIALOG__NODEINFO_STATUS_CHANGE);
							}
						}
					}


					// Builds an UPDATE entity event with this command as its source and the given
					// keys, and publishes it through the UI event manager of the current request.
					protected void updateModels(String inEntityName, Serializable[] inUpdatedKeys) {
						UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
						EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE,
								inEntityName, inUpdatedKeys);
						ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
					}

					@Override
					public int getPrimaryKeySupport() {
						return 2;
					}
				});

		// The table definition decides which of the following actions get a command; a disallowed
		// action is still added, but with a null command.
		ITableDefinition tableDefinition = getTableDefinition();

		IEntityCommand testNetworkCommand = tableDefinition.
				isAllowed(FrameworkUserActions.SELF_NETWORK_DIAGNOSIS) ? new TestNetworkCommand() : null;
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.SELF_NETWORK_DIAGNOSIS,
				SELF_NETWORK_DIAGNOSIS_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, testNetworkCommand);

		IEntityCommand measureCommand = tableDefinition.
				isAllowed(FrameworkUserActions.SELF_DATABASE_DIAGNOSIS) ? new MeasureDatabaseThroughputCommand() : null;
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.SELF_DATABASE_DIAGNOSIS,
				SELF_DIAGNOSIS_DATABASE_THROUGHPUT_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, measureCommand);

		// This command is typed as IBaseCommand and is given this controller as its parent, which
		// happens only when the definition allowed it and the command was created.
		IBaseCommand updateNodesStatusCommand = tableDefinition.isAllowed(
				FrameworkUserActions.UPDATE_NODES_STATUS) ? new UpdateNodesStatusCommand() : null;
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.UPDATE_NODES_STATUS,
				UPDATE_NODES_STATUS_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, updateNodesStatusCommand);
		if (updateNodesStatusCommand != null) {
			updateNodesStatusCommand.setParent(this);
		}

		// Reading node clock times does not depend on the table definition, so it always gets a
		// command.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RETRIEVE_NODE_CLOCK_TIMES,
				RETRIEVE_NODE_CLOCK_TIMES_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, new ShowRemoteServerTimeCommand());

		// The node attributes command uses both menu locations, like the self-diagnosis autocheck
		// below it.
		IEntityCommand beanCommand = tableDefinition.
				isAllowed(FrameworkUserActions.GET_REMOTE_BEAN_ATTRIBUTE) ? new ShowRemoteSystemDiagnosticsCommand() : null;
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.GET_REMOTE_BEAN_ATTRIBUTE,
				MBEAN_DESCRIPTION, bothMenuLocations, beanCommand);

		IEntityCommand selfDiagnosisCommand = tableDefinition.
				isAllowed(FrameworkUserActions.SELF_DIAGNOSIS_AUTOCHECK) ? new ShowSelfDiagnosisCommand() : null;
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.SELF_DIAGNOSIS_AUTOCHECK,
				SELF_DIAGNOSIS_AUTOCHECK_DESCRIPTION, bothMenuLocations, selfDiagnosisCommand);

		// Show node startup/shutdown/failed-access times in the user's time zone
		IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {


			@Override
			public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
				// Only non-null values in the three time columns are cast to Date and formatted in
				// the user's time zone; every other value, including a null time, falls through to
				// the wrapped default converter.
				if (inValue != null &&
						(FrameworkGuiMetafield.NODECFG_LAST_STARTUP_TIME.equals(inColumn) ||
								FrameworkGuiMetafield.NODECFG_LAST_SHUTDOWN_TIME.equals(inColumn) ||
								FrameworkGuiMetafield.NODECFG_LAST_FAILED_ACCESS_TIME.equals(inColumn)))
				{
					String fullDate = DateUtil.convertDateToLocalTime((Date) inValue,
							NodeInfoDeskTableViewController.this.getUserContext().getTimeZone());
					return fullDate;
				}

				return super.convert(inValue, inColumn, inValueHolder);
			}


		};
		// Replaces the table model's value converter, so the time columns are displayed through
		// the override above.
		inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
	}

	/**
	 * Non-active nodes are deleted before every reload. If the deletion reports an error, the
	 * table is not reloaded, the collected messages are shown to the user and false is returned.
	 */
	@Override
	public boolean refresh() {
		MessageCollector response = MessageCollectorFactory.createMessageCollector();
		ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade)
				PortalApplicationContext.getBean("systemNodeBizFacade");

		// The deletion runs before every reload, including reloads started from the refresh
		// command created below.
		systemNodeBizDelegate.deleteNonActiveNodes(getUserContext(), response);
		if (!response.hasError()) {
			// When the deletion succeeds, the result is whatever the inherited reload returns.
			return super.refresh();
		}

		MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST,
				FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
		return false;
	}

	@Override
	protected IEntityCommand createRefreshCommand() {
		// The table is read when the command is created, so the table view must already exist when
		// createRefreshCommand is called.
		ULCMetafieldTable table = getTableView().getTable();
		return new RefreshTableEntityCommand(table, true) {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

				// This calls the controller's own refresh instead of the inherited reload, so
				// non-active nodes are removed first and any deletion errors are shown.
				NodeInfoDeskTableViewController.this.refresh();
			}

			@Override
			public int getPrimaryKeySupport() {
				return 7;
			}
		};
	}

	/**
	 * Export Node logs action description, for use with addActionElement().
	 */
	public static final ITableActionDescription DOWNLOAD_NODES_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL_ACTION_DOWNLOAD_NODE_LOGS.getKey(),
					FrameworkLabelPropertyKeys.LABEL_ACTION_DOWNLOAD_NODE_LOGS,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL_ACTION_DOWNLOAD_NODE_LOGS, null, null,
					TableViewOption.TRAILING);

	/**
	 * Deactivate Node action description, for use with addActionElement().
	 */
	public static final ITableActionDescription DEACTIVATE_NODE_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL_DEACTIVATE_NODE.getKey(),
					FrameworkLabelPropertyKeys.LABEL_DEACTIVATE_NODE,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL_DEACTIVATE_NODE, null, null,
					TableViewOption.TRAILING);



	/**
	 * Update Nodes Status action description, for use with addActionElement().
	 */
	public static final ITableActionDescription UPDATE_NODES_STATUS_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL_ACTION_UPDATE_NODES_STATUS.getKey(),
					FrameworkLabelPropertyKeys.LABEL_ACTION_UPDATE_NODES_STATUS,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL_ACTION_TOOLTIP_UPDATE_NODES_STATUS, null, null,
					TableViewOption.TRAILING);

	/**
	 * Retrieve Node Clock Times action description, for use with addActionElement().
	 */
	public static final ITableActionDescription RETRIEVE_NODE_CLOCK_TIMES_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL_ACTION_RETRIEVE_NODE_CLOCK_TIMES.getKey(),
					FrameworkLabelPropertyKeys.LABEL_ACTION_RETRIEVE_NODE_CLOCK_TIMES,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL_ACTION_RETRIEVE_NODE_CLOCK_TIMES, null, null,
					TableViewOption.TRAILING);

	/**
	 * Node attributes action description, for use with addActionElement().
	 */
	public static final ITableActionDescription MBEAN_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL__NODE_ATTRIBUTES.getKey(),
					FrameworkLabelPropertyKeys.LABEL__NODE_ATTRIBUTES,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL__NODE_ATTRIBUTES, null, null,
					TableViewOption.TRAILING);

	/**
	 * Self diagnosis autocheck action description, for use with addActionElement().
	 */
	public static final ITableActionDescription SELF_DIAGNOSIS_AUTOCHECK_DESCRIPTION =
			new TableActionDescription(FrameworkLabelPropertyKeys.LABEL__SELF_DIAGNOSIS_AUTOCHECK.getKey(),
					FrameworkLabelPropertyKeys.LABEL__SELF_DIAGNOSIS_AUTOCHECK,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkLabelPropertyKeys.LABEL__SELF_DIAGNOSIS_AUTOCHECK, null, null,
					TableViewOption.TRAILING);

	/**
	 * Database throughput self diagnosis action description, for use with addActionElement().
	 */
	public static final ITableActionDescription SELF_DIAGNOSIS_DATABASE_THROUGHPUT_DESCRIPTION =
			new TableActionDescription(FrameworkUiPropertyKeys.LABEL__SELF_DATABASE_IO_SPEED.getKey(),
					FrameworkUiPropertyKeys.LABEL__SELF_DATABASE_IO_SPEED,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkUiPropertyKeys.LABEL__SELF_DATABASE_IO_SPEED, null, null,
					TableViewOption.TRAILING);

	/**
	 * Network self diagnosis action description, for use with addActionElement().
	 */
	public static final ITableActionDescription SELF_NETWORK_DIAGNOSIS_DESCRIPTION =
			new TableActionDescription(FrameworkUiPropertyKeys.LABEL__SELF_NETWORK_DIAGNOSIS.getKey(),
					FrameworkUiPropertyKeys.LABEL__SELF_NETWORK_DIAGNOSIS,
					FrameworkIcons.DATA_EXPORT_16x16_NORMAL,
					FrameworkUiPropertyKeys.LABEL__SELF_NETWORK_DIAGNOSIS, null, null,
					TableViewOption.TRAILING);

	private final static Logger LOGGER = Logger.getLogger(NodeInfoDeskTableViewController.class);
}
