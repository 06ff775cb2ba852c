/*
 * Looks up extension records for the extension service, either by delegating to the injected
 * business facade or by running domain queries inside a persistence template. Each query-based
 * lookup hands a callback to the template. The callback builds a DomainQuery, runs it through
 * HibernateApi and stores its pick with setResult, which the caller then wraps in an Optional. The
 * two scoped callbacks filter by the user's effective scope, sort by scope level descending and
 * take the first enabled match; when none is enabled they write a status into the caller's
 * response. The injection lookup by name also keeps query results in the bound TransactionParms,
 * so repeated lookups within one transaction reuse one query result.
 */
package com.talbero.extension.portal;

import com.talbero.extension.business.ExtensionInjection;
import com.talbero.extension.business.ExtensionInjectionHbr;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.entityinterception.IEntityInterceptionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of the IExtensionServiceDataAccessor interface.
 */
public class ExtensionServiceDataAccessor implements IExtensionServiceDataAccessor {

	/**
	 * Shared by the nested callbacks, which log the chosen extension at info level and the
	 * transaction cache traffic at trace level.
	 */
	private static final Logger LOGGER = Logger.getLogger(ExtensionServiceDataAccessor.class);

	/**
	 * Serves the GKey, effective-scope and library lookups; the other lookups query the database
	 * directly.
	 */
	@NotNull
	private IExtensionBizFacade _extensionBizFacade;

	public ExtensionServiceDataAccessor(@NotNull IExtensionBizFacade inExtensionBizFacade) {
		this._extensionBizFacade = inExtensionBizFacade;
	}

	@Override
	public boolean isExtensionCachingEnabled(@NotNull UserContext inUserContext) {
		// Only reads the config switch for this user context; nothing is queried.
		return FrameworkConfig.ENABLE_EXTENSION_CACHING.isOn(inUserContext);
	}

	@Override
	@NotNull
	public Optional<IExtension> getCodeExtensionByGKey(@NotNull UserContext inUserContext,
													   @NotNull MessageCollector inOutMessageCollector,
													   @NotNull Serializable inExtensionGKey) {
		// The key must be a Long, since it is cast before being passed to the facade; a null from
		// the facade becomes an empty Optional.
		return Optional.ofNullable(
				_extensionBizFacade.getExtension(inUserContext, inOutMessageCollector, (Long) inExtensionGKey));
	}

	@Override
	@NotNull
	public Optional<IExtension> getExtensionInjectionByGKey(@NotNull Serializable inExtensionGKey,
															@NotNull UserContext inUserContext) {

		// The callback runs inside the template, and the value it passes to setResult is read back
		// after invoke returns.
		PersistenceTemplatePropagationRequired<IExtension> template
				= new PersistenceTemplatePropagationRequired<>(inUserContext);
		template.invoke(new CarinaPersistenceCallback<IExtension>() {

			@Override
			protected void doInTransaction() {

				// Only primary keys are fetched at first, and the entity is then loaded by the
				// first key, so any further matching rows are ignored.
				DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection")
						.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_GKEY, inExtensionGKey));
				// Scoping is turned off, so the match rests on the key predicate alone.
				dq.setScopingEnabled(false);
				Serializable[] extensionGkeys = null;
				extensionGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
				// Returning without setResult leaves the template with no result, which the method
				// turns into an empty Optional.
				if (extensionGkeys == null || extensionGkeys.length == 0) {
					return;
				}
				ExtensionInjection extensionInjection
						= (ExtensionInjection) HibernateApi.getInstance().get(ExtensionInjection.class, extensionGkeys[0]);
				// A key whose entity cannot be loaded is treated like no match.
				if (extensionInjection == null) {
					return;
				}

				IExtension extension = extensionInjection.getExtension();
				setResult(extension);
			}

		});

		// Empty both when the callback never set a result and when it set null.
		return template.hasResult() ? Optional.ofNullable(template.getResult()) : Optional.empty();
	}

	@Override
	@NotNull
	public Optional<IExtension> getCodeExtensionByName(@NotNull UserContext inUserContext,
													   String inExtensionName,
													   @NotNull IExtensionResponse inResponse) {
		PersistenceTemplatePropagationRequired<IExtension> template
				= new PersistenceTemplatePropagationRequired<>(inUserContext);
		// The callback picks the enabled Extension with the highest scope level visible to the
		// user, and may set a status on inResponse when none is enabled.
		template.invoke(new ScopedCodeExtensionCarinaPersistenceCallback<IExtensionResponse>(inUserContext, inExtensionName, inResponse));

		return template.hasResult() ? Optional.ofNullable(template.getResult()) : Optional.empty();
	}

	@Override
	@NotNull
	public Optional<IExtension> getEffectiveScopedCodeExtensionByNameAndType(@NotNull UserContext inUserContext,
																			 @NotNull MessageCollector inOutMc,
																			 @NotNull String inExtensionType,
																			 @NotNull String inExtensionName) {
		return Optional.ofNullable(_extensionBizFacade.getEffectiveScopedExtension(inUserContext, inOutMc,
				inExtensionType, inExtensionName));
	}

	@Override
	@NotNull
	public Optional<IExtension> getLibraryByName(@NotNull UserContext inUserContext,
												 @NotNull MessageCollector inOutMc,
												 String inLibraryName) {
		return Optional.ofNullable(_extensionBizFacade.findLibrary(inUserContext, inOutMc, inLibraryName));
	}

	@Override
	@NotNull
	public Optional<IExtension> getExtensionInjectionByName(@NotNull UserContext inUserContext,
															@NotNull String inExtensionInjectionEntityName,
															@NotNull IExtensionResponse inResponse) {
		PersistenceTemplatePropagationRequired<IExtension> template
				= new PersistenceTemplatePropagationRequired<>(inUserContext);
		template.invoke(new ScopedExtensionInjectionCarinaPersistenceCallback<IExtensionResponse>(inExtensionInjectionEntityName, inUserContext, inResponse));

		return template.hasResult() ? Optional.ofNullable(template.getResult()) : Optional.empty();
	}

	/**
	 * Holds the inputs for one lookup; the response is only written to when no enabled extension
	 * is found.
	 */
	private static class ScopedCodeExtensionCarinaPersistenceCallback<R extends IExtensionResponse>
			extends CarinaPersistenceCallback<IExtension> {

		private final UserContext _userContext;
		private final String _extensionName;
		private final R _response;

		private ScopedCodeExtensionCarinaPersistenceCallback(UserContext inUserContext, String inExtensionName, R inResponse) {
			_userContext = inUserContext;
			_extensionName = inExtensionName;
			_response = inResponse;
		}

		@Override
		protected void doInTransaction() {
			// Combines the user's effective scope path, over scope level and scope key, with an
			// exact name match; the descending scope-level ordering puts the highest level first,
			// which the findFirst in extractEnabledCodeExtension relies on.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension")
					.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(
							_userContext.getScopeCoordinate(),
							ExtensionField.EXT_SCOPE_LEVEL,
							ExtensionField.EXT_SCOPE_GKEY))
					.addDqPredicate(PredicateFactoryBase.conjunction()
							.add(PredicateFactory.eq(ExtensionField.EXT_NAME, _extensionName)))
					.addDqOrdering(Ordering.desc(ExtensionField.EXT_SCOPE_LEVEL));

			// The scope filter is already an explicit predicate, so the framework's own scoping is
			// switched off.
			dq.setScopingEnabled(false);

			List<IExtension> matches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

			// A status already on the response is kept as the fallback; EXTENSION_DISABLED is used
			// only when it is null. For example, a response holding status S with no enabled match
			// ends with S again, while a response with no status ends with EXTENSION_DISABLED.
			ExtensionResponseStatus responseStatus = _response.getStatus() != null ? _response.getStatus() : ExtensionResponseStatus.EXTENSION_DISABLED;
			IExtension extension = extractEnabledCodeExtension(_response, _extensionName, matches, responseStatus);
			setResult(extension);
		}

		/**
		 * Finds the first enabled extension in the path from the passed extension matches.
		 *
		 * @param inOutResponse
		 * @param inExtensionName
		 * @param inExtensionMatches       List of potential extensions to use.
		 *                                 They should be relevant to the user effective scope path.
		 * @param inExtensionResponseStatus
		 * @return The first enabled extension or null.
		 */
		@Nullable
		private IExtension extractEnabledCodeExtension(@NotNull IExtensionResponse inOutResponse,
													   @NotNull String inExtensionName,
													   @NotNull List<IExtension> inExtensionMatches,
													   @NotNull ExtensionResponseStatus inExtensionResponseStatus) {


			// Depends on the caller's descending order: with enabled matches at scope levels 3 and
			// 1, the level 3 one is chosen. An empty list gives null and sets the status.
			IExtension extension = inExtensionMatches.stream().filter(IExtension::isEnabled).findFirst().orElse(null);
			if (extension == null) {
				LOGGER.info("All extensions '" + inExtensionName + "' within the user effective path are disabled.");
				inOutResponse.setStatus(inExtensionResponseStatus);
			} else if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Selecting extension " + extension);
			}

			return extension;
		}

	}

	/**
	 * Finds the enabled ExtensionInjection for an entity name within the user's effective scope
	 * and returns its extension, caching query results per transaction.
	 */
	private static class ScopedExtensionInjectionCarinaPersistenceCallback<R extends IExtensionResponse>
			extends CarinaPersistenceCallback<IExtension> {

		private final String _extensionInjectionEntityName;
		private final UserContext _userContext;
		private final R _response;
		/**
		 * The same string for every instance, so all lookups bound to one TransactionParms share a
		 * single map of query results.
		 */
		private final String _transactionLevelCacheLookupKey = IEntityInterceptionHandler.class.getName()+".tx.cache.key";

		private ScopedExtensionInjectionCarinaPersistenceCallback(String inExtensionInjectionEntityName, UserContext inUserContext, R inResponse) {
			_extensionInjectionEntityName = inExtensionInjectionEntityName;
			_userContext = inUserContext;
			_response = inResponse;
		}

		@Override
		protected void doInTransaction() {
			// Filters by entity name and effective scope, highest scope level first, with
			// framework scoping off because the scope predicate is explicit.
			DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
			dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_ENTITY_NAME, _extensionInjectionEntityName));
			dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(_userContext.getScopeCoordinate(),
					ExtensionField.EXTINJ_SCOPE_LEVEL, ExtensionField.EXTINJ_SCOPE_GKEY));
			dq.addDqOrdering(Ordering.desc(ExtensionField.EXTINJ_SCOPE_LEVEL));
			dq.setScopingEnabled(false);

			List<ExtensionInjection> matches = cachedExtensionInjectionsPerTransaction(dq);
			// The first enabled injection in scope-level order wins; its extension, or null when
			// none is enabled, becomes the result.
			Optional<ExtensionInjection> extensionInjection = matches.stream().filter(ExtensionInjectionHbr::getExtinjEnabled).findFirst();

			if (!extensionInjection.isPresent()) {
				// Unlike the code-extension lookup, any earlier status on the response is
				// overwritten with TRIGGER_DISABLED.
				_response.setStatus(ExtensionResponseStatus.TRIGGER_DISABLED);
			} else if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Selecting extension trigger" + extensionInjection);
			}

			setResult(extensionInjection.map(ExtensionInjection::getExtension).orElse(null));
		}

		/**
		 * Creates and binds the map on first use, then stores the list under the query string,
		 * replacing any earlier entry for that key.
		 */
		private void setThreadDomainQueryResult(String inQueryString, List<ExtensionInjection> inQueryResult) {
			TransactionParms tp = getTransactionParms();
			Map<String, List<ExtensionInjection>> queryResultMap = (Map<String, List<ExtensionInjection>>)
					tp.getApplicationParm(_transactionLevelCacheLookupKey);

			if (queryResultMap == null) {
				queryResultMap = new HashMap<>();
				tp.putApplicationParm(_transactionLevelCacheLookupKey, queryResultMap);
			}

			List<ExtensionInjection> old = queryResultMap.put(inQueryString, inQueryResult);
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(String.format("putting extension list in domain query cache: %s  for key: %s ; old value was : %s", inQueryResult, inQueryString, old));
			}
		}

		@SuppressWarnings("unchecked")
		@NotNull
		private List<ExtensionInjection> cachedExtensionInjectionsPerTransaction(DomainQuery inDq) {
			// The query's string form is the cache key, so two queries share an entry only when
			// their toString output is identical.
			String dsString = inDq.toString();
			List<ExtensionInjection> extensionList = getThreadDomainQueryResult(dsString);
			// An empty list counts as a miss, so a query that found nothing runs again on the next
			// call in the same transaction; the list is stored as returned and the same list is
			// handed back on later hits.
			if (extensionList.isEmpty()) {
				extensionList = HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);
				setThreadDomainQueryResult(dsString, extensionList);
			} else {
				if (LOGGER.isTraceEnabled()) {
					LOGGER.trace("obtained extension list from the cache of size: " + extensionList.size());
				}
			}
			return extensionList;
		}

		@SuppressWarnings("unchecked")
		@NotNull
		private List<ExtensionInjection> getThreadDomainQueryResult(String inKey) {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("Requesting domain query cache for key: " + inKey);
			}

			TransactionParms tp = getTransactionParms();
			Map<String, List<ExtensionInjection>> queryResultMap =
					(Map<String, List<ExtensionInjection>>) tp.getApplicationParm(_transactionLevelCacheLookupKey);

			if (queryResultMap == null) {
				if (LOGGER.isTraceEnabled()) {
					LOGGER.trace("No query result map found for key:" + inKey);
				}
				return Collections.emptyList();
			}

			List<ExtensionInjection> result = queryResultMap.get(inKey);
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("returning query result from query cache: " + result + " for key: " + inKey);
			}
			return result == null ? Collections.emptyList() : result;

		}

		/**
		 * Both cache methods go through this, so cache access without bound TransactionParms fails
		 * with a BizFailure instead of acting as a miss.
		 */
		private TransactionParms getTransactionParms() {
			if (!TransactionParms.isBound()) {
				throw BizFailure.create("No transaction parms bound.");
			}
			return TransactionParms.getBoundParms();
		}

	}

}
