/*
 * Serializable bean naming the scope a request runs in through five string ids: operator, complex,
 * facility, yard and external user. Each id is set through the five-argument constructor or its
 * own setter and is returned as stored, so nothing here checks that the ids agree with each other.
 */
package com.talbero.argo.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The scope a web service request is run in, by the ids of its operator, complex, facility and yard, and the external user id it is run for.
 */
@SuppressWarnings("serial")
public class ScopeCoordinateIdsWsType implements Serializable {

    private String operatorId;
    private String complexId;
    private String facilityId;
    private String yardId;
    private String externalUserId;

    public ScopeCoordinateIdsWsType() {
    }

    /**
     * The arguments are positional and all of type String, so swapping two of them still compiles
     * and silently changes the scope. Keep the order operator, complex, facility, yard, external
     * user.
     */
    public ScopeCoordinateIdsWsType(String operatorId, String complexId, String facilityId, String yardId, String externalUserId) {
        this.operatorId = operatorId;
        this.complexId = complexId;
        this.facilityId = facilityId;
        this.yardId = yardId;
        this.externalUserId = externalUserId;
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

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }
}
