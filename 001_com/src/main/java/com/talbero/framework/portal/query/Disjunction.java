/*
 * Logical OR over a junction's predicates, returning true at the first predicate that passes.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.ValueSource;

import java.util.Iterator;

public class Disjunction extends Junction {

	/*------------------------------------------------------------
	* Abstract method implementation
	*------------------------------------------------------------*/

	@Override
	protected String getOp() {
		return " or ";
	}



	@Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {

		int testedCount = 0;

		Iterator it = getPredicateIterator();

		while(it.hasNext()) {
			PredicateIntf pred = (PredicateIntf) it.next();
			testedCount++;

			if(pred.isSatisfiedBy(inValueSource)) {
				return true;
			}
		}

		// The counter shows whether any predicate existed; an empty disjunction matches every
		// value source, the same as an empty conjunction.
		if(testedCount == 0) {
			return true;
		}

		return false;
	}
}
