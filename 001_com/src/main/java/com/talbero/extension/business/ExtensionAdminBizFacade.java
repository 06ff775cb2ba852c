/*
 * Serves the admin screens for code extensions, web resources and extension triggers with scoped,
 * ordered domain queries, default field values for new records, scope checks, per-type enable
 * counts and validation runs. Validation loads extensions from the database with scoping off and
 * compiles each through the code validator. It registers the compiled classes in the Groovy class
 * cache, then queries triggers whose scope is broader than, or beside, their extension's scope and
 * reports them to the caller's message collector. The three default-value methods share
 * getLoginScope, which clamps the user's scope to the deepest level the entity scoper supports.
 */
package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.ICodeExtensionValidator;
import com.talbero.extension.invocation.dynamiccode.groovy.GroovyClassCache;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldIndexer;
import com.talbero.framework.metafields.MetafieldIndexerImpl;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.ArrayBackedValueHolder;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Its only instance state is the HibernateApi handle fetched at construction; the entity scoper
 * and extension facade beans are looked up again on each call rather than held in fields.
 */
public class ExtensionAdminBizFacade implements IExtensionAdminBizFacade {


	private static final Logger LOGGER = Logger.getLogger(ExtensionAdminBizFacade.class);


	/**
	 * Used for every find, exists and delete this facade runs; the static helpers build queries
	 * but do not touch it.
	 */
	private final HibernateApi _hibernateApi;

	public ExtensionAdminBizFacade() {
		_hibernateApi = HibernateApi.getInstance();

	}



	/**
	 * Build a  {@link Extension} query for the broadest level that the
	 * logged-in {@link UserContext} can view.
	 * @param inUserContext used to lookup permissions
	 * @param inMessageCollector
	 * @return a new query object
	 */
	@Override
	public DomainQuery getExtensionAuditorQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector) {
		// The entity name string together with the scope level and gkey fields tells the scoping
		// utility which columns decide what the user may see.
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "ExtensionAuditor", ExtensionField.EXTAUD_EXT_SCOPE_LEVEL, ExtensionField.EXTAUD_EXT_SCOPE_GKEY);
		// Name ascending, then scope level descending, so rows sharing a name sit together with
		// the deeper, higher-numbered scope first.
		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXTAUD_EXT_NAME), Ordering.desc(ExtensionField.EXTAUD_EXT_SCOPE_LEVEL)});

		//filter query for allowed Extension Audit to current user
		IExtensionBizFacade extFacade = (IExtensionBizFacade) PortalApplicationContext.getBean("extensionBizFacade");
		// The decorated query is assigned back and returned, so the caller gets whatever object
		// the extension facade hands back, not only the one built above.
		dq = extFacade.decorateDqWithAllowedExtensionAuditors(inUserContext, inMessageCollector, dq);
		return dq;
	}

	/**
	 * Build a  {@link Extension} query for the broadest level that the
	 * logged-in {@link UserContext} can view.
	 * @param inUserContext used to lookup permissions
	 * @param inMessageCollector
	 * @return a new query object
	 */
	@Override
	public DomainQuery getExtensionQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector) {
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "Extension", ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY);
		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME), Ordering.desc(ExtensionField.EXT_SCOPE_LEVEL)});

		//filter query for allowed extensions to current user
		IExtensionBizFacade extFacade = (IExtensionBizFacade) PortalApplicationContext.getBean("extensionBizFacade");
		// Same pattern as the auditor query: scope filtering comes first, then the extension
		// facade narrows the rows to the extensions this user is allowed to see.
		dq = extFacade.decorateDqWithAllowdExtensions(inUserContext, inMessageCollector, dq);
		return dq;
	}

	/**
	 * Build a  {@link WebResource} query for the broadest level that the
	 * logged-in {@link UserContext} can view.
	 * @param inUserContext used to lookup permissions
	 * @param inMessageCollector
	 * @return a new query object
	 */
	@Override
	public DomainQuery getWebResourceQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector) {
		// Web resources get only the scope filter and ordering; no per-user decoration step is
		// applied here.
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "WebResource", ExtensionField.WEBRES_SCOPE_LEVEL, ExtensionField.WEBRES_SCOPE_GKEY);
		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.WEBRES_NAME), Ordering.desc(ExtensionField.WEBRES_SCOPE_LEVEL)});
		return dq;
	}

	/**
	 * Build a {@link ExtensionInjection} query for the broadest
	 * level that the logged-in {@link UserContext} can view.
	 *
	 * @param inUserContext used to lookup permissions
	 * @param inMessageCollector
	 * @return a new query object
	 */
	@Override
	public DomainQuery getExtensionTriggerQueryForBroadestViewableScope(UserContext inUserContext, MessageCollector inMessageCollector) {
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "ExtensionInjection", ExtensionField.EXTINJ_SCOPE_LEVEL, ExtensionField.EXTINJ_SCOPE_GKEY);
		// Sorted by trigger type, then target entity name, then deepest scope first within the
		// same type and entity.
		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXTINJ_TYPE), Ordering.asc(ExtensionField.EXTINJ_ENTITY_NAME), Ordering.desc(ExtensionField.EXTINJ_SCOPE_LEVEL)});
		return dq;
	}

	/**
	 * Build a query containing lov keys for narrower children scopes
	 * of the currently logged-in user's scope coordinates.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inScopeLevel
	 * @return
	 */
	@Nullable
	@Override
	public DomainQuery getScopeChildrenLovKeysQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, int inScopeLevel) {
		// Delegates wholly to the scoping utility; the message collector is not used, and the
		// result may be null.
		return ScopedQueryUtils.getScopedChildrenLovKeysQuery(inUserContext, inScopeLevel);
	}


	/**
	 * Build the query of {@link Extension}s of the given type usable by a trigger
	 * at the given scope, ordered by name and scope level.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inScopeLevel
	 * @param inScopeGkey
	 * @param inExtensionType
	 * @return
	 */
	@Override
	@NotNull
	public DomainQuery getScopedQueryExtensionsForScopedTrigger(UserContext inUserContext,
																MessageCollector inOutMessageCollector,
																int inScopeLevel,
																Serializable inScopeGkey,
																@NotNull String inExtensionType) {

		// Scope comes from the explicit level and gkey arguments rather than from the user
		// context, so the caller decides which scope the trigger sits at.
		DomainQuery dq = ScopedQueryUtils.getScopedQueryExtensionsForScopedTrigger(inScopeLevel, inScopeGkey, inExtensionType);
		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME), Ordering.desc(ExtensionField.EXT_SCOPE_LEVEL)});
		return dq;
	}


	/**
	 * Default field values for new {@link Extension}
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inScopeLevel
	 * @param inScopeGkey
	 * @return
	 */
	@Override
	public ValueHolder getExtensionDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel, MetafieldId inScopeGkey) {
		// The most specific supported scope level caps how deep the defaulted scope may go.
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		ValueObject loginValues = getLoginScope(inUserContext, inScopeLevel, inScopeGkey,
				scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue());

		// No entity name is given; the object only carries field values to prefill a new record.
		ValueObject defaultValues = new ValueObject(null);
		defaultValues.setFieldValue(ExtensionField.EXT_LANG, ExtensionLanguageEnum.GROOVY);
		defaultValues.setFieldValue(ExtensionField.EXT_ENABLED, Boolean.TRUE);
		// Login scope fields are appended after the fixed defaults. For example, a user at level 4
		// with the scoper supporting up to level 3 gets level "3" and the gkey of their level-3
		// coordinate.
		defaultValues.appendValueObject(loginValues);
		return defaultValues;
	}

	/**
	 * Default field values for new {@link WebResource}
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inScopeLevel
	 * @param inScopeGkey
	 * @return
	 */
	@Override
	public ValueHolder getWebResourceDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel, MetafieldId inScopeGkey) {
		// Same clamp as for extensions; only the fixed defaults differ (JavaScript type, enabled).
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		ValueObject loginValues = getLoginScope(inUserContext, inScopeLevel, inScopeGkey,
				scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue());

		ValueObject defaultValues = new ValueObject(null);
		defaultValues.setFieldValue(ExtensionField.WEBRES_TYPE, WebResourceTypeEnum.JAVASCRIPT);
		defaultValues.setFieldValue(ExtensionField.WEBRES_ENABLED, Boolean.TRUE);
		defaultValues.appendValueObject(loginValues);
		return defaultValues;
	}


	/**
	 * Default field values for new {@link ExtensionInjection}
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inScopeLevel
	 * @param inScopeGkey
	 * @return
	 */
	@Override
	public ValueHolder getExtensionTriggerDefaultValues(UserContext inUserContext, MessageCollector inOutMessageCollector, MetafieldId inScopeLevel,
														MetafieldId inScopeGkey) {
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		// Triggers get only the enabled flag plus the clamped login scope; no type is defaulted.
		ValueObject loginValues = getLoginScope(inUserContext, inScopeLevel, inScopeGkey, scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue());
		ValueObject defaultValues = new ValueObject(null);
		defaultValues.setFieldValue(ExtensionField.EXTINJ_ENABLED, Boolean.TRUE);
		defaultValues.appendValueObject(loginValues);
		return defaultValues;
	}


	/**
	 * Is the {@link UserContext}.{@link ScopeCoordinates scope coordinates} being used?
	 * True if user scope is used, false otherwise.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @return
	 */
	@Override
	public Boolean isUserScopeSupported(UserContext inUserContext, MessageCollector inOutMessageCollector) {
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");

		// Compares the user's broadest allowed scope depth with the deepest supported one.
		// Broadest at level 2 with support to level 3 gives true; broadest at level 4 gives false.
		return inUserContext.getBroadestAllowedScope().getMostSpecificScopeLevel() <= scoper.getMostSpecificSupportedScopeEnum().getScopeLevel();
	}


	/**
	 * Delete all {@link ExtensionInjection} triggers for the given entity name.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inEntityName
	 */
	@Override
	public void deleteAllTriggers(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
		// Every trigger whose entity name equals inEntityName is matched, whatever its type or
		// extension; a name with no triggers matches nothing.
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_ENTITY_NAME, inEntityName));
		_hibernateApi.deleteByDomainQuery(dq);
	}


	/**
	 * Rebuild all enabled, non-deprecated {@link Extension} classes and build validation
	 * report in the input {@link MessageCollector}.
	 * <p>Only runs when the enableExtensionValidation VM arg is set.</p>
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 */
	@Override
	public void validateAllExtensions(UserContext inUserContext, MessageCollector inOutMessageCollector) {
		// Boolean.getBoolean is true only when the system property exists and equals "true"
		// ignoring case, so an unset property skips the whole run.
		Boolean enableValidation = Boolean.getBoolean("enableExtensionValidation");
		if (!enableValidation) {
			LogUtils.forceLogAtInfo(LOGGER, "Skipping validation; not enabled by VM arg [enableExtensionValidation=" + enableValidation + "]");
			return;
		}
		// Only enabled, non-deprecated extensions are compiled here; the subset method below
		// applies neither filter.
		DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, true))
				.addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE));

		// Scoping is off so extensions at every scope are validated, not only those visible to the
		// calling user.
		dq.setScopingEnabled(false);
		// Ordering descending on the seeded flag places system-seeded extensions ahead of the
		// others in the first validation pass.
		dq.addDqOrdering(Ordering.desc(ExtensionField.EXT_SYS_SEEDED));
		List<Extension> extensions = _hibernateApi.findEntitiesByDomainQuery(dq);
		if (extensions != null && !extensions.isEmpty()) {
			List<String> extensionIds = new ArrayList<>();
			for (Extension ext : extensions) {
				// The name[gkey] labels are built only for the log line below.
				extensionIds.add(ext.getExtName() + "[" + ext.getExtGkey() + "]");
			}
			LogUtils.forceLogAtInfo(LOGGER, "Validating all existing code extensions (in db) - " + extensionIds);
			validateExtensions(inOutMessageCollector, extensions);
			LogUtils.forceLogAtInfo(LOGGER, "Finished validating code extensions (in db).");
		}
		// A null key array drops the extension filter, so triggers of all extensions are checked,
		// even when no extension was validated above.
		dq = buildQueryForInvalidTriggers(null);
		List<ExtensionInjection> extensionTriggers = _hibernateApi.findEntitiesByDomainQuery(dq);
		reportInvalidExtensionTriggers(inOutMessageCollector, extensionTriggers);
	}

	/**
	 * Rebuild a subset of all {@link Extension} classes and build validation
	 * report in the input {@link MessageCollector}.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inPrimaryKeys
	 */
	@Override
	public void validateExtensions(UserContext inUserContext,
								   MessageCollector inOutMessageCollector,
								   Serializable[] inPrimaryKeys) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension");
		// Only the listed primary keys are loaded, with no enabled or deprecated filter, so
		// disabled extensions named by the caller are also compiled.
		dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_GKEY, inPrimaryKeys));
		dq.setScopingEnabled(false);
		List<Extension> extensions = _hibernateApi.findEntitiesByDomainQuery(dq);
		if (extensions != null && !extensions.isEmpty()) {
			LOGGER.info("Validating code extensions (in db) - " + extensions);
			validateExtensions(inOutMessageCollector, extensions);
			LOGGER.info("Finished validating code extensions (in db).");
		}
		// Trigger checks are limited to triggers that point at the listed extensions.
		dq = buildQueryForInvalidTriggers(inPrimaryKeys);
		List<ExtensionInjection> extensionTriggers = _hibernateApi.findEntitiesByDomainQuery(dq);
		if (extensionTriggers != null && !extensionTriggers.isEmpty()) {
			LOGGER.info("Validating extension triggers for subset of code extensions (in db). Found " + extensionTriggers.size() + "  invalid triggers.");
			reportInvalidExtensionTriggers(inOutMessageCollector, extensionTriggers);
			LOGGER.info("Finished validating  extension triggers (in db).");
		}
	}

	@Override
	public void validateWebResources(@NotNull UserContext inUserContext,
									 MessageCollector inOutMessageCollector,
									 Serializable[] inPrimaryKeys) {
		// Opposite sense from validateAllExtensions: this runs unless the property is set to true.
		Boolean disableValidation = Boolean.getBoolean("disableWebResourceValidation");
		if (disableValidation) {
			LogUtils.forceLogAtInfo(LOGGER, "Skipping validation; disabled by VM arg [disableExtensionValidation= true ]");
			return;
		}
		DomainQuery dq = QueryUtils.createDomainQuery("WebResource");
		// Loaded unscoped by the given keys; found resources are only logged.
		dq.addDqPredicate(PredicateFactory.in(ExtensionField.WEBRES_GKEY, inPrimaryKeys));
		dq.setScopingEnabled(false);
		List<WebResource> webResources = _hibernateApi.findEntitiesByDomainQuery(dq);
		if (webResources != null && !webResources.isEmpty()) {
			LOGGER.info("Validating web resources (in db) - " + webResources);
			LOGGER.info("Finished validating web resources (in db).");
		}


	}


	/**
	 * Validate that the triggers for the extension are consistent with the scope the extension is being saved in.
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inExtensionGkey
	 * @param inExtensionScopeLevel
	 * @param inExtensionScopeGkey
	 * @return
	 */
	@Override
	public Boolean validateExtensionTriggers(UserContext inUserContext,
											 MessageCollector inOutMessageCollector,
											 Serializable inExtensionGkey,
											 int inExtensionScopeLevel,
											 Serializable inExtensionScopeGkey) {
		boolean success = false;
		// A global extension passes at once, since no trigger can be scoped broader than global.
		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() == inExtensionScopeLevel) {
			success = true;
		} else if (inExtensionScopeGkey == null) {
			MetafieldUserMessage msg = new MetafieldUserMessageImp(FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL, null, new Object[]{
					ExtensionField.EXT_SCOPE_LEVEL, inExtensionScopeLevel
			});
			inOutMessageCollector.appendMessage(msg);

		} else {
			// Looks for any trigger of this extension that sits at a broader (lower) level, or at
			// the same level under another gkey. For an extension at level 2, gkey 10: a level-1
			// trigger or a level-2 trigger with gkey 11 fails; a level-3 trigger passes.
			DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
			dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_EXTENSION, inExtensionGkey));

			Junction junction = new Disjunction();
			junction.add(PredicateFactory.lt(ExtensionField.EXTINJ_SCOPE_LEVEL, inExtensionScopeLevel));
			junction.add(PredicateFactory.conjunction()
					.add(PredicateFactory.eq(ExtensionField.EXTINJ_SCOPE_LEVEL, inExtensionScopeLevel))
					.add(PredicateFactory.ne(ExtensionField.EXTINJ_SCOPE_GKEY, inExtensionScopeGkey)));
			dq.addDqPredicate(junction);

			// Scoping is off so triggers outside the caller's own scope still count as conflicts.
			dq.setScopingEnabled(false);
			// Success means no conflicting trigger exists.
			success = !_hibernateApi.existsByDomainQuery(dq);
		}
		return success;
	}

	@Override
	@NotNull
	public List<? extends ValueHolder> getExtensionStatsByType(@NotNull UserContext inUserContext,
															   @NotNull MessageCollector inOutMessageCollector,
															   @NotNull MetafieldId inEnabledCountFieldId,
															   @NotNull MetafieldId inDisableCountFieldId) {
		// The immutable empty list is returned as is when the query yields no rows.
		List<ValueHolder> counts = Collections.emptyList();
		// One row per extension type, each an array of type, enabled count and disabled count in
		// that order.
		List<Object[]> resList = _hibernateApi
				.find("select e.extType, sum (case when  e.extEnabled = true then 1 else 0 end) as enabledCount, " +
						"sum (case when  e.extEnabled = false then 1 else 0 end) as disabledCount " +
						"from Extension e  group by e.extType");
		if (resList != null && !resList.isEmpty()) {
			counts = new ArrayList<>(resList.size());
			// The indexer maps the three field ids to positions 0, 1 and 2, matching the select
			// order; the caller's ids name the two count columns.
			MetafieldIdList mflds = new MetafieldIdList(ExtensionField.EXT_TYPE, inEnabledCountFieldId, inDisableCountFieldId);
			MetafieldIndexer mfldIdx = new MetafieldIndexerImpl(mflds);
			for (Object[] aggr : resList) {
				// Each result array is wrapped directly, so field reads go straight to the query
				// row.
				ArrayBackedValueHolder extTypeCount = new ArrayBackedValueHolder(aggr, mfldIdx, mflds.getSize());
				counts.add(extTypeCount);
			}
		}
		return counts;
	}

	@Override
	public List<ValueHolder> getAllExtensionsWithBroaderScope(@NotNull UserContext inUserContext,
															  @NotNull MessageCollector inOutMessageCollector,
															  @NotNull DomainQuery inDomainQuery) {
		// Every element is cast to Extension, so the supplied query must return Extension entities
		// or the loop throws a ClassCastException.
		List extensionsList = _hibernateApi.findEntitiesByDomainQuery(inDomainQuery);
		List<ValueHolder> valueHolderList = new ArrayList<>();
		for (Object elem : extensionsList) {
			Extension extensionHbr = (Extension) elem;
			// Each row is copied field by field into a value object with its primary key set,
			// detaching the result from the entity.
			ValueObject valueObject = new ValueObject("TABLE_CODE_EXTENSIONS");
			valueObject.setEntityPrimaryKey(extensionHbr.getPrimaryKey());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_NAME, extensionHbr.getExtName());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_LEVEL, extensionHbr.getExtScopeLevel());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_NAME, extensionHbr.getExtScopeName());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_LEVEL_NAME, extensionHbr.getExtScopeLevelName());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_GKEY, extensionHbr.getExtScopeGkey());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_LANG, extensionHbr.getExtLang());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_DEPENDENCY, extensionHbr.getExtDependency());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_TYPE, extensionHbr.getExtType());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_ENABLED, extensionHbr.getExtEnabled());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SYS_SEEDED, extensionHbr.getExtSysSeeded());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_VERSION, extensionHbr.getExtVersion());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CLASS_NAME, extensionHbr.getExtClassName());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CONTENTS, extensionHbr.getExtContents());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_SEARCHABLE_CONTENTS, extensionHbr.getExtSearchableContents());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_DESCRIPTION, extensionHbr.getExtDescription());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_APP_VERSION, extensionHbr.getExtVersion());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CREATOR, extensionHbr.getExtCreator());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CREATED, extensionHbr.getExtCreated());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CHANGER, extensionHbr.getExtChanger());
			valueObject.setFieldValue(ExtensionBizMetafield.EXT_CHANGED, extensionHbr.getExtChanged());
			valueHolderList.add(valueObject);
		}
		return valueHolderList;
	}


	/**
	 * Static so the validation pass can run without a facade instance; the caller's list is
	 * copied, not changed.
	 */
	public static void validateExtensions(@NotNull final MessageCollector inOutMessageCollector, @NotNull final List<Extension> inExtensions) {

		ICodeExtensionValidator validator = ExtensionBeanUtils.getCodeValidator();
		// The cast assumes the extension class provider's cache is the Groovy implementation.
		GroovyClassCache groovyClassCache = (GroovyClassCache) ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
		MessageCollector mc = null;

		// Failed extensions stay in this working copy and are retried; successes are removed.
		List<Extension> extensionsToValidate = new ArrayList<>(inExtensions);

		List<Extension> instancesToCache = new ArrayList<>();


		// Keep retrying the failed extensions as long as each pass validates at least one more
		int lastFailedCount = extensionsToValidate.size() + 1;
		// Starting one above the size forces a first pass. With 5 extensions, pass 1 may pass 3
		// and fail 2 (2 < 5, retry); if pass 2 passes none, 2 is not below 2 and the loop stops.
		while (extensionsToValidate.size() < lastFailedCount) {
			lastFailedCount = extensionsToValidate.size();

			// A fresh collector each pass means only failures from the final pass are reported;
			// earlier failures that later succeed leave no messages.
			mc = MessageCollectorFactory.createMessageCollector();
			int ctr = 0;
			for (Iterator<Extension> extItr = extensionsToValidate.iterator(); extItr.hasNext(); ) {
				Extension ext = extItr.next();
				try {
					LogUtils.forceLogAtInfo(LOGGER, "Validating [" + ctr + "] " + ext.getExtName());
					// A null class counts as a success but adds nothing to the cache.
					Class extClass = validator.validate(ext);
					if (extClass != null) {
						// The class is registered at once, ahead of later extensions in this pass
						// and any retry pass.
						groovyClassCache.putGroovyClass(ext, extClass);
						instancesToCache.add(ext);
					}
					LogUtils.forceLogAtInfo(LOGGER, "Validation [" + ctr + "] " + ext.getExtName() + " SUCCESS");
					// Removal goes through the iterator so the list can shrink during the loop
					// without a concurrent modification error.
					extItr.remove();
				} catch (BizViolation bve) {
					MetafieldUserMessage msg = new MetafieldUserMessageImp(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_PARSE_FAILURE, null, new Object[]{ext.getExtName()});
					mc.appendMessage(msg);
					mc.appendMessage(bve);
					LogUtils.forceLogAtInfo(LOGGER, "Validation [" + ctr + "] " + ext.getExtName() + " FAILED");
				}
				ctr++;
			}
		}
		if (mc != null) {
			// The translator comes from the user context bound to the current transaction, so
			// transaction parameters must be bound when this runs.
			MessageTranslator trans = TranslationUtils.getTranslationContext(TransactionParms.getBoundParms().getUserContext()).getMessageTranslator();
			for (UserMessage um : mc.getMessages()) {
				inOutMessageCollector.appendMessage(um);
				// Each final-pass failure is both handed to the caller and logged in translated
				// form.
				LOGGER.error(trans.getMessage(um.getMessageKey(), um.getParms()));
			}
		}


		// Instances are cached only after every pass ends, so each extension's class is already
		// registered when its instance is made.
		for (Extension ext : instancesToCache) {
			groovyClassCache.cacheInstance(ext);
		}

	}


	@NotNull
	private static DomainQuery buildQueryForInvalidTriggers(@Nullable Serializable[] inExtensionGkeys) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
		if (inExtensionGkeys != null) {
			dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXTINJ_EXTENSION, inExtensionGkeys));
		}
		// Compound field ids reach through the trigger's extension, so each trigger's scope is
		// compared with the scope of its own extension rather than a fixed value.
		MetafieldId extensionScopeLevelId = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION, ExtensionField.EXT_SCOPE_LEVEL);
		MetafieldId extensionScopeGkeyId = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION, ExtensionField.EXT_SCOPE_GKEY);

		// Triggers scoped broader than their extension, or at the same level but under a different scope
		Junction junction = new Disjunction();
		// Same conflict rule as validateExtensionTriggers: broader level, or equal level with a
		// different gkey.
		junction.add(PredicateFactory.lt(ExtensionField.EXTINJ_SCOPE_LEVEL, extensionScopeLevelId));
		junction.add(PredicateFactory.conjunction()
				.add(PredicateFactory.eq(ExtensionField.EXTINJ_SCOPE_LEVEL, extensionScopeLevelId))
				.add(PredicateFactory.ne(ExtensionField.EXTINJ_SCOPE_GKEY, extensionScopeGkeyId)));
		dq.addDqPredicate(junction);
		// Scoping is off so every conflicting trigger is found whatever scope the caller holds.
		dq.setScopingEnabled(false);
		return dq;
	}

	private static void reportInvalidExtensionTriggers(@NotNull MessageCollector inOutMessageCollector, @NotNull List<ExtensionInjection> inExtensionTriggers) {
		for (ExtensionInjection extInj : inExtensionTriggers) {

			try {
				// Any Throwable while reading a trigger's extension or type is logged and skipped,
				// so the remaining triggers are still reported.
				Extension extension = extInj.getExtinjExtension();
				// The message names the extension, its type id and the trigger's entity.
				MetafieldUserMessage msg = new MetafieldUserMessageImp(ExtensionPropertyKeys.FAILURE__TRIGGER_HAS_INVALID_SCOPE, null, new Object[]{
						extension.getExtName(), extension.getExtensionType().getTypeId(), extInj.getExtinjEntityName()
				});
				LOGGER.error(msg);
				inOutMessageCollector.appendMessage(msg);
			} catch (Throwable ignore) {
				LOGGER.error(ignore);
			}
		}
	}

	/**
	 * Returns only scope fields: the level as a String under inScopeLevel, and the coordinate gkey
	 * under inScopeGkey when the user is not global.
	 */
	private static ValueObject getLoginScope(UserContext inUserContext, MetafieldId inScopeLevel, MetafieldId inScopeGkey, int inMostSpecificScopeLevelUsed) {
		ValueObject loginValues = new ValueObject(null);
		ScopeCoordinates scopeCoordinates = inUserContext.getScopeCoordinate();
		int scopeLevel = scopeCoordinates.getMostSpecificScopeLevel();
		if (scopeLevel > inMostSpecificScopeLevelUsed) {//We want the deepest scope we support.
			scopeLevel = inMostSpecificScopeLevelUsed;
		}
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		// The clamped level is passed through the scoper's enum and stored as its String form.
		loginValues.setFieldValue(inScopeLevel, String.valueOf(scoper.getScopeEnum(scopeLevel).getScopeLevel()));

		// Global users get no gkey field, leaving only the level set.
		if (!scopeCoordinates.isScopeGlobal()) {
			// The gkey is taken at the clamped level. A user at level 4 with support up to 3 gets
			// their level-3 coordinate, not their own level-4 one.
			loginValues.setFieldValue(inScopeGkey, scopeCoordinates.getScopeLevelCoord(scopeLevel));
		}

		return loginValues;
	}
}
