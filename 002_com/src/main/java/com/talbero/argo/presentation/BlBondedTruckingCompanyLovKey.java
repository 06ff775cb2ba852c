/*
 * Identifies the bonded trucking company list of values for bills of lading by one fixed key
 * string, and carries an exam enum and an inbond enum for code that builds the list.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.atoms.ExamEnum;
import com.talbero.argo.business.atoms.InbondEnum;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;

public class BlBondedTruckingCompanyLovKey extends AbstractLovKey {

    /**
     * The second argument is stored as the inbond value and returned by getInbondEnum.
     */
    public BlBondedTruckingCompanyLovKey(final ExamEnum inExamMove, InbondEnum inSeizedCargoMove) {
        _examEnum = inExamMove;
        _inbondEnum = inSeizedCargoMove;
    }

    @Override
    public String getKey() {
        // The key is the same constant whatever enums the instance holds.
        return "roadLov.blBondedTruckingCompany";
    }

    public ExamEnum getExamEnum() {
        return _examEnum;
    }

    public InbondEnum getInbondEnum() {
        return _inbondEnum;
    }

    private ExamEnum _examEnum;
    private InbondEnum _inbondEnum;
}
