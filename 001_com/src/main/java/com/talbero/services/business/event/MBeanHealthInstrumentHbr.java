package com.talbero.services.business.event;

import com.talbero.framework.business.atoms.BooleanEnum;

import java.io.Serializable;

/**
 * Next level root base class for the MBeanHealthInstrument
 *
 */
@SuppressWarnings("serial")
public abstract class MBeanHealthInstrumentHbr extends ApplicationHealthInstrument	implements Serializable {

	/**
	 * A null address or port subscribes to the local MBean server instead of a remote one.
	 */
	private String ahiIpAddr;
	private Long ahiPort;
	private String ahiMbeanName;
	private String ahiMbeanAttr;
	/**
	 * Selects the check applied to each value: a number type tests the bounds, and anything else
	 * tests the boolean value.
	 */
	private String ahiMbeanAttrType;
	/**
	 * Null means any value of a non-numeric attribute is accepted.
	 */
	private BooleanEnum ahiBooleanValue;
	/**
	 * Either bound may be null, meaning no limit on that side. Both bounds are inclusive.
	 */
	private Double ahiLowerValue;
	private Double ahiUpperValue;


    /**
     * Get Mbean IP Address value
     */
    public String getAhiIpAddr() {
        return ahiIpAddr;
    }

    /**
     * Set Mbean IP Address value
     */
    public void setAhiIpAddr(String ahiIpAddr) {
        this.ahiIpAddr = ahiIpAddr;
    }

    /**
     * Get mbean Port Number
     */
    public Long getAhiPort() { return ahiPort; }

    /**
     * Set mbean Port Number
     */
    public void setAhiPort(Long ahiPort) {
        this.ahiPort = ahiPort;
    }

	/**
	 * Get MBean Name value
	 */
	public String getAhiMbeanName() {
		return ahiMbeanName;
	}

	/**
	 * Set MBean Name
	 */
	public void setAhiMbeanName(String ahiMbeanName) {
		this.ahiMbeanName = ahiMbeanName;
	}

	/**
	 * Get MBean Attribute value
	 */
	public String getAhiMbeanAttr() {
		return ahiMbeanAttr;
	}

	/**
	 * Set MBean Attribute
	 */
	public void setAhiMbeanAttr(String ahiMbeanAttr) {
		this.ahiMbeanAttr = ahiMbeanAttr;
	}

    /**
     * Get MBean Attribute Type
     */
    public String getAhiMbeanAttrType() {
        return ahiMbeanAttrType;
    }

    /**
     * Set MBean Attribute Type
     */
    public void setAhiMbeanAttrType(String ahiMbeanAttrType) {
        this.ahiMbeanAttrType = ahiMbeanAttrType;
    }

    /**
     * Get MBean Attribute Boolean value
     */
    public BooleanEnum getAhiBooleanValue() {
        return ahiBooleanValue;
    }

    /**
     * Set MBean Attribute Boolean value
     */
    public void setAhiBooleanValue(BooleanEnum ahiBooleanValue) {
        this.ahiBooleanValue = ahiBooleanValue;
    }

    /**
     * Get lower value of threshold
     */
    public Double getAhiLowerValue() { return ahiLowerValue; }

    /**
     * Set lower value of threshold
     */
    public void setAhiLowerValue(Double ahiLowerValue) { this.ahiLowerValue = ahiLowerValue; }

    /**
     * Get upper value of threshold
     */
    public Double getAhiUpperValue() { return ahiUpperValue; }

    /**
     * Set upper value of threshold
     */
    public void setAhiUpperValue(Double ahiUpperValue) { this.ahiUpperValue = ahiUpperValue; }


}
