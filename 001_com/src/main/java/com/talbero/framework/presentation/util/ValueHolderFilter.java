package com.talbero.framework.presentation.util;

import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies an optional predicate to ValueHolder rows. With no predicate set, every row matches.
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
     * Returns true if the specified values matches this filter's criteria.
     *
     * @param inValues - values to be checked against the predicate
     * @return boolean
     */
    public boolean matches(ValueHolder inValues) {
        // A null predicate means no criteria, so every value holder, including a null one, is
        // accepted.
        if (_predicate == null) {
            return true;
        } else {
            return _predicate.isSatisfiedBy(inValues);
        }
    }

    /**
     * Returns a List of ValueHolder objects from 'inListOfValues' that match
     * this filter's criteria.
     *
     * @param inListOfValues - list of ValueHolder objects to be filtered
     * @return a filtered subset of 'inListOfValues'
     */
    @SuppressWarnings("unchecked")
    public List<? extends ValueHolder> filter(List<? extends ValueHolder> inListOfValues) {
        // Both branches return a new list, so the caller may change the result without touching
        // inListOfValues. Matching rows keep their input order.
        if (_predicate == null) {
            return new ArrayList(inListOfValues);
        } else {
            List result = new ArrayList();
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
