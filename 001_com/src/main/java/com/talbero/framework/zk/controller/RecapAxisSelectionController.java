/*
 * A form controller that lets the user choose the fields for the horizontal and vertical headers
 * of a recap over a source table, then opens the recap panel. configure builds a RecapContext from
 * the source table's model and attributes, or reuses one that was passed in. It fills both axis
 * lists with the recapable fields and, when enabled for selected rows, stores the selected primary
 * keys. beforeRender preselects axis values from explicit defaults, the table's first two sort
 * fields, or the table's own default attributes. The Apply button validates the form, turns the
 * chosen ids into label-keyed maps on the context, and runs a PANEL_RECAP command. When a
 * header-change panel opened this form, only one axis is shown and the other header map stays
 * empty.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.panel.DefaultCarinaPanelController;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Controller to help user in selecting the headers for recap
 */
public class RecapAxisSelectionController extends FormController {

  public static final String RECAP_AXIS_SELECTION_CONTROLLER = "RECAP_AXIS_SELECTION_CONTROLLER";

  @Override
  protected void configure() {
    super.configure();
    // This is null on the first visit and is then built further down. A context passed in is
    // reused as it is.
    _recapContext = (RecapContext) getAttribute("recapContext");

    // we need a source table with human label, visible fields.
    _sourceTable = (ZTable) getAttribute("zTableToRefresh");
    // This check runs only when JVM assertions are enabled.
    assert _sourceTable != null;

    // The cast requires the source table to use a ZPrimaryKeyQueryTableModel.
    ZPrimaryKeyQueryTableModel tableModel = (ZPrimaryKeyQueryTableModel) _sourceTable.getModel();
    // filter the recapableFields from the table model as best we can
    RequestContext rc = PresentationContextUtils.getRequestContext();
    MetafieldIdList metafieldIdList = _sourceTable.getTableVariform().getRecapableFields(rc);
    // The filtered list is kept in a field because beforeRender uses it to decide whether sort
    // fields may be preselected.
    _filteredRecapableFields = RecapContext.filter(rc, metafieldIdList);

    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    _sourceTable.getTableVariform().getAlternateColumnLabels(requestContext);

    if (_recapContext == null) {
      // create the context at the first time.
      _recapContext = new RecapContext();
      _recapContext.setVariformId(_sourceTable.getVariformId());
      // The filter query is used when present, and the base query is the fallback.
      _recapContext.setSourceTableDomainQuery((tableModel.getFilterQuery() != null) ?
              tableModel.getFilterQuery() : (DomainQuery) tableModel.getBaseQuery());

      // This is true only when both queries are non-null and their string forms match; if either
      // is null it is false.
      _recapContext.setIsBaseQuery(
              tableModel.getFilterQuery() != null && tableModel.getBaseQuery() != null ?
                      String.valueOf(tableModel.getFilterQuery()).equals(String.valueOf(tableModel.getBaseQuery())) : false
      );
      // need to also store filterPredicate, even though it can be create by DomainQuery,
      // because of potential using adhoc query later.
      _recapContext.setFilterPredicates(_sourceTable.getFilterPredicateVao());
      // recap on the fields that are visible in the source table
      _recapContext.setSourceTableVisibleFields(tableModel.getVisibleColumnMetafieldIds());
      // store the attached formulas to the recap table
      _recapContext.setActionMenu(_sourceTable.getActionsMenu());
      // Recapable fields are stored only when the context is created, so a reused context keeps
      // its earlier list.
      _recapContext.setRecapableFields(_filteredRecapableFields.asMetafieldIdArray());

      ISharedUiTableManager sourceTableSharedUimanager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
      // Title precedence is overriddenLabel, then label, then title. The manager attribute must be
      // set, because it is dereferenced without a check.
      if (sourceTableSharedUimanager.getAttribute("overriddenLabel") != null) {
        _recapContext.setTitle((String) sourceTableSharedUimanager.getAttribute("overriddenLabel"));
      } else if (sourceTableSharedUimanager.getAttribute("label") != null) {
        _recapContext.setTitle((String) sourceTableSharedUimanager.getAttribute("label"));
      } else {
        _recapContext.setTitle((String) sourceTableSharedUimanager.getAttribute("title"));
      }
    }
    // this value does not persist, hence, set the content with each visit.
    ICarinaPanelController horizontalController = (ICarinaPanelController) getAttribute("horizontalAttributeChangeListener");
    ICarinaPanelController verticalController = (ICarinaPanelController) getAttribute("verticalAttributeChangeListener");

    // The map goes from short label to qualified id and keeps the recapable field order. Two
    // fields with the same short label keep the first label's position but the later field's id.
    LinkedHashMap<String, String> metafieldList = new LinkedHashMap<>();
    for (MetafieldId field : _recapContext.getRecapableFields()) {
      String label = FrameworkPresentationUtils.getFieldShortLabel(field);
      metafieldList.put(label, field.getQualifiedId());
    }

    ICarinaLovWidget xAxisAttributes = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.X_AXIS_ATTRIBUTES);
    // The naming crosses axes here: a vertical header controller hides the x list and makes it
    // optional, and the horizontal controller below does the same to y.
    if (verticalController != null && xAxisAttributes != null) {
      xAxisAttributes.setVisible(false);
      xAxisAttributes.setRequired(false);
    } else if (xAxisAttributes != null) {
      xAxisAttributes.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", metafieldList));
    }
    ICarinaLovWidget yAxisAttributes = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.Y_AXIS_ATTRIBUTES);
    if (horizontalController != null && yAxisAttributes != null) {
      yAxisAttributes.setVisible(false);
      yAxisAttributes.setRequired(false);
    } else if (yAxisAttributes != null) {
      yAxisAttributes.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", metafieldList));
    }

    // recap only the selected rows when enabled for "oneOrMoreSources"
    if ("oneOrMoreSources".equals(getAttribute("enable"))) {
      Set<ValueHolder> selection = tableModel.getSelection();
      // At most 999 selected rows are allowed. With 1000 or more, the warning is shown and the
      // exception aborts configure before the context records a selection.
      if (selection.size() > 999) {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        messageCollector.appendMessage(MessageLevel.WARNING,
                                       FrameworkUiPropertyKeys.WARNING_RECAP_SELECTION_MAX_SELECTION_EXCEEDED,
                                       null,
                                       null);
        FrameworkPresentationUtils.displayMessagesIfNeeded(messageCollector,
                                                           MessageLevel.WARNING,
                                                           null,
                                                           FrameworkUiPropertyKeys.LABEL_RECAP_SELECTION_MAX_SELECTION_EXCEEDED
        );
        throw new MessageCollectorWrapperException(messageCollector);
      }
      List<Serializable> gkeys = new ArrayList<>();
      MetafieldId primaryKey = null; // the selection may be empty
      // The primary key field comes from the first holder in the set's iteration order. An empty
      // selection stores a null key and an empty key list.
      for (ValueHolder vh : selection) {
        gkeys.add(vh.getEntityPrimaryKey());
        if (primaryKey == null) {
          primaryKey = vh.getPrimaryKeyField();
        }
      }
      _recapContext.setPrimaryKeyField(primaryKey);
      _recapContext.setRecapSelected(gkeys);
    }
  }

  @Override
  public void beforeRender() {
    super.beforeRender();

    // The source table is read again from the attribute, not from _sourceTable.
    ZTable sourceTable = (ZTable) getAttribute("zTableToRefresh");
    SortSequence sort = sourceTable.getSharedUiManager().getMergedOrderings();

    MetafieldId f1 = null;
    MetafieldId f2 = null;
    // Two or more orderings give f1 and f2, one ordering gives only f1, and a null or empty
    // sequence gives neither.
    if (sort != null && sort.size() > 1) {
      f1 = sort.get(0).getFieldId();
      f2 = sort.get(1).getFieldId();
    } else if (sort != null && sort.size() > 0) {
      f1 = sort.get(0).getFieldId();
    }
    ICarinaLovWidget xAxisAttributes = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.X_AXIS_ATTRIBUTES);
    // Precedence is this controller's default (already a MetafieldId), then the first sort field
    // if it is recapable, then the source table's default, which is a string parsed through
    // MetafieldIdFactory. For example, a sort on A then B, with no defaults and both fields
    // recapable, gives x = A and y = B.
    if (getAttribute("defaultRecapXAttribute") != null && xAxisAttributes != null) {
      xAxisAttributes.setValue((MetafieldId) getAttribute("defaultRecapXAttribute"));
    } else if (f1 != null && _filteredRecapableFields.contains(f1) && xAxisAttributes != null) {
      xAxisAttributes.setValue(f1);
    } else if (sourceTable.getAttribute("defaultRecapXAttribute") != null && xAxisAttributes != null) {
      xAxisAttributes.setValue(MetafieldIdFactory.valueOf((String) sourceTable.getAttribute("defaultRecapXAttribute")));
    }

    ICarinaLovWidget yAxisAttributes = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.Y_AXIS_ATTRIBUTES);
    if (getAttribute("defaultRecapYAttribute") != null && yAxisAttributes != null) {
      yAxisAttributes.setValue((MetafieldId) getAttribute("defaultRecapYAttribute"));
    } else if (f2 != null && _filteredRecapableFields.contains(f2) && yAxisAttributes != null) {
      yAxisAttributes.setValue(f2);
    } else if (sourceTable.getAttribute("defaultRecapYAttribute") != null && yAxisAttributes != null) {
      yAxisAttributes.setValue(MetafieldIdFactory.valueOf((String) sourceTable.getAttribute("defaultRecapYAttribute")));
    }
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();

    // Cancel and Help are read before Apply is added, and each is added again afterwards only when
    // present.
    CarinaButton cancelButton = getFormButtonView().getButton(FrameworkUserActions.CANCEL);
    CarinaButton helpButton = getFormButtonView().getButton(FrameworkUserActions.HELP);

    CarinaButton applyButton = PresentationViewHelper.createButton(
            FrameworkUiPropertyKeys.LABEL__OK, null);
    getFormButtonView().addButton(FrameworkUserActions.APPLY, applyButton);

    if (cancelButton != null) {
      getFormButtonView().addButton(FrameworkUserActions.CANCEL, cancelButton);
    }
    if (helpButton != null) {
      getFormButtonView().addButton(FrameworkUserActions.HELP, helpButton);
    }

    applyButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
        try {
          // Passing true makes this a validating read. A BizViolation is unchained into a message
          // dialog, and apply stops without running the recap.
          getFieldChanges(true);
        } catch (BizViolation inBizViolation) {
          BizViolation[] violationArray = FrameworkPresentationUtils.unChainBizViolation(inBizViolation);
          MessageDialog.showMessageDialog(getParentWindow(),
                                          violationArray,
                                          FrameworkUiPropertyKeys.FAILURE__SEARCH_VERBOSE,
                                          FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
          return;
        }

        List<String> horizontalRecapFieldIds = new ArrayList<>();
        List<String> verticalRecapFieldIds = new ArrayList<>();
        Map<String, MetafieldId> horizontalRecapFields = new LinkedHashMap<>();
        Map<String, MetafieldId> verticalRecapFields = new LinkedHashMap<>();

        // A missing widget throws here. A null value on an axis in use leaves both field lists empty.
        Object[] xAxisAttributes = (Object[]) Objects.requireNonNull(getFormWidget(FrameworkGuiMetafield.X_AXIS_ATTRIBUTES)).getValue();
        Object[] yAxisAttributes = (Object[]) Objects.requireNonNull(getFormWidget(FrameworkGuiMetafield.Y_AXIS_ATTRIBUTES)).getValue();
        MetafieldId x = null;
        MetafieldId y = null;

        // With the horizontal listener, only x must be non-null. With the vertical listener, only
        // y must be non-null. With neither, both must be. For example, with no listeners and y
        // null, both id lists stay empty.
        if (getAttribute("horizontalAttributeChangeListener") != null ? xAxisAttributes != null
                : getAttribute("verticalAttributeChangeListener") != null ? yAxisAttributes != null
                : xAxisAttributes != null && yAxisAttributes != null) {
          if (getAttribute("horizontalAttributeChangeListener") != null) {
            // The header panel that opened this form is closed through its own closeListener
            // before the recap runs.
            DefaultCarinaPanelController controller = (DefaultCarinaPanelController) getAttribute("horizontalAttributeChangeListener");
            ((AbstractCarinaEventListener) controller.getAttribute("closeListener")).actionPerformed(null);

            // Values from the x list feed the vertical header in every branch. Arrays.copyOf into
            // String[] throws ArrayStoreException if any element is not a String.
            verticalRecapFieldIds = Arrays.asList(Arrays.copyOf(xAxisAttributes, xAxisAttributes.length, String[].class));
          } else if (getAttribute("verticalAttributeChangeListener") != null) {
            DefaultCarinaPanelController controller = (DefaultCarinaPanelController) getAttribute("verticalAttributeChangeListener");
            ((AbstractCarinaEventListener) controller.getAttribute("closeListener")).actionPerformed(null);
            horizontalRecapFieldIds = Arrays.asList(Arrays.copyOf(yAxisAttributes, yAxisAttributes.length, String[].class));
          } else {
            // With no panel listener, x feeds the vertical header and y feeds the horizontal
            // header.
            verticalRecapFieldIds = Arrays.asList(Arrays.copyOf(xAxisAttributes, xAxisAttributes.length, String[].class));
            horizontalRecapFieldIds = Arrays.asList(Arrays.copyOf(yAxisAttributes, yAxisAttributes.length, String[].class));
          }
        }

        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Alternate column labels, translated for the request, take the place of short labels in
        // both header maps.
        Map<MetafieldId, PropertyKey> alternateLabels = _sourceTable.getTableVariform().getAlternateColumnLabels(requestContext);
        for (String fieldId : horizontalRecapFieldIds) {
          MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);

          String label;
          if (alternateLabels.containsKey(metafieldId)) {
            PropertyKey propertyKey = alternateLabels.get(metafieldId);
            label = requestContext.getMessageTranslator().getMessage(propertyKey);
          } else {
            label = FrameworkPresentationUtils.getFieldShortLabel(metafieldId);
          }

          // The map is keyed by label, so two horizontal fields with the same label keep only the
          // later field.
          horizontalRecapFields.put(label, metafieldId);
        }

        for (String fieldId : verticalRecapFieldIds) {
          MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);

          String label;
          if (alternateLabels.containsKey(metafieldId)) {
            PropertyKey propertyKey = alternateLabels.get(metafieldId);
            label = requestContext.getMessageTranslator().getMessage(propertyKey);
          } else {
            label = FrameworkPresentationUtils.getFieldShortLabel(metafieldId);
          }

          // A vertical field whose label is already horizontal is logged and dropped. For example,
          // choosing field A on both axes leaves A only in the horizontal header.
          if (horizontalRecapFields.containsKey(label)) {
            LOGGER.warn("The recap field " + label
                                + " can only be in the horizontal or vertical header, but not both.");
          } else {
            verticalRecapFields.put(label, metafieldId);
          }
        }

        _recapContext.setHorizontalFields(horizontalRecapFields);
        _recapContext.setVerticalFields(verticalRecapFields);

        // The recap opens as an overlapped, resizable panel and receives the source table so it
        // can refresh it.
        VariformUiCommand uiCommand = new VariformUiCommand("PANEL_RECAP");
        uiCommand.setAttribute("allowDialogResize", Boolean.TRUE);
        uiCommand.setDestination(DestinationEnum.OVERLAPPED);
        uiCommand.setAttribute("recapContext", _recapContext);
        // the formulas that are switched on by the user
        uiCommand.setAttribute("turnedOnActions", _formulaNames);
        uiCommand.setAttribute("zTableToRefresh", getAttribute("zTableToRefresh"));
        uiCommand.execute();

        // This form closes itself only after the recap command has been executed.
        if (getCloseListener() != null) {
          getCloseListener().actionPerformed(null);
        }
      }
    });
  }

  /**
   * The formula names are stored as given and passed to the recap command when Apply is pressed.
   */
  public void setTurnedOnFormatCommands(@NotNull final Set<String> inFormulaNames) {
    _formulaNames = inFormulaNames;
  }

  /**
   * This returns null until configure has run.
   */
  public RecapContext getRecapContext() {
    return this._recapContext;
  }

  private RecapContext _recapContext;
  private MetafieldIdList _filteredRecapableFields;
  private ZTable _sourceTable;
  private Set<String> _formulaNames;

  private static final Logger LOGGER = Logger.getLogger(RecapAxisSelectionController.class);

}
