/*
 * Checks whether two geometry fields of one record share no point at all, with both values read
 * from the same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A disjoint geometry field B
 */
public class DisjointPropertyPredicate extends GeometryPropertyPredicate {

	public DisjointPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " disjoint ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// A missing geometry yields false, so a record with an empty field never counts as
		// disjoint, even though nothing can touch it.
		if (left != null && right != null) {
			return left.disjoint(right);
		}
		return false;
	}
}
