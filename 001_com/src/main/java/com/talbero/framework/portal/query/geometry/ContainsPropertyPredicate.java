/*
 * Checks whether one geometry field of a record contains another, with both values read from the
 * same value source.
 */
package com.talbero.framework.portal.query.geometry;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Predicate for geometry field A contains geometry field B
 */
public class ContainsPropertyPredicate extends GeometryPropertyPredicate {

	public ContainsPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
		super(inFieldId, inOtherFieldId);
	}

	@Override
	protected String getOp() {
		return " contains ";
	}

	@Override
	public boolean isSatisfiedBy(final ValueSource inValueSource) {
		Geometry left = (Geometry) inValueSource.getFieldValue(getFieldId());
		Geometry right = (Geometry) inValueSource.getFieldValue(getOtherFieldId());
		// Order matters because left comes from the first field: a polygon field containing a
		// point field gives true, but the reverse does not. A null on either side gives false.
		if (left != null && right != null) {
			return left.contains(right);
		}
		return false;
	}
}
