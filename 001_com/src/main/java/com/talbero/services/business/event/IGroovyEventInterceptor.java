/*
 * Callback implemented by compiled Groovy event code; it receives the event wrapper and an API
 * helper.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.GroovyApi;

public interface IGroovyEventInterceptor {

    public void intercept(GroovyEvent inEvent, GroovyApi inApi);
}
