/*
 * Builds and runs the business request that creates a credit item, and gives subclasses the user
 * context and request context of the current request.
 */
package com.talbero.billing.presentation;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class BillingDelegate extends CrudDelegate {

	/**
	 * Creates the credit item
	 *
	 * @param inUserContext
	 * @param inChanges
	 * @param inCreditGkey
	 * @return
	 */
	@SuppressWarnings({"unused"})
	public static BizResponse createCreditItem(UserContext inUserContext, FieldChanges inChanges, Long inCreditGkey) {

		BizRequest request = new BizRequest(inUserContext);
		CrudOperation crud = new CrudOperation();
		crud.setFieldChanges(inChanges);
		request.addCrudOperation(crud);
		// The credit's gkey does not go into the field changes. It travels as a separate request
		// parameter, keyed by the field id of the credit-item-to-credit field.
		request.setParameter(BillingField.CRDITM_CREDIT.getFieldId(), inCreditGkey);
		// The response comes from the inherited executeBizRequest, which runs the request under
		// the "bilCreateCreditItem" name.
		return executeBizRequest(request, "bilCreateCreditItem");
	}

	protected static UserContext getUserContext() {
		// The user context is read from whatever request context the factory reports as current.
		// It therefore depends on being called while such a context exists.
		UlcRequestContext requestContext = getRequestContext();
		return requestContext.getUserContext();
	}

	protected static UlcRequestContext getRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}
}
