package com.talbero.external.framework.ui.query;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.extensions.MobileQueryResultProviderExtensionContext;

import java.util.List;

/**
 * Code extension that supplies the rows of a mobile query.
 */
public interface EMobileQueryResultProvider extends EExtensionCallback {

    /**
     * @param inExtensionContext the query and its parameters
     * @return the rows found
     */
    List<ValueObject> getQueryResult(MobileQueryResultProviderExtensionContext inExtensionContext);
}
