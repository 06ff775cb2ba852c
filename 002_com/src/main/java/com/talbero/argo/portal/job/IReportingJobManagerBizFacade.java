/*
 * Declares read-only lookups about reporting jobs. Most take a job definition gkey and return its
 * report definitions, scope, user, locale or user context. Others take a report output gkey and
 * return the stored bytes, MIME type or file extension, or take a report definition gkey and
 * return its name.
 */
package com.talbero.argo.portal.job;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

/**
 * Business facade of the reporting jobs: their definitions, users, scopes and the report outputs they store.
 */
public interface IReportingJobManagerBizFacade {

    /**
     * Returns a raw Set, so the element type of the gkeys is not checked.
     */
    Set getReportDefinitionGkeysForJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky);

    /**
     * Takes no MessageCollector, unlike most lookups here.
     */
    Boolean isNodeActiveForJob(UserContext inUserContext, Serializable inReportingJobDefGeky);

    /**
     * Bytes, MIME type and file extension of one output are fetched by three separate calls, each
     * with the same output gkey.
     */
    byte[] getReportOutputByteArray(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey);

    String getReportOutputMimeType(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey);

    String getReportOutputFileExtension(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey);

    String getReportDefinitionName(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inRepDefGkey);

    ScopeCoordinates getScopeCoordinatesForJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky);

    /**
     * Returns the user's gkey wrapped in a ValueObject rather than a bare gkey.
     */
    ValueObject getUserGkeyForReportingJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky);

    Locale getLocaleForReportingJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inJobDefGkey);

    /**
     * Takes no MessageCollector and returns a UserContext for running the given job.
     */
    UserContext getReportingUserContext(UserContext inUserContext, Serializable inJobDefGkey);
}
