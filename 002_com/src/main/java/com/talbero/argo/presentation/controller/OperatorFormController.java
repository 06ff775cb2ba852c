package com.talbero.argo.presentation.controller;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;

/**
 * Form controller whose submit listener runs the "argPostProcessOperatorInsert" request after each
 * successful create. The default create and update handling is otherwise kept.
 */
public class OperatorFormController extends FormController {

  @Override
  public ISubmitFormListener createSubmitFormListener() {
    return new OperatorFormListener();
  }

  private class OperatorFormListener extends DefaultCreateAndUpdateListener {

    @Override
    public void createSuccessful(IFormController inSource, BizResponse inResponse) {
      // The request carries only the user context and its response is ignored. It runs before the
      // inherited create handling, and updates are not affected.
      BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
      CrudDelegate.executeBizRequest(req, "argPostProcessOperatorInsert");
      super.createSuccessful(inSource, inResponse);
    }
  }
}
