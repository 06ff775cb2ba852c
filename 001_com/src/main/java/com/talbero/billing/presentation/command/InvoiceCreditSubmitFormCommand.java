/*
 * Submits a credit form through the inherited submit after forcing the open-credit flag to false,
 * so a credit saved here is stored as an ordinary credit whatever the form held.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class InvoiceCreditSubmitFormCommand extends SubmitFormCommand {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.command.SubmitFormCommand#submit(java .lang.String, java.io.Serializable,
	 * com.talbero.framework.portal.FieldChanges)
	 */
	@NotNull
	@Override
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		//mark the credit as not an Open Credit
		inOutFieldChanges.setFieldChange(BillingField.CREDIT_IS_OPEN_CREDIT, Boolean.FALSE);
		// The flag is set before delegating so the parent's submit sends it with the user's other
		// changes.
		return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
	}
}
