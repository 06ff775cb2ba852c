package com.talbero.argo.presentation.controller;

import com.talbero.argo.CarrierField;
import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeModelListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import org.apache.log4j.Logger;

/**
 * Keeps the itinerary widget in step with the chosen service, and enables Execute once the
 * itinerary tree is edited.
 */
public class CarrierServicesFormController extends FormController {

	private ICarinaTreeModelListener _itineraryTreeModelListener;

	// --------------------------------------------------------------------------
	/**
	 * Adds listeners for the Service Id and the itinerary tree.
	 */
	@Override
	protected void configure() {
		super.configure();
		createServiceListener();
		createItineraryTreeListener();
	}

	// --------------------------------------------------------------------------
	/**
	 * Returns the itinerary widget as a route widget
	 */
	private IRouteWidget getRouteWidget() {
		// The result may be null, so callers check it before use.
		ICarinaWidget itinWidget = getFormWidget(CarrierField.SRVC_ITIN_VAO);
		return IRouteWidget.castRoutingWidget(itinWidget);
	}

	// --------------------------------------------------------------------------
	/**
	 * Adds a listener to the Service widget.  Whenever the service is change, the itinerary must be updated.
	 */
	private void createServiceListener() {
		ICarinaWidget serviceWidget = getFormWidget(CarrierField.SRVC_ID);
		// If the form has no Service Id field, no listener is added and the itinerary is never
		// replaced from a service.
		if (serviceWidget != null) {
			serviceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {

					//Replace currently selected service.
					replaceItinerayFromService();

				}
			});
		}
	}

	/**
	 * Replace the Itinerary Widgets display with he Itin selected in Srvc_Id
	 */
	private void replaceItinerayFromService() {
		// Any failure in the lookup or assignment is logged and the form carries on with its
		// current itinerary.
		try {
			IRouteWidget routeWidget = getRouteWidget();
			ICarinaWidget serviceWidget = getFormWidget(CarrierField.SRVC_ID);

			if (routeWidget != null && serviceWidget != null) {
				// The Service Id value is used as the CarrierService primary key, and the
				// itinerary is read from that entity.
				Long srvcPrimaryKey = (Long) serviceWidget.getValue();
				Object itinVao = FrameworkPresentationUtils.getEntityFieldValue("CarrierService", srvcPrimaryKey, CarrierField.SRVC_ITIN_VAO);
				routeWidget.setValue(itinVao);
			}
		} catch (Exception inEx) {
			LOGGER.error("replaceItinerayFromService failed with: " + inEx);
		}
	}

	// --------------------------------------------------------------------------
	/**
	 * Function called when the itinerary tree has been modified.
	 * If the tree has been modified we need to enable the execute button.
	 */
	private void treeHasBeenModified() {
		// This only ever enables the button; nothing in this controller disables it again.
		getButton(FrameworkUserActions.EXECUTE).setEnabled(true);
	}

	// --------------------------------------------------------------------------
	/**
	 * Create the itinerary listener for the tree
	 */
	private void createItineraryTreeListener() {
		IRouteWidget routeWidget = getRouteWidget();
		if (routeWidget != null) {
			// Every kind of tree change (edit, insert, removal or restructure) counts as a
			// modification.
			_itineraryTreeModelListener = new AbstractCarinaTreeModelListener() {
				@Override
				public void safeTreeNodesChanged(CarinaUIEvent inEvent) {
					treeHasBeenModified();
				}

				@Override
				public void safeTreeNodesInserted(CarinaUIEvent inEvent) {
					treeHasBeenModified();
				}

				@Override
				public void safeTreeNodesRemoved(CarinaUIEvent inEvent) {
					treeHasBeenModified();
				}

				@Override
				public void safeTreeStructureChanged(CarinaUIEvent inEvent) {
					treeHasBeenModified();
				}
			};
			// Without a route widget no tree listener exists, so tree edits never enable Execute.
			routeWidget.addTreeModelListener(_itineraryTreeModelListener);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(CarrierServicesFormController.class);
}
