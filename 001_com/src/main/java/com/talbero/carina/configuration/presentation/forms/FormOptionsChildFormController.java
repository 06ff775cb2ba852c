/*
 * Child form for editing form options, turned into a close-only dialog: the execute and help
 * buttons are removed and the cancel button is relabelled as close. An empty option table key is
 * filled with the form's entity gkey. The title is built by the framework utility in UPDATE mode
 * with the "title" attribute, and a widget's primary key is its own value as a one-element list.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ValueHolderFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Child form controller for editing form options.
 */
public class FormOptionsChildFormController extends ValueHolderFormController {

    /**
     * Only the option table key widget with a null value is redirected: with a gkey of 42, a null
     * table key shows 42, while any non-null value, or any other widget, goes through the
     * superclass unchanged.
     */
    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        getEntityGkey();
        if (FrameworkGuiMetafield.MFDO_OPTION_TABLE_KEY.equals(inWidget.getMetafieldId()) && inValue == null) {
            // The table key defaults to the entity gkey when no value is given
            inWidget.setValue(getEntityGkey());
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    /**
     * Calls the framework utility method for the view title, passing the attribute labelled "title".
     * @return the form view title
     */
    @Nullable
    @Override
    public String createFormViewTitle() {
        String title = (String) getAttribute("title");
        return FrameworkPresentationUtils
                .createFormViewTitle(PresentationContextUtils.getRequestContext(), getVariform(), FormAction.UPDATE, getValues(), title);
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // Remove the execute and help buttons
        getFormButtonView().removeButton(FrameworkUserActions.EXECUTE);
        getFormButtonView().removeButton(FrameworkUserActions.HELP);

        // Cancel is relabelled only when the button pane has one; a missing cancel button is left
        // as is.
        CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);
        if (cancelButton != null) {
           cancelButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_CLOSE);
        }
    }

    /**
     * The list is immutable and holds exactly one element, which is null when the widget has no
     * value.
     */
    @Override
    public List<Serializable> computePrimaryKeys(ICarinaWidget inWidget) {
        List<Serializable> singletonList = Collections.singletonList((Serializable) inWidget.getValue());
        return singletonList;
    }

}
