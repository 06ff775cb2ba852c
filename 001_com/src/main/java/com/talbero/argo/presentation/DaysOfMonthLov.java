/*
 * Supplies a pick list of the day numbers 1 to 31, where each entry's label and value are both the
 * number's decimal string.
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

    private Collection _daysOfMonth;

    public DaysOfMonthLov() {
    }

    public DaysOfMonthLov(Style inStyle) {
        super(inStyle);
    }

    @Override
    public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        return createCollectionIfNeeded();
    }

    /**
     * Built lazily on the first request and cached in the instance, so later calls return the same
     * collection; the loop bound of 32 yields 31 entries.
     */
    private Collection createCollectionIfNeeded() {
        if (_daysOfMonth == null) {
            _daysOfMonth = new ArrayList();
            for (int i = 1; i < 32; i++) {
                _daysOfMonth.add(new LongLovValue(new Long(i)));
            }
        }
        return _daysOfMonth;
    }


    /**
     * Wraps a Long so that label and value both come from its toString; for example, 7 gives "7"
     * for each.
     */
    class LongLovValue extends AbstractLovValue {


        private Long _value;

        LongLovValue(Long inValue) {
            _value = inValue;
        }

        @Override
        public String getLabel(RequestContext inRequestContext) {
            return _value.toString();
        }

        @Override
        public String getValue() {
            return _value.toString();
        }
    }
}
