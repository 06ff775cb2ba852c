/*
 * Builds a correlated sub query as HQL text. The sub query is aliased by prefixing "sub" to the
 * outer alias and tied to the outer entity by child field = parent field. It is optionally
 * narrowed by positional key conditions and then compared to a number with the verb's operator.
 * toHqlString and toString share this shape but rewrite "~" references differently. getFieldValues
 * supplies the bind values, and the predicate cannot be evaluated in memory.
 */
package com.talbero.argo.portal;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * This predicate includes a sub query in a domain query: the result of the sub query, correlated to the
 * parent entity through the match fields, is compared against a value.
 *
 */
public class SubQueryPredicate implements PredicateIntf {


    protected final DomainQuery _subQuery;

    protected static final String SUB_ALIAS_PREFIX = "sub";
    /**
     * Marks a reference to the outer entity inside the sub query; after building, each
     * "<subAlias>.~" is replaced.
     */
    protected static final String SUPER_REF        = "~";
    protected static final char   DOT              = '.';

    private PredicateVerbEnum     _opVerb;
    private final Double          _inCompareValue;
    private final MetafieldId     _childMatchField;
    private final MetafieldId     _parentMatchField;
    /**
     * Null when the five-argument constructor is used; getFieldValues then falls back to the sub
     * query's own values.
     */
    private       KeyValuePair[]  _keyValuePair;

    public SubQueryPredicate(DomainQuery inSubQuery,
                             PredicateVerbEnum inVerb,
                             Double inCompareValue,
                             MetafieldId inParentMatchField,
                             MetafieldId inChildMatchField) {

        _subQuery = inSubQuery;
        _opVerb = inVerb;
        _inCompareValue = inCompareValue;
        _parentMatchField = inParentMatchField;
        _childMatchField = inChildMatchField;
    }

    public SubQueryPredicate(DomainQuery inSubQuery,
                             PredicateVerbEnum inVerb,
                             Double inCompareValue,
                             MetafieldId inParentMatchField,
                             MetafieldId inChildMatchField,
                             KeyValuePair[] inKeyValuePairs) {

        _subQuery = inSubQuery;
        _opVerb = inVerb;
        _inCompareValue = inCompareValue;
        _parentMatchField = inParentMatchField;
        _childMatchField = inChildMatchField;
        _keyValuePair = inKeyValuePairs;
    }

    @NotNull
    public String toHqlString(String inEntityAlias) {
        // Example: alias "u", fields printing as c and p, verb GT and value 2.0 give
        // "(<select/from for subu> where subu.c = u.p)>2.0".
        final String subAlias = SUB_ALIAS_PREFIX + inEntityAlias;
        StringBuffer hql = new StringBuffer()
                .append('(')
                .append(_subQuery.toHqlSelectString(subAlias))
                .append(_subQuery.toHqlObjectQueryString(subAlias))
                .append(" where ")
                .append(subAlias).append('.').append(_childMatchField)
                .append(" = ")
                .append(inEntityAlias).append(".").append(_parentMatchField);
        // Extra key conditions are added only when at least one pair was given.
        if (_keyValuePair != null && _keyValuePair.length > 0) {
            hql.append(conditionCluase(subAlias));
        }

        // The operator sits directly between the closing bracket and the value, with no spaces.
        hql.append(')').append(getOpVerb()).append(_inCompareValue);

        String hqlStr = hql.toString();

        // Replacing "subu.~" with "u" lets sub query fields point at the outer entity.
        String replace = new StringBuilder().append(subAlias).append(DOT).append(SUPER_REF).toString();
        hqlStr = StringUtils.replace(hqlStr, replace, inEntityAlias);
        return hqlStr;
    }

    /**
     * For keys k1 and k2 with alias subu this returns " and  subu.k1 = ? and  subu.k2 = ?"; the
     * placeholders are positional and are filled from getFieldValues in array order.
     */
    private StringBuilder conditionCluase(String inSubAlias) {
        StringBuilder hql1 = new StringBuilder(" and ");
        for (int i = 0; i < _keyValuePair.length; i++) {
            KeyValuePair kp = _keyValuePair[i];
            hql1.append(" ")
                    .append(inSubAlias + "." + kp.getKey())
                    .append(" = ")
                    .append('?');
            if (i < _keyValuePair.length - 1) {
                hql1.append(" and ");
            }
        }
        return hql1;
    }

    /**
     * When pairs exist, only the pairs are returned and the sub query's own field values are not.
     */
    public KeyValuePair[] getFieldValues() {
        return (_keyValuePair == null || _keyValuePair.length == 0) ? _subQuery.getFieldValues() : _keyValuePair;
    }

    /**
     * Produces a string representation for this query.
     *
     * @return string representation for this query.
     */
    public String toString() {
        // The sub query's entity name serves as the alias, and the parent field is left
        // unqualified, because this text is only for display.
        final String subAlias = _subQuery.getQueryEntityName();
        StringBuffer str = new StringBuffer()
                .append('(')
                .append(_subQuery.toHqlSelectString(subAlias))
                .append(_subQuery.toHqlObjectQueryString(subAlias))
                .append(" where ")
                .append(subAlias).append('.').append(_childMatchField)
                .append(" = ").append(_parentMatchField);

        if (_keyValuePair != null && _keyValuePair.length > 0) {
            str.append(conditionCluase(subAlias));
        }

        str.append(')').append(getOpVerb()).append(_inCompareValue).toString();

        String string = str.toString();
        // Here "<subAlias>.~" collapses to a bare "~" instead of an outer alias.
        string = StringUtils.replace(string, new StringBuilder().append(subAlias).append(DOT).append(SUPER_REF).toString(), SUPER_REF);
        return string;
    }

    /**
     * Only GE, GT, LE, LT, EQ and NE are mapped; any other verb throws
     * UnsupportedOperationException.
     */
    public String getOpVerb() {
        if (_opVerb.equals(PredicateVerbEnum.GE)) {
            return ">=";
        } else if (_opVerb.equals(PredicateVerbEnum.GT)) {
            return ">";
        } else if (_opVerb.equals(PredicateVerbEnum.LE)) {
            return "<=";
        } else if (_opVerb.equals(PredicateVerbEnum.LT)) {
            return "<";
        } else if (_opVerb.equals(PredicateVerbEnum.EQ)) {
            return "=";
        } else if (_opVerb.equals(PredicateVerbEnum.NE)) {
            return "!=";
        }
        throw new UnsupportedOperationException("Unsupported operation for SubQueryPredicate.");
    }

    /**
     * Always throws, so this predicate works only in HQL generation, not as a filter.
     */
    public boolean isSatisfiedBy(ValueSource inValueSource) {
        throw new UnsupportedOperationException("You can not use an aggregate predicate in a filter.");
    }

}
