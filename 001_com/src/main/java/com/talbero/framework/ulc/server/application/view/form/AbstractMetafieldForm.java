/*
 * Joins the panel base, with its empty dispose hook, to the metafield form contract; every form
 * method is left to subclasses.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;

/**
 * Base class of metafield forms.
 */
public abstract class AbstractMetafieldForm extends AbstractPanel implements IMetafieldForm {

    protected AbstractMetafieldForm() {
    }
}
