package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.ulc.server.application.view.form.NoticeRequestLayoutStrategy;

/**
 * Table controller for notice requests. It shows the biz unit path column as field long names, and
 * its create and update forms show fields that follow the chosen entity type and action.
 */
public class NoticeRequestTableViewController extends ArgoDefaultVariformTableViewController {

    /**
     * Constructor
     * @param inTableVariformId the variform to use when showing the table
     * @param inFormVariformId the variform to use when showing the form
     */
    @SuppressWarnings({"JavaDoc"})
    public NoticeRequestTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * {@inheritDoc}
     * Supply a subclass that knows how to build the ShowCreateable form
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Create and update both use this factory, so the layout and listeners below apply
                // to either form.
                return new NoticeRequestMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }


    //TODO: remove this method and supply ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT a converter at the metafield level
    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {
            @Override
            public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
                // this is a real hack - convert the biz unit field names into human readable names
                if (ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT.equals(inColumn) && inValue != null) {
                    // Values in this column are metafield ids held as Strings. Each is turned back
                    // into a MetafieldId only to look up its long name for display. Null values
                    // skip this and get the default conversion.
                    MetafieldId mid = MetafieldIdFactory.valueOf((String) inValue);

                    // The converter is an anonymous class, so the request context is taken from
                    // the enclosing controller instance.
                    RequestContext requestContext = NoticeRequestTableViewController.this.getRequestContext();
                    String label = MetafieldPresentationUtils.getFieldLongName(requestContext, mid);

                    return label;
                }
                // Every other column falls through to the wrapped default converter.
                return super.convert(inValue, inColumn, inValueHolder);
            }
        };

        // Set after the superclass configuration so that this converter is the one left on the
        // table model.
        inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
    }


    /**
     * {@inheritDoc}
     * Supplies an alternate factory to build the shown updateable form
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Same factory as the create command, so an update form reacts to entity type and
                // action changes in the same way.
                NoticeRequestMetafieldFormViewFactory stfv = new NoticeRequestMetafieldFormViewFactory(inForm, inFormAction);
                return stfv;
            }
        };
    }

    /**
     * The custom MetafieldFormViewFactory for this table->formview on create and update
     */
    private static class NoticeRequestMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        /**
         * Constructor - invoked by an anonymous class, so don't change the signature.
         * @param inForm         the form to use
         * @param inFormAction   the formAction to use
         */
        NoticeRequestMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // The form is laid out with the notice request strategy instead of the default layout.
            return new NoticeRequestLayoutStrategy();
        }

        /**
         * Listen to the events that affect the form
         * {@inheritDoc}
         */
        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);

            IMetafieldForm form = inView.getForm();

            // Listeners are attached after the superclass has built the view, because they look up
            // widgets on the finished form.
            createEntityTypeListener(form);
            createNoticeActionListener(form);
        }


        /**
         * Refresh the event type lov, the biz unit path lov and the predicate fields when the entity type changes
         *
         * @param inForm the form
         */
        private void createEntityTypeListener(final IMetafieldForm inForm) {

            final IFormWidget entityTypeWidget = inForm.getFormWidget(ServicesField.NOTICE_APPLIED_TO_CLASS);

            entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    // Read from the widget rather than from the event, so this is the value the
                    // widget holds now.
                    LogicalEntityEnum entityType = (LogicalEntityEnum) entityTypeWidget.getValue();

                    IFormWidget eventTypeWidget = inForm.getFormWidget(ServicesField.NOTICE_EVENT_TYPE);

                    // The visitor only overrides the LOV widget case, so a widget of any other
                    // kind is left unchanged.
                    eventTypeWidget.accept(new AbstractFormWidgetVisitor() {

                        @Override
                        public void visit(AbstractLovFormWidget inTarget) {
                            // refresh the lov based on the entity type
                            DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE))
                                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, entityType))
                                    .addDqField(ServicesField.EVNTTYPE_ID)
                                    .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
                                    .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
                            // The key wraps a query for active, notifiable event types that apply
                            // to the selected entity type, sorted by id. The event type choices
                            // therefore change whenever the entity type changes.
                            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);

                            inTarget.setLovKey(lovKey);
                        }
                    });


                    IFormWidget pathWidget = inForm.getFormWidget(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
                    pathWidget.accept(new AbstractFormWidgetVisitor() {
                        @Override
                        public void visit(AbstractLovFormWidget inTarget) {
                            // The path choices are built from the selected entity type under the
                            // LOGICAL_ENTITY_BIZUNITS key, so they follow the entity type as well.
                            LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_BIZUNITS, entityType);
                            inTarget.setLovKey(lovKey);
                        }
                    });

                    // set the predicate fields
                    MetafieldIdList fields = entityType == null ? null : entityType.getPredicateFields();

                    IFormWidget predicateWidget = inForm.getFormWidget(ServicesBizMetafield.NOTICE_FILTER_VAO);
                    // The filter fields are only replaced when the widget is a
                    // PredicateFormWidget and an entity type is selected; otherwise it is left as it is.
                    if (fields != null && predicateWidget instanceof PredicateFormWidget) {
                        ((PredicateFormWidget) predicateWidget).setPredicateFields(fields, true);
                    }


                }
            });
        }

        /**
         * Show the fields that belong to the selected notice action
         *
         * @param inForm the form
         */
        private void createNoticeActionListener(final IMetafieldForm inForm) {

            final IFormWidget actionWidget = inForm.getFormWidget(ServicesField.NOTICE_ACTION);

            actionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    // Each change of action re-runs every show call below, so visibility always
                    // matches the current action.
                    NoticeActionEnum action = (NoticeActionEnum) actionWidget.getValue();

                    // Only the fields for the chosen action stay visible, and a null action hides
                    // all of them because the constant's equals returns false for null. Email
                    // address and biz unit path both follow EMAIL, and both workflow fields follow
                    // WORK_FLOW. Each call also resets the message template state, so that state is
                    // set once more after these calls.
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_EMAIL_ADDRESS, NoticeActionEnum.EMAIL.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, NoticeActionEnum.EMAIL.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_SMS_ADDRESS, NoticeActionEnum.SMS.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_PRINTER_HOST_ADDRESS, NoticeActionEnum.PRINT.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_CODE_EXTENSION, NoticeActionEnum.CODE_EXTENSION.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP, NoticeActionEnum.WORK_FLOW.equals(action));
                    NoticeRequestMetafieldFormViewFactory.this.show(inForm, ServicesField.NOTICE_WORKFLOW_ACTION, NoticeActionEnum.WORK_FLOW.equals(action));
                    inForm.getFormWidget(ServicesField.NOTICE_MSG_TEMPLATE).setEnabled(
                            !(NoticeActionEnum.CODE_EXTENSION.equals(action) || NoticeActionEnum.WORK_FLOW.equals(action)));

                }
            });
        }

        /**
         * Show or hide the field
         * @param inForm the form
         * @param inFieldId the field to show or hide
         * @param inIsShown whether the field is shown
         */
        private void show(IMetafieldForm inForm, MetafieldId inFieldId, boolean inIsShown) {
            IFormWidget widget = inForm.getFormWidget(inFieldId);
            // The message template's enabled state is written on every call, not only for the
            // three fields below, so across a run of show calls the last call alone decides it.
            IFormWidget msgTemplate = inForm.getFormWidget(ServicesField.NOTICE_MSG_TEMPLATE);
            widget.setVisible(inIsShown);

            //While NOTICE_CODE_EXTENSION, NOTICE_WORKFLOW_RESOURCE_GROUP or NOTICE_WORKFLOW_ACTION is shown,
            //the Message Template is disabled
            if ((ServicesField.NOTICE_CODE_EXTENSION.equals(inFieldId)
                    || ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP.equals(inFieldId)
                    || ServicesField.NOTICE_WORKFLOW_ACTION.equals(inFieldId))
                    && inIsShown) {
                msgTemplate.setEnabled(false);
            } else {
                msgTemplate.setEnabled(true);
            }
        }
    }
}
