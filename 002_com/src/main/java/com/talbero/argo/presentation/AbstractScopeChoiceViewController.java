/*
 * Drives a four-level scope chain of operator, complex, facility and yard for views with scope
 * dropdowns. setUserName creates a guest context and reads the user's scope path; a non-null entry
 * at index 1, 2 or 3 pins the complex, facility or yard. setOperator cascades downward: each
 * setter stores its id, builds the child id list, passes it to the subclass through an abstract
 * set*Model hook, and then selects the list's first entry. The child list is either the pinned id
 * alone or the active child ids followed by NONE. The get*Key methods turn the chosen ids into
 * primary keys, constraining each query by every owner above it.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * AbstractScopeChoiceViewController is the base class for all Views which have a scope dropdown.
 * Centralized business logic for the scope drop down boxes.
 */
public abstract class AbstractScopeChoiceViewController {
    private static final Logger LOGGER = Logger.getLogger(AbstractScopeChoiceViewController.class);

    protected String _username;
    /**
     * All queries here run with this guest context, not with a context for the named user.
     */
    protected UserContext _bootstrapUserContext;
    //Explicitly chosen prefered scopes for user
    protected String[] _scopePaths;

    /**
     * Current selection at each level. A value may be NONE, and it stays null until the cascade
     * reaches that level.
     */
    protected String _operator;
    protected String _complex;
    protected String _facility;
    protected String _yard;

    /**
     * Sentinel for no selection. It ends every queried id list, makes getIds skip its query, and
     * makes findGkey return null.
     */
    public static final String NONE = "-";


    /**
     * This leaves _scopePaths null, so setUserName must be called before setOperator, setComplex
     * or setFacility, because those read _scopePaths and would throw NullPointerException.
     */
    public AbstractScopeChoiceViewController() {
    }

    public AbstractScopeChoiceViewController(String inUsername) {
        setUserName(inUsername);
    }

    public final void setUserName(String inUsername) {
        this._username = inUsername;
        //Scope needs to be derived from userid
        this._bootstrapUserContext = UserContextUtils.createGuestContext();
        // Only indexes 1 to 3 are read in this class: complex, facility and yard.
        this._scopePaths = ArgoDelegate.getScopePathByUserId(_bootstrapUserContext, _username);
    }
    
    public String getOperatorId() {
        return _operator;
    }
    public String getComplexId() {
        return _complex;
    }
    public String getFacilityId() {
        return _facility;
    }
    public String getYardId() {
        return _yard;
    }
    
    /**
     * @return Primary Key of the Operator entity, null if none
     */
    @Nullable
    public Long getOperatorKey() {
       return findGkey("Operator", ArgoField.OPR_ID, _operator, null, null, null, null, null, null);
    }


    @Nullable
    public Long getComplexKey() {
        // The complex is matched by its id and by its operator's id, so the same complex id under
        // another operator is not matched.
        return findGkey("Complex", ArgoField.CPX_ID, _complex, ArgoCompoundField.CPX_OPR_ID, _operator, null, null, null, null);
    }
    /**
     * @return Primary Key of the FCY entity, null if none
     */
    @Nullable
    public Long getFacilityKey() {
        return findGkey("Facility", ArgoField.FCY_ID, _facility, ArgoCompoundField.FCY_CPX_ID, _complex, ArgoCompoundField.FCY_CPX_OPR_ID, _operator, null, null);
    }

    /**
     * @return Primary Key of the Yard entity, null if none
     */
    @Nullable
    public Long getYardKey() {
        // The yard is matched by its id and by all three owners. With a NONE operator, for
        // example, the query still runs, because only the yard id is checked against NONE.
        return findGkey("Yard", ArgoField.YRD_ID, _yard, ArgoCompoundField.YRD_FCY_ID, _facility, ArgoCompoundField.YRD_FCY_CPX_ID, _complex, ArgoCompoundField.YRD_FCY_CPX_OPR_ID, _operator);
    }

    /**
     * Receives the ids last saved for the user. Any of them may be null when no single preference
     * row is found.
     */
    protected abstract void setDefaultsForUser(String inOperatorId, String inComplexId, String inFacilityId, String inYardId);

    /**
     * set defaults for user from the user's last chosen scope
     */
    protected void setDefaultsForUser() {

        String lastOperator = null;
        String lastComplex = null;
        String lastFacility = null;
        String lastYard = null;

        // Reads the last operator, complex, facility and yard from the user's preference row, in
        // that column order. The values at indexes 0 to 3 below depend on this order.
        DomainQuery dq = QueryUtils.createDomainQuery("UserPrefs").addDqField(ArgoField.UPREF_LAST_OPERATOR).addDqField(ArgoField.UPREF_LAST_COMPLEX)
                .addDqField(ArgoField.UPREF_LAST_FACILITY).addDqField(ArgoField.UPREF_LAST_YARD)
                .addDqPredicate(PredicateFactory.eq(ArgoField.UPREF_USER_ID, _username));

        BizResponse response = CrudDelegate.doDomainQuery(_bootstrapUserContext, dq);
        QueryResult qr = response.getQueryResult();
        // A missing result or a SEVERE message is logged as a failure. The hook is still called,
        // with all four ids null.
        if (qr != null && !response.containsMessageLevel(MessageLevel.SEVERE)) {
            // Zero or several matching rows leave the ids null without any log entry.
            if (qr.getTotalResultCount() == 1) {
                lastOperator = (String) qr.getValue(0, 0);
                lastComplex = (String) qr.getValue(0, 1);
                lastFacility = (String) qr.getValue(0, 2);
                lastYard = (String) qr.getValue(0, 3);
            }
        } else {
            LOGGER.error("setDefaultsForUser: query failed = " + dq);
        }
        setDefaultsForUser(lastOperator, lastComplex, lastFacility, lastYard);
    }
   
    /**
     * Returns the active ids of the entity for the given owner, followed by NONE.
     */
    protected String[] getIds(String inEntityName, MetafieldId inIdField, MetafieldId inOwnerField, String inOwnerId) {
        String[] ids;
        // An owner of NONE yields the single-entry list [NONE] without a query, so the choice
        // below a NONE parent can only be NONE.
        if (StringUtils.equals(inOwnerId, NONE)) {
            ids = new String[1];
            ids[0] = NONE;
        } else {
            DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqField(inIdField);
            // With no owner field, every active row of the entity is listed.
            if (inOwnerField != null) {
                dq.addDqPredicate(PredicateFactory.eq(inOwnerField, inOwnerId));
            }
            // Yards are also filtered by the currently selected complex and operator, not only by
            // the facility passed in.
            if("Yard".equals(inEntityName)) {
               dq.addDqPredicate(PredicateFactory.eq(ArgoCompoundField.YRD_FCY_CPX_ID, _complex));
               dq.addDqPredicate(PredicateFactory.eq(ArgoCompoundField.YRD_FCY_CPX_OPR_ID, _operator));
            } else if("Facility".equals(inEntityName)) {
               // A facility counts as operational when its non-operational flag is false or null.
               Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, false))
                     .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
               MetafieldId cpxId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoCompoundField.CPX_OPR_ID);
               // The facility's complex must belong to the currently selected operator.
               dq.addDqPredicate(PredicateFactory.eq(cpxId, _operator));
               dq.addDqPredicate(isOperationalFacility);
            }
            // Only active, non-obsolete rows are listed.
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
            BizResponse response = CrudDelegate.doDomainQuery(_bootstrapUserContext, dq);
            QueryResult qr = response.getQueryResult();
            // The array has one more slot than there are rows, to hold NONE last. For example, 3
            // rows give length 4 with NONE at index 3, and 0 rows give [NONE].
            int idCount = qr.getTotalResultCount()+1;
            ids = new String[idCount];
            for (int i = 0; i < qr.getTotalResultCount(); i++) {
                ids[i] = (String) qr.getValue(i, 0);
            }
            ids[idCount-1] = NONE;
        }
        return ids;
    }


    /**
     * Looks up the primary key of the entity with the given id and owners.
     *
     * @return Primary Key of the entity, null if the id is NONE
     */
    @Nullable
    protected Long findGkey(String inEntityName, MetafieldId inIdField, String inId,
                            MetafieldId inOwnerField, String inOwnerId, MetafieldId inSecondOwnerField, String inSecondOwnerId, MetafieldId inThirdOwnerField, String inThirdOwnerId) {
        // NONE maps to no key, and no query is run.
        if (StringUtils.equals(inId, NONE)) {
            return null;
        }

        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                .addDqField(MetafieldId.PRIMARY_KEY).addDqPredicate(PredicateFactory.eq(inIdField, inId));
        // Each owner predicate is added only when its field is non-null, so an owner id passed
        // with a null field is ignored.
        if (inOwnerField != null) {
            dq.addDqPredicate(PredicateFactory.eq(inOwnerField, inOwnerId));
        }
        if (inSecondOwnerField != null) {
            dq.addDqPredicate(PredicateFactory.eq(inSecondOwnerField, inSecondOwnerId));
        }
        if (inThirdOwnerField != null) {
            dq.addDqPredicate(PredicateFactory.eq(inThirdOwnerField, inThirdOwnerId));
        }
        
        BizResponse response = CrudDelegate.doDomainQuery(_bootstrapUserContext, dq);
        QueryResult qr = response.getQueryResult();
        // Zero or several matching rows throw IllegalArgumentException with the query text,
        // instead of returning a null key.
        if (qr.getTotalResultCount() != 1) {
            throw new IllegalArgumentException("expected exactly one row for query: " + dq);
        }
        return (Long) qr.getValue(0, 0);
    }

    /**
     *  Sets the operator and refreshes the complexes below it
     */
    protected void setOperator(String inOperatorId) {
        // Passing the current operator again does nothing, so its complexes are not reloaded.
        if (!StringUtils.equals(inOperatorId, _operator)) {
            this._operator = inOperatorId;

            //Perhaps the complex is set by user scope...
            String[] complexes;
            // A pinned complex is used alone, without a query checking that it belongs to this
            // operator.
            if (_scopePaths[1] != null) {
                complexes = new String[]{_scopePaths[1]};
            } else {
                complexes = getIds("Complex", ArgoField.CPX_ID, ArgoCompoundField.CPX_OPR_ID, inOperatorId);
            }
            setComplexModel(complexes);
            // true forces the complex level to cascade even when the first complex id matches the
            // current one, because its owner has changed.
            setComplex(complexes[0], true);
        }
    }

    protected abstract void setComplexModel(String[] inComplexIds);

    protected void setComplex(String inComplexId, boolean inIsOperatorChanged) {
        // Runs when the operator changed or when the complex id differs from the current one.
        // Selecting the same complex again leaves facilities and yards unchanged.
        if (inIsOperatorChanged || !StringUtils.equals(inComplexId, _complex)) {
            this._complex = inComplexId;

            String[] facilities;
            if (_scopePaths[2] != null) {
            	facilities = new String[]{_scopePaths[2]};            	
            }
            else
            {
            	facilities = getIds("Facility", ArgoField.FCY_ID, ArgoCompoundField.FCY_CPX_ID, inComplexId);
            }
            setFacilityModel(facilities);
            // true forces the facility level to cascade downward, as setOperator does for the
            // complex level.
            setFacility(facilities[0], true);
        }
    }
    protected abstract void setFacilityModel(String[] inFacilityIds);

    protected void setFacility(String inFacilityId, boolean inIsComplexChanged) {
        if (inIsComplexChanged || !StringUtils.equals(inFacilityId, _facility)) {
            this._facility = inFacilityId;

            String[] yards;
            // A pinned yard is used alone. Otherwise yards are queried for this facility and,
            // through getIds, for the current complex and operator.
            if (_scopePaths[3] != null) {
                yards = new String[]{_scopePaths[3]};
            } else {
                yards = getIds("Yard", ArgoField.YRD_ID, ArgoCompoundField.YRD_FCY_ID, inFacilityId);
            }
            setYardModel(yards);
            setYard(yards[0]);
        }
    } 

    protected abstract void setYardModel(String[] inYardIds);

    protected void setYard(String inYardId) {
        // The yard is the leaf of the chain, so it is stored with no further cascade or change
        // check.
        this._yard = inYardId;
    }
}
