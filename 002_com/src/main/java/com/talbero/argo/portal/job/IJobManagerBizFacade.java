/*
 * Declares the operations scheduled Quartz jobs use to keep an execution log and send
 * notifications. createJobExecutionLog returns a Serializable gkey of the same type that the
 * update, append and note methods take as their log entry argument.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.quartz.JobExecutionContext;

/**
 * Business facade of the scheduled jobs.
 */
public interface IJobManagerBizFacade {

    /**
     * Takes the Quartz execution context and the time the run started.
     */
    Serializable createJobExecutionLog(UserContext inUserContext, MessageCollector inMessageCollector, JobExecutionContext inExecutionContext, Date inExecutionStartDate);

    /**
     * Sets the note, state and end date of an existing log entry in one call.
     */
    void updateJobExecutionLog(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inLogEntryGkey, String inNote, JobStateEnum inState, Date inEndDate);

    void appendJobExecutionLogNote(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inLogEntryGkey, String inNote);

    void updateJobExecutionLogNote(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inLogEntryGkey, String inNote);

    /**
     * The file paths arrive as a raw List, so their element type is not checked.
     */
    void sendNotification(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inJobDefinitionGkey, String inNote, JobStateEnum inState, List inFilePaths);
}
