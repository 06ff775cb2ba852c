/*
 * Form controller that opens an update request as view-only once an entity gkey is present; other
 * actions, or an update without a gkey, pass through unchanged.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.FormAction;

import java.io.Serializable;

public class AutoInvoiceReqLogsFormController extends FormController {

   @Override
   public void setFormAction(FormAction inFormAction) {
      Serializable gkey = getEntityGkey();
      if (FormAction.UPDATE.equals(inFormAction) && gkey != null) {
         super.setFormAction(FormAction.VIEW);
      }else {
         super.setFormAction(inFormAction);
      }
   }
}
