package com.talbero.framework.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A program of the mobile (hand-held) client: a set of pages ("one", "two", "optional", "duplicates", ...) each
 * showing variforms, and the actions run when the user sends, commits or navigates.
 * <p>
 * The actions return a message collector; null means the action has nothing to report and the flow goes on.
 */
public interface IMobileProgram {

    String getName();

    void setName(String inName);

    /**
     * @return the id of the bean that defines the program
     */
    String getBeanId();

    void setBeanId(String inBeanId);

    /**
     * @return the variforms of each page (page id to comma separated variform ids), as a map the caller may change
     */
    Map<String, String> getStaticVariforms();

    /**
     * @return the variforms opened by each button (button metafield id to comma separated variform ids), in button order
     */
    Map<String, String> getVariformButtonMap();

    /**
     * @return the letter the user types to start the program
     */
    String getShortcut();

    /**
     * @return the id of the page the program starts on
     */
    String getDefaultFirstPageId();

    Map<String, String> getMenubar();

    Map<String, String> getFuncKeyMap();

    /**
     * @return the field that gets the focus on each variform (variform id to metafield id)
     */
    Map<String, String> getFocusedFields();

    /**
     * The rows of a table variform: from the code extension named by the variform's "mobileQueryResultProvider"
     * attribute if it has one, else from {@link #getQueryResult}.
     *
     * @return the rows, each a list of the values of the query fields
     */
    List getQueryResultFromCodeExtensionOrProgram(WebRequestContext inContext, String inVariTableId, Set inQueryFields,
                                                  Map<String, FieldChanges> inProgramData);

    /**
     * @return the rows of a table variform computed by the program, each a list of the values of the query fields
     */
    List getQueryResult(WebRequestContext inContext, String inVariTableId, Set inQueryFields, Map<String, FieldChanges> inProgramData);

    /**
     * Shows the variforms of the button on the page.
     */
    void setButtonBasedVariformsOnPage(String inPageId, String inButtonId);

    void setButtonBasedVariformsOnPage(String inPageId, MetafieldId inButtonId);

    /**
     * @param inVariformIds comma separated ids of the variforms to show on the page
     */
    void setVariformsOnPage(String inPageId, String inVariformIds);

    /**
     * Prepares the page on which the user picks one row of the table variform.
     */
    void initPageForSingleSelection(String inVaritableId);

    IMobileLayoutBean getLayoutBean();

    /**
     * @return the panel holding the fields of a form
     */
    @Nullable
    MobilePanel getFormLayoutStrategy(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap, UIFieldGrid inUIFieldGrid);

    /**
     * @return the field grids of the variforms of a page, in the order they are shown
     */
    List getPageLayoutStrategy(String inPageId, List inVariformNames);

    @Nullable
    MessageCollector selectedEntry(int inSelectedRowIndex, List inSelectedEntryKey, List<String> inVariformList, Map<String, FieldChanges> inProgramData);

    @Nullable
    MessageCollector initAction(WebRequestContext inContext, String inPageId, Map<String, FieldChanges> inProgramData);

    @Nullable
    MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData,
                                   String inSrcButtonId);

    @Nullable
    MessageCollector commitAction(WebRequestContext inContext, String inPageId, String inButtonId, Map<String, FieldChanges> inProgramData);

    @Nullable
    MessageCollector navigateAction(WebRequestContext inContext, Map<String, FieldChanges> inProgramData, String inSourcePageId, List inVariformList,
                                    String inTargetPageId, String inTargetProgramShortcut, String inTargetButtonMfdId);

    /**
     * Lets the program change the title and the items of the title and menu bars of a page.
     *
     * @return the title to show
     */
    String customizeMenuBarAction(WebRequestContext inContext, String inPageId, String inTitle, List inVariformIDs,
                                  List<MenuBarValueObject> inOutTitleBarItems, List<MenuBarValueObject> inOutMenuBarItems);

    void clearAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData);

    void reloadAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData);

    MessageCollector customAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData,
                                  String inSrcButtonId);

    /**
     * Called when the user leaves the program, to drop what the program keeps for the session.
     */
    void resetAction(WebRequestContext inContext);
}
