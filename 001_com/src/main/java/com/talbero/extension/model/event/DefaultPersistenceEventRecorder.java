/*
 * Stores persistence events, such as schema extension or DDL runs, as PersistenceEvent records,
 * each inside its own transaction run by a PersistenceTemplate callback. Both record overloads
 * build an event through createPersistenceEvent, which stamps node and sequence data, then fill in
 * the type, status and times, save it, and return its key. When the template reports an error,
 * they return null instead. updateEvent later loads an event by that key and completes its status,
 * end time, DDL and messages, so callers record first and then update with the returned key.
 */
package com.talbero.extension.model.event;

import com.talbero.extension.model.event.business.PersistenceEvent;
import com.talbero.extension.model.schema.IExecutedSchemaExtension;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.ddl.ExecutedDDLHolder;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultPersistenceEventRecorder implements IPersistenceEventRecorder {

    @Override
    public Serializable record(final PersistenceEventType inType, final ExecutedDDLHolder inDDLHolder, final Date inStartTime,
                               final PersistenceEventStatus inStatus) {
        // Runs under the system user context, not the caller's context.
        final PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                PersistenceEvent event = createPersistenceEvent();
                // Type and status are stored by enum name, and the end time is stamped at the
                // moment of saving.
                event.setPerevEventType(inType.name());
                event.setPerevStartTime(inStartTime);
                event.setPerevStatus(inStatus.name());
                event.setExecutedDDL(inDDLHolder);
                event.setPerevEndTime(new Date());
                // The generated key is passed out through setResult and read back below through
                // template.getResult.
                Serializable gkey =   HibernateApi.getInstance().save(event);
                setResult(gkey);
            }
        });

        // Failures inside the callback surface in the message collector rather than as exceptions;
        // they are logged here and null is returned, so callers must handle a null key.
        if (mc.hasError()) {
            LOGGER.error("Recording of diagnostic event " + inType + "for" + inDDLHolder + "failed due to" + mc);
            return null;
        }
        return (Serializable) template.getResult();

    }

    /**
     * Builds an event stamped with the cluster node name, the session factory reload sequence and
     * the JVM execution sequence.
     */
    private PersistenceEvent createPersistenceEvent() {
        PersistenceEvent event = new PersistenceEvent();
        event.setPerevNodeName(ClusterNodeUtils.getUniqueNodeName());
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        event.setPerevSessionFactoryReloadSequence(PersistenceUtils.getSessionFactoryReloadSequenceForJvm());
        event.setPerevJvmSequence(PersistenceUtils.getJvmExecutionSequence());
        IServerConfig serverConfig = application.getServerConfig();
        // The hot-reload flag is set only when a server config exists and persistence is already
        // ready for use; otherwise the flag keeps the value the event was constructed with.
        if (serverConfig != null && serverConfig.isPersistenceReadyForUse()) {
            event.setPerevHotReload(true);
        }
        return event;
    }

    @Override
    public Serializable record(UserContext inContext, final PersistenceEventType inType, final PersistenceEventStatus inStatus,
                               final IExecutedSchemaExtension inExtension, final Date inStartTime) {
        // This overload runs under the caller's context rather than the system context.
        PersistenceTemplate template = new PersistenceTemplate(inContext);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                PersistenceEvent event = createPersistenceEvent();
                event.setPerevEventType(inType.name());
                event.setPerevStartTime(inStartTime);
                event.setPerevStatus(inStatus.name());
                // Without an extension, only the type, status and times are recorded, and the end
                // time is the current time.
                if (inExtension != null) {
                    if (inExtension.getExecutedDDL() != null) {
                        event.setExecutedDDL(inExtension.getExecutedDDL());
                    }
                    // The extension's own end time is preferred, and the current time is used when
                    // the extension has none.
                    if (inExtension.getExtensionExecutionEndTime() != null) {
                        event.setPerevEndTime(inExtension.getExtensionExecutionEndTime());
                    } else {
                        event.setPerevEndTime(new Date());
                    }
                    // The snapshot field is set to the primary key of the extension's executable
                    // schema extension.
                    event.setFieldValue(ExtensionDataModelField.PEREV_SNAPSHOT, inExtension.getExecutableSchemaExtension().getPrimaryKey());
                } else {
                    event.setPerevEndTime(new Date());
                }
                Serializable gkey = HibernateApi.getInstance().save(event);
                setResult(gkey);
            }
        });

        if (mc.hasError()) {
            LOGGER.error("Recording of event " + inType + "for" + inExtension + "failed due to" + mc);
            return null;
        }
        return (Serializable) template.getResult();
    }

    @Override
    public void updateEvent(@NotNull final Serializable inRecordGkey, final IExecutedSchemaExtension inExtension,
                            final PersistenceEventStatus inStatus) {
        PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                // Changes are made on the loaded event inside the transaction and are not followed
                // by an explicit save call.
                PersistenceEvent event =  getHibernateApi().load(PersistenceEvent.class, inRecordGkey);
                // When no event exists for the key, nothing is changed and no error is added here.
                if (event != null) {
                    event.setPerevStatus(inStatus.name());
                    if (inExtension != null) {
                        if (inExtension.getExecutedDDL() != null) {
                            event.setExecutedDDL(inExtension.getExecutedDDL());
                        }
                        if (inExtension.getExtensionExecutionEndTime() != null) {
                            event.setPerevEndTime(inExtension.getExtensionExecutionEndTime());
                        } else {
                            event.setPerevEndTime(new Date());
                        }
                        // Re-reads the current reload sequence so that the event holds the value
                        // at completion rather than the value from when it was recorded.
                        event.setPerevSessionFactoryReloadSequence( PersistenceUtils.getSessionFactoryReloadSequenceForJvm());
                        MessageCollector executionMessageCollector  = inExtension.getExecutionMessageCollector();
                        // Execution messages are appended to the event details only when the
                        // collector contains any.
                        if (executionMessageCollector.containsMessage()) {
                            event.getPersistenceEventDetails().appendMessages(executionMessageCollector.toString());
                        }
                    }
                }
            }
        });

        // Errors are only logged, and the caller receives no signal that the update failed.
        if (mc.hasError()) {
            LOGGER.error("Update of event for" + inExtension + "failed due to" + mc);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultPersistenceEventRecorder.class);
}
