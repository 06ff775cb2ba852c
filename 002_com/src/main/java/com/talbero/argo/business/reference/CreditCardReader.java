package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class CreditCardReader	extends CreditCardReaderHbr	{

	// constructors

	public CreditCardReader() {
		super();
	}

	/**
	 * Standard static bean hydration method.
	 * @param inCreditCardReaderGkey		a credit card reader primary key.
	 * @return CreditCardReader, null if not found
	 */
	@Nullable
	public static CreditCardReader loadCreditCardReaderByPrimaryKey(Serializable inCreditCardReaderGkey) {
		// Queries the CreditCardReader entity by hardware gkey. A gkey that belongs to another
		// kind of device gives null.
		DomainQuery dq = QueryUtils.createDomainQuery("CreditCardReader")
			.addDqPredicate(PredicateFactory.eq(ArgoField.HW_GKEY, inCreditCardReaderGkey));
		return (CreditCardReader)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Always returns true; the id is not checked.
	 * @param inCreditCardReaderId   a string representing the credit card reader id
	 *
	 * @return boolean
	 */
	public static boolean isValid(String inCreditCardReaderId) {
		boolean valid;

		try {
			valid = true;
		} catch (Exception e) {
			valid = false;
		}

		return valid;
	}

	/**
	 * Returns the credit card reader by the input id; if not found, a new credit card reader
	 * is returned with the specified id.
  	 *
	 * @param inCreditCardReaderId   a string representing the credit card reader id
	 *
	 * @return	CreditCardReader
	 * @throws BizViolation if a hardware device of another kind has the id
	 */
	public static CreditCardReader findOrCreateCreditCardReader(String inCreditCardReaderId) throws BizViolation	{
		CreditCardReader result = null;
		HardwareDevice hw = HardwareDevice.findHardwareDeviceById(inCreditCardReaderId);
		// Ids are shared by all hardware devices. An existing reader is returned, an unused id
		// creates one, and any other device kind with that id raises a violation. instanceof is
		// false for null, so the null case falls to the next branch.
		if (hw instanceof CreditCardReader) {
			result = (CreditCardReader) hw;
		}
		else if (hw == null) {
			result = createCreditCardReader(inCreditCardReaderId);
		}
		else {
			throw BizViolation.create(ArgoPropertyKeys.ARGO__HW_ID_NON_CREDIT_CARD_READER_EXISTS, null);
		}
		return result;
	}
	
    /**
     * Creates a credit card reader with the passed id.
     *
     * @param inCreditCardReaderId   a string representing the credit card reader id
     * @return CreditCardReader
     */
	public static CreditCardReader createCreditCardReader(String inCreditCardReaderId) {
		CreditCardReader ccrdr = new CreditCardReader();
		ccrdr.setHwId(inCreditCardReaderId);
    	// The new reader belongs to the complex of the current thread context and is saved at
    	// once.
    	ccrdr.setHwComplex(ContextHelper.getThreadComplex());
    	HibernateApi.getInstance().save(ccrdr);
    	return ccrdr;
    }

	/**
	 * Returns a BizViolation if the credit card reader has associated children
	 *
	 * @return BizViolation
	 */
	@Override
	public BizViolation validateDeletion() {
		BizViolation bv = super.validateDeletion();
		// Deletion is refused while any workstation still links to this reader.
		Set consolecreditCardReaders = getCcrdrWorkstationCreditCardReaders();
		if (consolecreditCardReaders != null && !consolecreditCardReaders.isEmpty())	{
			BizViolation fieldv = BizViolation.createFieldViolation(
				ArgoPropertyKeys.ERRKEY__TRYING_TO_DELETE_CREDIT_CARD_READER_WITH_CHILDREN, null, null);
			if (fieldv != null) {
				// The new violation is chained with any from the base check instead of replacing
				// it.
				bv = fieldv.appendToChain(bv);
			}
		}
		return bv;
	}

}
