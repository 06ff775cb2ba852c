package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Persistent EDI partner record for a yard: partner reference, sender, receiver and agreement
 * identifiers, consignee and consignor. Identity is the gkey alone.
 */
public class XpeEdiPartner extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long edipartnerGkey;

    /*@DOC
     * Pkey Field
     */
    private Long edipartnerPkey;

    /**
     * Identifier fields are plain strings. This class enforces no uniqueness, so two partners may
     * share a sender or receiver id and still be distinct because their gkeys differ.
     */
    private String edipartnerPartnerReference;

    private String edipartnerSenderId;

    private String edipartnerReceiverId;

    private String edipartnerAgreementId;

    private String edipartnerConsignee;

    private String edipartnerConsignor;

    /**
     * Owning yard. Equality and hashing ignore it.
     */
    private Yard edipartnerYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // The gkey, not the pkey, is handed out as primary key.
            return getEdipartnerGkey();
    }

    /**
     * Equality looks only at the gkey. Two partner objects with identical identifiers but
     * different or missing gkeys are not equal, and a partner without a gkey equals only itself.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        // Taken from the getter so that a subclass overriding it is honoured.
        Object id = getEdipartnerGkey();
    	if (id == null) {
    	    return false;
    	}

        // instanceof admits subclass instances, which are then matched by gkey.
        if (!(o instanceof XpeEdiPartner)) {
    	    return false;
    	}

        XpeEdiPartner that = (XpeEdiPartner)o;

        return id.equals(that.getEdipartnerGkey());
    }

    /**
     * The hash changes when the gkey goes from null to a value, from identity hash to the Long's
     * hash. A partner stored in a hash set before saving is then lost to lookups in that set.
     */
    @Override
    public int hashCode() {
        Object id = getEdipartnerGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getEdipartnerGkey() {
    	return this.edipartnerGkey;
    }

    /**
     * Sets Gkey Field
     * @param edipartnerGkey New value for Gkey
     */
    public void setEdipartnerGkey (Long edipartnerGkey) {
    	this.edipartnerGkey = edipartnerGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getEdipartnerPkey() {
    	return this.edipartnerPkey;
    }

    /**
     * Sets Pkey Field
     * @param edipartnerPkey New value for Pkey
     */
    public void setEdipartnerPkey (Long edipartnerPkey) {
    	this.edipartnerPkey = edipartnerPkey;
    }

    /**
     * Gets PartnerReference Field
     * @return value of PartnerReference Field
     */
    public String getEdipartnerPartnerReference() {
    	return this.edipartnerPartnerReference;
    }

    /**
     * Sets PartnerReference Field
     * @param edipartnerPartnerReference New value for PartnerReference
     */
    public void setEdipartnerPartnerReference (String edipartnerPartnerReference) {
    	this.edipartnerPartnerReference = edipartnerPartnerReference;
    }

    /**
     * Gets SenderId Field
     * @return value of SenderId Field
     */
    public String getEdipartnerSenderId() {
    	return this.edipartnerSenderId;
    }

    /**
     * Sets SenderId Field
     * @param edipartnerSenderId New value for SenderId
     */
    public void setEdipartnerSenderId (String edipartnerSenderId) {
    	// Stores whatever is passed, null or empty included. No trimming or validation happens
    	// here.
    	this.edipartnerSenderId = edipartnerSenderId;
    }

    /**
     * Gets ReceiverId Field
     * @return value of ReceiverId Field
     */
    public String getEdipartnerReceiverId() {
    	return this.edipartnerReceiverId;
    }

    /**
     * Sets ReceiverId Field
     * @param edipartnerReceiverId New value for ReceiverId
     */
    public void setEdipartnerReceiverId (String edipartnerReceiverId) {
    	this.edipartnerReceiverId = edipartnerReceiverId;
    }

    /**
     * Gets AgreementId Field
     * @return value of AgreementId Field
     */
    public String getEdipartnerAgreementId() {
    	return this.edipartnerAgreementId;
    }

    /**
     * Sets AgreementId Field
     * @param edipartnerAgreementId New value for AgreementId
     */
    public void setEdipartnerAgreementId (String edipartnerAgreementId) {
    	this.edipartnerAgreementId = edipartnerAgreementId;
    }

    /**
     * Gets Consignee Field
     * @return value of Consignee Field
     */
    public String getEdipartnerConsignee() {
    	return this.edipartnerConsignee;
    }

    /**
     * Sets Consignee Field
     * @param edipartnerConsignee New value for Consignee
     */
    public void setEdipartnerConsignee (String edipartnerConsignee) {
    	this.edipartnerConsignee = edipartnerConsignee;
    }

    /**
     * Gets Consignor Field
     * @return value of Consignor Field
     */
    public String getEdipartnerConsignor() {
    	return this.edipartnerConsignor;
    }

    /**
     * Sets Consignor Field
     * @param edipartnerConsignor New value for Consignor
     */
    public void setEdipartnerConsignor (String edipartnerConsignor) {
    	this.edipartnerConsignor = edipartnerConsignor;
    }

    /**
     * Gets Yard Field
     * @return edipartnerYard value
     */
    public Yard getEdipartnerYard() {
        return this.edipartnerYard;
    }

    /**
     * Sets Yard Field
     * @param edipartnerYard New value for Yard
     */
    public void setEdipartnerYard(Yard edipartnerYard) {
        this.edipartnerYard = edipartnerYard;
    }

}
