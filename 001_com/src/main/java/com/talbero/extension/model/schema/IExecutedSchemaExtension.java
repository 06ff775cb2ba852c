/*
 * Result of running an executable schema extension: status, messages, start and end times and
 * executed DDL. The DDL, end time, status and message collector have setters, so they can be
 * filled in as the run proceeds.
 */
package com.talbero.extension.model.schema;

import com.talbero.framework.persistence.ddl.IExecutedDDL;
import com.talbero.framework.util.message.MessageCollector;
import java.util.Date;

/**
 * The executed schema extension.
 */
public interface IExecutedSchemaExtension {

	IExecutableSchemaExtension getExecutableSchemaExtension();

	SchemaExtensionExecutionStatus getExecutionStatus();

	MessageCollector getExecutionMessageCollector();

	Date getExtensionExecutionStartTime();

	Date getExtensionExecutionEndTime();

	void setExecutedDDL(IExecutedDDL inDDL);

	IExecutedDDL getExecutedDDL();

	void setExecutionEndTime(Date inEndTime);

	void setExecutionStatus(SchemaExtensionExecutionStatus inExecutionStatus);

	void setExecutionCollector(MessageCollector inCollector);
}

