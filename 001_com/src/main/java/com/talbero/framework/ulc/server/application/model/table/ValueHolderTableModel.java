/*
 * Shows a list of ValueHolders as a table that is filtered and sorted in memory. Two WrapperLists
 * start over the same values: _fullList keeps every value, while _list holds the filtered, sorted
 * rows that are counted and shown. applyFilter rebuilds _list from _fullList; every change
 * re-sorts _list with the shared comparator and fires a table event. The key change callbacks are
 * empty.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.presentation.util.WrapperList;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueHolderComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * This class implements the TableModel interface for an arbitrary List of ValueHolders, which can be
 * filtered and sorted in memory.
 */
public class ValueHolderTableModel  extends AbstractMetafieldTableModel {

    /**
     * All values, unfiltered; replaced by setValues and replaceValues and read only by
     * applyFilter.
     */
    private final WrapperList _fullList;
    /**
     * Visible rows; the row count and the cell cache both come from it.
     */
    private final WrapperList _list;
    /**
     * Filter last applied, null meaning none; replaceValues reapplies it to new data.
     */
    private ValueHolderFilter _currentFilter;
    /**
     * Starts with an empty sort sequence; setOrderings changes it, and each re-sort of _list uses
     * it.
     */
    private ValueHolderComparator _comparator;
    private final String _entityName;
    /**
     * Construct a new ValueHolderTableModel for the given list of ValueHolder objects.
     * @param inValues A list of ValueHolder objects to display in the table; null is treated as an empty list
     * @param inColumns A list of MetafieldIds to display in the table
     * @param inEntityName entity name or null if unknown
     */
    public ValueHolderTableModel(final List inValues, final MetafieldIdList inColumns,
                                  final String inEntityName, final ITableDefinition inTableDefinition)
    {
        super(inColumns, inTableDefinition);

        List values = inValues;
        if (values == null)
        {
            values = new ArrayList();
        }

        _fullList = new WrapperList(values);
        _list = new WrapperList(values);
        _currentFilter = null;
        // Needs a current ULC request context to obtain the message translator.
        _comparator = new ValueHolderComparator(new SortSequence(), UlcRequestContextFactory.currentUlcRequestContext().getMessageTranslator());
        _entityName = inEntityName;
    }

    public ValueHolderTableModel(final List<? extends ValueHolder> inVaoList, final MetafieldIdList
            inInViewableFields, final String inEntityName, final ITableDefinition inTableDefinition, @Nullable Map inCustomComparators)
    {
        this(inVaoList, inInViewableFields, inEntityName, inTableDefinition);
        // A null or empty map keeps the default comparator.
        if (inCustomComparators != null && !inCustomComparators.isEmpty())
        {
            _comparator = new ValueHolderComparator(new SortSequence(), UlcRequestContextFactory.currentUlcRequestContext().getMessageTranslator(), inCustomComparators);
        }
    }


    @Nullable
    public EntityId getEntityId()
    {
        // Null when no entity name was given.
        EntityId entityId = _entityName != null ? EntityIdFactory.valueOf(
                _entityName) : null;
        return entityId;
    }


    public int getRowCount()
    {
        return _list.size();
    }

    public void setValues(final List inValues, final MetafieldIdList inColumns)
    {
        _fullList.setElements(inValues);
        _list.setElements(inValues);
        // Unlike replaceValues, setValues drops the filter and shows all values.
        _currentFilter = null;
        _list.sort(_comparator);
        setColumns(inColumns);
        // A structure event, since the columns may have changed.
        fireTableStructureChanged(inColumns);
    }


    /**
     * Replace the contained list of values with a new collection, keeping the same columns.
     * @param inValues List of values to replace the current ones.
     */
    public void replaceValues(final List inValues)
    {
        _fullList.setElements(inValues);
        // Reapplies the current filter, or none, to the new data, which also re-sorts and fires a
        // data change.
        applyFilter(_currentFilter);
        // An empty replacement additionally fires a structure change.
        if (inValues.isEmpty()) {
        	fireTableStructureChanged();
        }
    }


    public void applyFilter(final ValueHolderFilter inFilter)
    {
        _currentFilter = inFilter;
        final List list;
        if (inFilter == null)
        {
            // The visible list is a new ArrayList, so sorting it leaves the order of _fullList
            // untouched.
            list = new ArrayList(_fullList.size());
            list.addAll(_fullList.getElements());
        }
        else
        {
            list = new ArrayList();
            for (int i = 0; i < _fullList.size(); i++)
            {
                final ValueHolder values = (ValueHolder) _fullList.get(i);

                if (inFilter.matches(values))
                {
                    list.add(values);
                }
            }
        }

        _list.setElements(list);
        // Filtered rows come out in _fullList order, so they are sorted again.
        _list.sort(_comparator);
        fireTableDataChanged();
    }

    public SortSequence getOrderings()
    {
        // Wraps the comparator's orderings in a new SortSequence instead of handing out the
        // comparator's own instance.
        return new SortSequence(_comparator.getOrderings());
    }

    public void setOrderings(final SortSequence inOrderings)
    {
        _comparator.setOrderings(new SortSequence(inOrderings));
        _list.sort(_comparator);
        fireTableDataChanged();
    }


    /**
     * Key change notifications are ignored; rows change only through setValues, replaceValues or
     * applyFilter.
     */
    public void updated(final Serializable[] inUpdatedKeys)
    {
    }

    public void created(final Serializable[] inCreatedKeys)
    {
    }

    public void deleted(final Serializable[] inDeletedKeys)
    {
    }

     protected ICacheStrategy getCache()
    {
        return _list;
    }

    protected WrapperList getConcreteCache()
    {
        return _list;
    }



}
