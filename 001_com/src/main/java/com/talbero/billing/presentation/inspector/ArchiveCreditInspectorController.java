/*
 * Chooses which credit-item table an archived-credit inspector shows, from the open-credit flag of
 * the first record in the "source" attribute. The open-credit table is added only for open credits
 * and the other table only for the rest. Any other form falls back to the parent's decision.
 */
package com.talbero.billing.presentation.inspector;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.inspector.DefaultCarinaInspectorController;

import java.io.Serializable;
import java.util.List;

public class ArchiveCreditInspectorController extends DefaultCarinaInspectorController {
	@Override
	public boolean shouldInspectionBeAdded(String inVariformId) {
		List<Serializable> gkeys = (List<Serializable>)getAttribute("source");
		if("BIL_TABLE_ARCHIVE_OPEN_CREDIT_ITEMS".equals(inVariformId)){
			return isOpenCredit();
		}
		else if("BIL_TABLE_ARCHIVE_CREDIT_ITEMS".equals(inVariformId)){
			return !isOpenCredit();
		}
		return super.shouldInspectionBeAdded(inVariformId);
	}

	/**
	 * Only the first key's flag is read. A null or empty "source" list counts as not open, so the
	 * non-open table is shown.
	 */
	private boolean isOpenCredit(){
		List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
		return gkeys != null && !gkeys.isEmpty() ? ((Boolean)FrameworkPresentationUtils.getEntityFieldValue("ArchiveCredit", gkeys.get(0), BillingArchiveField.AR_CREDIT_IS_OPEN_CREDIT)).booleanValue() : false;
	}
}
