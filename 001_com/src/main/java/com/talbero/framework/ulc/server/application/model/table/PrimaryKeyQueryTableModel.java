/*
 * Backs a table whose rows are addressed by primary key. A PrimaryKeyQueryRowProvider, built on a
 * clone of the query, maps row indexes to keys and fetches row values. A
 * ConstraintsAwareSparseList caches those values around the requested row and serves as the
 * model's cache. The list's constraints are the fields it loads: reading a cell of a column
 * outside them clears the cache, adds the column and schedules a repaint of every row. The column
 * callbacks keep constraints in step with the visible columns, and getCompleteValues goes straight
 * to the provider to fetch every query field of one row.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.table.ConstraintsAwareSparseList;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.ITableNotifiable;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryTableModelUtil;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.TableModelEvent;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Table model whose rows are identified by primary keys; row values are loaded lazily through a
 * constraints aware sparse list.
 */
public class PrimaryKeyQueryTableModel extends AbstractQueryTableModel implements ITableNotifiable, INonPaginatedTable {

	/**
	 * Used by the sparse list to pull row data, and by the model directly for key and index
	 * lookups and for full-row loads.
	 */
	private final PrimaryKeyQueryRowProvider _rowProvider;
 	/**
 	 * Holds row values limited to the constraint fields; getCache returns it, so it is the model's
 	 * cell cache.
 	 */
 	private final ConstraintsAwareSparseList    _list;

	
 	/**
 	 * Margin handed to the sparse list when a constructor takes no margin.
 	 */
 	private static final int DEFAULT_LOOKAHEAD_MARGIN = 100;

	
	/**
	 * Starts from an empty NullDataQuery. Every constructor ends in the one taking all six
	 * arguments.
	 */
	public PrimaryKeyQueryTableModel(final MetafieldIdList inViewableFields, final ITableDefinition inTableDefinition)
 	{
 		this(NullDataQuery.create(), inViewableFields, inTableDefinition);
 	}
 

 	public PrimaryKeyQueryTableModel(final DataQuery inQuery, final MetafieldIdList inViewableFields,
 	                                 final ITableDefinition inTableDefinition)
 	{
 		// Loaded fields default to the viewable fields, so each visible column is fetched from the
 		// start.
 		this(inQuery, inViewableFields, inViewableFields, inTableDefinition);
 	}
 

	public PrimaryKeyQueryTableModel(final DataQuery inQuery, final MetafieldIdList inViewableFields, final MetafieldIdList inLoadedFields,
	                                 final ITableDefinition inTableDefinition)
	{
		this(inQuery, inViewableFields, inLoadedFields, DEFAULT_LOOKAHEAD_MARGIN, inTableDefinition);
	}
	
	public PrimaryKeyQueryTableModel(final DataQuery inQuery, final MetafieldIdList inViewableFields, final MetafieldIdList inLoadedFields,
	                                 final int inLookaheadMargin, final ITableDefinition inTableDefinition)
	{
        this(inQuery, inViewableFields, inLoadedFields, inLookaheadMargin, inTableDefinition, null);
	}

    public PrimaryKeyQueryTableModel(final DataQuery inQuery, final MetafieldIdList inViewableFields,
                                     final MetafieldIdList inLoadedFields,
                                     final ITableDefinition inTableDefinition,
                                     final Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider)
    {
        this(inQuery, inViewableFields, inLoadedFields, DEFAULT_LOOKAHEAD_MARGIN, inTableDefinition, inCustomRowDataProvider);
    }

    public PrimaryKeyQueryTableModel(final DataQuery inQuery, final MetafieldIdList inViewableFields,
                                     final MetafieldIdList inLoadedFields, final int inLookaheadMargin,
                                     final ITableDefinition inTableDefinition,
                                     final Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider)
    {
 		super(inQuery, inViewableFields, inTableDefinition);

        // The CRUD delegate is looked up by bean name, so construction needs a current request
        // context that defines "crudBizDelegate".
        final CrudBizDelegate crudDelegate = (CrudBizDelegate) getUlcRequestContext().getBean("crudBizDelegate");
 		// The provider works on a clone of the query rather than the instance given to the
 		// superclass; the custom row data function is passed on even when null.
 		_rowProvider = (PrimaryKeyQueryRowProvider) new PrimaryKeyQueryRowProvider(inQuery.createEnhanceableClone(), crudDelegate, getUlcRequestContext())
                .withCustomRowDataProvider(inCustomRowDataProvider);

 		// inLoadedFields become the initial constraints, i.e. the fields fetched for each row
 		// until another column is read.
 		_list = new ConstraintsAwareSparseList(_rowProvider, inLookaheadMargin, inLoadedFields);
	}


	public int getLookAheadMargin()
	{
		return _list.getLookAheadMargin();
	}

	public void setLookAheadMargin(final int inLookAheadMargin)
	{
		_list.setLookAheadMargin(inLookAheadMargin);
	}


 	/**
 	 * Refresh the list of ids from the database
 	 * @return Whether the list actual changed as a result.
 	 */
 	public boolean refresh(){
 		// The shared utility receives the provider, the cache list and this model, and reports
 		// whether the rows changed.
 		return PrimaryKeyQueryTableModelUtil.refresh(_rowProvider, _list, this);
 	}

 	public IQueryRowProvider getRowProvider()
 	{
 		return _rowProvider;
 	}


 	protected ICacheStrategy getCache()
 	{
 		return _list;
 	}

 	public MetafieldIdList getMandatoryQueryFields()
 	{
 		return _rowProvider.getMandatoryFields();
 	}

 	public void setMandatoryQueryFields(MetafieldIdList inFields)
 	{
 		_rowProvider.setMandatoryFields(inFields);
 	}


 	public Serializable getPrimaryKey(final int inRowIndex)
 	{
 		Serializable primaryKey = _rowProvider.getRowPrimaryKey(inRowIndex);
 		return primaryKey;
 	}


 	public int getRowIndex(final Serializable inPrimaryKey)
 	{
 		final int rowIndex = _rowProvider.getRowIndex(inPrimaryKey);
 		return rowIndex;
 	}

    /**
     * Loads all fields of the query for the given row.
     */
 	public ValueHolder getCompleteValues(final int inRowIndex)
 	{
 		try
        {
        	// The provider may not have loaded anything yet, for example on a fresh model, so it
        	// is initialized before rows are read.
        	getRowProvider().initializeIfNeeded();

 			// Requests the single row inRowIndex..inRowIndex with every field of the provider's
 			// query, bypassing the constraint-limited cache; for row 3 the result is a list with
 			// at most one element.
 			final List list = _rowProvider.getRows(inRowIndex, inRowIndex, _rowProvider.getQuery().getMetafieldIds());
            ValueHolder completeValues = !list.isEmpty() ? (ValueHolder) list.get(0) : null;
            return (completeValues);
        }
        catch (MessageCollectorWrapperException inMcwe)
        {
            // Subclasses may override handleException; the caller then gets null.
            handleException(inMcwe);
            return (null);
        }
 	}

 	@Nullable
    public ValueHolder getCompleteValues(final Serializable inPrimaryKey)
 	{
        int rowIndex = getRowIndex(inPrimaryKey);
        // An unknown key yields index -1, which maps to null here.
        return (rowIndex != -1 ? getCompleteValues(rowIndex) : null);
    }

 	public Object getValueAt(final int inRowIndex, final int inColumnIndex)
 	{
 		final MetafieldId column = getColumn(inColumnIndex);

 		// A column whose field is not loaded invalidates the whole cache: it is cleared so rows
 		// are refetched with the new field included.
 		if (_list.containsConstraint(column) == false)
 		{
 			_list.clear();
 			_list.addConstraint(column);

 			// The event is deferred via invokeLater so it fires after this read returns; every row
 			// is marked updated because all cached values were dropped.
 			UlcUtilities.invokeLater(new Runnable()
 			{
 				public void run()
 				{
 					fireTableRowsUpdated(0, getRowCount() - 1);
 				}
 			});
 		}

 		return super.getValueAt(inRowIndex, inColumnIndex);
 	}

 	/**
 	 * A new column needs no work here; its field joins the constraints lazily on its first read in
 	 * getValueAt.
 	 */
 	public void columnAdded(MetafieldId inColumn)
 	{
 	}

 	public void columnRemoved(MetafieldId inColumn)
 	{
 		// Dropping the constraint stops the removed column's field from being loaded for further
 		// rows.
 		_list.removeConstraint(inColumn);
 	}

 	public void columnsReset(MetafieldIdList inColumns)
 	{
 		_list.clear(inColumns);
 	}

    public boolean supportsTunableQuickSearch()
    {
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(PrimaryKeyQueryTableModel.class);

    @Override
    public void fireTableChanged(int inMinChangedIndex, int inMaxChangedIndex, int inColIndex) {
        // Wraps the row range and column index in a TableModelEvent whose source is this model.
        fireTableChanged(new TableModelEvent(this, inMinChangedIndex, inMaxChangedIndex, inColIndex));
    }
    
}
