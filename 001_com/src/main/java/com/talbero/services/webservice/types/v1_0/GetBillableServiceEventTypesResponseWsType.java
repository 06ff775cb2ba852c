/*
 * Carries the web service reply: a ResponseType with status and messages, and an array of billable
 * event types. Both are plain fields, null until set, and the no-argument constructor and setters
 * let a serializer build it one field at a time.
 */
package com.talbero.services.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Response listing the billable service event types.
 */
@SuppressWarnings("serial")
public class GetBillableServiceEventTypesResponseWsType implements Serializable {

    private ResponseType commonResponse;
    private BillableEventTypeWsType[] billableEventTypeArray;

    public GetBillableServiceEventTypesResponseWsType() {
    }

    /**
     * Stores both arguments as given. Neither is checked for null, and the array is kept rather
     * than copied.
     */
    public GetBillableServiceEventTypesResponseWsType(ResponseType commonResponse, BillableEventTypeWsType[] billableEventTypeArray) {
        this.commonResponse = commonResponse;
        this.billableEventTypeArray = billableEventTypeArray;
    }

    public ResponseType getCommonResponse() {
        return commonResponse;
    }

    public void setCommonResponse(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up in this
     * response.
     */
    public BillableEventTypeWsType[] getBillableEventTypeArray() {
        return billableEventTypeArray;
    }

    public void setBillableEventTypeArray(BillableEventTypeWsType[] billableEventTypeArray) {
        this.billableEventTypeArray = billableEventTypeArray;
    }
}

