/*
 * Base for code extensions that fill in calculated field values. executeInternal unpacks the
 * generic parameter map into a field id list, a collection of value objects and optional extra
 * attributes. It checks the two required values and passes all three to calculateFields, which
 * subclasses override; the default does nothing. getMessageTranslator gives subclasses a
 * translator for the current thread user's locale.
 */
package com.talbero.external.argo;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AbstractFieldCalculatorCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EFieldCalculatorCodeExtension {

    /**
     * Declared final so every call goes through the parameter checks; it always returns null.
     */
    public final Object executeInternal(Map<String, Object> inParams) {
        MetafieldIdList metafieldIdList = (MetafieldIdList) inParams.get("paramMetafieldIdList");
        if (metafieldIdList == null) {
            throw  BizFailure.createProgrammingFailure("The FieldCalculatorCodeExtension was called without the required metafieldIdList parameter");
        }

        Collection<ValueObject> valueObjects = (Collection<ValueObject>) inParams.get("paramValueObjects");
        if (valueObjects == null) {
            throw  BizFailure.createProgrammingFailure("The FieldCalculatorCodeExtension was called without the required valueObjects parameter");
        }

        // This value may be absent, in which case calculateFields receives null attributes.
        Map<String, Object> additionalAttributes = (Map<String, Object>) inParams.get("paramAdditionalAttributes");
        calculateFields(metafieldIdList, valueObjects, additionalAttributes);
        return null;
    }


    public void calculateFields(@NotNull final MetafieldIdList inFieldsToBeCalculated, @NotNull final Collection<ValueObject> inOutValueObjects,
                                final Map<String, Object> inAdditionalAttributes) {

    }

    protected MessageTranslator getMessageTranslator() {
        // Needs a user context on the current thread; the provider is fetched by bean name on each
        // call.
        Locale locale = ContextHelper.getThreadUserContext().getUserLocale();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator mt = translatorProvider.getMessageTranslator(locale);
        return mt;
    }

}
