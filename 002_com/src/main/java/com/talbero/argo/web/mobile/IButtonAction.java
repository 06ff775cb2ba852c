package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

/**
 * The action of a button of a mobile page.
 */
public interface IButtonAction {

    IPageAction getParentPage();

    void setParent(IPageAction inPageAction);

    /**
     * @return the id of the variform the button belongs to
     */
    String getVariformId();

    MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId);
}
