/*
 * Turns business-role privilege records into privileges, one per record, each named after a base
 * privilege and the business role that constrains it, and answers lookups against the resulting
 * cached list. getAllPrivileges rebuilds the list through refreshMap inside a transaction run as
 * the system user, then returns it. The finder methods only search whichever list is current and
 * never reload it. addPrivilege and removePrivilege change that current list in place, so the next
 * rebuild drops those changes.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.AbstractPrivilegeManager;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Privilege manager for ArgoBizRolePrivileges.  The privileges are built from the ArgoBizRolePrivilege
 * records, each one constrained by a business role.
 *
 */
public class ArgoBizRolePrivilegeManager extends AbstractPrivilegeManager {
    /**
     * The Spring bean id we use to reference this component in the Spring configuration files.
     */
    public static final String BEAN_ID = "argoBizRolePrivilegeManager";


    public ArgoBizRolePrivilegeManager() {
    }

    public Collection getAllPrivileges() {
        // refreshMap queries through HibernateApi, so it is called from inside this callback under
        // the system user context rather than directly.
        PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());

        MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                refreshMap();
            }
        });

        // If the rebuild failed, the collected messages are thrown as a programming failure
        // instead of quietly returning the previous list.
        if (collector.hasError()) {
            throw BizFailure.createProgrammingFailure("Loading privileges for " +
                    "ArgoBizRolePrivilegeManager failed with  " + collector);
        }

        // Returns the live list itself, so later addPrivilege or removePrivilege calls show
        // through it until a rebuild replaces it.
        return _privileges;
    }


    // No different this scoped version.
    public Collection getScopedPrivileges(UserContext inContext) {
        // The user context is ignored; every caller gets the full, freshly rebuilt list.
        return getAllPrivileges();
    }


    /**
     * An ArgoPrivilege id is matched by its own key and operator gkey. Any other id has its
     * business-role privilege record loaded by key, and that record's operator gkey is used
     * instead. Returns null when nothing matches or no record exists.
     */
    public IPrivilege findPrivilege(final IPrivilegeId inPrivilegeId) {
        // A one-element array lets the anonymous callback hand its result back, since captured
        // locals must be final.
        final ArgoPrivilege[] argoPriv = new ArgoPrivilege[1];

        if (inPrivilegeId instanceof ArgoPrivilege) {
            ArgoPrivilege parm = (ArgoPrivilege) inPrivilegeId;
            String pId = inPrivilegeId.getKey();
            for (Iterator it = _privileges.iterator(); it.hasNext(); ) {
                ArgoPrivilege argoPrivilege = (ArgoPrivilege) it.next();
                // The operator gkeys are compared null-safely, so two nulls count as equal. The
                // loop does not stop at a hit, so the last matching entry in the list wins.
                if ( (argoPrivilege.getAttribute().compareTo(pId) == 0 ) && (argoPrivilege.getOperatorGkey() == null ? parm.getOperatorGkey() == null
                        : argoPrivilege.getOperatorGkey().equals(parm.getOperatorGkey())) ) {
                    argoPriv[0] = argoPrivilege;
                }
            }
        } else {

            PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());

            MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // If no record exists for the key, the loop is skipped and the result stays
                    // null.
                    ArgoBizRolePrivilege parm = ArgoBizRolePrivilege.findArgoRolePrivilegeById(inPrivilegeId.getKey());
                    String pId = inPrivilegeId.getKey();

                    if (parm != null) {
                        for (Iterator it = _privileges.iterator(); it.hasNext(); ) {
                            ArgoPrivilege argoPrivilege = (ArgoPrivilege) it.next();
                            Serializable bizPrivOprGkey = parm.getRoprvOperator() == null ? null : parm.getRoprvOperator().getOprGkey();
                            Serializable argoPrivOprGkey = argoPrivilege == null ? null : argoPrivilege.getOperatorGkey();

                            // A record with no operator matches only privileges whose operator
                            // gkey is also null.
                            boolean isOprEqual = (bizPrivOprGkey == null ? argoPrivOprGkey == null : bizPrivOprGkey.equals(argoPrivOprGkey));

                            if ( (argoPrivilege != null) && (argoPrivilege.getAttribute().compareTo(pId) == 0 )
                                            && isOprEqual  ) {
                                argoPriv[0] = argoPrivilege;
                            }
                        }
                    }
                }
            });

            if (collector.hasError()) {
                throw BizFailure.createProgrammingFailure("Loading privileges for " +
                        "ArgoBizRolePrivilegeManager failed with  " + collector);
            }
        }


        return ((argoPriv[0] != null) ? argoPriv[0] : null);
    }


    /**
     * Same match rule as above, but the first match is returned. A null inOprGkey matches only
     * privileges whose operator gkey is null.
     */
    public IPrivilege findPrivilege(String inPrivilegeId, Long inOprGkey) {
        for (Iterator it = _privileges.iterator(); it.hasNext(); ) {
            ArgoPrivilege argoPriv = (ArgoPrivilege) it.next();
            if ( (argoPriv.getAttribute().compareTo(inPrivilegeId) == 0) &&
                    (argoPriv.getOperatorGkey() == null ? inOprGkey == null : argoPriv.getOperatorGkey().equals(inOprGkey)) ) {
                return argoPriv;
            }
        }

        return null;
    }


    /**
     * Adds to the current list only; the next getAllPrivileges call replaces that list and this
     * entry is lost.
     */
    public void addPrivilege(ArgoPrivilege inPrivilege) {
        _privileges.add(inPrivilege);
    }

    public void removePrivilege(IPrivilege inPrivilege) {
        _privileges.remove(inPrivilege);
    }


    /**
     * Builds one privilege per record from its role and stored privilege id. The base privilege id
     * is the text before "_CONSTRAINED_BY_"; for example, "ABC_CONSTRAINED_BY_XYZ" gives "ABC".
     * The base privilege's English name and the role's English description then form the new
     * privilege's name and description text.
     */
    private void refreshMap() {
        DomainQuery dq = QueryUtils.createDomainQuery(ArgoBizRolePrivilege.class.getSimpleName())
                .addDqField(ArgoField.ROPRV_ROLE)
                .addDqField(ArgoField.ROPRV_PRIV_ID);

        QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // The framework privilege manager supplies the base privilege, and its name key provides
        // the first part of the new name.
        PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");

        // The list is built locally and assigned once filled, so callers still holding the old one
        // keep its earlier contents and no caller sees a partly built list.
        List privileges = new ArrayList();
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            // We want to construct a privilege from the privilege id.
            BizRoleEnum roprvRole = (BizRoleEnum) result.getValue(i, ArgoField.ROPRV_ROLE);
            String entityRole = (roprvRole == null ? null : ArgoUtils.getEnglishMessageTranslator().getMessage(roprvRole.getDescriptionPropertyKey()));
            String newPriv = (String) result.getValue(i, ArgoField.ROPRV_PRIV_ID);
            String orgPriv = (newPriv == null ? null : newPriv.substring(0, newPriv.indexOf("_CONSTRAINED_BY_") ));
            IPrivilege orgIPriv = privMgr.findPrivilege(PrivilegeIdFactory.valueOf(orgPriv));

            // Records whose base privilege is unknown are logged and skipped, so the list can be
            // shorter than the query result.
            if (orgIPriv == null) {
                LOGGER.error(orgPriv + " not in the privilege manager.");
            } else {
                String privName = ArgoUtils.getEnglishMessageTranslator().getMessage(orgIPriv.getNameKey());


                // Operator: Context Operator
                ArgoPrivilege privilege = new ArgoPrivilege(newPriv, ContextHelper.getThreadOperatorKey(), null, null, null);

                // The name key becomes hard-coded text, for example "<base name> constrained by
                // <role>", and the description key is replaced the same way below.
                PropertyKey desc = HardCodedResourceKey.valueOf(privilege.getNameKey(), privName + " constrained by " + entityRole);
                privilege.setNameKey(desc);
                desc = HardCodedResourceKey.valueOf(privilege.getDescriptionKey(), "Constrained by the business role " + entityRole);
                privilege.setDescriptionKey(desc);
                privileges.add(privilege);
            }
        }
        // The list is assigned to the volatile field in one step only after it is fully built.
        _privileges = privileges;
  }



    private static final Logger LOGGER = Logger.getLogger(ArgoBizRolePrivilegeManager.class);
    /**
     * Volatile, so other threads see the new reference as soon as a rebuild assigns it.
     */
    private volatile List _privileges = new ArrayList();
}
