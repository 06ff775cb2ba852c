/*
 * Before running the final-page navigation it inherits, replaces the program data for
 * getVariformId() with the FieldChanges saved in the user session under "SELECTED_ENTRY".
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateToFinalSelectedEntry extends NavigateToFinalPageAction {
  public NavigateToFinalSelectedEntry(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String,
      FieldChanges> inProgramData, String inSrcButtonId) {
    // The cast requires the stored object to be a FieldChanges or null, and the put replaces any
    // existing entry for that id.
    inProgramData.put(getVariformId(), (FieldChanges) N4MobileUtil.getLocalMapInUserSession("SELECTED_ENTRY"));
    return super.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
  }

}
