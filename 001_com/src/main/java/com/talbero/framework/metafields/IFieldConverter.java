package com.talbero.framework.metafields;

import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.ITranslationContext;

import org.jetbrains.annotations.Nullable;

/**
 * Lets a field turn a submitted String into its stored value, for types like enums whose toString
 * cannot be parsed back. Rejected input is reported as a BizViolation.
 */
public interface IFieldConverter {

    /**
     * Used to allow AppFields to support custom parses and translations from submitted Strings.  This is
     * necessary for types like enums which have custom toString implementations
     * @param inContext
     * @param inForm
     * @param inFormDetailField
     * @param inValue
     * @return
     * @throws BizViolation
     */
    @Nullable
    Object validateAndConvert(ITranslationContext inContext, Metafield inForm, MetafieldId inFormDetailField, String inValue) throws BizViolation;

}
