package com.talbero.external.framework.request;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.internationalization.ITranslationContext;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the result of a query into the text of a simple request's response (e.g. JSON).
 */
public interface ESimpleResponseConverter {

    /**
     * @param inContext the user that made the request
     * @param inResult the result of the query
     * @return the response text
     */
    String convertQueryResult(@NotNull UserContext inContext, @NotNull QueryResult inResult);

    /**
     * @param inContext the context to translate in
     * @param inFieldId the field of the value
     * @param inFieldValue the value
     * @return the value as it is to appear in the response
     */
    Object translateValue(ITranslationContext inContext, @NotNull MetafieldId inFieldId, @NotNull Object inFieldValue);
}
