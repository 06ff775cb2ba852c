/*
 * Wraps print callbacks so success reaches an abstract hook and failure becomes a single business
 * failure, with any Exception passed to handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.extension.print.IPrintHandler;
import com.talbero.framework.util.BizFailure;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract client side print handler.
 */
public abstract class AbstractCarinaPrintHandler extends AbstractCarinaHandler implements IPrintHandler {

    @Override
    public final void onFailure(String[] inDescriptions) {
        try {
            safeOnFailure(inDescriptions);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected void safeOnFailure(String[] inDescriptions) {
        // Descriptions are separated by a blank line; for example, {"No printer", "Job aborted"}
        // becomes "No printer\n\nJob aborted".
        String allDescriptions = StringUtils.join(inDescriptions, "\n\n");
        // Thrown inside the onFailure try, so the joined message reaches handleException rather
        // than the caller.
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__PRINT_WITH_EXCEPTION_CAUSE, null, allDescriptions);
    }

    @Override
    public final void onSuccess() {
        try {
            safeOnSucess();
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeOnSucess();
}
