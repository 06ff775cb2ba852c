/*
 * Builds table-view gadget charts by rendering another variform's table as a ZK component.
 * prepareChart looks up the table named by the chart's variformId attribute and builds a dialog
 * VariformUiCommand for it that merges in the gadget's runtime properties. It creates the
 * components with the editable properties passed under "gadgetTableViewProps", then stretches the
 * result. It also records the command's controller in the session map "tableViewControllers",
 * keyed by the component. createChart wraps that component in ZCarinaTableViewChart. getChartData
 * and getChartSectionInfo always throw, and refreshChartData does nothing.
 */
package com.talbero.framework.zk.server.application.view.charting;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.command.DestinationEnum;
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
import com.talbero.framework.zk.view.ZTable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zul.Window;

public class TableViewChartManager implements IAdapterChartManager<Component> {

  @Override
  public ICarinaChart<Component> createChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    // For a gadget that is not a table-view chart, prepareChart returns null and the wrapper holds
    // null.
    return new ZCarinaTableViewChart(prepareChart(inGadget, inEditableProperties));
  }

  @Override
  public Component prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {

    Component component = null;

    // Other chart types skip all work, and the method returns null.
    if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == inGadget.getChartType()) {
      EChart chart = inGadget.getChart();
      String tableVariformID = (String) chart.getChartAttribute("variformId");

      try {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = requestContext.getFormProvider();
        // A missing table raises a business failure that names the table id and the gadget name.
        DecoratedTable tab = (DecoratedTable)formProvider.findTable(requestContext, tableVariformID, null);
        if (tab == null) {
          throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_TABLEVIEW_NOT_A_TABLE,null, new Object[]{tableVariformID, inGadget.getName()});
        }

        VariformUiCommand command = new VariformUiCommand(tableVariformID);
        command.setDestination(DestinationEnum.DIALOG);
        command.mergeAttributes(inGadget.getRuntimeProperties());
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("gadgetTableViewProps", inEditableProperties);

        // The args map is how the editable properties reach the created table, under the key
        // "gadgetTableViewProps".
        component = (Component) command.createComponents(args);
        // Only a Window result is stretched; the table inside it is found as a fellow by variform
        // id and also gets a vertical flex of 1 so it fills the window.
        if (component instanceof Window) {
          ((Window) component).setHflex("1");
          ((Window) component).setVflex("1");
          Component table = component.getFellowIfAny(command.getVariformId());
          if (table instanceof ZTable) {
            ((ZTable) table).setVflex("1");
          }
        }
        Object controller = command.getAttribute("controller");
        // The map is created on first use and written back each call; a component already in the
        // map has its controller replaced.
        Map<Object, Object> controllers = (Map<Object, Object>) Sessions.getCurrent().getAttribute("tableViewControllers");
        if (controllers == null) {
          controllers = new HashMap<Object, Object>();
        }
        controllers.put(component, controller);
        Sessions.getCurrent().setAttribute("tableViewControllers", controllers);
      } catch (Throwable thrw) {
         throw BizFailure.wrap(thrw);
      }
    }
    return component;
  }

  @Override
  public Map<Object, Object> getChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    // Always throws, because table-view charts supply no chart data map.
    throw BizFailure.createProgrammingFailure("Illegal method call for tableViewChart!");
  }

  @Override
  public void refreshChartData(@NotNull IGadget inGadget, @NotNull ICarinaChart<?> inCChart, @NotNull Map<MetafieldId, Object> inEditableProperties) {}

  @Override
  @Nullable
  public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
    // Always throws, because table-view charts have no chart sections.
    throw BizFailure.createProgrammingFailure("Illegal method call for tableViewChart!");
  }
}
