/*
 * Checks whether two geometry fields of one record describe the same shape, with both values read
 * from one value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A equals geometry field B
 */
public class EqualsPropertyPredicate extends GeometryPropertyPredicate {

	public EqualsPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " equals ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		if (left != null && right != null) {
			// Because right is typed Geometry, this calls the JTS topological equals, so a square
			// listed from a different start corner still matches. Nulls give false.
			return left.equals(right);
		}
		return false;
	}
}
