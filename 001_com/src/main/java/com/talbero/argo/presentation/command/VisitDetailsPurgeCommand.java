/*
 * Deletes the selected point calls from the visit whose key is the parent table's parent master
 * key. It picks one of two facade calls by whether the visit is deviant. For a deviant visit, the
 * calls are removed from its deviant itinerary and the table is refreshed. Otherwise
 * deletePointAndCreateDeviantItinerary runs. The table is then rebound to the visit's
 * CVD_ITINERARY if that key differs from the one shown, or refreshed if it matches. Severe
 * messages stop every table update.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.view.IArgoItineraryTableController;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

public class VisitDetailsPurgeCommand extends AbstractNoUiCommand {

	@Override
	public Object execute(@Nullable final Map<String, Object> inArguments) {

		// There is no empty check here, so an empty array is passed to the facade as is.
		Serializable[] callGkeys = getSourceAsArray();
		final IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		UserContext uc = FrameworkPresentationUtils.getUserContext();

		Serializable visitGkey = getParentTableController().getParentMasterPrimaryKey();
		BizResponse response = new BizResponse();
		// The check writes into the same response as the delete that follows, so its messages are
		// shown together with the delete's result.
		Boolean isDeviant = argoBizFacade.isCarrierVisitDeviant(uc, response.getMessageCollector(), visitGkey);
		// A null result counts as not deviant and takes the create path below.
		if (isDeviant != null && isDeviant) {
			argoBizFacade.deletePointInDeviantItinerary(uc, response, visitGkey, callGkeys);
			if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
				getParentTableController().refresh();
			}
			// Returning here keeps the deviant case from reaching the create path.
			return null;
		}

		argoBizFacade.deletePointAndCreateDeviantItinerary(uc, response, visitGkey, callGkeys);
		if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
			// The itinerary is read again from VisitDetails after the delete, because the facade
			// call returns nothing.
			Serializable itinGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("VisitDetails", getParentTableController().getParentMasterPrimaryKey(), ArgoField.CVD_ITINERARY);
			// Null-safe comparison. For example, with 7 shown and the visit now pointing to 12,
			// the table switches to 12; if it still points to 7, the table only refreshes.
			if (!ObjectUtils.equals(itinGkey, getParentTableController().getMasterPrimaryKey())) {
				getParentTableController().setMasterPrimaryKeyFieldId(ArgoRefField.CALL_ITINERARY);
				getParentTableController().setMasterPrimaryKey(itinGkey);
			} else {
				getParentTableController().refresh();
			}
		}

		return null;
	}

	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
	}

	/**
	 * Called several times in execute, and each call resolves the attribute again. A missing
	 * attribute or a controller of another type throws.
	 */
	private IArgoItineraryTableController getParentTableController() {
		return (IArgoItineraryTableController) getParentTable().getTableController();
	}
}
