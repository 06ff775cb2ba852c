/*
 * Builds the form for defining a parameter, shown in a dialog: a text field for its label, an
 * optional checkbox to keep the default value, a required checkbox, and OK, Cancel and Help
 * buttons. The constructor only stores the initial label, default value and flags.
 * prepareComponent turns them into components and translates every label and tooltip through the
 * current request's message translator, so it must run where a ULC request context is current.
 * Callers get the dialog through getDialog and read the user's choices back from the text field
 * and checkboxes returned by the getters. The panel itself attaches no listeners to the buttons.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaCheckBox;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.util.Dimension;

/**
 * Contains the prompt panel for defining a parameter: its label, default value use and whether it is required.
 * 
 */
public class ParameterDefinitionPanel extends AbstractLazyPanel {

        /*
         * Properties
         */
        private ULCCarinaButton _okButton;
        private ULCCarinaButton _cancelButton;
        private ULCCarinaButton _helpButton;
        private ULCTextField _customFieldLabelTextField;
        private ULCCheckBox _requiredFieldCheckBox;
        private ULCCarinaCheckBox _keepDefaultValueCheckBox;
        private final String _label;
        /**
         * This value is placed inside the keep-default label text; when it is null, the
         * keep-default row is left out of the layout.
         */
        private final String _defaultValue;
        /**
         * Initial checked state of the keep-default checkbox. The checkbox is created and set even
         * when its row is not shown.
         */
        private final boolean _useDefaultValue;
        private final boolean _required;

        /**
         * No components are built here. The field and checkbox getters trigger preparation, while
         * the button getters return null until the form has been prepared.
         */
        public ParameterDefinitionPanel(String inLabel, String inDefaultValue, boolean inUseDefaultValue, boolean inRequired) {
            _label = inLabel;
            _defaultValue = inDefaultValue;
            _useDefaultValue = inUseDefaultValue;
            _required = inRequired;
        }

        @Override
        protected void prepareComponent() {
            // Fetched once from the current request context and reused for every label and tooltip
            // below.
            final MessageTranslator messTransl = UlcRequestContextFactory.currentUlcRequestContext().getMessageTranslator();
            // Filled as rows of three cells: a label, a 5-pixel spacer and an editor; the filler
            // and button pane added at the end use a leading 3 to span the row.
            _component = new ULCBoxPane(3, 4);
            
            /* TOP LEFT */
            final ULCLabel customFieldLabelLabel = new ULCLabel(messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_LABEL));
            _customFieldLabelTextField = new ULCTextField();
            _customFieldLabelTextField.setEnabled(true);
            final Dimension textBoxSize = new Dimension(110, 20);
            _customFieldLabelTextField.setPreferredSize(textBoxSize);
            final String labelToolTip = messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_TOOL_TIP);
            _customFieldLabelTextField.setToolTipText(labelToolTip);
            _customFieldLabelTextField.setText(_label);
            _customFieldLabelTextField.setName("parameterName");
            
            /* LEFT */
            final ULCLabel defaultValueLabel = new ULCLabel(messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT_VALUE_LABEL,
                    new Object[] {_defaultValue}));
            // The default value was passed as a message argument to the label above, so it appears
            // inside the translated text next to this checkbox.
            _keepDefaultValueCheckBox = new ULCCarinaCheckBox();
            _keepDefaultValueCheckBox.setEnabled(true);
            final String defaultToolTip = messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.TOOLTIP__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT);
            _keepDefaultValueCheckBox.setToolTipText(defaultToolTip);
            // Preselected from the constructor flag, whether or not the default-value row ends up
            // displayed.
            _keepDefaultValueCheckBox.setSelected(_useDefaultValue);
            
            /* BOTTOM LEFT */
            final ULCLabel requiredFieldLabel = new ULCLabel(messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_REQUIRED_LABEL));
            _requiredFieldCheckBox = new ULCCarinaCheckBox();
            _requiredFieldCheckBox.setEnabled(true);
            final String requiredToolTip = messTransl.getMessage(PredicateFormWidgetGuiPropertyKeys.TOOLTIP__PREDICATE_WIDGET_PARAM_UI_REQUIRED);
            _requiredFieldCheckBox.setToolTipText(requiredToolTip);
            _requiredFieldCheckBox.setSelected(_required);
            _requiredFieldCheckBox.setName("parameterRequired");
            
            /* BUTTON PANEL */
            _okButton = ViewHelper.createOkButton();
            _cancelButton = ViewHelper.createCancelButton();
            _helpButton = ViewHelper.createHelpButton();
            
            // The expanding filler pushes the buttons to the right edge of the button pane, in OK,
            // Cancel, Help order.
            final ULCBoxPane buttonPane = new ULCBoxPane();
            buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(15, 5));
            buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
            buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
            buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);

            
            /*
             * Top form panel placement.
             */
            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, customFieldLabelLabel);
            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(5, 1));
            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_EXPAND_CENTER, _customFieldLabelTextField);

            // The keep-default row appears only when a default value exists, giving two form rows
            // instead of three. The checkbox still exists and keeps its initial state, so
            // getKeepDefaultValueCheckBox returns it either way.
            if (_defaultValue != null) {
                ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, defaultValueLabel);
                ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(5, 1));
                ((ULCBoxPane) _component).add(ULCBoxPane.BOX_EXPAND_CENTER, _keepDefaultValueCheckBox);
            }

            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, requiredFieldLabel);
            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(5, 1));
            ((ULCBoxPane) _component).add(ULCBoxPane.BOX_EXPAND_CENTER, _requiredFieldCheckBox);
            
            /*
             * Button Panel placement
             */
            ((ULCBoxPane) _component).add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(5, 5));
            ((ULCBoxPane) _component).add(3, ULCBoxPane.BOX_EXPAND_EXPAND, buttonPane);

        }

        /**
         * Returns the dialog that wraps this panel.
         * 
         * @return a ULCDialog that contains this panel
         */
        public ULCDialog getDialog() {
            // initIfNeeded runs first so _component is built before it is handed to
            // ViewHelper.createDialog with the title key.
            initIfNeeded();
            return ViewHelper.createDialog(_component, PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_DEFINITION_UI_TITLE, true);
        }

        public ULCTextField getCustomFieldComponent() {
            // Builds the whole form on first access while the field is still null, so its text can
            // be read before any dialog is shown. The two checkbox getters below follow the same
            // rule.
            if (_customFieldLabelTextField == null) {
                prepareComponent();
            }
            return _customFieldLabelTextField;
        }

        public ULCCarinaCheckBox getKeepDefaultValueCheckBox() {
            if (_keepDefaultValueCheckBox == null) {
                prepareComponent();
            }
            return _keepDefaultValueCheckBox;
        }

        public ULCCheckBox getRequiredFieldCheckBox() {
            if (_requiredFieldCheckBox == null) {
                prepareComponent();
            }
            return _requiredFieldCheckBox;
        }


        /**
         * Unlike the field getters, the button getters never prepare the component. They return
         * null until getDialog or one of those getters has built it.
         */
        public ULCCarinaButton getOkButton() {
            return _okButton;
        }

        public ULCCarinaButton getCancelButton() {
            return _cancelButton;
        }

        public ULCCarinaButton getHelpButton() {
            return _helpButton;
        }
    }
