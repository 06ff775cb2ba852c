/*
 * Holds the UI tier as an EUiTierTypeEnum, parsed from its constant name at construction or
 * through setTier.
 */
package com.talbero.framework.presentation.context.tier;

import com.talbero.external.framework.ui.context.EUiTierTypeEnum;
import com.talbero.framework.util.BizFailure;

import org.jetbrains.annotations.NotNull;

public class UiTierAttributes {

  public UiTierAttributes(String inTier) {
    setTier(inTier);
  }

  @NotNull
  public EUiTierTypeEnum getTier() {
    return _tier;
  }

  public void setTier(String inTier) {
    try {
      // valueOf needs the exact constant name, and an unknown name is reported as a programming
      // failure instead of an IllegalArgumentException.
      _tier = EUiTierTypeEnum.valueOf(inTier);
    } catch (IllegalArgumentException e) {
      throw BizFailure.createProgrammingFailure("UiTierAttributes has been incorrect configured" +
          inTier + " which must be a value of EUiTierTypeEnum");
    }
  }

  private EUiTierTypeEnum _tier;

}
