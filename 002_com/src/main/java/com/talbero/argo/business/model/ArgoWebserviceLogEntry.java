/*
 * Web service log entity. create fills a new entry with the call details, the request text, the
 * current time and a YYYYMMDD number, then saves it at once through the Hibernate API. setResponse
 * later adds the status, the response text, the response time and the translated messages. The
 * status is the most severe level found in the collector. The overridden field-handler pair stores
 * the handler that the superclass getters and setters consult for the request, response and
 * messages fields.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Log entry recording a web service call.
 *
 */
@SuppressWarnings("serial")
public class ArgoWebserviceLogEntry extends ArgoWebserviceLogEntryHbr implements FieldHandled {

    private transient FieldHandler _fieldHandler;

    public static final String  WS_GENERIC = "generic";
    public static final String  WS_BASIC = "basic";
    public static final String  WS_CUSTOM = "custom";
    public static final String  WS_EXTERNAL = "external";

    /**
     * Creates and saves a log entry for a web service request.
     */
    public static ArgoWebserviceLogEntry create(String inCallTypeId,
                                                String inScopeId,
                                                String inServiceId,
                                                String inMessageId,
                                                Boolean inIsOutbound,
                                                String inRequest) {

        // One calendar instance supplies both the request time and the date number, so the two
        // always agree.
        Calendar cal = new GregorianCalendar();

        ArgoWebserviceLogEntry wslog = new ArgoWebserviceLogEntry();
        wslog.setWslogCallTypeId(inCallTypeId);
        wslog.setWslogScopeId(inScopeId);
        wslog.setWslogServiceId(inServiceId);
        wslog.setWslogMessageId(inMessageId);
        wslog.setWslogIsOutbound(inIsOutbound);
        wslog.setWslogRequest(inRequest);
        wslog.setWslogRequestTime(cal.getTime());
        // Calendar months start at 0, hence the +1. For month index 2 and day 15, the tail is
        // 3*100+15 = 315, giving YYYY0315. The cast to long happens before the multiplication.
        wslog.setWslogYYYYMMDD((long)cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH));
        Roastery.getHibernateApi().save(wslog);
        return wslog;
    }

    public void setResponse(String inResponse, MessageCollector inMc) {
        // A null collector leaves the entry unchanged; no status, response text or response time
        // is recorded.
        if (inMc == null) {
            return;
        }
        this.setWslogStatusId(getMessageLevel(inMc));
        this.setWslogResponse(inResponse);
        this.setWslogResponseTime(new Date());
        // The translator comes from the thread's user context, so that context must be set on the
        // calling thread.
        MessageTranslator translator = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator();
        StringBuilder msgs = new StringBuilder();
        List<UserMessage> messages = inMc.getMessages();
        if (messages != null) {
            for (UserMessage message : messages) {
                // Each message becomes one line: its severity, two spaces, then its translated
                // text. A blank line is added after the loop only when the list is non-null.
                msgs.append(message.getSeverity()).append("  ").append(translator.getMessage(message.getMessageKey(), message.getParms())).append('\n');
            }
            msgs.append('\n');
        }
        // The stored text is capped at 2000 characters; for example, a 2500-character text keeps
        // only its first 2000.
        this.setWslogMessages(msgs.length() > 2000 ? msgs.substring(0, 2000) : msgs.toString());
    }

    /**
     * SEVERE is checked first, then WARNING, then INFO, so the most severe level present wins. An
     * empty string is returned when none of the three is present.
     */
    private static String getMessageLevel(MessageCollector inMc) {
        if (inMc.containsMessageLevel(MessageLevel.SEVERE)) {
            return MessageLevel.SEVERE.getName();
        } else if (inMc.containsMessageLevel(MessageLevel.WARNING)) {
            return MessageLevel.WARNING.getName();
        } else if (inMc.containsMessageLevel(MessageLevel.INFO)) {
            return MessageLevel.INFO.getName();
        } else {
            return "";
        }
    }

    @Override
    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    @Override
    public void setFieldHandler(FieldHandler inFieldHandler) {
        this._fieldHandler = inFieldHandler;
    }
}
