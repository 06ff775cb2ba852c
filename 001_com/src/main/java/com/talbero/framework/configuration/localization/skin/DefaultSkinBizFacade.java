package com.talbero.framework.configuration.localization.skin;

import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.Nullable;

/**
 * Default implementation of skinning business facade.
 */
public class DefaultSkinBizFacade implements ISkinBizFacade {

    /**
     * Returns no logo by default.
     */
    @Override
    @Nullable
    public byte[] getStatusBarCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector)
    {
        // Null means no logo is shown; override in a subclass to supply one.
        return null;
    }

    /**
     * Returns no logo by default.
     */
    @Override
    @Nullable
    public Tuple<String, byte[]> getCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector)
    {
        // Null means no customer logo and name pair is available.
        return null;
    }
}
