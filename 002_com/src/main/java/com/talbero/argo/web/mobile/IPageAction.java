package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

/**
 * A mobile page that runs an api with the values entered, and whose buttons run actions.
 */
public interface IPageAction extends IPage {

    MessageCollector showPage(Map<String, FieldChanges> inProgramData, FieldChanges inChanges);

    /**
     * Runs the action of the button of the given id.
     */
    MessageCollector doButtonAction(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData,
                                    String inSrcButtonId);

    /**
     * Runs the api of the page with the values of the program.
     */
    BizResponse executeApi(Map<String, FieldChanges> inProgramData);

    /**
     * @return the id of the variform of the page
     */
    String getVariformId();

    String getApiName();

    void setApiName(String inApiName);

    String getQueryApiName();

    void setQueryApiName(String inQueryApiName);

    boolean isInvokeCustomGroovy();

    void setInvokeCustomGroovy(boolean inInvokeCustomGroovy);

    /**
     * @return the action of the button of the given id, null if the page has none
     */
    IButtonAction getButtonAction(String inSrcButtonId);

    void setActions(Map<String, IButtonAction> inActions);
}
