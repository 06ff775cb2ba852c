/*
 * Calls the business facade's replaceItinPoints for the first selected itinerary point, with the
 * flag true. When the message collector holds nothing shown at SEVERE level, it publishes a
 * PointCall UPDATE event for the selection. Apart from that flag, the code matches
 * CarrierVisitMoveDownCommand. getCvdGkey reaches the parent master key through the table manager
 * stored in the "sourceTableSharedUiManager" attribute.
 */
package com.talbero.argo.presentation.command;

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

import org.jetbrains.annotations.Nullable;

public class CarrierVisitMoveUpCommand extends AbstractNoUiCommand {

	@Override
	public Object execute(@Nullable final Map<String, Object> inArguments) {
		final IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		// Only the first element of the selection is sent; an empty selection throws before the
		// facade is called.
		Serializable pointGkey = getSource().get(0);
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		argoBizFacade.replaceItinPoints(FrameworkPresentationUtils.getUserContext()  , mc , pointGkey , true);
		// When messages are shown, the command ends without an event, leaving views as they were.
		if (!FrameworkPresentationUtils.displayMessagesIfNeeded(mc, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
			// All selected keys go into the event, even though only the first was moved.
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
	 * Throws if the attribute is absent or holds another type, since both casts and calls are
	 * unchecked.
	 */
	public Serializable getCvdGkey() {
		return getParentTableController().getParentMasterPrimaryKey();
	}

}
