/*
 * Gives mobile query result extensions a default that supplies no rows, leaving subclasses to
 * override getQueryResult using the extension context.
 */
package com.talbero.external.framework.ui.query;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.extensions.MobileQueryResultProviderExtensionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for any extension implementing {@link EMobileQueryResultProvider}.
 *
 */
public class AbstractMobileQueryResultProvider extends AbstractExtensionCallback implements EMobileQueryResultProvider {

    /**
     * Ignores the context and returns a new, empty, modifiable list on each call, so callers get
     * no results but may add to the list.
     */
    @Override
    public List<ValueObject> getQueryResult(final MobileQueryResultProviderExtensionContext inExtensionContext) {
        return new ArrayList<ValueObject>();
    }
}
