/*
 * Table controller for integration error records that adds a retry action and reads records with
 * scoping turned off. The table query is limited to errors of the user's current facility plus
 * errors with no facility. The update form refetches one record by primary key, also with scoping
 * off. Retry runs through ResendMessageCommand, which calls the integration error handler for each
 * selected key, gathers the failures and refreshes the table only when none failed. The clipboard
 * copy action copies the business key field.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.portal.integration.IIntegrationErrorHandler;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;

/**
 * Integration Error table view controller
 */
public class ArgoIntegrationErrorTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Needed constructor for DefaultVariformTableViewController subclasses.
	 *
	 * @param inTableVariformId
	 * @param inFormVariformId
	 */
	public ArgoIntegrationErrorTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		TableLocation asPopup = TableLocation.CONTEXT_MENU;
		ITableDefinition tableDefinition = getTableDefinition();
		// The retry command is created only when the table definition allows RETRY_ACTION;
		// otherwise null is passed as the command for both entries below.
		IEntityCommand refreshCommand =
			(tableDefinition.isAllowed(FrameworkUserActions.RETRY_ACTION))
			? new ResendMessageCommand()
			: null;

		// Retry is added twice, once as a context-menu item and once under the select-action entry
		// in the drop-down pane. Both entries share the same description and the same command
		// instance.
		addActionElement(FrameworkUserActions.RETRY_ACTION, RETRY_DESCRIPTION, asPopup, refreshCommand);

		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RETRY_ACTION, RETRY_DESCRIPTION, tableLocations, refreshCommand);
	}

	/**
	 * Fetches the current values of the form fields with scoping disabled before updating.
	 *
	 * @param inFormId
	 * @param inTableView
	 * @return
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			@Override
			protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
				String entityName = inForm.getEntityId().getEntityName();
				MetafieldIdList metafieldIdList = getMetafieldsToFetch(inForm);

				// Fetches only the fields the form needs, for the single row whose primary key
				// matches.
				DomainQuery dq = QueryUtils.createDomainQuery(entityName)
						.addDqPredicate(PredicateFactoryBase.pkEq(inPrimaryKey))
						.addDqFields(metafieldIdList);

				// Scoping is switched off here as in createQuery, so the form reads rows under the
				// same unscoped rule as the table that lists them.
				dq.setScopingEnabled(false);
				BizResponse bizResponse = CrudDelegate.doDomainQuery(ArgoIntegrationErrorTableViewController.this.getUserContext(), dq);
				ValueObject valueObject = bizResponse.getValueObject(entityName);
				return valueObject;
			}

		};
	}

	/**
	 * Builds the table query with scoping disabled.
	 * @return
	 */
	@Override
	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		// Example: for a user at facility F, the disjunction keeps rows whose IERR_FACILITY equals
		// F or is null, so errors not tied to any facility show for every facility.
		Disjunction disjunction = PredicateFactoryBase.disjunction();
		Serializable facility = ContextHelper.getFacilityKey(getUserContext());
		disjunction.add(PredicateFactory.eq(ArgoIntegrationField.IERR_FACILITY, facility));
		disjunction.add(PredicateFactory.isNull(ArgoIntegrationField.IERR_FACILITY));
		query.addDqPredicate(disjunction);
		// Facility filtering comes from the predicate above, and standard scoping is turned off
		// instead of being applied on top of it.
		query.setScopingEnabled(false);
		return query;
	}

	/**
	 * For right click "Copy" menu item on table.  Will instruct client side to copy
	 * selected metafield values to the system clipboard.
	 *
	 * @return The single metafield ID to retrieve field values for to pass to the client side clipboard
	 */
	protected MetafieldId getClipboardCopyMetafieldId() {
		return ArgoIntegrationField.IERR_BUSINESS_KEY;
	}

	/**
	 * Inner implementation of the IEntityCommand interface.
	 *
	 */
	public class ResendMessageCommand extends AbstractEntityCommand {
		/**
		 * Invokes retry on Error Mgr. Refreshes table.
		 * @param inEntityName
		 * @param inPrimaryKeys
		 */
		@Override
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

			// The handler is looked up by bean name from the portal application context each time
			// the command executes.
			IIntegrationErrorHandler integrationErrorHandler =
					(IIntegrationErrorHandler) PortalApplicationContext.getBean("integrationErrorHandler");

			MessageCollector consolidatedMessages = MessageCollectorFactory.createMessageCollector();
			for (int i = 0; i < inPrimaryKeys.length; i++) {
				Serializable primaryKey = inPrimaryKeys[i];
				// Each key gets its own collector, and only collectors that report an error are
				// merged. A failure on one key does not stop the loop over the remaining keys.
				MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				integrationErrorHandler.retryAction(ArgoIntegrationErrorTableViewController.this.getRequestContext().getUserContext(), mc, primaryKey);
				if (mc.hasError()) {
					MessageCollectorUtils.appendMessages(consolidatedMessages, mc);
				}
			}
			// Every key is retried before any failure is reported. When errors exist, the combined
			// messages are thrown and the table refresh below is skipped, even though keys that
			// succeeded were already retried.
			if (consolidatedMessages.hasError()) {
				throw new MessageCollectorWrapperException(consolidatedMessages);
			}

			// Refreshes the selected keys' rows in this controller's table view, reached only
			// after every retry succeeded.
			ULCMetafieldTable table = ArgoIntegrationErrorTableViewController.this.getTableView().getTable();
			RefreshTableEntityCommand refreshCommand = new RefreshTableEntityCommand(table);
			refreshCommand.execute(inEntityName, inPrimaryKeys);
		}

		/**
		 * Primary key support flags of this command.
		 * @see IEntityCommand#getPrimaryKeySupport()
		 */
		public int getPrimaryKeySupport() {
			return 6;
		}
	}

	/**
	 * Description of the retry action.
	 */
	public static final ITableActionDescription RETRY_DESCRIPTION = new TableActionDescription(
			FrameworkLabelPropertyKeys.LABEL_ACTION_RESET.getKey(),
			FrameworkLabelPropertyKeys.LABEL_RETRY_ACTION,
			FrameworkIcons.RESET_CONFIG_16x16_NORMAL,
			FrameworkLabelPropertyKeys.LABEL_RETRY_ACTION,
			null, null, TableViewOption.TRAILING);

}
