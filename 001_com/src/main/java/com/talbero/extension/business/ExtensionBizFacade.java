/*
 * Gives callers read access to extension records. It looks up single extensions by key or library
 * name, resolves the effective extension for a name or form within the user's scope path, and
 * builds name lists for pick lists. Extension entities are read through the shared HibernateApi
 * and handed back as transfer objects. Narrowing queries to the extensions a user may use is
 * delegated to the extension manager bean, which is fetched from Roastery on each call. A library
 * lookup failure becomes a message in the collector instead of an exception.
 */
package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionInjection;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtensionBizFacade implements IExtensionBizFacade {

  private static final Logger LOGGER = Logger.getLogger(ExtensionBizFacade.class);

  /**
   * Singleton captured once per facade; every query and key lookup below goes through it.
   */
  private final HibernateApi _hibernateApi = HibernateApi.getInstance();

  @Override
  public DomainQuery decorateDqWithAllowdExtensions(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery) {
    // Pure delegation: the manager bean adds the allowed-extension restriction to the given query
    // and returns the query to use.
    return getExtensionManager().decorateDqWithAllowedExtensions(inUserContext, inMessageCollector, inDomainQuery);
  }

  @Override
  public DomainQuery decorateDqWithAllowedExtensionAuditors(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery) {
    return getExtensionManager().decorateDqWithAllowedExtensionAuditors(inUserContext, inMessageCollector, inDomainQuery);
  }

  @Override
  public IExtension getExtension(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Long inExtensionGkey){
    // A gkey with no matching row yields null rather than an exception.
    Extension extension = (Extension)_hibernateApi.get(Extension.class,inExtensionGkey);
    return (extension != null) ? extension.getTransferObject() : null;
  }
  @Override
  public IExtension findLibrary(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inLibraryName){
    IExtension extension = null;
    try {
      // On a BizViolation the message goes into the collector and null is returned, so callers
      // must check both the result and the collector.
      extension = Extension.findLibrary(inUserContext, inLibraryName);
    } catch (BizViolation bViol) {
      inOutMc.appendMessage(bViol);
    }

    return extension;
  }

  @Override
  @NotNull
  public List<IExtension> getEffectiveScopedExtensionCandidates(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @Nullable String inExtensionType, @NotNull String inExtensionName) {
    // The method below takes the first enabled entry, so the order this query yields decides which
    // candidate wins.
    final DomainQuery dq = ScopedQueryUtils.getEffectiveScopedExtension(inUserContext, inExtensionType, inExtensionName);
    return getTransferObjects(_hibernateApi.findEntitiesByDomainQuery(dq));
  }

  @Override
  public IExtension getEffectiveScopedExtension(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inExtensionName) {
    List<IExtension> matches = getEffectiveScopedExtensionCandidates(inUserContext, inOutMc, inExtensionType, inExtensionName);
    IExtension extension = null;
    // Both paths return null when nothing is chosen; an empty candidate list returns null without
    // logging.
    if (!matches.isEmpty()) {
      // Choose the first enabled candidate; disabled ones are skipped.
      for (IExtension ext : matches) {
        if (ext.isEnabled()) {
          LOGGER.info("Selecting extension " + ext);
          extension = ext;
          break;
        }
      }
      if (extension == null) {
        // Logged only when candidates exist but every one of them is disabled.
        LOGGER.info("All extensions '" + inExtensionName + "' within the user effective path are disabled.");
      }
      return extension;
    }
    return extension;
  }

  @Override
  public LinkedHashMap<String, String> getEffectiveScopedExtensionList(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull String inExtensionType) {
    // Stays null, not an empty map, when the query returns no rows.
    LinkedHashMap<String, String> lovValues = null;
    DomainQuery dq = QueryUtils.createDomainQuery("Extension");
    // Rows must be in the user's effective scope, of the given type, enabled and not deprecated;
    // only the name is selected, distinct and sorted ascending.
    dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE))
        .addDqField(ExtensionField.EXT_NAME)
        .setDqFieldsDistinct()
        .addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME)});
    // Applied after the predicates are built so the allowed-extension restriction wraps the
    // complete query.
    dq = decorateDqWithAllowdExtensions(inUserContext, inOutMc, dq);
    QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);
    int rowCnt = rslt.getCurrentResultCount();
    if (rowCnt > 0) {
      lovValues = new LinkedHashMap<String, String>(rowCnt);
      for (int i = 0; i < rowCnt; i++) {
        // Column 0 is the only selected field, the name; it is both key and value, and the
        // LinkedHashMap keeps the ascending name order.
        final String value = (String) rslt.getValue(i, 0);
        lovValues.put(value, value);
      }
    }
    return lovValues;
  }

  @Override
  public LinkedHashMap<String, String> getEffectiveScopedExtensionsGkeyAndValueList(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull String inExtensionType) {
    LinkedHashMap<String, String> lovValues = null;
    DomainQuery dq = QueryUtils.createDomainQuery("Extension");
    // Same filters as the name list, but selects gkey and name; distinct applies to the pair, so
    // one name stored at two scopes gives two rows.
    dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE))
        .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE))
        .addDqField(ExtensionField.EXT_GKEY)
        .addDqField(ExtensionField.EXT_NAME)
        .setDqFieldsDistinct()
        .addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME)});
    dq = decorateDqWithAllowdExtensions(inUserContext, inOutMc, dq);
    QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);
    int rowCnt = rslt.getCurrentResultCount();
    if (rowCnt > 0) {
      lovValues = new LinkedHashMap<String, String>(rowCnt);
      for (int i = 0; i < rowCnt; i++) {
        final String value = (String) rslt.getValue(i, ExtensionField.EXT_NAME);
        final String gKey = rslt.getValue(i, ExtensionField.EXT_GKEY).toString();
        // Keyed by name, so a repeated name overwrites the earlier gkey but keeps its first
        // position: rows (A, 10) then (A, 20) leave A mapped to "20".
        lovValues.put(value, gKey);
      }
    }
    return lovValues;
  }

  public List<IExtensionInjection> getEffectiveScopedFormExtensionInjections(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inVariformId) {
    // Finds the injections for the form id in the user's effective scope; automatic query scoping
    // is switched off, leaving the explicit scope predicate as the only scope filter.
    DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
    dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_VARIFORM_ID, inVariformId));
    dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), ExtensionField.EXTINJ_SCOPE_LEVEL, ExtensionField.EXTINJ_SCOPE_GKEY));
    // Descending scope level puts the highest level first, and the caller takes the first enabled
    // injection.
    dq.addDqOrdering(Ordering.desc(ExtensionField.EXTINJ_SCOPE_LEVEL));
    dq.setScopingEnabled(false);
    return  _hibernateApi.findEntitiesByDomainQuery(dq);
  }

  @Override
  public IExtension getEffectiveScopedFormExtension(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inVariformId) {
    Extension extension = null;
    List<IExtensionInjection> matches = getEffectiveScopedFormExtensionInjections(inUserContext, inOutMc, inExtensionType, inVariformId);
    if (matches != null && !matches.isEmpty()) {
      // Choose the extension of the first enabled injection; disabled ones are skipped.
      for (IExtensionInjection mapping : matches) {
        // Disabled injections are skipped so a lower-level enabled one can still be chosen.
        if(!mapping.isEnabled()) continue;
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info("Selecting extension trigger" + mapping);
        }
        IExtension extensionFromInjection = mapping.getExtension();
        // Loads the Extension entity with the unique key of the injection's extension so it can be
        // turned into a transfer object.
        extension = (Extension)_hibernateApi.get(Extension.class,extensionFromInjection.getUniqueKey());
        break;
      }
      if (extension == null) {
        LOGGER.info("All extensions for variform id '" + inVariformId + "' within the user effective path are disabled.");
      }
    }
    // Null when there are no injections, all are disabled, or the entity lookup finds nothing.
    return (extension != null) ? extension.getTransferObject() : null;
  }

	@NotNull
	@Override
	public List<IExtension> getAllExtensionsForType(@NotNull UserContext inUserContext,
													@NotNull MessageCollector inOutMc,IExtensionTypeId inExtensionType) {
		// Covers every scope with no enabled or allowed-extension filter, only excluding
		// deprecated ones, ordered by ascending scope level.
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE,inExtensionType.getTypeId()))
				.addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE))
       			.addDqOrdering(Ordering.asc(ExtensionField.EXT_SCOPE_LEVEL));
		return getTransferObjects(_hibernateApi.findEntitiesByDomainQuery(dq));
	}

	@NotNull
  private static List<IExtension> getTransferObjects(@Nullable List<Extension> inExtensionList) {
    // Null or empty input gives Collections.emptyList(), which cannot be modified; null entries
    // are dropped before conversion.
    if (inExtensionList != null && !inExtensionList.isEmpty()) {
      return inExtensionList.stream()
              .filter(Objects::nonNull)
              .map(Extension::getTransferObject)
              .collect(Collectors.toList());
    }
    return Collections.emptyList();
  }

  private IExtensionManager getExtensionManager() {
    // Looked up by bean name on each call, with no caching.
    return (IExtensionManager) Roastery.getBean("extensionManager");
  }
}
