/*
 * Persisted organization record found by its code, carrying name, type, country, mail code, time
 * zone and FTP settings. Lookups build a domain query with an equality predicate on the code and
 * ask the Hibernate API for a unique entity. findOrCreateOrganization reuses that lookup and saves
 * a new record only when it finds none.
 */
package com.talbero.security.business.organization;

import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * An organization (tenant, line, agent...) that users work for, identified by its code.
 */
@SuppressWarnings("serial")
public class Organization extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getOrgGkey();
    }

    /**
     * The organization with the given code, or null.
     */
    @Nullable
    public static Organization findOrganization(String inCode) {
        // Equality on the code field, so lookups match the code exactly as given.
        DomainQuery dq = QueryUtils.createDomainQuery("Organization")
                .addDqPredicate(PredicateFactory.eq(SecurityField.ORG_CODE, inCode));
        // Asks for a unique result, so each code is expected to identify at most one organization.
        return (Organization) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The name and type are used only when a new organization is created; an existing one is
     * returned with its stored name and type unchanged.
     */
    public static Organization findOrCreateOrganization(String inCode, String inName, String inType) {
        Organization org = findOrganization(inCode);
        // No organization has this code, so a new one is built from the three arguments and saved.
        if (org == null) {
            org = new Organization();
            org.setOrgCode(inCode);
            org.setOrgName(inName);
            org.setOrgType(inType);
            // The new instance is saved here and that same instance is returned.
            Roastery.getHibernateApi().save(org);
        }
        return org;
    }

    @Override
    public String toString() {
        // Shows the code, e.g. Organization:ABC.
        return "Organization:" + getOrgCode();
    }

    /**
     * Key returned by getPrimaryKey; its setter is protected, so code outside the package and its
     * subclasses cannot assign it.
     */
    private Long orgGkey;
    private String orgCode;
    private String orgName;
    private String orgType;
    private String orgCountryId;
    private String orgMailCode;
    private String orgTimeZone;
    /**
     * FTP connection settings of the organization; this class only stores and returns them.
     */
    private String orgFtpHostname;
    private String orgFtpUser;
    private String orgFtpPassword;
    private String orgFtpDirectory;

    public Long getOrgGkey() {
        return orgGkey;
    }

    protected void setOrgGkey(Long inOrgGkey) {
        orgGkey = inOrgGkey;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String inOrgCode) {
        orgCode = inOrgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String inOrgName) {
        orgName = inOrgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String inOrgType) {
        orgType = inOrgType;
    }

    public String getOrgCountryId() {
        return orgCountryId;
    }

    public void setOrgCountryId(String inOrgCountryId) {
        orgCountryId = inOrgCountryId;
    }

    public String getOrgMailCode() {
        return orgMailCode;
    }

    public void setOrgMailCode(String inOrgMailCode) {
        orgMailCode = inOrgMailCode;
    }

    public String getOrgTimeZone() {
        return orgTimeZone;
    }

    public void setOrgTimeZone(String inOrgTimeZone) {
        orgTimeZone = inOrgTimeZone;
    }

    public String getOrgFtpHostname() {
        return orgFtpHostname;
    }

    public void setOrgFtpHostname(String inOrgFtpHostname) {
        orgFtpHostname = inOrgFtpHostname;
    }

    public String getOrgFtpUser() {
        return orgFtpUser;
    }

    public void setOrgFtpUser(String inOrgFtpUser) {
        orgFtpUser = inOrgFtpUser;
    }

    public String getOrgFtpPassword() {
        return orgFtpPassword;
    }

    public void setOrgFtpPassword(String inOrgFtpPassword) {
        orgFtpPassword = inOrgFtpPassword;
    }

    public String getOrgFtpDirectory() {
        return orgFtpDirectory;
    }

    public void setOrgFtpDirectory(String inOrgFtpDirectory) {
        orgFtpDirectory = inOrgFtpDirectory;
    }

}
