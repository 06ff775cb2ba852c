/*
 * Builds an HQL predicate that compares the result of a correlated subquery with a fixed number,
 * for use inside an outer domain query. The subquery arrives already built, and this class adds
 * the join back to the outer row and the comparison. It can only be rendered to HQL and is never
 * evaluated in memory.
 */
package com.talbero.billing.portal.query;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;

import org.apache.commons.lang.StringUtils;

/**
 * Generate a subquery in HQL as a predicate for the outer query.
 *
 * For example,
 * (select sum(subinv.amount) from InvoiceItem subinv where subinv.invoice = inv.gkey) > 100.0
 *
 * References of the form "sub&lt;alias&gt;.~" in the subquery are replaced by the outer entity alias.
 */
public class SubQueryPredicate implements PredicateIntf {

	protected final DomainQuery _subQuery;
	protected static final String SUB_ALIAS_PREFIX = "sub";
	protected static final String SUPER_REF = "~";
	protected static final char DOT = '.';

	private final Double _inCompareValue;
	private final MetafieldId _childMatchField;
	private final MetafieldId _parentMatchField;
	private PredicateVerbEnum _opVerb;

	public SubQueryPredicate(DomainQuery inSubQuery, PredicateVerbEnum inVerb, double inCompareValue, MetafieldId inParentMatchField, MetafieldId inChildMatchField) {

		_subQuery = inSubQuery;
		_opVerb = inVerb;
		_inCompareValue = inCompareValue;
		_parentMatchField = inParentMatchField;
		_childMatchField = inChildMatchField;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toHqlString(String inEntityAlias) {

		// With outer alias inv and verb GT, subAlias is subinv and the text ends "where
		// subinv.<child field> = inv.<parent field>) > 100.0". The select and from parts must use
		// the same subAlias for that where clause to match.
		String subAlias = SUB_ALIAS_PREFIX + inEntityAlias;

		String hql = "(" + _subQuery.toHqlSelectString(subAlias) + _subQuery.toHqlObjectQueryString(subAlias) + " where "
				+ subAlias + DOT + _childMatchField + " = " + inEntityAlias + "." + _parentMatchField + ')' + getOpVerb() + _inCompareValue;
		String replace = subAlias + DOT + SUPER_REF;
		hql = StringUtils.replace(hql, replace, inEntityAlias);

		return hql;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public KeyValuePair[] getFieldValues() {
		// The compare value is written into the HQL text, so only the subquery's own bound values
		// are reported.
		return _subQuery.getFieldValues();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSatisfiedBy(ValueSource inValueSource) {
		throw new UnsupportedOperationException("You can not use an aggregate predicate in a filter.");
	}

	@Override
	public String toString() {
		// Uses the subquery's entity name as the alias and has no outer alias, then turns
		// "<name>.~" back into "~" for display.
		String subAlias = _subQuery.getQueryEntityName();

		String result = "(" + _subQuery.toHqlSelectString(subAlias) + _subQuery.toHqlObjectQueryString(subAlias) + " where "
				+ subAlias + DOT + _childMatchField + " = " + _parentMatchField + ')' + getOpVerb() + _inCompareValue;
		String replace = subAlias + DOT + SUPER_REF;
		result = StringUtils.replace(result, replace, SUPER_REF);


		return result;
	}

	public String getOpVerb() {
		// Only the six verbs below are mapped; any other verb throws when the HQL or string is
		// built, not when the predicate is constructed.
		if (_opVerb.equals(PredicateVerbEnum.GE))
			return ">=";
		else if (_opVerb.equals(PredicateVerbEnum.GT))
			return ">";
		else if (_opVerb.equals(PredicateVerbEnum.LE))
			return "<=";
		else if (_opVerb.equals(PredicateVerbEnum.LT))
			return "<";
		else if (_opVerb.equals(PredicateVerbEnum.EQ))
			return "=";
		else if (_opVerb.equals(PredicateVerbEnum.NE))
			return "!=";

		throw new UnsupportedOperationException("Unsupported operation for SubQueryPredicate.");
	}

}
