/*
 * Holds an optional predicate. filter() returns a new list of the value holders it accepts, in
 * their original order.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters lists of value holders using a supplied predicate.
 */
public final class ValueHolderFilter {

    private PredicateIntf _predicate;

    public ValueHolderFilter() {
        this(null);
    }

    public ValueHolderFilter(PredicateIntf inPredicate) {
        _predicate = inPredicate;
    }

    public PredicateIntf getPredicate() {
        return _predicate;
    }

    public void setPredicate(PredicateIntf inPredicate) {
        _predicate = inPredicate;
    }

    /**
     * Requires a non-null predicate; filter() checks for null itself and never calls this in that
     * case.
     */
    public boolean matches(ValueHolder inValues) {
        return _predicate.isSatisfiedBy(inValues);
    }

    public List<? extends ValueHolder> filter(List<? extends ValueHolder> inListOfValues) {
        // With no predicate every element is kept, but still in a new list, so the caller's list
        // is never returned. For example, [a, b, c] gives a copy [a, b, c].
        if (_predicate == null) {
            return new ArrayList(inListOfValues);
        } else {
            List result = new ArrayList();
            // Index-based loop; order is preserved. If only b matches in [a, b, c], the result is
            // [b].
            for (int i = 0; i < inListOfValues.size(); i++) {
                ValueHolder valueHolder = inListOfValues.get(i);

                if (matches(valueHolder)) {
                    result.add(valueHolder);
                }
            }
            return result;
        }
    }
}
