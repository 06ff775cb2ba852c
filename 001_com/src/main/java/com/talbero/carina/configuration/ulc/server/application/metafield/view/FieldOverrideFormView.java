/*
 * Assembles the field override screen. A scope tree sits on the left; on the right, a summary of
 * the metafield's default definition sits above a FieldOverrideEditComponent for the override.
 * prepareComponent builds the tree from the helper's scope nodes through the request's tree widget
 * factory, creates the edit component and the summary, then lays them out. Override values, field
 * changes and validation all go to the edit component's metafield form, so the view must be
 * prepared before these calls.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.view;

import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedFormView;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.carina.configuration.ulc.server.application.scope.view.ULCScopeTreeWidget;
import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;

public final class FieldOverrideFormView extends AbstractScopedFormView {

  private FieldOverrideEditComponent _editComponent;
  private ULCComponent _defaultDefComponent;
  private final Metafield _metafield;
  private final MetafieldFormHelper _metafieldFormHelper;

  public FieldOverrideFormView(Metafield inField, MetafieldFormHelper inMetafieldFormHelper) {
    _metafield = inField;
    _metafieldFormHelper = inMetafieldFormHelper;
  }


  /**
   * Ignores the label. The edit component has its own setNodeLabel, which titles its border.
   */
  public void setNodeLabel(String inNodeLabel) {
  }

  protected void prepareComponent() {

    _metafieldFormHelper.getScopeTreeVO();
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory) requestContext.getBean("treeWidgetFactory");
    // The factory's result is cast to ULCScopeTreeWidget, and tree nodes are keyed by the
    // MFDO_GKEY field.
    _treeWidget = (ULCScopeTreeWidget) treeWidgetFactory.createScopeTreeWidget(_metafieldFormHelper.convertScopeVOToTreeNode(),
            ConfigSettingField.MFDO_GKEY);
    _editComponent = new FieldOverrideEditComponent(_metafield, _metafieldFormHelper);
    _defaultDefComponent = createDefaultDefinitionPane();
    layoutComponents();
  }

  /**
   * Builds a one-column list of "label : value" lines inside a titled border. Each line appears
   * only if its value has a translation, the max-chars line only when the db size is not -1, and
   * the display unit line only for measured fields.
   */
  private ULCComponent createDefaultDefinitionPane() {
    final ULCBoxPane purposePane = new ULCBoxPane(true);
    purposePane.setColumns(1);

    String title = ViewHelper.getTranslation(ConfigPropertyKeys.LABEL_DEFAULT_DEFINITION);
    ULCContainer borderedPane = ViewHelper.createTitledBorderPane(purposePane, title);

    addDefaultDefinitionLabel(purposePane, FrameworkPropertyKeys.LABEL_IMPORTANCE,
            _metafield.getImportance().getDescriptionPropertyKey());

    addDefaultDefinitionLabel(purposePane, FrameworkPropertyKeys.LABEL_SHORT_NAME,
            _metafield.getShortLabelKey());
    addDefaultDefinitionLabel(purposePane, FrameworkPropertyKeys.LABEL_LONG_NAME, _metafield.getLongLabelKey());
    addDefaultDefinitionLabel(purposePane, FrameworkPropertyKeys.LABEL_HELP_TEXT, _metafield.getHelpKey());
    // The value shown comes from MetafieldPresentationUtils.getFieldMaxWidth, not from the db size
    // that was tested.
    if (_metafield.getDbSize() != -1) {
      purposePane.add(ULCBoxPane.BOX_EXPAND_EXPAND,
              new ULCLabel(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_MAX_CHARS) + " : "
                      + MetafieldPresentationUtils.getFieldMaxWidth(getUlcRequestContext(), _metafield.getMetafieldId())));
    }

    if (_metafield.getMeasured() != null) {
      Measured measured = _metafield.getMeasured();
      MeasurementUnit userUnit = measured.getUserUnit();

      addDefaultDefinitionLabel(purposePane, FrameworkPropertyKeys.LABEL_DISPLAY_UNIT, userUnit.getUnitName());
    }

    return borderedPane;
  }

  private void addDefaultDefinitionLabel(ULCBoxPane inPane, PropertyKey inLabel, PropertyKey inValue) {
    // A value key with no available message adds no line. For example, a metafield whose help key
    // has no translation gets no help text line.
    if (getUlcRequestContext().getMessageTranslator().isMessageAvailable(inValue))
      inPane.add(ULCBoxPane.BOX_EXPAND_EXPAND,
              new ULCLabel(ViewHelper.getTranslation(inLabel) + " : " + ViewHelper.getTranslation(inValue)));
  }

  private void layoutComponents() {
    ULCBoxPane leftPane = new ULCBoxPane(true);
    leftPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createScopeTreePane());

    ULCBoxPane rightPane = new ULCBoxPane(true);
    rightPane.add(ULCBoxPane.BOX_EXPAND_TOP, _defaultDefComponent);
    rightPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _editComponent.getComponent());

    // The content pane is declared with 2 columns and 0 rows. The tree pane keeps its width at the
    // left, and the right pane expands.
    ULCBoxPane contentPane = new ULCBoxPane(2, 0);
    contentPane.add(ULCBoxPane.BOX_LEFT_EXPAND, leftPane);
    contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, rightPane);

    _component = contentPane;
  }

  /**
   * A null holder clears the edit form rather than loading values, as handled in
   * FieldOverrideEditComponent.initializeForm.
   */
  public void setOverrideValues(ValueHolder inValueHolder) {
    _editComponent.initializeForm(inValueHolder);
  }

  /**
   * initIfNeeded makes sure _editComponent has been created before it is returned.
   */
  public AbstractScopedObjectEditComponent getEditComponent() {
    initIfNeeded();
    return _editComponent;
  }


  /**
   * Unlike getEditComponent, this does not call initIfNeeded, so the view must already be prepared
   * or _editComponent is null.
   */
  public FieldChanges getFieldChanges() {
    return _editComponent.getMetafieldForm().getFieldChanges();
  }


  /**
   * Validation is delegated to the edit component's metafield form, which may throw BizViolation.
   */
  public void validate() throws BizViolation {
    _editComponent.getMetafieldForm().validate();
  }
}
