/*
 * Provides a base for field synthesizers in which each concrete subclass must compute the
 * synthetic field's value.
 */
package com.talbero.framework.util.synthesizer;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the synthesizer beans.
 */
public abstract class AbstractFieldSynthesizer implements IFieldSynthesizer {

  /**
   * Redeclaring the method abstract makes every subclass implement it, and it may return null.
   */
  @Override
  @Nullable
  public abstract Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource);
}
