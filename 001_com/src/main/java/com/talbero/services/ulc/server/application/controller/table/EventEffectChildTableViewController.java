/*
 * Backs a child table of event effects and the create and update forms opened from it. The table's
 * value converter shows each effect's stored field id as the field's long name. The form view
 * factory places six effect fields above a shared box pane that holds a typed editor for the auto
 * value. Form listeners keep that editor, its enabled state and the string kept in the auto-value
 * form field in step. The create and update commands reject an auto-updated effect on a required
 * non-boolean field whose auto value is null. The logical entity and the flag switch are read each
 * time a form view is configured, so setter calls affect forms opened after them.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.util.Dimension;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * State here belongs to the controller, not to one form, so the holder pane and entry widget are
 * reused by every form this controller opens.
 */
public class EventEffectChildTableViewController extends ArgoDefaultVariformChildTableViewController {

  /**
   * Holds the label and component of the current auto-value editor in a two-cell box; it is
   * created lazily by whichever runs first, the layout or the field-name listener.
   */
  private ULCBoxPane _valueSetterHolder;

  public EventEffectChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  @Override
  protected void configureTableView(final IMetafieldTableView inTableView) {
    // The base configuration runs first so the converter set below replaces whatever converter it
    // installed.
    super.configureTableView(inTableView);
    IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {
      @Override
      public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        // Cells in the field-name column hold a metafield id string, which is resolved to its long
        // name for the current request; the cast assumes the cell value is a String.
        if(ServicesField.EVNTEFF_FIELD_NAME.equals(inColumn)) {
          MetafieldId mfid = MetafieldIdFactory.valueOf((String) inValue);
          RequestContext context = getRequestContext();
          return MetafieldPresentationUtils.getFieldLongName(context, mfid);
        } else {
          // Every other column keeps the behaviour of the wrapped default converter.
          return super.convert(inValue, inColumn, inValueHolder);
        }

      }
    };
    inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
  }


  /**
   * Accepts the master reference field as a string and converts it with the factory before
   * delegating.
   */
  public EventEffectChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
  }

  /**
   * The entity limits the field-name list of values; it is read in configureView, so set it before
   * a form is opened.
   */
  public void setLogicalEntity(LogicalEntityEnum inLogicalEntity) {
    _logicalEntity = inLogicalEntity;
  }
  /**
   * Only Boolean.FALSE disables the auto-updated, updatable and required checkboxes; TRUE, and
   * also null, leave them enabled.
   */
  public void setAllowAllFlags(Boolean inIsBuiltInEventType) {
    _allowAllFlags = inIsBuiltInEventType;

  }

  @Override
  @Nullable
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // With no create form id there is no create command; the update command below has no such
    // check.
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new EventEffectsMetafieldFormViewFactory(inForm, inFormAction,_allowAllFlags);
      }

      @Override
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new EventEffectsParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new EventEffectsMetafieldFormViewFactory(inForm, inFormAction,_allowAllFlags);
      }

      @Override
      protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new EventEffectsUpdateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  /**
   * Create command whose field changes are only returned after the auto-value rule below passes.
   */
  private class EventEffectsParentAwareCreateFormDataCommand extends DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand {
    EventEffectsParentAwareCreateFormDataCommand(IMetafieldFormView inFormView, ULCRootPane inFormWindow) {
      super(inFormView, inFormWindow);
    }

    /**
     * Returns the field changes of the form, rejecting an auto-updated effect on a required non-boolean
     * field that has no auto value.
     *
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    protected FieldChanges getFieldChanges() throws BizViolation {
      // The inherited changes are gathered first, so a violation raised there stops the method
      // before this check runs.
      FieldChanges fieldChanges = super.getFieldChanges();
      IMetafieldFormView formView = getFormView();
      IFormWidget isAutoUp = formView.getForm().getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
      if (((Boolean) isAutoUp.getValue())) {
        IFormWidget fieldWidget = formView.getForm().getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);
        String fieldMfid = (String) fieldWidget.getValue();
        // Effects on boolean fields are exempt; the check below covers only other field classes.
        Class fieldClass = HiberCache.getFieldClass(fieldMfid);
        if (!Boolean.class.equals(fieldClass)) {
	        // A default widget for the chosen field is built only to read that field's usage and
	        // learn whether it is required.
	        IFormWidget selectedFieldWidget = ViewHelper.createDefaultWidget(MetafieldIdFactory.valueOf(fieldMfid));
	        FieldUsage fieldUsage = ((AbstractFormWidget) selectedFieldWidget).getFieldUsage();
	        boolean fieldRequiresEntry = fieldUsage.isRequired();      	
	        if (fieldRequiresEntry) {
	          //If required field then check whether Effect AutoValue field value present or not. If not throw an exception.
	          IFormWidget autoValueWidget = formView.getForm().getFormWidget(ServicesField.EVNTEFF_AUTO_VALUE);
	          Object autoValue = autoValueWidget.getValue();
	          if (autoValue == null) {
	            // The violation carries the field widget's displayed text as its message argument,
	            // e.g. the long name the user picked.
	            throw BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_WITH_AUTOUPDATE_REQUIRED_FILED_HAS_NO_DEFAULT_VALUE, null, fieldWidget.getUiValue());
	          }
	        }
        }
      }
      return fieldChanges;
    }
  }

  /**
   * Update command that applies the same auto-value rule as the create command before returning
   * its field changes.
   */
  private class EventEffectsUpdateFormDataCommand extends UpdateFormDataCommand {
    EventEffectsUpdateFormDataCommand(IMetafieldFormView inFormView, ULCRootPane inFormWindow) {
      super(inFormView, inFormWindow);
    }

    /**
     * Returns the field changes of the form, rejecting an auto-updated effect on a required non-boolean
     * field that has no auto value.
     *
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    protected FieldChanges getFieldChanges() throws BizViolation {
      // As on create, inherited changes come first and any violation from them ends the call
      // before this rule.
      FieldChanges fieldChanges = super.getFieldChanges();
      IMetafieldFormView formView = getFormView();
      IFormWidget isAutoUp = formView.getForm().getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
      if (((Boolean) isAutoUp.getValue())) {
        IFormWidget fieldWidget = formView.getForm().getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);
        String fieldMfid = (String) fieldWidget.getValue();
        Class fieldClass = HiberCache.getFieldClass(fieldMfid);
        if (!Boolean.class.equals(fieldClass)) {
	        IFormWidget selectedFieldWidget = ViewHelper.createDefaultWidget(MetafieldIdFactory.valueOf(fieldMfid));
	        FieldUsage fieldUsage = ((AbstractFormWidget) selectedFieldWidget).getFieldUsage();
	        boolean fieldRequiresEntry = fieldUsage.isRequired();
	        if (fieldRequiresEntry) {
	          //If required field then check whether Effect AutoValue field value present or not. If not throw an exception.
            IFormWidget autoValueWidget = formView.getForm().getFormWidget(ServicesField.EVNTEFF_AUTO_VALUE);
	          Object autoValue = autoValueWidget.getValue();
	          if (autoValue == null) {
	            throw BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_WITH_AUTOUPDATE_REQUIRED_FILED_HAS_NO_DEFAULT_VALUE, null, fieldWidget.getUiValue());
	          }
	        }
        }
      }
      return fieldChanges;
    }
  }

  /**
   * Builds effect forms with a custom layout and listeners that tie the auto-value string to a
   * typed editor.
   */
  private class EventEffectsMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    EventEffectsMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Boolean inAllowAllFlags) {
      super(inForm, inFormAction);
    }

    /* ****************************************** overrides **************************************************************/
    @Override
    protected ILayoutStrategy createLayout() {
      // The auto-value widget itself is not placed on the panel; the holder pane shows the typed
      // editor in its place.
      return new NullSafeLayoutStrategy() {
          @SuppressWarnings("unchecked")
          @Override
          protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
          MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
          // These six fields appear in this fixed order in the top panel.
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_FIELD_NAME);
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_FIELD_ORDER);
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_IS_TRACEABLE);
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_IS_UPDATABLE);
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_IS_REQUIRED);
          topPanel.addFieldAndLabel(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
          // Created here if the field-name listener has not already made it; size is 350 by 60
          // with two cells.
          if (_valueSetterHolder == null) {
            _valueSetterHolder = new ULCBoxPane(2, 1);
            _valueSetterHolder.setPreferredSize(new Dimension(350, 60));
          }
          ComponentWrapperLayoutPanel bottomPanel = new ComponentWrapperLayoutPanel(_valueSetterHolder);
          IFormWidget widget = (IFormWidget) inOrderedFormWidgets.get(ServicesField.EVNTEFF_AUTO_VALUE);
          // The bottom panel is titled with the auto-value label only when the form includes that
          // field.
          if (widget != null) {
            bottomPanel.setTitle(PropertyKeyFactory.valueOf(widget.getLabel().getText()));
          }
          TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
          panel.setTopPanel(topPanel);
          panel.setBottomPanel(bottomPanel);
          return panel.getComponent();
        }
      };
    }

    @Override
    protected void configureView(IMetafieldFormView inView) {
      // Listeners are attached after the base configuration, once the form and its buttons exist.
      super.configureView(inView);
      final IMetafieldForm form = inView.getForm();
      final IFormWidget isAutoUpdatedWidget = form.getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
      final IFormWidget autovaluePersistWidget = form.getFormWidget(ServicesField.EVNTEFF_AUTO_VALUE);
      final IFormWidget metafieldWidget = form.getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);
      final ULCButton executeButton = inView.getButton(FrameworkUserActions.EXECUTE);


      // Turning auto update on enables the editor pane; turning it off also clears the stored auto
      // value.
      isAutoUpdatedWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(FormValueEvent inEvent) {
          boolean isAutoUpdated = (Boolean) isAutoUpdatedWidget.getValue();
          ViewHelper.setEnabled(_valueSetterHolder, isAutoUpdated);
          if (!isAutoUpdated) {
            autovaluePersistWidget.setValue(null);
          }
        }
      });

      // The visitor only acts when the field-name widget is a list-of-values widget, and then
      // restricts it to the updatable fields of the set logical entity.
      metafieldWidget.accept(new AbstractFormWidgetVisitor() {
        @Override
        public void visit(AbstractLovFormWidget inTarget) {
          LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_UPDATE_FIELDS, _logicalEntity);
          inTarget.setLovKey(lovKey);
        }
      });

      // When a field is chosen, the stored string is re-read as a value of the new field's type
      // and a fresh editor for that type replaces the previous one in the holder.
      metafieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(FormValueEvent inEvent) {
          String mfidStr = (String) metafieldWidget.getValue();
          final MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
          String valueAsString = (String) autovaluePersistWidget.getValue();
          Object value = null;
          // If the stored text does not convert for the new field, value stays null and the string
          // is rebuilt from null, so it no longer carries the old text.
          try {
            value = HiberCache.string2Property(mfid, valueAsString);
          } catch (Exception e) {
            // value stays null when it cannot be converted
          }
          // Round-tripping normalizes the stored string to the new field's own string form.
          valueAsString = HiberCache.property2String(mfid, value);
          RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
          IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
          FormFieldItem ffi = new FormFieldItem(mfid, mfd, DisplayMode.EDITABLE);
          // Each selection replaces the shared entry widget, so the persist listener below always
          // targets the editor for the current field.
          _autovalueEntryWidget = ViewHelper.createDefaultWidget(ffi);
          autovaluePersistWidget.setValue(valueAsString);
          if (_valueSetterHolder != null) {
            // Old label and component are removed so the holder shows only one editor.
            _valueSetterHolder.removeAll();

          }
          else {
            _valueSetterHolder = new ULCBoxPane(2, 1);
            _valueSetterHolder.setPreferredSize(new Dimension(350, 60));
          }
          _valueSetterHolder.add(ULCBoxPane.BOX_LEFT_CENTER, _autovalueEntryWidget.getLabel());
          _valueSetterHolder.add(ULCBoxPane.BOX_EXPAND_CENTER, _autovalueEntryWidget.getComponent());
          boolean isAutoUpdated = (Boolean) isAutoUpdatedWidget.getValue();
          // The new editor starts enabled only when auto update is on, matching the checkbox
          // listener.
          ViewHelper.setEnabled(_valueSetterHolder, isAutoUpdated);
          // Typed edits are written back as strings through the chosen field, so the persisted
          // auto value stays a string.
          _autovalueEntryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
              Object value = _autovalueEntryWidget.getValue();
              String asString = HiberCache.property2String(mfid, value);
              autovaluePersistWidget.setValue(asString);
            }
          });
        }
      });

      // Pushes the stored string into the typed editor, parsed with the field currently selected.
      autovaluePersistWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(FormValueEvent inEvent) {

          // Nothing happens until a field has been chosen and an editor built.
          if(_autovalueEntryWidget != null) {
          String mfidStr = (String) metafieldWidget.getValue();
          final MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
            String valueAsString = (String) autovaluePersistWidget.getValue();
            // Unlike the field-name listener, this conversion has no try block, so a string that
            // does not parse propagates out of the listener.
            Object value = HiberCache.string2Property(mfid, valueAsString);
            _autovalueEntryWidget.setValue(value);
            // Any change to the stored auto value enables the execute button.
            executeButton.setEnabled(true);
          }
        }
      });
      // Run after the listeners so the checkbox locks apply to the configured form.
      setCheckboxEnabling(form);
    }

    private void setCheckboxEnabling(IMetafieldForm inForm) {
      // Equals on the constant treats a null flag like TRUE, leaving the checkboxes editable.
      if (Boolean.FALSE.equals(_allowAllFlags)) {
        IFormWidget isAutoUpdatedWidget = inForm.getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
        IFormWidget isUpdatedWidget = inForm.getFormWidget(ServicesField.EVNTEFF_IS_UPDATABLE);
        IFormWidget isRequiredWidget = inForm.getFormWidget(ServicesField.EVNTEFF_IS_REQUIRED);
        isAutoUpdatedWidget.setEnabled(false);
        isUpdatedWidget.setEnabled(false);
        isRequiredWidget.setEnabled(false);
      }
    }

  }

  /**
   * Defaults to allowing every flag until setAllowAllFlags is called.
   */
  private Boolean _allowAllFlags = Boolean.TRUE;
  /**
   * Null until setLogicalEntity is called; it is passed as is into the list-of-values key.
   */
  private LogicalEntityEnum _logicalEntity;
  /**
   * Typed editor for the auto value, rebuilt on each field selection and shared by the listeners
   * of the current form.
   */
  private IFormWidget _autovalueEntryWidget;

}
