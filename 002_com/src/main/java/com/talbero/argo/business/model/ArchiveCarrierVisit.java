/*
 * Turns a live carrier visit into its archive record: onArchive copies the visit's gkey, id, mode,
 * phase, complex, facility, next facility, ATA and ATD into this record and stamps the current
 * time.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

/**
 * The archived copy of a carrier visit.
 */
public class ArchiveCarrierVisit extends ArchiveCarrierVisitHbr implements IArchiveLifeCycle {

    public ArchiveCarrierVisit() {
    }

    /**
     * Copies the visit being archived and stamps the archive date.
     */
    public void onArchive(HibernatingEntity inEntity) {
        // The cast throws ClassCastException for any entity other than a CarrierVisit.
        CarrierVisit cv = (CarrierVisit) inEntity;
        // The live gkey goes into the original-gkey field, never into this record's own gkey.
        setArCvOriginalGkey(cv.getCvGkey());
        setArCvId(cv.getCvId());
        setArCvCarrierMode(cv.getCvCarrierMode());
        setArCvVisitPhase(cv.getCvVisitPhase());
        setArCvComplex(cv.getCvComplex());
        setArCvFacility(cv.getCvFacility());
        setArCvNextFacility(cv.getCvNextFacility());
        setArCvATA(cv.getCvATA());
        setArCvATD(cv.getCvATD());
        setArCvArchiveDate(new Date());
    }
}
