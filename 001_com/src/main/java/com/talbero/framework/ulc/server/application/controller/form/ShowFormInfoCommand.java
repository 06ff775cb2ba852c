/*
 * Builds a plain-text diagnostic report about a form for an info dialog from the form definition,
 * view object and source object given at construction. The report's layout depends on whether the
 * view is a FormController, and any exception while building it becomes part of the text instead
 * of being thrown. The parent window is also stored as the "parentWindow" attribute.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.view.AbstractULCShowInfoCommand;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCWindow;

import org.jetbrains.annotations.NotNull;

/**
 * Displays information about form to a user
 */
public class ShowFormInfoCommand extends AbstractULCShowInfoCommand {

    private final Form _form;
    private ULCWindow _parentWindow;
    final Object _view;
    private final Object _source;

    /**
     * Goes through the setter so the attribute is set too; inForm may be null, in which case the
     * form source sections are left out.
     */
    public ShowFormInfoCommand( ULCWindow inWindow, Object inSource, Form inForm, Object inFormView) {
        _source = inSource;
        _form = inForm;
        _view = inFormView;
        setParentWindow(inWindow);
    }

    @NotNull
    public PropertyKey getDialogTitle() {
        return FrameworkUiPropertyKeys.DIALOG__FORM_INFO;
    }
    @NotNull
    public String getInfoMessageString() {
        StringBuilder formInfo = new StringBuilder();
        try {
            String className = _source.getClass().getName();
            // FormController views report the variform ID taken from the controller, while other
            // views report the source's class name instead.
            if (_view instanceof FormController) {
                formInfo.append("\n NOTE: This form view supports form submission code extension");
                formInfo.append("\n\nForm Id: ").append(((FormController) _view).getVariform().getVariformId());

                if(_form != null)
                    formInfo.append(" \nForm Source: " + _form.getDefinitionSource() +  " \n");

                formInfo.append("\nForm Controller Class: ").append(_view).append("\n");

                formInfo.append("Form native UI Class: ").append(_source).append("\n");
            } else {
                formInfo.append("\n NOTE: This form view does NOT support form submission code extension");
                formInfo.append("\n\nForm Class: ").append(className).append("\n");

                if(_form != null)
                    formInfo.append("\nForm Source: " + _form.getDefinitionSource() +  " \n");

                formInfo.append(_source);
            }

            if(_form != null)
                formInfo.append("\n\n------Source Definitions---------\n\n").append(_form.definitionSourceToString() + "\n\n");

            // Both branches end with the diagnostic details of the source and then of the view.
            formInfo.append(DiagnosticUtils.getDiagnosticDetails(_source, true));
            formInfo.append("\n\n" +  DiagnosticUtils.getDiagnosticDetails(_view, false) );

        } catch (Exception e) {
            // On failure the partial report built so far is kept, and the exception text is added
            // after it.
            formInfo.append("Error fetching form diagnostics due to" + e);
        }

        // Trimming drops the leading newline that both branches start with.
        String formInfoString= formInfo.toString().trim();
        return formInfoString;
    }
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
        // Setting the attribute here keeps it in step with the field on every change, including
        // the constructor's.
        setAttribute( "parentWindow", _parentWindow);
    }

}
