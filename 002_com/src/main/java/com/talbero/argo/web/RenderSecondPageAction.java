/*
 * Marks this action's variform id as displayed in the user model's "two" slot and ignores every
 * request argument.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class RenderSecondPageAction extends AbstractNavigateToPageAction {

  public RenderSecondPageAction(String inDynaformId) {
    super(inDynaformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList,
                                        Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    N4MobileUtil.getUserModel().getDisplayedVariforms().put("two", getVariformId());
    // Unlike the optional-page action, which returns null, this always returns a new BizResponse,
    // so the caller gets a non-null message collector.
    return new BizResponse();
  }
}
