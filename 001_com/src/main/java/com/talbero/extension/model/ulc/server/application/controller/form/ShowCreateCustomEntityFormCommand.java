/*
 * Adds nothing to ShowCreateFormCommand: the constructor only hands the form ID to the parent,
 * which supplies all behaviour.
 */
package com.talbero.extension.model.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;

/**
 * Show-create form command for custom entities.
 */
public class ShowCreateCustomEntityFormCommand extends ShowCreateFormCommand {
    public ShowCreateCustomEntityFormCommand(String inFormId) {
        super(inFormId);
    }
}
