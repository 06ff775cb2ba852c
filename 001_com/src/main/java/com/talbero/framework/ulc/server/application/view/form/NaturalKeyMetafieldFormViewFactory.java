package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Color;

import org.apache.log4j.Logger;

/**
 * Provides a factory that creates an {@link IMetafieldFormView} with a natural key. This factory is always configured
 * with a metafield ID that corresponds to the natural key field ID  of an entity  (or some substitute field ID).
 * Therefore, when creating the form view, the associated form is wrapped into the natural-key aware form delegate,
 * <code>{@link NaturalKeyMetafieldFormView}</code>.
 */
@SuppressWarnings({"serial"})
public class NaturalKeyMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * Creates a factory. Note that just by creating a factory no MetaField ID is associated with it, so the created
     * form view has no natural key. Use this constructor for further initialization at a later point, such as
     * <code>{@link #setNaturalKeyField(MetafieldId)}</code>.
     *
     * @param inForm       the form
     * @param inFormAction the form action
     */
    public NaturalKeyMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
        super(inForm, inFormAction);
    }

    /**
     * Gets the {@link MetafieldId} that will server as the natural key.
     *
     * @return MetafieldId the natural key field ID
     */
    public MetafieldId getNaturalKeyField() {
        return _naturalKeyField;
    }

    /**
     * Sets the {@link MetafieldId} that will server as the natural key.
     *
     * @param inNaturalKeyField the natural key field ID
     */
    public void setNaturalKeyField(MetafieldId inNaturalKeyField) {
        // Must be set before createView runs. Otherwise the factory produces a plain view without
        // a natural key.
        _naturalKeyField = inNaturalKeyField;
    }

    /**
     * Gets the title of the details pane.
     *
     * @return a property key
     */
    public PropertyKey getDetailsTitle() {
        return _detailsTitle;
    }

    /**
     * Sets the title of the details pane that is locate under the area reserved for the natural key.
     *
     * @param inDetailsTitle a property key
     */
    public void setDetailsTitle(PropertyKey inDetailsTitle) {
        _detailsTitle = inDetailsTitle;
    }

    /**
     * @see DefaultMetafieldFormViewFactory#createView()
     * @return an IMetafieldFormView instance
     */
    protected final IMetafieldFormView createView() {
        // The details view is built first so that it can be returned unchanged when no natural key
        // field is set.
        final IMetafieldFormView formView = createFormDetails();

        // Without a natural key field, the error is logged and the plain view is returned. Callers
        // then do not get a NaturalKeyMetafieldFormView.
        if (_naturalKeyField == null) {
            LOGGER.error("a non-null metafield is required to operate properly");
            return formView;
        }

        // The field usage is built from the current ULC request context, so this must run inside a
        // request.
        final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final FieldUsageImp fieldUsage = new FieldUsageImp(_naturalKeyField, ulcRequestContext);
        // Uses a fresh default factory instead of the form's factories. The natural key widget is
        // not part of the form's widget list, so the form's validate and getFieldChanges do not
        // cover it. It also gets no parent form or parent window.
        final IFormWidgetFactory formWidgetFactory = new DefaultFormWidgetFactory();

        final IFormWidget naturalKeyFormWidget = formWidgetFactory.createFormWidget(fieldUsage);

        // Passes _detailsTitle even when it is null. The default title from the two-argument
        // constructor applies only when that constructor is used.
        final NaturalKeyMetafieldFormView naturalKeyFormView = new NaturalKeyMetafieldFormView(formView, naturalKeyFormWidget, _detailsTitle);



        return naturalKeyFormView;
    }

    /**
     * Creates the form details using the parent factory. By default this is the <code>super</code>'s version of
     * <code>createView()</code> But some implementations might want to obtain it elsewhere.
     *
     * @return the form details
     */
    protected IMetafieldFormView createFormDetails() {
        return super.createView();
    }

    /**
     * Provides a Metafield form delegate that is capable of represents a natural key. This class must be coupled with a
     * <code>{@link NaturalKeyMetafieldFormViewFactory}</code>.
     */
    @SuppressWarnings({"serial"})
    public static class NaturalKeyMetafieldFormView extends DelegatingMetafieldFormView {
        private final IFormWidget _naturalKeyFormWidget;
        private final ULCLabel _naturalKeyFeedbackLabel;
        private final PropertyKey _detailsTitle;

        /**
         * Constructor for providing an inner delegate with its wrapper.
         *
         * @param inFormView          the delegate
         * @param inNaturalKeyFormWidget
         *                            the natural key form widget to wrap the delegate
         */
        public NaturalKeyMetafieldFormView(IMetafieldFormView inFormView, IFormWidget inNaturalKeyFormWidget) {
            // Falls back to the standard form-details title.
            this(inFormView, inNaturalKeyFormWidget, FrameworkUiPropertyKeys.LABEL__FORM_DETAILS);
        }

        /**
         * Constructor for providing an inner delegate with its wrapper as well as setting the details pane title.
         *
         * @param inFormView          the delegate
         * @param inNaturalKeyFormWidget
         *                            the natural key form widget to wrap the delegate
         * @param inDetailsTitle      the details pane title (see <code>{@link NaturalKeyMetafieldFormViewFactory#setDetailsTitle(com.talbero.framework.util.internationalization.PropertyKey)}</code>)
         */
        public NaturalKeyMetafieldFormView(IMetafieldFormView inFormView, IFormWidget inNaturalKeyFormWidget, PropertyKey inDetailsTitle) {
            super(inFormView);
            _naturalKeyFormWidget = inNaturalKeyFormWidget;
            _detailsTitle = inDetailsTitle;

            _naturalKeyFeedbackLabel = new ULCLabel();
        }

        /**
         * Gets the metafield form widget that represents field as the natural key.
         *
         * @return the natural key form widget
         */
        public IFormWidget getNaturalKeyFormWidget() {
            return _naturalKeyFormWidget;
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
         * Gets the natural-key details title.
         *
         * @return {@link com.talbero.framework.util.internationalization.PropertyKey}
         */
        public PropertyKey getDetailsTitle() {
            return _detailsTitle;
        }

        /**
         * Sets the feedback message.
         *
         * @param inMessage the message
         * @param inError   error
         */
        public void setNaturalKeyFeedbackMessage(String inMessage, boolean inError) {
            _naturalKeyFeedbackLabel.setText(inMessage);
            _naturalKeyFeedbackLabel.setForeground(inError ? Color.red : Color.black);
        }

        // Builds a new component tree on each call around the delegate's component.
        public ULCComponent getComponent() {
            // The 2-pixel vertical gap sits between the natural key widget and its feedback label.
            final ULCBorderLayoutPane naturalKeyPane = new ULCBorderLayoutPane(0, 2);
            naturalKeyPane.add(_naturalKeyFormWidget.getComponent(), ULCBorderLayoutPane.NORTH);
            naturalKeyPane.add(_naturalKeyFeedbackLabel, ULCBorderLayoutPane.SOUTH);

            // The natural key border is titled with the widget's own label text.
            final String text = _naturalKeyFormWidget.getLabel().getText();
            final ULCContainer naturalKeyComponent = ViewHelper.createTitledBorderPane(naturalKeyPane, text);

            final ULCComponent formViewComponent = super.getComponent();

            final ULCContainer detailsComponent = ViewHelper.createTitledBorderPane(formViewComponent, _detailsTitle);

            // The natural key block sits on top and the details fill the centre, with a 10-pixel
            // gap between them.
            final ULCBorderLayoutPane component = new ULCBorderLayoutPane(0, 10);
            component.add(naturalKeyComponent, ULCBorderLayoutPane.NORTH);
            component.add(detailsComponent, ULCBorderLayoutPane.CENTER);

            return component;
        }
    }

    // constants
    private static final Logger LOGGER = Logger.getLogger(NaturalKeyMetafieldFormViewFactory.class);

    // instance variables
    private MetafieldId _naturalKeyField;
    private PropertyKey _detailsTitle;
}
