/*
 * Builds the batch inspector's menus from the default layout, then enables or disables the post,
 * repost-errors, remap and update-carrier-visit actions, each from a check in the batch inspector
 * helper against the current controller; the repost check also takes the form's attributes.
 */
package com.talbero.edi.zk.view.form.inspector;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.zk.view.form.inspector.DefaultArgoZkInspectorVariformUiCommandLayoutStrategy;
import com.talbero.edi.presentation.IEdiBatchInspectorHelper;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;

public class EdiZkBatchInspectorVariformUiCommandLayoutStrategy extends DefaultArgoZkInspectorVariformUiCommandLayoutStrategy implements IEdiBatchInspectorHelper {

    @Override
    public void populateMenus() {
        // Builds the default menus first, so the four enable calls below set the EDI actions on
        // top of them.
        super.populateMenus();
        ICarinaInspectorController controller = getController();
        enableAction(ArgoUserActions.EDI_POST, isPostAllowed(controller));
        enableAction(ArgoUserActions.EDI_POST_ERROR, isRepostErrorsAllowed(controller, getAttributes()));
        enableAction(ArgoUserActions.EDI_REMAP, isRemapAllowed(controller));
        enableAction(ArgoUserActions.EDI_UPDATE_CARRIER_VISIT, isUpdateCarrierVisitAllowed(controller));
    }
}
