package com.talbero.argo.extension.handlers;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The context a code extension of argo runs in: the extension (class) name, the method to run and the
 * named parameters handed to it.
 */
public class ArgoExtensionContext extends AbstractExtensionContext {

    private final String _className;
    private final String _methodName;
    private final Map _parameters = new HashMap();

    public ArgoExtensionContext(UserContext inUserContext, String inClassName, String inMethodName) {
        super(inUserContext);
        _className = inClassName;
        _methodName = inMethodName;
    }

    public static ArgoExtensionContext createExtensionContext(UserContext inUserContext, String inClassName, String inMethodName) {
        return new ArgoExtensionContext(inUserContext, inClassName, inMethodName);
    }

    @Override
    public String getBriefDescription() {
        return _methodName == null ? _className : _className + "." + _methodName;
    }

    public String getClassName() {
        return _className;
    }

    public String getMethodName() {
        return _methodName;
    }

    /**
     * @return the parameters by name; changes to the map are seen by the extension
     */
    public Map getParameters() {
        return _parameters;
    }

    public void setParameter(String inName, Object inValue) {
        _parameters.put(inName, inValue);
    }
}
