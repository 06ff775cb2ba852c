/*
 * Looks up one component event by its gkey inside a persistence transaction and reports failures
 * into the caller's message collector. The query runs in a callback passed to
 * PersistenceTemplate.invoke, which returns its own collector of errors. The found entity leaves
 * the callback through a one-element array. The caller gets either the entity, or null with the
 * transaction's errors appended to inOutMc.
 */
package com.talbero.framework.events.util;

import com.talbero.framework.ComponentEventField;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Utility class for dealing with component events.
 */
public class ComponentEventUtils {

    /**
     * Instantiation never allowed.
     */
    private ComponentEventUtils() {
    }
    
    /**
     * Get component event from gkey.
     *
     * @param inUserContext The user context.
     * @param inOutMc The message collector.
     * @param inEventGkey The gkey of the component event to find.
     * @return the component event, or null if the lookup failed.
     */
    @Nullable
    public static ComponentEvent findEventByGkey(UserContext inUserContext,
                                                 final MessageCollector inOutMc,
                                                 final Long inEventGkey) {
        // The anonymous callback cannot assign a local variable, so the result goes out through
        // this one-element array; it stays null if the callback never sets it.
        final Object[] value = new Object[1];
        PersistenceTemplate cb = new PersistenceTemplate(inUserContext);

        MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("ComponentEvent");
                dq.addDqPredicate(PredicateFactory.eq(ComponentEventField.COMEVT_GKEY, inEventGkey));
                
                HibernateApi hibernateApi = HibernateApi.getInstance();
                value[0] = hibernateApi.getUniqueEntityByDomainQuery(dq);
            }
        });

        // Only the transaction's own collector decides failure. A lookup that finds nothing
        // without error also returns null, so callers must check inOutMc for appended errors to
        // tell the two cases apart.
        if (mc.hasError()) {
            MessageCollectorUtils.appendMessages(inOutMc, mc);
            // The log line carries the gkey and only the first SEVERE message from the
            // transaction.
            LOGGER.error("Could not retrieve component event ["
                    +      inEventGkey
                    + "]. Exception: "
                    +  mc.getMessages(MessageLevel.SEVERE).get(0)
            );
            return null;
        } else {
            return (ComponentEvent)value[0];
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ComponentEventUtils.class);
}
