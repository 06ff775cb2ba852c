/*
 * First-step page that owns no data to clear itself: clearing always cascades to the next page.
 * Moving forward clears the next page's data before the inherited navigation runs. send discards
 * the user entry data stored under the next page's bean id and then submits.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PageOne extends AbstractPageAction implements IPageOne {

    public PageOne(String inVariformId) {
        super(inVariformId);
    }

    public String getPageId() {
        return "one";
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public MessageCollector showNextPage(String inPageId, Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
        // Clearing comes first so the next page starts empty instead of showing values left from
        // an earlier pass.
        clearProgramData(inProgramData);
        return super.showNextPage(inPageId, inProgramData, inResponse);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void clearProgramData(Map<String, FieldChanges> inProgramData) {
        IPage nextPage = getNextPage();
        // With no next page, nothing is cleared.
        if (nextPage != null) {
            getNextPage().clearProgramData(inProgramData);
        }
    }

    @Override
    @Nullable
    @SuppressWarnings({"unchecked"})
    public MessageCollector send(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
        // The bean id is the Spring bean name that PageResolver assigns when it builds its page
        // map.
        ArgoMobileUtil.getInstance().removeUserEntryProgramData(this.getNextPage().getBeanId());
        return submit(inPageId, inVariformList, inProgramData, inSrcButtonId);
    }
}
