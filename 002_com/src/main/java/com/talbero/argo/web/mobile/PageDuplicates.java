/*
 * Presents a list of matching query results and forwards the chosen row to the next page.
 * populateProgramData converts a query result into FieldChanges rows and stores per-variform
 * slices in program data. It also keeps the full list in the user session under MULTIPLE_RESULTS,
 * which showSelectedEntry later reads back. Back navigation shows the back page, putting a
 * page-two back page into the "one" slot first.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PageDuplicates extends AbstractPage implements IPageDuplicates {

    /**
     * Filled in the constructor by N4MobileUtil's parsing of the constructor argument;
     * populateProgramData writes one program-data entry per id.
     */
    private String[] _variformIds;
    public static final String MULTIPLE_RESULTS = "MULTIPLE_RESULTS";
    private static final String MCRGMatchingCargoToLoad = "MCRGMatchingCargoToLoad";

    public PageDuplicates(String inDuplicateVariformId) {
        super(inDuplicateVariformId);
        _variformIds = N4MobileUtil.parseCommaDeliminatedString(inDuplicateVariformId);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
        // The back button short-circuits; any other button re-shows this same page.
        if (isBackButtonClicked(inSrcButtonId)) {
            return navigateBack(inPageId, inProgramData);
        }
        return showPage(inPageId, inProgramData, null, this);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @Nullable
    public MessageCollector showSelectedEntry(Map<String, FieldChanges> inProgramData, int inSelectedRowIndex) {
        // Relies on populateProgramData having stored the list earlier in the same user session.
        List<FieldChanges> fcsList = (List<FieldChanges>) ArgoMobileUtil.getInstance().getLocalMapInUserSession(MULTIPLE_RESULTS);
        // The next page's data is cleared before the chosen row is shown, so fields from an
        // earlier selection do not linger.
        getNextPage().clearProgramData(inProgramData);
        getNextPage().showPage(inProgramData, fcsList.get(inSelectedRowIndex));
        // With three results, choosing index 1 shows row 1 and sets this page as the back page;
        // with one result, no back key is set because there is no list to return to.
        if (fcsList.size() > 1) {
            getNextPage().setBackPageKey(this.getPageKey());
        }
        return null;
    }

    @Override
    public BizResponse markDuplicates(BizResponse inResponse) {
        // A null response is replaced, so callers always get a response carrying the severe
        // duplicate validation message.
        if (inResponse == null) {
            inResponse = new BizResponse();
        }
        inResponse.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__DUPLICATE, null, null);
        return inResponse;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void populateProgramData(Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
        QueryResult result = inResponse.getQueryResult();
        // A missing or empty result leaves program data and the session untouched, so an earlier
        // MULTIPLE_RESULTS list remains stored.
        if (result != null && result.getTotalResultCount() > 0) {
            List<FieldChanges> fcsList = ArgoMobileUtil.getInstance().convertResultToFieldChanges(result);
            for (String variformId : this.getVariformIds()) {
                inProgramData.put(variformId, ArgoMobileUtil.getInstance().getFieldChanges(variformId, fcsList));
            }
            ArgoMobileUtil.getInstance().setLocalMapInUserSession(MULTIPLE_RESULTS, fcsList);
        }
    }

    @Override
    @Nullable
    public MessageCollector navigateBack(String inPageId, Map<String, FieldChanges> inProgramData) {
        IPage backPage = getBackPage();
        // Without a configured back page, nothing is shown and null is returned.
        if (backPage == null) {
            return null;
        }
        if (backPage.isPageTwo()) {
            ArgoMobileUtil.getInstance().displayVariform("one", backPage.getPageKey());
        }
        // Pages whose key contains MCRGMatchingCargoToLoad set the NAVIGATE_TO_VALIDATE_PAGE
        // session flag before the back page is shown.
        if(this.getPageKey().contains(MCRGMatchingCargoToLoad)){
            N4MobileUtil.setLocalMapInUserSession("NAVIGATE_TO_VALIDATE_PAGE",true);
        }
        return showPage(inPageId, inProgramData, null, backPage);
    }

    public String[] getVariformIds() {
        return _variformIds;
    }

    public String getPageId() {
        return "duplicates";
    }
}
