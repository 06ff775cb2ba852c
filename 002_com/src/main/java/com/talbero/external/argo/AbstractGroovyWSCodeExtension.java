/*
 * A base for Groovy web-service extensions. executeInternal copies each incoming parameter into a
 * String map held in a field, then returns whatever execute produces from that map. The default
 * execute echoes the parameters, formatted by getParametersAsString, behind a "TEST-RESPONSE"
 * prefix. recordEvent records an event through servicesManager and turns a BizViolation into a
 * warning.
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
import java.util.Iterator;
import java.util.Map;

public class AbstractGroovyWSCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EGroovyWSCodeExtension {

    /**
     * The map belongs to the instance and is never cleared, so keys from earlier calls on the same
     * instance remain unless a later call overwrites them.
     */
    protected final Map<String, String> _parameterMap = new HashMap<String, String>();

    /**
     * Updates the parameter map from the input parameter HashMap<String, Object>.
     * Then calls execute(Map<String, String> inParameters)
     *
     * @param inParams
     * @return the result of execute(Map<String, String> inParameters)
     */
    public final Object executeInternal(Map<String, Object> inParams) {
        for (Iterator iterator = inParams.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> param = (Map.Entry<String, Object>) iterator.next();
            // Each value is cast to String, so a non-String value throws ClassCastException, while
            // a null value passes through.
            _parameterMap.put(param.getKey(), (String) param.getValue());
        }
        // execute receives this field itself, so any change it makes is also seen by
        // getParametersAsString and by later calls.
        return this.execute(_parameterMap);
    }

    @Override
    public String execute(Map<String, String> inParameters) {
        // For the input {a=1}, the result is "TEST-RESPONSE Parameters : [a, 1]" followed by a
        // newline.
        return "TEST-RESPONSE " + this.getParametersAsString();
    }

    protected String getParametersAsString() {
        StringBuilder response = new StringBuilder("Parameters :");

        for (Iterator iterator = _parameterMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each entry becomes " [key, value]" plus a newline, in HashMap iteration order, so
            // the order is not fixed.
            response.append(" [").append((String) entry.getKey()).append(", ").append((String) entry.getValue()).append("]").append("\n");
        }

        return response.toString();
    }

    /**
     * Inserts an event/comment into N4 system
     */
    public IEvent recordEvent(Serviceable inEntity
            , IEventType inEventType
            , FieldChanges inUpdatedFields
            , String inEventNote) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");

        IEvent evnt = null;

        try {
            evnt = srvcMgr.recordEvent(
                            inEventType
                            , inEventNote
                            , null
                            , null
                            , inEntity
                            , inUpdatedFields
            );
        } catch (BizViolation e) {
            this.registerWarning(e.getLocalizedMessage());
        }

        // The result is null if a BizViolation was caught above.
        return evnt;
    }

}
