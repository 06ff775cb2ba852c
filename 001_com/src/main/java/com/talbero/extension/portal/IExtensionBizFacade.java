/*
 * Finds code extensions for a user's scope by gkey, by library name, by type and name, or by type
 * and variform id. It returns either the single effective extension or every candidate, and
 * narrows domain queries to the extensions and extension auditors the user may see. Every call
 * takes the user context and a message collector.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionInjection;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Read access to the code extensions effective for a user's scope.
 */
public interface IExtensionBizFacade {

	DomainQuery decorateDqWithAllowdExtensions(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery);

	DomainQuery decorateDqWithAllowedExtensionAuditors(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery);

	IExtension findLibrary(UserContext inUserContext, MessageCollector inOutMc, String inLibraryName);

	/**
	 * One effective extension for the type and name, whereas getEffectiveScopedExtensionCandidates
	 * returns every candidate as a list.
	 */
	IExtension getEffectiveScopedExtension(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType, String inExtensionName);

	IExtension getEffectiveScopedFormExtension(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType, String inVariformId);

	IExtension getExtension(UserContext inUserContext, MessageCollector inOutMc, Long inExtensionGkey);

	/**
	 * LinkedHashMap keeps its entries in insertion order, so callers can show them in the order
	 * produced.
	 */
	LinkedHashMap<String, String> getEffectiveScopedExtensionList(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType);

	/**
	 * Same kind of ordered map as the list above, keyed as the name says by gkey with a display
	 * value.
	 */
	LinkedHashMap<String, String> getEffectiveScopedExtensionsGkeyAndValueList(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType);

	List<IExtension> getEffectiveScopedExtensionCandidates(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType, String inExtensionName);

	List<IExtension> getAllExtensionsForType(UserContext inUserContext, MessageCollector inOutMc, IExtensionTypeId inExtensionType);

	/**
	 * Triggers of the form extensions of a type for one variform id.
	 */
	List<IExtensionInjection> getEffectiveScopedFormExtensionInjections(UserContext inUserContext, MessageCollector inOutMc, String inExtensionType, String inVariformId);
}
