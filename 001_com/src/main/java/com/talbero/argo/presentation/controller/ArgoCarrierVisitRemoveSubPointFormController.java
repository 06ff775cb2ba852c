/*
 * Removes one sub-point from a carrier visit's itinerary through a custom submit command, then
 * updates the itinerary table the form was opened from. If the facade reports the visit as not
 * deviant, the submit has the facade make a deviant itinerary for the deletion. Otherwise it
 * purges the entity through a CRUD request. After a successful submit, the visit's current
 * itinerary key is compared with the table's master key to decide between re-pointing and
 * refreshing the table.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.view.IArgoItineraryTableController;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Removes a sub-point from a carrier visit itinerary. If the carrier visit is not yet deviant, a deviant itinerary
 * is made instead of deleting the entity directly.
 */
public class ArgoCarrierVisitRemoveSubPointFormController extends RemoveSubPointFormController {

  /**
   * Returns the submit command that removes the sub-point and refreshes the parent itinerary table.
   *
   * @return an instance of {@code SubmitFormCommand}
   */
  @Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
				// Table updates happen only when the request did not fail, so a failed removal
				// leaves the table as it was.
				if (!inOutBizResponse.hasRequestFailed()) {
					// Reads the itinerary currently linked to the visit whose key is the table's
					// parent master key.
					Serializable itinGkeyOfEvent = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("VisitDetails",
							getParentTableController().getParentMasterPrimaryKey(), ArgoField.CVD_ITINERARY);
					// A changed key means the visit now points at another itinerary, such as a
					// freshly made deviant one, so the table is switched to it. ObjectUtils.equals
					// treats two nulls as equal, which leads to a plain refresh.
					if (!ObjectUtils.equals(itinGkeyOfEvent, getParentTableController().getMasterPrimaryKey())) {
						getParentTableController().setMasterPrimaryKeyFieldId(ArgoRefField.CALL_ITINERARY);
						getParentTableController().setMasterPrimaryKey(itinGkeyOfEvent);
					} else {
						getParentTableController().refresh();
					}
				}
			}

			@NotNull
			@Override
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
				BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
				UserContext uc = FrameworkPresentationUtils.getUserContext();
				MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				// The deviance check writes to its own message collector, so its messages are not
				// carried in the returned response.
				if (!argoBizFacade.isCarrierVisitDeviant(uc, mc, getParentTable().getSourcePrimaryKey())) {
					BizResponse response = new BizResponse(req);
					// The sub-point is identified by this controller's entity gkey, not by the
					// gkey passed to submit, and messages go to the response's collector.
					argoBizFacade.makeDeviantItineraryOnDestinationDelete(req.getUserContext(), response.getMessageCollector(), getParentTable().getSourcePrimaryKey(), ArgoCarrierVisitRemoveSubPointFormController.this.getEntityGkey());
					return response;
				} else {
					CrudOperation crud;
					// Builds a CRUD operation with code 3 for the single submitted gkey and runs
					// it as the "argPurgeEntities" request.
					crud = new CrudOperation(null, 3, inEntityName, null, new Serializable[]{inEntityGkey});
					req.addCrudOperation(crud);
					return CrudDelegate.executeBizRequest(req, "argPurgeEntities");
				}
			}
		};
	}

	/**
	 * The table manager comes from the form attribute "sourceTableSharedUiManager", which must be
	 * set before the command runs.
	 */
	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
	}

	/**
	 * The table's controller must implement IArgoItineraryTableController, or this cast throws
	 * ClassCastException.
	 */
	private IArgoItineraryTableController getParentTableController() {
		return (IArgoItineraryTableController) getParentTable().getTableController();
	}
}
