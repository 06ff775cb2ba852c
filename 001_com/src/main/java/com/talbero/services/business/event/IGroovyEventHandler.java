/*
 * Contract for running event-triggered Groovy code and for compiling it to check it, looked up
 * under the bean id held in BEAN_ID.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.Serviceable;

public interface IGroovyEventHandler {
    public static final String BEAN_ID = "servicesGroovyEventHandler";

    public void invoke(String inGroovyCode, Event inEvent, Serviceable inServiceable);

    public Class validateGroovyActionCode(String inGroovyCode);
}
