/*
 * Drives the service type table and its create and update forms. It registers recover-obsolete
 * (only when the entity is obsoletable), create-missing-event-type and copy-tariffs-and-rules
 * actions, and both form commands use one form view factory. That factory sets a custom layout
 * and, after the base view configuration, attaches a listener to the applies-to field. On each
 * value change the listener stores the chosen entity type and re-keys the predicate metafield LOV
 * so it lists fields of that entity type, so the two fields must both be on the form for the list
 * to follow the choice.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.ServiceTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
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

public class ServiceTypeTableViewController extends ArgoDefaultVariformTableViewController {


    public ServiceTypeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DOUBLE_CLICK);

        // This context menu and drop-down pane list is the one used for every action registered
        // below.
        tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // Recover-obsolete is offered only when the base class reports the entity as obsoletable;
        // the two billing actions are always added.
        if (supportsObsoletable()) {
            addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
        }
        
        addRegisteredActionElement(BillingUserActions.BIL_CREATE_MISSING_EVENT_TYPE, tableLocations);
        addRegisteredActionElement(BillingUserActions.BIL_COPY_TARIFFS_AND_RULES_TO, tableLocations);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // Create and update forms differ only in the command class; both build their view through
        // ServiceTypeFormViewFactory.
        return new ShowCreateFormCommand(inFormId){
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ServiceTypeFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId){
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ServiceTypeFormViewFactory(inForm, inFormAction);
            }
        };
    }

    private class ServiceTypeFormViewFactory extends DefaultMetafieldFormViewFactory {

        /**
         * Holds the last applies-to value seen by the listener; it stays null until the first
         * change event and belongs to one factory instance.
         */
        private ExtractEntityEnum _currentEntityType;

        ServiceTypeFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new ServiceTypeLayoutStrategy();
        }

        @Override
        protected void configureView(final IMetafieldFormView inView) {
            // The listener is attached only after the base configuration has run on the view.
            super.configureView(inView);

            IMetafieldForm form = inView.getForm();
            createAppliesToListener(form);
        }

        private void createAppliesToListener(final IMetafieldForm inForm) {
            // The applies-to widget is used without a null check, so the form is expected to
            // contain that field.
            final IFormWidget appliesToWidget = inForm.getFormWidget(BillingField.SRVCTYPE_APPLIES_TO);
            appliesToWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    // A cleared applies-to field yields null here, which the visitor below treats
                    // as no entity type.
                    _currentEntityType = (ExtractEntityEnum) appliesToWidget.getValue();
                    IFormWidget predicateFieldWidget = inForm.getFormWidget(BillingField.SRVCTYPE_PREDICATE_METAFIELD);
                    // If the predicate field is not on the form, the change is recorded but
                    // nothing else happens.
                    if (predicateFieldWidget != null) {
                        predicateFieldWidget.accept(new AbstractFormWidgetVisitor() {
                            @Override
                            public void visit(AbstractLovFormWidget inTarget) {
                                // When the entity type is null the previous LOV key is kept rather
                                // than cleared.
                                if (_currentEntityType != null) {
                                    // For a chosen entity type the key combines the extract-field
                                    // list id, that type and the string "NUMERIC". Nothing here
                                    // sets the key when the form first opens; it changes only
                                    // through value-change events.
                                    LovKey lovKey = new PredicateFieldLovKey(BillingLovFactory.EXTRACT_FIELD, _currentEntityType, "NUMERIC");
                                    inTarget.setLovKey(lovKey);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
