/*
 * Edits whether a metafield's selection entry uses a popup list of values, through a check box,
 * and offers a button that opens the options editor for the parent record. The form framework
 * builds the component lazily through createComponent, reads and writes the check box through
 * internalGetValue and internalSetValue, and learns of edits through a value-changed listener that
 * forwards check box changes as form events. The options button stays disabled until setParentGkey
 * supplies a non-null key, and resetOptionsButton re-runs that test with the stored key.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.view;

import com.talbero.carina.configuration.ulc.server.application.metafield.controller.ShowCustomFieldOptionsCommand;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaCheckBox;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.shared.IDefaults;

import java.io.Serializable;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Form widget for editing the selection widget type of a metafield and opening its options editor.
 *
 */

@SuppressWarnings({"unused", "unchecked"})
public final class OptionEntryFormWidget extends AbstractFormWidget {
    @Override
    public Class[] getSupportedValueClasses() {
        return new Class[]{ValueHolder[].class};
    }

    public OptionEntryFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    protected ULCComponent createComponent() {
        _checkBox = new ULCCarinaCheckBox();
        _checkBox.setText(ViewHelper.getTranslation(ConfigPropertyKeys.LABEL_ALLOW_OPTIONS));
        _choiceButton = new ULCCarinaButton(ViewHelper.getTranslation(ConfigPropertyKeys.LABEL_EDIT_OPTIONS));
        // Starts disabled until setParentGkey receives a key; the tooltip asks the user to save
        // first because the command below needs the parent's key.
        _choiceButton.setEnabled(false);
        _choiceButton.setToolTipText(ViewHelper.getTranslation(ConfigPropertyKeys.WARN_SAVE_BEFORE_EDIT_OPTIONS));
        _choiceButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Opens the options form for the DbMetafield entity identified by _parentGkey. The
                // key is read at click time, so a later setParentGkey call changes which record is
                // opened.
                IEntityCommand showUpdateFormCommand = new ShowCustomFieldOptionsCommand(
                        "FORM_METAFIELD_OPTIONS_CHILD_TABLE");
                showUpdateFormCommand.execute("DbMetafield", new Serializable[] {_parentGkey});
            }
        });

        ULCBoxPane pane = new ULCBoxPane(false);
        pane.add(IDefaults.BOX_LEFT_CENTER, _checkBox);
        pane.add(IDefaults.BOX_LEFT_CENTER, _choiceButton);
        pane.add(IDefaults.BOX_EXPAND_CENTER, new ULCFiller());

        // View-only usage disables the pane as a whole rather than each child separately.
        DisplayMode mode = getFieldUsage().getDisplayMode();
        if (mode == DisplayMode.VIEW_ONLY) {
            ViewHelper.setEnabled(pane, false);
        }

        return pane;
    }

    @Override
    protected Object internalGetValue() {
        // Checked maps to LOV_POPUP and unchecked to DEFAULT. The result is wrapped in a new
        // ValueObject keyed by the selection-entry field id, so each call returns a fresh object.
        ConfigurableWidgetTypeEnum widgetType = _checkBox.isSelected() ? ConfigurableWidgetTypeEnum.LOV_POPUP :
                                                ConfigurableWidgetTypeEnum.DEFAULT;
        ValueObject vo = new ValueObject(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.getFieldId());
        vo.setFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE, widgetType);
        return vo;
    }
    
    @Override
    protected void internalSetValue(Object inValue) {
        // Only LOV_POPUP checks the box; any other widget type, including a missing one, leaves it
        // unchecked.
        if (inValue instanceof ValueHolder) {
            ValueHolder vo = (ValueHolder) inValue;
            ConfigurableWidgetTypeEnum widgetType =
                    (ConfigurableWidgetTypeEnum) vo.getFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE);
            _checkBox.setSelected(ConfigurableWidgetTypeEnum.LOV_POPUP == widgetType);
        } else {
            // A null value silently clears the box, while a value of any other class is logged as
            // an error and also clears it.
            if (inValue != null) {
                LOGGER.log(Level.ERROR, "option entry form value must be of type ValueHolder: " + inValue.getClass());
            }
            _checkBox.setSelected(false);
        }
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // Ensures the check box exists before it is registered; only the check box is tracked for
        // changes, not the options button.
        initComponentIfNeeded();
        inHasChangedEnabler.add(_checkBox);
    }

    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // The null guard keeps the listener from being registered twice when support is requested
        // repeatedly.
        if (_listener == null) {
            _listener = new AbstractCarinaValueChangedListener() {
                @Override
                protected void safeValueChanged(ValueChangedEvent inEvent) {
                    // Each check box change is forwarded to this widget's own listeners as a form
                    // value event naming this widget.
                    notifyListeners(new FormValueEvent(OptionEntryFormWidget.this));
                }
            };
            _checkBox.addValueChangedListener(_listener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        if(_listener != null) {
            _checkBox.removeValueChangedListener(_listener);
            // Clearing the field lets a later addListenerSupportIfNeeded attach a fresh listener.
            _listener = null;
        }
    }

    public void setParentGkey(Serializable inParentGkey) {
        // The button is created in createComponent, so the component must exist before its enabled
        // state is set here.
        initComponentIfNeeded();
        _parentGkey = inParentGkey;
        // The button is enabled exactly when the key is non-null and the check box is enabled.
        _choiceButton.setEnabled(_parentGkey != null && _checkBox.isEnabled());
    }

    public void resetOptionsButton() {
        // Re-evaluates the button's enabled state with the stored key, for example after the check
        // box's enabled state has changed. With a null key the button becomes disabled.
        setParentGkey(_parentGkey);
    }

    private ULCCarinaCheckBox _checkBox;
    private ULCButton _choiceButton;
    private IValueChangedListener _listener;
    // Key passed to the options command; null keeps the options button disabled.
    private Serializable _parentGkey;
    private static final Logger LOGGER = Logger.getLogger(OptionEntryFormWidget.class);
}
