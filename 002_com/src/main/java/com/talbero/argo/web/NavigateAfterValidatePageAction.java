/*
 * Records getVariformId() as the variform displayed under the "one" key of the user's
 * displayed-variforms map, and leaves program data unchanged.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateAfterValidatePageAction extends AbstractNavigateToPageAction {

  public NavigateAfterValidatePageAction(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // Returns null as its MessageCollector result; updating the map is the only effect.
    N4MobileUtil.getUserModel().getDisplayedVariforms().put("one", getVariformId());
    return null;
  }

}
