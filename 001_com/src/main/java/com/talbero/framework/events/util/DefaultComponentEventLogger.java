package com.talbero.framework.events.util;

import com.talbero.framework.ComponentEventField;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.events.business.ComponentEventLog;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * default ComponentEventLogger implementation
 */
public class DefaultComponentEventLogger implements IComponentEventLogger {

    /**
     * Updates the status and error message records in the event log of the given event for this node.
     *
     * @param inUserContext the user context; not allowed to be null.
     * @param inMc the message collector that describes the event operation error, if any. If it has
     *        errors, they are appended to the errors already recorded in the log.
     * @param inActionStatus the status as of this logging operation.
     * @param inEvent the event to log an operation status or error for. If it has no gkey, a log
     *        with a note is written instead.
     * @return True if update completed successfully, false otherwise.
     */
    @Override
    public boolean updateEventLog(
            @NotNull final UserContext inUserContext,
                      final MessageCollector inMc,
            @NotNull final ComponentEventStatusEnum inActionStatus,
            @NotNull final ComponentEvent inEvent) {
        // Without an event gkey the log can not be tied to an event; log a note instead.
        if (inEvent.getComevtGkey() == null) {
            // Delegates to the note overload. That overload always creates a new log row with no
            // event attached.
            return updateEventLog(inUserContext, inMc, inActionStatus, "No event Gkey provided.");
        }

        boolean success = true;
        PersistenceTemplate cb = new PersistenceTemplate(inUserContext);

        // The lookup, the create-or-update and the save all run in one transaction.
        MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = getHibernateApi();

                ComponentEventLog eventLog = null;
                
                // find the status records for that component event and node
                String nodeName = ClusterNodeUtils.getUniqueNodeName();

                // Each cluster node keeps its own row per event, so the pair of event gkey and
                // node name identifies at most one log.
                DomainQuery dq = QueryUtils.createDomainQuery("ComponentEventLog");
                dq.addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(
                        ComponentEventField.COMEVTLOG_COMPONENT_EVENT,
                        ComponentEventField.COMEVT_GKEY
                ), inEvent.getComevtGkey()));

                dq.addDqPredicate(PredicateFactory.eq(ComponentEventField.COMEVTLOG_NODE_NAME, nodeName));
                // Scoping is off so that the match depends only on event and node, not on the
                // caller's scope.
                dq.setScopingEnabled(false);

                eventLog = (ComponentEventLog)hibernateApi.getUniqueEntityByDomainQuery(dq);
                
                boolean isNewLog = false;
                // This is the first status for this event on this node, so a row is created. Only
                // new rows are saved below. An existing row was loaded in this transaction, and
                // its changes are written on commit.
                if (eventLog == null) {
                    isNewLog = true;
                    eventLog = new ComponentEventLog();
                    eventLog.setComevtlogNodeName(nodeName);
                    eventLog.setComevtlogComponentEvent(inEvent);
                }

                eventLog.setComevtlogEventStatus(inActionStatus);
                // The status is always overwritten, but errors accumulate with " | " between them.
                // With existing errors "A" and new collector text "B", the result is "A | B". With
                // no prior errors, it is just "B".
                if (inMc != null && inMc.hasError()) {
                    eventLog.setComevtlogStatusErrors(
                        (eventLog.getComevtlogStatusErrors() == null ? "" : eventLog.getComevtlogStatusErrors() + " | ")
                        + inMc.toString());
                }

                if (isNewLog) {
                    hibernateApi.save(eventLog);
                }
            }
        });

        // On failure the caller only gets false. The errors are logged but not copied into inMc.
        if (mc.hasError()) {
            LOGGER.error("Could not update registry event log for event ID ["
                    +      inEvent.getComevtGkey()
                    + "]. Exception: "
                    +  mc.getMessages(MessageLevel.SEVERE).get(0)
            );
            success = false;
        }
        
        return (success);
    }

    /**
     * Writes a new event log for this node with the given status and a note.
     *
     * @param inUserContext the user context; not allowed to be null.
     * @param inMc the message collector that describes the event operation error, if any; its text
     *        is appended to the note.
     * @param inActionStatus the status as of this logging operation.
     * @param inNote the note to be associated with this error message. If not provided, then the inMc
     *        becomes the single source of messages.
     * @return True if update completed successfully, false otherwise.
     */
    @Override
    public boolean updateEventLog(
            @NotNull final UserContext inUserContext,
                      final MessageCollector inMc,
            @NotNull final ComponentEventStatusEnum inActionStatus,
            final String inNote) {

        boolean success = true;
        PersistenceTemplate cb = new PersistenceTemplate(inUserContext);

        MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = getHibernateApi();
                            
                ComponentEventLog eventLog = null;
                        
                // This always creates a new row and never looks up an existing one. Only the node
                // name ties it to where it was written.
                eventLog = new ComponentEventLog();
                eventLog.setComevtlogNodeName(ClusterNodeUtils.getUniqueNodeName());

                eventLog.setComevtlogEventStatus(inActionStatus);
                // The note and collector text are joined with no separator. Either may be null,
                // and if both are null the errors field is an empty string.
                eventLog.setComevtlogStatusErrors(
                    ((inNote == null) ? "" : inNote) + 
                    ((inMc == null) ? "" : inMc.toString()));

                hibernateApi.save(eventLog);
            }
        });

        // The note is logged because this row has no event gkey to identify it.
        if (mc.hasError()) {
            LOGGER.error("Could not update registry event log for note ["
                    +      inNote
                    + "]. Exception: "
                    +  mc.getMessages(MessageLevel.SEVERE).get(0)
            );
            success = false;
        }

        return (success);
    }
    private static final Logger LOGGER = Logger.getLogger(DefaultComponentEventLogger.class);
}
