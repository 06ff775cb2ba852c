package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FieldUtils;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.portal.query.SearchUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.search.SearchUtil;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.IPersistedMessage;
import com.talbero.framework.util.StringUtil;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractQuickSearchEntityCommand extends AbstractEntityCommand {

	protected abstract RequestContext getRequestContext();

	/**
	 * Constructor.
	 * 
	 * @param inQueryFields
	 *            the fields that the user may use for searching. If the fields are not supported, they will be
	 *            filtered out of this list.
	 * @param inTableDefinition
	 *            table definition associated to this command
	 */
	public AbstractQuickSearchEntityCommand(
		MetafieldIdList inQueryFields,
		ITableDefinition inTableDefinition) {
		// This must be set before getSupportedFields runs below, because that method reads it
		// through getQueryFields. The abstract getRequestContext is also called here, during
		// construction, before any subclass field initialisers have run.
		_queryFields = inQueryFields;
		_queryFieldsDisplayMap = new LinkedHashMap<String, MetafieldId>();
		// Keys are display short names in field order. A later field with the same short name
		// replaces the earlier mapping, and the key keeps its first position.
		for (MetafieldId metafieldId : getSupportedFields()) {
			String shortName = MetafieldPresentationUtils.getFieldShortName(getSubclassRequestContext(), metafieldId, inTableDefinition);
			_queryFieldsDisplayMap.put(shortName, metafieldId);
		}
		_useWildcardPrefix = false;
		_useWildcardSuffix = false;
	}

	/**
	 * Constructor.
	 * 
	 * @param inQueryFields
	 *            the fields that the user may use for searching. If the fields are not supported, they will be
	 *            filtered out of this list.
	 * @param inMandatoryFields
	 *            the mandatory fields that must be present in table.
	 * @param inTableDefinition
	 *            table definition associated to this command
	 */
	public AbstractQuickSearchEntityCommand(
		MetafieldIdList inQueryFields,
		MetafieldIdList inMandatoryFields,
		ITableDefinition inTableDefinition) {
		this(inQueryFields, inTableDefinition);
		// This replaces the empty list from the field initialiser. With the other constructor that
		// list stays empty, so no synthetic field on a known entity gets a predicate.
		_mandatoryQueryFields = inMandatoryFields;

		// Mandatory fields are added without the isSupported check. They may replace a supported
		// field that shares the same short name.
		for (MetafieldId metafieldId : inMandatoryFields) {
			String shortName = MetafieldPresentationUtils.getFieldShortName(getSubclassRequestContext(), metafieldId, inTableDefinition);
			_queryFieldsDisplayMap.put(shortName, metafieldId);
		}
	}

	private RequestContext getSubclassRequestContext() {
		return getRequestContext();
	}


	/**
	 * Add search filters to the base query based on the settings.
	 * 
	 * @param inOutBaseQuery
	 *            query to be enhanced
	 * @param inSearchText
	 *            text to search for
	 */
	protected void applyQuickSearchFilterToQuery(final DataQuery inOutBaseQuery, String inSearchText) {
		// Blank text, including whitespace only, leaves the query untouched.
		if (StringUtils.isBlank(inSearchText)) {
			return;
		}

		String inProcessedAnsiSearchText = processSearchTextToAnsi(inSearchText);
		String inProcessedRegExpSearchText = processSearchTextToRegExp(inSearchText);
		enhanceBaseQuery(inOutBaseQuery, inSearchText, inProcessedAnsiSearchText, inProcessedRegExpSearchText);
	}

	/**
	 * Converts search String text into jdbc ANSI pattern search String text
	 * @param inSearchText search text
	 * @return ANSI search text
	 */
	@Nullable
	protected String processSearchTextToAnsi(String inSearchText) {
		if (inSearchText == null) {
			return null;
		}

		String trimmedSearchText = StringUtils.trim(inSearchText);

		// automatically append a suffix wildcard
		String tempText = _useWildcardSuffix && !trimmedSearchText.endsWith("*") ? trimmedSearchText + "*" : trimmedSearchText;

		// prepend a prefix wildcard
		String wildCardSearchText;
		// The suffix is added before the caret test. With both flags on, "abc" becomes "*abc*" and
		// "^abc" becomes "abc*". A leading caret suppresses the prefix wildcard and is dropped
		// from the ANSI text.
		if (tempText.startsWith("^")) {
			wildCardSearchText = tempText.substring(1);
		} else {
			wildCardSearchText = _useWildcardPrefix && !tempText.startsWith("*") ? '*' + tempText : tempText;
		}

		String ansiSearchText = QueryUtils.convertToAnsiWildCards(wildCardSearchText);
		return ansiSearchText;
	}

	/**
	 * Converts search String text into regExp pattern search String text
	 * @param inSearchText search text
	 * @return regExp search text
	 */
	@Nullable
	protected String processSearchTextToRegExp(String inSearchText) {
		if (inSearchText == null) {
			return null;
		}

		String trimmedSearchText = StringUtils.trim(inSearchText);

		// append a suffix wildcard
		String tempText = _useWildcardSuffix && !trimmedSearchText.endsWith("*") ? trimmedSearchText + "*" : trimmedSearchText;

		// prepend a prefix wildcard
		String wildCardSearchText;
		// Unlike the ANSI form, the caret is kept and passed to the regular-expression conversion.
		// It still suppresses the prefix wildcard, so "^abc" with both flags becomes "^abc*".
		if (tempText.startsWith("^")) {
			wildCardSearchText = tempText;
		} else {
			wildCardSearchText = _useWildcardPrefix && !tempText.startsWith("*") ? '*' + tempText : tempText;
		}

		String regExpSearchText = QueryUtils.convertToRegExpWildCards(wildCardSearchText);
		return regExpSearchText;
	}

	/**
	 * Enhances the base query description or field query. If the search is for all columns, the filtering is based on the
	 * supported search columns. Otherwise, it is based on the search column currently selected by the user.
	 * 
	 * @param inOutBaseQuery
	 *            query to be modified
	 * @param inRawSearchText
	 *            match string to apply to the query (before processed to AnsiSearch String, and regExp text).
	 * @param inAnsiSearchText
	 *            the ANSI match string pattern of the search text
	 * @param inRegExpSearchText
	 *            the regExp match string pattern of the search text
	 */
	protected void enhanceBaseQuery(
		DataQuery inOutBaseQuery,
		String inRawSearchText,
		String inAnsiSearchText,
		String inRegExpSearchText) {
		if (isSearchAllColumnsSelected()) {
			enhanceBaseQueryAllColumns(inOutBaseQuery, inRawSearchText, inAnsiSearchText, inRegExpSearchText);
			return;
		}

		// The single-column path treats raw text of exactly "*" as match-all and adds nothing. The
		// comparison uses the untrimmed raw text. The all-columns path above has no such check.
		if ((StringUtils.isEmpty(inAnsiSearchText) && StringUtils.isEmpty(inRegExpSearchText)) ||
			StringUtils.equals(inRawSearchText, "*")) {
			return;
		}

		RequestContext requestContext = getRequestContext();

		MetafieldId metafieldId = getSelectedQueryField();
		// With no selected field the query is left unfiltered.
		if (metafieldId == null) {
			return;
		}

		IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();
		Metafield metafield = metafieldDictionary.findMetafield(metafieldId);

		addPredicateForBaseQuery(inOutBaseQuery, inRawSearchText, metafield, metafieldId, inAnsiSearchText, inRegExpSearchText);
	}

	/**
	 * Check if the Entity exists for Metafield
	 *
	 * @param inOutBaseQuery query whose entity is checked
	 * @return true if the query's entity name maps to a known entity class
	 */
	private static boolean entityExists(final DataQuery inOutBaseQuery) {
		String entityName = inOutBaseQuery.getQueryEntityName();
		// True only when the query names an entity and HiberCache maps that name to a class.
		return (entityName != null && HiberCache.entityName2EntityClass(entityName) != null);
	}

	/**
	 * Adds predicate to the base query
	 * 
	 * @param inOutBaseQuery
	 *            query to be enhanced
	 * @param inRawSearchText
	 *            match string to apply to the query (before processed to AnsiSearch String, and regExp text).
	 * @param inMetafield
	 *            metafield of the base query from which the predicate is set
	 * @param inMetafieldId
	 *            metafieldId of the base query which the predicate is set
	 * @param inAnsiSearchText
	 *            processed ANSI search text 
	 * @param inRegExpSearchText
	 *            processed regExp pattern search text
	 * @return true if the Predicate is added to the base query
	 */
	protected boolean addPredicateForBaseQuery(
		DataQuery inOutBaseQuery,
		String inRawSearchText,
		Metafield inMetafield,
		MetafieldId inMetafieldId,
		String inAnsiSearchText,
		String inRegExpSearchText) {
		boolean enhanced = true;
		// A pre-requisite is that for mixed case fields, the search value has to upper case
		LetterCase letterCase = FieldUtils.getFieldLetterCase(inMetafield);
		// For fields stored in one case, both patterns are rebuilt from the raw text folded to
		// that case, and the patterns passed in are discarded. The raw text must be non-null here.
		if (letterCase.equals(LetterCase.UPPER)) {
			inAnsiSearchText = processSearchTextToAnsi(inRawSearchText.toUpperCase());
			inRegExpSearchText = processSearchTextToRegExp(inRawSearchText.toUpperCase());
		} else if (letterCase.equals(LetterCase.LOWER)) {
			inAnsiSearchText = processSearchTextToAnsi(inRawSearchText.toLowerCase());
			inRegExpSearchText = processSearchTextToRegExp(inRawSearchText.toLowerCase());
		}

		if(StringUtils.isEmpty(inAnsiSearchText) && StringUtils.isEmpty(inRegExpSearchText)) {
			return false;
		}

		// Only the ANSI text is upper-cased for mixed-case fields; the regular-expression text
		// used for atoms keeps the user's case.
		if (letterCase.equals(LetterCase.MIXED)) {
			if (inAnsiSearchText != null) {
				inAnsiSearchText = inAnsiSearchText.toUpperCase();
			}
		}
		//Disjunction of the query fields and passed value to filter out the rows based on value entered
		boolean isListSearch = false;
		// Split drops empty tokens, so "a,,b" gives two terms, while "," alone or null text gives
		// nothing and rejects the search. Wildcards were added to the whole text before splitting.
		// With both flags on, "a,b" is handled as "*a,b*", so only the first and last terms carry
		// a wildcard.
		String[] searchList = StringUtils.split(inAnsiSearchText, LIST_SEARCH_DELIMITER); // Check the list search string is valid and under limit
		if (searchList == null || (searchList.length >= LIST_SEARCH_MAX) || (searchList.length == 0)) {
			return false;
		}
		if (searchList.length > 1) {
			isListSearch = true;
		}

		Class valueClass = inMetafield.getValueClass();
		Disjunction disjunction = PredicateFactory.disjunction();
		// A synthetic field on a known entity gets a predicate only when it is mandatory.
		// Otherwise the disjunction stays empty, the query is not filtered and false is returned.
		// A synthetic field on an unknown entity falls through to the value-class branches.
		if (inMetafield.isSyntheticField() && entityExists(inOutBaseQuery)) {

			if (getMandatoryQueryFields().contains(inMetafieldId)) {
				addPredicateForSyntheticField(disjunction, inMetafield, inAnsiSearchText);
			} else {
				enhanced = false;
			}

		} else if (String.class.equals(valueClass)) {
			if (isListSearch) {
				List<Object> searchStringList = StringUtil.convertToStringList(searchList);
				if (searchStringList == null) {
					return false;
				}
				// Mixed-case fields use inUp on the upper-cased terms. Other fields compare the
				// already case-folded terms exactly with IN.
				if (letterCase.equals(LetterCase.MIXED)) {
					addPredicateForMixedCaseStringList(disjunction, inMetafieldId, searchStringList);
				} else {
					addInPredicate(disjunction, inMetafieldId, searchStringList);
				}
			} else {
				// Add a predicate for this string field.
				if (letterCase.equals(LetterCase.MIXED)) {
					addPredicateForStringField(disjunction, inMetafieldId, inAnsiSearchText);
				} else {
					addLikePredicateForStringField(disjunction, inMetafieldId, inAnsiSearchText);
				}
			}
		} else if (Atom.class.isAssignableFrom(valueClass)) {
			// The atom helper adds a predicate even when no enum element matches, so the query is
			// filtered while this method returns false.
			enhanced = addPredicateForAtomField(disjunction, inMetafieldId, inRegExpSearchText, valueClass);
		} else if (Long.class.equals(valueClass)) {
			if (isListSearch) {
				// If any term fails conversion, false is returned before anything is applied, and
				// the query stays unfiltered.
				if (addListPredicate(inMetafieldId, searchList, valueClass, disjunction)) return false;
			} else {
				List<Object> numValues = null;
				// searchList has at least one element here, because empty lists were rejected
				// above.
				String trimmedInputValue = searchList[0].trim();

				// isNumeric accepts digits only, so "-5" or "1.5" is not numeric and ends in an
				// always-false predicate.
				if (StringUtils.isNumeric(trimmedInputValue)) {
					numValues = StringUtil.convertToNumericList(searchList);
				}

				if (numValues != null) {
					addInPredicate(disjunction, inMetafieldId, numValues);
				} else if (!StringUtils.isAlphanumeric(trimmedInputValue)) {
					// Each wildcard is swapped for a digit to test whether only digits and
					// wildcards remain. "12%" becomes "121" and gets a LIKE on "12%". "12-3" stays
					// non-numeric and matches nothing.
					String trimmedTempValue = trimmedInputValue.replaceAll("%", "1"); //this replacement is to find special characters
					trimmedTempValue = trimmedTempValue.replaceAll("\\*", "2");

					if (StringUtils.isNumeric(trimmedTempValue)) {
						addLikePredicateForStringField(disjunction, inMetafieldId, trimmedInputValue);
					} else {
						// Always-false keeps the disjunction non-empty, so a value that cannot be
						// read shows no rows instead of the whole unfiltered table.
						addAlwayFalsePredicate(disjunction, inMetafieldId);
					}
				} else {
					addAlwayFalsePredicate(disjunction, inMetafieldId);
				}
			}
		} else if (PropertyKey.class.equals(valueClass)) {
			addPredicateForPropertyKeyField(disjunction, inMetafieldId, inRawSearchText, inAnsiSearchText);
		} else if (Boolean.class.equals(valueClass)) {
			Boolean booleanValue = null;
			// Only "true" or "false" in any case is accepted, after trimming the raw text.
			// Wildcards and lists play no part for boolean fields.
			if (Boolean.TRUE.toString().equalsIgnoreCase(inRawSearchText.trim())) {
				booleanValue = Boolean.TRUE;
			} else if (Boolean.FALSE.toString().equalsIgnoreCase(inRawSearchText.trim())) {
				booleanValue = Boolean.FALSE;
			}

			if (booleanValue != null) {
				addPredicateForBooleanField(disjunction, inMetafieldId, booleanValue);
			} else {
				addAlwayFalsePredicate(disjunction, inMetafieldId);
			}
		} else if (Double.class.equals(valueClass)) {
			if (isListSearch) {
				if (addListPredicate(inMetafieldId, searchList, valueClass, disjunction)) return false;
			} else {
				List<Object> doubleValues = null;
				if (StringUtil.isDouble(searchList[0].trim())) {
					doubleValues = StringUtil.convertToDoubleList(searchList);
				}
				if (doubleValues != null) {
					addInPredicate(disjunction, inMetafieldId, doubleValues);
				} else {
					addAlwayFalsePredicate(disjunction, inMetafieldId);
				}
			}
		} else if (Date.class.equals(valueClass)) {
			// The whole ANSI text is parsed, not the split terms, so list terms and added
			// wildcards reach the date parser as one string.
			Date dateValue = DateUtil.parseStringToDate(inAnsiSearchText, getUserContext());
			if (dateValue != null) {
				addPredicateForDateField(disjunction, inMetafieldId, dateValue);
			} else {
				addAlwayFalsePredicate(disjunction, inMetafieldId);
			}
		} else {
			// Value classes with no branch add nothing and report false.
			enhanced = false;
		}
		// Apply the disjunction, assuming it is not empty.
		if (disjunction.getPredicateCount() > 0) {
			applyFinalPredicate(inOutBaseQuery, disjunction);
		}
		// True means a predicate path was taken, including always-false ones; it does not mean any
		// row will match.
		return enhanced;
	}

	/**
	 * Adds list disjunction predicate
	 *
	 * @param inMetafieldId field for which this predicate will be created
	 * @param inSearchList values to search for
	 * @param inValueClass class the values are converted to
	 * @param inDisjunction disjunction to which this predicate will be added
	 * @return true if the values could not be converted and no predicate was added
	 */
	private boolean addListPredicate(final MetafieldId inMetafieldId, final String[] inSearchList, final Class inValueClass, final Disjunction inDisjunction) {
		List<Object> searchObjectList = ConversionUtils.convertToObjectList(inValueClass, inSearchList);

		if (searchObjectList == null) {
			return true;
		} else {
			addInPredicate(inDisjunction, inMetafieldId, searchObjectList);
		}
		return false;
	}

	private void enhanceBaseQueryAllColumns(
		DataQuery inOutBaseQuery,
		String inRawSearchText,
		String inAnsiSearchText,
		String inRegExpSearchText) {
		// This path does not treat "*" as match-all; it filters with the converted pattern.
		if (StringUtils.isEmpty(inAnsiSearchText) && StringUtils.isEmpty(inRegExpSearchText)) {
			return;
		}

		boolean isListSearch = false;
		String[] searchList = StringUtils.split(inAnsiSearchText, LIST_SEARCH_DELIMITER); // Check the list search string is valid and under limit
		if (searchList == null || (searchList.length >= LIST_SEARCH_MAX) || (searchList.length == 0)) {
			return;
		}
		if (searchList.length > 1) {
			isListSearch = true;
		}
		RequestContext requestContext = getRequestContext();
		IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();

		//A disjunction for all the string based query filters
		Disjunction stringDisjunction = PredicateFactory.disjunction();
		Disjunction atomDisjunction = PredicateFactory.disjunction();
		Disjunction longDisjunction = PredicateFactory.disjunction();
		Disjunction propKeyDisjunction = PredicateFactory.disjunction();
		Disjunction booleanDisjunction = PredicateFactory.disjunction();
		Disjunction doubleDisjunction = PredicateFactory.disjunction();
		Disjunction dateDisjunction = PredicateFactory.disjunction();
		MetafieldIdList queryFields = getQueryFields();
		// This works on the new list built by getQueryFields on each call, not on the stored field
		// list object.
		MetafieldIdList processedQueryFields = processQueryFields(queryFields);

		// Add the mandatory fields at the end.  Since if no text fields, then no predicates added to query, thus no
		// predicate added for the Synthetic fields,  harmless to re-add at the end.  However, if a text field exists,
		// then its predicate would have been added for the Synthetic fields, even if we might not add a predicate to the
		// synthetic.

		processedQueryFields.removeAll(getMandatoryQueryFields());
		// Together with the removal above, this moves every mandatory field to the end of the list
		// exactly once, whether or not it was already a query field.
		processedQueryFields.addAll(getMandatoryQueryFields());

		for (MetafieldId metafieldId : processedQueryFields) {
			Metafield metafield = metafieldDictionary.findMetafield(metafieldId);

			if (metafield == null) {
				continue;
			}

			Class valueClass = metafield.getValueClass();
			if (!isSupported(valueClass)) {
				continue;
			}

			// Mandatory synthetic fields get a predicate only for String, Long and Boolean value
			// classes. Other synthetic fields, and non-mandatory ones, contribute nothing here.
			if (metafield.isSyntheticField() && entityExists(inOutBaseQuery)) {
				if (getMandatoryQueryFields().contains(metafieldId)) {
					if (String.class.equals(metafield.getValueClass())) {
						addPredicateForSyntheticField(stringDisjunction, metafield, inAnsiSearchText);
					} else if (Long.class.isAssignableFrom(metafield.getValueClass())) {
						addPredicateForSyntheticField(longDisjunction, metafield, inAnsiSearchText);
					} else if (Boolean.class.isAssignableFrom(metafield.getValueClass())) {
						addPredicateForSyntheticField(booleanDisjunction, metafield, inAnsiSearchText);
					}
				}
			} else if (String.class.equals(valueClass)) {
				// In this path every string field is treated as mixed case, whatever its letter
				// case: list terms are upper-cased and matched with inUp, and single text uses
				// ilike. searchList is replaced with the upper-cased terms, so later numeric
				// fields in this loop see those terms.
				if (isListSearch) {
					// A pre-requisite is that for mixed case fields, the search value has to upper case
					searchList = StringUtils.split(inAnsiSearchText.toUpperCase(), LIST_SEARCH_DELIMITER);
					List<Object> searchStringList = StringUtil.convertToStringList(searchList);
					// A failed conversion abandons the whole all-columns filter, including
					// predicates already collected for earlier fields.
					if (searchStringList == null) {
						return;
					}
					addPredicateForMixedCaseStringList(stringDisjunction, metafieldId, searchStringList);
				} else {
					addPredicateForStringField(stringDisjunction, metafieldId, inAnsiSearchText);
				}
			} else if (Atom.class.isAssignableFrom(valueClass)) {
				addPredicateForAtomField(atomDisjunction, metafieldId, inRegExpSearchText, valueClass);
			} else if (Long.class.equals(valueClass)) {
				List<Object> numValues = null;
				// Only the first term is checked with isNumeric; the whole list then goes to the
				// numeric conversion, and a null result gives always-false. No wildcard form is
				// accepted for long fields here.
				if (StringUtils.isNumeric(searchList[0].trim())) {
					numValues = StringUtil.convertToNumericList(searchList);
				}
				if (numValues != null) {
					addInPredicate(longDisjunction, metafieldId, numValues);
				} else {
					addAlwayFalsePredicate(longDisjunction, metafieldId);
				}
			} else if (PropertyKey.class.equals(valueClass)) {
				addPredicateForPropertyKeyField(propKeyDisjunction, metafieldId, inRawSearchText, inAnsiSearchText);
			} else if (Boolean.class.equals(valueClass)) {
				Boolean booleanValue = null;
				if (Boolean.TRUE.toString().equalsIgnoreCase(inRawSearchText.trim())) {
					booleanValue = Boolean.TRUE;
				} else if (Boolean.FALSE.toString().equalsIgnoreCase(inRawSearchText.trim())) {
					booleanValue = Boolean.FALSE;
				}
				if (booleanValue != null) {
					addPredicateForBooleanField(booleanDisjunction, metafieldId, booleanValue);
				} else {
					// Which sub-disjunction holds an always-false term does not change the result.
					// All sub-disjunctions are ORed together, and such a term never matches.
					addAlwayFalsePredicate(longDisjunction, metafieldId);
				}
			} else if (Double.class.equals(valueClass)) {
				List<Object> doubleValues = null;
				if (StringUtil.isDouble(searchList[0].trim())) {
					doubleValues = StringUtil.convertToDoubleList(searchList);
				}
				if (doubleValues != null) {
					addInPredicate(doubleDisjunction, metafieldId, doubleValues);
				} else {
					addAlwayFalsePredicate(longDisjunction, metafieldId);
				}
			} else if (Date.class.equals(valueClass)) {
				Date dateValue = DateUtil.parseStringToDate(inAnsiSearchText, getUserContext());
				if (dateValue != null) {
					addPredicateForDateField(dateDisjunction, metafieldId, dateValue);
				} else {
					addAlwayFalsePredicate(longDisjunction, metafieldId);
				}
			}
		}

		// Apply each disjunction, assuming each is not empty.
		Junction disjunction = PredicateFactory.disjunction();
		if (stringDisjunction.getPredicateCount() > 0) {
			disjunction.add(stringDisjunction);
		}
		if (atomDisjunction.getPredicateCount() > 0) {
			disjunction.add(atomDisjunction);
		}
		if (longDisjunction.getPredicateCount() > 0) {
			disjunction.add(longDisjunction);
		}
		if (booleanDisjunction.getPredicateCount() > 0) {
			disjunction.add(booleanDisjunction);
		}
		if (propKeyDisjunction.getPredicateCount() > 0) {
			disjunction.add(propKeyDisjunction);
		}
		if (doubleDisjunction.getPredicateCount() > 0) {
			disjunction.add(doubleDisjunction);
		}
		if (dateDisjunction.getPredicateCount() > 0) {
			disjunction.add(dateDisjunction);
		}
		if (disjunction.getPredicateCount() > 0) {
			applyFinalPredicate(inOutBaseQuery, disjunction);
		}
	}
	
	/**
	 * The default hook filters the given list in place and returns the same instance.
	 */
	protected MetafieldIdList processQueryFields(MetafieldIdList inQueryFields) {
		retainVisibleFieldsOnly(inQueryFields);
		return inQueryFields;
	}

	/**
	 * Updates a query table model with a new StackedQuery which is based on the original query of the model enhanced by
	 * the given search text.
	 * 
	 * @param inSearchText
	 *            text used to filter the underlying base query of the query table model
	 * @param inQueryTableModel
	 *            The query table model which needs to be updated by the given search text. This model holds stacked
	 *            queries. Note that the query is not refreshed, so the table is not updated yet.
	 * @param inBaseQuery
	 *            the base query of the view as seen on the screen, before enhancing it with a search text.
	 */
	protected void updateQueryToModel(
		String inSearchText,
		IQueryTableModel inQueryTableModel,
		DataQuery inBaseQuery) {
		boolean addAsStackedQuery = true;

		// Clone the top stacked query and its query if it was set by this IQuickSearchRunner,
		// otherwise clone the original raw query
		StackedQuery topStackedQuery;
		DataQuery query;
		StackedQuery[] stackedQueries = inQueryTableModel.getStackedQueries();
		if (stackedQueries.length > 0) {
			topStackedQuery = stackedQueries[stackedQueries.length - 1];
			// The stack keeps at most one entry from this command on top. If the top entry came
			// from another source, its query is cloned and the filter is pushed as a new entry. If
			// the top came from this command, the filter is rebuilt from the entry beneath it and
			// replaces the top, so repeated searches never filter earlier search results.
			if (topStackedQuery.getSource() != this) {
				// Clone the top stacked query's query if it was not set by this IQuickSearchRunner
				query = topStackedQuery.getQuery();
				inBaseQuery = query.createEnhanceableClone();
				addAsStackedQuery = true;
			} else {
				// With only this command's entry on the stack there is nothing beneath it, so the
				// caller's base query is filtered directly.
				if (stackedQueries.length > 1) {
					StackedQuery secondTopStackedQuery = stackedQueries[stackedQueries.length - 2];
					query = secondTopStackedQuery.getQuery();
					inBaseQuery = query.createEnhanceableClone();
				}
				addAsStackedQuery = false;
			}
		}

		// Apply the quick search filter if any
		applyQuickSearchFilterToQuery(inBaseQuery, inSearchText);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Quick Search Filter Enhanced Data Query: " + inBaseQuery);
		}

		// The entry is tagged with this command as its source. The next call uses that tag to
		// recognise its own entry and replace it.
		StackedQuery stackedQuery = new StackedQuery(inBaseQuery, this);
		if (addAsStackedQuery) {
			// Add it to the list of stacked queries
			StackedQuery[] newStackedQueries = SearchUtil.addTopStackedQuery(stackedQueries, stackedQuery);
			inQueryTableModel.setStackedQueries(newStackedQueries);
		} else {
			// Replace top stack with a new one
			StackedQuery[] newStackedQueries = SearchUtil.replaceTopStackedQuery(stackedQueries, stackedQuery);
			inQueryTableModel.setStackedQueries(newStackedQueries);
		}

	}


	/**
	 * Removes any fields which should not be used for generating a search filter.
	 * 
	 * @param inQueryFields
	 *            the query fields to filter
	 */
	protected abstract void retainVisibleFieldsOnly(MetafieldIdList inQueryFields);

	/**
	 * Removes the synthetic fields from the given list.
	 * 
	 * @param inQueryFields
	 *            the query fields to filter
	 */
	protected void retainNonSyntheticFieldsOnly(MetafieldIdList inQueryFields) {

		RequestContext requestContext = getRequestContext();
		IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();

		Iterator iterator = inQueryFields.iterator();
		while (iterator.hasNext()) {
			MetafieldId id =  (MetafieldId) iterator.next();
			Metafield metafield = metafieldDictionary.findMetafield(id);
			boolean isSyntheticField = metafield.isSyntheticField();
			if (isSyntheticField) {
				iterator.remove();
			}
		}
	}

	/**
	 * Adds an IlIke predicate for a string field.
	 * 
	 * @param inDisjunction
	 *            disjunction to which this predicate will be added
	 * @param inMetafieldId
	 *            field for which this predicate will be created
	 * @param inAnsiSearchText
	 *            a string by which to search for the text in the underlying field
	 */
	protected void addPredicateForStringField(
		Disjunction inDisjunction,
		MetafieldId inMetafieldId,
		String inAnsiSearchText) {
		PredicateIntf predicate = PredicateFactory.ilike(inMetafieldId, inAnsiSearchText);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds an InUp predicate for a mixed case string list.
	 *
	 * @param inDisjunction        disjunction to which this predicate will be added
	 * @param inMetafieldId        field for which this predicate will be created
	 * @param inAnsiSearchTextList a string by which to search for the text in the underlying field
	 */
	protected void addPredicateForMixedCaseStringList(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId,
			List<Object> inAnsiSearchTextList) {
		PredicateIntf predicate = PredicateFactory.inUp(inMetafieldId, inAnsiSearchTextList);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds an Like predicate for a string field.
	 *
	 * @param inDisjunction     disjunction to which this predicate will be added
	 * @param inMetafieldId     field for which this predicate will be created
	 * @param inAnsiSearchText  a string by which to search for the text in the underlying field
	 */
	protected void addLikePredicateForStringField(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId,
			String inAnsiSearchText) {
		PredicateIntf predicate = PredicateFactory.like(inMetafieldId, inAnsiSearchText);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds an Equals predicate for a field having objects of type Atom.
	 * 
	 * @param inDisjunction
	 *            disjunction to which this predicate will be added
	 * @param inMetafieldId
	 *            field for which this predicate will be created
	 * @param inRegExpSearchText
	 *            a string by which to search for the text in the underlying field
	 * @param inValueClass
	 *            the Class of objects in the Field
	 * @return true if a valid predicate has been added
	 */
	protected boolean addPredicateForAtomField(
		Disjunction inDisjunction,
		MetafieldId inMetafieldId,
		String inRegExpSearchText,
		Class inValueClass) {
		// Matching enum elements are ORed inside one nested disjunction. When none match, the
		// field is compared for equality with the pattern text itself; that predicate is still
		// added, but false is returned.
		List enumElements = SearchUtil.findEnumElementsFromDescriptionSearchString(getRequestContext(), inRegExpSearchText, inValueClass);
		if (enumElements.isEmpty() == false) {
			Disjunction regExpDisjunction = PredicateFactory.disjunction();
			for (int i = 0; i < enumElements.size(); i++) {
				Object enumElement = enumElements.get(i);
				regExpDisjunction.add(PredicateFactory.eq(inMetafieldId, enumElement));
			}
			inDisjunction.add(regExpDisjunction);
		} else {
			Disjunction regExpDisjunction = PredicateFactory.disjunction();
			regExpDisjunction.add(PredicateFactory.eq(inMetafieldId, inRegExpSearchText));
			inDisjunction.add(regExpDisjunction);
			return false;
		}
		return true;
	}

	/**
	 * Adds a Matches or Equals predicate for a synthetic field, depending on whether it is a string.
	 * 
	 * @param inDisjunction
	 *            disjunction to which this predicate will be added
	 * @param inMetafield
	 *            field for which this predicate will be created
	 * @param inSearchString
	 *            a string by which to search for the text in the underlying field
	 */
	protected void addPredicateForSyntheticField(
		Disjunction inDisjunction,
		Metafield inMetafield,
		String inSearchString) {
		Object searchObject = SearchUtils.convertSyntheticSearchStringToObject(inSearchString, inMetafield.getValueClass());
		addPredicateForSyntheticObject(inDisjunction, inMetafield, searchObject);
	}

	/**
	 * Adds a Matches or Equals predicate for a synthetic field, depending on whether it is a string.
	 * 
	 * @param inDisjunction
	 *            disjunction to which this predicate will be added
	 * @param inMetafield
	 *            field for which this predicate will be created
	 * @param inSearchObject
	 *            object by which to search for in the underlying synthetic field
	 */
	protected void addPredicateForSyntheticObject(
		Disjunction inDisjunction,
		Metafield inMetafield,
		Object inSearchObject) {
		PredicateIntf predicate = null;
		if (String.class.equals(inMetafield.getValueClass())) {
			predicate = PredicateFactory.createPredicate(
				getUserContext(),
				inMetafield.getMetafieldId(),
				PredicateVerbEnum.MATCHES,
				inSearchObject);
		} else {
			predicate = PredicateFactory.createPredicate(
				getUserContext(),
				inMetafield.getMetafieldId(),
				PredicateVerbEnum.EQ,
				inSearchObject);
		}
		// A null predicate is skipped, leaving the disjunction unchanged.
		if (predicate != null) {
			inDisjunction.add(predicate);
		}
	}

	/**
	 * Add an IN predicate, most commonly used when not searching values for a mixed case field
	 *
	 * @param inDisjunction    disjunction to which this predicate will be added
	 * @param inMetafieldId    field for which this predicate will be created
	 * @param inValues         values to search for in field
	 */
	protected void addInPredicate(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId,
			List<Object> inValues) {
		PredicateIntf predicate = PredicateFactory.in(inMetafieldId, inValues);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds an equals predicate for a boolean field.
	 *
	 * @param inDisjunction disjunction to which this predicate will be added
	 * @param inMetafieldId field for which this predicate will be created
	 * @param inBooleanValue      boolean value to search for in field
	 */
	protected void addPredicateForBooleanField(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId,
			Boolean inBooleanValue) {
		PredicateIntf predicate = PredicateFactory.eq(inMetafieldId, inBooleanValue);
		inDisjunction.add(predicate);
	}

	/**
	 * Add a predicate for a PropertyKey type field of a DataQuery. Does nothing here; subclasses that support
	 * quick filtering on such fields override this method.
	 */
	protected void addPredicateForPropertyKeyField(
		Disjunction inDisjunction,
		MetafieldId inMetafieldId,
		String inRawSearchText,
		String inAnsiSearchText) {
	}

	/**
	 * Adds "Between" predicate for the field and date value
	 *
	 * @param inDisjunction    disjunction to which this predicate will be added
	 * @param inMetafieldId    field for which this predicate will be created
	 * @param inDateValue      date value to search for in field
	 */
	protected void addPredicateForDateField(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId,
			Date inDateValue) {
		//Doing a between predicate from the start date of the day to the end date of the day
		Date startDate = DateUtil.removeTime(inDateValue, null);

		// Calendar.getInstance uses the default time zone, so the range ends at 23:59:59 in that
		// zone on the start date's day. Fields not set here, such as milliseconds, keep their
		// values from startDate.
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		Date endDate = cal.getTime();

		PredicateIntf predicate = PredicateFactory.between(inMetafieldId, startDate, endDate);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds "Always False Predicate" predicate for given field
	 *
	 * @param inDisjunction    disjunction to which this predicate will be added
	 * @param inMetafieldId    field for which this predicate will be created
	 */
	protected void addAlwayFalsePredicate(
			Disjunction inDisjunction,
			MetafieldId inMetafieldId) {
		PredicateIntf predicate = PredicateFactory.alwaysFalse(inMetafieldId);
		inDisjunction.add(predicate);
	}

	/**
	 * Adds the predicate into this query. Only supports DomainQuery for now.
	 * 
	 * @param inOutBaseQuery
	 *            query to which the predicate will be added
	 * @param inPredicate
	 *            predicate to add
	 */
	protected void applyFinalPredicate(
		final DataQuery inOutBaseQuery,
		final PredicateIntf inPredicate) {
		// Any other DataQuery type is left unchanged without error, so no filter appears for it.
		if (inOutBaseQuery instanceof DomainQuery) {
			final DomainQuery domainQuery = (DomainQuery)inOutBaseQuery;
			domainQuery.addDqPredicate(inPredicate);
		}
	}
	
	/**
	 * Return the query for all entities. Must at lease return a base query, even if it does not select anything.
	 */
	public abstract DataQuery getBaseQuery();

	public final MetafieldIdList getSupportedFields() {
		RequestContext requestContext = getRequestContext();
		IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();
		MetafieldIdList supportedFields = new MetafieldIdList();
		// Unknown ids are logged and skipped. The result keeps the order of the query fields.
		for (MetafieldId metafieldId : getQueryFields()) {
			Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
			if (metafield == null) {
				LOGGER.error("getSupportedFields: invalid metafieldId <" + metafieldId + ">");
				continue;
			}
			Class valueClass = metafield.getValueClass();
			if (isSupported(valueClass)) {
				supportedFields.add(metafieldId);
			}
		}
		return supportedFields;
	}

	protected boolean isSupported(Class inValueClass) {
		return inValueClass != null &&
			(String.class.equals(inValueClass) ||
				IPersistedMessage.class.isAssignableFrom(inValueClass) ||
				Atom.class.isAssignableFrom(inValueClass) ||
				Long.class.isAssignableFrom(inValueClass) ||
				Boolean.class.isAssignableFrom(inValueClass) ||
				Double.class.isAssignableFrom(inValueClass) ||
				Date.class.isAssignableFrom(inValueClass));
	}

	/**
	 * Return the query fields to be used for quick filtering. Subclasses may
	 * want to override the {@link #isSupported(Class)} method in order to limit the types of fields.
	 */
	public MetafieldIdList getQueryFields() {
		return new MetafieldIdList(_queryFields);
	}

	/**
	 * A quick search filter will be applied to this selected query field.
	 * 
	 * @return metafield for which the filter is applied
	 */
	protected abstract MetafieldId getSelectedQueryField();

	/**
	 * In most QuickSearch use-cases, there would be a e.g. a check-box which if selected, denotes that all columns
	 * should be searched. This method should return that value
	 * 
	 * @return boolean
	 */
	protected abstract boolean isSearchAllColumnsSelected();

	public boolean isUseWildcardSuffix() {
		return _useWildcardSuffix;
	}

	public void setUseWildcardSuffix(boolean inUseWildcardSuffix) {
		_useWildcardSuffix = inUseWildcardSuffix;
	}

	public boolean isUseWildcardPrefix() {
		return _useWildcardPrefix;
	}

	public void setUseWildcardPrefix(boolean inUseWildcardPrefix) {
		_useWildcardPrefix = inUseWildcardPrefix;
	}

	@Override
    public int getPrimaryKeySupport() {
		// This is nonzero only when a base query exists and at least one query field has a
		// supported type. Each call rebuilds the supported list.
		return getBaseQuery() != null && getSupportedFields().getSize() > 0 ? 7 : 0;
	}

	@Nullable
	protected static UserContext getUserContext() {
		return FrameworkPresentationUtils.getUserContext();
	}

	public final MetafieldIdList getMandatoryQueryFields() {
		return _mandatoryQueryFields;
	}

	/**
	 * Lists with this many terms or more are rejected, so at most 99 terms are searched.
	 */
	protected static int LIST_SEARCH_MAX = 100;
	private final MetafieldIdList _queryFields;
	protected final Map<String, MetafieldId> _queryFieldsDisplayMap;
	private boolean _useWildcardSuffix;
	private boolean _useWildcardPrefix;
	private MetafieldIdList _mandatoryQueryFields = new MetafieldIdList();

	protected static final String DEFAULT_ALL_VALUE = "--";
	protected static final char LIST_SEARCH_DELIMITER = ',';

	private static final Logger LOGGER = Logger.getLogger(AbstractQuickSearchEntityCommand.class);

}
