/*
 * Chooses the mobile action to run from a map of string keys to actions that setWorkFlow supplies;
 * with no map set, getAction returns null.
 */
package com.talbero.argo.web;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class BaseMobileActionsWorkFlow implements IMobleActionsWorkFlow {
  private Map<String, IMobileAction> _workFlow;

  @Override
  public IMobileAction getAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String,
      FieldChanges> inProgramData, String inSrcButtonId) {

    if (null == _workFlow) {
      return null;
    }
    // Each variform in list order is tried as "variformId,buttonId" and then as the bare id,
    // before the button id and finally the page id; for variforms [A, B] and button OK, the keys
    // tried are A,OK, A, B,OK, B, OK, then the page id.
    for (Object variformIdObj : inVariformList) {
      String variformId = (String) variformIdObj;
      String variformButton = variformId + ',' + inSrcButtonId;
      IMobileAction action = _workFlow.get(variformButton);
      if (null != action) {
        return action;
      }
      action =  _workFlow.get(variformId);
      if (null != action) {
        return action;
      }
    }

    IMobileAction action =  _workFlow.get(inSrcButtonId);
    return null == action ? _workFlow.get(inPageId) : action;
  }

  @Override
  public void setWorkFlow(Map<String, IMobileAction> inWorkFlow) {
    _workFlow = inWorkFlow;
  }
}
