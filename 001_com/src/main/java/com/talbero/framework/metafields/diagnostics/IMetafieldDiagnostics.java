package com.talbero.framework.metafields.diagnostics;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;

/**
 * Describes field definitions as rows for diagnostic screens.
 */
public interface IMetafieldDiagnostics {

  /**
   * @return the main attributes of the field (id, labels, type ...)
   */
  ValueObject getStandardAttributes(ITranslationContext inTranslationContext, Metafield inMetafield);

  /**
   * @return all attributes of the field, those of its widget, validation and groups included
   */
  ValueObject getFullDiagnosticAttributes(ITranslationContext inTranslationContext, Metafield inMetafield);
}
