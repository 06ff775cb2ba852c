/*
 * Extends the default Argo inspector command layout so that, once the standard menus are built,
 * the four EDI batch actions (post, repost errors, remap and update carrier visit) are each
 * enabled or disabled by a helper check against the current inspector controller.
 */
package com.talbero.edi.ulc.server.application.view.form.inspector;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.view.form.inspector.DefaultArgoInspectorVariformUiCommandLayoutStrategy;
import com.talbero.edi.presentation.IEdiBatchInspectorHelper;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;

/**
 * Populates the inspector menus and enables the EDI batch actions according to the state of the inspector controller.
 */
public class EdiBatchInspectorVariformUiCommandLayoutStrategy extends DefaultArgoInspectorVariformUiCommandLayoutStrategy implements IEdiBatchInspectorHelper{


  @Override
  public void populateMenus() {
    // Runs before the enable calls, so the EDI flags below are the last ones set on these actions.
    super.populateMenus();
    ICarinaInspectorController inspectorController = getController();
    enableAction(ArgoUserActions.EDI_POST, isPostAllowed(inspectorController));
    // Repost of errors is the only check that also takes the inspector attributes as well as the
    // controller.
    enableAction(ArgoUserActions.EDI_POST_ERROR, isRepostErrorsAllowed(inspectorController, getAttributes()));
    enableAction(ArgoUserActions.EDI_REMAP, isRemapAllowed(inspectorController));
    enableAction(ArgoUserActions.EDI_UPDATE_CARRIER_VISIT, isUpdateCarrierVisitAllowed(inspectorController));
  }

}
