/*
 * Shows the user preferences form with form id "ARG125" and overrides the two factory hooks of the
 * base command to supply the Argo update submitter and Argo layout strategy.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.view.form.ArgoUserPreferencesLayoutStrategy;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.security.ulc.server.application.controller.ShowUserPreferencesCommand;

public class ShowArgoUserPreferencesCommand extends ShowUserPreferencesCommand {

    public ShowArgoUserPreferencesCommand() {
        super("ARG125");
    }

    protected UpdateFormDataCommand.IUpdateSubmitter createUpdateSubmitter() {
        return new ArgoUserPreferencesSubmitter();
    }

    protected ILayoutStrategy createLayoutStrategy() {
        return new ArgoUserPreferencesLayoutStrategy();
    }
}
