/*
 * Records one run of an executable schema extension: the source extension, its start and end
 * times, its status, its messages and the DDL it executed. The constructor stamps the start time.
 * The end time and status come from whoever drives the run, so until they are set the end time is
 * null and the status is NONE.
 */
package com.talbero.extension.model.schema;

import com.talbero.framework.persistence.ddl.ExecutedDDLHolder;
import com.talbero.framework.persistence.ddl.IExecutedDDL;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DefaultExecutedSchemaExtension implements IExecutedSchemaExtension {

    public DefaultExecutedSchemaExtension(IExecutableSchemaExtension inExecutableSchemaExtension) {
        _executableSchemaExtension = inExecutableSchemaExtension;
        // Replaces the field initializer's timestamp, so the start time is the moment of
        // construction unless setStartTime changes it.
        _startTime = new Date();
    }
    @Override
    public IExecutableSchemaExtension getExecutableSchemaExtension() {
        return _executableSchemaExtension;
    }

    @Override
    public @NotNull  SchemaExtensionExecutionStatus getExecutionStatus() {
        return _executionStatus;
    }


    @Override
    public @NotNull  MessageCollector getExecutionMessageCollector() {
        // Created on first request, so this getter never returns null. setExecutionCollector
        // replaces the collector, and setting it to null makes the next call create a new one.
        if (_executionCollector == null) {
            _executionCollector = MessageCollectorFactory.createMessageCollector();
        }
        return _executionCollector;
    }


    @Override
    public Date getExtensionExecutionStartTime() {
        return _startTime;
    }


    @Override
    public Date getExtensionExecutionEndTime() {
        return _endTime;
    }
    
    @Override
    public void setExecutedDDL(IExecutedDDL inDDL){
    	_ddlHolder = inDDL;
    }
    
    @Override
    public IExecutedDDL getExecutedDDL(){
    	return _ddlHolder;
    }

    public void setStartTime(Date inStartTime) {
        _startTime = inStartTime;
    }

    @Override
    public void setExecutionEndTime(Date inEndTime) {
        _endTime = inEndTime;
    }

    @Override
    public void setExecutionStatus(SchemaExtensionExecutionStatus inExecutionStatus) {
        _executionStatus = inExecutionStatus;
    }

    @Override
    public void setExecutionCollector(MessageCollector inCollector) {
        _executionCollector = inCollector;
    }

    Date _startTime = new Date();
    Date _endTime;
    SchemaExtensionExecutionStatus _executionStatus = SchemaExtensionExecutionStatus.NONE;
    MessageCollector _executionCollector;
    IExecutableSchemaExtension _executableSchemaExtension;
    /**
     * Starts as a new ExecutedDDLHolder rather than null, so getExecutedDDL returns an object
     * until setExecutedDDL replaces it.
     */
    private IExecutedDDL _ddlHolder = new ExecutedDDLHolder();

}
