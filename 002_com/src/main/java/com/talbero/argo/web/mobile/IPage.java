package com.talbero.argo.web.mobile;

import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

/**
 * A page of a mobile program: the variform it shows, the menu items it offers and the page that follows it.
 */
public interface IPage {

    MessageCollector showNextPage(String inPageId, Map<String, FieldChanges> inProgramData, BizResponse inResponse);

    void clearProgramData(Map<String, FieldChanges> inProgramData);

    void updateMenuItems(String inPageId, List<MenuBarValueObject> inOutMenuBarItems);

    void displayVariform(Map<String, FieldChanges> inProgramData, BizResponse inResponse);

    void populateProgramData(Map<String, FieldChanges> inProgramData, BizResponse inResponse);

    void setNextVariformId(String inNextVariformId);

    void setBeanId(String inBeanId);

    String getBeanId();

    String getPageKey();

    String getNextVariformId();

    IPageAction getNextPage();

    String getMenuIds();

    void setMenuIds(String inMenuIds);

    void setBackPageKey(String inPageKey);

    IPage getBackPage();

    MessageCollector navigateBack(String inPageId, Map<String, FieldChanges> inProgramData);

    boolean isSamePage(IPage inPage);

    boolean isDuplicatePage();

    boolean isPageOne();

    boolean isPageTwo();

    void setPageDuplicates(IPageDuplicates inPageDuplicates);

    IPageDuplicates getPageDuplicates();

    boolean isSubmitNextPage();

    void setSubmitNextPage(boolean inSubmitNextPage);

    String getTitleKey();

    void setTitleKey(String inTitle);

    MessageCollector send(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId);

    /**
     * @return the id of the page slot ("one", "two", "duplicates", ...) the page is shown in
     */
    String getPageId();

    /**
     * @return the ids of the variforms the page shows
     */
    String[] getVariformIds();

    /**
     * Handles the submit of the page by the button of the given id.
     */
    MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId);
}
