/*
 * Builds and runs a chart layout editor with three parts: a list of available charts, a details
 * preview of the selected chart, and a fixed grid of chart slots for one view id. On first
 * preparation, every slot gets an empty template. Slots are then filled from the layout saved in
 * the charts manager. Users drag a chart from the list or the preview onto a slot, drag one slot
 * onto another to swap them, or clear a slot from its popup menu. Save walks the grid, stores a
 * map from unique chart id to "col,row" for the view, and then publishes a
 * ChartConfigurationUiEvent. Each slot replacement follows the same order: replace in the panel,
 * remove the old child, add the new child, then attach the drop handler and popup.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.event.ChartConfigurationUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.util.Grid;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.chart.ChartConfigurationPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.AbstractListModel;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDLabelData;
import com.solvozo.base.application.dnd.DnDListData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.shared.UlcEventCategories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ChartConfigurationPanelController extends AbstractLazyPanelController {

    /**
     * A null view id is rejected at once because it keys the help lookup, the saved layout read on
     * preparation, and the layout written on save.
     */
    public ChartConfigurationPanelController(String inChartViewId, boolean inShowChartDetailsPreview) {
        if (inChartViewId == null) {
            throw BizFailure.createProgrammingFailure("Chart view id must not be null.");
        }
        _chartViewId = inChartViewId;
        _showChartDetailsPreview = inShowChartDetailsPreview;
    }

    public String getChartViewId() {
        return _chartViewId;
    }

    public boolean isShowChartDetailsPreview() {
        return _showChartDetailsPreview;
    }

    /**
     * configurePanel reaches the panel through getChartConfigurationPanel, so the panel has to be
     * created first.
     */
    @Override
    protected void preparePanel() {
        initPanel();
        configurePanel();
    }

    private void initPanel() {
        _panel = new ChartConfigurationPanel(MAX_COLS, MAX_ROWS, _showChartDetailsPreview);
    }

    private void configurePanel() {
        final ChartConfigurationPanel configurationPanel = getChartConfigurationPanel();

        // Configure view
        final ULCList availableChartsList = configurationPanel.getAvailableChartsList();
        // The list model loads the chart ids once. Dragging is enabled so a list selection reaches
        // ChartTransferHandler as DnDListData.
        final ChartsListModel chartsListModel = new ChartsListModel();
        availableChartsList.setModel(chartsListModel);
        availableChartsList.setVisibleRowCount(10);
        availableChartsList.setDragEnabled(true);

        final ULCStaticTextArea detailsDescriptionField = configurationPanel.getDetailsDescriptionField();
        // The description field gets a handler that offers no source actions and rejects every
        // import. Text cannot be dragged out of it, and charts cannot be dropped onto it.
        detailsDescriptionField.setTransferHandler(new DisablingTransferHandler());

        final ULCCarinaButton saveButton = configurationPanel.getSaveButton();
        saveButton.addActionListener(new SaveChartConfigurationHandler());

        final ULCCarinaButton helpButton = configurationPanel.getHelpButton();
        HelpManager.getHelp().enableHelpOnButton(helpButton, _chartViewId);

        // All 4 x 2 = 8 slots start as empty templates, each with its own ChartTransferHandler.
        // Every cell is therefore a drop target even when the saved layout fills only some of
        // them.
        for (int i = 0; i < MAX_COLS * MAX_ROWS; i++) {
            final IChartPanelController controller = new EmptyTemplateChartPanelController();
            configurationPanel.addActiveController(controller);
            addChild(controller);
            final ChartTransferHandler dNdTransferHandler =
                    new ChartTransferHandler(ChartConfigurationPanelController.this);
            configureActiveController(controller, dNdTransferHandler);
        }

        // Saved keys are unique ids such as "sales$$2", mapped to "col,row". Example: {"sales$$2"
        // -> "1,0"} puts "sales$$2" at grid row 0, column 1, and extractChartId turns it into
        // "sales" for the lookup. Both loops stop at the smaller of the grid size and the slot
        // array, so saved positions beyond 4 columns or 2 rows are not loaded.
        final Map activeChartIds = ControllerHelper.getChartsManager().getActiveChartIds(_chartViewId);
        final Grid grid = ChartHelper.prepareGrid(activeChartIds);

        final IChartPanelController[][] colsByRowsControllers = configurationPanel.getActiveControllers();
        for (int col = 0; col < Math.min(grid.getColCount(), colsByRowsControllers.length); col++) {
            final IChartPanelController[] colsControllers = colsByRowsControllers[col];

            for (int row = 0; row < Math.min(grid.getRowCount(), colsControllers.length); row++) {
                final IChartPanelController currentController = colsControllers[row];

                if (currentController != null) {
                    String chartId = (String) grid.getCell(row, col);
                    chartId = ChartHelper.extractChartId(chartId);
                    final IChartPanelController newController = ControllerHelper.getChartsManager().getChart(chartId);
                    // When the manager has no controller for the id, the empty template stays in
                    // that slot.
                    if (newController != null) {
                        configurationPanel.replaceActiveController(currentController, newController);
                        removeChild(currentController);
                        addChild(newController);
                        final ChartTransferHandler dNdTransferHandler =
                                new ChartTransferHandler(ChartConfigurationPanelController.this);
                        configureActiveController(newController, dNdTransferHandler);
                    }
                }
            }
        }

        // The preview starts with an empty template that the selection listener below replaces.
        final EmptyTemplateChartPanelController emptyController = new EmptyTemplateChartPanelController();
        configurationPanel.setDetailsController(emptyController);
        addChild(emptyController);

        final ULCListSelectionModel listSelectionModel = availableChartsList.getSelectionModel();
        // single selection
        listSelectionModel.setSelectionMode(0);
        // The selected index is resolved through the model's cache. Index -1, or an id the manager
        // cannot supply, falls back to the shared empty controller. The preview's chart component
        // is made draggable so it can be dropped onto a slot as DnDLabelData.
        listSelectionModel.addListSelectionListener(new AbstractCarinaListSelectionListener() {
            @Override
            protected void safeValueChanged(ListSelectionEvent inEvent) {
                final int selection = availableChartsList.getSelectedIndex();
                final IChartPanelController chart = selection != -1
                        ? chartsListModel.getChartAt(selection) : null;
                final IChartPanelController controller = chart != null ? chart : emptyController;
                configurationPanel.setDetailsController(controller);
                ChartConfigurationPanelController.this.addChild(controller);
                controller.getChartPanel().getChartComponent().setDragEnabled(true);
            }
        });
        listSelectionModel.setEventDeliveryMode(UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, 1);
        // Selecting index 0 after the listener is registered fires it, so the preview shows the
        // first chart immediately.
        listSelectionModel.setSelectionInterval(0,0);
    }

    /**
     * Gives a slot its drop handler, makes its chart draggable, and attaches a popup holding a
     * Clear item. The item is enabled and wired only when the controller has a non-null id, so a
     * slot without an id cannot be cleared.
     */
    private void configureActiveController(final IChartPanelController inController, final TransferHandler inDNdTransferHandler) {
        inController.getChartPanel().getChartComponent().setTransferHandler(inDNdTransferHandler);
        inController.getChartPanel().getChartComponent().setDragEnabled(true);

        final ULCMenuItem clearChartMenuItem = new ULCMenuItem(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CLEAR));
        clearChartMenuItem.setEnabled(inController.getId() != null);
        if (inController.getId() != null) {
            clearChartMenuItem.addActionListener(new ClearChartHandler(this, inController));
        }

        final ULCPopupMenu popupMenu = new ULCPopupMenu();
        popupMenu.add(clearChartMenuItem);

        inController.getChartPanel().getChartComponent().setComponentPopupMenu(popupMenu);
    }

    /**
     * Each access goes through initIfNeeded, so the handlers below always work on a built panel.
     */
    private ChartConfigurationPanel getChartConfigurationPanel() {
        initIfNeeded();
        return (ChartConfigurationPanel) _panel;
    }

    /**
     * Records each slot whose controller has a non-null id, keyed by a unique id. Example: chart
     * "x" at column 0 row 0 and at column 2 row 1 gives {"x" -> "0,0", "x$$2" -> "2,1"}. The event
     * is published only after the map has been stored for the view.
     */
    private class SaveChartConfigurationHandler extends AbstractCarinaActionListener {
        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
            final Map chartIds = new HashMap();
            final IChartPanelController[][] colsByRowsControllers = getChartConfigurationPanel().getActiveControllers();
            for (int col = 0; col < colsByRowsControllers.length; col++) {
                final IChartPanelController[] colsControllers = colsByRowsControllers[col];

                for (int row = 0; row < colsControllers.length; row++) {
                    final IChartPanelController controller = colsControllers[row];

                    if (controller != null) {
                        final String chartId = controller.getId();
                        if (chartId != null) {
                            final String uniqueChartdId = ChartHelper.findUniqueChartId(chartId, chartIds);
                            chartIds.put(uniqueChartdId, col + "," + row);
                        }
                    }
                }
            }

            ControllerHelper.getChartsManager().setActiveChartIds(_chartViewId, chartIds);

            UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
            ulcRequestContext.getUiEventManager().publishEvent(
                    new ChartConfigurationUiEvent(ChartConfigurationPanelController.this, _chartViewId));
        }
    }

    /**
     * Static, so it holds its owning controller explicitly. The cleared slot gets a fresh empty
     * template that goes through the same replace, child and configure steps as a load, so the
     * slot remains a drop target.
     */
    private static class ClearChartHandler extends AbstractCarinaActionListener {
        private final ChartConfigurationPanelController _chartConfigurationController;
        private final IChartPanelController _controllerToClear;

        private ClearChartHandler(ChartConfigurationPanelController inChartConfigurationController,
                                  IChartPanelController inControllerToClear) {
            _chartConfigurationController = inChartConfigurationController;
            _controllerToClear = inControllerToClear;
        }

        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
            final IChartPanelController newController = new EmptyTemplateChartPanelController();
            final ChartConfigurationPanel chartConfigurationPanel =
                    _chartConfigurationController.getChartConfigurationPanel();
            chartConfigurationPanel.replaceActiveController(_controllerToClear, newController);
            _chartConfigurationController.removeChild(_controllerToClear);
            _chartConfigurationController.addChild(newController);
            final ChartTransferHandler dNdTransferHandler =
                    new ChartTransferHandler(_chartConfigurationController);
            _chartConfigurationController.configureActiveController(newController, dNdTransferHandler);
        }
    }

    /**
     * Holds the chart ids fetched once at construction and fetches controllers lazily by id into a
     * cache. A null result is stored but reads back as null, so the manager is asked again for
     * that id on the next call.
     */
    private static class ChartsListModel extends AbstractListModel {
        private final List _elements = new ArrayList();
        private final Map _cachedControllers = new HashMap();

        private ChartsListModel() {
            final IChartsManager chartsManager = ControllerHelper.getChartsManager();
            _elements.addAll(Arrays.asList(chartsManager.getChartIds()));
        }

        @Override
        public int getSize() {
            return _elements.size();
        }

        @Override
        @Nullable
        public Object getElementAt(int inIndex) {
            // Shows the translated chart name, or the raw id when the manager has no controller
            // for it.
            final IChartPanelController controller = getChartAt(inIndex);
            if (controller == null) {
                return getChartIdAt(inIndex);
            }
            final String nameTranslation = ViewHelper.getTranslation(controller.getName());
            return nameTranslation;
        }

        @Nullable
        public IChartPanelController getChartAt(int inIndex) {
            final IChartsManager chartsManager = ControllerHelper.getChartsManager();
            final String chartId = getChartIdAt(inIndex);
            IChartPanelController controller = (IChartPanelController) _cachedControllers.get(chartId);
            if (controller == null) {
                controller = chartsManager.getChart(chartId);
                _cachedControllers.put(chartId, controller);
            }
            return controller;
        }

        public String getChartIdAt(int inIndex) {
            // An index outside the loaded ids throws IndexOutOfBoundsException from the ArrayList.
            final String chartId = (String) _elements.get(inIndex);
            return chartId;
        }
    }

    private static class ChartTransferHandler extends AbstractCarinaTransferHandler {
        private final ChartConfigurationPanelController _chartConfigurationController;

        private ChartTransferHandler(ChartConfigurationPanelController inChartConfigurationController) {
            _chartConfigurationController = inChartConfigurationController;
        }

        public int getSourceActions(ULCComponent inComponent) {
            // move
            return 2;
        }

        /**
         * Only drops onto a component that belongs to an active slot are accepted. Label data from
         * the preview places that chart in the slot, and label data from another slot swaps the
         * two. List data from the available charts list places the first selected chart. Any other
         * data returns false.
         */
        @Override
        protected boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable) {
            // Check if the target is a drop target
            final ChartConfigurationPanel chartConfigurationPanel =
                    _chartConfigurationController.getChartConfigurationPanel();
            final IChartPanelController targetController = chartConfigurationPanel
                    .findActiveControllerForComponent(inTargetComponent);
            if (targetController == null) {
                return false;
            }

            // Move functionality - dropped from chart detail panel
            final Object dragData = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);
            if (dragData instanceof DnDLabelData) {
                final DnDLabelData labelDragData = (DnDLabelData) dragData;
                final ULCLabel sourceLabel = labelDragData.getLabel();

                // Check if the drop is coming from the chart detail panel
                final IChartPanelController detailsController = chartConfigurationPanel.getDetailsController();
                final ULCJFreeChart currentDetailsChart = detailsController.getChartPanel().getChartComponent();
                // The source is matched by reference against the current preview chart. This check
                // runs before the swap check, so a drag from the preview always places a chart and
                // never swaps.
                if (sourceLabel == currentDetailsChart) {
                    final String chartId = detailsController.getId();
                    final boolean successful = executeDrop(targetController, chartId);
                    return successful;
                }

                // Swap functionality - dropped from label of the active chart
                final IChartPanelController sourceController = chartConfigurationPanel
                        .findActiveControllerForComponent(sourceLabel);
                if (sourceController != null) {
                    // A swap moves both existing controllers with their handlers and popups, so
                    // the child list and the configuration stay as they are.
                    chartConfigurationPanel.swapActiveControllers(targetController, sourceController);
                    //Layout assumed to get changed, no need for further processing, return true.
                    return true;
                }
            } else if (dragData instanceof DnDListData) {
                // Check if the drop is coming from chart list
                final DnDListData listDragData = (DnDListData) dragData;
                final ULCList sourceList = listDragData.getList();
                final int[] selections = listDragData.getIndices();

                final ULCList availableChartsList = chartConfigurationPanel.getAvailableChartsList();
                // Only the first index is used. The list is set to single selection, so that is
                // the selected chart.
                if (sourceList == availableChartsList && selections.length > 0) {
                    final ChartsListModel chartsListModel = (ChartsListModel) sourceList.getModel();
                    final String chartId = chartsListModel.getChartIdAt(selections[0]);
                    final boolean successful = executeDrop(targetController, chartId);
                    return successful;
                }
            }
            return false;
        }

        /**
         * Falls back to an empty template when the manager returns no controller for the id, so
         * the target slot is always replaced and the method returns true.
         */
        private boolean executeDrop(final IChartPanelController inTargetController, final String inChartId) {
            final IChartsManager chartsManager = ControllerHelper.getChartsManager();
            IChartPanelController newController = chartsManager.getChart(inChartId); //can return null

            if (newController == null) {
                newController = new EmptyTemplateChartPanelController();
            }

            final ChartConfigurationPanel chartConfigurationPanel =
                    _chartConfigurationController.getChartConfigurationPanel();
            chartConfigurationPanel.replaceActiveController(inTargetController, newController);
            _chartConfigurationController.removeChild(inTargetController);
            _chartConfigurationController.addChild(newController);
            // The same handler instance is reused for the new slot. Its only state is the owning
            // controller, so one instance can serve several slots.
            _chartConfigurationController.configureActiveController(newController, this);
            return true;
        }

        @Override
        protected void safeExportDone(ULCComponent source, Transferable data, int action) {
            // no use
        }
    }

    /**
     * Source actions 0 and an import that always returns false stop the component from taking part
     * in drag and drop.
     */
    private static class DisablingTransferHandler extends AbstractCarinaTransferHandler {
        public int getSourceActions(ULCComponent inComponent) {
            // none
            return 0;
        }

        @Override
        protected boolean safeImportData(ULCComponent source, Transferable data) {
            return false;
        }

        @Override
        protected void safeExportDone(ULCComponent source, Transferable data, int action) {
            // no use
        }
    }

    /**
     * Set only in the constructor. The view id keys help and the saved layout, and the flag is
     * passed to the panel when it is created.
     */
    private String _chartViewId;
    private boolean _showChartDetailsPreview;

    /**
     * These fix the slot grid at 8 cells. On load, saved positions outside this range are skipped.
     */
    private static final int MAX_COLS = 4;
    private static final int MAX_ROWS = 2;

}
