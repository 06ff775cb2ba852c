/*
 * Routes the mobile framework's callbacks to page objects that ArgoMobileUtil looks up by page
 * key. Those callbacks are action, commit, row selection, menu bar customization and clear. Each
 * callback first works out a key: from the clicked button's mapping, from the variform list, or
 * from the variform currently displayed in the "two" slot. It then delegates to that page and
 * returns the page's MessageCollector. Shared state lives in the program-data map the framework
 * passes in, which the pages read and modify.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.AbstractMobileProgram;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArgoMobileProgram extends AbstractMobileProgram {

    @SuppressWarnings({"unchecked"})
    public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
        // The button-to-page mapping takes precedence; buttons without an entry fall back to the
        // page that owns the current variform list.
        String pageKey = getVariformButtonMap().get(inSrcButtonId);
        if (pageKey == null) {
            pageKey = ArgoMobileUtil.getPageKey(inVariformList);
        }
        IPage page = ArgoMobileUtil.getInstance().getPage(pageKey);
        // An unknown key gives null instead of an exception. The page's send is called, not submit
        // directly, so page-one and page-two pages drop their next page's stored user entry data
        // first.
        return page == null ? null : page.send(inPageId, inVariformList, inProgramData, inSrcButtonId);
    }

    public MessageCollector commitAction(WebRequestContext inContext, String inPageId, String inButtonId, Map<String,
            FieldChanges> inProgramData) {
        // Commit ignores inPageId and inButtonId and always targets the page for the variform
        // shown in the "two" slot; that page must implement IPageTwo for the cast to succeed.
        String page2VariformId = ArgoMobileUtil.getInstance().getDisplayedVariform("two");
        IPageTwo commitPage = (IPageTwo) ArgoMobileUtil.getInstance().getPage(page2VariformId);
        return commitPage.commit(inProgramData);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @Nullable
    public MessageCollector selectedEntry(int inSelectedRowIndex, List inSelectedEntryKey, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
        String pageKey = ArgoMobileUtil.getPageKey(inVariformList);
        // The resolved page must implement IPageDuplicates, which reads back the stored result
        // list and shows the row at inSelectedRowIndex.
        IPageDuplicates pageDuplicates = (IPageDuplicates) ArgoMobileUtil.getInstance().getPage(pageKey);
        return pageDuplicates.showSelectedEntry(inProgramData, inSelectedRowIndex);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public String customizeMenuBarAction(WebRequestContext inContext, String inPageId, String inTitle, List inVariformIDs, List<MenuBarValueObject> inOutTitleBarItems, List<MenuBarValueObject> inOutMenuBarItems) {
        String pageKey = ArgoMobileUtil.getPageKey(inVariformIDs);
        IPage page = ArgoMobileUtil.getInstance().getPage(pageKey);
        // Menu items are edited in place even when no title key exists; with no page, or no title
        // key, the incoming title is returned unchanged.
        if (page != null) {
            page.updateMenuItems(inPageId, inOutMenuBarItems);
            if (page.getTitleKey() != null) {
                PropertyKey titleKey = PropertyKeyFactory.valueOf(page.getTitleKey());
                return MessageTranslatorUtils.getMessage(inContext.getMessageTranslator(), titleKey, null);
            }
        }
        return inTitle;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void clearAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
        // Each listed variform id is mapped to null rather than removed, so the keys stay present
        // in the map.
        for (String variformId : inVariformList) {
            inProgramData.put(variformId, null);
        }
    }
}
