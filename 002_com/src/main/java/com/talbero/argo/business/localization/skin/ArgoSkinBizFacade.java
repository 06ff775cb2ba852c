/*
 * Supplies the customer logo for the skin. Both methods read the LOGO_ASSET_ID setting for the
 * user context of the current thread and look up a digital asset by that name. One returns only
 * the image bytes, the other the image with its description. The UserContext and MessageCollector
 * parameters are not used, so the result depends on the calling thread's context.
 */
package com.talbero.argo.business.localization.skin;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.Nullable;

public class ArgoSkinBizFacade implements ISkinBizFacade {

    @Override
    public byte[] getStatusBarCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector) {
        // The setting is resolved against the thread's user context, not against inUserContext, so
        // passing a different context here has no effect.
        UserContext uc = ContextHelper.getThreadUserContext();
        String resourceName = ArgoConfig.LOGO_ASSET_ID.getSetting(uc);
        return DigitalAsset.findImage(resourceName);
    }

    /**
     * Get the customer logo image together with its description.
     * @return the customer logo tuple or null if the configured resource was not found.
     */
    @Nullable
    public Tuple<String, byte[]> getCustomerLogo(UserContext inUserContext, MessageCollector inMessageCollector) {
        UserContext uc = ContextHelper.getThreadUserContext();
        String resourceName = ArgoConfig.LOGO_ASSET_ID.getSetting(uc);
        return DigitalAsset.findImageWithDescription(resourceName);
    }
}
