/*
 * Supplies the days of the month as list entries numbered 1 to 31. The list is built once on first
 * request and the same collection is returned afterwards, whatever the request context or search
 * criteria. Each entry's label and value are the day number as text.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.AbstractLovValue;

import java.util.ArrayList;
import java.util.Collection;

public class DaysOfMonthLov extends BasicLov {

    /**
     * Constructs a days-of-month LOV with the default style.
     */
    public DaysOfMonthLov() {
    }

    /**
     * Constructs an LOV with the specified style.
     *
     * @param inStyle the LOV style
     */
    public DaysOfMonthLov (Style inStyle) {
        super(inStyle);
    }

    /**
     * Implementation.
     * @see com.talbero.framework.presentation.lovs.list.BasicLov#getCollection(com.talbero.framework.presentation.context.RequestContext, com.talbero.framework.presentation.lovs.LovSearchCriteria)
     */
    @Override
    @SuppressWarnings({"rawtypes"})
    public Collection getCollection(RequestContext inCtx, LovSearchCriteria inCriteria) {
        // The context and criteria are ignored, so every call returns the full list.
        return createCollectionIfNeeded();
    }

    @SuppressWarnings({"unchecked"})
    private Collection createCollectionIfNeeded() {
        // Built lazily on first request and cached in the field, so later calls return the same
        // instance.
        if (_daysOfMonth == null) {
            _daysOfMonth = new ArrayList();
            // The bound 32 gives the days 1 to 31, for every month.
            for (int i = 1; i < 32; i++) {
                _daysOfMonth.add(new LongLovValue(Long.valueOf(i)));
            }
        }

        return _daysOfMonth;
    }

    /**
     * The label and the value are the same decimal text, for example 7 gives "7" for both.
     */
    class LongLovValue extends AbstractLovValue {
        LongLovValue(Long inValue) {
            _value = inValue;
        }

        public String getLabel(RequestContext inCtx) {
            return _value.toString();
        }

        public String getValue() {
            return _value.toString();
        }

        private Long _value;
    } // end LongLovValue


    /**
     * Stays null until the first getCollection call fills it.
     */
    private Collection _daysOfMonth;

}
