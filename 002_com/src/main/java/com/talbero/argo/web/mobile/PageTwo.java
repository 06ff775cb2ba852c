/*
 * Final-step page that commits the collected data. commit submits as page "two" and, unless errors
 * are reported, removes this page's variforms and its optional pages' entries from program data.
 * Back navigation normally goes to the configured back page. When the page submits to a next page,
 * a duplicates page stored in the session under this page's bean id is preferred instead.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PageTwo extends AbstractPageAction implements IPageTwo {

    public PageTwo(String inVariformId) {
        super(inVariformId);
    }

    @Override
    @Nullable
    @SuppressWarnings({"unchecked"})
    public MessageCollector commit(Map<String, FieldChanges> inProgramData) {
        // The submit call has no variform list or source button, since it comes from a commit
        // rather than a button click on this page.
        MessageCollector mc = submit(getPageId(), null, inProgramData, null);
        // On error the data is kept so the user can correct it; a null collector or one without
        // errors leads to clearing.
        if ((mc != null) && mc.hasError()) {
            return mc;
        }
        clearProgramData(inProgramData);
        return mc;
    }

    public String getPageId() {
        return "two";
    }

    @Override
    @Nullable
    @SuppressWarnings({"unchecked"})
    public MessageCollector navigateBack(String inPageId, Map<String, FieldChanges> inProgramData) {
        IPage backPage = getBackPage();
        if (isSubmitNextPage()) {
            // A session entry is used only if it exists and reports itself as a duplicate page;
            // otherwise the configured back page stays.
            IPage pageDuplicates = (IPage) ArgoMobileUtil.getInstance().getLocalMapInUserSession(getBeanId());
            if ((pageDuplicates != null) && pageDuplicates.isDuplicatePage()) {
                backPage = pageDuplicates;
            }
        }
        return showPage(inPageId, inProgramData, null, backPage);
    }

    @SuppressWarnings({"unchecked"})
    public void clearProgramData(Map<String, FieldChanges> inProgramData) {
        // Entries are removed outright, unlike ArgoMobileProgram.clearAction, which maps ids to
        // null.
        for (String variformId : getVariformIds()) {
            inProgramData.remove(variformId);
        }
        IPageOptional[] pageOptionals = getOptionalPages();
        if (pageOptionals != null) {
            for (IPageOptional pageOptional : pageOptionals) {
                pageOptional.clearProgramData(inProgramData);
            }
        }
    }

    @Nullable
    @SuppressWarnings({"unchecked"})
    public MessageCollector send(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
        ArgoMobileUtil.getInstance().removeUserEntryProgramData(this.getNextPage().getBeanId());
        return submit(inPageId, inVariformList, inProgramData, inSrcButtonId);
    }
}
