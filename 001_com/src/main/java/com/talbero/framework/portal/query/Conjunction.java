/*
 * Logical AND over a junction's predicates: evaluation stops at the first predicate that fails.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.ValueSource;

import java.util.Iterator;

public class Conjunction extends Junction {

	/*------------------------------------------------------------
	* Abstract method implementation
	*------------------------------------------------------------*/

	@Override
	protected String getOp() {
		return " and ";
	}

	@Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {

		Iterator it = getPredicateIterator();

		while(it.hasNext()) {
			PredicateIntf pred = (PredicateIntf) it.next();

			if(!pred.isSatisfiedBy(inValueSource)) {
				return false;
			}
		}

		// Reached when every predicate passed, or when there are none, so an empty conjunction
		// matches.
		return true;
	}
}
