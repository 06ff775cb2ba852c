/*
 * Records persistence start and schema extension events with a type, status and start time, built
 * either from executed DDL or from an executed schema extension.
 */
package com.talbero.extension.model.event;

import com.talbero.extension.model.schema.IExecutedSchemaExtension;
import com.talbero.framework.persistence.ddl.ExecutedDDLHolder;
import com.talbero.framework.portal.UserContext;
import java.io.Serializable;
import java.util.Date;

/**
 * The persistence event recorder.
 */
public interface IPersistenceEventRecorder {

	Serializable record(PersistenceEventType inType, ExecutedDDLHolder inDDLHolder, Date inStartTime, PersistenceEventStatus inStatus);

	Serializable record(UserContext inContext, PersistenceEventType inType, PersistenceEventStatus inStatus, IExecutedSchemaExtension inExtension, Date inStartTime);

	/**
	 * Takes the Serializable a record call returned, so one event can be recorded first and given
	 * its final status later.
	 */
	void updateEvent(Serializable inRecordGkey, IExecutedSchemaExtension inExtension, PersistenceEventStatus inStatus);
}

