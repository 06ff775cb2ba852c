/*
 * Declares row access by an index range, optionally limited to a MetafieldIdList, with a total row
 * count, two reset methods and an initialize-if-needed call that returns a boolean.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.function.Function;

/**
 * Gives the rows of a table, fetching them when first needed.
 */
public interface IRowProvider {

	boolean initializeIfNeeded();

	List getRows(int inRowIndexFrom, int inRowIndexTo);

	List getRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints);

	int getTotalRowCount();

	void reset();

	void resetComparator();

	/**
	 * Returns an IRowProvider built around a function from DomainQuery to a list of ValueHolder
	 * rows.
	 */
	IRowProvider withCustomRowDataProvider(Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider);
}
