/*
 * Moves the first selected point of the source table's visit by passing that visit's key and the
 * flag true to replaceItinPoints. The facade returns an itinerary key. When it differs from the
 * key the table now shows, the table is pointed at the returned itinerary. When it matches, the
 * table refreshes and a PointCall UPDATE event goes out for the selection. Apart from the flag,
 * the code matches VisitDetailsMoveDownCommand.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.view.IArgoItineraryTableController;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

public class VisitDetailsMoveUpCommand extends AbstractNoUiCommand {

	@Override
	public Object execute(@Nullable final Map<String, Object> inArguments) {
		final IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		// An empty selection throws here, before any facade call.
		Serializable pointGkey = getSource().get(0);
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Serializable vvdGkey = getParentTable().getSourcePrimaryKey();
		Serializable itinGkeyCreated = argoBizFacade.replaceItinPoints(FrameworkPresentationUtils.getUserContext(), mc, vvdGkey, pointGkey, true);
		// When severe messages are shown, the table keeps its current itinerary and nothing is
		// published.
		if (FrameworkPresentationUtils.displayMessagesIfNeeded(mc, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
			return null;
		}
		IArgoItineraryTableController tableView = (IArgoItineraryTableController) getParentTable().getTableController();
		// Null-safe comparison: a returned 12 while 7 is shown switches the table to 12, and a
		// returned 7 refreshes it.
		if (!ObjectUtils.equals(itinGkeyCreated, getParentTableController().getMasterPrimaryKey())) {
			// The reference field is set first, then the key that is read through it.
			tableView.setMasterPrimaryKeyFieldId(ArgoRefField.CALL_ITINERARY);
			tableView.setMasterPrimaryKey(itinGkeyCreated);
		} else {
			tableView.refresh();
			// Listeners are told of the update only when the itinerary stayed the same.
			CarinaEntityUIEvent updateEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "PointCall", getSourceAsArray());
			FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(updateEvent);
		}
		return null;
	}


	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
	}

	private IArgoItineraryTableController getParentTableController() {
		return (IArgoItineraryTableController) getParentTable().getTableController();
	}

	/**
	 * Depends on the "sourceTableSharedUiManager" attribute holding a table manager with an
	 * itinerary controller; otherwise it throws.
	 */
	public Serializable getCvdGkey() {
		return getParentTableController().getParentMasterPrimaryKey();
	}

}
