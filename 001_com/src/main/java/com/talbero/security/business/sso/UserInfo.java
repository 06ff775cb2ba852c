/*
 * Holds a user's id plus an id string and a numeric key for each of four scopes: operator,
 * complex, facility and yard. It is a mutable bean with no validation. It can be filled all at
 * once through the full constructor, or created empty and filled field by field through the
 * setters. Each getter returns exactly what was last stored.
 */
package com.talbero.security.business.sso;

public class UserInfo {
    /**
     * These constants hold the same words as the id and key property names, such as "operatorId"
     * for getOperatorId; nothing in this class reads them.
     */
    public static final String OPERATOR_ID = "operatorId";
    public static final String OPERATOR_KEY = "operatorKey";
    public static final String COMPLEX_ID = "complexId";
    public static final String COMPLEX_KEY = "complexKey";
    public static final String FACILITY_ID = "facilityId";
    public static final String FACILITY_KEY = "facilityKey";
    public static final String YARD_ID = "yardId";
    public static final String YARD_KEY = "yardKey";

    //Constructors
    public UserInfo() { }

    /**
     * Arguments are stored as given and nulls are accepted; the four Long keys share one type, so
     * swapping two of them still compiles but puts each key under the wrong scope.
     */
    public UserInfo(String inUserId, String inOperatorId, Long inOperatorKey, String inComplexId, Long inComplexKey,
                    String inFacilityId, Long inFacilityKey, String inYardId, Long inYardKey){
        _userId = inUserId;
        _operatorId= inOperatorId;
        _operatorKey = inOperatorKey;
        _complexId = inComplexId;
        _complexKey = inComplexKey;
        _facilityId = inFacilityId;
        _facilityKey = inFacilityKey;
        _yardId = inYardId;
        _yardKey = inYardKey;
    }

    //Attributes
    private String _userId;
    private String _operatorId;
    /**
     * Keys are boxed Long, so an unset key is null rather than 0, and unboxing it in caller
     * arithmetic throws NullPointerException.
     */
    private Long _operatorKey;
    private String _complexId;
    private Long _complexKey;
    private String _facilityId;
    private Long _facilityKey;
    private String _yardId;
    private Long _yardKey;

    //Getters & Setter
    public String getUserId() {
        return _userId;
    }

    public void setUserId(String inUserId) {
        _userId = inUserId;
    }

    public String getOperatorId() {
        return _operatorId;
    }

    public void setOperatorId(String inOperatorId) {
        _operatorId = inOperatorId;
    }

    public Long getOperatorKey() {
        return _operatorKey;
    }

    public void setOperatorKey(Long inOperatorKey) {
        _operatorKey = inOperatorKey;
    }

    public String getComplexId() {
        return _complexId;
    }

    public void setComplexId(String inComplexId) {
        _complexId = inComplexId;
    }

    public Long getComplexKey() {
        return _complexKey;
    }

    public void setComplexKey(Long inComplexKey) {
        _complexKey = inComplexKey;
    }

    public String getFacilityId() {
        return _facilityId;
    }

    public void setFacilityId(String inFacilityId) {
        _facilityId = inFacilityId;
    }

    public Long getFacilityKey() {
        return _facilityKey;
    }

    public void setFacilityKey(Long inFacilityKey) {
        _facilityKey = inFacilityKey;
    }

    public String getYardId() {
        return _yardId;
    }

    public void setYardId(String inYardId) {
        _yardId = inYardId;
    }

    public Long getYardKey() {
        return _yardKey;
    }

    public void setYardKey(Long inYardKey) {
        _yardKey = inYardKey;
    }
}
