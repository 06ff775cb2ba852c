package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueHolderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Loads query results into memory. This provider is for small resultsets only!
 * 
 * The orderings of the query are removed while fetching, so the database does not do the
 * sorting; the fetched elements are then sorted in memory by the comparator.
 * 
 * 
 */
public class InMemorySortQueryRowProvider<E extends ValueHolder> extends EagerQueryRowProvider<E> {

    /**
     * Field initializers run after the super constructor returns, so createComparator on line 527
     * sees this empty map.
     */
    private Map _customComparators = Collections.emptyMap();
    private Comparator<E> _comparator;

    public InMemorySortQueryRowProvider(DataQuery inQuery, CrudBizDelegate inCrudBizDelegate, RequestContext inRequestContext) {
        super(inQuery, inCrudBizDelegate, inRequestContext);
        // The comparator reflects the query orderings at this moment. Later ordering changes need
        // resetComparator.
        _comparator = createComparator();
    }

    @Override
    protected void fetchElements() {
        // We let the base class fetch the data and skip sorting.
        DataQuery query = getQuery();
        // Orderings are removed so the database does not sort. They are restored afterwards so
        // createComparator and later fetches still see them.
        List orderings = query.getOrderings();
        query.setOrderings(new ArrayList());
        try {
            super.fetchElements();
        } finally {
            query.setOrderings(orderings);
        }
        
        // We sort the elements in memory.
        List elements = getElements();
        // Sorts the list returned by getElements in place.
        Collections.sort(elements, _comparator);
    }

    protected Comparator<E> createComparator() {
        List orderings = getQuery().getOrderings();
        // Every ordering must be a FieldSort. Otherwise toArray throws ArrayStoreException.
        SortSequence sortSequence = new SortSequence((FieldSort[])orderings.toArray(new FieldSort[orderings.size()]));
        MessageTranslator messageTranslator = getRequestContext().getMessageTranslator();
        return new ValueHolderComparator<E>(sortSequence, messageTranslator, _customComparators);
    }

    @Override
    public void resetComparator() {
        _comparator = createComparator();
    }
    
    public Map getCustomComparators() {
        return _customComparators;
    }

    public void setCustomComparators(Map inCustomComparators) {
        // The new map is used the next time createComparator runs.
        _customComparators = inCustomComparators;
        reset();
    }

    public Comparator<E> getComparator() {
        return _comparator;
    }
}
