/*
 * Turns lists of UserMessage objects into newline-separated text and checks whether a job
 * definition is among the scheduled jobs held by the current request. Both translation entry
 * points get a MessageTranslator from the "messageTranslatorProvider" bean and hand it to
 * translateMessages. The one-argument form always uses an English translator. The user-context
 * form builds a translator from the user's locale and context. getIsJobScheduled relies on the
 * request context already carrying an "allScheduledJobs" attribute.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.internationalization.UserMessage;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Small helper class containing static methods to use at various JobManagement code.
 *
 */
public class JobUtil {

    // ----------------------------------------------------
    // Public Methods
    // ----------------------------------------------------
    public static String translateMessagesFromList(List inMsgs) {
        MessageTranslator translator = getTranslator();
        return translateMessages(inMsgs, translator);
    }

    /**
     * A null user context is not an error: the call falls back to the English-only overload, so
     * callers without a user still get text.
     */
    public static String translateMessagesFromList(List inMsgs, UserContext inUserContext) {
        if (inUserContext == null) {
            return translateMessagesFromList(inMsgs);
        }
        IMessageTranslatorProvider messageTranslatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator translator = messageTranslatorProvider.createMessageTranslator(inUserContext.getUserLocale(), inUserContext);
        return translateMessages(inMsgs, translator);
    }

    @SuppressWarnings("unchecked")
    public static Object getIsJobScheduled(ValueSource inValues) {
        // The internal name and type are read from the value source; the type's key, together with
        // the name, identifies the job among the scheduled ones.
        String jobInternalName = (String) inValues.getFieldValue(ArgoJobField.JOBDEF_INTERNAL_NAME);
        JobTypeEnum jobType = (JobTypeEnum) inValues.getFieldValue(ArgoBizMetafield.JOBDEF_TYPE);
        // The scheduled jobs are not queried here; they are taken from a request attribute that
        // earlier request handling must have stored.
        Collection<QuartzJobDetail> jobs = (Collection<QuartzJobDetail>) PresentationContextUtils.getRequestContext().getAttribute("allScheduledJobs");
        return QuartzHelper.isJobScheduled(jobInternalName, jobType.getKey(), false, jobs);
    }

    // ----------------------------------------------------
    // Private Methods
    // ----------------------------------------------------

     /**
     * Return an English translator .
     *
     * @return MessageTranslator
     */
    private static MessageTranslator getTranslator() {
        IMessageTranslatorProvider messageTranslatorProvider =
                (IMessageTranslatorProvider) PortalApplicationContext.getBean(
                    "messageTranslatorProvider");
        // The locale is fixed to English, whatever the caller's own locale is.
        return messageTranslatorProvider.getMessageTranslator(Locale.ENGLISH);
    }

    /**
     * Translate list of messages using the provided translator
     * @param inMsgs messages
     * @param inMessageTranslator translator
     * @return translated messages
     */
    private static String translateMessages(List inMsgs, MessageTranslator inMessageTranslator) {
        StringBuilder msgs = new StringBuilder();
        // Every element must be a UserMessage or the cast throws ClassCastException. Each
        // translated line, the last included, ends in a newline, so two messages give "A\nB\n" and
        // an empty list gives "".
        for (Object inMsg : inMsgs) {
            UserMessage um = (UserMessage) inMsg;
            msgs.append(inMessageTranslator.getMessage(um.getMessageKey(), um.getParms()));
            msgs.append("\n");
        }
        return msgs.toString();
    }
}
