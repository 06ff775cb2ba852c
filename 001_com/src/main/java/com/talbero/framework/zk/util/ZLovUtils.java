package com.talbero.framework.zk.util;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;

/**
 * Utility class for LOV
 *
 */
public class ZLovUtils {

  private ZLovUtils() {
    // Utility classes don't have default constructors
  }

  /**
   * Fetchs a LOV collection
   *
   * @param inLov              lov value to fetch
   * @param inExtraEntry       extra entry to add
   * @param inRequestContext   request Context
   * @param inSearchCriteria   search criteria
   * @return Collection of LovValues for UI use
   */
  public static Collection<LovValue> fetchLovAsCollection(Lov inLov, LovExtraEntry inExtraEntry, RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
    // A null lov yields the fatal-error collection, never null.
    if (inLov != null) {
      Collection<LovValue> c = inLov.getCollection(inRequestContext, inSearchCriteria);
      // With no extra entry or STANDARD, the fetched collection itself is returned, not a copy.
      if (inExtraEntry != null && inExtraEntry != LovExtraEntry.STANDARD) {
        // One extra slot for the entry placed in front.
        Collection<LovValue> newC = new ArrayList<LovValue>(c.size() + 1);
        // Add the extra entry in front of the list of LovValues
        ExtraEntryValue eev = ExtraEntryValue.getExtraEntryValue(inExtraEntry);
        // When no value exists for the entry, the result is a plain copy of the fetched values.
        if (eev != null) {
          newC.add(eev);
        }
        newC.addAll(c);
        return newC;
      } else {
        return c;
      }
    }
    return LovUtils.createFatalErrorLovCollection();
  }

  /**
   * Converts a LovExtraEntry into a string for ZK use
   *
   * @param inExtraEntry
   * @return
   */
  @Nullable
  public static String getExtraEntryString(LovExtraEntry inExtraEntry) {
    // Returns null when the entry has no ExtraEntryValue; the label is taken from the current
    // request context.
    ExtraEntryValue eev = ExtraEntryValue.getExtraEntryValue(inExtraEntry);
    String extraEntryString = null;
    if (eev != null) {
      extraEntryString = eev.getLabel(PresentationContextUtils.getRequestContext());
    }
    return extraEntryString;
  }

}
