/*
 * Runs, as one scheduled job, the Groovy plugins or code extensions listed on a Groovy job
 * definition. executeTargetTask reads the definition by the job's definition key. It then signs in
 * the user context stored under "UC" in the job data map, through the plain-text password manager,
 * to get a security session. Each listed item runs under that session, and the per-item results
 * are folded by getFinalResult into one JobExecutionResult. The finally block logs the session
 * out. Notifications go out under the Groovy job user context given by the job manager, or under
 * the system user when there is none.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.GroovyJobManager;
import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;

public class GroovyJob extends StatefulAbstractJob {

    @Override
    public JobExecutionResult executeTargetTask() {
        AuthPasswordManager plainTextPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean(
                "plainTextAuthPasswordManager");
        // A one-element array lets the anonymous callback store the session id and the finally
        // block read it for logout.
        SecuritySessionID[] sessionID = new SecuritySessionID[1];
        try {
            UserContext systemUserContext = getGlobalSystemUserContext();
            Serializable jobDefGkey = getJobDefGkeyFromJobExecutionContext();

            // Only the type and both key lists are fetched; the type decides which list is used.
            MetafieldIdList metafieldIds = new MetafieldIdList(new MetafieldId[]{ArgoJobField.GRVJOB_CODE_TYPE, ArgoJobField.GRVJOB_GROOVY_PLUGINS, ArgoJobField.GRVJOB_CODE_EXTENSIONS});
            DomainQuery domainQuery = QueryUtils.createDomainQuery("GroovyJobDefinition");
            domainQuery.addDqFields(
                            metafieldIds)
                    .addDqPredicate(PredicateFactory.eq(ArgoJobField.JOBDEF_GKEY,
                            jobDefGkey));
            BizResponse bizResponse = CrudDelegate.doDomainQuery(systemUserContext,
                    domainQuery);
            QueryResult qr = bizResponse.getQueryResult();
            // Exactly one definition must match; zero or several matches end the run as FAIL, with
            // a translated note carrying the count, e.g. 0.
            if (qr.getTotalResultCount() != 1) {
                LOGGER.error("executeTargetTask: The Groovy job definition for gkey[" + jobDefGkey
                        + "] returned " + qr.getTotalResultCount() + " results, instead of 1 result");
                String note = TranslationUtils.getTranslationContext(systemUserContext).getMessageTranslator().getMessage(
                        FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT
                        , new Object[]{qr.getTotalResultCount()});
                return new JobExecutionResult(note, JobStateEnum.FAIL, null);
            }
            ValueHolder valueHolder = qr.getValueHolder(0);
            CustomJobTypeEnum jobType = (CustomJobTypeEnum) valueHolder.getFieldValue(ArgoJobField.GRVJOB_CODE_TYPE);
            Serializable[] extensionKeys = null;
            // For any other type, including null, extensionKeys stays null and the not-found
            // branch below ends the run.
            if (CustomJobTypeEnum.GROOVY_PLUGIN == jobType){
                extensionKeys = (Serializable[]) valueHolder.getFieldValue(ArgoJobField.GRVJOB_GROOVY_PLUGINS);
            }else if (CustomJobTypeEnum.CODE_EXTENSION == jobType){
                extensionKeys = (Serializable[]) valueHolder.getFieldValue(ArgoJobField.GRVJOB_CODE_EXTENSIONS);
            }
            // The plugin type reports a missing plugin; every other type, including null, reports
            // a missing code extension.
            if (extensionKeys == null || extensionKeys.length <= 0){
                PropertyKey key = null;
                if (CustomJobTypeEnum.GROOVY_PLUGIN == jobType){
                    key = ArgoPropertyKeys.GROOVY_PLUGIN_NOT_FOUND;
                }else{
                    key = ArgoPropertyKeys.GROOVY_JOB_DEF_CODE_EXTENSION_NOT_FOUND;
                }
                String note = TranslationUtils.getTranslationContext(systemUserContext).getMessageTranslator().getMessage(
                        key);
                return new JobExecutionResult(note, JobStateEnum.FAIL, null);
            }
            JobDataMap jobDataMap = getJobExecutionContext().getJobDetail().getJobDataMap();
            String jobName = getJobExecutionContext().getJobDetail().getKey().getName();
            // One slot per key; the loop below fills the slots in order.
            GroovyJobResult[] results = new GroovyJobResult[extensionKeys.length] ;
            // Items run as this user context; it is updated in place with the new security session
            // id.
            UserContext uc = (UserContext) jobDataMap.get("UC");
            PersistenceTemplate cb = new PersistenceTemplate(systemUserContext);
            // Sign-in happens inside a persistence transaction opened under the system user
            // context.
            cb.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    UserDetailsService uds = (UserDetailsService) PortalApplicationContext.getBean(
                            "userDetailsService");
                    UserDetails userDetails = uds.loadUserByUsername(uc.getUserId());

                    IAuthenticationDetails details =
                            AuthenticationDetailFactory.createAuthenticationDetails(null,
                                    SessionTypeEnum.BACKEND);
                    // Authenticates as a backend session, using the username and password that the
                    // user details service returns for the user id.
                    IAuthenticationResponse response =
                            plainTextPasswordManager.authenticate(userDetails.getUsername(),
                                    userDetails.getPassword(),
                                    details
                            );
                    // Stored before the later steps, so the finally block can log out even if one
                    // of them throws.
                    sessionID[0] = response.getSecurityContext().getSecuritySessionId();
                    uc.setSecuritySessionId(sessionID[0]);
                    ISecurityContext securityContext = response.getSecurityContext();
                    // The user context is attached only to contexts that accept it; either way the
                    // context is installed as the current secure context.
                    if (securityContext instanceof ISecurityContextAware) {
                        ((ISecurityContextAware) securityContext).setUserContext(uc);
                    }

                    ISecurityContextManager manager = SecurityBeanUtils.getSecurityContextManager();
                    manager.setSecureContext(securityContext);
                }
            });
            // Every slot gets filled, because any type other than the two handled ones already
            // returned with no keys.
            int i =0;
            for (Serializable extensionGkey : extensionKeys){
                if (CustomJobTypeEnum.GROOVY_PLUGIN == jobType) {
                    results[i++] = executeGroovyPlugin(extensionGkey, uc);
                }else if ( CustomJobTypeEnum.CODE_EXTENSION == jobType){
                    results[i++] = executeCodeExtension(extensionGkey, uc);
                }
            }
            // The per-item messages and states are combined under the job's name from the job
            // detail.
            GroovyJobResult finalResult = GroovyJobResult.getFinalResult(results, jobName);
            return new JobExecutionResult(finalResult.getMessage(), finalResult.getJobState(), null);
        } finally {
            // Drops the thread reference captured when this job object was created.
            _currentThread = null;
            // Logout happens only if sign-in got as far as a session id.
            if (sessionID[0] != null) {
                plainTextPasswordManager.logout(sessionID[0]);
            }
        }

    }

    /**
     * Looks the extension up by key as the system user to get its name, then finds it by name and
     * type under the job user's context. Either miss throws a BizFailure with a translated note,
     * which the catch turns into a FAIL result.
     */
    private GroovyJobResult executeCodeExtension(Serializable inCodeExtensionGkey, UserContext inUc) {
        try {
            // The key is cast to Long; a key of another type throws ClassCastException, which is
            // also caught as FAIL.
            IExtension extension = ExtensionUtils.getExtension(getGlobalSystemUserContext(), (Long)inCodeExtensionGkey);
            if (extension == null) {
                String note = TranslationUtils
                        .getTranslationContext(getGlobalSystemUserContext()).getMessageTranslator()
                        .getMessage(FrameworkPropertyKeys.NO_CODE_EXTENSION_FOUND_FOR_KEY, new Object[]{(Long)inCodeExtensionGkey});
                throw BizFailure.create(note);
            }
            IExtension scopedExtension = ExtensionUtils.findExtension(inUc, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, extension.getExtensionName());
            if(scopedExtension == null) {
                    String note = TranslationUtils
                            .getTranslationContext(getGlobalSystemUserContext()).getMessageTranslator()
                            .getMessage(ArgoPropertyKeys.CODE_EXTENSION_NOT_FOUND_OR_NOT_ENABLED, new Object[]{extension.getExtensionName()});
                    throw BizFailure.create(note);
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The Quartz context is passed to the extension under "JobContext".
            parameters.put("JobContext", getJobExecutionContext());
            MessageCollector mc = getGroovyJobManager().executeCodeExtension(inUc, scopedExtension.getUniqueKey(), parameters);
            return new GroovyJobResult(getJobExecutionContext(), mc);
        } catch (Exception e) {
            LOGGER.error("Groovy is failed; ", e);
            // The failure result takes the unwrapped exception's message, which can be null;
            // getFinalResult skips null messages.
            return new GroovyJobResult(CarinaUtils.unwrap(e), JobStateEnum.FAIL);
        }
    }

    /**
     * Like executeCodeExtension, but runs the plugin directly by its key with no lookup or scoping
     * step.
     */
    private GroovyJobResult executeGroovyPlugin(Serializable inGrvPluginGkey, UserContext inUc) {
        try {
            Map parameters = new HashMap();
            parameters.put("JobContext", getJobExecutionContext());
            MessageCollector mc = getGroovyJobManager().executeGroovyPlugin(inUc, inGrvPluginGkey, parameters);
            return new GroovyJobResult(getJobExecutionContext(), mc);
        } catch (Exception e) {
            LOGGER.error("Groovy is failed; ", e);
            return new GroovyJobResult(CarinaUtils.unwrap(e), JobStateEnum.FAIL);
        }
    }

    /**
     * Captured on the thread that constructs the job; cleared at the end of executeTargetTask.
     */
    private Thread _currentThread = Thread.currentThread();

    /**
     * Outcome of one item: its message text and state, or the combined outcome built by
     * getFinalResult.
     */
    private static class GroovyJobResult {

        private String _msgs;
        private JobStateEnum _jobState;

        /**
         * Message text is the translated SEVERE messages followed by the WARNING ones. State
         * precedence: an interrupted job is CANCEL even with errors, then any SEVERE message gives
         * FAIL, then any warning gives WARNING, else SUCCESS.
         */
        private GroovyJobResult(JobExecutionContext inJobExecutionContext, MessageCollector inMc) {
            StringBuilder sb = new StringBuilder();
            if (inMc.hasError()) {
                sb.append(JobUtil.translateMessagesFromList(inMc.getMessages(MessageLevel.SEVERE)));
            }
            if (inMc.containsMessageLevel(MessageLevel.WARNING)) {
                sb.append(JobUtil.translateMessagesFromList(inMc.getMessages(MessageLevel.WARNING)));
            }
            if (QuartzHelper.isInterrupted(inJobExecutionContext)) {
                _jobState = JobStateEnum.CANCEL;
            } else if (inMc.hasError()) {
                _jobState = JobStateEnum.FAIL;
            } else if (inMc.containsMessageLevel(MessageLevel.WARNING)) {
                _jobState = JobStateEnum.WARNING;
            } else {
                _jobState = JobStateEnum.SUCCESS;
            }
            _msgs = sb.toString();
        }

        private GroovyJobResult(Throwable inThrowable, JobStateEnum inJobState) {
            this._msgs = inThrowable.getMessage();
            this._jobState = inJobState;
        }

        private GroovyJobResult(String inMsgs, JobStateEnum inJobState) {
            this._msgs = inMsgs;
            this._jobState = inJobState;
        }

        /**
         * Every item's message is appended in order, but the state is fixed at the first FAIL or
         * CANCEL; later items add only text.
         */
        public static GroovyJobResult getFinalResult(GroovyJobResult[] inAllResults, String inJobName) {
            JobStateEnum state = JobStateEnum.SUCCESS;
            boolean hasWarnings = false;
            boolean canceled = false;
            boolean failed = false;
            StringBuilder sb = new StringBuilder();
            // Example: items SUCCESS, WARNING, FAIL, CANCEL set hasWarnings, then state FAIL, and
            // the CANCEL is skipped, so the result is " is Failed.".
            for(GroovyJobResult singleResult:inAllResults){
                if (singleResult.getMessage() != null){
                    sb.append(singleResult.getMessage());
                }
                if (canceled || failed){
                    continue;
                }
                if (JobStateEnum.FAIL.equals(singleResult.getJobState())) {
                    canceled = true;
                    state = JobStateEnum.FAIL;
                }
                if (JobStateEnum.CANCEL.equals(singleResult.getJobState())) {
                    failed = true;
                    state = JobStateEnum.CANCEL;
                }
                if (JobStateEnum.WARNING.equals(singleResult.getJobState())) {
                    hasWarnings = true;
                }
            }

            StringBuilder message = new StringBuilder("Groovy Job ").append(inJobName);
            // Warnings alone keep the state SUCCESS; only the header wording changes.
            if (JobStateEnum.SUCCESS.equals(state) && hasWarnings) {
                state = JobStateEnum.SUCCESS;
                message.append(" is Successful but has warnings.");
            } else if (JobStateEnum.CANCEL.equals(state)) {
                message.append(" is Canceled.");
            } else if (JobStateEnum.FAIL.equals(state)) {
                message.append(" is Failed.");
            } else {
                message.append(" is Successfully Completed.");
            }
            message.append("\n");
            // The header goes in front of the item texts, e.g. "Groovy Job nightly is Failed.\n"
            // followed by each item's message.
            sb.insert(0, message.toString());
            return new GroovyJobResult(sb.toString(), state);
        }

        public JobStateEnum getJobState() {
            return _jobState;
        }

        public String getMessage() {
            return _msgs;
        }
    }


    private GroovyJobManager _grvJobManager;

    /**
     * Fetched from the application context on first use and kept for the life of this job object.
     */
    private GroovyJobManager getGroovyJobManager() {
        if (_grvJobManager == null) {
            _grvJobManager = (GroovyJobManager) PortalApplicationContext.getBean("groovyJobManager");
        }
        return _grvJobManager;
    }

    /**
     * Used for notifications: the job user context for this definition when the manager returns
     * one, otherwise the system user context.
     */
    @Override
    UserContext getScopedUserContext() {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        Serializable jobDefGkey = getJobDefGkeyFromJobExecutionContext();
        UserContext groovyUserContext = getGroovyJobManager().getGroovyJobUserContextFromJob(systemUserContext, jobDefGkey);
        return (groovyUserContext != null ? groovyUserContext : systemUserContext);
    }

    public boolean isInterruptable() {
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(GroovyJob.class);

}
