/*
 * Changes how the credit item form submits. In create mode it runs a partial credit for the parent
 * credit instead of a normal save; in every other mode it uses the standard form submit.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.controller.form.CreditPartialFormCommand;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CreditItemSubmitFormCommand extends SubmitFormCommand {
    @Override
    public void execute(Map<String, Object> inAttributes) {
          if(FormAction.CREATE.equals(getFormAction())){
              // on create, run the partial credit for the parent credit instead of a regular submit
              Object parent = getAttribute("parent");
              // Create mode acts only when the form was opened from a variform command. The first
              // key in that command's source list is taken as the credit, and the credit's
              // customer is read from the Credit entity before the partial credit runs. Without
              // such a parent, nothing is submitted at all.
              if (parent != null && (parent instanceof VariformUiCommand)) {
                  VariformUiCommand creditCommand = (VariformUiCommand) parent;
                  List<Serializable> creditGkeyList = (List<Serializable>) creditCommand.getAttribute(
                          "source");
                  Serializable creditGkey = creditGkeyList.get(0);
                  CreditPartialFormCommand batch = new CreditPartialFormCommand();
                  Serializable custGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Credit",
                          creditGkey, BillingField.CREDIT_CUSTOMER);
                  batch.execute(creditGkey, custGkey);
              }
        }else{
            super.execute(inAttributes);
        }



    }
}
