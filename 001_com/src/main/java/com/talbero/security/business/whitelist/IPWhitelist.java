package com.talbero.security.business.whitelist;

import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.SecurityField;
import com.talbero.security.util.IPAddressRange;

import java.net.InetAddress;

import org.apache.log4j.Logger;

public class IPWhitelist extends IPWhitelistHbr
{

	/**
	 * Whether an incoming IP address is within the range of this whitelist.
	 * 
	 * @param inIPAddressToCheck
	 *            The address to check
	 * @return true if within the range
	 */
	public boolean isAddressWithinRange(final InetAddress inIPAddressToCheck)
	{
		// A range string that cannot be parsed is logged and counts as not matching, so it never
		// admits an address.
		boolean addressIsWithin;
		try
		{
			addressIsWithin = IPAddressRange.isAddressWithinRange(getIpWhitelistRange(), inIPAddressToCheck);
		}
		catch (BizViolation bv)
		{
			LOGGER.warn("Unable to test the incoming IP address for whitelisting security", bv);
			addressIsWithin = false;
		}
		return addressIsWithin;
	}

	/**
	 * Ensures that the whitelist range is of the correct form
	 */
	@Override
	public BizViolation validateChanges(FieldChanges inChanges)
	{
		BizViolation bizViolation = super.validateChanges(inChanges);
		FieldChange whitelistChange = inChanges.getFieldChange(SecurityField.IP_WHITELIST_RANGE);
		if (whitelistChange != null)
		{
			String range = (String) whitelistChange.getNewValue();
			try
			{
				// Only a thrown violation counts; the return value is ignored. The violation is
				// chained onto any from the superclass instead of replacing it.
				IPAddressRange.isValidRangeString(range);
			}
			catch (BizViolation bv)
			{
				bizViolation = bv.appendToChain(bizViolation);
			}
		}


		return bizViolation;
	}
	private static final Logger LOGGER	= Logger.getLogger(IPWhitelist.class);
}
