package com.talbero.argo.business.security;

import com.talbero.security.business.user.UserOption;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A user bound to a scope node (operator, complex, facility or yard) and affiliated with business
 * units through its company and business group.
 */
public class ArgoUser extends BaseUser {

    public static final String ACTIVE = "Y";

    private Operator argouserOperator;
    private Complex argouserComplex;
    private Facility argouserFacility;
    private Yard argouserYard;
    private ScopedBizUnit argouserCompanyBizUnit;
    private BizGroup argouserBizGroup;
    private KeySetOwnerEnum argouserMyListChoice;
    private Long argouserHorizonDays;

    public ArgoUser() {
        setArgouserMyListChoice(KeySetOwnerEnum.USER);
    }

    public static ArgoUser findArgoUser(String inUid) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser")
                .addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, inUid));
        return (ArgoUser) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public static ArgoUser findByPrimaryKey(Serializable inGkey) {
        return inGkey == null ? null : (ArgoUser) Roastery.getHibernateApi().get(ArgoUser.class, inGkey);
    }

    public static ArgoUser hydrate(Serializable inGkey) {
        return findByPrimaryKey(inGkey);
    }

    /**
     * Creates and saves a user with what it is given, as an import does; the password is stored
     * encrypted. The user is active while its active flag is unset.
     */
    public static ArgoUser createArgoUser(String inUid, String inPassword, String inFirstName, String inLastName) {
        ArgoUser user = new ArgoUser();
        user.setBuserUid(inUid);
        user.setBuserPassword(SecurityUtils.encryptPassword(inPassword));
        user.setBuserFirstName(inFirstName);
        user.setBuserLastName(inLastName);
        Roastery.getHibernateApi().save(user);
        return user;
    }

    /**
     * The user of the id, else a new user ready to work: with its options (list refresh, row limit),
     * saved with the user, and its authentication profile.
     */
    public static ArgoUser findOrCreateArgoUser(String inUid, String inPassword, String inFirstName, String inLastName) {
        ArgoUser user = findArgoUser(inUid);
        if (user == null) {
            user = createArgoUser(inUid, inPassword, inFirstName, inLastName);
            user.setBuserOption(new UserOption());
            user.getUserAuthenticationProfile();
        }
        return user;
    }

    /**
     * Binds the user to the deepest scope node named. Ids after the first missing one are ignored.
     */
    public void setScope(String inOprId, String inCpxId, String inFcyId, String inYrdId) {
        Operator opr = inOprId == null ? null : Operator.findOperator(inOprId);
        Complex cpx = opr == null || inCpxId == null ? null : Complex.findComplex(inCpxId, opr);
        Facility fcy = cpx == null || inFcyId == null ? null : Facility.findFacility(inFcyId, cpx);
        Yard yrd = fcy == null || inYrdId == null ? null : Yard.findYard(inYrdId, fcy);
        setArgouserOperator(opr);
        setArgouserComplex(cpx);
        setArgouserFacility(fcy);
        setArgouserYard(yrd);
    }

    /**
     * The user form gives the scope as a level (argouserScope, a scope key) and the gkey of the node
     * of that level (argouserScopeGkey): the user is bound to that node and the nodes above it, or to
     * none for the global level. The other changes apply as they are.
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        if (inFieldChanges == null || !inFieldChanges.hasFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY)
                && !inFieldChanges.hasFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE)) {
            super.applyFieldChanges(inFieldChanges);
            return;
        }
        FieldChanges changes = new FieldChanges(inFieldChanges);
        FieldChange level = changes.getFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE);
        FieldChange node = changes.getFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
        changes.removeFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE);
        changes.removeFieldChange(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
        super.applyFieldChanges(changes);
        Object scope = level == null ? getArgouserScope() : level.getNewValue();
        Serializable gkey = node == null ? getArgouserScopeGkey() : (Serializable) node.getNewValue();
        String key = scope instanceof ScopeEnum ? ((ScopeEnum) scope).getKey() : (String) scope;
        Yard yrd = gkey != null && ScopeEnum.YARD.getKey().equals(key) ? Yard.hydrate(gkey) : null;
        Facility fcy = yrd != null ? yrd.getYrdFacility()
                : gkey != null && ScopeEnum.FACILITY.getKey().equals(key) ? Facility.hydrate(gkey) : null;
        Complex cpx = fcy != null ? fcy.getFcyComplex()
                : gkey != null && ScopeEnum.COMPLEX.getKey().equals(key) ? Complex.hydrate(gkey) : null;
        Operator opr = cpx != null ? cpx.getCpxOperator()
                : gkey != null && ScopeEnum.OPERATOR.getKey().equals(key) ? Operator.hydrate(gkey) : null;
        setArgouserOperator(opr);
        setArgouserComplex(cpx);
        setArgouserFacility(fcy);
        setArgouserYard(yrd);
    }

    /**
     * @return the level of the deepest scope node the user is bound to, GLOBAL if none
     */
    public ScopeEnum getArgouserScope() {
        if (argouserYard != null) {
            return ScopeEnum.YARD;
        }
        if (argouserFacility != null) {
            return ScopeEnum.FACILITY;
        }
        if (argouserComplex != null) {
            return ScopeEnum.COMPLEX;
        }
        if (argouserOperator != null) {
            return ScopeEnum.OPERATOR;
        }
        return ScopeEnum.GLOBAL;
    }

    /**
     * @return the gkey of the deepest scope node the user is bound to, null if none
     */
    public Serializable getArgouserScopeGkey() {
        if (argouserYard != null) {
            return argouserYard.getYrdGkey();
        }
        if (argouserFacility != null) {
            return argouserFacility.getFcyGkey();
        }
        if (argouserComplex != null) {
            return argouserComplex.getCpxGkey();
        }
        if (argouserOperator != null) {
            return argouserOperator.getOprGkey();
        }
        return null;
    }

    @Override
    public ScopeCoordinates getBroadestAllowedScope() {
        if (argouserOperator == null) {
            return ScopeCoordinates.GLOBAL_SCOPE;
        }
        if (argouserComplex == null) {
            return new ScopeCoordinates(argouserOperator.getOprGkey());
        }
        if (argouserFacility == null) {
            return new ScopeCoordinates(argouserOperator.getOprGkey(), argouserComplex.getCpxGkey());
        }
        if (argouserYard == null) {
            return new ScopeCoordinates(argouserOperator.getOprGkey(), argouserComplex.getCpxGkey(), argouserFacility.getFcyGkey());
        }
        return new ScopeCoordinates(argouserOperator.getOprGkey(), argouserComplex.getCpxGkey(), argouserFacility.getFcyGkey(),
                argouserYard.getYrdGkey());
    }

    public void assignBizGroup(BizGroup inBizGroup) {
        setArgouserBizGroup(inBizGroup);
    }

    /**
     * The business units the user is affiliated with: the company unit, the units of the business
     * group, and the units that an agent among them represents now.
     */
    public HashSet getAffiliatedBizUnits() {
        HashSet units = new HashSet();
        if (argouserCompanyBizUnit != null) {
            units.add(argouserCompanyBizUnit);
        }
        if (argouserBizGroup != null) {
            units.addAll(argouserBizGroup.getAllBizUnits());
        }
        HashSet represented = new HashSet();
        for (Iterator it = units.iterator(); it.hasNext();) {
            ScopedBizUnit bizu = (ScopedBizUnit) it.next();
            if (BizRoleEnum.AGENT.equals(bizu.getBzuRole())) {
                DomainQuery dq = QueryUtils.createDomainQuery("AgentRepresentation")
                        .addDqPredicate(PredicateFactory.eq(ArgoRefField.AGENTREP_AGENT, bizu.getBzuGkey()));
                List reps = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
                for (Iterator repIt = reps.iterator(); repIt.hasNext();) {
                    AgentRepresentation rep = (AgentRepresentation) repIt.next();
                    if (rep.isActive() && rep.getAgentrepScopedBusinessUnit() != null) {
                        represented.add(rep.getAgentrepScopedBusinessUnit());
                    }
                }
            }
        }
        units.addAll(represented);
        return units;
    }

    /**
     * The gkeys of the affiliated business units by role. A line operator also counts as a vessel
     * operator.
     */
    public BizGkeysByRole getAffiliatedBizUnitGkeysByRole() {
        BizGkeysByRole gkeysByRole = new BizGkeysByRole();
        for (Iterator it = getAffiliatedBizUnits().iterator(); it.hasNext();) {
            ScopedBizUnit bizu = (ScopedBizUnit) it.next();
            gkeysByRole.addBizUnit(bizu);
            if (BizRoleEnum.LINEOP.equals(bizu.getBzuRole())) {
                gkeysByRole.addBizRoleGkey(BizRoleEnum.VESSELOP, bizu.getBzuGkey());
            }
        }
        return gkeysByRole;
    }

    /**
     * @return the owner key of the user's list: the user, its business group or its company, as chosen
     */
    public Long getMyListKey() {
        KeySetOwnerEnum choice = getArgouserMyListChoice();
        if (KeySetOwnerEnum.BIZGROUP.equals(choice)) {
            return argouserBizGroup == null ? null : argouserBizGroup.getBizgrpGkey();
        }
        if (KeySetOwnerEnum.COMPANY.equals(choice)) {
            return argouserCompanyBizUnit == null ? null : argouserCompanyBizUnit.getBzuGkey();
        }
        return getBuserGkey();
    }

    public Operator getArgouserOperator() {
        return argouserOperator;
    }

    public void setArgouserOperator(Operator inArgouserOperator) {
        argouserOperator = inArgouserOperator;
    }

    public Complex getArgouserComplex() {
        return argouserComplex;
    }

    public void setArgouserComplex(Complex inArgouserComplex) {
        argouserComplex = inArgouserComplex;
    }

    public Facility getArgouserFacility() {
        return argouserFacility;
    }

    public void setArgouserFacility(Facility inArgouserFacility) {
        argouserFacility = inArgouserFacility;
    }

    public Yard getArgouserYard() {
        return argouserYard;
    }

    public void setArgouserYard(Yard inArgouserYard) {
        argouserYard = inArgouserYard;
    }

    public ScopedBizUnit getArgouserCompanyBizUnit() {
        return argouserCompanyBizUnit;
    }

    public void setArgouserCompanyBizUnit(ScopedBizUnit inArgouserCompanyBizUnit) {
        argouserCompanyBizUnit = inArgouserCompanyBizUnit;
    }

    public BizGroup getArgouserBizGroup() {
        return argouserBizGroup;
    }

    public void setArgouserBizGroup(BizGroup inArgouserBizGroup) {
        argouserBizGroup = inArgouserBizGroup;
    }

    public KeySetOwnerEnum getArgouserMyListChoice() {
        return argouserMyListChoice;
    }

    public void setArgouserMyListChoice(KeySetOwnerEnum inArgouserMyListChoice) {
        argouserMyListChoice = inArgouserMyListChoice;
    }

    public Long getArgouserHorizonDays() {
        return argouserHorizonDays;
    }

    public void setArgouserHorizonDays(Long inArgouserHorizonDays) {
        argouserHorizonDays = inArgouserHorizonDays;
    }
}
