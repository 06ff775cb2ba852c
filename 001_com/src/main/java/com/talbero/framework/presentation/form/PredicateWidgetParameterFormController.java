/*
 * Builds the form for defining a predicate widget parameter on top of the generic value-collector
 * form, with its own title and help id. Each widget created by the parent is given its component
 * and label by a factory bean from the request context, when that bean is present. Submitting is
 * blocked while the custom-label field is blank. Otherwise the parent's submit collects the widget
 * values and runs the callback.
 */
package com.talbero.framework.presentation.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IUiComponentFactory;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.FrameworkGuiMetafield;

public class PredicateWidgetParameterFormController extends SimpleWidgetValueCollectorController {

    /**
     * Used both as a controller attribute and as a widget attribute: the controller's value is
     * copied onto the keep-default widget so that its component factory can read it.
     */
    public static final String EXISTING_PARAMETER = "existingParameter";

    @Override
    protected void configure() {
        super.configure();
        // The help id is set after the parent configuration so that it is not overwritten by the
        // parent's setup.
        getFormUiProcessor().setHelpId("FORM_FILTER_PARAM_DEFINITION");
    }

    @Override
    public String createFormViewTitle() {
        return FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_DEFINITION_UI_TITLE);
    }

    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        ICarinaWidget carinaWidget = super.createFormWidget(inFieldUsage);
        IAdapterWidget component = null;
        RequestContext rc = PresentationContextUtils.getRequestContext();
        // The factory is looked up on each widget creation; when no such bean exists, the widget
        // is returned exactly as the parent built it.
        IUiComponentFactory componentFactory = (IUiComponentFactory) rc.getBean("predicateWidgetParameterComponentFactory");
        if (componentFactory != null) {
            // Only the keep-default widget gets the existing parameter, and it is copied before
            // createComponent so the factory sees it while building that component.
            if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT.equals(carinaWidget.getMetafieldId())) {
                carinaWidget.setAttribute(EXISTING_PARAMETER, getAttribute(EXISTING_PARAMETER));
            }
            // The casts below need the parent to return a CarinaWidget; any other ICarinaWidget
            // would raise a ClassCastException.
            component = componentFactory.createComponent(carinaWidget);
            IAdapterWidgetLabel componentLabel = componentFactory.createComponentLabel(carinaWidget);
            ((CarinaWidget)carinaWidget).setLabel(componentLabel);
            ((CarinaWidget)carinaWidget).setComponent(component);
        }
        return carinaWidget;
    }

    @Override
    protected void submit() {
        // Null when the form has no custom-label field, in which case the submit goes ahead with
        // no label check.
        ICarinaWidget customFieldLabelWidget = getFormWidget(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL);
        if (customFieldLabelWidget != null) {
            String customFieldLabel = (String) customFieldLabelWidget.getValue();
            // Only submit when user provided a custom label
            if (customFieldLabel == null || customFieldLabel.trim() != null && customFieldLabel.trim().isEmpty()) {
                // A null or whitespace-only label such as "   " shows a validation dialog and
                // returns without calling the parent's submit, so the window stays open and no
                // callback runs.
                BizViolation biz = BizViolation.create(PredicateFormWidgetGuiPropertyKeys.FAILURE__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_CANT_BE_NULL, null);
                MessageDialog.showMessageDialog(biz, null, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
                return;
            }
        }
        // The parent gathers the original and widget values, runs the callback and then hides or
        // clears the form.
        super.submit();
    }

}
