package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;

/**
 * Widget for displaying lookup lists for text fields that have a lookup lov.
 *
 *
 */
public final class LookupFormWidget extends AbstractLookupFormWidget {


    /**
     * All behaviour comes from AbstractLookupFormWidget. This class only fixes the concrete type.
     */
    public LookupFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

}
