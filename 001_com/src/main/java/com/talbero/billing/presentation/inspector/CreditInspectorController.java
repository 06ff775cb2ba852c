/*
 * Guards and shapes the credit inspector. Before any component is built, the credit's facility is
 * checked against the user's scope, and a BizFailure stops the display when they differ. The
 * credit key is the first entry of the "source" attribute and is cached on first use. The credit's
 * open-credit flag picks one of two item tables.
 */
package com.talbero.billing.presentation.inspector;

import com.talbero.argo.presentation.ui.inspector.DefaultArgoInspectorController;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Inspector controller for credits; refuses to show a credit of another facility than the user's.
 */

public class CreditInspectorController extends DefaultArgoInspectorController {

	/**
	 * Cached key of the first source record. Once it is set it is never read again from "source",
	 * so a later change to that attribute is not seen.
	 */
	private Serializable _creditGkey;

	@Override
	public Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments) {
		// The scope check runs before the parent builds the component, so a refused credit never
		// reaches the screen.
		validateCreditScope(getCreditGkey());
		return super.createComponent(inVariformId, inArguments);
	}

	@Override
	public boolean shouldInspectionBeAdded(String inVariformId) {

		Boolean isOpenCredit = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("Credit", getCreditGkey(), BillingField.CREDIT_IS_OPEN_CREDIT);

		if ("TABLE_OPEN_CREDIT_ITEM_IN_CREDIT_INSPECTOR".equals(inVariformId)) {
			// A null flag, from a missing key or an unset field, hides the open-credit table.
			return isOpenCredit != null && isOpenCredit;

		} else if ("BIL105".equals(inVariformId)) {
			// A null or false flag shows this table instead, so exactly one of the two tables is
			// added for any credit.
			return isOpenCredit == null || Boolean.FALSE.equals(isOpenCredit);

		} else
			return super.shouldInspectionBeAdded(inVariformId);
	}

	@Nullable
	public Serializable getCreditGkey() {
		if (_creditGkey != null)
			return _creditGkey;

		List<Serializable> gkeys = (ArrayList<Serializable>) getAttribute("source");
		_creditGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
		return _creditGkey;
	}

	/**
	 * The check is skipped entirely when there is no credit key or no user context.
	 */
	private void validateCreditScope(@Nullable Serializable inCreditGkey) {
		if (inCreditGkey != null) {
			UserContext context = FrameworkPresentationUtils.getUserContext();
			if (context != null) {
				ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
				int depth = scopeCoordinates.getDepth();
				depth++;
				// The facility check applies only when the scope depth plus one exceeds
				// SCOPE_LEVEL_2. At shallower depths a credit of any facility is shown.
				if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
					if (!isUserLogginAndCreditFacilitySame(scopeCoordinates, inCreditGkey)) {
						// The credit's own facility id is passed as the message parameter.
						throw BizFailure.create(BillingPropertyKeys.CREDIT_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED, null, getCreditFcyId(inCreditGkey));
					}
				}
			}
		}
	}

	/**
	 * Returns false when the user's level-3 coordinate is null and true when the credit has no
	 * facility. Otherwise it compares the two: coordinate 7 with credit facility 7 gives true,
	 * while 7 with 9 gives false and raises the failure.
	 */
	private boolean isUserLogginAndCreditFacilitySame(ScopeCoordinates inScopeCoordinates, Serializable inCreditGkey) {
		Serializable scopeLevelCoord = inScopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3.intValue());
		Serializable creditFacilityGkey = getCreditFacilityGkey(inCreditGkey);

		return scopeLevelCoord != null  ? (creditFacilityGkey != null ? scopeLevelCoord.equals(creditFacilityGkey) : true) : false;
	}

	@Nullable
	private Serializable getCreditFacilityGkey(Serializable inCreditGkey) {
		// The cast expects the field to hold a Long or null.
		Long fcyGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("Credit", inCreditGkey, BillingField.CREDIT_FACILITY);
		return fcyGkey;
	}

	@Nullable
	private String getCreditFcyId(Serializable inCreditGkey) {
		String fcyId = (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", inCreditGkey, BillingCompoundField.CREDIT_FACILITY_ID);
		return fcyId;
	}
}
