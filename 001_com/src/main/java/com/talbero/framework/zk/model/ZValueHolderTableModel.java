package com.talbero.framework.zk.model;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.presentation.util.ValueHolderRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ILiveSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueHolderComparator;
import com.talbero.framework.zk.factory.ZTableModelFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.event.ListDataEvent;

/**
 * Table model over an in-memory list of ValueHolders, meant to be used for ListBoxTable usage.
 * ValueHolder data sets pulled from the server must be completely downloaded before this class can interact with the data.
 * ListBoxTables are not designed to work well in a paged data environment. Use PrimaryKeyQueryTableModel if that is desired functionality.
 *
 */
public class ZValueHolderTableModel<V extends ValueHolder> extends ZTableModel<V>
{

    private static final Logger LOGGER = Logger.getLogger(ZValueHolderTableModel.class);

    private List<ValueHolder> _fullList;
    private PredicateIntf _predicate;
    private final ValueHolderComparator<ValueHolder> _comparator;
    protected ISharedUiTableManager _sharedUiTableManager;
    private final Map<String, Object> _initialArgument;
    private ValueHolderRowProvider _rowProvider;

    /**
     * The constructor.
     *
     * @param inVariformId          The variform,used in building the model.
     * @param inTotalCount          Total model Count given.
     * @param inData                The Data List of ValueHolders
     * @param inTable               A tableVariform that provides FieldChangeProcessors
     * @param inSharedUiTableManager A tableManager to be responsible for custom model creation.
     * @param inInitialPredicate    Could be null during regular model creation.
     * @param inInitialModelArgs    The arguments passed to custom model creation, may be null.
     */
    public ZValueHolderTableModel(@NotNull String inVariformId, int inTotalCount, @NotNull List<? extends ValueHolder> inData,
                                  @NotNull TableVariform inTable, @NotNull ISharedUiTableManager inSharedUiTableManager,
                                  @Nullable PredicateIntf inInitialPredicate,
                                  @Nullable Map<String, Object> inInitialModelArgs)
    {
        super(inVariformId, inTotalCount, inData, inTable);
        SortSequence sequence = inSharedUiTableManager.getMergedOrderings();
        if (sequence == null)
        {
            sequence = new SortSequence();
        }
        this._comparator = new ValueHolderComparator<ValueHolder>(sequence, PresentationContextUtils.getRequestContext().getMessageTranslator(),
                                                                  inSharedUiTableManager.getCustomComparators());
        // Copy the super list so later filtering of _list never loses rows; _fullList stays the
        // unfiltered source and starts out backing the row provider.
        this._fullList = new ArrayList<ValueHolder>(super._list);
        this._rowProvider = new ValueHolderRowProvider(_fullList);
        this._predicate = inInitialPredicate;
        this._sharedUiTableManager = inSharedUiTableManager;
        // The map is copied because the filter key is put and removed later, which must not alter
        // the caller's map. A null argument stays null, and the filter key is then never stored.
        this._initialArgument = inInitialModelArgs == null ? null : new HashMap<String, Object>(inInitialModelArgs);

        // Keeps _totalCount equal to the visible list size after every data change. Selection
        // changes and events of type 6 are skipped because they do not change the rows.
        this.addListDataListener(inEvent -> {
            if (ListDataEvent.SELECTION_CHANGED == inEvent.getType()
                || 6 == inEvent.getType())
                return;

            _totalCount = getInnerList().size();
        });
    }


    //
    // Accessors
    //

    public SortSequence getOrderings()
    {
        return new SortSequence(_comparator.getOrderings());
    }

    public void setOrderings(List<Ordering> inOrderings)
    {
        SortSequence sequence = new SortSequence();
        inOrderings.forEach(sequence::append);

        _comparator.setOrderings(sequence);
        // Only the visible list is re-sorted. _fullList keeps its order, and no list event is
        // fired here.
        super._list.sort(_comparator);
 }

    /**
     * Replaces the values of the model and reapplies the current predicate.
     *
     * @param inValues The list of new ValueHolders to place in the model.
     */
    public void replaceValues(@NotNull List<? extends ValueHolder> inValues)
    {
        // Full list is rebuilt, then the current predicate is reapplied. With a null current
        // predicate, applyFilterQuery reloads _fullList from createCustomModel, so the values
        // added here are then replaced. An empty input makes addAll log an error.
        _fullList.clear();
        this.addAll(inValues);
        Map data = new HashMap();
        data.put("filterPredicateForInMemoryTableModel", _predicate);
        this.applyFilterQuery(data);
    }

    /**
     * Applies the filter query.
     *
     * @param inArgData - A map of key and predicate
     */
    @Override
    public void applyFilterQuery(@NotNull Map<String, Object> inArgData)
    {
        PredicateIntf newPredicate
                = (PredicateIntf)inArgData.get("filterPredicateForInMemoryTableModel");
        List<ValueHolder> list = new ArrayList<ValueHolder>();
        // An equal non-null predicate skips the reload below and only re-filters the current
        // _fullList in memory.
        boolean notNullAndDifferent = newPredicate != null && !PredicateFactory.areEqual(newPredicate, _predicate);
        if ((newPredicate == null) || notNullAndDifferent)
        {
            if (_predicate == null)
            {
                // Drop the stored filter so createCustomModel builds the model unfiltered.
                if (newPredicate == null && _initialArgument != null)
                {
                    _initialArgument.remove("filterPredicateForInMemoryTableModel");
                }
                // With no earlier predicate, reload from the table manager. The grouped values go
                // into list, which matters only when newPredicate is null; otherwise the block
                // below clears list and reloads again.
                this.refreshCacheModel(list, false);
            }
            else
            {//There is  predicate received earlier. The new predicate is either empty or not equal.
                if (newPredicate == null && _initialArgument != null)
                {
                    _initialArgument.remove("filterPredicateForInMemoryTableModel");
                }
                try
                {
                    // If we are here, the model is created with predicate. Regenerate the model without the predicate.
                    List<? extends ValueHolder> valueHolders = _sharedUiTableManager.createCustomModel(_initialArgument);
                    if (valueHolders != null)
                    {
                        // Updates the model finder concrete classes
                        ZTableModelFactory.prepareInMemoryModel(_sharedUiTableManager, valueHolders);
                        list.addAll(_sharedUiTableManager.groupBySortedMetafield(valueHolders, true));
                        _fullList.clear();
                        // Replaces _fullList with the regenerated rows so the filter below works
                        // on the unfiltered set.
                        this.addAll(list);
                    }
                    else
                    {
                        // We just don't know what the model should look like.  Just use the fullset as highest possible baseline.
                        list.addAll(this._fullList);
                    }
                }
                catch (BizViolation inBizViolation)
                {
                    // The failure is logged and reported. list keeps whatever it held, possibly nothing,
                    // and the table then shows that.
                    LOGGER.error(inBizViolation);
                    MessageUtils.handleException(inBizViolation);
                }
            }
        }

        if (newPredicate != null)
        {
            // Regenerate the model and filter it.
            if (_initialArgument != null)
            {
                // Store the predicate so later createCustomModel calls receive it.
                _initialArgument.put("filterPredicateForInMemoryTableModel", newPredicate);
            }
            // true leaves list empty; it is then filled only with the _fullList rows that match
            // the predicate.
            this.refreshCacheModel(list, true);
            ValueHolderFilter filter = new ValueHolderFilter(newPredicate);
            for (ValueHolder values : this._fullList)
            {
                if (filter.matches(values))
                {
                    list.add(values);
                }
            }
        }
        // The predicate is recorded even if the reload above failed.
        _predicate = newPredicate;
        //Finally reset the inner list
        _list.clear();
        _list.addAll(list);
        _list.sort(_comparator);

        //Copy changes to row provider too
        _rowProvider.setValueHolder(_list);
        // Covers the whole list, which also makes the listener reset _totalCount.
        fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, this._list.size());
    }

    /**
     * For Model Filtering only.
     *
     * @param inList          The reference list
     * @param inHasPredicate  whether a filter predicate is set; if not, the grouped values are copied into the reference list.
     */
    private void refreshCacheModel(@NotNull List<ValueHolder> inList, boolean inHasPredicate)
    {
        // Both lists are cleared first, so a null result or a BizViolation leaves them empty.
        inList.clear();

        _fullList.clear();
        try
        {
            List<? extends ValueHolder> valueHolders = _sharedUiTableManager.createCustomModel(_initialArgument);
            if (valueHolders != null)
            {
                this.addAll(valueHolders);
                if (!inHasPredicate)
                {
                    inList.addAll(_sharedUiTableManager.groupBySortedMetafield(valueHolders, true));
                }
            }
        }
        catch (BizViolation inBizViolation)
        {
            LOGGER.error(inBizViolation);
            // Beyond logging, the failure is also passed to handleException.
            MessageUtils.handleException(inBizViolation);
        }
    }


    //
    //  Internal data management
    //

    /**
     * Adds the value holders to the internal full list, logging an error if nothing was added.
     *
     * @param inCollection the collections of value holders of interest.
     */
    public void addAll(List<? extends ValueHolder> inCollection)
    {
        // Also logs when the input is null or empty, not only when the add itself fails.
        boolean success = false;
        if (inCollection != null && !inCollection.isEmpty())
        {
            success = this._fullList.addAll(inCollection);
        }

        if (!success)
            LOGGER.error("Programming error: failed to add a collection to the internal list.");
    }

    @Override
    public boolean refresh()
    {
        // Orderings are applied before the data is reloaded, so replaceValues sorts with the
        // merged orderings.
        if (this._sharedUiTableManager.getMergedOrderings() != null)
        {
            setOrderings(_sharedUiTableManager.getMergedOrderings().getOrderings());
        }

        // The existence of a custom model isn't checked for live table managers; their custom model is always recreated.
        if ( !( _sharedUiTableManager instanceof ILiveSharedUiTableManager )
                && FrameworkPresentationUtils.existsCustomTableModel(this._sharedUiTableManager))
        {
            try
            {
                // A null argument asks for the unfiltered model; replaceValues reapplies the
                // current predicate.
                List<V> vaoList = _sharedUiTableManager.createCustomModel(null);
                if (vaoList != null)
                {
                    List<? extends ValueHolder> sortedByGroups = this._sharedUiTableManager.groupBySortedMetafield(vaoList, false);
                    this.replaceValues(sortedByGroups);
                }
                else
                {
                    // A null custom model is treated as a failure in this branch.
                    throw BizFailure.createProgrammingFailure("Share Ui table Manager fails to create custom model");
                }
            }
            catch (BizViolation inBizViolation)
            {
                // Checked violations leave refresh as unchecked failures.
                throw BizFailure.wrap(inBizViolation);
            }
        }
        else
        {
            List<V> vaoList = null;
            try
            {
                vaoList = _sharedUiTableManager.createCustomModel(null);
                List<? extends ValueHolder> sortedByGroups = this._sharedUiTableManager.groupBySortedMetafield(vaoList, false);
                this.replaceValues(sortedByGroups);
                // replaceValues has already fired CONTENTS_CHANGED; this fires it a second time.
                fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, this._list.size());
            }
            catch (BizViolation inBizViolation)
            {
                throw BizFailure.wrap(inBizViolation);
            }
        }

        return true; // The zk ui refresh action always succeeds.
    }

    /**
     * Clears the full list of value holders held by this model.
     */
    @Override
    public void dispose()
    {
        // Only _fullList is cleared; _list and the row provider keep their rows.
        if (_fullList != null)
        {
            _fullList.clear();
        }
    }

    @Override
    public Comparator getComparator()
    {
        return this._comparator;
    }

    protected PredicateIntf getPredicate()
    {
        return _predicate;
    }

    public ValueHolderRowProvider getRowProvider()
    {
        return _rowProvider;
    }
}
