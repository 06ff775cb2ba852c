package com.talbero.framework.configuration.localization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

/**
 * Builds message translators that look up the stored resource bundles before a default translator.
 */
public interface IResourceBundleTranslatorFactory {

    /**
     * @param inDefaultTranslator translator used for keys the bundles do not hold
     * @param inBundleGkeys       gkeys of the bundles to consult, in order
     */
    MessageTranslator getMessageTranslator(UserContext inUserContext, MessageCollector inMessageCollector, MessageTranslator inDefaultTranslator,
                                           List inBundleGkeys);
}
