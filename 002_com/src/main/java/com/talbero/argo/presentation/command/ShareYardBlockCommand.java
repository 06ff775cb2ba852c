/*
 * Submits a yard-block sharing change as a single business request under argShareYardBlock. The
 * YBY_YRD_SUPL field change is sent as a request parameter. The same request carries a
 * CrudOperation on YrdBlkSharedYard with all form field changes. The entity name and gkey passed
 * to submit are not used.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ShareYardBlockCommand extends SubmitFormCommand {


  @NotNull
  public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

    BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
    req.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), inOutFieldChanges.getFieldChange(ArgoField.YBY_YRD_SUPL));

    CrudOperation crud = new CrudOperation(null, 1, "YrdBlkSharedYard", inOutFieldChanges, null);
    req.addCrudOperation(crud);
		return CrudDelegate.executeBizRequest(req, "argShareYardBlock");
	}

}
