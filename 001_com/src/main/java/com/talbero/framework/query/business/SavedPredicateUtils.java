package com.talbero.framework.query.business;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.AtomizedEnum;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Conversion of saved predicate values to and from their stored text: single values as
 * {@link HiberCache#property2String(MetafieldId, Object)} writes them, lists (for IN) as
 * {@link #LIST_START} followed by each value and {@link #LIST_SEPARATOR}, so {"A", "B"} is ":A|B|".
 */
public final class SavedPredicateUtils {

  public static final String LIST_START = ":";
  public static final String LIST_SEPARATOR = "|";

  private SavedPredicateUtils() {
  }

  @Nullable
  public static String formValueString(@Nullable MetafieldId inFieldId, @Nullable Object inValue) {
    if (inValue == null) {
      return null;
    }
    if (inValue instanceof String) {
      return (String) inValue;
    }
    if (inValue instanceof Object[] || inValue instanceof Collection) {
      Object[] values = inValue instanceof Object[] ? (Object[]) inValue : ((Collection) inValue).toArray();
      StringBuilder text = new StringBuilder(LIST_START);
      for (Object value : values) {
        text.append(formValueString(inFieldId, value)).append(LIST_SEPARATOR);
      }
      return text.toString();
    }
    if (inValue instanceof AtomizedEnum) {
      return ((AtomizedEnum) inValue).getKey();
    }
    return inFieldId == null ? inValue.toString() : HiberCache.property2String(inFieldId, inValue);
  }

  /**
   * The stored text as value(s) of the field's class; an array for IN.
   */
  @Nullable
  public static Object parseValueString(@Nullable MetafieldId inFieldId, PredicateVerbEnum inVerb, @Nullable String inValue) {
    if (inValue == null || inFieldId == null) {
      return inValue;
    }
    if (PredicateVerbEnum.IN.equals(inVerb)) {
      List<Object> values = new ArrayList<Object>();
      for (String part : StringUtils.split(StringUtils.removeStart(inValue, LIST_START), LIST_SEPARATOR)) {
        values.add(convert(inFieldId, part.trim()));
      }
      return values.toArray();
    }
    if (PredicateVerbEnum.MATCHES.equals(inVerb)) {
      return inValue;
    }
    return convert(inFieldId, inValue);
  }

  /**
   * Makes the predicate tree apply to another entity: a field reached from the new base through
   * inOldBaseFromNewBase (for example "ufvUnit.unitCategory") loses that first step, every other
   * field gets inNewBaseFromOldBase (for example "unitActiveUfv") in front. The changed predicates are
   * saved.
   */
  public static void shiftPredicateToNewBaseEntity(SavedPredicate inPredicate, @Nullable MetafieldId inOldBaseFromNewBase,
                                                   @Nullable MetafieldId inNewBaseFromOldBase) {
    if (inPredicate == null) {
      return;
    }
    String field = inPredicate.getPrdctMetafield();
    if (field != null) {
      String strip = inOldBaseFromNewBase == null ? null : inOldBaseFromNewBase.getQualifiedId() + ".";
      if (strip != null && field.startsWith(strip)) {
        inPredicate.setPrdctMetafield(field.substring(strip.length()));
      } else if (inNewBaseFromOldBase != null) {
        inPredicate.setPrdctMetafield(inNewBaseFromOldBase.getQualifiedId() + "." + field);
      }
      HibernateApi.getInstance().saveOrUpdate(inPredicate);
    }
    if (inPredicate.getPrdctChildPrdctList() != null) {
      for (Object child : inPredicate.getPrdctChildPrdctList()) {
        shiftPredicateToNewBaseEntity((SavedPredicate) child, inOldBaseFromNewBase, inNewBaseFromOldBase);
      }
    }
  }

  private static Object convert(MetafieldId inFieldId, String inValue) {
    return HiberCache.getFieldClass(inFieldId) == null ? inValue : HiberCache.string2Property(inFieldId, inValue);
  }
}
