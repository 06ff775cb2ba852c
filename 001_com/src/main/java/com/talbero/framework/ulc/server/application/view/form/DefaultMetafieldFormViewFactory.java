/*
 * Assembles a metafield form view from a Form and one of its actions. createFormView builds a
 * model from the visible fields of that action's content, a two-column layout and a bordered view.
 * It hands the layout and model to the view's form, then wires change tracking into the execute
 * and cancel buttons. The steps are protected methods, so subclasses can alter field selection,
 * field setup, layout, view class and button wiring. The final createFormView keeps their order
 * fixed.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.model.form.DefaultMetafieldFormModel;
import com.talbero.framework.ulc.server.application.model.form.IMetafieldFormModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaHasChangedEnabler;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultMetafieldFormViewFactory
        implements IMetafieldFormViewFactory, IParentWindowAware {

    public DefaultMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
        this(inForm, inFormAction, FormViewOption.NULL);
    }

    /**
     * The parent window defaults to the main frame and is passed on to each view at creation.
     */
    public DefaultMetafieldFormViewFactory(Form inForm, FormAction inFormAction, FormViewOption inOption) {
        _form = inForm;
        _formAction = inFormAction;
        _options = inOption;
        _parentWindow = ControllerHelper.getMainFrame();
    }

    public final Form getForm() {
        return _form;
    }

    public final FormAction getFormAction() {
        return _formAction;
    }

    /**
     * Returns a replica so callers cannot grow the factory's option list through the returned
     * object.
     */
    public final FormViewOption getOptions() {
        return _options.replicate();
    }

    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    public final IMetafieldFormView createFormView() {
        IMetafieldFormModel model = createModel();
        ILayoutStrategy layout = createLayout();

        IMetafieldFormView view = createView();
        IMetafieldForm form = view.getForm();
        form.setLayout(layout);
        form.setModel(model);

        // configureView runs last, after the form holds its layout and model, and reads the form's
        // widgets at that point.
        configureView(view);
        return view;
    }

    protected final IMetafieldFormModel createModel() {
        FormContentTree formContentTree = getForm().getFormContent(getFormAction());
        FieldUsage[] fields = createFields(formContentTree);
        return new DefaultMetafieldFormModel(fields);
    }

    /**
     * Tree items that are not FieldUsage are skipped, and kept fields stay in the tree's iteration
     * order; a null tree yields an empty array and so a model with no fields.
     */
    protected final FieldUsage[] createFields(FormContentTree inContentTree) {
        if (inContentTree == null) {
            return new FieldUsage[0];
        }
        List fields = new ArrayList();
        for (Iterator iterator = inContentTree.getItems().iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            if (item instanceof FieldUsage) {
                FieldUsage field = (FieldUsage) item;
                if (includeField(field)) {
                    // configureField may return a different FieldUsage, and the returned one is
                    // what the model receives.
                    field = configureField(field);
                    fields.add(field);
                }
            }
        }
        return (FieldUsage[]) fields.toArray(new FieldUsage[fields.size()]);
    }

    /**
     * Only NONE and HIDDEN are excluded; every other display mode, including null, keeps the
     * field.
     */
    protected boolean includeField(FieldUsage inField) {
        DisplayMode displayMode = inField.getDisplayMode();
        return displayMode != DisplayMode.NONE
                && displayMode != DisplayMode.HIDDEN;
    }

    protected FieldUsage configureField(FieldUsage inField) {
        return inField;
    }

    protected ILayoutStrategy createLayout() {
        return new TwoColumnLayoutStrategy();
    }

    protected IMetafieldFormView createView() {
        // The parent window is set right after construction, before any accessor builds the view,
        // so the view's form is created with it.
        BorderedMetafieldFormView formView = new BorderedMetafieldFormView(_options);
        formView.setParentWindow(_parentWindow);

       return formView;
    }

    /**
     * The execute and cancel buttons each get their own enabler, and every form widget is attached
     * as a has-changed source to each one; a button absent from the view is skipped.
     */
    protected void configureView(IMetafieldFormView inView) {
        ULCButton executeButton = inView.getButton(FrameworkUserActions.EXECUTE);
        if (executeButton != null) {
            ULCHasChangedEnabler hasChangedEnabler = new ULCHasChangedEnabler();
            IFormWidget[] formWidgets = inView.getForm().getFormWidgets();
            for (int i = 0; i < formWidgets.length; i++) {
                IFormWidget formWidget = formWidgets[i];
                formWidget.attachHasChangedSource(hasChangedEnabler);
            }
            executeButton.setEnabler(hasChangedEnabler);
        }

        // The cancel button must be a ULCCarinaButton, otherwise this cast throws
        // ClassCastException.
        ULCCarinaButton cancelButton = (ULCCarinaButton) inView.getButton(FrameworkUserActions.CANCEL);
        if (cancelButton != null) {
            ULCCarinaHasChangedEnabler hasChangedEnabler = new ULCCarinaHasChangedEnabler();
            IFormWidget[] formWidgets = inView.getForm().getFormWidgets();
            for (int i = 0; i < formWidgets.length; i++) {
                IFormWidget formWidget = formWidgets[i];
                formWidget.attachHasChangedSource(hasChangedEnabler);
            }
            cancelButton.setEnabler(hasChangedEnabler);
            // The button's own text becomes the close label, while the cancel label goes to the
            // enabler as its enabled label.
            hasChangedEnabler.setEnabledLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL));
            cancelButton.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CLOSE));
        }
    }

    private final Form _form;
    private final FormAction _formAction;
    private final FormViewOption _options;
    private ULCWindow _parentWindow;
}
