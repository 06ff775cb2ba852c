/*
 * Records this action's variform id in the user model's displayed variforms under the "optional"
 * slot and returns null. The request context, page id, variform list, program data and button id
 * passed in are not used.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateToOptionalPageAction extends AbstractNavigateToPageAction {
  public NavigateToOptionalPageAction(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    N4MobileUtil.getUserModel().getDisplayedVariforms().put("optional", getVariformId());
    return null;
  }
}
