/*
 * Static helpers for search controllers. The first group reaches from a table view controller
 * through its table to the backing model, and from there to its active or base query, returning
 * null whenever a link has the wrong type. findEnumElementsFromDescriptionSearchString filters the
 * elements of an Atom class by a case-insensitive regular expression applied to their translated
 * descriptions. The StackedQuery methods never modify the array passed in: each copies it into a
 * list, edits the copy and returns a new array, treating the last element as the top and index 0
 * as the bottom.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnumUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class SearchUtil {

    /**
     * Returns null when the table model is not an IQueryTableModel or when its active query is not
     * a DomainQuery; a null active query also fails the instanceof test and gives null.
     */
    @Nullable
    public static DomainQuery getBackingActiveDomainQuery(ITableViewController inController) {
        IQueryTableModel queryTableModel = getBackingQueryTableModel(inController);
        if (queryTableModel == null) {
            return null;
        }

        DataQuery query = queryTableModel.getActiveQuery();
        if (!(query instanceof DomainQuery)) {
            return null;
        }

        DomainQuery domainQuery = (DomainQuery)query;
        return domainQuery;
    }

    /**
     * Same as the active variant, but reads the model's base query instead of its active query.
     */
    @Nullable
    public static DomainQuery getBackingBaseDomainQuery(ITableViewController inController) {
        IQueryTableModel queryTableModel = getBackingQueryTableModel(inController);
        if (queryTableModel == null) {
            return null;
        }

        DataQuery query = queryTableModel.getBaseQuery();
        if (!(query instanceof DomainQuery)) {
            return null;
        }

        DomainQuery domainQuery = (DomainQuery)query;
        return domainQuery;
    }

    /**
     * Returns the base query only when it is a FinderQuery, so for a given model this and
     * getBackingBaseDomainQuery cannot both return non-null unless one query type extends the
     * other.
     */
    @Nullable
    public static FinderQuery getBackingBaseFinderQuery(ITableViewController inController) {
        IQueryTableModel queryTableModel = getBackingQueryTableModel(inController);
        if (queryTableModel == null) {
            return null;
        }

        DataQuery query = queryTableModel.getBaseQuery();
        if (!(query instanceof FinderQuery)) {
            return null;
        }

        FinderQuery finderQuery = (FinderQuery)query;
        return finderQuery;
    }

    /**
     * Returns null when the model behind the controller's table is not an IQueryTableModel, for
     * example when it is a ValueHolderTableModel.
     */
    @Nullable
    public static IQueryTableModel getBackingQueryTableModel(ITableViewController inController) {
        ULCMetafieldTable table = inController.getTableView().getTable();
        IMetafieldTableModel tableModel = table.getMetafieldTableModel();
        if (!(tableModel instanceof IQueryTableModel)) {
            return null;
        }

        IQueryTableModel queryTableModel = (IQueryTableModel)tableModel;
        return queryTableModel;
    }

    /**
     * Returns null when the model behind the controller's table is not a ValueHolderTableModel.
     */
    @Nullable
    public static ValueHolderTableModel getBackingValueHolderTableModel(ITableViewController inController) {
        ULCMetafieldTable table = inController.getTableView().getTable();
        IMetafieldTableModel tableModel = table.getMetafieldTableModel();
        if (!(tableModel instanceof ValueHolderTableModel)) {
            return null;
        }

        ValueHolderTableModel valueHolderTableModel = (ValueHolderTableModel)tableModel;
        return valueHolderTableModel;
    }


    /**
     * Returns all the elements in an Atom class - inAtomClass - whose localized description, as given by the
     * description property key of the Atom, matches the given regular expression search string - inSearchString.
     *
     * @param inRc the request context used for translating the descriptions
     * @param inSearchString the regular expression, matched case-insensitively
     * @param inAtomClass the Atom class
     * @return the matching elements, an empty list if none match or the search string is invalid
     */
    public static List findEnumElementsFromDescriptionSearchString(RequestContext inRc, String inSearchString, Class inAtomClass) {
        // A null class or one that does not implement Atom yields an empty list instead of an
        // exception.
        if (inAtomClass == null || !Atom.class.isAssignableFrom(inAtomClass)) {
            return Collections.emptyList();
        }

        // Null, empty and whitespace-only search strings all yield an empty list, so a blank
        // search never matches every element.
        if (StringUtils.isBlank(inSearchString)) {
            return Collections.emptyList();
        }

        Pattern pattern;
        try {
            int flags = Pattern.CASE_INSENSITIVE;
            // The pattern is applied with matches(), which must cover the whole translation: "Web"
            // does not match "Webservice", but "Web.*" does.
            pattern = Pattern.compile(inSearchString, flags);
        } catch (PatternSyntaxException pse) {
            return Collections.emptyList(); // invalid regular expression returns empty list
        }

        // The list is allocated only on the first match, so a search without hits returns the
        // shared empty list.
        List matches = null;
        List enumCandidates = HELPER_ENUM.getEnumElementsForEnumClass(inAtomClass);
        for (int i = 0; i < enumCandidates.size(); i++) {
            Atom enumCandidate = (Atom)enumCandidates.get(i);
            // Each element is matched against its description as translated by the request
            // context's message translator, not against its code.
            String translation = inRc.getMessageTranslator().getMessage(enumCandidate.getDescriptionPropertyKey());
            // Elements whose description has no translation are skipped rather than matched
            // against null.
            if (translation != null) {
                if (pattern.matcher(translation).matches()) {
                    if (matches == null) {
                        matches = new ArrayList();
                    }
                    matches.add(enumCandidate);
                }
            }
        }
        // Both possible results are unmodifiable, so callers cannot add to the returned list.
        return matches == null ? Collections.emptyList() : Collections.unmodifiableList(matches);
    }

    /**
     * Appends the query at the end, for example [A, B] plus C gives [A, B, C]; the input array
     * must not be null.
     */
    public static StackedQuery[] addTopStackedQuery(StackedQuery[] inStackedQueries, StackedQuery inStackedQuery) {
        List newStackedQueries = new ArrayList(Arrays.asList(inStackedQueries));
        newStackedQueries.add(inStackedQuery);
        return (StackedQuery[])newStackedQueries.toArray(new StackedQuery[newStackedQueries.size()]);
    }

    /**
     * Inserts the query at index 0, for example [A, B] plus C gives [C, A, B].
     */
    public static StackedQuery[] addBottomStackedQuery(StackedQuery[] inStackedQueries, StackedQuery inStackedQuery) {
        List newStackedQueries = new ArrayList(Arrays.asList(inStackedQueries));
        newStackedQueries.add(0, inStackedQuery);
        return (StackedQuery[])newStackedQueries.toArray(new StackedQuery[newStackedQueries.size()]);
    }

    /**
     * Null or empty input is returned as the same reference; otherwise the last element is
     * dropped, for example [A, B, C] gives [A, B].
     */
    @Nullable
    public static StackedQuery[] removeTopStackedQuery(StackedQuery[] inStackedQueries) {
        if (inStackedQueries == null || inStackedQueries.length == 0) {
            return inStackedQueries;
        }
        List newStackedQueries = new ArrayList(Arrays.asList(inStackedQueries));
        newStackedQueries.remove(newStackedQueries.size() - 1);
        return (StackedQuery[])newStackedQueries.toArray(new StackedQuery[newStackedQueries.size()]);
    }

    /**
     * Drops the last element if there is one, then appends, for example [A, B] with C gives [A,
     * C], and an empty array gives [C].
     */
    public static StackedQuery[] replaceTopStackedQuery(StackedQuery[] inStackedQueries, StackedQuery inStackedQuery) {
        List newStackedQueries = new ArrayList(Arrays.asList(inStackedQueries));
        if (!newStackedQueries.isEmpty()) {
            newStackedQueries.remove(newStackedQueries.size() - 1);
        }
        newStackedQueries.add(inStackedQuery);
        return (StackedQuery[])newStackedQueries.toArray(new StackedQuery[newStackedQueries.size()]);
    }

    /**
     * Drops the first element if there is one, then inserts at index 0, for example [A, B] with C
     * gives [C, B].
     */
    public static StackedQuery[] replaceBottomStackedQuery(StackedQuery[] inStackedQueries, StackedQuery inStackedQuery) {
        List newStackedQueries = new ArrayList(Arrays.asList(inStackedQueries));
        if (!newStackedQueries.isEmpty()) {
            newStackedQueries.remove(0);
        }
        newStackedQueries.add(0, inStackedQuery);
        return (StackedQuery[])newStackedQueries.toArray(new StackedQuery[newStackedQueries.size()]);
    }

    /**
     * A single-instance commons-lang Enum subclass whose only added behaviour is to fetch an Atom
     * class's elements for the description search.
     */
    private static class SearchUtilHelperEnum extends org.apache.commons.lang.enums.Enum { // Clever Helper Enum
        private SearchUtilHelperEnum() {
            super("singleElement");
        }

        public List getEnumElementsForEnumClass(Class inAtomClass) {
            // Delegates to AtomizedEnumUtils.safeGetEnumList, and the search loop relies on its
            // result being an indexable list of Atom instances.
            return AtomizedEnumUtils.safeGetEnumList(inAtomClass);
        }
    }

    // Clever Helper Enum of the constant type.
    private static final SearchUtilHelperEnum HELPER_ENUM = new SearchUtilHelperEnum();

    /**
     * The private constructor keeps the class to its static methods.
     */
    private SearchUtil() {
        // utility class
    }

}
