package com.talbero.extension.business;

import com.talbero.framework.ExtensionField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.security.SecurableCodeExtension;
import com.talbero.framework.query.common.api.QueryResult;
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
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Narrows extension and extension-auditor queries to what the current user's license permits.
 */
public class ExtensionManager implements IExtensionManager {


    /**
     * Filter the supplied query by the allowed Extensions for the
     * supplied UserContext.
     *
     * @param inUserContext  The user context used to filter the entity query results on
     * @param inDomainQuery  The Domain Query on whose results the user context will be used to filter
     * @param inMessageCollector Message collector to handle any violations
     * @return modified DomainQuery
     */
    public DomainQuery decorateDqWithAllowedExtensions(UserContext inUserContext,
                                                       MessageCollector inMessageCollector,
                                                       DomainQuery inDomainQuery) {

        // Filters Extension rows using the extension's own seeded, gkey and name fields.
        return decorateDqWithAllowedExtensions(inUserContext, inMessageCollector, inDomainQuery,
                ExtensionField.EXT_SYS_SEEDED, ExtensionField.EXT_GKEY, ExtensionField.EXT_NAME);
    }

    /**
     * Filter the extension auditor list to be presented to a user based on the user's privileges.
     *
     * @param inUserContext  The user context used to filter the entity query results on
     * @param inDomainQuery  The Domain Query on whose results the user context will be used to filter
     * @param inMessageCollector Message collector to handle any violations
     * @return modified DomainQuery
     */
    public DomainQuery decorateDqWithAllowedExtensionAuditors(final UserContext inUserContext,
                                                              final MessageCollector inMessageCollector,
                                                              final DomainQuery inDomainQuery) {

        // Applies the same filter to auditor rows through the auditor's copies of those fields.
        return decorateDqWithAllowedExtensions(inUserContext, inMessageCollector, inDomainQuery,
                ExtensionField.EXTAUD_EXT_SYS_SEEDED, ExtensionField.EXTAUD_GKEY, ExtensionField.EXTAUD_EXT_NAME);
    }

    /**
     * Filter the extension or extension auditor list to be presented to a user based on the user's privileges.
     *
     * @param inUserContext  The user context used to filter the entity query results on
     * @param inDomainQuery  The Domain Query on whose results the user context will be used to filter
     * @param inMessageCollector Message collector to handle any violations
     * @param inExtSysSeededFieldId extension system seeded value
     * @param inExtGkeyFieldId extension gkey field
     * @param inExtNameFieldId extension name field
     * @return modified DomainQuery
     */
    private DomainQuery decorateDqWithAllowedExtensions(final UserContext inUserContext,
                                                        final MessageCollector inMessageCollector,
                                                        final DomainQuery inDomainQuery,
                                                        final MetafieldId inExtSysSeededFieldId,
                                                        final MetafieldId inExtGkeyFieldId,
                                                        final MetafieldId inExtNameFieldId) {
        // Timing is reported at debug level only.
        CodeTimer ct = new CodeTimer(LOGGER, Level.DEBUG);
        // A clone is queried so the probe's extra predicate and fields never leak into the
        // caller's query.
        DomainQuery dqClone = (DomainQuery) inDomainQuery.createEnhanceableClone();
        // Only system-seeded extensions are checked against privileges. Non-seeded ones are let
        // through by the predicate added at the end.
        dqClone.addDqPredicate(PredicateFactory.eq(inExtSysSeededFieldId, Boolean.TRUE));
        dqClone.addDqField(inExtNameFieldId).addDqField(inExtGkeyFieldId);

        List<Serializable> extensionGkeys = new ArrayList<Serializable>();
        QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dqClone);

        final ISecuredObjectManager secureObjectManager = SecurityBeanUtils.getSecuredObjectManager();
        final SecurityModuleSettings securityModuleSettings = SecurityBeanUtils.getSecurityModuleSettings();
        final boolean defaultDenyExtensions = securityModuleSettings.isDefaultDenyExtensions();
        final ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        // The license is resolved once for the user's scope and reused for every row.
        final IActivatedLicense effectiveLicense = licenseManager.getEffectiveLicense(inUserContext.getScopeCoordinate());

        if (queryResult.getTotalResultCount() > 0) {
            for (int i = 0; i < queryResult.getTotalResultCount(); i++) {
                String extensionName = (String) queryResult.getValue(i, inExtNameFieldId);
                Serializable extensionGkey = (Serializable) queryResult.getValue(i, inExtGkeyFieldId);

                // Track if extension should be displayed or not
                boolean displayExtension = false;

                // A row with no name is never added to the allowed list, so a seeded extension
                // without a name is hidden.
                if (extensionName != null) {
                    ConfigAttributeDefinition privDef = secureObjectManager.getPrivileges(SecurableCodeExtension
                            .valueOf(extensionName));

                    // With no privilege definition, the system default decides. Default-deny hides
                    // the extension.
                    if (privDef == null) {
                        // A valid privilege def was not found for this extension - check system default setting
                        // If system default is to allow access, then display extension
                        if (!defaultDenyExtensions) {
                            displayExtension = true;
                            extensionGkeys.add(extensionGkey);
                            if(LOGGER.isDebugEnabled()) {
                                LOGGER.debug("decorateDqWithAllowedExtensions: Extension["+extensionName+
                                        "] will be displayed as privilege def  is null for this extension");
                            }
                        }
                    } else {
                        // A valid privilege def was found for this extension; if any of the associated
                        // priveliges is allowed for this extension for this user, allow it
                        Collection<IPrivilege> privileges = privDef.getConfigAttributes();
                        if (privileges != null) {
                            for (IPrivilege privilege : privileges) {
                                // One privilege allowed by the effective license is enough to show
                                // the extension, so the loop stops at the first match.
                                if (effectiveLicense.allowsPrivilege(privilege)) {
                                    displayExtension = true;
                                    if(LOGGER.isDebugEnabled()) {
                                        LOGGER.debug("decorateDqWithAllowedExtensions: Extension["+extensionName+
                                                "] will be displayed as privilege["+privilege.getNameKey()+"] is allowed");
                                    }
                                    break;
                                }
                            }
                            // A non-null but empty privilege collection never sets the flag, so
                            // that extension stays hidden.
                            if (displayExtension) {
                                extensionGkeys.add(extensionGkey);
                            }
                        } else {
                            // This extension has no privileges collection - so it is shown
                            extensionGkeys.add(extensionGkey);
                            if(LOGGER.isDebugEnabled()) {
                                LOGGER.debug("decorateDqWithAllowedExtensions: Extension["+extensionName+
                                        "] will be displayed as privileges collection for this extension is empty");
                            }
                        }
                    }
                }
            }
        }

        // The final filter keeps non-seeded rows, plus seeded rows whose gkey was allowed above.
        if (!extensionGkeys.isEmpty()) {
            Junction privExtension = PredicateFactoryBase.disjunction();
            Junction privSystemExtension = PredicateFactoryBase.conjunction()
                    .add(PredicateFactory.in(inExtGkeyFieldId, extensionGkeys))
                    .add(PredicateFactory.eq(inExtSysSeededFieldId, Boolean.TRUE));
            privExtension.add(privSystemExtension).add(
                    PredicateFactory.eq(inExtSysSeededFieldId, Boolean.FALSE));
            // The caller's query itself is modified and returned.
            inDomainQuery.addDqPredicate(privExtension);
        } else {
            // When nothing seeded is allowed, only non-seeded rows remain.
            inDomainQuery.addDqPredicate(PredicateFactory.eq(inExtSysSeededFieldId, Boolean.FALSE));
        }

        ct.reportInterval("Time to add decorating the extension query");
        return inDomainQuery;
    }

    @SuppressWarnings("unchecked")
    private List<Extension> getNamedSystemSeededExtension(@NotNull String inExtensionName) {

        DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, true))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName));
        return (List<Extension>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    }

    private static Logger LOGGER = LogManager.getLogger(ExtensionManager.class);

}
