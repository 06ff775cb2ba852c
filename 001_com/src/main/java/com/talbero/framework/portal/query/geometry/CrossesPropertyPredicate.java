/*
 * Checks whether two geometry fields of one record cross each other, with both values read from
 * the same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A crosses geometry field B
 */
public class CrossesPropertyPredicate extends GeometryPropertyPredicate {

	public CrossesPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " crosses ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		// The cast throws if the field holds something other than a JTS geometry, and that
		// exception is not caught here.
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// A missing value on either side makes the test false instead of raising an error.
		if (left != null && right != null) {
			return left.crosses(right);
		}
		return false;
	}
}
