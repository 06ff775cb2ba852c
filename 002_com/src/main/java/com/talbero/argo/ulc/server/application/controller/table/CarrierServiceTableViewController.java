/*
 * Drives the carrier service reference table and its create and update forms. Both forms use a
 * factory that lays them out with the carrier service layout and registers a widget factory
 * turning the service itinerary field into a RouteWidget. The create form also listens to its
 * Service ID widget. Each change runs a query for the carrier service with that ID, reads its
 * itinerary value object and writes it into the itinerary widget, so the route shown follows the
 * ID entered. Update forms get no such listener.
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

   @Override
   protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // The update command keeps the default command behaviour apart from the view factory; no
      // Service ID listener is attached here.
      ShowUpdateFormCommand command = new ShowUpdateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new CarrierServiceMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   @Override
   protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
      ShowCreateFormCommand command = new ShowCreateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new CarrierServiceMetafieldFormViewFactory(inForm, inFormAction);
         }

         // super.configureView runs first, so the base setup of the view is done before the
         // listener is added.
         @Override
         protected void configureView(IMetafieldFormView inFormView) {
            super.configureView(inFormView);
            //create a listener to the Service ID widget for a new carrier service created.
            //whenever Service ID value changes, loads service CarrierItineraryVao and sets it
            //to the Route widget
            createServiceIdListener(inFormView);
         }
      };
      return command;
   }

   /**
    * Create a listener to the Service ID widget. If its value changes, loads the itinerary of the carrier service
    * with this id and sets it to the route widget.
    *
    * @param inFormView - form view
    */
   private void createServiceIdListener(IMetafieldFormView inFormView) {
      final IMetafieldForm form = inFormView.getForm();
      // If the form has no Service ID widget, no listener is registered and the route widget is
      // never updated from it.
      final IFormWidget serviceIdWidget = form.getFormWidget(CarrierField.SRVC_ID);
	  if(serviceIdWidget != null) {
	      serviceIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
		         @Override
		         protected void safeValueChanged(CarinaFormValueEvent inEvent) {
		        	 // The widget value is cast to String, so the widget is expected to hold a
		        	 // String or null. The form is captured so the lookup can reach the itinerary
		        	 // widget later.
		        	 loadCarrierServiceById(form, (String) serviceIdWidget.getValue());
		         }
		  });
	  }
   }

   /**
    * Loads the itinerary ValueObject of the carrier service with the ID supplied from the Service ID widget
    * and sets it to the itinerary widget of the form.
    * @param inForm - form holding the itinerary widget
    * @param inServiceId - Service ID from the Service ID widget
    */
   private void loadCarrierServiceById(IMetafieldForm inForm, String inServiceId) {
      // A null ID skips the query entirely, leaving whatever route the itinerary widget already
      // shows.
      if(inServiceId != null) {

         UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
         String entityClass = "CarrierService";
         MetafieldId srvcItinVaoMetaField = CarrierField.SRVC_ITIN_VAO;
         // Asks only for the itinerary field of CarrierService rows whose service ID equals the
         // given value.
         DomainQuery dq = QueryUtils.createDomainQuery(entityClass).
                 addDqField(srvcItinVaoMetaField).
                 addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_ID, inServiceId));
         dq.setScopingEnabled(false);

         // The CRUD delegate is fetched by bean name from the current request context and runs the
         // query in that context.
         CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
         BizResponse bizResponse = crudDelegate.processQuery(context, dq);
         ValueObject srvcItinVao = null;
         QueryResult qr = bizResponse.getQueryResult();
         // Only the first row is read. If the query returns no result or zero rows, srvcItinVao
         // stays null; for example, an ID matching no service sets the route widget to null,
         // clearing it.
         if (qr != null && qr.getTotalResultCount() > 0) {
            srvcItinVao = (ValueObject) qr.getValue(0,  srvcItinVaoMetaField);
         }

         //sets the service itinerary to its widget
         setValueForWidget(inForm.getFormWidget(srvcItinVaoMetaField), srvcItinVao);
      }
   }

   /**
    * Sets the value to the widget if the widget is not null
    */
   private void setValueForWidget(IFormWidget inFormWidget, Object inValue) {
     // A missing widget is skipped silently, so a form without the itinerary field ignores the
     // loaded value.
     if(inFormWidget != null) {
         inFormWidget.setValue(inValue);
      }
   }

   private static class CarrierServiceMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        CarrierServiceMetafieldFormViewFactory(Form inForm, FormAction inFormAction){
            super(inForm, inFormAction);
        }

       /**
        * The widget factory is added to the view's form after super.createView returns.
        */
       protected IMetafieldFormView createView() {
          IMetafieldFormView view = super.createView();
          view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
              @Override
              public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
                  MetafieldId metafieldId = inFieldUsage.getMetafieldId();
                  // Only the itinerary field gets a RouteWidget; every other field gets null from
                  // this factory.
                  if (CarrierField.SRVC_ITIN_VAO.equals(metafieldId)) {
                      return new RouteWidget(inFieldUsage);
                  }
                  return null;
              }
          });
          return view;
       }

       /**
        * Both the create and update forms are laid out with CarrierServiceLayoutStrategy.
        */
       protected ILayoutStrategy createLayout() {
          return new CarrierServiceLayoutStrategy();
       }
   }
}
