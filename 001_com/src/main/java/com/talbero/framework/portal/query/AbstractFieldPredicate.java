/*
 * Base for predicates tied to one metafield: it stores the field id given at construction and lets
 * subclasses read it when building query text or testing values.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;

public abstract class AbstractFieldPredicate implements PredicateIntf {

	/*------------------------------------------------------------
		* Protected Constructor
		*------------------------------------------------------------*/
	protected AbstractFieldPredicate(MetafieldId inFieldId) {
		// The id is final, so a predicate stays bound to one field for its whole life.
		_fieldId = inFieldId;
	}

	/*------------------------------------------------------------
	* Protected accessor
	*------------------------------------------------------------*/
	protected MetafieldId getFieldId() {
		return _fieldId;
	}

	/*------------------------------------------------------------
	* protected data member
	*------------------------------------------------------------*/
	protected final MetafieldId _fieldId;
}
