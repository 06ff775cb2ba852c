/*
 * Exposes the controllers of two sub-panel forms, the details form and the config tree form, once
 * the panel has been built. createComponents first runs the superclass build. It then reads the
 * "controller" attribute from the command returned for each sub-panel id. Both fields start null
 * and only createComponents sets them, so the getters return null until it has run or when a
 * lookup finds nothing.
 */
package com.talbero.argo.presentation.ui.panel;

import com.talbero.argo.presentation.ui.ArgoServiceTesterNewConfigTreeFormController;
import com.talbero.argo.presentation.ui.ArgoserviceTesterNewDetailsFormController;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.panel.DefaultCarinaPanelController;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ArgoserviceTesterNewPanelController extends DefaultCarinaPanelController {

    @Override
    public Object createComponents(@NotNull String inVariformId, @NotNull Map<String, Object> inArguments) {
        Object result = super.createComponents(inVariformId, inArguments);

        setArgoserviceTesterNewDetailsFormController();
        setArgoServiceTesterConfigTreeFormController();

        return result;
    }

    private void setArgoserviceTesterNewDetailsFormController() {
        VariformUiCommand vifController = getCommandBelongingToSubPanel("ARGO_WEB_SERVICE_NEW_DETAILS_FORM");
        // A null command or a missing attribute leaves the field as it was. An attribute of any
        // other type makes the cast throw ClassCastException.
        if (vifController != null && vifController.getAttribute("controller") != null) {
            _argoserviceTesterNewDetailsFormController = (ArgoserviceTesterNewDetailsFormController) vifController.getAttribute("controller");
        }
    }

    private void setArgoServiceTesterConfigTreeFormController() {
        VariformUiCommand vifController = getCommandBelongingToSubPanel("ARGO_WEB_SERVICE_TESTER_TREE_FORM");
        if (vifController != null && vifController.getAttribute("controller") != null) {
            _argoServiceTesterNewConfigTreeFormController = (ArgoServiceTesterNewConfigTreeFormController) vifController.getAttribute("controller");
        }
    }

    public ArgoserviceTesterNewDetailsFormController getArgoserviceTesterNewDetailsFormController() {
        return _argoserviceTesterNewDetailsFormController;
    }

    public ArgoServiceTesterNewConfigTreeFormController getArgoServiceTesterNewConfigTreeFormController() {
        return _argoServiceTesterNewConfigTreeFormController;
    }

    private ArgoserviceTesterNewDetailsFormController _argoserviceTesterNewDetailsFormController;
    private ArgoServiceTesterNewConfigTreeFormController _argoServiceTesterNewConfigTreeFormController;
}
