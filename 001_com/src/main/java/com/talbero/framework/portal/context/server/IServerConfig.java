package com.talbero.framework.portal.context.server;

import com.talbero.framework.business.atoms.ServerModeEnum;

import org.jetbrains.annotations.NotNull;

/**
 * Provides property based configuration of the server based on configuration priority
 *
 * @see org.springframework.core.env.Environment so the real configuration is done there. This is a managed bean wrapper for runtime use
 */
public interface IServerConfig {

    /**
     * Never null, unlike the host and MAC addresses, which carry no such guarantee.
     */
    @NotNull String getNodeName();

    String getHostAddress();

    String getMacAddress();

    /**
     * Never null, so callers may branch on the mode without a null check.
     */
    @NotNull ServerModeEnum getServerMode();

    ApplicationModuleSettings getApplicationModuleSettings();

    /**
     * Answers whether server started normally and persistence is ready for use
     * @return
     */
    boolean isPersistenceReadyForUse();

    /**
     * Should be called from (Generic)ServerContext when persistence is initialized and ready for use.
     * note no bizFailure followed on disposed persistence.
     * @param inReady
     */
    void setPersistenceReady(boolean inReady);
}
