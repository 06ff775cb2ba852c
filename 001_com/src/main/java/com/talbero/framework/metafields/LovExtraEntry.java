package com.talbero.framework.metafields;

import org.apache.commons.lang.enums.Enum;
import org.jetbrains.annotations.Nullable;

/**
 * The extra entry a list of values offers besides its values: none ("no value" choice), a wildcard
 * ("any value" choice), dots (an ellipsis leading to a search), or only the standard values.
 */
public final class LovExtraEntry extends Enum {

  public static final LovExtraEntry STANDARD = new LovExtraEntry("standard");
  public static final LovExtraEntry EXTRA_ENTRY_NONE = new LovExtraEntry("none");
  public static final LovExtraEntry EXTRA_ENTRY_WILDCARD = new LovExtraEntry("wildcard");
  public static final LovExtraEntry EXTRA_ENTRY_DOTS = new LovExtraEntry("dots");

  private LovExtraEntry(String inName) {
    super(inName);
  }

  /**
   * @param inName the name as written in the metafield XML ("none", "wildcard", "dots", "standard")
   * @return the extra entry of that name, or null
   */
  @Nullable
  public static LovExtraEntry getExtraEntry(@Nullable String inName) {
    return inName == null ? null : (LovExtraEntry) getEnum(LovExtraEntry.class, inName.trim());
  }
}
