/*
 * Shows the non-primary mailboxes of an EDI session in a child table and creates new ones from a
 * form. The table query keeps only rows whose primary flag is false, and the create submitter sets
 * that flag to false on each row it creates, so new rows match the same filter. A nested form
 * factory links the partner widget to the mailbox widget, so picking a partner narrows the mailbox
 * choices. On submit, only the chosen mailbox is taken from the form; the session comes from the
 * master row of this child table.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiQueryUtils;
import com.talbero.edi.ulc.server.application.view.form.EdiSessionMailboxLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

import org.apache.log4j.Logger;

public class EdiSessionMailboxChildTableViewController extends ArgoDefaultVariformChildTableViewController {

    public EdiSessionMailboxChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public EdiSessionMailboxChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    /**
     * Builds the query from the table's own definition and then narrows it with an equality
     * predicate on the primary flag, so a session's primary mailbox is left out of this table.
     */
    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        query.addDqPredicate(PredicateFactory.eq(EdiField.EDISESSMLBX_IS_PRIMARY, Boolean.FALSE));
        return query;
    }

    /**
     * Returns null when no form id is given; otherwise returns a show-create command that uses the
     * mailbox form factory below and a submitter that builds its own change set.
     */
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {

        return inFormId == null ? null :
                new ShowCreateFormCommand(inFormId) {
                    @Override
                    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                        return new EdiSessionMailboxMetafieldFormViewFactory(inForm, inFormAction);
                    }

                    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {

                        // The submitter ignores the entity name and every other form change: it
                        // copies only the new value of the mailbox key, as a string, into a fresh
                        // change set for an EdiSessionMailbox row. The form's changes must include
                        // the mailbox key, because its new value is read directly.
                        CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {
                            @Override
                            public BizResponse submit(String inEntityName, FieldChanges inChanges) {
                                RequestContext requestContext = EdiSessionMailboxChildTableViewController.this.getRequestContext();
                                UserContext userContext = requestContext.getUserContext();
                                String mlbxGkey = inChanges.getFieldChange(EdiBizMetafield.EDI_MLBX_TABLE_KEY).getNewValue().toString();
                                FieldChanges fc = new FieldChanges();
                                fc.setFieldChange(EdiField.EDISESSMLBX_MAILBOX, mlbxGkey);
                                // The session side of the link is the primary key of the master
                                // row this child table belongs to, read from the outer controller
                                // at submit time.
                                fc.setFieldChange(EdiField.EDISESSMLBX_SESSION, getMasterPrimaryKey());
                                // Setting the flag to false matches the predicate in createQuery,
                                // so a row created here belongs to this table's result set.
                                fc.setFieldChange(EdiField.EDISESSMLBX_IS_PRIMARY, Boolean.FALSE);
                                // Null is passed as the third argument of requestCreate, and the
                                // response goes back to the create command unchanged.
                                BizResponse response = CrudDelegate.requestCreate(userContext, "EdiSessionMailbox", null, fc);
                                return response;
                            }
                        };
                        // The submitter is attached after construction, so the create command
                        // sends its data through the link-building code above.
                        CreateFormDataCommand createCommand = new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
                        createCommand.setSubmitter(createSubmitter);
                        return createCommand;
                    }
                };
    }

    /**
     * Builds the mailbox create form with its own layout strategy and a listener that links the
     * partner and mailbox widgets.
     */
    private static class EdiSessionMailboxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        EdiSessionMailboxMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        /**
         * Runs the default configuration before adding the partner listener.
         */
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();
            createEdiPtnrListener(form);
        }

        /**
         * The form must contain a partner widget, because the listener is added to it directly. On
         * each partner change the mailbox widget is visited, and only its LOV case acts, replacing
         * the list key with a query for the chosen partner's mailboxes. When the partner is
         * cleared to null, the mailbox list keeps its previous key. Any exception is logged by its
         * message only, and the partner change itself stays.
         */
        private void createEdiPtnrListener(final IMetafieldForm inForm) {
            final IFormWidget ptrnsWidget = inForm.getFormWidget(EdiBizMetafield.EDI_PTNR_TABLE_KEY);
            ptrnsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    try {
                        IFormWidget mlbxNameWidget = inForm.getFormWidget(EdiBizMetafield.EDI_MLBX_TABLE_KEY);
                        mlbxNameWidget.accept(new AbstractFormWidgetVisitor() {
                            @Override
                            public void visit(AbstractLovFormWidget inFormWidget) {
                                // The partner is read from the widget at event time rather than
                                // from the event, and is passed with null as the second query
                                // argument.
                                Object classGkey = ptrnsWidget.getValue();
                                if (classGkey != null) {
                                    DomainQuery domainQuery = EdiQueryUtils.getMailboxesForPartner(classGkey, null);
                                    IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
                                    inFormWidget.setLovKey(lovKey);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LOGGER.error("createEdiPtnrListener.actionPerformed failed with: " + e);
                    }
                }
            });
        }

        /**
         * Lays out the form with the EDI session mailbox strategy instead of the default one.
         */
        @Override
        protected ILayoutStrategy createLayout() {
            return new EdiSessionMailboxLayoutStrategy();
        }
    }

    /**
     * Static so the static nested factory can log from its listener.
     */
    private static final Logger LOGGER = Logger.getLogger(EdiSessionMailboxChildTableViewController.class);
}
