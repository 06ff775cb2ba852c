/*
 * Records getVariformId() under the "one" key of the user's displayed-variforms map and answers
 * with an empty response object.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateToNextPageAction extends AbstractNavigateToPageAction {

  public NavigateToNextPageAction(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList,
                                                  Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    N4MobileUtil.getUserModel().getDisplayedVariforms().put("one", getVariformId());
    // Unlike the other navigation actions shown, this one returns a new BizResponse as its
    // MessageCollector result instead of null.
    return new BizResponse();
  }

}
