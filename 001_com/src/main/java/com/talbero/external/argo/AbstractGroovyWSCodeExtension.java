/*
 * Base for code extensions that answer with a string. executeInternal copies every incoming
 * parameter into _parameterMap as a String and returns what execute produces from that map. The
 * default execute echoes the parameters back, prefixed with "TEST-RESPONSE".
 */
package com.talbero.external.argo;

import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

public class AbstractGroovyWSCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EGroovyWSCodeExtension {

    /**
     * Entries from earlier calls on the same instance remain unless a later call supplies the same
     * key.
     */
    protected final Map<String, String> _parameterMap;

    public AbstractGroovyWSCodeExtension() {
        _parameterMap = new HashMap<String,String>();
    }
    
    public final Object executeInternal(Map<String,Object> inParams) {
        for(Map.Entry<String, Object> param : inParams.entrySet()) {
            // Each value must be a String or null; any other type fails the cast with a
            // ClassCastException.
            _parameterMap.put(param.getKey(), (String)param.getValue());
        }
        return execute(_parameterMap);
    }

    public String execute(Map<String, String> inParameters) {
        return "TEST-RESPONSE " + getParametersAsString();
    }

    protected String getParametersAsString() {
        StringBuilder response = new StringBuilder("Parameters :");
        for(Map.Entry entry : _parameterMap.entrySet()){
            // Each entry adds one line; key a with value 1 gives " [a, 1]" followed by a newline.
            response.append(" [").append((String)entry.getKey()).append(", ").append((String)entry.getValue()).append("]").append("\n");
        }
        return response.toString();
    }

    public IEvent recordEvent(final Serviceable inEntity, final IEventType inEventType, final FieldChanges inUpdatedFields, final String inEventNote) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        IEvent evnt = null;
        try {
            evnt = srvcMgr.recordEvent(inEventType, inEventNote, null, null, inEntity, inUpdatedFields);
        } catch (BizViolation bv) {
            registerWarning(bv.getLocalizedMessage());
        }
        return evnt;
    }
    

}
