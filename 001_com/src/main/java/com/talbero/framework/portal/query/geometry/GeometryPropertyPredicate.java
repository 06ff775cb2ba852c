package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.FieldUtils;
import com.talbero.framework.portal.query.PropertyPredicate;

/**
 * A spatial relation between two geometry fields, rendered as the spatial HQL function named by
 * {@link #getOp()}: "op(alias.field, alias.otherField) = true".
 */
public abstract class GeometryPropertyPredicate extends PropertyPredicate {

  protected GeometryPropertyPredicate(MetafieldId inFieldId, MetafieldId inOtherFieldId) {
    super(inFieldId, inOtherFieldId);
  }

  @Override
  public String toHqlString(String inEntityAlias) {
    return getOp().trim() + "(" + FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + ", "
            + FieldUtils.getAliasedField(inEntityAlias, getOtherFieldId()) + ") = true";
  }
}
