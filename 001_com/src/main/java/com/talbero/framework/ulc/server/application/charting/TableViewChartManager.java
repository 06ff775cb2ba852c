/*
 * Serves table-view charts for gadgets. Instead of drawing data, it renders the table variform
 * named in the chart's attributes and wraps the resulting ULC component. createChart delegates to
 * prepareChart, which also records the table view's controller in a session map keyed by
 * component, so it can be found from the component later. getChartData and getChartSectionInfo do
 * not apply to this chart type and throw, and refresh does nothing.
 */
package com.talbero.framework.ulc.server.application.charting;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IAdapterChartManager;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.server.ULCSession;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages the ULC TableViewChart interfacing with Carina through the ICarinaChart interface
 */
public class TableViewChartManager implements IAdapterChartManager<ULCComponent> {

    /**
     * {@inheritDoc}
     */
    @Override
    public ICarinaChart<ULCComponent> createChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // The component may be null when the gadget is not a table-view chart; it is wrapped as
        // is.
        return new ULCCarinaTableViewChart(prepareChart(inGadget, inEditableProperties));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ULCComponent prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Stays null for any gadget whose chart type is not table view, so such gadgets get null
        // back.
        ULCComponent component = null;
        if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == inGadget.getChartType()) {
            EChart chart = inGadget.getChart();
            // The variformId chart attribute names the table variform to render. If the attribute
            // is not a String, the cast fails and is wrapped like any other error below.
            String tableVariformID = (String) chart.getChartAttribute("variformId");
            try {
                RequestContext requestContext = PresentationContextUtils.getRequestContext();
                FormProvider formProvider = requestContext.getFormProvider();
                // Throw an exception if the variform ID doesn't map to a table variform
                DecoratedTable tab = (DecoratedTable) formProvider.findTable(requestContext, tableVariformID, null);
                if (tab == null) {
                    // The failure message takes the variform ID first and the gadget name second.
                    // It is thrown inside the try, so it also passes through the wrap below.
                    throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_TABLEVIEW_NOT_A_TABLE, null,
                            new Object[]{tableVariformID, inGadget.getName()});
                }

                VariformUiCommand command = new VariformUiCommand(tableVariformID);
                // Gadget runtime properties are merged into the command before its components are
                // built, so they take part in building the view.
                command.mergeAttributes(inGadget.getRuntimeProperties());

                Map<String, Object> args = new HashMap<>();
                // The gadget's editable properties reach the table view under the
                // gadgetTableViewProps key.
                args.put("gadgetTableViewProps", inEditableProperties);
                component = (ULCComponent)command.createComponents(args);

                //Store the controller of the created table view per component in the session
                Object controller = command.getAttribute("controller");
                @SuppressWarnings("unchecked")
                Map<Object, Object> controllers = (Map<Object, Object>) ULCSession.currentSession().getAttribute("tableViewControllers");
                if (controllers == null) {
                    // On the first table view in a session the map does not exist yet and is
                    // created here.
                    controllers = new HashMap<>();
                }
                controllers.put(component, controller);
                // The map is stored back on every call, which covers the first call where it was
                // just created. A component seen again replaces its earlier controller.
                ULCSession.currentSession().setAttribute("tableViewControllers", controllers);
            } catch (Throwable thrw) {
                // Any throwable, including the BizFailure thrown above, leaves this method as a
                // BizFailure built by wrap.
                throw BizFailure.wrap(thrw);
            }
        }
        return component;
    }

    /**
     * Not supported
     *
     * @throws BizFailure always
     */
    @Override
    public Map<Object, Object> getChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        throw BizFailure.createProgrammingFailure("Illegal method call for tableViewChart!");
    }

    /**
     * Not used
     */
    @Override
    public void refreshChartData(@NotNull IGadget inGadget, @NotNull ICarinaChart<?> inCChart, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    }

    /**
     * Not supported
     *
     * @throws BizFailure always
     */
    @Nullable
    @Override
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        throw BizFailure.createProgrammingFailure("Illegal method call for tableViewChart!");
    }

}
