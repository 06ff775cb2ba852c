/*
 * Builds the display component for a dashboard gadget. The variform for this strategy's id is
 * looked up and treated as a gadget, and any lookup error is thrown at once. The chart manager for
 * the gadget's chart type is then taken from a map held in the request context. Both are passed to
 * a new panel controller, and that panel's component is returned.
 */
package com.talbero.framework.ulc.server.application.view.gadget;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.dashboard.DynamicGadgetPanelController;
import com.talbero.framework.ulc.server.application.view.form.UlcFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorImpl;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A layout strategy for dynamic gadgets.
 */

public class UlcGadgetVariformUiCommandLayoutStrategy extends UlcFormVariformUiCommandLayoutStrategy {

    @Override
    @Nullable
    public ULCComponent createComponent() {
        MessageCollector messageCollector = new MessageCollectorImpl();
        // The result is cast to IGadget, so a variform id that resolves to a non-gadget variform
        // fails here with a ClassCastException.
        IGadget gadget = (IGadget) VariformUtils.getVariform(getVariformId(), null, messageCollector);
        // Errors are checked before the gadget is used, and the whole collector is wrapped so that
        // its messages travel with the exception.
        if (messageCollector.hasError()) {
            throw new MessageCollectorWrapperException(messageCollector);
        }
        // The bean comes back as a plain Object, so the cast to a map keyed by chart type is
        // unchecked.
        @SuppressWarnings("unchecked")
        Map<VariformGadgetChartTypeEnum, IUiChartManager> dataManagers = (Map<VariformGadgetChartTypeEnum, IUiChartManager>)
                PresentationContextUtils.getRequestContext().getBean("dynamicGadgetUIDataManagers");
        // If no manager is registered for the gadget's chart type, Map.get returns null and that
        // null goes to the controller unchanged.
        IUiChartManager mgr = dataManagers.get(gadget.getChartType());
        DynamicGadgetPanelController gadgetController = new DynamicGadgetPanelController(gadget, mgr);
        return gadgetController.getPanel().getComponent();
    }
}
