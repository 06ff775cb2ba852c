/*
 * Maps security list-of-values keys to Lov objects for the presentation layer. fetchLov turns away
 * any key that lacks one of two security prefixes. It then picks a builder by exact match,
 * represents() or key prefix, and anything still unmatched goes to getStaticLov, which may return
 * null. The role and privilege builders fetch value holders through SecurityAdministratorDelegate
 * or a business request, turn each into a label/value entry and sort the entries with
 * LabelValueBeanComparator. Two lists are built lazily and kept in instance fields, so every later
 * call on the same factory shares them.
 */
package com.talbero.security.presentation;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.GroupTypeEnum;
import com.talbero.framework.business.atoms.OrganizationTypeAtom;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.QueryBasedLov;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomLov;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.QueryLovUtils;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class SecurityLovFactory implements LovFactory {

	/*
	 * Keys used to obtain the security lov's.
	 */
	public static final String SECURITY_LOV_ORGANIZATION = "securityLovOrganization";
	public static final String SECURITY_LOV_ORG_SEARCH = "securityLovOrgSearch";
	public static final String SECURITY_LOV_ORGANIZATION_TYPE = "securityLovOrganizationType";
	public static final String SECURITY_LOV_ORGGROUP = "securityLovOrgGroup";
	public static final String SECURITY_LOV_ROLES = "securityLovRoles";
	public static final String SECURITY_LOV_PRIVILEGES = "securityLovPrivileges";
	/**
	 * Used as a prefix: the selected role's key follows the last '.' of the full lov key, e.g.
	 * securityPrivilegesForSelectedRole.42.
	 */
	public static final String SECURITY_LOV_PRIVILEGES_FOR_SELECTED_ROLE = "securityPrivilegesForSelectedRole";
	/**
	 * Used as a prefix in the same way as the privileges key above, with the parent role's key
	 * after the last '.'.
	 */
	public static final String SECURITY_LOV_INHERITED_ROLES_FOR_SELECTED_ROLE = "securityInheritedRolesForSelectedRole";
	public static final String SECURITY_LOV_USERS = "com.talbero.security.lov.USERS";

	/**
	 * Distinct from SECURITY_LOV_USERS: this key yields a large lov built from a query, while the
	 * plain users key yields a QueryBasedLov.
	 */
	public final static LovKey SECURITY_LOV_USERS_SEARCH = LovKeyFactory.valueOf("com.talbero.security.lov.USERS.SEARCH");

	public final static LovKey ORGANIZATION = LovKeyFactory.valueOf(SECURITY_LOV_ORGANIZATION);
	public final static LovKey ORG_SEARCH = LovKeyFactory.valueOf(SECURITY_LOV_ORG_SEARCH);
	public final static LovKey ORGANIZATION_TYPE = LovKeyFactory.valueOf(SECURITY_LOV_ORGANIZATION_TYPE);
	public final static LovKey ORGGROUP = LovKeyFactory.valueOf(SECURITY_LOV_ORGGROUP);
	public static final String SECURITY_LOV_GROUP_TYPE = "securityLovGroupType";
	/** a user's active flag as the user record holds it: Y, or N once the user is deactivated */
	public static final String SECURITY_LOV_USER_ACTIVE = "securityLovUserActive";
	public final static LovKey ROLES_FOR_USER = LovKeyFactory.valueOf("com.talbero.security.lov.user.ROLES");
	public final static LovKey ROLES = LovKeyFactory.valueOf(SECURITY_LOV_ROLES);
	public final static LovKey ROLES_FOR_DELEGATED_ROLE = LovKeyFactory.valueOf("securityParentalDelgatedRoles");
	public final static LovKey ROLES_INCLUDING_SUPER_ADMIN = LovKeyFactory.valueOf("securityLovRolesIncludingSuperAdmin");
	/**
	 * Stands in place of a role primary key as the value of the super admin entry that
	 * createRolesWithSuperAdminLov adds.
	 */
	public final static String SUPER_ADMIN_ROLE_KEY = "-1";

	/**
	 * Built on the first request for its key and reused by every later fetch on this factory
	 * instance.
	 */
	private Lov _orgTypeLov;
	private Lov _groupTypeLov;

	/**
	 * Returns null for a null or empty key string and for any key outside the two security
	 * prefixes. Both prefix tests are plain startsWith, so securityParentalDelgatedRoles passes
	 * through the shorter one.
	 */
	@Override
	@Nullable
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		Lov lov = null;
		String lovStringKey = inLovKey.getKey();

		// Only keys with a security prefix are handled here
		if (StringUtils.isEmpty(lovStringKey) || 
				(!lovStringKey.startsWith(PREFIX_SECURITY) && !lovStringKey.startsWith(PREFIX_COM_NAVIS_SECURITY))) {
			return null;
		}

		if (SECURITY_LOV_USERS_SEARCH.represents(lovStringKey)) {
			lov = createUserSearchLov();
		} else if (ROLES.represents(lovStringKey)) {
			lov = getDomainQueryLov("SecRole", SecurityField.ROLE_SEC_NAME);
		} else if (ROLES_FOR_USER.represents(lovStringKey)) {
			lov = createUserRoleLov(inRequestContext);
		} else if (SECURITY_LOV_PRIVILEGES.equals(lovStringKey)) {
			lov = createPrivilegeLov(inRequestContext);	
		} else if (SECURITY_LOV_ORG_SEARCH.equals(lovStringKey)) {
			// Organization search shows both name and code in a large popup lov, while the plain
			// organization lov in the next branch shows only the name.
			DomainQuery dq = QueryUtils.createDomainQuery("Organization");
			dq.addDqField(SecurityField.ORG_NAME);
			dq.addDqField(SecurityField.ORG_CODE);
			lov = QueryLovUtils.getLargePopupLov(inRequestContext, inLovKey, dq);
		} else if (SECURITY_LOV_ORGANIZATION.equals(lovStringKey)) {
		    lov = getDomainQueryLov("Organization", SecurityField.ORG_NAME);
		} else if (StringUtils.equals(SECURITY_LOV_ORGGROUP, lovStringKey)) {
			lov = new QueryBasedLov("OrgGroup", SecurityField.GRP_NAME, Style.LABEL_ONLY);
		} else if (StringUtils.equals(SECURITY_LOV_USERS, lovStringKey)) {
			lov = new QueryBasedLov("BaseUser", SecurityField.BUSER_UID, Style.LABEL_ONLY);
		} else if (ROLES_FOR_DELEGATED_ROLE.represents(lovStringKey)) {
			lov = createRolesForUserLov(inRequestContext);
		} else if (lovStringKey.startsWith(SECURITY_LOV_INHERITED_ROLES_FOR_SELECTED_ROLE)) {
			lov = createChildRolesFromRoleLov(inRequestContext, lovStringKey);
		} else if (lovStringKey.startsWith(SECURITY_LOV_PRIVILEGES_FOR_SELECTED_ROLE)) {
			lov = createPrivilegesFromRoleLov(inRequestContext, lovStringKey);
		} else if (ROLES_INCLUDING_SUPER_ADMIN.represents(lovStringKey)) {
			lov = createRolesWithSuperAdminLov(inRequestContext);
		} else {
			// Every key not matched above, including unknown security-prefixed keys, ends up here
			// and can yield null.
			lov = getStaticLov(inLovKey, inRequestContext);
		}

		return lov;
	}

	/**
	 * Gets the cached LOV instance associated with the specified key.
	 *
	 * @param inLovKey the lov key
	 * @param inRequestContext the request context
	 * @return the lov for the specified key.
	 */
	@Nullable
	private Lov getStaticLov(LovKey inLovKey, RequestContext inRequestContext) {
		Lov lov = null;
		if (ORGANIZATION_TYPE.represents(inLovKey.getKey())) {
			if (_orgTypeLov == null) {
				_orgTypeLov = new AtomLov(OrganizationTypeAtom.getList());
			}
			lov = _orgTypeLov;
		} else if (StringUtils.equals(SECURITY_LOV_GROUP_TYPE, inLovKey.getKey())) {
			if (_groupTypeLov == null) {
				_groupTypeLov = new AtomizedEnumLov(GroupTypeEnum.class);
			}
			lov = _groupTypeLov;
		} else if (StringUtils.equals(SECURITY_LOV_USER_ACTIVE, inLovKey.getKey())) {
			// Unlike the two lists above, this one is not cached: each call builds a new two-entry
			// list, Y and N, where each label equals its value.
			BasicLov activeLov = new BasicLov();
			activeLov.addLovEntry(new LocalizedLovValue("Y", "Y"));
			activeLov.addLovEntry(new LocalizedLovValue("N", "N"));
			lov = activeLov;
		}
		return lov;
	}

	/**
	 * Builds a lov over every row of inEntity, labelled by the single field added to the query; no
	 * filter or ordering is set here.
	 */
	private DomainQueryLov getDomainQueryLov(String inEntity, MetafieldId inLabelField) {
		DomainQuery dq = QueryUtils.createDomainQuery(inEntity);
		dq.addDqField(inLabelField);
		DomainQueryLov lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
		return lov;
	}

	/**
	 * Lists the roles that belong to the user key of the request's user context. Each entry uses
	 * the role name as label and the role's primary key as a string value. Unlike
	 * createRolesForUserLov, it does not check delegated admin status.
	 */
	private Lov createUserRoleLov(final RequestContext inRequestContext) {
		UserContext userContext = inRequestContext.getUserContext();
		ValueHolder[] rolesForUser = SecurityAdministratorDelegate.getRoleVaosForUser(userContext, (Serializable) userContext.getUserKey());
		BasicLov lov = new BasicLov();
		List labelValues = new ArrayList();
		for (int i = 0; i < rolesForUser.length; i++) {
			ValueHolder vo = rolesForUser[i];
			String roleName = (String) vo.getFieldValue(SecurityField.ROLE_SEC_NAME);
			labelValues.add(new LocalizedLovValue(roleName, vo.getEntityPrimaryKey().toString()));
		}
		Collections.sort(labelValues, new LabelValueBeanComparator());
		lov.setCollection(labelValues);
		return lov;
	}

	/**
	 * Starts from createRolesForUserLov and adds one translated super admin entry with value -1.
	 * The entry is added after that method has sorted the roles, so the comparator plays no part
	 * in where it sits.
	 */
	private Lov createRolesWithSuperAdminLov(final RequestContext inRequestContext) {
		Lov lov = createRolesForUserLov(inRequestContext);
		Collection<LovValue> lovCollection = lov.getCollection(inRequestContext, null);
		String superAdminLabel =  FrameworkPresentationUtils.getTranslation(SecurityPropertyKeys.SECURITY__SUPER_ADMIN);
		lovCollection.add(new LocalizedLovValue(superAdminLabel, SUPER_ADMIN_ROLE_KEY));
		return lov;
	}

	/**
	 * Lists every privilege from getAllPrivileges and asks only for the name field. A String name
	 * serves as the label directly. A PropertyKey name stays a key, and its sort string is its
	 * label for this request, so it sorts by translated text among the plain names. A name of any
	 * other type, or null, gives no entry.
	 */
	private Lov createPrivilegeLov(final RequestContext inRequestContext) {
		Collection privileges = SecurityAdministratorDelegate.getAllPrivileges(inRequestContext.getUserContext(),
				new String[]{SecurityBizMetafield.PRIV_NAME.getFieldId()});
		BasicLov lov = new BasicLov();
		List labelValues = new ArrayList();

		for (Object p : privileges) {
			ValueHolder vo = (ValueHolder) p;
			Object privName = vo.getFieldValue(SecurityBizMetafield.PRIV_NAME);

			// The name may be a String as well as a PropertyKey
			if (privName instanceof String) {
				labelValues.add(new LocalizedLovValue((String)privName, (String)vo.getEntityPrimaryKey()));
			} else if (privName instanceof PropertyKey) {
				labelValues.add(new LabelAndValue((PropertyKey)privName, (String)vo.getEntityPrimaryKey()) {
					@Nullable
					@Override
					public String getSortString() {
						return getLabel(inRequestContext);
					}
				});
			}
		}

		Collections.sort(labelValues, new LabelValueBeanComparator());
		lov.setCollection(labelValues);
		return lov;
	}

	/**
	 * A large lov over all BaseUser rows, labelled by user id; it needs no request context.
	 */
	private Lov createUserSearchLov() {
		DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
		dq.addDqField(SecurityField.BUSER_UID);
		Lov lov = QueryLovUtils.getLargeLov(dq, Style.LABEL_ONLY);
		return lov;
	}

	/**
	 * Delegated admin users get only their delegated roles, and everyone else gets all roles of
	 * their own user key. Both branches lead to the same sorted list of role name and primary-key
	 * pairs.
	 */
	private Lov createRolesForUserLov(final RequestContext inRequestContext) {
		UserContext userContext = inRequestContext.getUserContext();
		boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(userContext, (Serializable) userContext.getUserKey());
		Collection<ValueHolder> rolesForUser;
		if (isDelegatedUser) {
			rolesForUser = SecurityAdministratorDelegate.getDelegatedRoleVaosForUser(userContext, (Serializable) userContext.getUserKey());
		} else {
			ValueHolder[] vh = SecurityAdministratorDelegate.getRoleVaosForUser(userContext, (Serializable) userContext.getUserKey());
			rolesForUser = Arrays.asList(vh);
		}

		List labelValues = new ArrayList();
		for (ValueHolder vo : rolesForUser) {
			String roleName = (String) vo.getFieldValue(SecurityField.ROLE_SEC_NAME);
			labelValues.add(new LocalizedLovValue(roleName, vo.getEntityPrimaryKey().toString()));
		}
		Collections.sort(labelValues, new LabelValueBeanComparator());

		Lov lov = new BasicLov();
		((BasicLov) lov).setCollection(labelValues);
		return lov;
	}

	private Lov createChildRolesFromRoleLov(final RequestContext inRequestContext, String inLovStringKey) {
		UserContext userContext = inRequestContext.getUserContext();
		boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(userContext, (Serializable) userContext.getUserKey());
		// The parent role key is the text after the last '.', so
		// securityInheritedRolesForSelectedRole.42 gives 42, and a key that ends in '.' gives an
		// empty string.
		String parentRoleGkey = inLovStringKey.substring(inLovStringKey.lastIndexOf('.') + 1);

		Collection<ValueHolder> roles = null;
		List labelValues = new ArrayList();
		// With a parent key, that role's inherited roles are listed whatever the user's type.
		// Without one, a delegated admin gets an empty lov and any other user gets their own
		// roles.
		if (!parentRoleGkey.isEmpty()) {
			roles = SecurityAdministratorDelegate.getInheritedRolesFromDelegatedRole(userContext, parentRoleGkey);
		} else {
			if (isDelegatedUser) {
				return new BasicLov();
			}
			ValueHolder[] vh = SecurityAdministratorDelegate.getRoleVaosForUser(userContext, (Serializable) userContext.getUserKey());
			roles = Arrays.asList(vh);
		}
		for (ValueHolder vo : roles) {
			String roleName = (String) vo.getFieldValue(SecurityField.ROLE_SEC_NAME);
			labelValues.add(new LocalizedLovValue(roleName, vo.getEntityPrimaryKey().toString()));
		}
		Collections.sort(labelValues, new LabelValueBeanComparator());

		Lov lov = new BasicLov();
		((BasicLov) lov).setCollection(labelValues);
		return lov;
	}

	/**
	 * Parses the key the same way as createChildRolesFromRoleLov. With a parent key, the facade
	 * returns that role's privileges. Without one, non-delegated users get the licensed privileges
	 * and delegated admins get an empty lov.
	 */
	private Lov createPrivilegesFromRoleLov(final RequestContext inRequestContext, String inLovStringKey) {
		UserContext userContext = inRequestContext.getUserContext();
		boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(userContext, (Serializable) userContext.getUserKey());
		String parentRoleGkey = inLovStringKey.substring(inLovStringKey.lastIndexOf('.') + 1);
		BizRequest request = new BizRequest(inRequestContext.getUserContext());
		if (!parentRoleGkey.isEmpty()) {
			request.setQueryTarget("securityFacade", "getPrivilegesValueObjectForRole");
			request.setParameter(SecurityField.ROLE_GKEY.getFieldId(), parentRoleGkey);
		} else {
			if (isDelegatedUser) {
				return new BasicLov();
			}
			request.setQueryTarget("securityFacade", "getLicensedPrivileges");
		}
		BizResponse response = CrudDelegate.processBizRequest(request);
		QueryResult result = response.getQueryResult();
		// A missing query result yields an empty lov rather than null.
		if (result == null) {
			return new BasicLov();
		}
		Iterator itt = result.getIterator();
		List labelValues = new ArrayList();

		while (itt.hasNext()) {
			ValueObject roleVO = (ValueObject) itt.next();
			Object privName = roleVO.getFieldValue(SecurityBizMetafield.PRIV_NAME);

			// The name may be a String as well as a PropertyKey; SYSEXT_ privileges are skipped
			if (privName instanceof String) {
				// Privileges whose primary key contains SYSEXT_ are left out in both branches. A
				// null key skips this test and is added with a null value.
				if (roleVO.getEntityPrimaryKey() != null && ((String)roleVO.getEntityPrimaryKey()).contains(PREFIX_SYSEXT)) {
					continue;
				}
				labelValues.add(new LocalizedLovValue((String)privName, (String)roleVO.getEntityPrimaryKey()));
			} else if (privName instanceof PropertyKey) {
				if (roleVO.getEntityPrimaryKey() != null && ((String)roleVO.getEntityPrimaryKey()).contains(PREFIX_SYSEXT)) {
					continue;
				}
				labelValues.add(new LabelAndValue((PropertyKey)privName, (String)roleVO.getEntityPrimaryKey()) {
					@Nullable
					@Override
					public String getSortString() {
						return getLabel(inRequestContext);
					}
				});
			}
		}
		Collections.sort(labelValues, new LabelValueBeanComparator());

		Lov lov = new BasicLov();
		((BasicLov) lov).setCollection(labelValues);
		return lov;
	}



	/**
	 * fetchLov checks the key against these two prefixes; PREFIX_SYSEXT filters privilege keys in
	 * createPrivilegesFromRoleLov.
	 */
	private static final String PREFIX_COM_NAVIS_SECURITY = "com.talbero.security";
	private static final String PREFIX_SECURITY = "security";
	private static final String PREFIX_SYSEXT = "SYSEXT_";

	private static final Logger LOGGER = Logger.getLogger(SecurityLovFactory.class);
}
