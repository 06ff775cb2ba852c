/*
 * Builds lists of values. fetchLov matches the requested key against the constants below and
 * returns a list built either from a domain query or from an enum's entries. Query lists are tied
 * to an id field as their key and each has its own display style, and several hand the key's
 * filter to an ObsoleteFilteredDomainQueryLov. Three lists depend on a parent key: the unit-event
 * list uses the parent as a gkey, and the two carrier lists read it as a location type name that
 * picks which business-unit role to show. Unrecognized keys yield null.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.io.Serializable;
import java.util.Iterator;

public class ExtractLovFactory implements LovFactory {

    /**
     * Each key is matched with equals in fetchLov, and a key that is not among these constants
     * gets null.
     */
    private static final LovKey EQUIPMENT = LovKeyFactory.valueOf("argoExtractLov.equipment");
    private static final LovKey LINE_OPERATOR = LovKeyFactory.valueOf("argoExtractLov.lineOperator");
    private static final LovKey ISO_CODE = LovKeyFactory.valueOf("argoExtractLov.isoCode");
    private static final LovKey ISO_HEIGHT_EXTRACT = LovKeyFactory.valueOf("argoExtractLov.bexuIsoHeight");
    private static final LovKey ISO_LENGTH_EXTRACT = LovKeyFactory.valueOf("argoExtractLov.bexuIsoLength");

    private static final LovKey COMPLEX_OPERATOR = LovKeyFactory.valueOf("argoExtractLov.complexOperator");
    private static final LovKey COMPLEX = LovKeyFactory.valueOf("argoExtractLov.complex");
    private static final LovKey FACILITY = LovKeyFactory.valueOf("argoExtractLov.facility");
    private static final LovKey ROUTING_POINT = LovKeyFactory.valueOf("argoExtractLov.routingPoint");
    private static final LovKey ANYROLE = LovKeyFactory.valueOf("argoExtractLov.anyrole");
    private static final LovKey UFV_UNIT_EVENT = LovKeyFactory.valueOf("argoExtractLov.ufvUnitEvent");

    private static final LovKey CTR_EQUIP_TYPE = LovKeyFactory.valueOf("argoExtractLov.ctrEquipType");
    private static final LovKey CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoExtractLov.chsEquipType");
    public static final  LovKey CARRIER_OB_LINE = LovKeyFactory.valueOf("argoExtractLov.carrierObLine");
    public static final  LovKey CARRIER_IB_LINE = LovKeyFactory.valueOf("argoExtractLov.carrierIbLine");
    public static final  LovKey COMMODITY = LovKeyFactory.valueOf("argoExtractLov.commodity");
    public static final  LovKey SPECIFIC_ROLE = LovKeyFactory.valueOf("argoExtractLov.specificrole");


    /**
     * Checks the keys in order and returns on the first match. A match that cannot build a list,
     * such as the unit-event key without a parent, drops out of the chain to the final null. Each
     * call builds a new list object.
     */
    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (EQUIPMENT.equals(inLovKey)) {
            // Sorted by class, then by full id. The full id is the key field, so a chosen entry
            // stores that id, shown in KEY_PAREN_LABEL style.
            DomainQuery dq = QueryUtils.createDomainQuery("Equipment")
                    .addDqField(ArgoRefField.EQ_CLASS)
                    .addDqField(ArgoRefField.EQ_ID_FULL)
                    .addDqOrdering(Ordering.asc(ArgoRefField.EQ_CLASS))
                    .addDqOrdering(Ordering.asc(ArgoRefField.EQ_ID_FULL));
            DomainQueryLov lov = new DomainQueryLov(dq, Style.KEY_PAREN_LABEL);
            lov.setKeyFieldId(ArgoRefField.EQ_ID_FULL);
            return lov;
        } else if (LINE_OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
                    .addDqField(ArgoRefField.BZU_ID)
                    .addDqField(ArgoRefField.BZU_NAME)
                    .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
            DomainQueryLov lov = new DomainQueryLov(dq, Style.KEY_PAREN_LABEL);
            lov.setKeyFieldId(ArgoRefField.BZU_ID);
            return lov;
        }  else if (ISO_CODE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
                    .addDqField(ArgoRefField.EQTYP_ID)
                    .addDqField(ArgoRefField.EQTYP_DESCRIPTION)
                    .addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));
            DomainQueryLov lov = new DomainQueryLov(dq, Style.LABEL1_DASH_LABEL2);
            lov.setKeyFieldId(ArgoRefField.EQTYP_ID);
            return lov;
        } else if (ISO_HEIGHT_EXTRACT.equals(inLovKey)) {
            BasicLov lov = new BasicLov();
            EquipNominalHeightEnum equipEnum = null;
            // Each enum entry becomes one value whose key also serves as its localized label, in
            // the order getEnumList returns, and no query is run.
            for(final Iterator itr = EquipNominalHeightEnum.getEnumList().iterator(); itr.hasNext(); ) {
                equipEnum = (EquipNominalHeightEnum) itr.next();
                LovValue lovValue = new LocalizedLovValue(equipEnum.getKey(), equipEnum.getKey());
                lov.addLovEntry(lovValue);
            }
            return lov;
        } else if (ISO_LENGTH_EXTRACT.equals(inLovKey)) {
            BasicLov lov = new BasicLov();
            EquipNominalLengthEnum equipEnum = null;
            // Same pattern as the height list, over the nominal length entries.
            for(final Iterator itr = EquipNominalLengthEnum.getEnumList().iterator(); itr.hasNext(); ) {
                equipEnum = (EquipNominalLengthEnum) itr.next();
                LovValue lovValue = new LocalizedLovValue(equipEnum.getKey(), equipEnum.getKey());
                lov.addLovEntry(lovValue);
            }
            return lov;
        } else if (COMPLEX_OPERATOR.equals(inLovKey)) {

            // Name is added before id, yet the id is both the sort field and the key field.
            DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                    .addDqField(ArgoField.OPR_NAME)
                    .addDqField(ArgoField.OPR_ID)
                    .addDqOrdering(Ordering.asc(ArgoField.OPR_ID));

            DomainQueryLov lov = new DomainQueryLov(dq, Style.KEY_PAREN_LABEL);
            lov.setKeyFieldId(ArgoField.OPR_ID);
            return lov;

        } else if (COMPLEX.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                    .addDqField(ArgoField.CPX_NAME)
                    .addDqField(ArgoField.CPX_ID)
                    .addDqOrdering(Ordering.asc(ArgoField.CPX_ID));
            DomainQueryLov lov = new DomainQueryLov(dq, Style.KEY_PAREN_LABEL);
            lov.setKeyFieldId(ArgoField.CPX_ID);
            return lov;
        } else if (FACILITY.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                    .addDqField(ArgoField.FCY_NAME)
                    .addDqField(ArgoField.FCY_ID)
                    .addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
            // Unlike the operator and complex lists, facilities use the LABEL_ONLY style.
            DomainQueryLov lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
            lov.setKeyFieldId(ArgoField.FCY_ID);
            return lov;
        } else if (ROUTING_POINT.equals(inLovKey)) {
            // Only the point id is fetched, and it is also the key field.
            DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint")
                    .addDqField(ArgoRefField.POINT_ID)
                    .addDqOrdering(Ordering.asc(ArgoRefField.POINT_ID));
            DomainQueryLov lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
            lov.setKeyFieldId(ArgoRefField.POINT_ID);
            return lov;
        }  else if (ANYROLE.equals(inLovKey)) {
            return fetchAllScopedBizUnitLOV(inLovKey);
        } else if (UFV_UNIT_EVENT.equals(inLovKey)) {
            // Without a ParentDependentLovKey this branch returns nothing, and execution reaches
            // the null at the end.
            if (inLovKey instanceof ParentDependentLovKey) {
                ParentDependentLovKey pdlKey = (ParentDependentLovKey) inLovKey;
                Serializable ufvGkey = pdlKey.getParentGkey();
                return getCueLovFor(ufvGkey);
            }
        } else if (CTR_EQUIP_TYPE.equals(inLovKey)) {
            return fetchEquipTypeLOV(EquipClassEnum.CONTAINER, inLovKey);
        } else if (CHS_EQUIP_TYPE.equals(inLovKey)) {
            return fetchEquipTypeLOV(EquipClassEnum.CHASSIS, inLovKey);
        } else if (CARRIER_IB_LINE.equals(inLovKey) || CARRIER_OB_LINE.equals(inLovKey)) {
            Serializable locType = null;
            if (inLovKey instanceof ParentDependentLovKey) {
                ParentDependentLovKey pdlKey = (ParentDependentLovKey) inLovKey;
                locType = pdlKey.getParentGkey();
                }
            // A missing parent becomes LocTypeEnum.UNKNOWN, so getCueIbLocLovFor always receives a
            // non-null value from here.
            locType = locType == null ? LocTypeEnum.UNKNOWN : locType;
            return getCueIbLocLovFor(locType, inLovKey);
        } else if(COMMODITY.equals(inLovKey)) {
            // No ordering is added here, unlike the other query lists, and the key's filter is
            // passed to the list.
            DomainQuery dq = QueryUtils.createDomainQuery("Commodity")
                .addDqField(ArgoRefField.CMDY_ID)
                .addDqField(ArgoRefField.CMDY_DESCRIPTION);
            ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
            lov.setKeyFieldId(ArgoRefField.CMDY_ID);
            return lov;
        } else if(SPECIFIC_ROLE.equals(inLovKey)){
          return fetchAllScopedBizUnitLableLOV(inLovKey);
        }
        // Reached for unrecognized keys and for the unit-event key when it has no parent.
        return null;
    }

    /**
     * Lists scoped business units limited by role according to the location type. Returns null
     * only for a null type, which fetchLov never passes.
     */
    private Lov getCueIbLocLovFor(Serializable inLocType, LovKey inLovKey) {
        if (inLocType == null) {
            return null;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqField(ArgoRefField.BZU_ID)
                .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
        // The type is compared to enum names, so the parent must carry a name string: the VESSEL
        // name keeps line operators, TRUCK keeps hauliers and TRAIN keeps railroads. Anything
        // else, including the UNKNOWN enum object from fetchLov, is not an equal String and
        // matches no name, so it takes the else branch and drops only shippers.
        if (LocTypeEnum.VESSEL.getName().equals(inLocType)) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP));
        } else if (LocTypeEnum.TRUCK.getName().equals(inLocType)) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.HAULIER));
        } else if (LocTypeEnum.TRAIN.getName().equals(inLocType)) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.RAILROAD));
        } else {
            dq.addDqPredicate(PredicateFactory.ne(ArgoRefField.BZU_ROLE, BizRoleEnum.SHIPPER));
        }
        ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(dq,Style.LABEL1_PAREN_LABEL2 , inLovKey.getFilter());
        lov.setKeyFieldId(ArgoRefField.BZU_ID);
        return lov;
    }

    private Lov getCueLovFor(Serializable inUfvGkey) {
        // Keeps only events in QUEUED or PARTIAL status that belong to the given ufvGkey. No key
        // field or ordering is set on this list.
        String[] allowedStatus = new String[]{"QUEUED","PARTIAL"};
        DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent")
                .addDqField(ArgoExtractField.BEXU_EVENT_TYPE)
                .addDqField(ArgoExtractField.BEXU_EVENT_START_TIME)
                .addDqPredicate(PredicateFactory.in(ArgoExtractField.BEXU_STATUS,allowedStatus))
                .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_UFV_GKEY,inUfvGkey));
        DomainQueryLov lov = new DomainQueryLov(dq,Style.LABEL1_PAREN_LABEL2 );
        return lov;
    }

    /**
     * Same query as fetchAllScopedBizUnitLableLOV, shown with the role beside the id. The two
     * differ only in display style.
     */
    private DomainQueryLov fetchAllScopedBizUnitLOV(LovKey inLovKey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqField(ArgoRefField.BZU_ID)
                .addDqField(ArgoRefField.BZU_ROLE)
                .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
        ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(dq,Style.LABEL1_PAREN_LABEL2 , inLovKey.getFilter());
        lov.setKeyFieldId(ArgoRefField.BZU_ID);
        return lov;
    }


    /**
     * LABEL_ONLY variant of fetchAllScopedBizUnitLOV, and the role field is still fetched.
     */
    private DomainQueryLov fetchAllScopedBizUnitLableLOV(LovKey inLovKey) {
      DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
          .addDqField(ArgoRefField.BZU_ID)
          .addDqField(ArgoRefField.BZU_ROLE)
          .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
      ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(dq,Style.LABEL_ONLY , inLovKey.getFilter());
      lov.setKeyFieldId(ArgoRefField.BZU_ID);
      return lov;
    }

    /**
     * Limits equipment types to one class, so the container and chassis keys each see only their
     * own class's types.
     */
    private DomainQueryLov fetchEquipTypeLOV(EquipClassEnum inEquipClassEnum, LovKey inLovKey) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
                .addDqField(ArgoRefField.EQTYP_ID)
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, inEquipClassEnum))
                .addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));
        ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(dq,Style.LABEL_ONLY, inLovKey.getFilter());
        lov.setKeyFieldId(ArgoRefField.EQTYP_ID);
        return lov;
    }
}
