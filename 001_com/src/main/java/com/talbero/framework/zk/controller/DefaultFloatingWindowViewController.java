/*
 * Tracks tab drag-and-drop in a floating window. onDroppedOverTab copies the dragged and
 * dropped-over tab ids from the forwarded event's data map onto the target and its nested Tabs.
 * onTabRearrange then sends onDrop to that Tabs, which can read those attributes.
 */
package com.talbero.framework.zk.controller;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Tabs;

public class DefaultFloatingWindowViewController extends GenericForwardComposer
{
	private static final String TAB_VIEW_WINDOW = "tabView";

	//Handles the ForwardEvent and stores the dragged and dropped-over tab ids on the target and its Tabs.
	public void onDroppedOverTab(@NotNull final ForwardEvent inForwardEvent) {
		if (inForwardEvent.getTarget() != null) {
			Component component = inForwardEvent.getTarget();
			Object data = inForwardEvent.getOrigin().getData();
			if(data == null){
				return;
			}
			// Map keys read here are droppedOverTabId and draggedTabId.
			Map<String, String> dragDetails = (LinkedHashMap) data;
			String tabUuId = dragDetails.get("droppedOverTabId");
			// Only the tabView window passes the ids down to its "#tabs" child; every non-null
			// target still gets droppedOverTabId.
			if (TAB_VIEW_WINDOW.equals(component.getId())) {
				Tabs tabs = (Tabs)component.query("#tabs");
				if (tabs != null) {
					tabs.setAttribute("droppedOverTabId",tabUuId);
					String draggedTabId = dragDetails.get("draggedTabId");
					tabs.setAttribute("draggedTabId", draggedTabId);
				}
			}
			component.setAttribute("droppedOverTabId",tabUuId);
		}
	}

	//Handles the ForwardEvent and forwards the event to the Tabs with onDrop event.
	public void onTabRearrange(@NotNull final ForwardEvent inForwardEvent) {
		Component component = inForwardEvent.getTarget();
		if (TAB_VIEW_WINDOW.equals(component.getId())) {
			Tabs tabs = (Tabs)component.query("#tabs");
			if (tabs != null) {
				// onDrop is sent with null data, and propagation stops only when the Tabs child is
				// found.
				Events.sendEvent(Events.ON_DROP, tabs, null);
				inForwardEvent.stopPropagation();
			}
		}
	}
}
