package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCRootPane;

/**
 * Command pattern implementation for launching a update form, which posts data to the
 * persistence layer using a supplied posting logic cuid. Additionally, if necessary, a
 * specialized update form data command can be used.
 *
 * Subclasses may supply their own {@link UpdateFormDataCommand}
 * for gathering form changes as well as validation.
 *
 */
public class ShowBusinessUpdateFormCommand extends ShowUpdateFormCommand {

    private final String _postingLogicApiName;

    /**
     * Constructor accepts all the necessary data points for custom {@link UpdateFormDataCommand}
     * subclass responsibility.
     *
     * @param inFormId The name of the form
     * @param inPostingLogicApiName The named posting logic cuid to use for persistence
     */
    public ShowBusinessUpdateFormCommand(String inFormId, String inPostingLogicApiName) {
        this(inFormId, inPostingLogicApiName, true);
    }

    /**
     * Constructor accepts all the necessary data points for custom {@link UpdateFormDataCommand}
     * subclass responsibility.
     *
     * @param inFormId The name of the form
     * @param inPostingLogicApiName The named posting logic cuid to use for persistence
     * @param inIsModal        whether the form is modal; optional; defaults to modal
     */
    public ShowBusinessUpdateFormCommand(String inFormId, String inPostingLogicApiName, boolean inIsModal) {
        super(inFormId, inIsModal);
        // Stored as given without a null check. It names the posting logic for every update this
        // command submits.
        _postingLogicApiName = inPostingLogicApiName;
    }

    /**
     * Named posting logic supplied to the custom command.
     *
     * @return Named Posting logic cuid
     */
    public String getPostingLogicApiName() {
        return _postingLogicApiName;
    }

    /**
     * @see ShowUpdateFormCommand#createCommand(ULCRootPane, IMetafieldFormView)
     */
    @Override
    protected final IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // The subclass hook builds the command first, and the submitter is attached afterwards.
        // This method is final, so no subclass can skip attaching the submitter that posts through
        // the named posting logic.
        UpdateFormDataCommand updateCommand = createUpdateFormDataCommand(inMetafieldFormView, inFormWindow);
        ApiNameUpdateSubmitter submitter = new ApiNameUpdateSubmitter(_postingLogicApiName);
        updateCommand.setSubmitter(submitter);
        return updateCommand;
    }

    /**
     * Subclasses should implement this to introduce custom {@link UpdateFormDataCommand} logic
     * @param inMetafieldFormView a form view
     * @param inFormWindow a form window
     * @return a configured update command; may be a subclass implementation
     */
    protected UpdateFormDataCommand createUpdateFormDataCommand(IMetafieldFormView inMetafieldFormView,
                                                                ULCRootPane inFormWindow) {
        // The default is a plain command that posts all form changes. Subclasses override this to
        // filter or validate changes differently.
        return new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
    }
}
