/*
 * Turns stored notice requests into deliveries when a business event fires, and also creates and
 * searches those requests. generateNotices loads the event and the entity it applies to, queries
 * requests matching its type, class, complex and target, drops those whose saved filter fails, and
 * builds a deduplicated set of ExecutableNotice snapshots with expanded subject and message text.
 * Each snapshot then runs in its own persistence transaction under the notices user context.
 * Depending on the action it sends email, prints, runs Groovy or a code extension, exports SNX
 * over JMS, or signals or starts a workflow. Email and print deliveries raise the request's sent
 * count and record a notice event on the entity.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.portal.integration.AbstractIntegrationFailure;
import com.talbero.argo.portal.integration.IIntegrationErrorHandler;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.business.Extension;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.email.EmailManager;
import com.talbero.framework.email.EmailMessage;
import com.talbero.framework.events.eventbus.BaseBusEvent;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.services.ServicesConfig;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.atoms.WorkflowActionEnum;
import com.talbero.services.business.rules.EventType;
import com.talbero.workflow.business.api.IWorkflowManager;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.business.model.WorkflowProcessInstance;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.LockMode;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class NoticeManagerPea implements NoticeManager {

    /**
     * One pending delivery built from a request for a given event. It keeps the request gkey
     * instead of the entity and copies the action and workflow settings at build time. Equality
     * drives deduplication in the HashSet built by generateExecuteableNotices.
     */
    private class ExecutableNotice {

        /**
         * Reads the request's gkey, action, workflow action and resource group once, so execute
         * works from these copies and reloads the request only when it needs persistent state.
         */
        private ExecutableNotice(NoticeRequest inRequest, String inAddress, String inSubject, String inMessage, Extension inCodeExtension) {
            _requestGkey = inRequest.getNoticeGkey();
            _requestAction = inRequest.getNoticeAction();
            _address = inAddress;
            _subject = inSubject;
            _message = inMessage;
            _codeExtension = inCodeExtension;
            _workflowAction = inRequest.getNoticeWorkflowAction();
            _workflowResourceGroup = inRequest.getNoticeWorkflowResourceGroup();
        }

        /**
         * Primary key of the originating request. getRequest uses it to reload the entity, and
         * equals compares it for Groovy, code extension and workflow notices.
         */
        private Serializable _requestGkey;
        private NoticeActionEnum _requestAction;
        private String _address;
        private String _subject;
        private String _message;
        private Extension _codeExtension;
        private WorkflowActionEnum _workflowAction;
        private ResourceGroup _workflowResourceGroup;

        public WorkflowActionEnum getWorkflowAction() {
            return _workflowAction;
        }

        public ResourceGroup getWorkflowResourceGroup() {
            return _workflowResourceGroup;
        }

        /**
         * Re-reads the request by gkey in whatever session is current, so the notice can be used
         * inside the separate transaction opened for each notice in generateNotices.
         */
        public NoticeRequest getRequest() {
            return (NoticeRequest) HibernateApi.getInstance().get(NoticeRequest.class, _requestGkey);
        }

        public Serializable getRequestGkey() {
            return _requestGkey;
        }

        public NoticeActionEnum getAction() {
            return _requestAction;
        }

        public String getAddress() {
            return _address;
        }

        public String getSubject() {
            return _subject;
        }

        public String getMessage() {
            return _message;
        }

        public Extension getCodeExtension() {
            return _codeExtension;
        }

        /**
         * Action is compared first, and two null actions count as equal. Two EMAIL notices from
         * different requests with the same address string are equal, so the set keeps only the
         * first one added, along with that request's subject and message.
         */
        @Override
        public boolean equals(Object inOther) {
            if (this == inOther) {
                return true;
            }
            if (inOther == null || getClass() != inOther.getClass()) {
                return false;
            }

            ExecutableNotice that = (ExecutableNotice) inOther;
            NoticeActionEnum thisAction = getAction();
            NoticeActionEnum thatAction = that.getAction();
            if (thisAction != null ? !thisAction.equals(thatAction) : thatAction != null) {
                return false;
            }
            //Groovy, code extension and workflow notices are distinguished by request, all others by address
            if (NoticeActionEnum.GROOVY.equals(thisAction) || NoticeActionEnum.CODE_EXTENSION.equals(thisAction)
                    || NoticeActionEnum.WORK_FLOW.equals(thisAction)) {
                if (_requestGkey != null ? !_requestGkey.equals(that._requestGkey) : that._requestGkey != null) {
                    return false;
                }
            } else {
                if (_address != null ? !_address.equals(that._address) : that._address != null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses only action and address. Groovy, code extension and workflow notices are built
            // with a null address, so notices that are equal by request gkey still hash alike.
            NoticeActionEnum thisAction = getAction();
            int result = thisAction != null ? thisAction.hashCode() : 0;
            result = 29 * result + (_address != null ? _address.hashCode() : 0);
            return result;
        }
    }

    /**
     * Targets one unit by natural id only, with no primary key. generateExecuteableNotices later
     * pins the primary key the first time the request fires for an email.
     */
    @Override
    public NoticeRequest createContainerNoticeRequest(EventType inEventType, String inCtrId, String inEmailAddress) {
        NoticeRequest request = new NoticeRequest();
        request.setDefaultAttributes();
        request.setNoticeEventType(inEventType);
        request.setNoticeAppliedToClass(LogicalEntityEnum.UNIT);
        request.setNoticeAppliedToNaturalId(inCtrId);
        request.setNoticeEmailAddress(inEmailAddress);
        HibernateApi.getInstance().save(request);
        return request;
    }

    /**
     * Applies to every entity of the class in the complex. Because no primary key or natural id is
     * set, buildDq matches it through its no-target case, and the saved filter is checked per
     * entity in findMatchingNotices.
     */
    @Override
    public NoticeRequest createAdvancedNoticeRequest(EventType inEventType, LogicalEntityEnum inAppliedToClass,
                                                     SavedPredicate inFilter, String inPathToEmailBizUnit) {
        NoticeRequest request = new NoticeRequest();
        request.setDefaultAttributes();
        request.setNoticeEventType(inEventType);
        request.setNoticeAppliedToClass(inAppliedToClass);
        request.setNoticeFilter(inFilter);
        request.setNoticePathToEmailBizUnit(inPathToEmailBizUnit);

        HibernateApi.getInstance().save(request);
        return request;
    }

    /**
     * Unlike the container and advanced creators, this skips setDefaultAttributes and sets the
     * complex from the thread, because buildDq only returns requests whose complex equals the
     * event's complex.
     */
    @Override
    public NoticeRequest createHealthEventNoticeRequest(EventType inEventType, LogicalEntityEnum inAppliedToClass,
                                                        Extension inExtension) {
        NoticeRequest request = new NoticeRequest();
        request.setNoticeComplex(ContextHelper.getThreadComplex());
        request.setNoticeEventType(inEventType);
        request.setNoticeAppliedToClass(inAppliedToClass);
        request.setNoticeAction(NoticeActionEnum.CODE_EXTENSION);
        request.setNoticeCodeExtension(inExtension);
        HibernateApi.getInstance().save(request);
        return request;
    }

    /**
     * Builds an EMAIL request whose template uses the health-instrument terms that
     * generateExecuteableNotices fills when the serviceable is an ApplicationHealthInstrument.
     */
    @Override
    public NoticeRequest createHealthEventNoticeRequest(EventType inEventType, LogicalEntityEnum inAppliedToClass,
                                                        String inEmailAddr) {
        NoticeRequest request = new NoticeRequest();
        request.setNoticeComplex(ContextHelper.getThreadComplex());
        request.setNoticeEventType(inEventType);
        request.setNoticeAppliedToClass(inAppliedToClass);
        request.setNoticeAction(NoticeActionEnum.EMAIL);
        request.setNoticeEmailAddress(inEmailAddr);
        // MBean failures get a template with min, max and boolean terms. All other health events
        // get the logger name and pattern terms; the MBean event type need not exist for them.
        if (inEventType.equals(EventType.findEventType("AHI_MBEAN_FAILURE"))) {
            request.setNoticeMsgTemplate("Instrument: &AHI_INSTRUMENT_NAME\n" +
                    "Instrument Value: &AHI_INSTRUMENT_VALUE\n" +
                    "Time: &AHI_CHECK_TIME\n" +
                    "Remarks: &AHI_REMARKS\n" +
                    "Node Name: &AHI_NODE_NAME \n" +
                    "Min Value: &AHI_MBEAN_MIN_VALUE \n" +
                    "Max Value: &AHI_MBEAN_MAX_VALUE \n" +
                    "Boolean Value: &AHI_MBEAN_BOOLEAN_VALUE");
        } else {
            request.setNoticeMsgTemplate("Instrument: &AHI_INSTRUMENT_NAME\n" +
                    "Instrument Value: &AHI_INSTRUMENT_VALUE\n" +
                    "Time: &AHI_CHECK_TIME\n" +
                    "Remarks: &AHI_REMARKS\n" +
                    "Node Name: &AHI_NODE_NAME \n" +
                    "Regular Expression: &AHI_LOGGER_REGEX\n" +
                    "Logger Name: &AHI_LOGGER_NAME");
        }
        HibernateApi.getInstance().save(request);
        return request;
    }


    /**
     * The event is reloaded by gkey, so callers pass only its key. Every step that finds nothing
     * returns early: a missing event, a type that isn't notifiable, or no matching requests.
     */
    @Override
    public void generateNotices(Long inEventGkey) {
        final Event event = (Event) HibernateApi.getInstance().get(Event.class, inEventGkey);
        if (event == null) {
            LOGGER.error("generateNotices: no event found with gkey=" + inEventGkey);
            return;
        }
        // Event types not flagged as notifiable end here, before any request query runs.
        if (!event.getEvntEventType().getEvnttypeIsNotifiable()) {
            return;
        }

        // A null serviceable is only logged here. findMatchingNotices then returns an empty list,
        // so the method returns at the next check.
        Serviceable serviceable = getServiceable(event);
        if (serviceable != null) {
            LOGGER.info("Processing Event " + event.getEventTypeId() + " on Servicable " + serviceable.getLogEntityId());
        } else {
            LOGGER.error("Unable to determine Serviceable from Event gkey " + inEventGkey);
        }

        List matchingNotices = findMatchingNotices(event, serviceable);
        if (matchingNotices.isEmpty()) {
            return;
        }
        // Returns a Set, so duplicate recipients across requests collapse into one delivery before
        // anything is sent.
        Collection executableNotices = generateExecuteableNotices(matchingNotices, serviceable, event);
        if (!executableNotices.isEmpty()) {
            LOGGER.info("Found " + executableNotices.size() + " executable notice(s) for event " + event.getEventTypeId());
        } else {
            LOGGER.info("No executible Notices found event id " + event.getEventTypeId());
        }
        // Each delivery runs as the notices user derived from the caller's context. The bound
        // transaction parameters are switched here and set back after the loop.
        UserContext originalUserContext = ContextHelper.getThreadUserContext();
        UserContext noticesContext = ContextHelper.getNoticesUserContextForScope(originalUserContext);
        TransactionParms.getBoundParms().setUserContext(noticesContext);

        for (Object anExecutableNotice : executableNotices) {
            final ExecutableNotice executableNotice = (ExecutableNotice) anExecutableNotice;
            // Each notice gets its own template and transaction. Its errors come back in the
            // returned collector instead of ending the loop, so the other notices still run.
            PersistenceTemplate pt = new PersistenceTemplate(noticesContext);

            MessageCollector mg = pt.invoke(new CarinaPersistenceCallback() {
                                                                   @Override
                                                                   protected void doInTransaction() {
                                                                       LOGGER.info("Executing Notice (Description): " +
                                                                               executableNotice.getRequest().getNoticeDescription());
                                                                       // Only the event gkey crosses into the transaction.
                                                                       // execute reloads the event and serviceable there,
                                                                       // so they belong to this notice's session.
                                                                       execute(inEventGkey, executableNotice);
                                                                       // Flush failures are caught and logged here, so they
                                                                       // don't reach the collector that handleNoticeError
                                                                       // inspects.
                                                                       try {
                                                                           HibernateApi.getInstance().flush();
                                                                       } catch (BizFailure bf) {
                                                                           LOGGER.error("Notice: had exception during flush:\n" +
                                                                                   bf.getStackTraceString());
                                                                       } catch (Exception e) {
                                                                           String st = CarinaUtils.getCompactStackTrace(e);
                                                                           LOGGER.error("Notice: had exception during flush:\n" +
                                                                                   e + "\n" + st);
                                                                       }
                                                                   }
                                                               }

            );
            // Errors in the collector are checked for integration failures, which are recorded
            // through the integration error handler.
            if (mg.hasError()) {
                handleNoticeError(mg);
            }
        }
        TransactionParms.getBoundParms().setUserContext(originalUserContext);
    }

    //Look for AbstractIntegrationFailures in the MC
    private void handleNoticeError(MessageCollector inMessageCollector) {
        for (Object o : inMessageCollector.getMessages()) {
            // Every message is cast to Throwable, and only its direct cause is tested, so a
            // failure at the top level or deeper in the chain is not recorded.
            Throwable error = (Throwable) o;
            Throwable realCause = error.getCause();
            if (realCause instanceof AbstractIntegrationFailure) {
                AbstractIntegrationFailure recordableMessage = (AbstractIntegrationFailure) realCause;
                recordIntegrationError(recordableMessage.getIntegrationType(), recordableMessage);
            }
        }
    }

    /**
     * Records against the thread's current user context with a fresh collector. A failure while
     * recording is only logged, so callers never see an exception from it.
     */
    @Override
    public void recordIntegrationError(IntegrationTypeEnum inTypeEnum, Exception inException) {
        IIntegrationErrorHandler errorHandler = (IIntegrationErrorHandler)
                PortalApplicationContext.getBean("integrationErrorHandler");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        errorHandler.recordError(ContextHelper.getThreadUserContext(), mc, inTypeEnum, inException);
        if (mc.hasError()) {
            LOGGER.error("Recording the integration error has failed with: " + mc);
        }
    }


    /**
     * Dispatches on the action copied into the notice. Email and print also raise the request's
     * sent count and record a notice event, while the other actions do neither.
     */
    private void execute(Serializable inEventGkey, ExecutableNotice inExecutableNotice) {
        NoticeActionEnum action = inExecutableNotice.getAction();
        // Reloaded in the current transaction instead of reusing the event from generateNotices,
        // which belongs to the outer session.
        Event event = (Event) HibernateApi.getInstance().get(Event.class, inEventGkey);
        Serviceable serviceable = getServiceable(event);

        if (NoticeActionEnum.EMAIL.equals(action)) {

            EmailMessage msg = new EmailMessage(ContextHelper.getThreadUserContext());
            String emailAdd = inExecutableNotice.getAddress();
            // Whitespace is removed, then the address is split on either ';' or ','. For example,
            // "a; b,c" becomes "a;b,c" and then three recipients. StringUtils.split drops empty
            // tokens, so a trailing separator adds no recipient.
            msg.setTo(StringUtils.split(emailAdd.replaceAll("\\s+", ""), EMAIL_DELIMITER));
            msg.setSubject(inExecutableNotice.getSubject());
            msg.setText(inExecutableNotice.getMessage());
            // Reply-to and from are set only when the return address setting is non-empty;
            // otherwise the email manager's own defaults apply.
            String fromEmailAddress = ServicesConfig.NOTICE_RETURN_EMAIL_ADDRESS.getSetting(ContextHelper.getThreadUserContext());
            if (fromEmailAddress != null && !fromEmailAddress.isEmpty()) {
                msg.setReplyTo(fromEmailAddress);
                msg.setFrom(fromEmailAddress);
            }
            try {
                EmailManager manager = (EmailManager) Roastery.getBean("emailManager");
                manager.sendEmail(msg);
                // The count is raised and the notice logged only after sendEmail returns. A send
                // failure is caught below, so neither step happens and the loop moves on.
                incrementNoticeRequestSentCount(inExecutableNotice);
                String message = String.format("Receiver: '%s'\n%s",
                        inExecutableNotice.getAddress(), inExecutableNotice.getMessage());
                logNotice(event, serviceable, message.toString());
            } catch (Exception e) {
                LOGGER.error("generateNotices: Exception in email attempt: " + e);
            }

        } else if (NoticeActionEnum.PRINT.equals(action)) {

            // printToPrinter throws BizFailure when no printer is configured, none is found or
            // printing fails. That exception is not caught here, so execute ends before the sent
            // count is raised.
            printToPrinter(inExecutableNotice.getMessage(), inExecutableNotice.getAddress());
            incrementNoticeRequestSentCount(inExecutableNotice);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("generateNotices: printing: " + inExecutableNotice._message);
            }

            // Only the logging of the notice is guarded. A failure to record it doesn't undo the
            // print or the count that has already happened.
            try {
                StringBuilder message = new StringBuilder();
                message.append("Printer address: '");
                message.append(inExecutableNotice.getAddress());
                message.append("'; ");
                message.append(inExecutableNotice.getMessage());
                logNotice(event, serviceable, message.toString());
            } catch (Exception e) {
                LOGGER.error("generateNotices: Exception in print attempt: " + e);
            }

        } else if (NoticeActionEnum.GROOVY.equals(action)) {
            // Skipped entirely when Groovy execution is disabled for this user context. The
            // handler receives the expanded message text together with the event and serviceable,
            // and the timer reports the run at WARN level.
            if (!ArgoConfig.DISABLE_GROOVY_EXECUTION.isOn(ContextHelper.getThreadUserContext())) {
                CodeTimer codeTimer = new CodeTimer(LOGGER, Level.WARN);
                _groovyEventHandler.invoke(inExecutableNotice.getMessage(), event, serviceable);
                codeTimer.report("Groovy for Event " + event.getEventTypeId() + " executed in ");
            }

        } else if (NoticeActionEnum.SNXJMS.equals(action)) {

            String servName = serviceable == null ? null : serviceable.getEntityName();
            // Only entities that SNX can export are sent. The entity is exported by its primary
            // key, rendered to XML and sent with the facility attribute map from setAttributeMap.
            if (serviceable != null && SnxUtil.isEntitySnxExportable(serviceable.getEntityName())) {
                Element element = SnxUtil.getSnxExport(serviceable.getEntityName(), new Serializable[]{serviceable.getPrimaryKey()});
                String snx = XmlUtil.toString(element, true);
                _groovyApi.sendXml(inExecutableNotice.getAddress(), snx, setAttributeMap(event));
            } else {
                LOGGER.error(servName + " not exportable for  " + action);
            }
        } else if (NoticeActionEnum.CODE_EXTENSION.equals(action)) {
            // Code extensions receive the event wrapped as a GroovyEvent
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            parameterMap.put("groovyEvent", new GroovyEvent(event, serviceable));
            // The extension comes from the request at build time, and the GroovyEvent is its only
            // parameter.
            ArgoExtensionUtils.invokeGeneralN4CodeExtension(inExecutableNotice.getCodeExtension(), parameterMap);

        } else if (NoticeActionEnum.WORK_FLOW.equals(action)) {

            WorkflowActionEnum wfAction = inExecutableNotice.getWorkflowAction();
            // IGNORE and a missing serviceable both skip workflow work. Any action other than
            // SIGNAL or CREATE_ONE also falls through with no effect.
            if (!WorkflowActionEnum.IGNORE.equals(wfAction) && serviceable != null) {  //if ignored or no entity, do nothing
                // Finds the most recent process instance for this resource group on this entity.
                // It may be null, which signalWorkflow logs and skips, while CREATE_ONE doesn't
                // use it.
                WorkflowProcessInstance wfi = WorkflowProcessInstance.getLatestForResourceGroupEntityAndGkey(inExecutableNotice.getWorkflowResourceGroup(), serviceable.getEntityName(), serviceable.getPrimaryKey());
                if (WorkflowActionEnum.SIGNAL.equals(wfAction)) {
                    signalWorkflow(event, serviceable, wfi);
                } else if (WorkflowActionEnum.CREATE_ONE.equals(wfAction)) {
                    startWorkflow(event, serviceable, inExecutableNotice.getWorkflowResourceGroup());
                }
            }
        } else {
            LOGGER.error("generateNotices: unsupported action: " + action);
        }
    }

    /**
     * Returns a one-entry map only when the thread has no facility, so the receiver can learn the
     * event's facility id, which may be null. When a thread facility is set, it returns null.
     */
    private Map<String, String> setAttributeMap(Event inEvent) {

        if (ContextHelper.getThreadFacility() == null) {
            Map<String, String> attrMap = new HashMap<String, String>(1);
            String fcyId = (inEvent.getEvntFacility() != null) ? inEvent.getEvntFacility().getFcyId() : null;
            attrMap.put("facilityId", fcyId);
            return attrMap;
        }
        return null;
    }

    /**
     * Loads with LockMode.UPGRADE, a pessimistic row lock, then refreshes so the increment starts
     * from the stored value. This keeps concurrent deliveries of the same request from losing
     * counts.
     */
    private void incrementNoticeRequestSentCount(ExecutableNotice inExecutableNotice) {
        Serializable requestPkey = inExecutableNotice.getRequest().getPrimaryKey();
        NoticeRequest noticeRequest = HibernateApi.getInstance().load(
                NoticeRequest.class, requestPkey, LockMode.UPGRADE);
        if (noticeRequest != null) {
            HibernateApi.getInstance().refresh(noticeRequest);
            noticeRequest.incrementSentCount();
            HibernateApi.getInstance().flush();
        }
    }

    /**
     * Sends a bus event named after the event type to the running process identified by its
     * process id. The payload carries the entity key plus the event's changed field values.
     */
    private void signalWorkflow(Event inEvent, Serviceable inServiceable, WorkflowProcessInstance inWpi) {
        if (inWpi == null) {
            LOGGER.warn("Notice to signal workflow. None running. Event=" + inEvent.getEventTypeId() + " " + inServiceable.getHumanReadableKey());
            return;
        }
        Map dataMap = buildWorkflowDataMap(inEvent, inServiceable);

        IBusEvent busEvent = new BaseBusEvent(ContextHelper.getThreadUserContext(),
                inEvent.getEventTypeId(), inServiceable.getEntityName(), inServiceable.getPrimaryKeyMetaFieldId(), dataMap);

        IWorkflowManager mgr = (IWorkflowManager) Roastery.getBean("workflowManager");
        mgr.sendEvent(busEvent.getEventType(), busEvent, inWpi.getWpiProcessId());
    }

    /**
     * Starts a new process named after the resource group. Its event carries only the entity's
     * primary key, unlike signalWorkflow, which also passes field changes.
     */
    private void startWorkflow(Event inEvent, Serviceable inServiceable, ResourceGroup inResourceGroup) {
        Map<MetafieldId, Serializable> attributes = new HashMap<MetafieldId, Serializable>();
        attributes.put(inServiceable.getPrimaryKeyMetaFieldId(), inServiceable.getPrimaryKey());

        IBusEvent busEvent = new BaseBusEvent(ContextHelper.getThreadUserContext(),
                inEvent.getEventTypeId(), inServiceable.getEntityName(), inServiceable.getPrimaryKeyMetaFieldId(), attributes);

        // The workflow manager receives these five parameters: the event, the entity type and
        // gkey, the user context and the process name.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("WORKFLOW_EVENT", busEvent);
        params.put("WORKFLOW_ENTITY_TYPE", inServiceable.getEntityName());
        params.put("WORKFLOW_ENTITY_GKEY", inServiceable.getPrimaryKey());
        params.put("WORKFLOW_USER_CONTEXT", ContextHelper.getThreadUserContext());
        params.put("WORKFLOW_PROCESS_NAME", inResourceGroup.getResgrpName());

        IWorkflowManager mgr = (IWorkflowManager) Roastery.getBean("workflowManager");
        mgr.startProcessInstance(inResourceGroup, inResourceGroup.getResgrpName(), params);
    }

    /**
     * Maps the entity's primary-key field to its key, then each changed field to its new value as
     * a string. For example, a change of one field from "A" to "B" adds that field's id with "B".
     * If two changes name the same field, the later one in iteration order replaces the earlier.
     */
    private Map<MetafieldId, Serializable> buildWorkflowDataMap(Event inEvent, Serviceable inServiceable) {
        Map<MetafieldId, Serializable> dataMap = new HashMap<MetafieldId, Serializable>();
        dataMap.put(inServiceable.getPrimaryKeyMetaFieldId(), inServiceable.getPrimaryKey());

        Set<EventFieldChange> fieldChanges = inEvent.getEvntFieldChanges();
        Iterator<EventFieldChange> it = fieldChanges.iterator();

        while (it.hasNext()) {
            EventFieldChange fieldChange = it.next();
            MetafieldId fieldId = MetafieldIdFactory.valueOf(fieldChange.getEvntfcMetafieldId());
            String fieldValue = fieldChange.getEvntfcNewVal();
            dataMap.put(fieldId, fieldValue);
        }
        return dataMap;
    }

    @Nullable
    private Serviceable getServiceable(Event inEvent) {
        LogicalEntityEnum entityEnum = inEvent.getEvntAppliedToClass();
        Class serviceableClass = entityEnum.getDomainClass();
        Long serviceableGkey = inEvent.getEvntAppliedToPrimaryKey();
        Serviceable serviceable = (Serviceable) HibernateApi.getInstance().get(serviceableClass, serviceableGkey);

        if (serviceable == null) {
            LOGGER.error("Notice: no serviceable found with gkey=" + inEvent.getEventAppliedToGkey() + " of class=" + serviceableClass);
        }
        return serviceable;
    }

    /**
     * Builds at most one notice per distinct action and address, or per request for Groovy, code
     * extensions and workflows, because the result is a Set. inServiceable is non-null here, since
     * findMatchingNotices returns nothing without one.
     */
    private Collection generateExecuteableNotices(List inMatchingNotices, Serviceable inServiceable, Event inEvent) {
        final Set notices = new HashSet();
        String topologyName = null;
        TimeZone timeZone = null;

        Facility facility = inEvent.getEvntFacility();
        Complex complex = inEvent.getEvntComplex();

        // Terms shared by every request's template. Each request's message is expanded from these
        // plus the serviceable's own fields.
        Map<String, Object> standardTerms = new HashMap<String, Object>();
        standardTerms.put("&ENTITY", inServiceable.getLogEntityId());
        standardTerms.put("&EVENT", inEvent.getEvntEventType().getEvnttypeDescription());
        standardTerms.put("&EVNTNOTE", inEvent.getEvntNote());
        standardTerms.put("&EVNTQUANTITY", inEvent.getEvntQuantity());
        if (inEvent.getEvntQuantityUnit() != null) {
            standardTerms.put("&EVNTQUANTITYUNIT", inEvent.getEvntQuantityUnit().getKey());
        }
        if (inEvent.getEvntResponsibleParty() != null) {
            standardTerms.put("&EVENTRESPONSIBLEPARTY", inEvent.getEvntResponsibleParty().getBzuId());
        }
        // Time and place terms need a complex. With a facility, its name and time zone are used;
        // otherwise the complex's are used. Without a complex, &TIME, &FACILITY and &COMPLEX stay
        // unset.
        if (complex != null) {
            if (facility == null) {
                standardTerms.put("&COMPLEX", complex.getCpxName());
                topologyName = complex.getCpxName(); //Yes, this actually does assign it to the complex
                timeZone = complex.getTimeZone();
            } else {
                standardTerms.put("&FACILITY", facility.getFcyName());
                topologyName = facility.getFcyName();
                timeZone = facility.getTimeZone();
            }
            standardTerms.put("&TIME", ContextHelper.formatTimestamp(inEvent.getEvntAppliedDate(), timeZone));
        }

        // Health-instrument terms fill the templates set by createHealthEventNoticeRequest.
        // Event-level values come only from an ApplicationHealthEvent.
        if (inServiceable instanceof ApplicationHealthInstrument) {
            ApplicationHealthInstrument ahi = (ApplicationHealthInstrument) inServiceable;
            standardTerms.put("&AHI_INSTRUMENT_NAME", ahi.getAhiInstrumentName());
            standardTerms.put("&AHI_REMARKS", ahi.getAhiRemarks());

            if (inEvent instanceof ApplicationHealthEvent) {
                ApplicationHealthEvent ahe = (ApplicationHealthEvent) inEvent;
                if (ahe != null) {
                    standardTerms.put("&AHI_INSTRUMENT_VALUE", ahe.getAheInstrumentValue());
                    standardTerms.put("&AHI_CHECK_TIME", ahe.getAheCheckTime());
                    standardTerms.put("&AHI_EVENT_TYPE", ahe.getEvntEventType().getEvnttypeId());
                    standardTerms.put("&AHI_NODE_NAME", ahe.getAheNodeName());
                }
            }

            // MBean and log instruments add their own terms. These match the two templates chosen
            // in createHealthEventNoticeRequest.
            if (ahi instanceof MBeanHealthInstrument) {
                MBeanHealthInstrument bean = (MBeanHealthInstrument) ahi;
                standardTerms.put("&AHI_MBEAN_NAME", bean.getAhiMbeanName());
                standardTerms.put("&AHI_MBEAN_ATTRIBUTE", bean.getAhiMbeanAttr());
                standardTerms.put("&AHI_MBEAN_MAX_VALUE", bean.getAhiUpperValue());
                standardTerms.put("&AHI_MBEAN_MIN_VALUE", bean.getAhiLowerValue());
                standardTerms.put("&AHI_MBEAN_BOOLEAN_VALUE", bean.getAhiBooleanValue());
            }
            if (inServiceable instanceof LogHealthInstrument) {
                LogHealthInstrument log = (LogHealthInstrument) ahi;
                standardTerms.put("&AHI_LOGGER_NAME", log.getAhiLoggerName());
                standardTerms.put("&AHI_LOGGER_REGEX", log.getAhiPattern());

            }
        }

        // Units use the "UnitComplexVisit" reportable entity, and other entities use their own
        // entity name. If the lookup throws, the error is logged and expansion proceeds with a
        // null reportable entity.
        ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
        IReportableEntity reportableEntity = null;

        try {
            if (UNIT.equals(inServiceable.getEntityName())) {
                reportableEntity = rm.getReportableEntity("UnitComplexVisit");
            } else {
                reportableEntity = rm.getReportableEntity(inServiceable.getEntityName());
            }
        } catch (Exception e) {
            LOGGER.error("Reportable Entity for serviceable is not defined and therefore no Tags can be used in notice request. Serviceable in question is: " + inServiceable.getEntityName());
        }
        // Each matching request produces zero, one or two notices. Email can yield both a
        // fixed-address and a dynamic-address notice.
        for (Object inMatchingNotice : inMatchingNotices) {
            NoticeRequest request = (NoticeRequest) inMatchingNotice;

            IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
            // The request's email language picks the translator, falling back to Locale.US when
            // none is set.
            MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(buildLocale(request.getNoticeEmailLanguage()));

            // The subject is always the translated NOTICE_SUBJECT built from the event type id and
            // entity id, whatever the action.
            String subject = messageTranslator.getMessage(ServicesPropertyKeys.NOTICE_SUBJECT, new Object[]{inEvent.getEvntEventType().getEvnttypeId(), inServiceable.getLogEntityId()});

            String msgTemplate = request.getNoticeMsgTemplate();
            String message;
            // Templated requests expand their own text. Break-bulk freight also passes the event
            // to the expander, while other freight kinds do not.
            if (msgTemplate != null) {
                MetafieldId unitFreightKind = MetafieldIdFactory.valueOf("unitFreightKind");
                FreightKindEnum freightKindEnum = ((FreightKindEnum) inServiceable.getFieldValue(unitFreightKind));

                if (FreightKindEnum.BBK == freightKindEnum) {
                    message = MessageExpander.expand(msgTemplate, standardTerms, inServiceable, reportableEntity, inEvent);
                } else {
                    message = MessageExpander.expand(msgTemplate, standardTerms, inServiceable, reportableEntity);
                }
            } else {
                // Without a template, the translated NOTICE_TEXT is filled from the entity type,
                // id, event description, applied date, and the topology name followed on a new
                // line by the event note. A null note becomes "".
                String evntNote = (inEvent.getEvntNote() == null) ? "" : inEvent.getEvntNote();
                message = messageTranslator.getMessage(ServicesPropertyKeys.NOTICE_TEXT, new Object[]{
                        inServiceable.getLogicalEntityType().getKey(),
                        inServiceable.getLogEntityId(),
                        inEvent.getEvntEventType().getEvnttypeDescription(),
                        inEvent.getEvntAppliedDate(),
                        topologyName + '\n' + evntNote});
            }

            if (NoticeActionEnum.EMAIL.equals(request.getNoticeAction())) {
                // A fixed address and a dynamic party address can both apply. Identical addresses
                // collapse through ExecutableNotice equality.
                if (request.getNoticeEmailAddress() != null) {
                    notices.add(new ExecutableNotice(
                            request, request.getNoticeEmailAddress(),
                            subject, message, null));
                }

                // The dynamic recipient is the contact email of the business unit the request
                // resolves for this entity. It is skipped when the unit, its contact or the
                // address is missing.
                ScopedBizUnit emailParty = request.resolveDynamicEmailParty(inServiceable);
                if (emailParty != null && emailParty.getBzuCtct() != null) {
                    String dynamicEmailAddress = emailParty.getBzuCtct().getCtctEmailAddress();
                    if (dynamicEmailAddress != null) {
                        notices.add(new ExecutableNotice(request, dynamicEmailAddress, subject, message, null));
                    }
                }

                // A natural-id-only request, such as one from createContainerNoticeRequest, is
                // pinned to this entity's primary key the first time an email fires. After that,
                // buildDq matches it through the primary-key case.
                if (request.getNoticeAppliedToPrimaryKey() == null &&
                        request.getNoticeFilter() == null &&
                        request.getNoticeAppliedToNaturalId() != null) {
                    request.setNoticeAppliedToPrimaryKey((Long) inServiceable.getPrimaryKey());
                }
            } else if (NoticeActionEnum.PRINT.equals(request.getNoticeAction())) {
                // The printer host address serves as the notice address, so print notices to the
                // same printer collapse into one delivery.
                notices.add(new ExecutableNotice(request, request.getNoticePrinterHostAddress(), subject, message, null));
            } else if (NoticeActionEnum.GROOVY.equals(request.getNoticeAction())) {
                // Groovy notices carry only the expanded message, which execute passes to the
                // Groovy event handler.
                notices.add(new ExecutableNotice(request, null, null, message, null));
            } else if (NoticeActionEnum.CODE_EXTENSION.equals(request.getNoticeAction())) {
                notices.add(new ExecutableNotice(request, null, null, null, request.getNoticeCodeExtension()));
            } else if (NoticeActionEnum.SNXJMS.equals(request.getNoticeAction()) || NoticeActionEnum.WORK_FLOW.equals(request.getNoticeAction())) {
                notices.add(new ExecutableNotice(request, null, null, null, null));
            } else {
                LOGGER.error("generateExecuteableNotices: unsupported Notice action type: " +
                        request.getNoticeAction() + " for request <" + request.getNoticeGKey() + ">");
            }
        }
        return notices;
    }

    /**
     * A null language gives Locale.US. Otherwise the code is used as the language alone, so "fr"
     * becomes a French locale with no country.
     */
    private Locale buildLocale(String inLanguage) {
        Locale locale;
        if (inLanguage == null) {
            locale = Locale.US;
        } else {
            locale = new Locale(inLanguage);
        }
        return locale;
    }

    /**
     * Returns the current user's unit notices that target a natural id, newest first.
     */
    @Override
    public List<NoticeRequest> findContainerNoticeRequestsForUser() {
        DomainQuery dqContainerNoticeRequestsForUser = QueryUtils.createDomainQuery("NoticeRequest")
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT))
                .addDqPredicate(PredicateFactory.isNotNull(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_CREATOR, ContextHelper.getThreadUserContext().getUserId()))
                .addDqOrdering(Ordering.desc(ServicesField.NOTICE_CREATED));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(dqContainerNoticeRequestsForUser);
    }

    /**
     * Has no creator predicate, so it returns requests from all users for the given class and
     * event type, newest first.
     */
    @Override
    public List<NoticeRequest> findAppHealthNoticeRequestsForUser(LogicalEntityEnum inLogicalEntityEnum, EventType inEventType) {
        DomainQuery dqContainerNoticeRequestsForUser = QueryUtils.createDomainQuery("NoticeRequest")
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, inLogicalEntityEnum))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inEventType.getEvnttypeGkey()))
                .addDqOrdering(Ordering.desc(ServicesField.NOTICE_CREATED));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(dqContainerNoticeRequestsForUser);
    }

    /**
     * Matches a print service whose name equals inPrinterName exactly and falls back to the
     * default service. A null name or no printer at all throws BizFailure.
     */
    public void printToPrinter(String inData, String inPrinterName) {
        PrintService service = null;
        if (inPrinterName == null) {
            throw BizFailure.create("Printer Address is not configured");
        }
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService printService : services) {
            if (printService.getName().equals(inPrinterName)) {
                service = printService;
                break;
            }
        }
        if (service == null) {
            service = PrintServiceLookup.lookupDefaultPrintService();
            if (service == null) {
                throw BizFailure.create("Even default printer is not found");
            }
            LOGGER.debug("Printer not found. Printing With default printer : " + service.getName());
        }
        DocPrintJob job = service.createPrintJob();
        // AUTOSENSE lets the print service detect the format from the bytes. The request asks for
        // ISO C6 media and a single copy.
        DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        attrs.add(MediaSizeName.ISO_C6);
        attrs.add(new Copies(1));

        // getBytes() encodes with the platform's default charset, so non-ASCII text depends on the
        // server's setting.
        InputStream input = new ByteArrayInputStream(inData.getBytes());
        Doc doc = new SimpleDoc(input, flavor, null);
        try {
            job.print(doc, attrs);
            LOGGER.debug("Print to " + service.getName() + " printer success!");
        } catch (PrintException e) {
            throw BizFailure.create("Print to " + service.getName() + " printer failed.  Data:  Exception: " + inData + e.getMessage());
        }
    }

    /**
     * Query by example: each non-null field of the bean adds an equality predicate, while null
     * fields impose no condition. Results are always limited to unit requests, newest first.
     */
    @Override
    public List<NoticeRequest> findContainerNoticeRequestList(NoticeRequest inBaseNoticeRequestBean) {
        DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT));

        if (inBaseNoticeRequestBean.getNoticeAppliedToNaturalId() != null)
            dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inBaseNoticeRequestBean.getNoticeAppliedToNaturalId()));
        if (inBaseNoticeRequestBean.getNoticeEventType() != null)
            dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inBaseNoticeRequestBean.getNoticeEventType().getEvnttypeGkey()));
        if (inBaseNoticeRequestBean.getNoticeEmailAddress() != null)
            dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, inBaseNoticeRequestBean.getNoticeEmailAddress()));
        if (inBaseNoticeRequestBean.getNoticeAction() != null)
            dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, inBaseNoticeRequestBean.getNoticeAction()));
        if (inBaseNoticeRequestBean.getNoticePathToEmailBizUnit() != null)
            dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, inBaseNoticeRequestBean.getNoticePathToEmailBizUnit()));
        dq.addDqOrdering(Ordering.desc(ServicesField.NOTICE_CREATED));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * A null serviceable yields an empty list, which stops generateNotices. Saved filters are
     * evaluated in memory after the query, and failing requests are removed from the returned
     * list.
     */
    private List findMatchingNotices(Event inEvent, Serviceable inServiceable) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("findMatchingNotices: inEvent = " + inEvent);
        }

        if (inServiceable == null) {
            return new ArrayList();
        }

        DomainQuery dq = buildDq(inEvent, inServiceable);
        List requests = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (Iterator it = requests.iterator(); it.hasNext(); ) {
            NoticeRequest request = (NoticeRequest) it.next();
            if (request.getNoticeFilter() != null &&
                    !request.isFilterMatched(inServiceable)) {
                it.remove();
            }
        }
        return requests;
    }

    /**
     * Requires the event to have a complex, because the query matches requests on the complex
     * gkey.
     */
    private DomainQuery buildDq(Event inEvent, Serviceable inServiceable) {
        // A natural id matches either the entity's id or its parent's id, so a request on a parent
        // identifier also fires for its children.
        Object[] naturalIds = {inServiceable.getLogEntityId(), inServiceable.getLogEntityParentId()};
        Conjunction naturalIdMatch = PredicateFactoryBase.conjunction();
        naturalIdMatch.add(PredicateFactory.isNull(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY));
        naturalIdMatch.add(PredicateFactory.in(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, naturalIds));

        Conjunction noGkeyOrNaturalId = PredicateFactoryBase.conjunction();
        noGkeyOrNaturalId.add(PredicateFactory.isNull(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY));
        noGkeyOrNaturalId.add(PredicateFactory.isNull(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID));

        // A request matches when it names this primary key, or has no key but a matching natural
        // id, or has neither and so applies to every entity of the class.
        Disjunction cases = PredicateFactoryBase.disjunction();
        cases.add(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY, inEvent.getEvntAppliedToPrimaryKey()));
        cases.add(naturalIdMatch);
        cases.add(noGkeyOrNaturalId);

        // Keeps requests whose suspended date is absent or later than now. Once that date has
        // passed, the request stops matching.
        Date rightNow = new Date(TimeUtils.getCurrentTimeMillis());
        Disjunction suspended = PredicateFactoryBase.disjunction();
        suspended.add(PredicateFactory.gt(ServicesField.NOTICE_SUSPENDED_DATE, rightNow));
        suspended.add(PredicateFactory.isNull(ServicesField.NOTICE_SUSPENDED_DATE));

        return QueryUtils.createDomainQuery("NoticeRequest")
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inEvent.getEvntEventType().getEvnttypeGkey()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, inEvent.getEvntAppliedToClass()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_COMPLEX, inEvent.getEvntComplex().getCpxGkey()))
                .addDqPredicate(cases)
                .addDqPredicate(suspended);
    }

    /**
     * Maps the entity class to the notice event type recorded on the entity. MBEAN and LOGMSG
     * share AHI_NOTIFICATION, and an unmapped class is logged with nothing recorded.
     */
    private void logNotice(Event inOriginalEvent, Serviceable inServiceable, String inMessage) {
        LogicalEntityEnum entityEnum = inOriginalEvent.getEvntAppliedToClass();
        EventEnum eventEnum = null;

        if (LogicalEntityEnum.UNIT.equals(entityEnum)) {
            eventEnum = EventEnum.UNIT_NOTICE;
        } else if (LogicalEntityEnum.VV.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_VV;
        } else if (LogicalEntityEnum.TV.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_TV;
        } else if (LogicalEntityEnum.BKG.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_BKG;
        } else if (LogicalEntityEnum.DO.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_DO;
        } else if (LogicalEntityEnum.RO.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_RO;
        } else if (LogicalEntityEnum.ERO.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_ERO;
        } else if (LogicalEntityEnum.LO.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_ELO;
        } else if (LogicalEntityEnum.EDISESS.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_EDISESS;
        } else if (LogicalEntityEnum.YARD.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_YARD;
        } else if (LogicalEntityEnum.MBEAN.equals(entityEnum) || LogicalEntityEnum.LOGMSG.equals(entityEnum)) {
            eventEnum = EventEnum.AHI_NOTIFICATION;
        } else if (LogicalEntityEnum.RV.equals(entityEnum)) {
            eventEnum = EventEnum.NOTICE_RV;
        } else {
            LOGGER.error("Notice: Can't determine entity under which to record the notice: " + entityEnum);
            return;
        }

        if (eventEnum != null) {
            EventType eventType = EventType.resolveIEventType(eventEnum);
            try {
                ServicesManager serviceMgr = (ServicesManager) Roastery.getBean("servicesManager");
                // Messages longer than 255 characters are shortened before recording. A
                // BizViolation from recording is only logged.
                if (inMessage != null && (inMessage.length() > 255)) {
                    inMessage = inMessage.substring(0, 254);
                }
                serviceMgr.recordEvent(eventType, inMessage, null, null, inServiceable);
            } catch (BizViolation bizViolation) {
                LOGGER.error("Notice: Exception generating Notice Event");
                LOGGER.error("Notice: " + bizViolation.toString());
            }
        }
    }

    /**
     * Injection point for the handler that runs GROOVY notices. It is read only in execute.
     */
    public void setGroovyEventHandler(IGroovyEventHandler inGroovyEventHandler) {
        _groovyEventHandler = inGroovyEventHandler;
    }

    private IGroovyEventHandler _groovyEventHandler;
    /**
     * Used only by the SNXJMS branch to send exported XML.
     */
    private GroovyApi _groovyApi = new GroovyApi();

    /**
     * Compared with the serviceable's entity name to pick the unit reportable entity.
     */
    private static final String UNIT = "Unit";
    /**
     * A set of separator characters, not a single string separator: either ';' or ',' splits email
     * recipients.
     */
    private static final String EMAIL_DELIMITER = ";,";
    private static final Logger LOGGER = Logger.getLogger(NoticeManagerPea.class);
}
