package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Color;

/**
 * Factory for a form view whose first form widget serves as the natural key, with a clear button and a feedback label.
 */
@SuppressWarnings({"serial"})
public class NaturalKey2MetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    public NaturalKey2MetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
        super(inForm, inFormAction);
    }

    /**
     *
     * @return an IMetafieldFormView instance
     */
    protected IMetafieldFormView createView() {
        // Wraps the details view, already carrying the clear button, in the natural-key view.
        final IMetafieldFormView formView = createFormDetails();
        final NaturalKey2MetafieldFormView naturalKeyFormView = new NaturalKey2MetafieldFormView(formView);
        return naturalKeyFormView;
    }

    /**
     * Creates the form details using the parent factory. By default this is the <code>super</code>'s version of
     * <code>createView()</code> But some implementations might want to obtain it elsewhere.
     *
     * @return the form details
     */
    protected IMetafieldFormView createFormDetails() {
        final IMetafieldFormView formView = super.createView();
        // The clear button starts disabled and is registered under the CLEAR action. This class
        // never enables it.
        final ULCButton button = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CLEAR, FrameworkIcons.RESET_CONFIG_16x16_NORMAL);
        button.setMnemonic('c');
        button.setEnabled(false);
        formView.addButton(FrameworkUserActions.CLEAR, button, FrameworkUserActions.EXECUTE);
        return formView;
    }

    public static class NaturalKey2MetafieldFormView extends DelegatingMetafieldFormView {
        /**
         * Created once. Its text and colour change only through setNaturalKeyFeedbackMessage.
         */
        private final ULCLabel _naturalKeyFeedbackLabel;

        /**
         * Primary constructor for instantiating the Delegating construct.
         *
         * @param inFormView the delegate
         */
        public NaturalKey2MetafieldFormView(IMetafieldFormView inFormView) {
            super(inFormView);
            _naturalKeyFeedbackLabel = new ULCLabel();
        }

        /**
         * Gets the metafield form widget that represents field as the natural key. Always located at the first element in the array.
         *
         * @return the natural key form widget
         */
        public IFormWidget getNaturalKeyFormWidget() {
            // Reads the delegate form's first widget on every call. This throws if the form has no
            // widgets.
            return getDelegate().getForm().getFormWidgets()[0];
        }

        /**
         * Gets the feedback label that is coupled with the natural key form widget.
         *
         * @return the label
         */
        public ULCLabel getNaturalKeyFeedbackLabel() {
            return _naturalKeyFeedbackLabel;
        }

        /**
         * Sets the feedback message.
         *
         * @param inMessage the message
         * @param inError   error
         */
        public void setNaturalKeyFeedbackMessage(String inMessage, boolean inError) {
            _naturalKeyFeedbackLabel.setText(inMessage);
            // Error messages are shown in red, all others in black.
            _naturalKeyFeedbackLabel.setForeground(inError ? Color.red : Color.black);
        }

        public ULCComponent getComponent() {
            final ULCComponent formViewComponent = super.getComponent();

            // The cast selects the String overload of createTitledBorderPane for the null title.
            final ULCContainer detailsComponent = ViewHelper.createTitledBorderPane(formViewComponent, (String) null);

            // The 5-pixel vertical gap separates the details from the feedback label below them.
            final ULCBorderLayoutPane component = new ULCBorderLayoutPane(0, 5);
            component.add(detailsComponent, ULCBorderLayoutPane.CENTER);
            component.add(_naturalKeyFeedbackLabel, ULCBorderLayoutPane.SOUTH);

            return component;
        }
    }
}
