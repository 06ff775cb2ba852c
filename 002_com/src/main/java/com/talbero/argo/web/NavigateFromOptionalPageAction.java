/*
 * Merges the field changes of the optional page, which is the first variform in inVariformList,
 * into the program data held for getVariformId(), and stores the merged set back under that id.
 */
package com.talbero.argo.web;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class NavigateFromOptionalPageAction extends AbstractNavigateToPageAction {

  public NavigateFromOptionalPageAction(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // The entry for getVariformId() must already exist in inProgramData because it is updated in
    // place, and inVariformList must have at least one element.
    FieldChanges fcs = inProgramData.get(getVariformId());
    FieldChanges optionalPageFieldChanges = inProgramData.get(inVariformList.get(0));
    fcs.addFieldChanges(optionalPageFieldChanges);
    inProgramData.put(getVariformId(), fcs);
    return null;
  }

}
