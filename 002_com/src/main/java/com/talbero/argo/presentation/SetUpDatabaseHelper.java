/*
 * Keeps an insertion-ordered registry of database functions keyed by their label property key, and
 * reports the progress of a named background job through a finder query.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.LinkedHashMap;
import java.util.Map;

public class SetUpDatabaseHelper {

    /**
     * Builds a DatabaseFunction from the arguments and registers it under inFunctionKey. Adding
     * the same key again replaces the function but keeps the key's first position in the
     * LinkedHashMap.
     */
    public void addDbFunction(PropertyKey inFunctionKey,
                              String inApiName,
                              PropertyKey inFunctionHelpTextKey,
                              boolean inNeedsConfirmation,
                              InputProvider inInputProvider,
                              InitiateJobListener inInitiateJobListener) {
        DatabaseFunction function = new DatabaseFunction(inFunctionKey, inApiName,
                                    inFunctionHelpTextKey, inNeedsConfirmation,
                                    inInputProvider, inInitiateJobListener);


        _functionMap.put(inFunctionKey, function);

    }

    /**
     * Returns null when no function was registered under the key.
     */
    public DatabaseFunction getFunction(PropertyKey inFunctionKey) {
        return _functionMap.get(inFunctionKey);
    }

    /**
     * Returns the live map itself, so the caller sees functions in the order they were added, and
     * any change made through it alters this registry.
     */
    public Map<PropertyKey, DatabaseFunction> getFunctionMap() {
        return _functionMap;
    }


    /**
     * Runs the "argGetBackgroundJobProgress" finder with the job name and takes the first cell of
     * the result. Needs a current request context, since the user context comes from it.
     */
    public int getJobProgress(String inJobName) {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
        FinderQuery query = new FinderQuery();
        query.setFinderApiName("argGetBackgroundJobProgress");
        query.setQueryParameter("JOB_NAME_KEY", inJobName);
        BizResponse bizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), query);
        QueryResult qr = bizResponse.getQueryResult();
        // Returns 0 both when there is no query result and when the cell is null. A cell that is
        // not an Integer fails the cast with ClassCastException.
        Integer progress = qr == null? null : (Integer)qr.getValue(0,0);
        return progress == null? 0 : progress;
    }

    private Map<PropertyKey, DatabaseFunction> _functionMap = new LinkedHashMap<PropertyKey, DatabaseFunction>();

}
