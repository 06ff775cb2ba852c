/*
 * Adapts file-store callbacks so subclass code receives the stored path and name. Failures are
 * turned into a business failure passed to handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.util.IFileStoreHandler;

public abstract class AbstractCarinaFileStoreHandler extends AbstractCarinaHandler implements IFileStoreHandler {

    @Override
    public final void onFailure(int inReason, String inDescription) {
        try {
            safeOnFailure(inReason, inDescription);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Reason 1 returns quietly. Any other reason throws FAILURE__REQUEST carrying the description,
     * which the onFailure catch hands to handleException. Subclasses may override this to treat
     * further reasons.
     */
    protected void safeOnFailure(int inReason, String inDescription) {
        // reason 1 is ignored silently
        if (inReason == 1) {
            return;
        }
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, null, inDescription);
    }

    @Override
    public final void onSuccess(String inFilePath, String inFileName) {
        try {
            safeOnSucess(inFilePath, inFileName);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeOnSucess(String inFilePath, String inFileName);
}
