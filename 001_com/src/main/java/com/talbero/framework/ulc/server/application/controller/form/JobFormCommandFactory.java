package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCRootPane;

/**
 * Creates the form commands that launch background jobs.
 */
public final class JobFormCommandFactory {

    private JobFormCommandFactory() {
    }

    /**
     * Returns a command that shows the given job form; submitting the form sends the entered values to the named
     * API, which runs the job in the background.
     *
     * @param inFormId the variform id of the job form (e.g. the form choosing the execution nodes)
     * @param inApiName the name of the API that launches the job
     */
    public static IEntityCommand createRunBackgroundJobFormCommand(String inFormId, final String inApiName) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand command = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
                command.setSubmitter(new ApiNameCreateSubmitter(inApiName));
                return command;
            }
        };
    }
}
