package com.talbero.argo.business.reference;

import java.io.Serializable;
import java.util.Set;

/**
 * Adds a timeout and the set of workstation links to the common hardware device fields.
 */
public abstract class CreditCardReaderHbr	extends HardwareDevice	implements Serializable {

	private Long hwTimeout;
	/**
	 * CreditCardReader.validateDeletion reads this set; a non-empty set blocks deletion.
	 */
	private Set ccrdrWorkstationCreditCardReaders;


	/**
	 * Gets the hw timeout
	 *
	 * @return hwTimeout
	 */
	public Long getHwTimeout() {
		return hwTimeout;
	}

	/**
	 * Sets the hw timeout
	 *
	 * @param hwTimeout
	 */
	protected void setHwTimeout(Long hwTimeout) {
		this.hwTimeout = hwTimeout;
	}


	/**
	 * Getter for property 'ccrdrWorkstationCreditCardReaders'
	 *
	 * @return java.util.Set
	 */
	public Set getCcrdrWorkstationCreditCardReaders() {
		return ccrdrWorkstationCreditCardReaders;
	}

	/**
	 * Setter for property 'ccrdrWorkstationCreditCardReaders'
	 *
	 * @param inValue the ccrdrWorkstationCreditCardReaders.
	 */
	protected void setCcrdrWorkstationCreditCardReaders(Set inValue) {
		ccrdrWorkstationCreditCardReaders = inValue;
	}
}
