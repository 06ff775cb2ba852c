/*
 * Checks whether one geometry field of a record lies within another, with both values read from
 * the same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A is within geometry field B
 */
public class WithinPropertyPredicate extends GeometryPropertyPredicate {

	public WithinPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " within ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// This mirrors ContainsPropertyPredicate: a point field within a polygon field gives true,
		// and the reverse gives false. A missing value on either side gives false.
		if (left != null && right != null) {
			return left.within(right);
		}
		return false;
	}
}
