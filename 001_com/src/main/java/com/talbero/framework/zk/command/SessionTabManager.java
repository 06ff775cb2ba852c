/*
 * Holds the session's last selected tab and renames tabs on the home page's tab strip. Renaming
 * finds the tab in one of two ways: by looking up the component id built from the table's "label"
 * attribute, or, failing that, by matching the last selected tab's Variform id against the table
 * definition's id. The tab commands read the tracked tab through the navigation manager, so
 * whatever calls setLastSelectedTab decides which tab they act on.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.zk.view.ZTooltips;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Window;

public class SessionTabManager {

    /**
     * The identifier for this manager as a bean.
     */
    public static final String BEAN_ID = "sessionTabManager";

    public Tab getLastSelectedTab() {
        return _lastSelectedTab;
    }

    public void setLastSelectedTab(@Nullable Tab inLastSelectedTab) {
        _lastSelectedTab = inLastSelectedTab;
    }

    @Nullable
    private static Tab getTabByName(String inTabName) {
        // The lookup path runs from page "pageHome" through "homeView", "tabView" and "tabs" to
        // the component id "tab" plus the name. A missing tabView or tabs gives null rather than
        // an exception.
        Page page = Executions.getCurrent().getDesktop().getPage("pageHome");
        Window tabView = (Window)page.getFellow("homeView").getFellowIfAny("tabView");
        Tab currentTab = null;
        if (tabView != null) {
            Tabs tabs = (Tabs)tabView.getFellowIfAny("tabs");
            if (tabs != null) {
                currentTab = (Tab)tabs.getFellowIfAny("tab" + inTabName);
            }
        }
        return currentTab;
    }

    /**
     * Renames the current tab to the filterTitle when it is provided, otherwise to the table's label.
     * @param inFilterTitle
     * @param inSharedUiManager
     */
    public void renameTabLabelForTable(@Nullable String inFilterTitle, ISharedUiTableManager inSharedUiManager, ZTooltips inTooltips) {

        // The table's "label" attribute is both the lookup name and the label used when no filter
        // title is given.
        String variformHeader = (String)inSharedUiManager.getAttributes().get("label");
        Tab currentTab = null;
        if (StringUtils.isNotEmpty(variformHeader)) {
            currentTab = getTabByName(variformHeader);
        }

        Tab lastSelectedTab = getLastSelectedTab();
        // The fallback runs only when the lookup by label finds nothing. The tab's "command"
        // attribute must be a VariformUiCommand whose Variform id equals the table definition id.
        if (currentTab == null && lastSelectedTab != null) {
                // see if the current selected tab has the same variformId as this SUM
                Object variformCommandObj = lastSelectedTab.getAttribute("command");
                String lastSelectedVariformId = "";
                if (variformCommandObj != null && variformCommandObj instanceof VariformUiCommand) {
                    lastSelectedVariformId = ((VariformUiCommand)variformCommandObj).getVariformId();
                }
                if (StringUtils.equals(lastSelectedVariformId, inSharedUiManager.getTableDefinition().getId())) {
                    currentTab = lastSelectedTab;
                }
        }
        // if current Tab is not found, then do not rename
        if (currentTab != null) {

            if (inFilterTitle != null) {
                String tooltipText = inFilterTitle;
                // Only the label is shortened. For example, a 25-character title becomes its first
                // 20 characters plus "...", while the tooltip keeps all 25.
                inFilterTitle = inFilterTitle.length() > TAB_TOOLTIP_MAX_CHAR_LIMIT ? inFilterTitle.substring(0, TAB_TOOLTIP_MAX_CHAR_LIMIT) + "..." : inFilterTitle;
                currentTab.setLabel(inFilterTitle);
                inTooltips.enableToolTips(currentTab, tooltipText);
            }
            else {
                // With no filter title, the label and the tooltip are both reset to the table's
                // "label" attribute.
                currentTab.setLabel(variformHeader);
                inTooltips.enableToolTips(currentTab, variformHeader);
            }
        }
    }

    private Tab _lastSelectedTab;

    private static final Logger LOGGER = Logger.getLogger(SessionTabManager.class);
    /**
     * The limit applies to the tab label, not to the tooltip text.
     */
    private static final int TAB_TOOLTIP_MAX_CHAR_LIMIT = 20; //longer filter titles are truncated in the tab label
}
