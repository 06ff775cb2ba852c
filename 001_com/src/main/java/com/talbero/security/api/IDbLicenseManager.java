package com.talbero.security.api;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.license.DbLicense;

import java.io.Serializable;
import java.util.List;

/**
 *  This class is responsible for manipulation of licenses in database
 */

public interface IDbLicenseManager {

    /**
     * Lookup name for the license manager bean.
     */
    public static final String BEAN_ID = "dbLicensesManager";

    /**
     * Return a domain query configured to find all licenses with a scope for
     * which this user is allowed access. Called by findAllDbLicenses to get the query.
     */
    DomainQuery getLicenseQueryForBroadestAllowedScope(UserContext inUserContext,
                                                              MessageCollector inMessageCollector);

    /**
     * Returns the same query as getLicenseQueryForBroadestAllowedScope.
     */
    @Deprecated
    DomainQuery findAllDbLicensesDomainQuery(UserContext inUserContext, MessageCollector inMessageCollector);

    List<DbLicense> findAllDbLicenses(UserContext inUserContext, MessageCollector inMessageCollector);


    /**
     * May return null, with the reason in the collector, when the XML is invalid or a license
     * already exists at that scope and overwriting is not requested.
     */
    DbLicense createDbLicense(UserContext inUserContext, MessageCollector inMessageCollector, String inXml, boolean inOverwriteExisting) ;

    /**
     * Returns the stored license XML for export, by license key.
     */
    String geExportableLicenseXml(UserContext inUserContext, MessageCollector inMessageCollector,
                                  final Serializable inLicGkey);
}
