package com.talbero.framework.util.synthesizer;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import org.jetbrains.annotations.Nullable;

/**
 * Computes the value of a synthetic field from the values of the fields it depends on.
 */
public interface IFieldSynthesizer {

  /**
   * @param inMetafieldId     the synthetic field
   * @param inDependentFields the fields it is computed from, as declared in the dictionary
   * @param inValueSource     where the values of the dependent fields are read
   * @return the value, or null if it cannot be computed
   */
  @Nullable
  Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource);
}
