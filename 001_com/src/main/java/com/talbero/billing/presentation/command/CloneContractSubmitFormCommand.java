/*
 * Submits a contract clone request. The form's field changes and the selected source keys travel
 * together as one CRUD operation to the bilCloneContract action, and the new effective date also
 * goes along as a request parameter.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CloneContractSubmitFormCommand extends SubmitFormCommand {

    @NotNull
    @Override
    public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

        Date effectiveDate = null;
        // The effective-date field change must be among the form's changes, because its new value
        // is read without a null check; that value itself may still be null.
        FieldChange effectiveDateFc = inOutFieldChanges.getFieldChange(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE);
        effectiveDate = (Date) effectiveDateFc.getNewValue();

        // the effective date is passed to the bean as a request parameter
        req.setParameter(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE.getFieldId(),effectiveDate);

        // The source attribute holds the keys of the contracts chosen for cloning. They are copied
        // into an array, in list order, for the CRUD operation.
        List<Serializable> source = (List<Serializable>) getAttribute("source");

        CrudOperation crud =
                new CrudOperation(null,
                        2,
                        inEntityName,
                        inOutFieldChanges, source.toArray(new Serializable[source.size()]));
        req.addCrudOperation(crud);
        return CrudDelegate.executeBizRequest(req, "bilCloneContract");
    }


}
