/*
 * Checks whether two geometry fields of one record partly overlap, with both values read from the
 * same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A overlaps geometry field B
 */
public class OverlapsPropertyPredicate extends GeometryPropertyPredicate {

	public OverlapsPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " overlaps ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// In JTS, two polygons overlap only when their interiors meet and neither contains the
		// other, so a polygon fully inside another gives false here. Nulls also give false.
		if (left != null && right != null) {
			return left.overlaps(right);
		}
		return false;
	}
}
