/*
 * Answers extension lookups for the portal by building domain queries over Extension and
 * ExtensionInjection records and running them through the shared HibernateApi instance. The
 * central routine narrows a caller's query so that system-seeded extensions appear only when the
 * security settings and the user's effective license allow them, while non-seeded extensions pass
 * in either branch. Both public decorate methods and the two list-of-values builders go through
 * that routine. Scoped lookups restrict results to the user's effective scope path and then take
 * the first enabled match in result order. A BizViolation from library lookup is appended to the
 * caller's MessageCollector instead of being thrown.
 */
package com.talbero.extension.portal;

import com.talbero.extension.business.Extension;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionInjection;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.security.SecurableCodeExtension;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.ConfigAttributeDefinition;

public class ExtensionBizFacade implements IExtensionBizFacade {
	private static final Logger LOGGER = Logger.getLogger(ExtensionBizFacade.class);

	/**
	 * Singleton persistence entry point used by every query in this class.
	 */
	private final HibernateApi _hibernateApi = HibernateApi.getInstance();
	
  /**
   * Applies the privilege filter with the Extension entity's own seeded, gkey and name fields.
   */
  @Override
   public DomainQuery decorateDqWithAllowdExtensions(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery) {
  		  return decorateDqWithAllowedExtensions(inUserContext, inMessageCollector, inDomainQuery,
                                               ExtensionField.EXT_SYS_SEEDED, ExtensionField.EXT_GKEY, ExtensionField.EXT_NAME);
  }

  /**
   * Applies the same filter to auditor queries by passing the auditor field ids, so the gkey list
   * is built from and matched against auditor rows.
   */
  @Override
  public DomainQuery decorateDqWithAllowedExtensionAuditors(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery) {
  		  return decorateDqWithAllowedExtensions(inUserContext, inMessageCollector, inDomainQuery,
                                               ExtensionField.EXTAUD_EXT_SYS_SEEDED, ExtensionField.EXTAUD_GKEY, ExtensionField.EXTAUD_EXT_NAME);
  }


  /**
   * Pre-queries the seeded rows, keeps the gkeys whose privileges pass, then adds one predicate to
   * the caller's query and returns that same query object, not the clone.
   */
  public DomainQuery decorateDqWithAllowedExtensions(UserContext inUserContext, MessageCollector inMessageCollector,
                                                     DomainQuery inDomainQuery,
                                                     MetafieldId inExtSysSeededFieldId, MetafieldId inExtGkeyFieldId, MetafieldId inExtNameFieldId) {

    CodeTimer ct = new CodeTimer(LOGGER, Level.DEBUG);
    // The seeded-only predicate and extra projected fields go on a clone, so the caller's query
    // keeps its own filters and projection and only receives the final predicate.
    DomainQuery dqClone = (DomainQuery)inDomainQuery.createEnhanceableClone();

    dqClone.addDqPredicate(PredicateFactory.eq(inExtSysSeededFieldId, true));
    dqClone.addDqField(inExtNameFieldId).addDqField(inExtGkeyFieldId);
    List<Serializable> extensionGkeys = new ArrayList<Serializable>();

    QueryResult queryResult = _hibernateApi.findValuesByDomainQuery(dqClone);
    ISecuredObjectManager secureObjectManager = SecurityBeanUtils.getSecuredObjectManager();
    SecurityModuleSettings securityModuleSettings = SecurityBeanUtils.getSecurityModuleSettings();
    //Is default extension secured.
    boolean defaultDenyExtensions = securityModuleSettings.isDefaultDenyExtensions();
    // The effective license is resolved once for the user's scope coordinate and reused for every
    // row.
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    IActivatedLicense effectiveLicense = licenseManager.getEffectiveLicense(inUserContext.getScopeCoordinate());
    if (queryResult.getTotalResultCount() > 0) {
      for (int i = 0; i < queryResult.getTotalResultCount(); i++) {
        String extensionName = (String)queryResult.getValue(i, inExtNameFieldId);
        Serializable extensionGkey = (Serializable)queryResult.getValue(i, inExtGkeyFieldId);
        // A row with a null name is skipped, so its gkey never enters the list and that seeded row
        // ends up filtered out.
        if (extensionName != null) {
          ConfigAttributeDefinition privDef = secureObjectManager.getPrivileges(SecurableCodeExtension.valueOf(extensionName));
          // With no privilege definition the decision falls to the default-deny setting: the row
          // is kept only when default deny is off.
          if (privDef == null) {
            if (defaultDenyExtensions == false) {
              extensionGkeys.add(extensionGkey);
              if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("decorateDqWithAllowdExtensions: Extension[" + extensionName + "] will be displayed as " +
                             "privilege def  is null for this extension");
              }
            }
          } else {
            Collection<IPrivilege> privileges = privDef.getConfigAttributes();
            boolean allowed = false;
            // One privilege allowed by the license is enough, and the loop stops at the first. A
            // non-null but empty collection leaves allowed false and drops the row, while a null
            // collection keeps it.
            if (privileges != null) {
              for (Iterator iterator = privileges.iterator(); iterator.hasNext(); ) {
                IPrivilege privilege = (IPrivilege)iterator.next();
                if (effectiveLicense.allowsPrivilege(privilege)) {
                  allowed = true;
                  if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("decorateDqWithAllowdExtensions: Extension[" + extensionName + "] will be displayed as " +
                                 "privilege[" + privilege.getNameKey() + "] is allowed");
                  }
                  break;
                }

              }
              if (allowed) {
                extensionGkeys.add(extensionGkey);
              }
            } else {
              extensionGkeys.add(extensionGkey);
              if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("decorateDqWithAllowdExtensions: Extension[" + extensionName + "] will be displayed as " +
                             "privileges collection for this extension is empty");
              }
            }

          }
        }
      }

    }
    // Example: seeded A has no definition with default deny off, seeded B has one licensed
    // privilege, seeded C has none licensed; the list is [A, B] and the query gets (gkey in [A, B]
    // and seeded) or not seeded.
    if (!extensionGkeys.isEmpty()) {
      Junction privExtension = PredicateFactory.disjunction();
      Junction privSystemExtension = PredicateFactory.conjunction().
            add(PredicateFactory.in(inExtGkeyFieldId, extensionGkeys)).
            add(PredicateFactory.eq(inExtSysSeededFieldId, true));
      privExtension.add(privSystemExtension).add(PredicateFactory.eq(inExtSysSeededFieldId, false));
      inDomainQuery.addDqPredicate(privExtension);
    } else {
      // No seeded extension passed, so only non-seeded rows can match.
      inDomainQuery.addDqPredicate(PredicateFactory.eq(inExtSysSeededFieldId, false));
    }
    // Logs at DEBUG the time elapsed since the timer was created at the start of the method.
    ct.reportInterval("Time to add decorating the extension query");
    return inDomainQuery;
  }


  /**
   * Loads by primary key with no scope, enabled or privilege check.
   */
  @Override
	public IExtension getExtension(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
			Long inExtensionGkey) {
		return (IExtension) _hibernateApi.load(Extension.class, inExtensionGkey);
	}

	/**
	 * Returns null when the lookup raises a BizViolation, after appending it to the collector.
	 */
	@Override
	public IExtension findLibrary(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inLibraryName) {
		IExtension extension = null;
		try {
			extension = Extension.findLibrary(inUserContext, inLibraryName);
		} catch (BizViolation bViol) {
			inOutMc.appendMessage(bViol);
		}
		return extension;
	}

	/**
	 * Candidates come from the scoped query built for this type and name; this method applies no
	 * enabled or privilege filter.
	 */
	@NotNull
	@SuppressWarnings("unchecked")
	@Override
	public List<IExtension> getEffectiveScopedExtensionCandidates(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inExtensionName) {
		DomainQuery dq = ScopedQueryUtils.getEffectiveScopedExtension(inUserContext, inExtensionType, inExtensionName);
		return _hibernateApi.findEntitiesByDomainQuery(dq);
	}

	/**
	 * Picks the first enabled candidate in list order. Returns null both when there are no
	 * candidates and when all are disabled, logging only the second case.
	 */
	@Override
	public IExtension getEffectiveScopedExtension(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
			String inExtensionType, @NotNull String inExtensionName) {
		List<IExtension> matches = getEffectiveScopedExtensionCandidates(inUserContext, inOutMc, inExtensionType,
				inExtensionName);
		IExtension extension = null;

		if (matches.isEmpty()) {
			return extension;
		} else {
			for (IExtension ext : matches) {
				if (ext.isEnabled()) {
					LOGGER.info("Selecting extension " + ext);
					extension = ext;
					break;
				}
			}

			if (extension == null) {
				LOGGER.info("All extensions '" + inExtensionName + "' within the user effective path are disabled.");
			}

			return extension;
		}
	}

	/**
	 * Builds a name-to-name list of values for enabled extensions of one type in the user's
	 * effective scope, privilege-filtered. Returns null, not an empty map, when no rows match.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public LinkedHashMap<String, String> getEffectiveScopedExtensionList(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, @NotNull String inExtensionType) {
		LinkedHashMap<String, String> lovValues = null;
		DomainQuery dq = QueryUtils.createDomainQuery("Extension");
		dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(),
				ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY));
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType));
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE));
		dq.addDqField(ExtensionField.EXT_NAME);
		// Distinct names collapse the same name defined at several scope levels into one row.
		dq.setDqFieldsDistinct();

		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME)});
	    // Decoration adds only the privilege predicate here; the ascending name ordering set above
	    // still decides the insertion order of the map.
	    dq = this.decorateDqWithAllowdExtensions(inUserContext,inOutMc, dq);

	    QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);
		
		// rowCnt bounds the loop over the rows returned by this query.
		int rowCnt = rslt.getCurrentResultCount();

		if (rowCnt > 0) {
			lovValues = new LinkedHashMap<String, String>(rowCnt);
			for (int i = 0; i < rowCnt; i++) {
				// Index 0 is the name column because the decorator adds its fields only to its
				// clone, leaving this projection as the single name field.
				String value = (String) rslt.getValue(i, 0); // by index, not field id
				lovValues.put(value, value);
			}
		}
		return lovValues;
	}

	
	/**
	 * This method returns a LOV map that has gKey as the value and extension name as its name.
	 * @param inUserContext
	 * @param inOutMc
	 * @param inExtensionType
	 * @return LOV map embedding both gKey and extension name.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public LinkedHashMap<String, String> getEffectiveScopedExtensionsGkeyAndValueList(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, @NotNull String inExtensionType) {
		LinkedHashMap<String, String> lovValues = null;
		DomainQuery dq = QueryUtils.createDomainQuery("Extension");
		dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(),
				ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY));
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType));
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE));
		dq.addDqField(ExtensionField.EXT_GKEY);
		dq.addDqField(ExtensionField.EXT_NAME);
		// Distinct applies to the gkey and name pair, so one name can still appear on several rows
		// with different gkeys.
		dq.setDqFieldsDistinct();

		dq.addDqOrderings(new Ordering[]{Ordering.asc(ExtensionField.EXT_NAME)});
		dq = this.decorateDqWithAllowdExtensions(inUserContext, inOutMc, dq);

		QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);

		int rowCnt = rslt.getCurrentResultCount();

		if (rowCnt > 0) {
			lovValues = new LinkedHashMap<String, String>(rowCnt);
			for (int i = 0; i < rowCnt; i++) {
				// A repeated name overwrites the earlier entry: rows Foo with gkey 5 then Foo with
				// gkey 9 give one entry Foo mapped to 9, kept at the position where Foo was first
				// inserted.
				String value = (String) rslt.getValue(i, ExtensionField.EXT_NAME); // by field Id
				String gKey = rslt.getValue(i, ExtensionField.EXT_GKEY).toString();
				lovValues.put(value, gKey);
			}
		}
		return lovValues;
	}
	
	/**
	 * Returns the injections for one variform within the user's effective scope, highest scope
	 * level first, as full entities.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<IExtensionInjection> getEffectiveScopedFormExtensionInjections(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inVariformId) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_VARIFORM_ID, inVariformId));
		dq.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(),
				ExtensionField.EXTINJ_SCOPE_LEVEL, ExtensionField.EXTINJ_SCOPE_GKEY));
		dq.addDqOrdering(Ordering.desc(ExtensionField.EXTINJ_SCOPE_LEVEL));

		// Effective scope is filtered by the predicate above, so default scoping is disabled.
		dq.setScopingEnabled(false);
		List<IExtensionInjection> matches = _hibernateApi.findEntitiesByDomainQuery(dq);
		return matches;
	}

	/**
	 * Returns the extension of the first enabled injection in the order set by the injection
	 * query, or null when none exist or all are disabled.
	 */
	@Override
	public IExtension getEffectiveScopedFormExtension(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, String inExtensionType, @NotNull String inVariformId) {
		IExtension extension = null;
		List<IExtensionInjection> matches = getEffectiveScopedFormExtensionInjections(inUserContext, inOutMc,
				inExtensionType, inVariformId);

		if (matches == null || matches.isEmpty()) {
			return extension;
		} else {
			for (IExtensionInjection mapping : matches) {
				// Disabled injections are skipped, so a lower-ordered enabled injection can be
				// selected.
				if (!mapping.isEnabled())
					continue;
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Selecting extension trigger" + mapping);
				}
				extension = mapping.getExtension();
				// force load of the extension and its type
				_hibernateApi.load(Extension.class, extension.getUniqueKey());
				// The call's result is unused; it only touches the type as part of the forced
				// load.
				extension.getExtensionType();
				break;
			}

			if (extension == null) {
				LOGGER.info(
						"All extensions for variform id '" + inVariformId + "' within the user effective path are disabled.");
			}

			return extension;
		}
	}

	/**
	 * Returns every extension of the type, ordered by ascending scope level, with no enabled,
	 * privilege or effective-scope predicate added here.
	 */
	@Override
	public List<IExtension> getAllExtensionsForType(@NotNull UserContext inUserContext,
			@NotNull MessageCollector inOutMc, IExtensionTypeId inExtensionType) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension");
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType.getTypeId()));
		dq.addDqOrdering(Ordering.asc(ExtensionField.EXT_SCOPE_LEVEL));
		return _hibernateApi.findEntitiesByDomainQuery(dq);
	}
}
