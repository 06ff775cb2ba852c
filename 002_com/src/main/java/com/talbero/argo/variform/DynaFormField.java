package com.talbero.argo.variform;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import org.jetbrains.annotations.Nullable;

/**
 * This class represents a field in a DynaForm.
 *
 */
public class DynaFormField extends DynaFormFieldHbr {

  /**
   * default constructor
   */
  public DynaFormField() {
    // New fields default to not required and ACTIVE. setDynaFieldVao later overwrites the required
    // flag with whatever the value holder carries, null included.
    setDfieldRequired(Boolean.FALSE);
    setDfieldLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /**
   * return a label of the metafield defined in the field id
   *
   * @return translated long label, or null if there is no request context or metafield
   */
  @Nullable
  public String getDFieldlabel() {
    // The result is null outside a request or when the dictionary has no metafield for this id.
    Metafield metafield = null;
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    if (requestContext != null) {
      IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
      metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(getDfieldId()));
    }
    return metafield != null ? FrameworkPresentationUtils.getTranslation(metafield.getLongLabelKey()) : null;
  }

}
