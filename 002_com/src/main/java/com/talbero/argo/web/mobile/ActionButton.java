/*
 * A button action bound to a parent page: its page id and variform ids come from the parent given
 * by setParent, which AbstractPageAction.setActions calls. submit runs the button's own API,
 * returns the response on error, and otherwise navigates with showNextPage.
 */
package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ActionButton extends AbstractPageAction implements IButtonAction {

  @Override
  public String getPageId() {
    return getParentPage().getPageId();
  }

  @Override
  public IPageAction getParentPage() {
    return _parentPage;
  }

  @Override
  public void setParent(IPageAction inPageAction) {
    _parentPage = inPageAction;
  }

  @Override
  @Nullable
  public MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    BizResponse response = executeApi(inProgramData);
    if (response.hasError()) {
      return response;
    }

    // The navigation result is dropped, so a successful submit always returns null.
    showNextPage(inPageId, inProgramData, response);
    return null;
  }

  @Override
  public String getVariformId() {
    return _parentPage.getVariformId();
  }

  @Override
  public String[] getVariformIds() {
    return getParentPage().getVariformIds();
  }

  private IPageAction _parentPage;
}
