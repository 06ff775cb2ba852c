/*
 * Checks whether two geometry fields of one record touch, with both values read from the same
 * value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A touches geometry field B
 */
public class TouchesPropertyPredicate extends GeometryPropertyPredicate {

	public TouchesPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " touches ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// In JTS, touching means the boundaries meet but the interiors do not. Two squares sharing
		// only an edge give true, while overlapping squares give false, and nulls give false.
		if (left != null && right != null) {
			return left.touches(right);
		}
		return false;
	}
}
