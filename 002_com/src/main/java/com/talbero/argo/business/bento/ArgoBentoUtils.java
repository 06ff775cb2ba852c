package com.talbero.argo.business.bento;

import com.talbero.xpscache.cache.NetworkNodeCacheManager;

import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers for looking up bento service addresses; the private constructor keeps the class
 * from being instantiated.
 */
public class ArgoBentoUtils {
	private static final Logger LOGGER = Logger.getLogger(ArgoBentoUtils.class);

	private ArgoBentoUtils() {
	}

	/**
	 * Retrieve the address for a service on a particular yard.
	 *
	 * @param inYardId        the yard id used for logging
	 * @param inYardScopeName the network cache scope name for the yard
	 * @param inServiceType   the type of service
	 * @return the host and port number or null if the host was not available
	 */
	@Nullable
	public static InetSocketAddress getServiceAddress(@NotNull String inYardId, @NotNull String inYardScopeName, @NotNull String inServiceType) {
		LOGGER.debug(inServiceType + " address lookup for yard: " + inYardId);
        InetSocketAddress address = NetworkNodeCacheManager.init().getServiceAddress(inYardScopeName, inServiceType);
        // A missing address is logged at error level and returned as null rather than thrown, so
        // every caller must check for null before connecting.
        if (address == null) {
            LOGGER.error(inServiceType + " address NOT found for yard: " + inYardId);
            return null;
        }
        // The message string is built even when debug is off, so getHostName() runs on every
        // successful lookup.
        LOGGER.debug(inServiceType + " address found as: " + address.getHostName() + ":" + address.getPort() + " for yard: " + inYardId);
        return address;

	}

}
