/*
 * Builds the edit panel for overriding a metafield's definition in a scope: a titled, margined
 * border around a form built from FORM_METAFIELD_OVERRIDE, plus a message label, fillers and the
 * base class's buttons pane. prepareComponent first creates the label and border, then lays out,
 * which builds the form and captures its option entry widget through a custom widget factory.
 * initializeForm either clears every widget or loads values from a ValueHolder, and keeps the
 * option widget's parent key in step. The public setters call initIfNeeded, so they work before
 * the panel is first shown.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.view;

import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.RadioButtonFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import org.jetbrains.annotations.Nullable;

public class FieldOverrideEditComponent extends AbstractScopedObjectEditComponent {

  /**
   * Set only when the widget factory meets the selection entry field. It stays null if the form
   * has no such field, which is why every use checks for null.
   */
  private OptionEntryFormWidget _selectionCodesWidget;
  private ULCComponent _fieldsPane;
  private final Metafield _metafield;
  private ULCLabel _messageLabel;
  private ULCTitledBorder _titledBorder;
  /**
   * Assigned by createFieldcomponents during layout. It is null until then, so
   * attachHasChangedSource and initializeForm need the component prepared first.
   */
  private IMetafieldForm _metafieldForm;
  private final MetafieldFormHelper _metafieldFormHelper;

  public FieldOverrideEditComponent(Metafield inMetafield, MetafieldFormHelper inMetafieldFormHelper) {

    _metafield = inMetafield;
    _metafieldFormHelper = inMetafieldFormHelper;

  }



  /**
   * The order matters: initComponents creates _titledBorder and _messageLabel, and
   * layoutComponents then places both in the border and the content pane.
   */
  protected void prepareComponent() {
    initComponents();
    layoutComponents();
  }


  protected void initComponents() {
    super.initComponents();

    _messageLabel = new ULCLabel();

    _titledBorder = BorderFactory.createTitledBorder(
            FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__FIELD_OVERRIDE_EDIT_TITLE));
  }

  /**
   * Registers every form widget with the enabler, so an edit in any one of them counts as a
   * change.
   */
  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    IFormWidget[] formWidgets = getMetafieldForm().getFormWidgets();
    for (int i = 0; i < formWidgets.length; i++) {
      IFormWidget formWidget = formWidgets[i];
      formWidget.attachHasChangedSource(inHasChangedEnabler);
    }
  }

  private ULCComponent createFieldcomponents() {
    Form form = FrameworkPresentationUtils.findForm("FORM_METAFIELD_OVERRIDE");
    // An anonymous factory subclass adds a custom widget factory, drops the form's own buttons,
    // and delegates field choice and field configuration to the helper.
    DefaultMetafieldFormViewFactory cs = new DefaultMetafieldFormViewFactory(form, FormAction.UPDATE) {
      protected IMetafieldFormView createView() {
        IMetafieldFormView iMetafieldFormView = super.createView();
        iMetafieldFormView.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {

          // The importance field becomes radio buttons over FieldImportanceEnum, and the selection
          // entry field becomes an option entry widget that is also kept in _selectionCodesWidget.
          // Any other field returns null.
          @Nullable
          public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
            MetafieldId metafieldId = inFieldUsage.getMetafieldId();
            if (ConfigSettingField.MFDO_IMPORTANCE.equals(metafieldId)) {
              return new RadioButtonFormWidget(inFieldUsage, FieldImportanceEnum.class);
            }
            if (FrameworkBizMetafield.MFDO_SELECTION_ENTRY.equals(metafieldId)) {
              _selectionCodesWidget = new OptionEntryFormWidget(inFieldUsage);
              return _selectionCodesWidget;
            }
            return null;
          }

        });

        return iMetafieldFormView;
      }

      protected void configureView(IMetafieldFormView inView) {
        // The form's own buttons are removed; the content pane adds buttons from createButtonsPane
        // instead.
        inView.removeAllButtons();
      }

      protected boolean includeField(FieldUsage inField) {
        return _metafieldFormHelper.includeField(inField);
      }

      // The base configuration is applied first, and the helper then replaces the result with its
      // overridden usage.
      protected FieldUsage configureField(FieldUsage inField) {
        FieldUsage superinField = super.configureField(inField);
        return _metafieldFormHelper.getOverriddenFieldUsage(superinField);
      }
    };

    IMetafieldFormView formView = cs.createFormView();
    _metafieldForm = formView.getForm();
    return formView.getComponent();
  }

  public void initializeForm(ValueHolder inValueHolder) {
    // With no holder, the form is loaded from an empty DbMetafield value object. Each widget is
    // then set to null explicitly, and the option widget is detached from any parent key.
    if (inValueHolder == null) {
      ValueObject vo = new ValueObject(
              "DbMetafield");
      _metafieldForm.setValues(vo);

      IFormWidget[] formWidgets = _metafieldForm.getFormWidgets();
      for (int i = 0; i < formWidgets.length; i++) {
        IFormWidget formWidget = formWidgets[i];
        formWidget.setValue(null);
      }


      if (_selectionCodesWidget != null) {
        _selectionCodesWidget.setParentGkey(null);
      }
    } else {
      // The option widget's parent key becomes the holder's entity primary key, tying its options
      // to the loaded record.
      _metafieldForm.setValues(inValueHolder);

      if (_selectionCodesWidget != null) {
        _selectionCodesWidget.setParentGkey(inValueHolder.getEntityPrimaryKey());
      }
    }
  }



  private void layoutComponents() {
    ULCBorderLayoutPane marginedPane = new ULCBorderLayoutPane();
    marginedPane.add(createContentPane());
    ULCCompoundBorder border = BorderFactory.createCompoundBorder(_titledBorder,
            BorderFactory.createEmptyBorder(3, 3, 3, 3));
    marginedPane.setBorder(border);
    _component = marginedPane;
  }

  private ULCComponent createContentPane() {
    final int numberOfRows = 1;
    int numberOfColumns = 3;
    // The inner pane is declared with 1 row and 3 columns. It receives the fields pane, a 250 by
    // 10 filler, the message label and a final expanding filler.
    ULCBoxPane innerPane = new ULCBoxPane(numberOfRows, numberOfColumns);
    _fieldsPane = createFieldcomponents();
    innerPane.add(ULCBoxPane.BOX_EXPAND_TOP, _fieldsPane);
    innerPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(250, 10));
    innerPane.add(ULCBoxPane.BOX_CENTER_TOP, _messageLabel);
    innerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());


    // The column variable is reused, so the outer pane has 1 row and 2 columns: the inner pane
    // expands and the buttons pane is pinned to the top.
    numberOfColumns = 2;
    ULCBoxPane contentPane = new ULCBoxPane(numberOfRows, numberOfColumns);
    contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, innerPane);
    contentPane.add(ULCBoxPane.BOX_EXPAND_TOP, createButtonsPane());

    return contentPane;
  }

  /**
   * initIfNeeded makes sure _titledBorder exists before its title is changed.
   */
  public void setNodeLabel(String inNodeLabel) {
    initIfNeeded();
    _titledBorder.setTitle(inNodeLabel);

  }

  public void setMessage(String inMessage) {
    initIfNeeded();
    _messageLabel.setText(inMessage);
  }


  /**
   * After the fields are enabled or disabled, the option widget's options button is reset, but
   * only when that widget exists.
   */
  public void enableEditPanel(boolean inCanModify) {
    initIfNeeded();
    ViewHelper.setEnabled(_fieldsPane, inCanModify);
    if (_selectionCodesWidget != null) {
      _selectionCodesWidget.resetOptionsButton();
    }
  }

  /**
   * Only ensures the component is built and performs no checks itself. Field validation is done by
   * FieldOverrideFormView through the metafield form.
   */
  public void validate() throws BizViolation {
    initIfNeeded();
  }

  public IMetafieldForm getMetafieldForm(){
    return _metafieldForm;
  }
}
