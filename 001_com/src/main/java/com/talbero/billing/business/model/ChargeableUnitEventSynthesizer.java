/*
 * Computes derived billing field values for a requested metafield id by reading raw ids from the
 * value source and resolving them to related records. A line-operator id becomes a customer name
 * through a domain query. Load and discharge routing point ids become a UN/LOC place name or
 * country code. Any other metafield is answered from a guarantee loaded by gkey, giving its
 * external country or state name. Missing ids or records yield null rather than an error, and no
 * state is kept between calls apart from the logger.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;
import com.talbero.reference.business.locale.RefCountry;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * ChargeableUnitEventSynthesizer can be used to synthesize all those fields that are a bit difficult
 * to do through Query and Data source.
 */
public class ChargeableUnitEventSynthesizer implements IFieldSynthesizer {

    private static final Logger LOGGER = Logger.getLogger(ChargeableUnitEventSynthesizer.class);

    public
    @Nullable
    Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource
            inValueSource) {
        String armgOpId;
        String boundary1;

        // The five explicit metafields are matched first, and anything else falls into the
        // guarantee branch. POL1 and POD1 share the same two helpers and differ only in which
        // extract field supplies the routing point id.
        if (BillingBizMetafield.BEXU_LINE_OPERATOR_NAME.equals(inMetafieldId)) {
            armgOpId = (String) inValueSource.getFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID);
            return getLineOperatorName(armgOpId);
        } else if (BillingBizMetafield.BEXU_POL1_UNLOC_PLACE_NAME.equals(inMetafieldId)) {
            boundary1 = (String) inValueSource.getFieldValue(ArgoExtractField.BEXU_POL1);
            return getUnLocPlaceName(boundary1);
        } else if (BillingBizMetafield.BEXU_POL1_CNTRY_CODE.equals(inMetafieldId)) {
            boundary1 = (String) inValueSource.getFieldValue(ArgoExtractField.BEXU_POL1);
            return getCountryCode(boundary1);
        } else if (BillingBizMetafield.BEXU_POD1_UNLOC_PLACE_NAME.equals(inMetafieldId)) {
            boundary1 = (String) inValueSource.getFieldValue(ArgoExtractField.BEXU_POD1);
            return getUnLocPlaceName(boundary1);
        } else if (BillingBizMetafield.BEXU_POD1_CNTRY_CODE.equals(inMetafieldId)) {
            boundary1 = (String) inValueSource.getFieldValue(ArgoExtractField.BEXU_POD1);
            return getCountryCode(boundary1);
        } else {
            // Look for the guarantee gkey in GNTE_GKEY first, then fall back to BEXU_GUARANTEE_GKEY.
            Object gnteGkey = inValueSource.getFieldValue(ArgoExtractField.GNTE_GKEY);
            // GNTE_GKEY wins when present, and BEXU_GUARANTEE_GKEY is read only when it is null.
            // So a value source carrying both always resolves against the GNTE_GKEY guarantee.
            if (gnteGkey == null) {
                gnteGkey = inValueSource.getFieldValue(ArgoExtractField.BEXU_GUARANTEE_GKEY);
            }

            if (gnteGkey != null) {
                HibernateApi hibernateApi = HibernateApi.getInstance();
                // The gkey is loaded as a primary key, so it must be a Serializable value. A gkey
                // matching no row gives a null guarantee, and the method then returns null.
                final Guarantee gnte = (Guarantee) hibernateApi.get(com.talbero.argo.business.extract.Guarantee.class, (Serializable) gnteGkey);
                if (gnte != null) {
                    if (inMetafieldId.equals(BillingBizMetafield.GNTE_EXTERNAL_COUNTRY_NAME)) {
                        if (gnte.getGnteExternalCountry() != null) {
                            return gnte.getGnteExternalCountry().getCntryName();
                        }
                    } else if (inMetafieldId.equals(BillingBizMetafield.GNTE_EXTERNAL_STATE_NAME)) {
                        if (gnte.getGnteExternalState() != null) {
                            return gnte.getGnteExternalState().getStateName();
                        }
                    } else {
                        // The error is logged only after a guarantee was actually found. With no
                        // gkey or no matching guarantee, an unexpected metafield returns null
                        // silently.
                        LOGGER.error("Attempting to synthesize unexpected metafield " + inMetafieldId.getFieldId() + "; will return null");
                    }
                }
            }
        }
        // Reached when a guarantee, its external country or state, or a recognised metafield is
        // missing.
        return null;
    }

    /**
     * Get Line Operator Name
     *
     * @param inLineId id of the line operator
     * @return the line operator name, or null if none is found
     */
    private
    @Nullable
    String getLineOperatorName(String inLineId) {
        String lineName = null;
        DomainQuery domainQuery = QueryUtils.createDomainQuery("Customer");
        // Selects only the customer name, restricted to customers whose id matches and whose role
        // is line operator. A customer with that id in another role is not returned.
        domainQuery.addDqField(BillingField.CUST_NAME)
                .addDqPredicate(PredicateFactory.eq(BillingField.CUST_ID, inLineId))
                .addDqPredicate(PredicateFactory.eq(BillingField.CUST_ROLE, BizRoleEnum.LINEOP));

        QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(domainQuery);
        if (result != null && result.getTotalResultCount() > 0) {
            // Row 0, column 0 is the only selected field, the name. No ordering is set, so if
            // several rows match, which name comes back is not fixed.
            lineName = (String) result.getValue(0, 0);
        }
        return lineName;
    }

    /**
     * @param inPointId id of the routing point
     * @return the UN/LOC place name of the routing point, or null if the point is not found
     */
    private String getUnLocPlaceName(String inPointId) {
        RoutingPoint routingPoint = RoutingPoint.findRoutingPoint(inPointId);
        if (routingPoint != null) {
            return routingPoint.getPointUnLoc().getUnlocPlaceName();
        }
        return null;
    }

    /**
     * @param inPointId id of the routing point
     * @return the country code of the routing point's UN/LOC, or null if there is none
     */
    private String getCountryCode(String inPointId) {
        RoutingPoint routingPoint = RoutingPoint.findRoutingPoint(inPointId);
        if (routingPoint != null) {
            // A routing point may exist without a country on its UN/LOC. That case returns null,
            // like an unknown point id.
            RefCountry refCntry = routingPoint.getPointUnLoc().getUnlocCntry();
            if (refCntry != null) {
                return refCntry.getCntryCode();
            }
        }
        return null;
    }
}
