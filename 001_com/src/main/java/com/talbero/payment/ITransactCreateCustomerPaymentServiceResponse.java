/*
 * Mutable result of an iTransact customer creation: a customer id plus lists of addresses,
 * metadata, subscriptions and payment sources, on top of the shared status fields of its base
 * class. AbstractPaymentService.iTransactCreateCustomer returns one built from its request.
 */
package com.talbero.payment;

import java.util.List;

public class ITransactCreateCustomerPaymentServiceResponse extends AbstractITransactPaymentServiceResponse {
    private String id;
    private List<ITransactAddressResponse> addresses;
    private List<ITransactMetaDataResponse> metadata;
    private List<ITransactSubscriptionsResponse> subscriptions;
    private List<ITransactPaymentSoruceResponse> payment_sources;

    /**
     * Every field starts null, so each list getter returns null rather than an empty list until
     * its setter runs.
     */
    public ITransactCreateCustomerPaymentServiceResponse() {
    }

    public ITransactCreateCustomerPaymentServiceResponse(ITransactPaymentServiceRequest inReq) {
    }

    public String getId() {
        return id;
    }

    public void setId(String inId) {
        this.id = inId;
    }

    public List<ITransactAddressResponse> getAddresses() {
        return addresses;
    }

    /**
     * Stores the caller's list itself rather than a copy, as the other list setters do, so later
     * changes to that list show up here.
     */
    public void setAddresses(List<ITransactAddressResponse> inAddresses) {
        this.addresses = inAddresses;
    }

    public List<ITransactMetaDataResponse> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<ITransactMetaDataResponse> inMetadata) {
        this.metadata = inMetadata;
    }

    public List<ITransactSubscriptionsResponse> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<ITransactSubscriptionsResponse> inSubscriptions) {
        this.subscriptions = inSubscriptions;
    }

    public List<ITransactPaymentSoruceResponse> getPayment_sources() {
        return payment_sources;
    }

    public void setPayment_sources(List<ITransactPaymentSoruceResponse> inPaymentSources) {
        this.payment_sources = inPaymentSources;
    }
}
