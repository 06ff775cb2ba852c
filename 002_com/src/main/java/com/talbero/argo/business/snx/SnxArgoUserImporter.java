/*
 * Creates or updates a user from a "user" element keyed by its id attribute. A new user needs
 * password, first-name and last-name. It is created with a placeholder password, which is replaced
 * whenever a non-blank password attribute is processed. The optional attributes present are then
 * copied onto the user. Scope is set from the operator, complex, facility and yard ids, the
 * company from company-code and company-biz-role, and the role set is replaced by the roles
 * listed.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.framework.SecurityField;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.util.SecurityUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxArgoUserImporter extends AbstractSnxEntityImporter implements SnxArgoUserBase {
    /**
     * {@inheritDoc}
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {

        String userId = getRequiredAttributeStringValue(inElement, "id");
        recordIdentifier(inElement, "id");

        ArgoUser argoUser = ArgoUser.findArgoUser(userId);
        if (argoUser == null) {
            // a new user must come with a password
            getRequiredAttributeStringValue(inElement, "password");
            String firstName = getRequiredAttributeStringValue(inElement, "first-name");
            String lastName = getRequiredAttributeStringValue(inElement, "last-name");
            // The placeholder is overwritten below once the password attribute is found to be
            // non-blank.
            argoUser = ArgoUser.createArgoUser(userId, "dummy1234", firstName, lastName);
        } else {
            // For an existing user the names are optional, and each is overwritten only when its
            // attribute is present.
            setOptionalProperty(inElement, "first-name", argoUser, SecurityField.BUSER_FIRST_NAME);
            setOptionalProperty(inElement, "last-name", argoUser, SecurityField.BUSER_LAST_NAME);
        }

        // The base class resolves the attribute to a BizGroup entity. When the attribute is
        // absent, the user's current group is left unchanged.
        BizGroup group = (BizGroup)getOptionalAttributeValue(inElement, "biz-group", BizGroup.class, null);
        if (group != null) {
            argoUser.assignBizGroup(group);
        }

        setOptionalProperty(inElement, "authentication-method", argoUser, SecurityField.BUSER_AUTH_METHOD);
        String password = (String) getOptionalAttributeValue(inElement, "password", String.class, null);
        // A blank or absent password leaves the stored one as it is. Otherwise the value is
        // classified: a BCrypt hash is stored as is, an MD5 hash is converted to BCrypt, and
        // anything else is treated as plain text and encrypted.
        if (password != null && !password.trim().isEmpty()) {
            if(SecurityUtils.isBCryptHash(password)) {
                argoUser.setBuserPassword(password);
            } else if (SecurityUtils.isMD5Hash(password)) {
                argoUser.setBuserPassword(SecurityUtils.encodeMD5ToBCrypt(password)); //if already MD5 hashed
            } else {
                argoUser.setBuserPassword(SecurityUtils.encryptPassword(password)); //if plain text password
            }
        }
        setOptionalProperty(inElement, "middle-name", argoUser, SecurityField.BUSER_MIDDLE_NAME);
        setOptionalProperty(inElement, "horizon-days", argoUser, UserArgoField.ARGOUSER_HORIZON_DAYS);
        setOptionalProperty(inElement, "e-mail", argoUser, SecurityField.BUSER_E_MAIL);
        setOptionalProperty(inElement, "telephone", argoUser, SecurityField.BUSER_TELEPHONE);
        setOptionalProperty(inElement, "fax", argoUser, SecurityField.BUSER_FAX);
        setOptionalProperty(inElement, "pager", argoUser, SecurityField.BUSER_PAGER);
        setOptionalProperty(inElement, "language", argoUser, SecurityField.BUSER_LOCALE_LANGUAGE);
        setOptionalProperty(inElement, "active", argoUser, SecurityField.BUSER_ACTIVE);
        setOptionalProperty(inElement, "logon-expiry-date", argoUser, SecurityField.BUSER_EXPIRY_DATE_TIME);
        setOptionalProperty(inElement, "max-table-rows", argoUser, SecurityField.BUSER_MAX_TABLE_ROWS);
        setOptionalProperty(inElement, "my-list-choice", argoUser, UserArgoField.ARGOUSER_MY_LIST_CHOICE);
        setOptionalProperty(inElement, "sleep-delay", argoUser, SecurityField.BUSER_SLEEP_DELAY_SECS);
        setOptionalProperty(inElement, "list-view-auto-refresh", argoUser, ArgoCompoundField.LIST_VIEW_AUTO_REFRESH);

        // The four scope ids are read as plain strings. Any that are missing reach setScope as
        // null.
        String oprId = (String) getOptionalAttributeValue(inElement, "operator", String.class, null);
        String cpxId = (String) getOptionalAttributeValue(inElement, "complex", String.class, null);
        String fcyId = (String) getOptionalAttributeValue(inElement, "facility", String.class, null);
        String yrdId = (String) getOptionalAttributeValue(inElement, "yard", String.class, null);

        setOptionalProperty(inElement, "fetch-row-limit", argoUser, ArgoCompoundField.FETCH_ROW_LIMIT);
        setOptionalProperty(inElement, "password-expiry-override-days", argoUser, SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);

        // setScope runs for every imported user, whichever of the four ids are present.
        argoUser.setScope(oprId, cpxId, fcyId, yrdId);

        // The company is set after scope. A company-code matching no business unit throws here,
        // after the earlier fields have already been set on the user.
        setUserCompany(argoUser, inElement);

        // A missing roles element clears every existing role assignment of the user. To keep a
        // user's roles, the element must list them.
        Element rolesElement = inElement.getChild("roles", inElement.getNamespace());
        if (rolesElement != null) {
            parseRolesElement(rolesElement, argoUser);
        } else {
            if(argoUser.getBuserRoleList() != null) {
                argoUser.getBuserRoleList().clear();
            }
        }
    }

    /**
     * An empty roles element clears the roles and returns. Otherwise a fresh set is built and
     * replaces the whole list, so any role not listed is removed from the user.
     */
    private void parseRolesElement(Element inRolesElement, ArgoUser inArgoUser) throws BizViolation {
        List roleList = inRolesElement.getChildren("role", inRolesElement.getNamespace());
        if(roleList.isEmpty() && inArgoUser.getBuserRoleList() != null) {
            inArgoUser.getBuserRoleList().clear();
            return;
        }

        if(inArgoUser.getBuserRoleList() == null) {
            inArgoUser.setBuserRoleList(new HashSet<>());
        }

        Set roles = new HashSet();

        Iterator itr = roleList.iterator();
        while (itr.hasNext()) {
            Element roleElement = (Element) itr.next();
            // The base class resolves each name to an ArgoSecRole. A name listed twice collapses
            // into one entry in the set.
            ArgoSecRole role = (ArgoSecRole)getRequiredAttributeValue(roleElement, "name", ArgoSecRole.class);
            roles.add(role);
        }

        inArgoUser.setBuserRoleList(roles);
    }

    /**
     * When company-code is absent, the user's existing company is kept. When it is present,
     * company-biz-role becomes required, and the pair must match a ScopedBizUnit. Otherwise
     * badReference is thrown, carrying the class's simple name and the code.
     */
    private void setUserCompany(ArgoUser inUser, Element inUserElement) throws BizViolation {

        String bizId = getOptionalAttributeString(inUserElement, "company-code", null);
        if (bizId != null) {
            BizRoleEnum bizRole = (BizRoleEnum) getRequiredAttributeValue(inUserElement, "company-biz-role", BizRoleEnum.class);
            ScopedBizUnit userCompany = ScopedBizUnit.findScopedBizUnitProxy(bizId, bizRole);
            if (userCompany == null) {
                throw badReference(ScopedBizUnit.class.getSimpleName(), bizId);
            }

            inUser.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, userCompany);
        }
    }
}
