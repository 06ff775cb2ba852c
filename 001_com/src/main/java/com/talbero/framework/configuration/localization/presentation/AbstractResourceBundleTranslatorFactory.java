/*
 * Supplies a base translator factory whose getMessageTranslator ignores the user context, message
 * collector and bundle keys and returns the default translator it was given. A subclass that does
 * not override it therefore adds no bundle lookups.
 */
package com.talbero.framework.configuration.localization.presentation;

import com.talbero.framework.configuration.localization.IResourceBundleTranslatorFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

public abstract class AbstractResourceBundleTranslatorFactory implements IResourceBundleTranslatorFactory

{

    //~ Methods ------------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public MessageTranslator getMessageTranslator(
            UserContext inUserContext,
            MessageCollector inMessageCollector,
            MessageTranslator inDefaultTranslator,
            List inBundleGkeys)
    {
        return inDefaultTranslator;
    }
}
