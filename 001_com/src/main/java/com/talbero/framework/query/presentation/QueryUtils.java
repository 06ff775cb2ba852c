package com.talbero.framework.query.presentation;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 *
 * Query utility methods - both for query util classes, and for usage when building domain queries from metafield views
 *
 */
public class QueryUtils {

	/*
	* Method for converting DOS or Windows-style wildcard characters, specifically '*' and '?'. to SQL-standard 
	* '%' and '_' characters, respectively.
	 */
	@Nullable
	public static String convertToAnsiWildCards(String inSearchText) {
		// Null and empty input both return null, never "".
		String ansiSearch = null;
		if (StringUtils.isNotEmpty(inSearchText)) {
			// Example: "A*B?" becomes "A%B_". Existing '%' and '_' pass through unchanged.
			ansiSearch = inSearchText.replace('*', '%').replace('?', '_');
		}
		return ansiSearch;
	}

	/*
	* Converts '*' and '%' wildcards to ".*" and '?' to "." for regular expression matching.
	 */
	@Nullable
	public static String convertToRegExpWildCards(String inSearchText) {
		// Null and empty input both return null.
		String regExpSearch = null;
		if (StringUtils.isNotEmpty(inSearchText)) {
			// '*' must be replaced before '%' becomes ".*". Run the other way, the '*' inside that
			// ".*" would be replaced again and "%" would end as "..*". Example: "S?rvi*s" becomes
			// "S.rvi.*s".
			regExpSearch = StringUtils.replace(inSearchText, "*", ".*");
			regExpSearch = StringUtils.replace(regExpSearch, "%", ".*");
			regExpSearch = StringUtils.replace(regExpSearch, "?", ".");
		}
		return regExpSearch;
	}

	/**
	 * Builds a domain query from the given table variform expressing the primary entity and
	 * fields.
	 *
	 * @param inTableVariform	(in,notnull)	the variform from which to build the domain query.
	 * @param inRequestContext	(in, notnull)	the portal request context
	 * @return DomainQuery	the newly created domain query
	 */
	public static DomainQuery createDomainQuery(TableVariform inTableVariform, RequestContext inRequestContext)
	{
		MetafieldIdList queryFields = inTableVariform.getQueryFields(inRequestContext);
		EntityId entityId = inTableVariform.getEntityId();
		DomainQuery domainQuery =  com.talbero.framework.portal.QueryUtils.createDomainQuery(entityId);
		domainQuery.setMetafieldIds(queryFields);
		return domainQuery;
	}

	/**
	 * Same fields as createDomainQuery. When the variform has no entity id, the finder query gets
	 * fields but no entity name.
	 */
	public static FinderQuery createFinderQuery(TableVariform inTableVariform, RequestContext inRequestContext)
	{
		MetafieldIdList queryFields = inTableVariform.getQueryFields(inRequestContext);
		FinderQuery finderQuery = new FinderQuery();
		finderQuery.setMetafieldIds(queryFields);

		EntityId entityId = inTableVariform.getEntityId();
		if (entityId != null) {
			finderQuery.setQueryEntityName(entityId.getEntityName());
		}
		return finderQuery;
	}

	/**
	 * Will return an instance of ValueObject for the entity and fields desired. Throws a MessageCollectorWrapperException if the request fails. If fields are aliased, will return value object with alias replaced.
	 *
	 * @param inRequestContext the bizdelegate context (in)
	 * @param inEntityName the entity name (in)
	 * @param inPrimaryKey the primary key (in)
	 * @param inOutDesiredFields the desired fields for the value object (in, out)
	 * @return ValueObject the populated value object for the entity, or null if not found.
	 */
	@Nullable
	public static ValueObject retrieveValueObjectForEntity(RequestContext inRequestContext, String inEntityName,
														   Serializable inPrimaryKey,
														   MetafieldIdList inOutDesiredFields)
	{
		// unalias any aliased fields since the logic below won't work correctly with aliased fields.
		List aliasedFields = unAliasMetafieldList(inRequestContext, inOutDesiredFields);


		// inOutDesiredFields now holds the alias ids, so values come back under the aliases. The
		// caller's list stays unaliased after return.
		CrudBizDelegate crudDelegate = (CrudBizDelegate)inRequestContext.getBean("crudBizDelegate");
		BizResponse bizResponse = crudDelegate.requestEntityQuery(inRequestContext.getUserContext(), inEntityName,
				inPrimaryKey, inOutDesiredFields);
		// A failed request throws with its collected messages. Null is returned only when the
		// response holds no value object for the entity.
		if (bizResponse.hasRequestFailed()) {
			MessageCollector messageCollector = bizResponse.getMessageCollector();
			throw new MessageCollectorWrapperException(messageCollector);
		} else {
			ValueObject valueObject = bizResponse.getValueObject(inEntityName);
			// deAlias any necessary fields.  This is a No-op if no aliased fields were passed in.
			deAliasList(valueObject, aliasedFields);
			
			// Values for aliased fields have been moved back under their original ids.
			return valueObject;
		}
	}


	/**
	 * Will return an instance of ValueObject for the entity and fields desired using the UI formatter.  Throws a MessageCollectorWrapperException if the request fails. If fields are aliased, will return value object with alias replaced.
	 * @param inRequestContext the request context (in)
	 * @param inEntityName the entity name (in)
	 * @param inPrimaryKey the primary key (in)
	 * @param inOutDesiredFields the desired fields for the value object (in, out)
	 * @return ValueObject the populated value object for the entity, or null if not found.  All field values are formatted for UI purposes.
	 */
	@Nullable
	public static ValueObject retrieveUiFormatValueObjectForEntity(RequestContext inRequestContext, String inEntityName,
																   Serializable inPrimaryKey,
																   MetafieldIdList inOutDesiredFields)
	{
		// unalias any aliased fields since the logic below won't work correctly with aliased fields.
		List aliasedFields = unAliasMetafieldList(inRequestContext, inOutDesiredFields);

		CrudBizDelegate bizDelegate = (CrudBizDelegate)inRequestContext.getBean("crudBizDelegate");
		DomainQuery domainQuery = com.talbero.framework.portal.QueryUtils.createDomainQuery(inEntityName);
		// Filtering on the primary key limits the query to the one entity instance.
		domainQuery.addDqPredicate(PredicateFactory.eq(MetafieldId.PRIMARY_KEY, inPrimaryKey));
		domainQuery.setFormatResultsForUI(true);
		// Uses the unaliased list, so formatted values also come back under the alias ids until
		// deAliasList runs.
		domainQuery.setDqFields(inOutDesiredFields);
		BizResponse bizResponse = bizDelegate.processQuery(inRequestContext, domainQuery);
		if (bizResponse.hasRequestFailed()) {
			MessageCollector messageCollector = bizResponse.getMessageCollector();
			throw new MessageCollectorWrapperException(messageCollector);
		} else {
			ValueObject valueObject = bizResponse.getValueObject(inEntityName);
			// deAlias any necessary fields.  This is a No-op if no aliased fields were passed in.
			deAliasList(valueObject, aliasedFields);
			return valueObject;
		}
	}

	/**
	 * Replaces any aliased fields in the list, at their original index, with their aliases and returns the original metafields. 
	 * @param inRequestContext	(in,notnull) The request context
	 * @param inOutMetafieldIdList	(in) the list of metafields to un alias if possible (out) the list of metafields unaliased
	 * @return List the old metafields that were unaliased.
	 * @see #deAliasList(com.talbero.framework.util.ValueObject,java.util.List)
	 */
	public static List<Metafield> unAliasMetafieldList(RequestContext inRequestContext, MetafieldIdList inOutMetafieldIdList) {
		IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();

		List<Metafield> aliasedFields = new ArrayList<Metafield>();

		// find any field with an alias - and replace it
		int i = 0;
		Metafield metafield;
		// i tracks the current position so a replacement lands at the same index. The other fields
		// keep their order.
		for (MetafieldId id : inOutMetafieldIdList) {
			metafield = dictionary.findMetafield(id);
			// Only fields found in the dictionary with a non-null alias are replaced. The others
			// stay as they are.
			if (metafield != null && metafield.getAliases() != null) {
				MetafieldId aliasedId = metafield.getAliases();
				aliasedFields.add(metafield);
				// set() replaces in place and never changes the list size while it is being
				// iterated.
				inOutMetafieldIdList.set(i, aliasedId);
			}
			i++;
		}
		// Holds the original Metafield objects in list order. It is empty when nothing was
		// aliased, which makes deAliasList a no-op.
		return aliasedFields;
	}

	/**
	 * De-aliases the value object passed in, given the list of aliased metafields to convert.  This does not return
	 *  a new value object, it simply modifies in place the values passed in.
	 * @param inValueObject the value object to de-alias (in, out)
	 * @param inAliasedFields the list of aliased fields to convert.
	 * @see #unAliasMetafieldList(com.talbero.framework.presentation.context.RequestContext,com.talbero.framework.metafields.MetafieldIdList)
	 */
	public static void deAliasList(ValueObject inValueObject, List inAliasedFields) {
		// de-alias any aliased fields coming back
		if (inValueObject != null) {
			// A null value object is left alone, but inAliasedFields must not be null. Each value
			// is read under the alias id, removed there, and stored under the original id.
			for (Iterator iterator = inAliasedFields.iterator(); iterator.hasNext();) {
				Metafield metafield = (Metafield)iterator.next();
				MetafieldId aliasId = metafield.getAliases();
				Object value = inValueObject.getFieldValue(aliasId);
				inValueObject.unsetFieldValue(aliasId);
				inValueObject.setFieldValue(metafield.getMetafieldId(), value);
			}
		}
	}


	/**
	 * private constructor; don't construct me
	 */
	private QueryUtils(){
		
	}
}
