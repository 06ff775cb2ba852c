package com.talbero.security.business.whitelist;

import com.talbero.security.business.user.SecRole;

import java.util.Collection;

public interface IIPWhitelistManager 
{
	static String BEAN_ID = "IPWhitelistManager";
	
	/**
	 * Removes roles from the input list if the user is outside of the IP whitelist for those roles.
	 * 
	 * @param inRoles The roles to check
	 * @param inUserId The user id
	 * @return either the input roles, or a subset removed from input
	 */
	public Collection<SecRole> stripIPWhitelistRoles( Collection<SecRole> inRoles, String inUserId );
	
	/**
	 * This is the key of the calling-context attribute that holds the remote address as a string.
	 * The manager reads it to decide whether roles are stripped.
	 */
	public static String IP_ADDRESS = "IP_ADDRESS";
}
