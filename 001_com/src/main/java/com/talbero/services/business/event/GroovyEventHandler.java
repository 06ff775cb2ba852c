/*
 * Compiles and runs user-written Groovy snippets when events fire. The class cache wraps each
 * snippet between PREAMBLE and POSTAMBLE, which makes it the body of an intercept method on a
 * class implementing IGroovyEventInterceptor. For that reason setGroovyClassCache must be called
 * before invoke or validateGroovyActionCode. invoke creates an instance of that class, logs start
 * and end with the elapsed time, runs the snippet against a GroovyEvent wrapper, then flushes. Any
 * Throwable is logged and, when a transaction is bound, added to its message collector as a
 * wrapped GroovyEventFailure rather than rethrown.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GroovyEventHandler implements IGroovyEventHandler {

    @Override
    public void invoke(String inGroovyCode, Event inEvent, Serviceable inServiceable) {

        try {
            Class groovyClass = _cache.getGroovyClass(inGroovyCode);
            // A new interceptor instance is made for each call, so scripts keep no instance state
            // from one event to the next.
            IGroovyEventInterceptor interceptor = (IGroovyEventInterceptor) groovyClass.newInstance();
            CodeTimer codeTimer = new CodeTimer(LOGGER, Level.WARN);
            String groovyName = groovyClass.getSimpleName();
            String eventTypeId = inEvent.getEventTypeId();
            String trigger = "General Notices";
            GroovyApi.logCustomCodeExecution("START", groovyName, trigger, eventTypeId, null);
            interceptor.intercept(new GroovyEvent(inEvent, inServiceable), new GroovyApi());
            GroovyApi.logCustomCodeExecution("END", groovyName, trigger, eventTypeId, codeTimer.getTotalMillis());
            // The flush sits inside the try, so persistence errors caused by the script's changes
            // are caught and reported the same way as script errors.
            HibernateApi.getInstance().flush();
        } catch (Throwable e) {
            LOGGER.error("Groovy event has failed with " + e);
            LOGGER.error("Please look at your Integration Errors screen. ");
            GroovyEventFailure groovyException;
            // An existing GroovyEventFailure is reused so the event already attached to it is
            // kept; anything else is wrapped together with inEvent.
            if (e instanceof GroovyEventFailure) {
                groovyException = (GroovyEventFailure) e;
            } else {
                groovyException = GroovyEventFailure.create("Groovy event has failed", e, inEvent);
            }

            TransactionParms tparams = TransactionParms.getBoundParms();
            if (tparams != null) {
                MessageCollector mc = tparams.getMessageCollector();

                if (mc != null) {
                    mc.appendMessage(BizFailure.wrap(groovyException));
                }
            }
        }
    }

    /**
     * Compiles through the same cache as invoke, with the same wrapping, but never runs the code.
     */
    public Class validateGroovyActionCode(String inGroovyCode) {
        return _cache.getGroovyClass(inGroovyCode);
    }

    public void setGroovyClassCache(GroovyClassCache inCache) {
        _cache = inCache;
        _cache.setPreAmble(PREAMBLE);
        _cache.setPostAmble(POSTAMBLE);
    }

    private static final Logger LOGGER = Logger.getLogger(GroovyEventHandler.class);
    private static final String PREAMBLE = "import com.talbero.services.business.event.*;\nimport com.talbero.argo.business.api.GroovyApi;\npublic class Interceptor implements IGroovyEventInterceptor {\npublic void intercept(GroovyEvent event, GroovyApi api) {\n";
    private static final String POSTAMBLE = "\n}\n}";
    private GroovyClassCache _cache;
}
