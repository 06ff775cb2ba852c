/*
 * Defines the bean, found under BEAN_ID, that runs Groovy plugins and code extensions: it lists
 * the plugin keys for a job sequence, runs a plugin or extension by key with or without a
 * parameter map, and returns a nullable MessageCollector or throws BizViolation.
 */
package com.talbero.argo.business.api;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface GroovyJobManager {

    String BEAN_ID = "groovyJobManager";

    /**
     * Same "JobContext" key that GroovyApi.isInterrupted reads from its parameter map and casts to
     * a Quartz JobExecutionContext.
     */
    String JOB_EXECUTION_CONTEXT = "JobContext";

    public Serializable[] getGroovyPluginGkeysForJob(UserContext inUserContext, Serializable inJobSequenceGkey);
    @Nullable
    public MessageCollector executeGroovyPlugin(UserContext inUserContext, Serializable inGroovyPluginGkey) throws BizViolation;
    @Nullable
    MessageCollector executeCodeExtension(UserContext inUserContext,Serializable inScriptId) throws BizViolation;
    @Nullable
    MessageCollector executeCodeExtension(UserContext inUserContext, Serializable inScriptId, Map<String, Object> parameters) throws BizViolation;

    @Nullable
    MessageCollector executeGroovyPlugin(UserContext inUserContext, Serializable inScriptId, Map parameters) throws BizViolation;

    public UserContext getGroovyJobUserContextFromJob(UserContext inUserContext, Serializable inGroovyPluginGkey);

}
