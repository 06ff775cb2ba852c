/*
 * Drives a table's saved-filter dropdown and applies the chosen filter to the table.
 * createPanelController builds the SavedFilterChooserViewController once and ties its enabled
 * state to a TableCommandDecorator around this command. It also registers a selection listener and
 * a UI event listener. On each selection the listener records the filter as last used and
 * publishes a FilterUiEvent; when recalculation is required it applies the predicate, displayed
 * fields and orderings, then copies the predicate into the FILTER_CRITERIA command. execute
 * reapplies the current selection the same way. execute, restoreLastUsedSavedFilter and
 * getSelectedSavedFilterName need createPanelController to have run first, and a second
 * createPanelController call throws.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ExecuteCommandHandler;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.ITablePanelControllerProvider;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableCommandDecorator;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.application.event.FilterUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.PublishStateUiEvent;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one panel controller and one UI listener per instance, both created in
 * createPanelController; dispose unregisters the listener.
 */
public final class ExecuteFilterSearchEntityCommand extends AbstractApplyFilterEntityCommand implements ITablePanelControllerProvider {

  /**
   * ctor.
   *
   * @param inController table view controller
   */
  public ExecuteFilterSearchEntityCommand(final VariformTableViewController inController) {
    super(inController);
  }

  @Override
  public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {

    // Every path here reads _filterSearchPanelController, so calling before createPanelController
    // fails fast instead of with a NullPointerException.
    if (_filterSearchPanelController == null) {
      throw new IllegalStateException("The panel controller for this command instance has not been created yet");
    }

    SavedFilterAttributes filterAttributes = _filterSearchPanelController.getSelectedFilterAttributes();
    ValueHolder filterPredicate = filterAttributes.getPredicateVao();
    MetafieldIdList displayedFields = filterAttributes.getDisplayedFields();
    List orderings = filterAttributes.getOrderings();

    // A filter with no predicate, no columns and no orderings still needs a column list for
    // applyFilter, so the table's currently visible columns are used; the predicate and orderings
    // stay null.
    if (filterPredicate == null && displayedFields == null && orderings == null) {
      displayedFields = ViewHelper.getVisibleColumns(getTableViewController().getTableView().getTable());
    }
    applyFilter(filterPredicate, displayedFields, orderings);
    // The predicate is copied into the FILTER_CRITERIA command so that filterRequested later reads
    // back the filter actually applied, including null when none was.
    IEntityCommand command = getTableViewController().getCommand(FrameworkUserActions.FILTER_CRITERIA);
    if (command instanceof ShowFilterInTableViewEntityCommand) {
      ((ShowFilterInTableViewEntityCommand) command).setFilterPredicate(filterPredicate);
    }
  }

  public void restoreLastUsedSavedFilter() {
    if (_filterSearchPanelController == null) {
      throw new IllegalStateException("The panel controller for this command instance has not been created yet");
    }

    // The table definition id is the key under which the last-used filter is stored and read back.
    String formId = ((VariformTableViewController) getTableViewController()).getTableDefinition().getId();

    // Get the filter that was last used for this view.
    Serializable lastUsedFilterGKey = ControllerHelper.getSavedFiltersManager().getLastUsedFilter(formId, null);

    // Try to set this filter in the dropdown.
    ComboBoxFormWidget comboBoxFormWidget = _filterSearchPanelController.getSavedFiltersWidget();
    // The stored gkey may be null or may match no entry, so the result is checked through getValue
    // instead of assuming setValue took effect.
    comboBoxFormWidget.setValue(lastUsedFilterGKey);

    // Did it work?
    Object value = comboBoxFormWidget.getValue();
    // Only a required dropdown is forced onto its top choice; an optional one is left empty when
    // the stored filter could not be selected.
    if (value == null && comboBoxFormWidget.getFieldUsage().isRequired()) {
      // It didn't work. Select the top-most value in the dropdown.
      comboBoxFormWidget.selectTopChoiceElement();
    }
  }

  /**
   * Retrieves the filter name for the selected saved filter
   *
   * @return String name of the saved filter, or null if the saved filters dropdown is in an unselected state.
   */
  @Nullable
  public String getSelectedSavedFilterName() {

    if (_filterSearchPanelController == null) {
      throw new IllegalStateException("The panel controller for this command instance has not been created yet");
    }

    String filterName = null;

    // The name comes from the first entry of the widget's LOV values; an empty array, or a first
    // entry without QUERY_NAME, gives null.
    ValueHolder[] lovValues = _filterSearchPanelController.getSavedFiltersWidget().getLovValues();
    ValueHolder values = lovValues.length > 0 ? lovValues[0] : null;

    if (null != values && values.isFieldPresent(SimpleSavedQueryField.QUERY_NAME)) {
      filterName = (String) values.getFieldValue(SimpleSavedQueryField.QUERY_NAME);
    }

    return filterName;
  }

  /**
   * Publishes a {@link FilterUiEvent} indicating a change in the selected (or lack thereof) filter.
   *
   * @param inFilterGKey the gkey of the selected filter. Can be null.
   */
  private void publishFilterUiEvent(Serializable inFilterGKey) {
    // The event carries this command, the table controller, the given gkey and the first LOV
    // entry, or null when the LOV array is empty.
    ValueHolder[] lovValues = _filterSearchPanelController.getSavedFiltersWidget().getLovValues();
    FilterUiEvent event = new FilterUiEvent(
      this,
      getTableViewController(),
      inFilterGKey,
      lovValues.length > 0 ? lovValues[0] : null
    );
    UlcRequestContextFactory
      .currentUlcRequestContext()
      .getUiEventManager()
      .publishEvent(event);
  }

  @Override
  public IPanelController createPanelController(ITableActionDescription inDescription) {
    // Creation is one-time per instance, because the field set here is shared by all other methods
    // and the listener below.
    if (_filterSearchPanelController != null) {
      throw new IllegalStateException("The panel controller for this command instance has already been created");
    }

    final String formId = ((VariformTableViewController) getTableViewController()).getTableDefinition().getId();
    _filterSearchPanelController = new SavedFilterChooserViewController(getEntityId(), formId);
    ViewHelper.setHTMLToolTipText(_filterSearchPanelController.getSavedFiltersWidget().getComponent(), inDescription.getToolTip());
    final ULCMetafieldTable metafieldTable = getTableViewController().getTableView().getTable();
    // The decorator wraps this command over the table; its enabler is then set on the panel
    // component, so the dropdown is enabled together with this command.
    TableCommandDecorator commandDecorator = new TableCommandDecorator(metafieldTable, this);
    ExecuteCommandHandler handler = new ExecuteCommandHandler(null, commandDecorator);

    IEnabler enabler = ((TableCommandDecorator) handler.getCommand()).getEnabler();
    _filterSearchPanelController.getPanel().getComponent().setEnabler(enabler);
    _filterSearchPanelController.setFilterSelectionListener(new SavedFilterChooserViewController.IFilterSelectionListener() {

      // Saving the last-used filter and publishing the event happen on every change, even when no
      // recalculation follows.
      @Override
      public void filterChanged(Serializable inFilterGKey, SavedFilterAttributes inFilterAttributes, boolean inRecalculationRequired) {
        // Save the selection
        ControllerHelper.getSavedFiltersManager().setLastUsedFilter(inFilterGKey, formId, null);
        // And publish that an event occurred.
        publishFilterUiEvent(inFilterGKey);

        if (!inRecalculationRequired) {
          return;
        }

        ValueHolder filterPredicate = inFilterAttributes.getPredicateVao();
        MetafieldIdList displayedFields = inFilterAttributes.getDisplayedFields();
        List orderings = inFilterAttributes.getOrderings();

        // Unlike execute, this fallback takes the visible fields from the table definition when
        // the controller is a VariformTableViewController, and only otherwise from the table's
        // visible columns.
        if (filterPredicate == null && displayedFields == null && orderings == null) {
          ITableViewController controller = getTableViewController();
          if (controller instanceof VariformTableViewController) {
            final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            displayedFields = ((VariformTableViewController) controller).getTableDefinition().getVisibleFields(requestContext);
          } else {
            displayedFields = ViewHelper.getVisibleColumns(getTableViewController().getTableView().getTable());
          }
        }
        applyFilter(filterPredicate, displayedFields, orderings);
        IEntityCommand command = getTableViewController().getCommand(FrameworkUserActions.FILTER_CRITERIA);
        if (command instanceof ShowFilterInTableViewEntityCommand) {
          ((ShowFilterInTableViewEntityCommand) command).setFilterPredicate(filterPredicate);
        }
      }

      @Override
      public SavedFilterAttributes filterRequested() {
        // Builds a snapshot of the table's current state for saving: every column in column-model
        // order, the model's current orderings, and the predicate held by the FILTER_CRITERIA
        // command.
        IMetafieldTableView tableView = getTableViewController().getTableView();
        IMetafieldTableModel tableModel = tableView.getTable().getMetafieldTableModel();
        ULCTableColumnModel columnModel = tableView.getTable().getColumnModel();

        ValueHolder filterPredicate = null;
        MetafieldIdList displayedFields = new MetafieldIdList();
        final List orderings = tableModel.getOrderings().getOrderings();

        for (int colIndex = 0; colIndex < columnModel.getColumnCount(); colIndex++) {
          final ULCTableColumn column = columnModel.getColumn(colIndex);
          // Each column identifier is cast to MetafieldId, so a column with another identifier
          // type raises ClassCastException.
          MetafieldId metafield = (MetafieldId) column.getIdentifier();
          displayedFields.add(metafield);
        }

        IEntityCommand command = getTableViewController().getCommand(FrameworkUserActions.FILTER_CRITERIA);
        // If FILTER_CRITERIA is not a ShowFilterInTableViewEntityCommand, the snapshot is saved
        // with a null predicate.
        if ( command instanceof ShowFilterInTableViewEntityCommand) {
          filterPredicate = ((ShowFilterInTableViewEntityCommand) command).getFilterPredicate();
        }

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Requested filter attr. (predicate/columns/ordering): "
            + filterPredicate + "/" + displayedFields + "/" + orderings);
        }

        SavedFilterAttributes filterAttributes = new SavedFilterAttributes(filterPredicate, displayedFields, orderings);

        return filterAttributes;
      }

    });
    // The listener is registered with the current request's event manager; dispose removes the
    // same instance from it.
    _listener = new PanelControllerPublishStateUiListener();
    UlcRequestContextFactory.currentUlcRequestContext().getUiEventManager().addListener(_listener);
    return _filterSearchPanelController;
  }

  @Override
  public void dispose() {
    // The listener is removed before super.dispose so it cannot react to events after disposal.
    UlcRequestContextFactory.currentUlcRequestContext().getUiEventManager().removeListener(_listener);
    _listener = null;
    super.dispose();
 }
  /**
   * Package-private access; returns null until createPanelController has run.
   */
  SavedFilterChooserViewController getFilterSearchPanelController() {
    return _filterSearchPanelController;
  }

  /**
   * Answers a PublishStateUiEvent for this table by publishing the dropdown's current selection
   * again.
   */
  private class PanelControllerPublishStateUiListener implements  IUiListener {
    @Override
    public void onUiEvent(UiEvent inEvent) {
      if (inEvent instanceof PublishStateUiEvent) {
        PublishStateUiEvent event = (PublishStateUiEvent) inEvent;
        IPanelController sourceController = event.getController();
        // Identity comparison: events from any other controller are ignored.
        if (sourceController == getTableViewController()) {
          // Re-publish the current filter selection for this table.
          Serializable selectedGKey = (Serializable) _filterSearchPanelController.getSavedFiltersWidget().getValue();
          publishFilterUiEvent(selectedGKey);
        }
      }
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ExecuteFilterSearchEntityCommand.class);
  private SavedFilterChooserViewController _filterSearchPanelController;
  private IUiListener _listener;
}
