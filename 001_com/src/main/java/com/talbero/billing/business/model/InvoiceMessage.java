/*
 * Records information, warning, error and trace messages against an invoice. The short register
 * helpers each fix one severity and pass to registerMessage(Invoice, BillingSeverityEnum, String),
 * which builds the message, cuts its text to a 4000 limit, saves it through HibernateApi and adds
 * it to the invoice's message set. registerDebug records only when the bound request parameters
 * carry a true trace-mode flag. Archiving before purge is always requested for messages.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/*
 * InvoiceMessage.java - Informational and Error Messages related to the invoice
 */

public class InvoiceMessage extends InvoiceMessageHbr implements IArchiveable {

	/**
	 * Read once when the class loads; a null or empty value makes registerMessage count the 4000
	 * limit in characters instead of bytes.
	 */
	private static final String DEFAULT_ENCODING = System.getProperty("file.encoding");
	private static final Logger LOGGER = Logger.getLogger(InvoiceMessage.class);

	// +------------------------------------+
	// |    Begin  IArchiveable Interface   |
	// +------------------------------------+
	
	@Override
	public Class getArchiveClass() {
		return ArchiveInvoiceMessage.class;
	}

	@Override
	public boolean doArchive() {
		// Unlike InvoiceItemTax, no configuration setting is consulted here.
		return true;
	}


	/**
	 * (Informational or Error) Messages can be registered as notes to an Invoice
	 * @param inInvoice
	 * @param inBizViolation
	 */
	public static void registerMessage(Invoice inInvoice, BizViolation inBizViolation) {

		// Severity values 3, 2 and 1 map to ERROR, WARNING and INFO; for example 2 gives WARNING.
		// Any other value leaves the severity null, and the message is still saved with it.
		BillingSeverityEnum inSeverity = null;
		if (inBizViolation.getSeverity().getValue() == 3) {
			inSeverity = BillingSeverityEnum.ERROR;
		} else if (inBizViolation.getSeverity().getValue() == 2) {
			inSeverity = BillingSeverityEnum.WARNING;
		} else if (inBizViolation.getSeverity().getValue() == 1) {
			inSeverity = BillingSeverityEnum.INFO;
		}
		registerMessage(inInvoice, inSeverity, inBizViolation.getMessage());
	}

	public static void registerInfo(Invoice inInvoice, String inMessage) {
		registerMessage(inInvoice, BillingSeverityEnum.INFO, inMessage);
	}

	public static void registerError(Invoice inInvoice, String inMessage) {
		registerMessage(inInvoice, BillingSeverityEnum.ERROR, inMessage);
	}

	public static void registerWarning(Invoice inInvoice, String inMessage) {
		registerMessage(inInvoice, BillingSeverityEnum.WARNING, inMessage);
	}

	public static void registerDebug(Invoice inInvoice, String inMessage) {

		// Without request parameters nothing is recorded and no error is raised.
		if (TransactionParms.getBoundParms().getRequestParms() != null) {
			Boolean isDebugMode = (Boolean) TransactionParms.getBoundParms().getRequestParms().get(
					BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.getFieldId());
			// The null check comes before unboxing, so an absent flag simply means no trace
			// message.
			if (isDebugMode != null && isDebugMode) {
				registerMessage(inInvoice, BillingSeverityEnum.TRACE, inMessage);
			}
		}
	}

	public static void registerMessage(Invoice inInvoice, BillingSeverityEnum inSeverity, String inMessage) {

		InvoiceMessage invoiceMessage = new InvoiceMessage();
		invoiceMessage.setInvmsgInvoice(inInvoice);
		invoiceMessage.setInvmsgCreated(new Date());
		invoiceMessage.setInvmsgSeverity(inSeverity);
		// inMessage must not be null, since both branches read its length or its bytes.
		if (DEFAULT_ENCODING == null || DEFAULT_ENCODING.isEmpty()) {
			if (inMessage.length() > 4000) {
				// Keep only the first 4000 characters of the message
				inMessage = inMessage.substring(0, 4000);
			}
		} else {
			try {
				// Example: 3000 two-byte characters give 6000 bytes; the first cut keeps min(3000,
				// 4000) = 3000 characters, then the loop drops one character per pass, re-encoding
				// each time, until 2000 characters give 4000 bytes.
				if (inMessage.getBytes(DEFAULT_ENCODING).length > 4000) {
					// Cut down to at most 4000 bytes in the default encoding
					inMessage = inMessage.substring(0, Math.min(inMessage.length(), 4000));
					while (inMessage.getBytes(DEFAULT_ENCODING).length > 4000) {
						inMessage = inMessage.substring(0, inMessage.length() - 1);
					}
				}
			} catch (UnsupportedEncodingException e) {
				// On an unsupported encoding only a warning is logged and the text is saved
				// without trimming.
				LOGGER.warn("Registering message to invoice failed :" + inMessage);
			}
		}
		invoiceMessage.setInvmsgMessage(inMessage);
		HibernateApi.getInstance().save(invoiceMessage);
		Set<InvoiceMessage> messages = inInvoice.getInvoiceMessages();
		// A missing set is replaced by a new one; an existing set is reused and assigned back.
		if (messages == null) {
			messages = new HashSet<InvoiceMessage>();
		}
		messages.add(invoiceMessage);
		inInvoice.setInvoiceMessages(messages);
	}
}
