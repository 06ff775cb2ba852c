package com.talbero.argo.business.api;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.argo.business.integration.jms.IArgoJmsManager;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.GeneralReference;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.webservice.InvalidDocumentException;
import com.talbero.external.framework.ui.AbstractTableViewCommand;
import com.talbero.external.framework.ui.EUIExtensionHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.email.EmailManager;
import com.talbero.framework.email.EmailMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.IErrorOverrides;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobExecutionContext;
import org.zkoss.json.JSONObject;

/**
 * Helper handed to Groovy scripts. Most calls read state bound to the calling thread at the time
 * of the call (TransactionParms, user context, facility), not state captured when the instance was
 * built.
 */
public class GroovyApi {

    /**
     * Using the message collector requires TransactionParms are bound prior to this objects instantiation.
     *
     * Add an message collector OVERRIDABLE error and flag as hit.
     *
     * @param inFailureMessage - The string message to be used in the error message.
     */
    public void registerOverridableError(String inFailureMessage) {
        // Without a message collector the call does nothing. With a collector but no error
        // overrides, the failure is only logged and never reaches the collector.
        MessageCollector ms = getMessageCollector();
        if (ms != null) {
            IErrorOverrides overrides = ms.getErrorOverrides();
            if (overrides != null) {
                // When the request already ignores all overridable errors, nothing is registered
                // or appended, and the operation carries on silently.
                if (!overrides.ignoreAllOverrideableErrors()) {
                    overrides.registerOverridableError(ArgoPropertyKeys.GROOVY_OVERRIDABLE_FAILURE);
                    // The key is registered as overridable before the SEVERE message under the
                    // same key is appended, so the message is tied to an overridable error.
                    ms.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.GROOVY_OVERRIDABLE_FAILURE, "cc ", new Object[] {inFailureMessage});
                }
            }
            else {
                LOGGER.error("registerOverridableError: This request does NOT support overrideable errors!");
            }
        }
    }

    /**
     * Using the message collector requires TransactionParms are bound prior to this objects instantiation.
     *
     * @return Return whether the message collector ignores all overrideable errors or not.
     */
    public boolean ignoreAllOverrideableErrors() {
        // Returns false when there is no collector or no error overrides, so that case reads as
        // "errors are not being ignored".
        MessageCollector mc = getMessageCollector();
        if (mc != null) {
            IErrorOverrides overrides = mc.getErrorOverrides();
            if (overrides != null) {
                boolean willIgnoreAllOverrideableErrors = overrides.ignoreAllOverrideableErrors();
                return willIgnoreAllOverrideableErrors;
            }
        }
        return false;
    }

    /**
     * Return a GroovyQuery that can be used to query against reportable entities.
     *
     * @param inReportableEntityName
     * @return A GroovyQuery object that can be torn down to produce a DomainQuery for run
     *         against the metadata query layer.
     */
    public GroovyQuery createQuery(String inReportableEntityName) {
        // Throws BizFailure from the constructor if the entity name cannot be resolved.
        return new GroovyQuery(inReportableEntityName);
    }

    /**
     * Place passed in xml onto th jmsQueue using thread level user context.
     *
     * @param inXml
     */
    public void sendXml(String inXml) {
        // A null integration service leaves the choice of queue to the JMS manager.
        sendXml(null, inXml, null);

    }
    /**
     * Place passed in xml onto th jmsQueue using passed in user context.
     *
     * @param inUserContext
     * @param inXml
     */
    public void sendXml(UserContext inUserContext, String inXml) {
        // The previous context is saved before inUserContext replaces it on the bound
        // TransactionParms. It is restored in finally, so a failed send cannot leave the thread
        // running as inUserContext.
        UserContext uc = ContextHelper.getThreadUserContext();
        TransactionParms tp = TransactionParms.getBoundParms();
        // Requires TransactionParms bound on this thread.
        tp.setUserContext(inUserContext);
        try {
            sendXml(inXml);
        } finally {
            tp.setUserContext(uc);
        }
    }

    /**
     * Place passed in xml with properties onto th jmsQueue using thread level user context.
     *
     * @param inXml
     * @param inProperties
     */
    public void sendXml(String inXml, Map inProperties) {
        sendXml(null, inXml, inProperties);
    }

    /**
     * Place passed in xml onto the given integration service queue using thread level user context.
     *
     * @param inIntegrationService
     * @param inXml
     */
    public void sendXml(String inIntegrationService, String inXml) {
        sendXml(inIntegrationService, inXml, null);
    }

    /**
     * Place passed in xml with properties onto th jmsQueue using thread level user context.
     * @param inIntegrationService
     * @param inXml
     * @param inProperties
     */
    public void sendXml(String inIntegrationService, String inXml, Map inProperties) {
        // All sendXml overloads end here, passing null for any argument the caller did not supply.
        IArgoJmsManager jmsManager = (IArgoJmsManager) Roastery.getBean("argoJmsManager");
        jmsManager.sendJMSTextMessage(inIntegrationService, inXml, inProperties);
    }

    /**
     * Sends the xml as a JMS bytes message. Take as an input a string representing a message in xml. Return void.
     *
     * @param inXml String representing a message in XML
     */
    public void sendJMSBytesMessage(String inXml) {
       sendJMSBytesMessage(null, inXml, null);
    }

    /**
     * Sends the xml as a JMS bytes message. Take as an input a string representing a message in xml. Return void.
     *
     * @param inXml        String representing a message in XML
     * @param inProperties Map representing the keys and values of custom properties
     */
    public void sendJMSBytesMessage(String inXml, Map inProperties) {
        sendJMSBytesMessage(null, inXml, inProperties);
    }

    /**
     * Sends the xml as a JMS bytes message. Take as input integrationService Queue Name, and a string representing a message in xml. Return void.
     *
     * @param inIntegrationService String containing integrationService Queue Name
     * @param inXml        String representing a message in XML
     */
    public void sendJMSBytesMessage(String inIntegrationService, String inXml) {
        // Same as the three-argument overload with no custom properties.
        IArgoJmsManager jmsManager = (IArgoJmsManager) Roastery.getBean("argoJmsManager");
        jmsManager.sendJMSBytesMessage(inIntegrationService, inXml, null);

    }

    public void sendJMSBytesMessage(String inIntegrationService, String inXml, Map inProperties) {
        IArgoJmsManager jmsManager = (IArgoJmsManager) Roastery.getBean("argoJmsManager");
        jmsManager.sendJMSBytesMessage(inIntegrationService, inXml, inProperties);
    }

    /**
     * Plain log calls go to WARN level.
     */
    public void log(String inMessage) {
        logWarn(inMessage);
    }

    public void logWarn(String inMessage) {
        // getClass() gives the runtime class, so a subclass logs under its own name, e.g.
        // "[com.talbero.argo.business.api.GroovyRefApi] text".
        String thisClassName = "[" + this.getClass().getName() + "] ";
        LOGGER.warn(thisClassName + inMessage);
    }

    public void logInfo(String inMessage) {
        String thisClassName = "[" + this.getClass().getName() + "] ";
        LOGGER.info(thisClassName + inMessage);
    }

    /**
     * Gets a Groovy class instance from a provided class name.
     *
     * @param inClassName - The name of the Groovy class to retrieve.
     * @return Object - An instance of the groovy class.
     * @throws BizViolation - When the groovy class is not found, cannot be compiled or cannot be instantiated.
     */
    public Object getGroovyClassInstance(String inClassName) throws BizViolation {
        // Three separate failures can occur: no stored code for the name, code that does not
        // compile (the cache returns null), or a class that cannot be constructed.
        String groovyScript = DigitalAsset.findGroovyClassCode(inClassName);
        if (groovyScript == null) {
            throw new InvalidDocumentException(ArgoPropertyKeys.CLASS_NOT_FOUND, new Object[] {inClassName});
        }

        GroovyClassCache cache = (GroovyClassCache) Roastery.getBean("generalGroovyClassCache");
        Class groovyClass = cache.getGroovyClass(groovyScript);
        if (groovyClass == null) {
            throw BizViolation.create(ArgoPropertyKeys.COULD_NOT_COMPILE_CLASS, null, inClassName);
        }

        try {
            // Class.newInstance needs an accessible no-argument constructor. Any exception it
            // raises is reported as INSTANTIATION_ERROR, carrying its message.
            Object groovyInstance = groovyClass.newInstance();
            return groovyInstance;
        }
        catch (Exception e) {
            throw BizViolation.create(ArgoPropertyKeys.INSTANTIATION_ERROR, null, inClassName, e.getMessage());
        }
    }

    public Facility getFacility() {
        return ContextHelper.getThreadFacility();
    }

    /**
     * Index 1 to 6 selects refValue1 to refValue6, so index 2 returns getRefValue2(). Any other
     * index, or no matching entry, returns null.
     */
    @Nullable
    public String getReferenceValue(String inType, String inId1, String inId2, String inId3, int inDataValueIdx) {
        GeneralReference ref = readGeneralReference(inType, inId1, inId2, inId3);
        if (ref != null) {
            switch (inDataValueIdx) {
                case (1):
                            return ref.getRefValue1();
                        case (2):
                             return ref.getRefValue2();
                        case (3):
                             return ref.getRefValue3();
                        case (4):
                             return ref.getRefValue4();
                        case (5):
                             return ref.getRefValue5();
                        case (6):
                             return ref.getRefValue6();
                        default:
                            break;
            }
        }
        return null;
    }

    @Nullable
    private GeneralReference readGeneralReference(String inType, String inId1, String inId2, String inId3) {
        GeneralReference ref = null;
        if (_cachedRef == null) {
            ref = GeneralReference.findUniqueEntryById(inType, inId1, inId2, inId3);
            _cachedRef = ref;
            _cachedRefType = inType;

        }
        else if (!Objects.equals(_cachedRefType, inType) || !Objects.equals(_cachedRef.getRefId1(), inId1) ||
                !Objects.equals(_cachedRef.getRefId2(), inId2) || !Objects.equals(_cachedRef.getRefId3(), inId3)) {

            ref = GeneralReference.findUniqueEntryById(inType, inId1, inId2, inId3);
            if (ref != null) {
                _cachedRef = ref;
                _cachedRefType = inType;
            }
        }
        else {
            ref = _cachedRef;
        }
        return ref;
    }


    public Boolean sendEmail(String inTo, String inFrom, String inSubject, String inBody) {
        // The message carries the thread user context.
        EmailMessage msg = new EmailMessage(ContextHelper.getThreadUserContext());
        msg.setTo(inTo);
        msg.setSubject(inSubject);
        msg.setText(inBody);
        msg.setFrom(inFrom);
        // Replies go to the sender address.
        msg.setReplyTo(inFrom);

        return sendEmail(msg);
    }
    public Boolean sendEmail(EmailMessage inEmailMsg) {
        // Any exception from the email manager is logged and reported as FALSE instead of
        // propagating to the script.
        Boolean isOk = Boolean.TRUE;
        try {
            EmailManager manager = (EmailManager) Roastery.getBean("emailManager");
            manager.sendEmail(inEmailMsg);
        }
        catch (Exception e) {
            LOGGER.error("groovyAPI: Exception in email attempt: " + e);
            isOk = Boolean.FALSE;
        }
        return isOk;
    }


    public Boolean doHttpPostJson(String inUrl, String inJsonString) {
       // A null or empty URL or body returns false without opening a connection.
       if (Strings.isNullOrEmpty(inUrl) || Strings.isNullOrEmpty(inJsonString)) {
            return false;
       }

        HttpsURLConnection con = null;
        try {
            URL url = new URL(inUrl);
            // The cast needs an https URL. An http URL yields a connection that is not an
            // HttpsURLConnection, and the resulting ClassCastException is not caught by this
            // method.
            con = (HttpsURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);

            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestMethod("POST");

            String input = inJsonString;

            // No charset is given, so the body is encoded in the JVM default charset.
            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
            wr.write(input);
            wr.flush();
            wr.close();

            // For an HTTP error status getInputStream throws IOException, so such responses end in
            // the catch block and return false.
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line = null;
            StringBuffer buffer = new StringBuffer();
            while ((line = br.readLine()) != null) {
                buffer.append(line + "\r");
            }

            // only 2xx response codes count as success
            return (con.getResponseCode() / 100) == 2;

        } catch (IOException e) {
            LOGGER.error("groovyApi: unable to post Json:" + e);
        } finally {
            // disconnect
            if (con != null) {
                // Releases the connection on every path, including the exception path.
                con.disconnect();
            }
        }

        return false;
    }

    /**
     * Sends text message to mobile phones.
     *
     * @param inUrlString encoded url/uri of sms provider Api.
                          For example: https://sms.provider.example/api/send_sms
     * @param inProperties a map of crafted properties for given sms Api.
                          For example: ['username': 'username', 'password':'password', 'to': '+15555555555', 'message': 'msg text']
     */
    public Boolean sendSMSMessage(String inUrlString, Map<String, String> inProperties) {
        // The map becomes a single JSON object, e.g. {"to":"+15555555555","message":"hi"}. The
        // keys must be whatever the provider expects.
        String json = JSONObject.toJSONString(inProperties);
        return doHttpPostJson(inUrlString, json);
    }

    /**
     * Simplified version of sendSMSMessage.
     * @param inUrlString
     * @param inMessage
     */
    public Boolean sendSMSMessage(String inUrlString, String inMessage) {
        // ImmutableMap.of rejects nulls, so a null message throws NullPointerException before any
        // request is made.
        Map<String, String> properties = ImmutableMap.of("message", inMessage);
        return sendSMSMessage(inUrlString, properties);
    }


    public void fail(String inFailureMessage) throws BizViolation {
        // Always throws. The text reaches the user through GROOVY_EXECUTION_FAILURE.
        throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, null, inFailureMessage);
    }

    /**
     * Using the message collector requires TransactionParms are bound prior to this objects instantiation.
     *
     * Add an error message and flag as hit.
     *
     * @param inFailureMessage
     */
    public void registerError(String inFailureMessage) {

        MessageCollector ms = getMessageCollector();
        if (ms != null) {
        // Unlike fail, this records the error on the collector and returns, so the script keeps
        // running. Nothing is recorded when no collector is bound.
        ms.registerExceptions(BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, null, inFailureMessage));
        }
    }

    public void registerWarning(String inWarningMessage) {

        MessageCollector ms = getMessageCollector();
        if (ms != null) {
            String[] stringArray = {inWarningMessage};
            // Recorded at WARNING level. Ignored when no collector is bound.
            ms.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.GROOVY_GENERIC_MESSAGE, null, stringArray);
        }
    }


    /**
     * Using the message collector requires TransactionParms are bound prior to this objects instantiation.
     *
     * @return The message collector for this transaction.
     */
    @Nullable
    protected static MessageCollector getMessageCollector() {
        // Requires TransactionParms bound on the calling thread. The returned collector may still
        // be null, and every caller here checks for that.
        TransactionParms parms = TransactionParms.getBoundParms();
        return parms.getMessageCollector();
    }

    public static void displayMessage(String inMessage) {
        displayMessage(inMessage, null);
    }

    public static void displayMessage(String inMessage, String inMessageLevel) {
        // A fresh command is created only to reach its extension helper for showing dialogs.
        final AbstractTableViewCommand uiHelper = new AbstractTableViewCommand();
        final EUIExtensionHelper extHelper = uiHelper.getExtensionHelper();

        // The level is upper-cased before comparison, so its case in the argument does not matter.
        // Null or INFO shows an "Information" dialog, WARNING shows a "Warning" dialog, and any
        // other text shows an INFO dialog titled with that text.
        if (inMessageLevel == null || MessageLevel.INFO.getName().equals(inMessageLevel.toUpperCase())) {
            extHelper.showMessageDialog(MessageLevel.INFO, "Information", inMessage);
        } else if (MessageLevel.WARNING.getName().equals(inMessageLevel.toUpperCase())) {
            extHelper.showMessageDialog(MessageLevel.WARNING, "Warning", inMessage);
        } else {
            extHelper.showMessageDialog(MessageLevel.INFO, inMessageLevel, inMessage);
        }
    }

    public static void logCustomCodeExecution(String inExecutionPoint, String inExtensionName, String inTrigger, String inExecutedFor, @Nullable Long inExecutedTime) {
        String inTimeStamp = DateUtil.getMillisecondFormattedDate(ArgoUtils.timeNow());
        String timeExecuted = "";
        // Example output: "CUSTOM_CODE <point> At <timestamp> Class:<name> On: <trigger> For:
        // <target> Elapsed:15ms". The Elapsed part is left out when inExecutedTime is null.
        if (inExecutedTime != null) {
            timeExecuted = " Elapsed:" + inExecutedTime + "ms";
        }
        LOGGER.warn("CUSTOM_CODE " + inExecutionPoint + " At " + inTimeStamp + " Class:" + inExtensionName +  " On: "  + inTrigger +  " For: " + inExecutedFor + timeExecuted);
    }

    public boolean isInterrupted(Map inParameters){
        // The key matches GroovyJobManager.JOB_EXECUTION_CONTEXT. A missing entry counts as not
        // interrupted. A present value must be a JobExecutionContext, or the cast fails.
        Object jobContext = inParameters.get("JobContext");
        if(jobContext!=null) {
            return QuartzHelper.isInterrupted((JobExecutionContext) jobContext);
        }
        return false;
    }

    /**
     * Holds the last GeneralReference read through readGeneralReference. It is per instance, so
     * separate GroovyApi objects do not share it.
     */
    GeneralReference _cachedRef = null;
    private String _cachedRefType = null;

    private static final Logger LOGGER = Logger.getLogger(GroovyApi.class);
}
