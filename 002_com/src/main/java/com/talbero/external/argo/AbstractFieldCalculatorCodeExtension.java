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

/**
 * The default calculateFields does nothing, so subclasses override it to fill the value objects.
 */
public class AbstractFieldCalculatorCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EFieldCalculatorCodeExtension {

  /**
   * The inParams should always contain
   *   inParams.get("paramMetafieldIdList")    MetafieldIdList contains input/output list of metafieldIds.
   *   inParams.get("paramValueObjects")       Collection<ValueObject> contains actual ValueObject instances to be populated (or depopulated).
   * and may contain
   *   inParams.get("paramAdditionalAttributes")  Map<String,Object> contains any additional attributes passed by the caller.
   *
   * We'll just extract the parameters and make the call down to calculateFields().
   *
   */
  public final Object executeInternal(Map<String, Object> inParams) {
    // Grab the metafiledIdList
    final MetafieldIdList metafieldIdList = (MetafieldIdList) inParams.get("paramMetafieldIdList");
    // Both the id list and the value objects are required; a missing one is a programming failure,
    // not a business error.
    if (metafieldIdList == null) {
      throw BizFailure.createProgrammingFailure("The FieldCalculatorCodeExtension was called without the required metafieldIdList parameter");
    }

    // Grab the values.
    final Collection<ValueObject> valueObjects = (Collection<ValueObject>) inParams.get("paramValueObjects");
    if (valueObjects == null) {
      throw BizFailure.createProgrammingFailure("The FieldCalculatorCodeExtension was called without the required valueObjects parameter");
    }

    // Optional; may be null and is passed to calculateFields unchanged.
    final Map<String, Object> additionalAttributes = (Map<String, Object>) inParams.get("paramAdditionalAttributes");


    // Make the call to calculateFields() as the last statement of this method.
    //
    calculateFields(metafieldIdList, valueObjects, additionalAttributes);
    // Always null; results are returned by changing the value objects in place.
    return null;
  }

  @Override
  public void calculateFields(@NotNull MetafieldIdList inFieldsToBeCalculated,
                              @NotNull Collection<ValueObject> inOutValueObjects,
                              Map<String, Object> inAdditionalAttributes) {
  }

  /**
   * Gets the message translator for the current user's locale.
   */
  protected MessageTranslator getMessageTranslator() {
    // Needs a user context bound to the current thread; the translator follows that user's locale.
    Locale locale = ContextHelper.getThreadUserContext().getUserLocale();
    IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
    MessageTranslator mt = translatorProvider.getMessageTranslator(locale);
    return mt;
  }

}
