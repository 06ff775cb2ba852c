/*
 * When the service selection changes, loads the chosen service's itinerary value into the
 * itinerary route widget. When that widget's tree changes in any way, enables the execute button.
 * configure adds both listeners after the base configuration. Each helper looks up its widget by
 * field, so a form without the service or itinerary widget simply goes without that behavior.
 */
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
 * Controller for CarrierService data entry forms. Replaces the itinerary when the service changes
 * and enables the execute button when the itinerary tree is modified.
 */
public class CarrierServicesFormController extends FormController {

    /**
     * Both helpers look up widgets after the base configuration has run.
     */
    protected void configure() {
        super.configure();
        createServiceListener();
        createItineraryTreeListener();
    }

    /**
     * Looks up the itinerary field's widget and casts it to a route widget; both callers treat a
     * null result as "no route widget" and do nothing.
     */
    private IRouteWidget getRouteWidget() {
        ICarinaWidget itinWidget = getFormWidget(CarrierField.SRVC_ITIN_VAO);
        return IRouteWidget.castRoutingWidget(itinWidget);
    }

    private void createServiceListener() {
        ICarinaWidget serviceWidget = getFormWidget(CarrierField.SRVC_ID);
        if (serviceWidget != null) {
            // Every value change on the service field replaces the itinerary, so edits the user
            // made in the route widget are overwritten.
            serviceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    replaceItinerayFromService();
                }
            });
        }
    }

    /**
     * Reads the selected service's primary key, fetches that CarrierService entity's itinerary
     * field and sets it on the route widget. Any exception is logged rather than passed up, so the
     * form stays usable and the route widget keeps whatever value it had before the failing step.
     */
    private void replaceItinerayFromService() {
        try {
            IRouteWidget routeWidget = getRouteWidget();
            ICarinaWidget serviceWidget = getFormWidget(CarrierField.SRVC_ID);
            if (routeWidget != null && serviceWidget != null) {
                // The service widget's value must be a Long; any other type throws
                // ClassCastException, which the catch below logs.
                Long srvcPrimaryKey = (Long)serviceWidget.getValue();
                Object itinVao =
                        FrameworkPresentationUtils.getEntityFieldValue("CarrierService", srvcPrimaryKey, CarrierField.SRVC_ITIN_VAO);
                routeWidget.setValue(itinVao);
            }
        } catch (Exception inEx) {
            LOGGER.error("replaceItinerayFromService failed with: " + inEx);
        }
    }

    /**
     * Shared by all four tree callbacks. It only enables the button; nothing in this class
     * disables it again.
     */
    private void treeHasBeenModified() {
        getButton(FrameworkUserActions.EXECUTE).setEnabled(true);
    }

    /**
     * We need to make sure that if the itinerary tree is modified, the execute button gets enabled.
     */
    private void createItineraryTreeListener() {
        IRouteWidget routeWidget = getRouteWidget();
        if (routeWidget != null) {
            // All four tree model callbacks do the same thing, so a node change, insert, removal
            // or structure change each counts as a modification.
            _itineraryTreeModelListener = new AbstractCarinaTreeModelListener() {
                public void safeTreeNodesChanged(CarinaUIEvent inEvent) {
                    treeHasBeenModified();
                }

                public void safeTreeNodesInserted(CarinaUIEvent inEvent) {
                    treeHasBeenModified();
                }

                public void safeTreeNodesRemoved(CarinaUIEvent inEvent) {
                    treeHasBeenModified();
                }

                public void safeTreeStructureChanged(CarinaUIEvent inEvent) {
                    treeHasBeenModified();
                }
            };
            routeWidget.addTreeModelListener(_itineraryTreeModelListener);
        }
    }

    /**
     * Holds the listener registered on the route widget; it stays null when the form has no route
     * widget.
     */
    private ICarinaTreeModelListener _itineraryTreeModelListener;

    private static final Logger LOGGER = Logger.getLogger(CarrierServicesFormController.class);
}
