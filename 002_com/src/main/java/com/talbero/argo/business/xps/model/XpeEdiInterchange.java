package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent record of one EDI interchange for a yard, holding references, message details and
 * processing settings. Identity rests on the gkey only.
 */
public class XpeEdiInterchange extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long ediinterchangeGkey;

    /*@DOC
     * Pkey Field
     */
    private Long ediinterchangePkey;

    private String ediinterchangePartnerReference;

    /**
     * Status, transport, direction and message writer are held as nullable Long values. Unboxing
     * one to a primitive long while it is null throws NullPointerException.
     */
    private Long ediinterchangeStatus;

    /**
     * The Date is kept as the very object passed to the setter, not a copy, so mutating the
     * caller's Date later changes this record's time too.
     */
    private Date ediinterchangeEdiTime;

    private Long ediinterchangeTransport;

    private Long ediinterchangeDirection;

    private Long ediinterchangeMessageWriter;

    /**
     * Interchange and message references are plain strings with no length or format check in this
     * class; null and empty values are both accepted.
     */
    private String ediinterchangeInterchangeReference;

    private String ediinterchangeMessageReference;

    private String ediinterchangeUserRemarks;

    private String ediinterchangeProgramRemarks;

    private String ediinterchangeMsgDocument;

    private String ediinterchangeMsgType;

    private String ediinterchangeMsgRelease;

    private String ediinterchangeMsgVersion;

    private String ediinterchangeCharacterSet;

    private String ediinterchangeDataDescriptor;

    private String ediinterchangeTemperatureUnits;

    /**
     * Nullable Boolean with three states: true, false and unset. Code treating it as a primitive
     * must handle null first.
     */
    private Boolean ediinterchangeExcludeDischarge;

    /**
     * Yard the interchange belongs to. It is not part of equality or hashing.
     */
    private Yard ediinterchangeYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // The gkey is the primary key; the pkey does not take part in identity.
            return getEdiinterchangeGkey();
    }

    /**
     * Equal only to itself, or to another instance with the same non-null gkey. All other fields,
     * including the references and the message document, are ignored by the comparison.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        // Read via the getter so that an overriding subclass supplies the key.
        Object id = getEdiinterchangeGkey();
    	if (id == null) {
    	    return false;
    	}

        // A subclass instance with the same gkey counts as equal, because instanceof is used
        // rather than a class match.
        if (!(o instanceof XpeEdiInterchange)) {
    	    return false;
    	}

        XpeEdiInterchange that = (XpeEdiInterchange)o;

        return id.equals(that.getEdiinterchangeGkey());
    }

    /**
     * Before a gkey is assigned the hash is the identity hash; afterwards it is the Long's hash.
     * For gkey 42 that is 42, since a Long's hash is its low 32 bits XOR its high 32 bits. Do not
     * assign the gkey while the instance is held in a hash set or used as a map key.
     */
    @Override
    public int hashCode() {
        Object id = getEdiinterchangeGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getEdiinterchangeGkey() {
    	return this.ediinterchangeGkey;
    }

    /**
     * Sets Gkey Field
     * @param ediinterchangeGkey New value for Gkey
     */
    public void setEdiinterchangeGkey (Long ediinterchangeGkey) {
    	this.ediinterchangeGkey = ediinterchangeGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getEdiinterchangePkey() {
    	return this.ediinterchangePkey;
    }

    /**
     * Sets Pkey Field
     * @param ediinterchangePkey New value for Pkey
     */
    public void setEdiinterchangePkey (Long ediinterchangePkey) {
    	this.ediinterchangePkey = ediinterchangePkey;
    }

    /**
     * Gets PartnerReference Field
     * @return value of PartnerReference Field
     */
    public String getEdiinterchangePartnerReference() {
    	return this.ediinterchangePartnerReference;
    }

    /**
     * Sets PartnerReference Field
     * @param ediinterchangePartnerReference New value for PartnerReference
     */
    public void setEdiinterchangePartnerReference (String ediinterchangePartnerReference) {
    	this.ediinterchangePartnerReference = ediinterchangePartnerReference;
    }

    /**
     * Gets Status Field
     * @return value of Status Field
     */
    public Long getEdiinterchangeStatus() {
    	return this.ediinterchangeStatus;
    }

    /**
     * Sets Status Field
     * @param ediinterchangeStatus New value for Status
     */
    public void setEdiinterchangeStatus (Long ediinterchangeStatus) {
    	this.ediinterchangeStatus = ediinterchangeStatus;
    }

    /**
     * Gets EdiTime Field
     * @return value of EdiTime Field
     */
    public Date getEdiinterchangeEdiTime() {
    	return this.ediinterchangeEdiTime;
    }

    /**
     * Sets EdiTime Field
     * @param ediinterchangeEdiTime New value for EdiTime
     */
    public void setEdiinterchangeEdiTime (Date ediinterchangeEdiTime) {
    	// Stores the reference directly, with no defensive copy, so the caller must not reuse the
    	// same Date object for another interchange.
    	this.ediinterchangeEdiTime = ediinterchangeEdiTime;
    }

    /**
     * Gets Transport Field
     * @return value of Transport Field
     */
    public Long getEdiinterchangeTransport() {
    	return this.ediinterchangeTransport;
    }

    /**
     * Sets Transport Field
     * @param ediinterchangeTransport New value for Transport
     */
    public void setEdiinterchangeTransport (Long ediinterchangeTransport) {
    	this.ediinterchangeTransport = ediinterchangeTransport;
    }

    /**
     * Gets Direction Field
     * @return value of Direction Field
     */
    public Long getEdiinterchangeDirection() {
    	return this.ediinterchangeDirection;
    }

    /**
     * Sets Direction Field
     * @param ediinterchangeDirection New value for Direction
     */
    public void setEdiinterchangeDirection (Long ediinterchangeDirection) {
    	this.ediinterchangeDirection = ediinterchangeDirection;
    }

    /**
     * Gets MessageWriter Field
     * @return value of MessageWriter Field
     */
    public Long getEdiinterchangeMessageWriter() {
    	return this.ediinterchangeMessageWriter;
    }

    /**
     * Sets MessageWriter Field
     * @param ediinterchangeMessageWriter New value for MessageWriter
     */
    public void setEdiinterchangeMessageWriter (Long ediinterchangeMessageWriter) {
    	this.ediinterchangeMessageWriter = ediinterchangeMessageWriter;
    }

    /**
     * Gets InterchangeReference Field
     * @return value of InterchangeReference Field
     */
    public String getEdiinterchangeInterchangeReference() {
    	return this.ediinterchangeInterchangeReference;
    }

    /**
     * Sets InterchangeReference Field
     * @param ediinterchangeInterchangeReference New value for InterchangeReference
     */
    public void setEdiinterchangeInterchangeReference (String ediinterchangeInterchangeReference) {
    	this.ediinterchangeInterchangeReference = ediinterchangeInterchangeReference;
    }

    /**
     * Gets MessageReference Field
     * @return value of MessageReference Field
     */
    public String getEdiinterchangeMessageReference() {
    	return this.ediinterchangeMessageReference;
    }

    /**
     * Sets MessageReference Field
     * @param ediinterchangeMessageReference New value for MessageReference
     */
    public void setEdiinterchangeMessageReference (String ediinterchangeMessageReference) {
    	this.ediinterchangeMessageReference = ediinterchangeMessageReference;
    }

    /**
     * Gets UserRemarks Field
     * @return value of UserRemarks Field
     */
    public String getEdiinterchangeUserRemarks() {
    	return this.ediinterchangeUserRemarks;
    }

    /**
     * Sets UserRemarks Field
     * @param ediinterchangeUserRemarks New value for UserRemarks
     */
    public void setEdiinterchangeUserRemarks (String ediinterchangeUserRemarks) {
    	this.ediinterchangeUserRemarks = ediinterchangeUserRemarks;
    }

    /**
     * Gets ProgramRemarks Field
     * @return value of ProgramRemarks Field
     */
    public String getEdiinterchangeProgramRemarks() {
    	return this.ediinterchangeProgramRemarks;
    }

    /**
     * Sets ProgramRemarks Field
     * @param ediinterchangeProgramRemarks New value for ProgramRemarks
     */
    public void setEdiinterchangeProgramRemarks (String ediinterchangeProgramRemarks) {
    	this.ediinterchangeProgramRemarks = ediinterchangeProgramRemarks;
    }

    /**
     * Gets MsgDocument Field
     * @return value of MsgDocument Field
     */
    public String getEdiinterchangeMsgDocument() {
    	return this.ediinterchangeMsgDocument;
    }

    /**
     * Sets MsgDocument Field
     * @param ediinterchangeMsgDocument New value for MsgDocument
     */
    public void setEdiinterchangeMsgDocument (String ediinterchangeMsgDocument) {
    	this.ediinterchangeMsgDocument = ediinterchangeMsgDocument;
    }

    /**
     * Gets MsgType Field
     * @return value of MsgType Field
     */
    public String getEdiinterchangeMsgType() {
    	return this.ediinterchangeMsgType;
    }

    /**
     * Sets MsgType Field
     * @param ediinterchangeMsgType New value for MsgType
     */
    public void setEdiinterchangeMsgType (String ediinterchangeMsgType) {
    	this.ediinterchangeMsgType = ediinterchangeMsgType;
    }

    /**
     * Gets MsgRelease Field
     * @return value of MsgRelease Field
     */
    public String getEdiinterchangeMsgRelease() {
    	return this.ediinterchangeMsgRelease;
    }

    /**
     * Sets MsgRelease Field
     * @param ediinterchangeMsgRelease New value for MsgRelease
     */
    public void setEdiinterchangeMsgRelease (String ediinterchangeMsgRelease) {
    	this.ediinterchangeMsgRelease = ediinterchangeMsgRelease;
    }

    /**
     * Gets MsgVersion Field
     * @return value of MsgVersion Field
     */
    public String getEdiinterchangeMsgVersion() {
    	return this.ediinterchangeMsgVersion;
    }

    /**
     * Sets MsgVersion Field
     * @param ediinterchangeMsgVersion New value for MsgVersion
     */
    public void setEdiinterchangeMsgVersion (String ediinterchangeMsgVersion) {
    	this.ediinterchangeMsgVersion = ediinterchangeMsgVersion;
    }

    /**
     * Gets CharacterSet Field
     * @return value of CharacterSet Field
     */
    public String getEdiinterchangeCharacterSet() {
    	return this.ediinterchangeCharacterSet;
    }

    /**
     * Sets CharacterSet Field
     * @param ediinterchangeCharacterSet New value for CharacterSet
     */
    public void setEdiinterchangeCharacterSet (String ediinterchangeCharacterSet) {
    	this.ediinterchangeCharacterSet = ediinterchangeCharacterSet;
    }

    /**
     * Gets DataDescriptor Field
     * @return value of DataDescriptor Field
     */
    public String getEdiinterchangeDataDescriptor() {
    	return this.ediinterchangeDataDescriptor;
    }

    /**
     * Sets DataDescriptor Field
     * @param ediinterchangeDataDescriptor New value for DataDescriptor
     */
    public void setEdiinterchangeDataDescriptor (String ediinterchangeDataDescriptor) {
    	this.ediinterchangeDataDescriptor = ediinterchangeDataDescriptor;
    }

    /**
     * Gets TemperatureUnits Field
     * @return value of TemperatureUnits Field
     */
    public String getEdiinterchangeTemperatureUnits() {
    	return this.ediinterchangeTemperatureUnits;
    }

    /**
     * Sets TemperatureUnits Field
     * @param ediinterchangeTemperatureUnits New value for TemperatureUnits
     */
    public void setEdiinterchangeTemperatureUnits (String ediinterchangeTemperatureUnits) {
    	this.ediinterchangeTemperatureUnits = ediinterchangeTemperatureUnits;
    }

    /**
     * Gets ExcludeDischarge Field
     * @return value of ExcludeDischarge Field
     */
    public Boolean getEdiinterchangeExcludeDischarge() {
    	// May return null. Writing if (getEdiinterchangeExcludeDischarge()) throws
    	// NullPointerException when the value was never set.
    	return this.ediinterchangeExcludeDischarge;
    }

    /**
     * Sets ExcludeDischarge Field
     * @param ediinterchangeExcludeDischarge New value for ExcludeDischarge
     */
    public void setEdiinterchangeExcludeDischarge (Boolean ediinterchangeExcludeDischarge) {
    	this.ediinterchangeExcludeDischarge = ediinterchangeExcludeDischarge;
    }

    /**
     * Gets Yard Field
     * @return ediinterchangeYard value
     */
    public Yard getEdiinterchangeYard() {
        return this.ediinterchangeYard;
    }

    /**
     * Sets Yard Field
     * @param ediinterchangeYard New value for Yard
     */
    public void setEdiinterchangeYard(Yard ediinterchangeYard) {
        this.ediinterchangeYard = ediinterchangeYard;
    }

}
