/*
 * Submits a payment item form as one CRUD operation that carries the form's field changes and no
 * target keys. It goes to the "bilValidateAndSubmitPaymentItem" business action, and the response
 * is returned as received.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Submit Form Command for PaymentItem
 */
public class PaymentItemSubmitFormCommand
	extends SubmitFormCommand {

    /**
     * @inheritDoc
     */
	@NotNull
	@Override
    public BizResponse submit(String inEntityName,
             Serializable inEntityGkey,
             FieldChanges inOutFieldChanges) {
		
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		// inEntityGkey is not passed on, so the operation is identified only by the entity name
		// and the field changes.
		CrudOperation crud = new CrudOperation(null, 1, inEntityName,
			inOutFieldChanges, null);
		req.addCrudOperation(crud);
		
		return CrudDelegate.executeBizRequest(req, "bilValidateAndSubmitPaymentItem");
    }
}
