package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.AbstractFieldPredicate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.portal.query.SearchUtils;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class that enhances the standard Quick Search functionality with the ability to Quick Search on in-memory tables.
 * <p/>
 * These are tables backed by an in-memory list of data, not a {@link com.talbero.framework.presentation.table.IQueryTableModel}.
 *
 */
public class ExecuteInMemoryQuickSearchEntityCommand extends ExecuteQuickSearchEntityCommand {

  public ExecuteInMemoryQuickSearchEntityCommand(ITableViewController inTableViewController, MetafieldIdList inQueryFields, MetafieldIdList inMandatoryFields) {
    super(inTableViewController, inQueryFields, inMandatoryFields);
  }

  /**
   * Applies the search as a filter on the in-memory table model, or falls back to the default query update
   * when the table is not backed by one.
   *
   * @param inSearchText search criteria entered by user.
   */
  @Override
  protected void updateQuery(String inSearchText) {
    // In-memory tables are filtered row by row. A throwaway FinderQuery collects the quick search
    // predicate, and ValueHolderFilter evaluates it against each row.
    final ValueHolderTableModel valueHolderTableModel = SearchUtil.getBackingValueHolderTableModel(getTableViewController());
    if (valueHolderTableModel != null) {
      FinderQuery tempQuery = new FinderQuery();
      applyQuickSearchFilterToQuery(tempQuery, inSearchText);
      // This key must match the one set in applyFinalPredicate. A null predicate clears any filter
      // on the model.
      PredicateIntf predicate = (PredicateIntf) tempQuery.getQueryParameter("finderQueryPredicateParameter");
      ValueHolderFilter filter = predicate != null ? new ValueHolderFilter(predicate) : null;
      valueHolderTableModel.applyFilter(filter);
    } else {
      super.updateQuery(inSearchText);
    }
  }

  @Override
  protected void addPredicateForSyntheticField(Disjunction inDisjunction, Metafield inMetafield, String inSearchString) {
    Object searchObject = SearchUtils.convertInMemorySyntheticSearchString(inSearchString,
            inMetafield.getValueClass());
    addPredicateForSyntheticObject(inDisjunction, inMetafield, searchObject);
  }

  @Override
  protected MetafieldIdList processQueryFields(MetafieldIdList inQueryFields) {
    // Narrows the list in place to visible columns and returns the same instance.
    retainVisibleFieldsOnly(inQueryFields);
    return inQueryFields;
  }

  @Override
  protected boolean isSupported(Class inValueClass) {
    // PropertyKey fields are searchable only here, where rows are matched against their translated
    // text.
    return super.isSupported(inValueClass) || PropertyKey.class.equals(inValueClass);
  }


  /**
   * Adds a predicate for matching PropertyKey objects against the search text.
   *
   * @param inDisjunction   association to the joiner instance
   * @param inMetafieldId   hibernate class field id
   * @param inRawSearchText search string as typed in by the user.
   * @param inAnsiSearchText search string with wildcard characters translated
   */
  @Override
  protected void addPredicateForPropertyKeyField(Disjunction inDisjunction, MetafieldId inMetafieldId, String inRawSearchText, String inAnsiSearchText) {
    PredicateIntf predicate = new PropertyKeyPredicate(inMetafieldId, inAnsiSearchText);
    inDisjunction.add(predicate);
  }

  @Override
  protected void applyFinalPredicate(DataQuery inOutBaseQuery, PredicateIntf inPredicate) {
    // Only a FinderQuery receives the predicate. Any other base query is left unchanged.
    if (inOutBaseQuery instanceof FinderQuery) {
      FinderQuery finderQuery = (FinderQuery) inOutBaseQuery;
      finderQuery.setQueryParameter("finderQueryPredicateParameter", inPredicate);
    }
  }

  @Override
  @Nullable
  public DataQuery getBaseQuery() {
    FinderQuery finderQuery = SearchUtil.getBackingBaseFinderQuery(getTableViewController());
    ValueHolderTableModel valueHolderTableModel = SearchUtil.getBackingValueHolderTableModel(getTableViewController());
    // Clones the backing query so a search never alters it. A purely in-memory table gets a bare
    // FinderQuery, and null is returned when neither backing exists.
    return finderQuery != null ? (FinderQuery) finderQuery.createEnhanceableClone() :
            valueHolderTableModel != null ? new FinderQuery() : null;
  }

  /**
   * Matches a PropertyKey field by its translation in memory. The HQL form instead compares the
   * stored field value case-insensitively.
   */
  public static class PropertyKeyPredicate extends AbstractFieldPredicate {

    private Pattern _pattern;
    private final String _fieldValue;

    /**
     * Creates the predicate.
     *
     * @param inMetafieldId field to search on.
     * @param inValue       the string to match the translation against.
     */
    public PropertyKeyPredicate(MetafieldId inMetafieldId, String inValue) {
      super(inMetafieldId);
      _fieldValue = inValue;
    }

    @Override
    @NotNull
    public String toHqlString(String inEntityAlias) {
      return "upper(" + inEntityAlias + "." + getFieldId() + ") like upper(?)";
    }

    @Override
    public KeyValuePair[] getFieldValues() {
      return new KeyValuePair[]{new KeyValuePair(_fieldId, _fieldValue)};
    }

    /**
     * Compiled lazily on first use and then cached, always case-insensitive.
     */
    private Pattern getPattern() {
      if (_pattern == null) {
        String sqlPattern = _fieldValue;
        String regex = SearchUtils.convertSQLToRegExPattern(sqlPattern);
        _pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
      }
      return _pattern;
    }

    @Override
    public boolean isSatisfiedBy(ValueSource inValueSource) {
      PropertyKey fieldValue = (PropertyKey) inValueSource.getFieldValue(getFieldId());
      // A row with no key, or whose key has no translation, never matches.
      if (fieldValue == null) {
        return false;
      }
      String translation = getTranslation(fieldValue);
      if (translation != null) {
        Matcher m = getPattern().matcher(translation);
        // find() accepts a match anywhere in the translation. Any anchoring has to come from the
        // converted pattern.
        return m.find();
      }
      return false;
    }

    /**
     * Returns the translation for the provided property key.
     *
     * @param inFieldValue PropertyKey
     * @return String
     */
    public String getTranslation(PropertyKey inFieldValue) {
      return ViewHelper.getTranslation(inFieldValue);
    }


  }
}
