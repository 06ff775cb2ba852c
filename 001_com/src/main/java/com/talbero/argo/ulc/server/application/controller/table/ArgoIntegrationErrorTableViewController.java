/*
 * Lists integration errors for the user's current facility, plus errors that have no facility, and
 * lets the user retry them. The table query and the single-row fetch for the update form both turn
 * off scoping. The query applies its own facility filter instead. A retry action appears in the
 * context menu and in the drop-down button pane, and it is backed by ResendMessageCommand. That
 * command hands each selected key to the "integrationErrorHandler" bean, gathers any errors, and
 * refreshes the table only when every retry succeeded.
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

public class ArgoIntegrationErrorTableViewController extends ArgoDefaultVariformTableViewController {

    public ArgoIntegrationErrorTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        TableLocation asPopup = TableLocation.CONTEXT_MENU;

        ITableDefinition tableDefinition = getTableDefinition();
        // The command is null when the table definition does not allow RETRY_ACTION. Both
        // registrations below receive that same value, so the context-menu entry and the drop-down
        // entry are enabled or withheld together.
        IEntityCommand refreshCommand = tableDefinition.isAllowed(FrameworkUserActions.RETRY_ACTION) ? new ResendMessageCommand() : null;
        addActionElement(FrameworkUserActions.RETRY_ACTION, RETRY_DESCRIPTION, asPopup, refreshCommand);
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        // This second registration places the same retry command under SELECT_ACTION in the
        // drop-down button pane. It reuses RETRY_DESCRIPTION, so both entries share the same label
        // and icon.
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RETRY_ACTION, RETRY_DESCRIPTION, tableLocations, refreshCommand);
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // The anonymous subclass replaces only how the current values are loaded. It runs a domain
        // query for the single primary key, limited to the form's metafields, with scoping turned
        // off. It returns the value object for the form's entity name.
        return new ShowUpdateFormCommand(inFormId) {

            @Override
            protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
                String entityName = inForm.getEntityId().getEntityName();
                MetafieldIdList metafieldIdList = getMetafieldsToFetch(inForm);
                DomainQuery dq = QueryUtils.createDomainQuery(entityName).addDqPredicate(
                        PredicateFactoryBase.pkEq(inPrimaryKey)).addDqFields(metafieldIdList);
                // Scoping is disabled here, as it is in createQuery. A row listed by the table's
                // own facility filter can then still be loaded into the update form.
                dq.setScopingEnabled(false);
                BizResponse bizResponse = CrudDelegate.doDomainQuery(ArgoIntegrationErrorTableViewController.this.getUserContext(), dq);
                ValueObject valueObject = bizResponse.getValueObject(entityName);
                return valueObject;
            }

        };

    }

    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        // The OR of the two predicates keeps rows whose IERR_FACILITY equals the current facility
        // key or is null. For example, with facility key 5, rows with facility 5 and rows with no
        // facility are listed, and rows for facility 7 are not.
        Disjunction disjunction = PredicateFactoryBase.disjunction();
        Serializable facility = ContextHelper.getFacilityKey(getUserContext());
        disjunction.add(PredicateFactory.eq(ArgoIntegrationField.IERR_FACILITY, facility));
        disjunction.add(PredicateFactory.isNull(ArgoIntegrationField.IERR_FACILITY));
        query.addDqPredicate(disjunction);
        // Scoping is turned off, so the disjunction above is the only facility restriction this
        // query adds.
        query.setScopingEnabled(false);
        return query;
    }


    @Override
    protected MetafieldId getClipboardCopyMetafieldId() {
        // When rows are copied to the clipboard, the error's business key is the field used.
        return ArgoIntegrationField.IERR_BUSINESS_KEY;
    }

    /**
     * The inner class reads the enclosing controller's request context and table view, so it is
     * only usable through an instance of the controller.
     */
    public class ResendMessageCommand extends AbstractEntityCommand {

        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

            IIntegrationErrorHandler integrationErrorHandler = (IIntegrationErrorHandler) PortalApplicationContext.getBean
                    ("integrationErrorHandler");
            MessageCollector consolidatedMessages = MessageCollectorFactory.createMessageCollector();
            // Every selected key is retried, even after an earlier one fails. Each retry gets a
            // fresh collector, and only collectors that report an error are merged into
            // consolidatedMessages.
            for (int i = 0; i < inPrimaryKeys.length; i++) {
                Serializable primaryKey = inPrimaryKeys[i];
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                integrationErrorHandler.retryAction(ArgoIntegrationErrorTableViewController.this.getRequestContext().getUserContext(), mc, primaryKey);
                if (mc.hasError()) {
                    MessageCollectorUtils.appendMessages(consolidatedMessages, mc);
                }
            }
            // If any retry reported an error, the merged messages are thrown and the table is not
            // refreshed. Keys that did succeed are left as their retries made them.
            if (consolidatedMessages.hasError()) {
                throw new MessageCollectorWrapperException(consolidatedMessages);
            }
            ULCMetafieldTable table = ArgoIntegrationErrorTableViewController.this.getTableView().getTable();
            // The refresh only happens when all retries succeeded, and it covers all the keys that
            // were passed in.
            RefreshTableEntityCommand refreshCommand = new RefreshTableEntityCommand(table);
            refreshCommand.execute(inEntityName, inPrimaryKeys);
        }


        @Override
        public int getPrimaryKeySupport() {
            return 6;
        }
    }

    /**
     * The description is shared by both registrations in configureTableView. It uses the reset
     * icon, the retry label and trailing placement.
     */
    public static final ITableActionDescription RETRY_DESCRIPTION = new TableActionDescription(
            FrameworkLabelPropertyKeys.LABEL_ACTION_RESET.getKey(), FrameworkLabelPropertyKeys.LABEL_RETRY_ACTION,
            FrameworkIcons.RESET_CONFIG_16x16_NORMAL, FrameworkLabelPropertyKeys.LABEL_RETRY_ACTION, null, null,
            TableViewOption.TRAILING);
}
