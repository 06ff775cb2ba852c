/*
 * Form for adding route points: it watches a port selector and a destination selector, and hands
 * each choice to a route widget stored as the form's "parent" attribute. configure wires both
 * listeners after the base setup, and a selector missing from the form simply gets no listener.
 * After a choice is passed on, its selector is cleared so the next pick starts empty.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import org.jetbrains.annotations.NotNull;

public class AddPointFormController extends FormController {
	/**
	 * adapt UI
	 */
	@Override
	protected void configure() {
		super.configure();
		addPortSelectionListener();
		addDestinationSelectionListener();
	}



	private void addPortSelectionListener() {
		final ICarinaLovWidget callPortSelector = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.PORT_SELECTOR);
		if (callPortSelector != null) {
			callPortSelector.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Both the shown text and the selected value must be present; if clearing the
                    // selector below fires this listener again, the null value stops a second add.
                    String port = callPortSelector.getUiValue();
                    if (port != null && callPortSelector.getValue() != null) {
                        addPort(port);
                        callPortSelector.setValue(null);
                    }
				}
			});
		}
	}


	private void addDestinationSelectionListener() {
		final ICarinaLovWidget destPortSelector = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.DEST_SELECTOR);
		if (destPortSelector != null) {
			destPortSelector.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    String dest = destPortSelector.getUiValue();
                    if (dest != null && destPortSelector.getValue() != null) {
                        addDest(dest);
                        destPortSelector.setValue(null);
                    }
				}
			});
		}
	}


	private void addPort(@NotNull String inPort) {
        // With no parent attribute nothing is added, yet the calling listener still clears the
        // selector.
        final IRouteWidget routeWidget = (IRouteWidget) getAttribute("parent");
        if (routeWidget != null) {
            routeWidget.addPort(inPort);
        }
	}
    
    private void addDest(@NotNull String inPort) {
        final IRouteWidget routeWidget = (IRouteWidget) getAttribute("parent");
        if (routeWidget != null) {
            routeWidget.addDest(inPort);
        }
    }
}
