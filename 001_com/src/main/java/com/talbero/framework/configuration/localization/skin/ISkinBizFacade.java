package com.talbero.framework.configuration.localization.skin;

import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the customer specific images of the user interface.
 */
public interface ISkinBizFacade {

    /**
     * @return the image shown in the status bar, or null for none
     */
    @Nullable
    byte[] getStatusBarCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector);

    /**
     * @return the name and bytes of the customer logo, or null for none
     */
    @Nullable
    Tuple<String, byte[]> getCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector);
}
