package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.atoms.CarrierDirectionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;

/**
 * The details of a carrier visit that depend on the kind of carrier. Each kind (vessel, train,
 * truck, ...) says how its carrier is named and numbered.
 */
public abstract class VisitDetails extends VisitDetailsHbr implements Guardian {

    public static VisitDetails hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(VisitDetails.class, inPrimaryKey);
    }

    public abstract String getCarrierCountryName();

    public abstract String getCarrierDocumentationNbr();

    public abstract ScopedBizUnit getCarrierOperator();

    public abstract String getCarrierVehicleId();

    public abstract String getCarrierVehicleName();

    public abstract String getCvdCarrierIdVehicleNameAndFacility();

    public abstract String getCarrierIbVoyNbrOrTrainId();

    public abstract String getCarrierObVoyNbrOrTrainId();

    /**
     * The voyage number (or train id) the given line uses for the visit in the given direction.
     */
    public abstract String getCarrierLineVoyNbrOrTrainId(ScopedBizUnit inLine, CarrierDirectionEnum inDirection);

    public abstract String getCarrierIbVisitCallNbr();

    public abstract String getCarrierObVisitCallNbr();

    public abstract Date getCarrierStartWorkTime();

    public abstract Date getCarrierEndWorkTime();

    /**
     * The visit the carrier makes after this one, created when it does not exist yet.
     */
    public abstract CarrierVisit findOrCreateNextVisit();

    /**
     * The class of the details of this kind.
     */
    public abstract Class getCvdClass();

    public String getLogEntityId() {
        return getCvdCv() == null ? null : getCvdCv().getCvId();
    }

    public String getLogEntityParentId() {
        return getLogEntityId();
    }

    public Complex getLogEntityComplex() {
        return getCvdCv() == null ? null : getCvdCv().getCvComplex();
    }

    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

    public Object getField(MetafieldId inMetafieldId) {
        return getFieldValue(inMetafieldId);
    }

    /**
     * True when the visit follows its own itinerary instead of its service's.
     */
    public Boolean getVvdHasDeviantItinerary() {
        return Boolean.valueOf(getCvdItinerary() != null && getCvdItinerary().isDeviant());
    }

    public boolean isCorrectEntityType(LogicalEntityEnum inSupportedEntityEnum) {
        return inSupportedEntityEnum != null && inSupportedEntityEnum.equals(getLogicalEntityType());
    }

    /**
     * The service of the details must run in the carrier mode of its visit (a rail service does
     * not apply to a vessel visit).
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        CarrierService service = getCvdService();
        CarrierVisit visit = getCvdCv();
        if (service != null && visit != null && service.getSrvcCarrierMode() != null && visit.getCvCarrierMode() != null
                && !service.getSrvcCarrierMode().equals(visit.getCvCarrierMode())) {
            bv = BizViolation.create(ArgoPropertyKeys.SRVC_CANT_APPLY_SRVC_AS_LOCMODE_DIFFERENT, bv);
        }
        return bv;
    }
}
