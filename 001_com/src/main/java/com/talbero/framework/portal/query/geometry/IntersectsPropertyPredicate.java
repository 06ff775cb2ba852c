/*
 * Checks whether two geometry fields of one record have any point in common, with both values read
 * from the same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A intersects geometry field B
 */
public class IntersectsPropertyPredicate extends GeometryPropertyPredicate {

	public IntersectsPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " intersects ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// The test is symmetric, so swapping the two field ids gives the same result. A null on
		// either side gives false rather than an error.
		if (left != null && right != null) {
			return left.intersects(right);
		}
		return false;
	}
}
