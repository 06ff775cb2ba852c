/*
 * Every method takes the user context and a message collector, named in-out on most methods, where
 * callers read messages. Queries come back as DomainQuery objects for the caller to run; defaults
 * come back as a ValueHolder whose scope level and scope gkey sit under the metafield ids the
 * caller passes in. Scope arguments use an int level and a Serializable gkey.
 */
package com.talbero.extension.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import java.io.Serializable;
import java.util.List;

/**
 * Administration of code extensions, web resources and extension triggers: scoped queries, defaults and validation.
 */
public interface IExtensionAdminBizFacade {

	DomainQuery getExtensionAuditorQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector);

	DomainQuery getExtensionQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector);

	DomainQuery getWebResourceQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector);

	DomainQuery getExtensionTriggerQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector);

	/**
	 * Query of list-of-values keys for the scope children at the given scope level.
	 */
	DomainQuery getScopeChildrenLovKeysQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, int inScopeLevel);

	/**
	 * Query of the extensions of the given type for a trigger at the given scope level and gkey.
	 */
	DomainQuery getScopedQueryExtensionsForScopedTrigger(UserContext inUserContext, MessageCollector inOutMessageCollector, int inScopeLevel, Serializable inScopeGkey, String inExtensionType);

	ValueHolder getExtensionDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel, MetafieldId inScopeGkey);

	ValueHolder getWebResourceDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel, MetafieldId inScopeGkey);

	ValueHolder getExtensionTriggerDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel, MetafieldId inScopeGkey);

	/**
	 * Answers as a Boolean object rather than a primitive.
	 */
	Boolean isUserScopeSupported(UserContext inUserContext, MessageCollector inOutMessageCollector);

	/**
	 * Deletes every trigger on the named entity.
	 */
	void deleteAllTriggers(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName);

	void validateAllExtensions(UserContext inUserContext, MessageCollector inOutMessageCollector);

	/**
	 * Validates only the extensions with the given primary keys, unlike validateAllExtensions.
	 */
	void validateExtensions(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inPrimaryKeys);

	void validateWebResources(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inPrimaryKeys);

	/**
	 * Validates the triggers of one extension against the scope level and gkey given for that
	 * extension.
	 */
	Boolean validateExtensionTriggers(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inExtensionGkey, int inExtensionScopeLevel, Serializable inExtensionScopeGkey);

	/**
	 * One ValueHolder per extension type, with enabled and disabled counts stored under the two
	 * metafield ids passed in.
	 */
	List<? extends ValueHolder> getExtensionStatsByType(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inEnabledCountFieldId, MetafieldId inDisableCountFieldId);

	/**
	 * Extensions found through the given query, including broader scopes, returned as value
	 * holders.
	 */
	List<ValueHolder> getAllExtensionsWithBroaderScope(UserContext inUserContext, MessageCollector inOutMessageCollector, DomainQuery inDomainQuery);
}

