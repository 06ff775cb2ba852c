/*
 * Extension context that carries an extension name, the user context and a raw parameter map for
 * the extension to read. It also exposes a response slot through IExtensionResponseAware.
 */
package com.talbero.extension.handler.codeinjection;

import com.talbero.extension.handler.BasicNamedExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.IExtensionResponseAware;
import com.talbero.framework.portal.UserContext;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ParameterizedNamedExtensionContext extends BasicNamedExtensionContext implements IExtensionResponseAware {

    /**
     * Package-visible and not assigned in this class, so getExtensionResponse returns null unless
     * same-package code sets it.
     */
    IExtensionResponse _response;
    private Map _parameters;

    public ParameterizedNamedExtensionContext(@NotNull String inName, @NotNull UserContext inUserContext, Map inParameters) {
        super(inUserContext);
        setExtensionName(inName);
        // The map is stored as given and may be null. A caller that keeps the map sees changes the
        // extension makes to it.
        _parameters = inParameters;
    }

    @NotNull
    public Map getParameters() {
        // A null map is replaced once by an empty HashMap, and that map is kept. Callers get a
        // non-null map, and writes made into it stay visible on later calls.
        if(_parameters == null){
            _parameters = new HashMap();
        }
        return _parameters;
    }


    @Override
    public IExtensionResponse getExtensionResponse() {
        return _response;
    }
}
