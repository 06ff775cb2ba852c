package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for writing metafields into HQL.
 */
public final class FieldUtils {

  /**
   * HQL name of the identifier property of any mapped entity.
   */
  public static final String HQL_ID_PROPERTY = "id";

  private static final String PRIMARY_KEY_NODE = "primaryKey";

  private FieldUtils() {
  }

  /**
   * The field as an HQL path below the given alias, for example "e.ufvUnit.unitId". The generic
   * primary key node ("primaryKey") is written as the HQL identifier property "id".
   */
  @NotNull
  public static String getAliasedField(@NotNull String inAlias, @NotNull MetafieldId inFieldId) {
    String aliased = inFieldId.getAliasedQualifiedId(inAlias);
    String pkSuffix = "." + PRIMARY_KEY_NODE;
    if (aliased.endsWith(pkSuffix)) {
      aliased = aliased.substring(0, aliased.length() - PRIMARY_KEY_NODE.length()) + HQL_ID_PROPERTY;
    }
    return aliased.replace("." + PRIMARY_KEY_NODE + ".", "." + HQL_ID_PROPERTY + ".");
  }

  /**
   * The two arrays one after the other; either may be null.
   */
  @NotNull
  public static KeyValuePair[] getMergedKeyValuePairs(@Nullable KeyValuePair[] inFirst, @Nullable KeyValuePair[] inSecond) {
    int firstLength = inFirst == null ? 0 : inFirst.length;
    int secondLength = inSecond == null ? 0 : inSecond.length;
    KeyValuePair[] merged = new KeyValuePair[firstLength + secondLength];
    if (firstLength > 0) {
      System.arraycopy(inFirst, 0, merged, 0, firstLength);
    }
    if (secondLength > 0) {
      System.arraycopy(inSecond, 0, merged, firstLength, secondLength);
    }
    return merged;
  }

  /**
   * The case the field's values are stored in; mixed when the field does not say.
   */
  @NotNull
  public static LetterCase getFieldLetterCase(@Nullable Metafield inMetafield) {
    LetterCase letterCase = inMetafield == null ? null : inMetafield.getLetterCase();
    return letterCase == null ? LetterCase.MIXED : letterCase;
  }
}
