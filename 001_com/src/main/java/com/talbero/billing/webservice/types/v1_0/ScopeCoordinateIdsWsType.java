/*
 * A serializable bean naming the scope a web service request runs at by four string ids: operator,
 * complex, facility and yard. It is filled either through the four-argument constructor or through
 * the no-argument constructor and the setters.
 */
package com.talbero.billing.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The scope (operator, complex, facility, yard ids) a web service request runs at.
 */
@SuppressWarnings("serial")
public class ScopeCoordinateIdsWsType implements Serializable {

    private String operatorId;
    private String complexId;
    private String facilityId;
    private String yardId;

    public ScopeCoordinateIdsWsType() {
    }

    /**
     * Arguments go in the order operator, complex, facility, yard; since all four are strings,
     * swapping two still compiles. None is checked for null.
     */
    public ScopeCoordinateIdsWsType(String operatorId, String complexId, String facilityId, String yardId) {
        this.operatorId = operatorId;
        this.complexId = complexId;
        this.facilityId = facilityId;
        this.yardId = yardId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getComplexId() {
        return complexId;
    }

    public void setComplexId(String complexId) {
        this.complexId = complexId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }
}

