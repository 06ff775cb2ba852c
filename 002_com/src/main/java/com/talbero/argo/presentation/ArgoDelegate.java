/*
 * Static helpers that turn user and scope information into server lookups through CrudDelegate.
 * The scope helpers resolve the operator, complex, facility and yard levels, either from the
 * ArgoUser record of a user id or from the user context's current scope coordinates. They work
 * first as gkeys and then, level by level, as ids; a missing level stops the descent and leaves it
 * and every deeper level null. Other helpers run named finders or requests for entity scope, login
 * validation and workstations. One more recreates entities listed on a MessageCollector after an
 * error.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.UserArgoField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoDelegate extends CrudDelegate {
    public ArgoDelegate(){

    }

    /**
     * Runs the "argGetEntityScope" finder for the given entity name and returns the gkey field of
     * the "EntitySet" value object in the response.
     */
    public static Long getScopeGkey(UserContext inUserC,String inEntityId){
        FinderQuery fq = new FinderQuery();
        fq.setQueryEntityName(inEntityId);
        fq.setFinderApiName("argGetEntityScope");

        BizResponse response = CrudDelegate.doFinderQuery(inUserC, fq);

        final ValueObject vao = response.getValueObject("EntitySet");

        return vao.getFieldLong(ArgoField.ENSET_GKEY );
    }


    /**
     * Passes the four scope ids as finder parameters to "argValidateUserLogin" and returns the raw
     * response, so the caller inspects its messages for the outcome.
     */
    public static BizResponse validateLogin(UserContext inUserC, String inOperator,String inComplex, String inFacility,String inYard){
        FinderQuery fq = new FinderQuery();
        fq.setFinderApiName("argValidateUserLogin");
        fq.setQueryParameter("Operator",inOperator);
        fq.setQueryParameter("Complex", inComplex);
        fq.setQueryParameter("Facility", inFacility);
        fq.setQueryParameter("Yard", inYard);

        BizResponse response = CrudDelegate.doFinderQuery(inUserC, fq);

        return response;
    }

    /**
     * Based upon the user id of the current user, this method will determine the scope
     * within which the user needs to operate.
     * @param inUserName current userid to utilize
     * @param inUserContext The user context
     * @return Long[] of the gkeys for operator, complex, facility, and yard
     */
    public static Long[] getScopeGkeyPathByUserId( final UserContext inUserContext, final String inUserName) {

        Long operatorScopeGkey = null;
        Long complexScopeGkey = null;
        Long facilityScopeGkey = null;
        Long yardScopeGkey = null;

        // The field order here fixes the column indexes read below: 0 operator, 1 complex, 2
        // facility, 3 yard.
        DomainQuery dq = QueryUtils.createDomainQuery( "ArgoUser")
                .addDqField( UserArgoField.ARGOUSER_OPERATOR )
                .addDqField( UserArgoField.ARGOUSER_COMPLEX )
                .addDqField( UserArgoField.ARGOUSER_FACILITY )
                .addDqField( UserArgoField.ARGOUSER_YARD )
                .addDqPredicate( PredicateFactory.eq(SecurityField.BUSER_UID, inUserName ));

        BizResponse response = CrudDelegate.doDomainQuery( inUserContext, dq );

        QueryResult qr = response.getQueryResult();
        // A missing result or any SEVERE message is treated as the user having no ArgoUser record
        // and raises a BizFailure.
        if (qr != null && !response.containsMessageLevel( MessageLevel.SEVERE))
        {
            // Retrieve current scope matched with its joined "Argo User" and set the scope gkey
            if (qr.getTotalResultCount() == 1)
            {
                // Reached only for exactly one matching user; zero or several matches leave all
                // four gkeys null, and the method returns an array of nulls rather than failing.
                operatorScopeGkey = (Long) qr.getValue(0,0);
                complexScopeGkey = (Long) qr.getValue(0,1);
                facilityScopeGkey = (Long) qr.getValue(0,2);
                yardScopeGkey = (Long) qr.getValue(0,3);
            }
            return new Long[] { operatorScopeGkey, complexScopeGkey, facilityScopeGkey, yardScopeGkey };
        }
        else
        {
            throw BizFailure.create( "User is able to login but no Argo User object is found!" );
        }
    }
    /**
     * Based upon the user id of the current user, this method will determine the scope
     * within which the user needs to operate.
     * @param inUserName current userid to utilize
     * @param inUserContext The user context
     * @return String[] of the ID's for operator, complex, facility, and yard
     */
    public static String[] getScopePathByUserId( final UserContext inUserContext, final String inUserName) {

        String operator = null;
        String complex = null;
        String facility = null;
        String yard = null;
        DomainQuery dq;
        BizResponse response;
        QueryResult qr;

        // Gkeys come from getScopeGkeyPathByUserId, so its BizFailure propagates out of this
        // method.
        final Long[] scopePathGkeys = getScopeGkeyPathByUserId(inUserContext,inUserName);
        // Each level is looked up only when its parent level was found. For example, gkeys {1, 2,
        // null, 5} yield operator and complex ids, with facility and yard left null even though a
        // yard gkey exists.
        if (scopePathGkeys[0] != null) {
                dq = QueryUtils.createDomainQuery("Operator")
                .addDqField( ArgoField.OPR_ID )
                .addDqPredicate( PredicateFactory.eq(ArgoField.OPR_GKEY, scopePathGkeys[0] ));
            response = CrudDelegate.doDomainQuery( inUserContext, dq );
                    qr = response.getQueryResult();
            operator = (String) qr.getValue(0, ArgoField.OPR_ID);
                if (scopePathGkeys[1] != null) {
                        dq = QueryUtils.createDomainQuery("Complex")
                    .addDqField( ArgoField.CPX_ID )
                    .addDqPredicate( PredicateFactory.eq(ArgoField.CPX_GKEY, scopePathGkeys[1] ));
                        response = CrudDelegate.doDomainQuery( inUserContext, dq );
                                qr = response.getQueryResult();
                    complex = (String) qr.getValue(0, ArgoField.CPX_ID);
                        if (scopePathGkeys[2] != null) {
                                dq = QueryUtils.createDomainQuery("Facility")
                            .addDqField( ArgoField.FCY_ID )
                            .addDqPredicate( PredicateFactory.eq(ArgoField.FCY_GKEY, scopePathGkeys[2] ));
                                response = CrudDelegate.doDomainQuery( inUserContext, dq );
                                        qr = response.getQueryResult();
                            facility = (String) qr.getValue(0, ArgoField.FCY_ID);
                                if (scopePathGkeys[3] != null) {
                                        dq = QueryUtils.createDomainQuery("Yard")
                                    .addDqField( ArgoField.YRD_ID )
                                    .addDqPredicate( PredicateFactory.eq(ArgoField.YRD_GKEY, scopePathGkeys[3] ));
                                                response = CrudDelegate.doDomainQuery( inUserContext, dq );
                                                    qr = response.getQueryResult();
                                    yard = (String) qr.getValue(0, ArgoField.YRD_ID);
                                }
                        }
                }
        }
        // Array order matches the gkey path: operator, complex, facility, yard.
        return new String[] { operator, complex, facility, yard };
    }

    /**
     * Based on the ScopeCoordinates handed to it, rebuilds the string names of each of the scope coordinates
     * @param inUserContext The user context
     * @return OPR, CPX, FCY, and YRD identifiers the user is currently scoped to
     */
    public static String[] getScopePathByScopeCoordinates(@NotNull final UserContext inUserContext) {

        String operator = null;
        String complex = null;
        String facility = null;
        String yard = null;
        DomainQuery dq;
        BizResponse response;
        QueryResult qr;

        // Scope levels 1 to 4 are read as the operator, complex, facility and yard gkeys
        // respectively.
        final ScopeCoordinates sc = inUserContext.getScopeCoordinate();
        // A global scope skips every lookup and returns four nulls. Otherwise the operator level
        // is always queried, and each deeper level is queried only when its coordinate is set and
        // its parent was reached.
        if (!sc.isScopeGlobal()){
            dq = QueryUtils.createDomainQuery("Operator")
                    .addDqField( ArgoField.OPR_ID )
                    .addDqPredicate( PredicateFactory.eq(ArgoField.OPR_GKEY, sc.getScopeLevelCoord( ScopeCoordinates.SCOPE_LEVEL_1.intValue() )));
            response = CrudDelegate.doDomainQuery( inUserContext, dq );
            qr = response.getQueryResult();
            operator = (String) qr.getValue(0, ArgoField.OPR_ID);
            // Same descent as getScopePathByUserId: a null complex coordinate stops here, leaving
            // complex, facility and yard null.
            final Serializable cpxGkey = sc.getScopeLevelCoord( ScopeCoordinates.SCOPE_LEVEL_2.intValue());
            if (cpxGkey != null) {
                dq = QueryUtils.createDomainQuery("Complex")
                        .addDqField( ArgoField.CPX_ID )
                        .addDqPredicate( PredicateFactory.eq(ArgoField.CPX_GKEY, cpxGkey ));
                response = CrudDelegate.doDomainQuery( inUserContext, dq );
                qr = response.getQueryResult();
                complex = (String) qr.getValue(0, ArgoField.CPX_ID);
                final Serializable fcyGkey = sc.getScopeLevelCoord( ScopeCoordinates.SCOPE_LEVEL_3.intValue());
                if (fcyGkey != null) {
                    dq = QueryUtils.createDomainQuery("Facility")
                            .addDqField( ArgoField.FCY_ID )
                            .addDqPredicate( PredicateFactory.eq(ArgoField.FCY_GKEY, fcyGkey ));
                    response = CrudDelegate.doDomainQuery( inUserContext, dq );
                    qr = response.getQueryResult();
                    facility = (String) qr.getValue(0, ArgoField.FCY_ID);
                    final Serializable yrdGkey = sc.getScopeLevelCoord( ScopeCoordinates.SCOPE_LEVEL_4.intValue());
                    if (yrdGkey != null) {
                        dq = QueryUtils.createDomainQuery("Yard")
                                .addDqField( ArgoField.YRD_ID )
                                .addDqPredicate( PredicateFactory.eq(ArgoField.YRD_GKEY, yrdGkey ));
                        response = CrudDelegate.doDomainQuery( inUserContext, dq );
                        qr = response.getQueryResult();
                        yard = (String) qr.getValue(0, ArgoField.YRD_ID);
                    }
                }
            }
        }
        return new String[] { operator, complex, facility, yard };

    }

    @Nullable
    public static ValueHolder getWorkstations(final UserContext inUserContext){

        // The request carries no parameters beyond the user context.
        final BizRequest req = new BizRequest(inUserContext);
        final FieldChanges fieldChanges = new FieldChanges();


        BizResponse response = CrudDelegate.executeBizRequest(req, "argGetWorkstations" );

        // The return is declared @Nullable, so callers must handle the case where no "Workstation"
        // value object comes back.
        final ValueObject vao = response.getValueObject("Workstation");

        return vao;

    }

    @Nullable
    public static ValueHolder getWorkstationsCreditCardReader(final UserContext inUserContext){

        final BizRequest req = new BizRequest(inUserContext);
        final FieldChanges fieldChanges = new FieldChanges();


        // Same pattern as getWorkstations, with the "argGetWorkstationsCreditCardReader" request
        // returning the "CreditCardReader" value object.
        BizResponse response = CrudDelegate.executeBizRequest(req, "argGetWorkstationsCreditCardReader" );

        final ValueObject vao = response.getValueObject("CreditCardReader");

        return vao;

    }

    /**
     * Utility method to recover entities stored in special attributes of the MessageCollector if an error
     * has occurred and they were added as attribute on the MessageCollector using the ArgoBizMetafield constant 
     * ENTITIES_TO_PERSIST.
     *
     * @param inUserContext User that is requesting these entities be persisted.
     * @param inMc          MessageCollector containing any required state information about transients that should
     *                      be persisted.
     */

    public static void storeEntitiesOnError(final UserContext inUserContext, final MessageCollector inMc)

    {
        BizResponse response = null;

        // Does nothing unless the collector holds an error, so runs without errors never trigger
        // these creates.
        if (inMc.hasError())
        {
            // The attribute is read as a map of value objects stored under the ENTITIES_TO_PERSIST
            // field id. Only the map's values are used; its keys are ignored.
            Map<Serializable, ValueObject> entities = (Map<Serializable, ValueObject>) inMc.getAttribute(ArgoBizMetafield.ENTITIES_TO_PERSIST.getFieldId());

            if (entities != null)
            {
                for (ValueObject vao : entities.values())
                {
                    // Each value object is created by entity class name and primary key, with all
                    // its fields carried over as field changes, in the map's iteration order.
                    response = CrudDelegate.requestCreate(inUserContext, vao.getEntityClassName(), vao.getEntityPrimaryKey(), new FieldChanges(vao));
                }
            }
        }
    }


}
