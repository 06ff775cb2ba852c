/*
 * Resolves the details form controller and the tree form controller after the panel's components
 * have been created, using the ids ARGO_WEB_SERVICE_DETAILS_FORM and ARGO_WEB_SERVICE_TREE_FORM.
 * Each controller is taken from the "controller" attribute of that sub-panel's command. It is
 * stored in a field that the matching getter returns. The fields are written only inside
 * createComponents, so calling a getter earlier yields null.
 */
package com.talbero.argo.presentation.ui.panel;

import com.talbero.argo.presentation.ui.ArgoServiceTesterConfigTreeFormController;
import com.talbero.argo.presentation.ui.ArgoserviceTesterDetailsFormController;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.panel.DefaultCarinaPanelController;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ArgoserviceTesterPanelController extends DefaultCarinaPanelController{

    @Override
    public Object createComponents(@NotNull String inVariformId, @NotNull Map<String, Object> inArguments) {
        Object result = super.createComponents(inVariformId, inArguments);

        setArgoserviceTesterDetailsFormController();
        setArgoServiceTesterConfigTreeFormController();

        return result;
    }

    private void setArgoserviceTesterDetailsFormController() {
        VariformUiCommand vifController = getCommandBelongingToSubPanel("ARGO_WEB_SERVICE_DETAILS_FORM");
        if (vifController != null && vifController.getAttribute("controller") != null) {
            _argoserviceTesterDetailsFormController = (ArgoserviceTesterDetailsFormController) vifController.getAttribute("controller");
        }
    }

    private void setArgoServiceTesterConfigTreeFormController() {
        VariformUiCommand vifController = getCommandBelongingToSubPanel("ARGO_WEB_SERVICE_TREE_FORM");
        // If the command or its attribute is null, the previous value is kept. Otherwise the
        // attribute must be a tree form controller, or the cast fails.
        if (vifController != null && vifController.getAttribute("controller") != null) {
            _argoServiceTesterConfigTreeFormController = (ArgoServiceTesterConfigTreeFormController) vifController.getAttribute("controller");
        }
    }

    public ArgoserviceTesterDetailsFormController getArgoserviceTesterDetailsFormController() {
        return _argoserviceTesterDetailsFormController;
    }

    public ArgoServiceTesterConfigTreeFormController getArgoServiceTesterConfigTreeFormController() {
        return _argoServiceTesterConfigTreeFormController;
    }

    private ArgoserviceTesterDetailsFormController _argoserviceTesterDetailsFormController;
    private ArgoServiceTesterConfigTreeFormController _argoServiceTesterConfigTreeFormController;
}
