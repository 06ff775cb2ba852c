/*
 * Carries the inputs a mobile query-result provider extension works with: the user context (handed
 * to BasicNamedExtensionContext), the web request, a variform id, a set of query fields, a map of
 * FieldChanges by key, and a two-field sort context. Each value is fixed in the constructor and
 * read back unchanged through a getter; nothing is computed here.
 */
package com.talbero.framework.web.extensions;

import com.talbero.extension.handler.BasicNamedExtensionContext;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.extensions.MobileTwoFieldSortDomainQueryContext;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MobileQueryResultProviderExtensionContext extends BasicNamedExtensionContext {
    public MobileQueryResultProviderExtensionContext(@NotNull UserContext inUserContext,
                                                     WebRequestContext inContext,
                                                     String inVariformId,
                                                     Set inQueryFields,
                                                     Map<String,FieldChanges> inProgramData,
                                                     MobileTwoFieldSortDomainQueryContext inTwoColumnSortContext) {
        super(inUserContext);
        _webRequestContext = inContext;
        _variformId = inVariformId;
        // The set is raw, so nothing checks its element type here; readers must cast its elements
        // themselves.
        _queryFields = inQueryFields;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getProgramData.
        _programData = inProgramData;
        _twoColumnSortContext = inTwoColumnSortContext;
    }

    public MobileTwoFieldSortDomainQueryContext getTwoColumnSortContext() {
        return _twoColumnSortContext;
    }

    public WebRequestContext getWebRequestContext() {
        return _webRequestContext;
    }

    public String getVariformId() {
        return _variformId;
    }

    public Set getQueryFields() {
        return _queryFields;
    }

    public Map<String,FieldChanges> getProgramData() {
        return _programData;
    }


    /**
     * No setters exist for these fields, so they keep their constructor values for the life of the
     * object.
     */
    private WebRequestContext _webRequestContext;
    private String _variformId;
    private Set _queryFields;
    private Map<String,FieldChanges> _programData;
    private MobileTwoFieldSortDomainQueryContext _twoColumnSortContext;


}
