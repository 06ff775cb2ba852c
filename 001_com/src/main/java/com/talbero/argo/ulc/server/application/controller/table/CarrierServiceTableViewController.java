/*
 * Reference table controller for carrier services. Both create and update forms render the
 * SRVC_ITIN_VAO field with a RouteWidget and use CarrierServiceLayoutStrategy. On the create form
 * only, a value listener on the SRVC_ID widget fires on each change. It queries for the entity
 * with that service id and writes the first match's itinerary value object into the itinerary
 * widget, or null when nothing matches. The listener is attached in configureView after the
 * superclass has configured the view. The query runs through the crudBizDelegate bean taken from
 * the current ULC request context.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.ulc.server.application.view.component.RouteWidget;
import com.talbero.argo.ulc.server.application.view.form.CarrierServiceLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;

public class CarrierServiceTableViewController extends ReferenceVariformTableViewController {

	public CarrierServiceTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * The update form gets the RouteWidget and layout but no service id listener, so editing the
	 * id there does not reload the itinerary.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new CarrierServiceMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId){
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new CarrierServiceMetafieldFormViewFactory(inForm, inFormAction);
            }
            // super.configureView runs first, so the form and its widgets already exist when the
            // listener is attached.
            protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                createServiceIdListener(inFormView);
            }
        };
	}

    /**
     * Does nothing if the form has no SRVC_ID widget. In that case no lookup ever runs for this
     * form.
     */
    private void createServiceIdListener(IMetafieldFormView inFormView) {
        final IMetafieldForm form = inFormView.getForm();
        IFormWidget serviceIdWidget = form.getFormWidget(CarrierField.SRVC_ID);
        if(serviceIdWidget!=null){
            serviceIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Reads the widget's current value instead of the event's, casting it to
                    // String. The form reference is captured as final for use inside the listener.
                    loadCarrierServiceById(form,(String)serviceIdWidget.getValue());
                }
            });
        }
    }

    private void loadCarrierServiceById(IMetafieldForm inForm, String inServiceId){
        // A null id skips the query and leaves the itinerary widget as it was, so a previously
        // loaded itinerary stays on screen.
        if(inServiceId!=null){
            // The context is read on each call from the current ULC request. It supplies both the
            // delegate bean and the query context.
            UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
            String entityClass = "CarrierService";
            MetafieldId srvcItinVaoMetaField = CarrierField.SRVC_ITIN_VAO;
            // Asks only for the itinerary field, filtered by SRVC_ID equal to the typed id.
            DomainQuery dq = QueryUtils.createDomainQuery(entityClass)
                    .addDqField(srvcItinVaoMetaField)
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_ID, inServiceId));
            // Scoping is switched off on this query before processQuery runs it, so the flag
            // affects this lookup.
            dq.setScopingEnabled(false);
            CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
            BizResponse bizResponse = crudDelegate.processQuery(context, dq);
            ValueObject srvcItinVao = null;
            QueryResult qr = bizResponse.getQueryResult();
            // A null result and a result with zero rows both leave srvcItinVao null. If several
            // rows match, only row 0 is used. For example, with two matches the second row's
            // itinerary is ignored.
            if (qr != null && qr.getTotalResultCount() > 0) {
                srvcItinVao = (ValueObject) qr.getValue(0, srvcItinVaoMetaField);
            }
            // Runs even when nothing matched, so the itinerary widget is set to null.
            // setValueForWidget tolerates a form without that widget.
            setValueForWidget(inForm.getFormWidget(srvcItinVaoMetaField), srvcItinVao);
        }
    }

    /**
     * A null widget is skipped silently; otherwise the value is set as given, including null.
     */
    private void setValueForWidget(IFormWidget inFormWidget, Object inValue) {
        if(inFormWidget != null) {
            inFormWidget.setValue(inValue);
        }
    }

    /**
     * Static nested factory shared by both commands. It adds one custom widget factory and the
     * carrier service layout.
     */
    private static class CarrierServiceMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        CarrierServiceMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        /**
         * Builds the default view first, then registers an extra widget factory on its form.
         */
        protected IMetafieldFormView createView() {
            IMetafieldFormView view = super.createView();
            view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
                public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
                    MetafieldId metafieldId = inFieldUsage.getMetafieldId();
                    // Only the SRVC_ITIN_VAO field usage gets a RouteWidget. That is the widget
                    // the service id listener later fills.
                    if (CarrierField.SRVC_ITIN_VAO.equals(metafieldId)) {
                        return new RouteWidget(inFieldUsage);
                    }
                    // Any other field usage gets null from this factory.
                    return null;
                }
            });
            return view;
        }

        protected ILayoutStrategy createLayout() {
            return new CarrierServiceLayoutStrategy();
        }
    }
}
