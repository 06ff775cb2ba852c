/*
 * Exports users as XML "user" elements. createScalarQuery selects the user's own fields plus id
 * fields reached through its operator, complex, facility, yard, business group and company
 * business unit, and it asks for left outer joins on those paths. createOneEntityElement maps each
 * queried value of the current row to an attribute. appendRolesElement then loads the user entity
 * by gkey to nest its role names. The attribute names match those that SnxArgoUserImporter reads,
 * so an exported user can be read back by that importer.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxArgoUserExporterPea extends AbstractSnxXmlExporter implements SnxArgoUserBase {

    /**
     * Each compound id follows a user reference to the id field of the referenced entity. For
     * example, OPR_ID is the operator's OPR_ID, so the flat query returns plain ids instead of
     * entities.
     */
    private static final MetafieldId OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_OPERATOR, ArgoField.OPR_ID);
    private static final MetafieldId CPX_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_COMPLEX, ArgoField.CPX_ID);
    private static final MetafieldId FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_FACILITY, ArgoField.FCY_ID);
    private static final MetafieldId YRD_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_YARD, ArgoField.YRD_ID);
    private static final MetafieldId BIZ_GRP_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID);
    /**
     * COMPANY_BIZ_ID and COMPANY_BIZ_ROLE both go through the same company business unit. Together
     * they form the code and role pair that the importer needs to find the unit again.
     */
    private static final MetafieldId COMPANY_BIZ_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, ArgoRefField.BZU_ID);
    private static final MetafieldId COMPANY_BIZ_ROLE = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, ArgoRefField.BZU_ROLE);


    /**
     * Passes null translations and a null namespace to the base exporter.
     */
    public SnxArgoUserExporterPea() {
        super(null, null);
    }

    public SnxArgoUserExporterPea(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DomainQuery createScalarQuery() {
        // BUSER_GKEY is queried even though it is never written as an attribute.
        // appendRolesElement reads it to load the user entity that holds the roles.
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser")
                .addDqField(SecurityField.BUSER_GKEY)
                .addDqField(SecurityField.BUSER_UID)
                .addDqField(SecurityField.BUSER_AUTH_METHOD)
                .addDqField(SecurityField.BUSER_PASSWORD)
                .addDqField(SecurityField.BUSER_FIRST_NAME)
                .addDqField(SecurityField.BUSER_LAST_NAME)
                .addDqField(SecurityField.BUSER_MIDDLE_NAME)
                .addDqField(SecurityField.BUSER_E_MAIL)
                .addDqField(SecurityField.BUSER_TELEPHONE)
                .addDqField(SecurityField.BUSER_FAX)
                .addDqField(SecurityField.BUSER_PAGER)
                .addDqField(SecurityField.BUSER_LOCALE_LANGUAGE)
                .addDqField(SecurityField.BUSER_ACTIVE)
                .addDqField(OPR_ID)
                .addDqField(CPX_ID)
                .addDqField(FCY_ID)
                .addDqField(YRD_ID)
                .addDqField(BIZ_GRP_ID)
                .addDqField(UserArgoField.ARGOUSER_HORIZON_DAYS)
                .addDqField(COMPANY_BIZ_ID)
                .addDqField(COMPANY_BIZ_ROLE)
                .addDqField(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS)
                .addDqField(SecurityField.BUSER_CREATOR)
                .addDqField(SecurityField.BUSER_CREATED)
                .addDqField(SecurityField.BUSER_CHANGED)
                .addDqField(SecurityField.BUSER_CHANGER)
                .addDqField(SecurityField.BUSER_EXPIRY_DATE_TIME)
                .addDqField(SecurityField.BUSER_MAX_TABLE_ROWS)
                .addDqField(UserArgoField.ARGOUSER_MY_LIST_CHOICE)
                .addDqField(SecurityField.BUSER_SLEEP_DELAY_SECS)
                .addDqField(ArgoCompoundField.LIST_VIEW_AUTO_REFRESH)
                .addDqField(ArgoCompoundField.FETCH_ROW_LIMIT)
                .setFullLeftOuterJoin(true);

        return dq;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Element createOneEntityElement() {
        Element userElement = createElement("user");
        setAttributeFromField(userElement, "id", SecurityField.BUSER_UID);
        setAttributeFromField(userElement, "authentication-method", SecurityField.BUSER_AUTH_METHOD);
        // The stored password value is exported. On re-import, SnxArgoUserImporter recognises
        // BCrypt hashes and stores them unchanged, and converts MD5 hashes, so the value is not
        // hashed a second time.
        setAttributeFromField(userElement, "password", SecurityField.BUSER_PASSWORD);
        setAttributeFromField(userElement, "first-name", SecurityField.BUSER_FIRST_NAME);
        setAttributeFromField(userElement, "middle-name", SecurityField.BUSER_MIDDLE_NAME);
        setAttributeFromField(userElement, "last-name", SecurityField.BUSER_LAST_NAME);
        // Operator, complex, facility and yard are exported as ids. The importer reads these four
        // attributes as strings and passes them together to setScope.
        setAttributeFromField(userElement, "operator", OPR_ID);
        setAttributeFromField(userElement, "complex", CPX_ID);
        setAttributeFromField(userElement, "facility", FCY_ID);
        setAttributeFromField(userElement, "yard", YRD_ID);
        setOptionalAttributeFromField(userElement, "e-mail", SecurityField.BUSER_E_MAIL);
        setOptionalAttributeFromField(userElement, "telephone", SecurityField.BUSER_TELEPHONE);
        setOptionalAttributeFromField(userElement, "fax", SecurityField.BUSER_FAX);
        setOptionalAttributeFromField(userElement, "pager", SecurityField.BUSER_PAGER);
        setOptionalAttributeFromField(userElement, "language", SecurityField.BUSER_LOCALE_LANGUAGE);
        // The business group is exported by its id. The importer resolves this attribute back to a
        // BizGroup.
        setOptionalAttributeFromField(userElement, "biz-group", BIZ_GRP_ID);
        setOptionalAttributeFromField(userElement, "horizon-days", UserArgoField.ARGOUSER_HORIZON_DAYS);
        setOptionalAttributeFromField(userElement, "active", SecurityField.BUSER_ACTIVE);
        setOptionalAttributeFromField(userElement, "password-expiry-override-days", SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);
        // The audit fields created-by, created-date, modified-date and modified-by are exported.
        // The importer in this package does not read them back.
        setOptionalAttributeFromField(userElement, "created-by", SecurityField.BUSER_CREATOR);
        setOptionalAttributeFromField(userElement, "created-date", SecurityField.BUSER_CREATED);
        setOptionalAttributeFromField(userElement, "modified-date", SecurityField.BUSER_CHANGED);
        setOptionalAttributeFromField(userElement, "modified-by", SecurityField.BUSER_CHANGER);
        setOptionalAttributeFromField(userElement, "logon-expiry-date", SecurityField.BUSER_EXPIRY_DATE_TIME);
        setOptionalAttributeFromField(userElement, "max-table-rows", SecurityField.BUSER_MAX_TABLE_ROWS);
        setAttributeFromField(userElement, "my-list-choice", UserArgoField.ARGOUSER_MY_LIST_CHOICE);
        setOptionalAttributeFromField(userElement, "sleep-delay", SecurityField.BUSER_SLEEP_DELAY_SECS);
        setOptionalAttributeFromField(userElement, "list-view-auto-refresh", ArgoCompoundField.LIST_VIEW_AUTO_REFRESH);
        setOptionalAttributeFromField(userElement, "fetch-row-limit", ArgoCompoundField.FETCH_ROW_LIMIT);
        // Company code and role are written as separate attributes. On import, a present
        // company-code makes company-biz-role required.
        setOptionalAttributeFromField(userElement, "company-code", COMPANY_BIZ_ID);
        setOptionalAttributeFromField(userElement, "company-biz-role", COMPANY_BIZ_ROLE);
        // Roles are appended after all attributes, as the only child element of the user.
        appendRolesElement(userElement);
        return userElement;
    }

    /**
     * The gkey comes from the current query row. With a null gkey or null element, the method logs
     * a warning and adds nothing. The user entity is loaded once per exported user to reach its
     * role set, which the scalar query does not return.
     */
    private void appendRolesElement(Element inUserElement) {
        Serializable userGkey = (Serializable) getProperty(SecurityField.BUSER_GKEY);
        if (userGkey == null || inUserElement == null) {
            LOGGER.warn("appendRolesElement called with null args");
            return;
        }

        ArgoUser argoUser = ArgoUser.findByPrimaryKey(userGkey);
        // A user without roles gets no roles element at all. The importer treats a missing roles
        // element as "clear all roles", so an empty role set stays empty after a round trip.
        if(argoUser.getBuserRoleList().isEmpty()) {
            return;
        }

        Element rolesElement = createElement("roles");
        inUserElement.addContent(rolesElement);

        Set<SecRole> roleList = argoUser.getBuserRoleList();
        for (SecRole role : roleList) {
            Element roleElement = createElement("role");
            // Each role is written by its security name. The importer resolves the name attribute
            // back to an ArgoSecRole.
            setAttribute(roleElement, "name", role.getRoleSecName());
            rolesElement.addContent(roleElement);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(SnxArgoUserExporterPea.class);
}
