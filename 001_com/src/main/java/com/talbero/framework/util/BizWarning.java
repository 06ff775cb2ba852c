package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A business rule violation of severity WARNING: it is reported, but does not make a request fail.
 */
public class BizWarning extends BizViolation {

  public BizWarning(PropertyKey inKey, @Nullable Throwable inCause, @Nullable BizViolation inNextViolation,
                    @Nullable MetafieldId inMetafieldId, @Nullable Object... inParms) {
    super(inKey, inCause, inNextViolation, inMetafieldId, inParms);
    setSeverity(MessageLevel.WARNING);
  }

  /**
   * @param inKey   message key
   * @param inChain violations to chain after the new one, or null
   * @param inParms message parameters
   */
  @NotNull
  public static BizWarning create(PropertyKey inKey, @Nullable BizViolation inChain, Object... inParms) {
    return new BizWarning(inKey, null, inChain, null, inParms);
  }
}
