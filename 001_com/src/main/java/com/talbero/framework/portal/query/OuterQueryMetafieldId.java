package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.AbstractMetafieldId;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;
import org.jetbrains.annotations.NotNull;

/**
 * Refers, from a subquery or a join condition, to a field of the enclosing query's entity. It is
 * written as "alias.~.field"; the enclosing query replaces "alias.~" by its own alias.
 */
public class OuterQueryMetafieldId extends AbstractMetafieldId {

  public static final String OUTER_REFERENCE = "~";

  private final MetafieldId _fieldId;

  private OuterQueryMetafieldId(@NotNull MetafieldId inFieldId) {
    _fieldId = inFieldId;
  }

  @NotNull
  public static MetafieldId valueOf(@NotNull MetafieldId inFieldId) {
    return new OuterQueryMetafieldId(inFieldId);
  }

  /**
   * The field of the outer entity this refers to.
   */
  public MetafieldId getOuterFieldId() {
    return _fieldId;
  }

  @Override
  public String getFieldId() {
    return _fieldId.getFieldId();
  }

  @Override
  public String getQualifiedId() {
    return OUTER_REFERENCE + "." + _fieldId.getQualifiedId();
  }

  @NotNull
  @Override
  public String getAliasedQualifiedId(@NotNull String inAlias) {
    return inAlias + "." + OUTER_REFERENCE + "." + FieldUtils.getAliasedField(OUTER_REFERENCE, _fieldId).substring(OUTER_REFERENCE.length() + 1);
  }

  @NotNull
  @Override
  public KeyValuePair[] getCalculatedFieldValues() {
    return _fieldId.getCalculatedFieldValues();
  }

  /**
   * Replaces the references to the outer entity made below the inner alias by the outer alias.
   */
  @NotNull
  public static String resolveOuterReferences(@NotNull String inHql, @NotNull String inInnerAlias, @NotNull String inOuterAlias) {
    return inHql.replace(inInnerAlias + "." + OUTER_REFERENCE, inOuterAlias);
  }
}
