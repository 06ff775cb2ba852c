/*
 * Filters and sorts an in-memory collection of ValueHolder objects using an optional predicate, an
 * optional result cap and optional Ordering comparators. The constructor turns these into up to
 * two stream functions, which perform applies filter first, then sort. When orderings are present
 * the sort applies the cap, so it keeps the first results after sorting; otherwise the filter
 * applies it.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueHolderFilterAndSort {

    /**
     * Null when no predicate was given; perform and count then skip filtering.
     */
    private Function<Collection<ValueHolder>, Stream<ValueHolder>> _filterFunction;
    /**
     * Null when no orderings were given or Ordering.chain returned empty; results then keep input
     * order.
     */
    private Function<Collection<ValueHolder>, Stream<ValueHolder>> _sortFunction;

    @SuppressWarnings("AssignmentToNull")
    public ValueHolderFilterAndSort(@Nullable java.util.function.Predicate<ValueHolder> inPredicate, @Nullable Long inMaxResults, @Nullable Ordering... inOrdering) {
        // A null or empty varargs array, as from create(predicate), means no sort.
        boolean orderingPresent = inOrdering != null && inOrdering.length > 0;
        if (inPredicate != null) {
            //have the filter scan the total collection for results, moving the limit (if needed) after the sort
            _filterFunction = inValueHolders -> {
                Stream<ValueHolder> valueHolderStream = inValueHolders.stream().filter(inPredicate);
                // Example: 10 holders, 4 match, cap 2. With no ordering this keeps the first 2
                // matches in collection order; with ordering all 4 reach the sort, which keeps 2.
                return (inMaxResults != null && !orderingPresent) ? valueHolderStream.limit(inMaxResults) : valueHolderStream;
            };
        }
        if (orderingPresent) {
            Optional<Comparator<ValueHolder>> chainedComparatorOptional = Ordering.chain(inOrdering);
            if (chainedComparatorOptional.isPresent()) {
                _sortFunction = inValueHolders -> {
                    Stream<ValueHolder> valueHolderStream = inValueHolders.stream().sorted(chainedComparatorOptional.get());
                    return inMaxResults != null ? valueHolderStream.limit(inMaxResults) : valueHolderStream;
                };
            } else {
                // The filter was built without the cap here, so this branch applies no cap.
                LOGGER.warn("No orderings were added");
            }
        }
    }

    /**
     * Returns a list built in this class, never the input collection itself.
     */
    public List<ValueHolder> perform(Collection<ValueHolder> inValueHolders) {
        if (_filterFunction != null) {
            List<ValueHolder> filteredList = _filterFunction.apply(inValueHolders).collect(Collectors.toList());
            return getSortedList(filteredList);
        } else if (_sortFunction != null) {
            return getSortedList(inValueHolders);
        } else {
            return new ArrayList<>(inValueHolders);
        }
    }


    private List<ValueHolder> getSortedList(Collection<ValueHolder> inValueHolders) {
        // This copy is the result when no sort exists, and stays as the fallback if sorting
        // throws.
        List<ValueHolder> results = new ArrayList<>(inValueHolders);
        if (_sortFunction != null) {
            try {
                // Sorting runs inside collect, so a comparator's ClassCastException surfaces on
                // this line.
                results = _sortFunction.apply(inValueHolders).collect(Collectors.toList());
            //values of incompatible types cannot be compared; the unsorted results are returned then
            } catch (ClassCastException cce) {
                LOGGER.error("Sort operation failed", cce);
            }
        }
        return results;
    }

    public int count(Collection<ValueHolder> inValueHolders) {
        // Without a filter any cap is ignored. With a filter and no ordering the cap limits the
        // count (4 matches, cap 2 gives 2); with ordering it doesn't (gives 4).
        if (_filterFunction == null) {
            return inValueHolders.size();
        } else {
            return (int) _filterFunction.apply(inValueHolders).count();
        }
    }

    public static ValueHolderFilterAndSort create(@NotNull java.util.function.Predicate<ValueHolder> inPredicate, @NotNull Ordering... inOrdering) {
        return new ValueHolderFilterAndSort(inPredicate, null, inOrdering);
    }

    public static ValueHolderFilterAndSort create(@NotNull java.util.function.Predicate<ValueHolder> inPredicate, @NotNull Long inMaxResults, @NotNull Ordering... inOrdering) {
        return new ValueHolderFilterAndSort(inPredicate, inMaxResults, inOrdering);
    }

    public static ValueHolderFilterAndSort create(@NotNull java.util.function.Predicate<ValueHolder> inPredicate) {
        // The omitted varargs become an empty array, so this instance only filters.
        return new ValueHolderFilterAndSort(inPredicate, null);
    }

    @SuppressWarnings("AssignmentToNull")
    public static ValueHolderFilterAndSort create(@NotNull Ordering... inOrdering) {
        return new ValueHolderFilterAndSort(null, null, inOrdering);
    }

    private static final Logger LOGGER = Logger.getLogger(ValueHolderFilterAndSort.class);
}
