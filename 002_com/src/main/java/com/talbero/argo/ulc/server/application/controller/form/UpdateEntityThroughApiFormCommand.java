package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.controller.form.ApiNameUpdateSubmitter;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCRootPane;

/**
 * The ULC command for updating an entity through a named API.
 */
public class UpdateEntityThroughApiFormCommand extends ShowUpdateFormCommand {
	private String _apiName;
	/**
	 * Create the command given the id of the form and the API name used to submit the update.
	 *
	 * @param inFormId The id of the form
	 */
	public UpdateEntityThroughApiFormCommand(final String inFormId, final String inApiName) {
		super(inFormId);
		_apiName = inApiName;
	}


	/**
	 * Attaches a submitter that posts the update through the configured API name.
	 */
	protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
		UpdateFormDataCommand updateCommand = createUpdateFormDataCommand(inMetafieldFormView, inFormWindow);
		ApiNameUpdateSubmitter submitter = new ApiNameUpdateSubmitter(_apiName);
		updateCommand.setSubmitter(submitter);
		return updateCommand;

	}


		/**
		 * Subclasses can return a different command here; createCommand still sets the API
		 * submitter on it afterwards.
		 */
		protected UpdateFormDataCommand createUpdateFormDataCommand(final IMetafieldFormView inMetafieldFormView, final ULCRootPane inFormWindow) {
		return new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
	}



}
