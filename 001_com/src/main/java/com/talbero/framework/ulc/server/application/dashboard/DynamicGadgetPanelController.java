/*
 * Gadget panel controller that renders a variform gadget either as a table view or as a JFreeChart
 * wrapped in a ULC chart. The supplied chart manager builds the component, fetches its data and
 * refreshes its dataset, always using the current persisted properties. Table-view gadgets reach
 * their table controller through the session attribute "tableViewControllers", a map keyed by the
 * panel's component. The title, help id, refresh and disposal all look up that map, and disposal
 * removes this panel's entry. Property changes either replace the cached properties and restart
 * polling, restart polling for a new period, or refresh at once.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.TableGadgetSharedUiManager;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.extension.chart.IChartEventListener;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.server.extension.chart.UlcChartEvent;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.server.ULCSession;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;

public class DynamicGadgetPanelController extends AbstractBaseGadgetPanelController
{

	/**
	 * The manager passed in becomes _uiChartManager, which is used for chart creation, data
	 * fetching and dataset refresh.
	 */
	public DynamicGadgetPanelController(final IGadget inGadget, IUiChartManager inSharedUiGadgetTableManager)
	{
		super(inGadget);
		_gadget = inGadget;
		_uiChartManager = inSharedUiGadgetTableManager;
		setGadgetSourceType(GadgetSourceTypeEnum.VARIFORM);
	}

	@Override
	public IGadget getGadget()
	{
		return _gadget;
	}

	@Override
	protected void internalPreparePanel()
	{
		_panel = new ChartPanel();
	}

	@Override
	public String getTitleAsString()
	{
		String title = super.getTitleAsString();
		Object viewComponent = getPanel().getComponent();
		// If the session has no such map, the base title from super is returned unchanged.
		Map<Object, Object> controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
		if (controllers != null) {
			Object viewController = controllers.get(viewComponent);
			// The base title is replaced only when the controller is ISharedUiTableManagerAware
			// and its manager is a TableGadgetSharedUiManager.
			if (viewController instanceof ISharedUiTableManagerAware) {
				ISharedUiTableManagerAware managerAware = (ISharedUiTableManagerAware) viewController;
				ISharedUiTableManager tableManager = managerAware.getSharedUiTableManager();
				if (tableManager instanceof TableGadgetSharedUiManager) {
					title = ((TableGadgetSharedUiManager) tableManager).getTitle();
				}
			}
		}
		return title;
	}

	@Override
	public void propertyChanged(FieldChange inChange)
	{
		// The case is chosen by field id: the property map, the refresh period, or any other
		// field, which triggers an immediate refresh.
		if (FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP.getFieldId().equals(inChange.getFieldId())) {
			// Update the local cache
			setPersistedProperties((Map) inChange.getNewValue());
			// Restart the refresh polling so the gadget picks up the new properties.
			stopRefreshPollingTimer();
			startRefreshPollingTimer();
		} else if (FrameworkGuiMetafield.GADGET_REFRESH_PERIOD_IN_SECONDS.getFieldId().equals(inChange.getFieldId())) {
			// Restart the refresh polling with the new period
			stopRefreshPollingTimer();
			startRefreshPollingTimer();
		} else {
			refreshImpl();
		}
	}

	@Override
	protected void refreshImpl()
	{
		super.refreshImpl();

		// Table-view gadgets also fire a refresh event on top of the base refresh; charts rely on
		// the base refresh alone.
		if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == _gadget.getChartType()) {
			fireRefreshEvent();
		}
	}

	@Override
	protected void internalDispose()
	{
		// This panel component's entry is removed from the session map before base disposal runs.
		Map controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
		if (controllers != null) {
			controllers.remove(getPanel().getComponent());
		}
		super.internalDispose();
	}

	private class ChartPanel extends AbstractLazyChartPanel
	{
		@Override
		protected void prepareComponent()
		{
			// The cast below depends on the chart type: for table views getComponent is used as a
			// ULC component, and otherwise as a JFreeChart.
			_uiChart = _uiChartManager.createChartComponent(_gadget, getPersistedProperties());
			if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == _gadget.getChartType()) {

				_component = (ULCComponent) _uiChart.getComponent();
				_component.setPreferredSize(getChartSize());
			} else {

				JFreeChart chart = (JFreeChart) _uiChart.getComponent();

				// Wrap the chart in a ULC chart component for this gadget
				_ulcChart = ULCJFreeChart.create(_gadget.getChartType(), chart, getChartSize());

				// initiate a dummy variform ui command so as to find out the context menu to use
				final VariformUiCommand variformCmd = new VariformUiCommand(_gadget.getId());
				//pass a null entity id -- we still need a valid command though.
				variformCmd.initAttributes(null);
				// The context menu is read from the command's "contextMenu" attribute, which
				// initAttributes sets up, and is registered under the gadget id.
				_ulcChart.setContextMenu(_gadget.getId(), (Map) variformCmd.getAttribute("contextMenu"));
				// Only menu-item selection is acted on; clicks, entity clicks and zooms are
				// ignored.
				_ulcChart.addChartEventListener(new IChartEventListener()
				{
					@Override
					public void chartClicked(UlcChartEvent event)
					{
					}

					@Override
					public void chartEntityClicked(UlcChartEvent event)
					{
					}

					@Override
					public void chartZoomed(UlcChartEvent event)
					{
					}

					@Override
					public void chartMenuItemSelected(UlcChartEvent inEvent)
					{
						// execute the command selected from the context menu
						final IBaseCommand command = inEvent.getCommand();
						if (command != null) {
							//get entity id from variform
							EntityId entityID = _gadget.getEntityId();
							//when user selects an item from context menu, add the entityname to the command's attributes
							command.setAttribute("entityname", entityID == null ? null : entityID.getEntityName());
							//add the corresponding bean chart section info as attribute too
							command.setAttribute("chartSectionInfo", inEvent.getChartSectionInfo());
							// Any Throwable from the command is logged with the command's label
							// and not rethrown, so a failing menu action stays inside the chart
							// event handler.
							try {
								command.execute(command.getAttributes());
							} catch (Throwable th) {
								LOGGER.error("Error executing the command " + command.getLabel(), th);
							}
						}

					}
				});
				_component = _ulcChart;
			}
		}

		@Override
		protected Dimension getChartSize()
		{
			// This fixed 625 by 328 size is used both as the table view's preferred size and as
			// the size of the created ULC chart.
			return new Dimension(625, 328);
		}

		@Override
		protected Object fetchChartData() throws IOException
		{
			return _uiChartManager.getChartData(_gadget, getPersistedProperties());
		}

		@Override
		protected final void refreshChartPlot()
		{
			//checking for table view
			if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == _gadget.getChartType()) {
				// Table views refresh through the controller registered for this panel's
				// component; with no map or no entry, nothing is refreshed and nothing is logged.
				Map<Object, Object> controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
				if (controllers != null) {
					ITableController tabController = (ITableController) controllers.get(getPanel().getComponent());
					if (tabController != null) {
						tabController.refresh();
					}
				}
			} else {
				// _ulcChart is assigned only in the chart branch of prepareComponent, so a refresh
				// before the component is built logs an error and does nothing.
				if (_ulcChart == null) {
					LOGGER.error("refreshChartPlot : Cannot refresh... Chart component is NULL.");
				} else {
					// The dataset is updated through the manager first, and then the ULC wrapper
					// is refreshed.
					_uiChartManager.refreshDataset(_gadget, _uiChart, getPersistedProperties());
					_ulcChart.refresh();
				}
			}
		}
	}

	/**
	 * Returns the help id of the table gadget shared UI manager if any, otherwise the one of the
	 * gadget's chart data manager.
	 *
	 * @return String
	 */
	@Override
	public String getHelpId()
	{
		// Precedence: the shared table manager's help id, else the chart data manager's, else the
		// one from super.
		String helpId = super.getHelpId();
		TableGadgetSharedUiManager sharedUiManager = findTableGadgetSharedUiManager();
		if (sharedUiManager != null) {
			helpId = sharedUiManager.getHelpId();
		} else {
			EChart chart = getGadget().getChart();
			if (chart != null && chart.getChartDataManager() != null) {
				helpId = chart.getChartDataManager().getHelpId();
			}
		}
		return helpId;
	}

	@Override
	public String toString()
	{
		// 300 is only the initial capacity; the builder grows if the text is longer.
		StringBuilder buf = new StringBuilder(300);
		buf.append(super.toString());
		buf.append("Gadget Type: " + _gadget.getChartType().toString());
		buf.append('\n').append("Gadget Manager: " + _uiChartManager.getClass().getName());
		// _uiChart is null until the panel component has been built, and is then printed as
		// "null".
		buf.append('\n').append("UI Chart Class Name: " + (_uiChart == null ? "null" : _uiChart.getClass().getName())).append('\n');
		return buf.toString();
	}

	@Nullable
	private TableGadgetSharedUiManager findTableGadgetSharedUiManager()
	{
		// Stays null unless the session map exists and both instanceof checks succeed, the same
		// lookup as getTitleAsString.
		TableGadgetSharedUiManager sharedUiManager = null;
		Object viewComponent = getPanel().getComponent();
		Map<Object, Object> controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
		if (controllers != null) {
			Object viewController = controllers.get(viewComponent);
			if (viewController instanceof ISharedUiTableManagerAware) {
				ISharedUiTableManagerAware managerAware = (ISharedUiTableManagerAware) viewController;
				ISharedUiTableManager tableManager = managerAware.getSharedUiTableManager();
				if (tableManager instanceof TableGadgetSharedUiManager) {
					sharedUiManager = (TableGadgetSharedUiManager) tableManager;
				}
			}
		}
		return sharedUiManager;
	}

	private static final Logger LOGGER = Logger.getLogger(DynamicGadgetPanelController.class);
	private final IGadget _gadget;
	private final IUiChartManager _uiChartManager;
	/**
	 * Assigned when ChartPanel builds its component and reused by later dataset refreshes.
	 */
	private ICarinaChart<?> _uiChart;
}
