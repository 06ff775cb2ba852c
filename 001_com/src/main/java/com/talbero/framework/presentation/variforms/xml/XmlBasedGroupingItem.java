/*
 * Builds a grouping item by passing the sub-form provider to XmlFormContentTreeBase.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.providers.FormProvider;

import org.jdom.Element;

public class XmlBasedGroupingItem extends XmlFormContentTreeBase {

  @SuppressWarnings( "UnusedDeclaration" )
  public XmlBasedGroupingItem( Element inElement, FormAction inAction, DisplayMode inDefaultDisplayMode, IMetafieldDictionary inMetafieldDictionary, FormProvider inSubFormProvider ) {
    super( inSubFormProvider );
  }
}
