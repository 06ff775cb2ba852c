package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.Nullable;

/**
 * An abstract importer used to import instances of {@link com.talbero.framework.business.model.IScopedEntity}.
 */
public abstract class AbstractScopeAwareSnxImporter extends AbstractSnxEntityImporter {

    /**
     * Scope Info is an internal class used to combine the gkey and scope level.  The level is typically passed in as a string
     * from the SNX file but by the time it gets to the entity, it must be converted to the enum then into the long for scope level
     */
    protected static class ScopeInfo {
        /**
         * Holds a scope gkey together with its level; the gkey is null for global scope.
         */
        ScopeInfo(Long inScopeGkey, ScopeEnum inScope) {
            _scopeGkey = inScopeGkey;
            _scope = inScope;
        }

        public Long getScopeGkey() {
            return _scopeGkey;
        }

        public Long getScopeLevel() {
            return _scope.getScopeLevel();
        }

        public ScopeEnum getScopeEnum() {
            return _scope;
        }

        private Long _scopeGkey;
        private ScopeEnum  _scope;
    }

    /**
     * Returns the {@link ScopeCoordinates} according to the {@link ScopeEnum}.
     *
     * @param inScopeInfo the scope info
     * @return the ScopeCoordinates
     */
    protected ScopeCoordinates getScopeCoordinates(ScopeInfo inScopeInfo) {
        // Looks up the scoper bean by name on every call rather than keeping a reference.
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        ScopeCoordinates sc = scoper.getScopeCoordinates(inScopeInfo.getScopeEnum(), inScopeInfo.getScopeGkey());
        return sc;
    }

    /**
     * Returns a ScopeInfo of the scope gkey and level from the scope node. If no scope information is supplied the default
     * global scope is returned.
     *
     * @param inScopeNode the scope node
     * @return the scope info
     * @throws BizViolation If scope info is incorrect
     */
    protected final ScopeInfo getScopeInfo(@Nullable String inScopeNode, String toErrorReference) throws BizViolation {
        ScopeInfo scopeInfo;
        if (inScopeNode == null) {
            // No scope node means global scope, and every such caller shares this single instance.
            scopeInfo = GLOBAL_SCOPE;
            return scopeInfo;
        }

        // determine the scope level by counting the scope elements
        String[] scopeElements = inScopeNode.split(DELIMITER);
        // The number of path elements decides the level: "A" is an operator, "A/B" a complex,
        // "A/B/C" a facility and "A/B/C/D" a yard. Each element is looked up under its parent, so
        // the same ID under a different parent is a different entity. split drops trailing empty
        // strings, so "A/B/" counts as two elements, and an empty node yields one empty element.
        switch (scopeElements.length) {
            case 1:
                // With a single element, that element is the operator ID.
                Operator operator = findOperator(scopeElements[0]);
                scopeInfo = new ScopeInfo(operator.getOprGkey(), ScopeEnum.OPERATOR);
                break;
            case 2:
                operator = findOperator(scopeElements[0]);
                Complex complex = findComplex(scopeElements[1], operator);
                scopeInfo = new ScopeInfo(complex.getCpxGkey(), ScopeEnum.COMPLEX);
                break;
            case 3:
                operator = findOperator(scopeElements[0]);
                complex = findComplex(scopeElements[1], operator);
                Facility facility = findFacility(scopeElements[2], complex);
                scopeInfo = new ScopeInfo(facility.getFcyGkey(), ScopeEnum.FACILITY);
                break;
            case 4:
                operator = findOperator(scopeElements[0]);
                complex = findComplex(scopeElements[1], operator);
                facility = findFacility(scopeElements[2], complex);
                Yard yard = findYard(scopeElements[3], facility);
                scopeInfo = new ScopeInfo(yard.getYrdGkey(), ScopeEnum.YARD);
                break;
            default:
                // Five or more elements fail as an invalid value against the caller's error
                // reference.
                throw invalidValue(toErrorReference, inScopeNode);
        }
        return scopeInfo;
    }

    /**
     * Retrieves the operator having the supplied operator ID.
     *
     * @param inOprId the operator ID
     * @return the operator
     * @throws BizViolation if the retrieval fails
     */
    protected Operator findOperator(String inOprId) throws BizViolation {
        // A missing entity becomes a bad-reference violation that names the entity type and the ID
        // that was given.
        Operator operator = Operator.findOperator(inOprId);
        if (operator == null) {
            throw badReference("Operator", inOprId);
        }
        return operator;
    }

    /**
     * Retrieves the complex having the supplied complex ID.
     *
     * @param inCpxId the complex ID
     * @return the complex
     * @throws BizViolation if the retrieval fails
     */
    protected Complex findComplex(String inCpxId, Operator inOperator) throws BizViolation {
        Complex complex = Complex.findComplex(inCpxId, inOperator);
        if (complex == null) {
            throw badReference("Complex", inCpxId);
        }
        return complex;
    }

    /**
     * Retrieves the facility having the supplied facility ID.
     *
     * @param inFcyId the facility ID
     * @return the facility
     * @throws com.talbero.framework.util.BizViolation if the retrieval fails
     */
    protected Facility findFacility(String inFcyId, Complex inComplex) throws BizViolation {
        Facility facility = Facility.findFacility(inFcyId, inComplex);
        if (facility == null) {
            throw badReference("Facility", inFcyId);
        }
        // A facility that exists but is non-operational is still rejected, so neither facility nor
        // yard scope can point into it.
        if (facility.isFcyNonOperational()) { //make sure we are not trying to populate data to a non-operational facility.
            throw BizViolation.create(ArgoPropertyKeys.FACILITY_IS_NON_OPERATIONAL, null, inFcyId);
        }
        return facility;
    }

    /**
     * Retrieves the yard having the supplied yard ID.
     *
     * @param inYrdId the yard ID
     * @return the yard
     * @throws BizViolation if the retrieval fails
     */
    private Yard findYard(String inYrdId, Facility inFacility) throws BizViolation {
        Yard yard = Yard.findYard(inYrdId, inFacility);
        if (yard == null) {
            throw badReference("Yard", inYrdId);
        }
        return yard;
    }

    //Local class variables
    private static final ScopeInfo GLOBAL_SCOPE = new ScopeInfo(null, ScopeEnum.GLOBAL);
    /**
     * split treats this as a regular expression; "/" has no special meaning there, so it matches
     * literally.
     */
    private static final String DELIMITER = "/";
}
