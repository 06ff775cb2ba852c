package com.talbero.security.business.whitelist;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.ForbiddenIPAddressException;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.SecRole;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Removes roles from users whose remote IP address lies outside the whitelist ranges of those roles.
 */
public class IPWhitelistManager implements IIPWhitelistManager {

	public Collection<SecRole> stripIPWhitelistRoles(Collection<SecRole> inRoles, String inUserId)
	{
		// The input comes back unchanged when there is no calling context, or when the remote address
		// equals this host's address. When an address cannot be resolved the roles are still checked,
		// and a remote address that cannot be resolved lies within no range.
		Collection<SecRole> roles = inRoles;
		 ICallingContext context = PortalBeanUtils.getCallingContextManager().getContext();
		 if (context != null)
		 {
			 String ip =  (String) context.getAttribute(IP_ADDRESS);
			 InetAddress userAddr = null;
			 try
			 {
				 userAddr = InetAddress.getByName(ip);
				 InetAddress addr = InetAddress.getLocalHost();
				 // Requests from the server host itself bypass all whitelist checks.
				 if (!addr.equals(userAddr))
				 {
					 return handleRoleStripping(roles, inUserId, userAddr);				 
				 }
			 }
			 catch (UnknownHostException e)
			 {
				 LOGGER.error("Unable to read local IPAddress: Remote Address=" + ip + " : " + e);				 
				 return handleRoleStripping(roles, inUserId, userAddr);
			 }
		 }
		return roles;
	}
	


	/**
	 * Strip out roles from one user, using super admin rule if the user is in that group.
	 * @param inRoles
	 * @param inUserId
	 * @param inUserAddr
	 * @return the remaining roles
	 */
	Collection<SecRole> handleRoleStripping(Collection<SecRole> inRoles, String inUserId,  InetAddress inUserAddr) {
		// A super user keeps all roles, but is blocked if outside the super admin whitelist
		ISuperUserManager securityContextManager = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
		// Super users keep every role but may be rejected outright by an exception. Other users
		// may lose roles but are never rejected here.
		if (securityContextManager.isSuperUser(inUserId))
		{
			checkSuperAdminForIPAddress(inUserAddr);
			return inRoles;
		}		
		return stripRolesForIPAddress(inRoles, inUserAddr);
	}




	private Collection<SecRole> stripRolesForIPAddress(Collection<SecRole> inRoles, InetAddress inIPAddress) {
		Collection<SecRole> outRoles =  new ArrayList<SecRole>();

		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");

		boolean rolesStripped = false;
		Collection<SecRole>itemsToRemove = new ArrayList<SecRole>();
		for (SecRole secRole : inRoles)
		{
			// A role with no ranges is unrestricted and kept. A role that has ranges is kept only
			// if at least one of them contains the address; a null address is in none.
			List<IPWhitelist> ipRanges =  dao.loadIPWhitelistByRole(secRole.getRoleGkey());
			if (ipRanges != null && !ipRanges.isEmpty())
			{
				boolean roleMustBeStripped = true; // Unless we find an address which matches it
				for (IPWhitelist ipWhitelist : ipRanges)
				{
					if (inIPAddress != null && ipWhitelist.isAddressWithinRange(inIPAddress))
					{
						roleMustBeStripped = false;
						break;
					}
				}
				if (roleMustBeStripped)
				{
					itemsToRemove.add(secRole);
					rolesStripped = true;
				}
			}
		}
		// This second pass keeps the input order. Removal uses SecRole equality, so every
		// duplicate of a removed role is dropped too.
		for (SecRole secRole : inRoles)
		{
			if (!itemsToRemove.contains(secRole))
			{
				outRoles.add(secRole);
			}
		}
		// At most one warning per call, however many roles were removed.
		if (rolesStripped)
		{
			MessageCollector messageCollector= TransactionParms.getBoundParms().getMessageCollector();
			messageCollector.appendMessage(MessageLevel.WARNING, SecurityPropertyKeys.SECURITY__ROLES_REMOVED, null, null);			
		}
		return outRoles;
	}


	/**
	 * Super admins are checked against the whitelist ranges without a role; throws if the address is in none of them
	 * @param inIPAddress
	 */
	private void checkSuperAdminForIPAddress(InetAddress inIPAddress) {
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
		// Ranges without a role apply to super admins
		List<IPWhitelist> ipRanges =  dao.loadIPWhitelistByRole(null);
		boolean adminMustBeBlocked = true; // Unless we find an address which matches it
		// With no role-less ranges defined, super users are not restricted at all.
		if (ipRanges.isEmpty())
		{
			return;
		}
		for (IPWhitelist ipWhitelist : ipRanges)
		{
			if (inIPAddress != null && ipWhitelist.isAddressWithinRange(inIPAddress))
			{
				adminMustBeBlocked = false;
				break;
			}
		}
		if (adminMustBeBlocked)
		{
			throw new ForbiddenIPAddressException(String.valueOf(inIPAddress));
		}
	}
	
	private static final Logger LOGGER	= Logger.getLogger(IPWhitelistManager.class);
}
