/*
 * Abstract persistent base for an invoice message, holding a Long gkey, a severity, the message
 * text, audit stamps and the owning invoice. Identity follows the gkey: getPrimaryKey returns it,
 * equals compares it and hashCode hashes it, with object identity standing in while the gkey is
 * null. Setters are protected; InvoiceMessage.registerMessage sets invoice, creation time,
 * severity and text before saving.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 *  The Abstract HBM class for {@link InvoiceMessage}.
 *  
 */
@SuppressWarnings("serial")
public abstract class InvoiceMessageHbr extends HibernatingEntity implements Serializable {
		
	// @@ BEGIN-INSERTED-CODE

	// Primary key
	public Serializable getPrimaryKey() {
		return getInvmsgGkey();
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getInvmsgGkey();
		// A message without a gkey equals only itself, in line with the identity hash used below.
		if (id == null)
			return false;
		// Any subclass of this base with the same gkey compares equal.
		if ( ! (other instanceof InvoiceMessageHbr))
			return false;
		InvoiceMessageHbr that = (InvoiceMessageHbr) other;
		return id.equals(that.getInvmsgGkey());
	}
	
	@Override
	public int hashCode() {
		Object id = getInvmsgGkey();
		// The hash switches from identity to the gkey's hash once a gkey is set.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
	
	// @@ END-INSERTED-CODE

	private Long					invmsgGkey;
	
	/**
	 * Can be null when registerMessage gets a violation severity other than 1, 2 or 3.
	 */
	private BillingSeverityEnum 	invmsgSeverity;
	/**
	 * registerMessage cuts this to at most 4000 characters, or 4000 bytes in the default encoding
	 * when one is set.
	 */
	private String					invmsgMessage;
	
	/**
	 * registerMessage stamps this with the current time; creator, changer and changed are not set
	 * there.
	 */
	private Date					invmsgCreated;
	private String					invmsgCreator;
	private Date					invmsgChanged;
	private String					invmsgChanger;
	
	/**
	 * registerMessage sets this owner and also adds the message to the invoice's message set.
	 */
	private Invoice 				invmsgInvoice;
	
	protected void				setInvmsgGkey(Long inInvmsgGkey) 	{ 
		invmsgGkey = inInvmsgGkey; 
	}
	public Long getInvmsgGkey() { 
		return invmsgGkey; 
	}

	protected void				 
	setInvmsgSeverity(BillingSeverityEnum	inInvmsgSeverity) { 
		invmsgSeverity = inInvmsgSeverity; 
	}
	public BillingSeverityEnum 
	getInvmsgSeverity() { 
		return invmsgSeverity; 
	}
	
	protected void 				
	setInvmsgMessage(String inInvmsgMessage) { 
		invmsgMessage = inInvmsgMessage; 
	}
	public String getInvmsgMessage() { 
 		return invmsgMessage;
	}
	
	protected void	setInvmsgCreated(Date inInvmsgCreated) { 
		invmsgCreated = inInvmsgCreated; 
	}
	public Date getInvmsgCreated() { 
		return invmsgCreated; 
	}

	protected void	setInvmsgCreator(String inInvmsgCreator) {
		invmsgCreator = inInvmsgCreator; 
	}
	public String getInvmsgCreator() { 
		return invmsgCreator; 
	}
	
	protected void setInvmsgChanged(Date inInvmsgChanged) { 
		invmsgChanged = inInvmsgChanged; 
	}
	public Date getInvmsgChanged() { 
		return invmsgChanged; 
	}
	
	protected void setInvmsgChanger(String inInvmsgChanger) { 
		invmsgChanger = inInvmsgChanger; 
	}
	public String getInvmsgChanger() { 
		return invmsgChanger; 
	}
	
	protected void setInvmsgInvoice(Invoice inInvmsgInvoice) { 
		invmsgInvoice = inInvmsgInvoice; 
	}
	public Invoice getInvmsgInvoice() { 
		return invmsgInvoice; 
	}

}
