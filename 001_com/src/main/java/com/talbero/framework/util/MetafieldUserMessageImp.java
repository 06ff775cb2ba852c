/*
 * A user message that also records the metafield id of the offending field. toString resolves the
 * message key to English text through the messageTranslatorProvider bean, with the field id
 * inserted as the first parameter. It then appends the key, the severity name, the field id and
 * any stack trace. The constructors copy from another MetafieldUserMessage, convert plain strings
 * through the key and id factories, or take typed values directly.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Locale;

/**
 * Real MetafieldUserMessage implementation
 */
public class MetafieldUserMessageImp extends UserMessageImp implements MetafieldUserMessage {
    private MetafieldId _metafieldId;

    /**
     * Copies the base message state through the superclass, then takes the field id from the
     * source's getter.
     */
    public MetafieldUserMessageImp(MetafieldUserMessage inMessage) {
        super(inMessage);
        _metafieldId = inMessage.getMetafieldId();
    }

    /**
     * @deprecated A better constructor exists: {@link #MetafieldUserMessageImp(PropertyKey, MetafieldId, Object[])}.
     */
    @Deprecated
    public MetafieldUserMessageImp(String inMessageKey, String inOffendingFieldId, String[] inParms) {
        // Converts the key and field-id strings with their factories and delegates to the typed
        // constructor.
        this(PropertyKeyFactory.valueOf(inMessageKey), MetafieldIdFactory.valueOf(inOffendingFieldId), inParms);
    }

    public MetafieldUserMessageImp(PropertyKey inMessageKey, MetafieldId inOffendingFieldId, Object[] inParms) {
        super(inMessageKey, inParms);
        _metafieldId = inOffendingFieldId;
    }

    public String toString() {
        // With no key there is nothing to translate, so the default message is returned without
        // looking up the translator bean.
        if (_messageKey == null) {
            return getDefaultMessage();
        }
        StringBuilder msg = new StringBuilder();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)
                PortalApplicationContext.getBean("messageTranslatorProvider");
        // Text is always resolved in English here, whatever the user's locale.
        MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
        Object[] parmsPlus;
        if (_metafieldId == null) {
            parmsPlus = _parms;
        } else {
            // the field id becomes the first message parameter
            parmsPlus = new Object[_parms.length + 1];
            parmsPlus[0] = _metafieldId;

            System.arraycopy(_parms, 0, parmsPlus, 1, _parms.length);
        }
        // Wraps the translated text in single quotes.
        msg.append("'").append(messageTranslator.getMessage(_messageKey, parmsPlus)).append('\'');
        msg.append(", key=").append(getResourceKey());
        msg.append(", level=").append(getSeverity().getName());
        if (getMetafieldId() != null) {
            msg.append(", field=").append(getMetafieldId().getFieldId());
        }
        // A recorded stack trace goes on its own line after the summary.
        if (_stackTrace != null) {
            msg.append('\n').append(_stackTrace);
        }
        return msg.toString();
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(MetafieldId inMetafieldId) {
        _metafieldId = inMetafieldId;
    }
}
