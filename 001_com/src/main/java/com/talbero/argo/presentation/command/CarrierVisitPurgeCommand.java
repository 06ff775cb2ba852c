/*
 * Deletes the selected point calls from a pro forma itinerary through the business facade. On
 * success it refreshes the source table's controller. The itinerary key comes from the first
 * selected call's CALL_ITINERARY_GKEY field, and every selected call is sent with that one key.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.portal.IArgoBizFacade;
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

import org.jetbrains.annotations.Nullable;

public class CarrierVisitPurgeCommand extends AbstractNoUiCommand {

	@Override
	public Object execute(@Nullable final Map<String, Object> inArguments) {
		Serializable[] callGkeys = getSourceAsArray();

		// An empty selection returns before any field lookup or facade call.
		if (callGkeys.length == 0)
		{
			return null;
		}

		// Read from the first call only; the rest are assumed to share it.
		Serializable itinGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("PointCall", callGkeys[0], ArgoCompoundField.CALL_ITINERARY_GKEY);
		final IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		UserContext uc = FrameworkPresentationUtils.getUserContext();
		BizResponse response = new BizResponse();
		argoBizFacade.deletePointInProformaItinerary(uc, response, itinGkey, callGkeys);
		// If severe messages are shown, the table is not refreshed.
		if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
			getParentTable().getTableController().refresh();
		}
		return null;
	}

	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
	}

}
