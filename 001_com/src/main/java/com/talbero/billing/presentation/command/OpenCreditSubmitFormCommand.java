/*
 * Submits a credit form through the inherited submit after forcing the open-credit flag to true,
 * the counterpart of the credit command that forces it to false.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class OpenCreditSubmitFormCommand extends SubmitFormCommand {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.command.SubmitFormCommand#submit(java .lang.String, java.io.Serializable,
	 * com.talbero.framework.portal.FieldChanges)
	 */
	@NotNull
	@Override
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// Setting the flag before delegating overrides any value the form itself carried for that
		// field.
		inOutFieldChanges.setFieldChange(BillingField.CREDIT_IS_OPEN_CREDIT, Boolean.TRUE);
		return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);//ensure the invoice is now an Open Credit
	}
}
