/*
 * Copies the field changes kept in the user session under "SELECTED_ENTRY" into the program data,
 * under this action's variform id. It then lets the parent next-page action run with that map.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateToSelectedEntry extends NavigateToNextPageAction {
  public NavigateToSelectedEntry(String inDynaformId) {
    super(inDynaformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // Done before the super call so the parent sees the entry; a session value that is not a
    // FieldChanges fails the cast.
    inProgramData.put(getVariformId(), (FieldChanges) N4MobileUtil.getLocalMapInUserSession("SELECTED_ENTRY"));
    return super.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
  }
}
