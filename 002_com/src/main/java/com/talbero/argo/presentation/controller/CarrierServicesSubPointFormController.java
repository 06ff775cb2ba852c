package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Form controller that submits the destination call and point for the selected carrier service row.
 *
 */
public class CarrierServicesSubPointFormController extends FormController {
	/**
	 * Returns a command that can be used to submit changes to the server.
	 *
	 * @return submit form command
	 * @see com.talbero.framework.presentation.ui.FormController#getCreateUpdateDataCommand()
	 */
	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
			// Each call builds a new submit command. It rewrites the form's changes into DEST_CALL
			// and DEST_POINT before they are sent.
			return new SubmitFormCommand(this, createSubmitFormListener()) {
				@Override
				protected FieldChanges getFieldChanges() throws BizViolation {
					FieldChanges fieldChanges = super.getFieldChanges();
					// Only the first selected row is used. An empty selection makes get(0) throw,
					// and a missing attribute throws NullPointerException.
					List<ValueHolder> selectedVaoList = ((ISharedUiTableManager) getAttribute("sourceTableSharedUiManager")).getCurrentSelection();
					ValueHolder vh = selectedVaoList.get(0);
					fieldChanges.setFieldChange(CarrierField.DEST_CALL, vh.getFieldValue(ArgoRefField.CALL_GKEY));
				    // This assumes the form changed PORT_ROUTING_POINT. Its value moves to
				    // DEST_POINT, and the GUI-only metafield is then removed so it is not
				    // submitted.
				    fieldChanges.setFieldChange(CarrierField.DEST_POINT, (Serializable) fieldChanges.getFieldChange(ArgoGuiMetafield.PORT_ROUTING_POINT).getNewValue());
					fieldChanges.removeFieldChange(ArgoGuiMetafield.PORT_ROUTING_POINT);
					return fieldChanges;
				}

				/**
				 * Refreshes the parent table after the submit.
				 *
				 * @param inOutBizResponse biz response
				 * @param inEntityName     entity class name
				 * @param inEntityGkey     entity gkey
				 * @param inOutFieldChanges field changes
				 */
				@Override
				public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey,
																	FieldChanges inOutFieldChanges) {
					super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
					// Refresh runs after the base handling so the parent table shows the newly
					// saved destination call and point.
					ITableController parentTableController = CarrierServicesSubPointFormController.this.getParentTableController();
					parentTableController.refresh();
				}
			};
	}

	/**
	 * Gets the parent table manager.
	 *
	 * @return table manager.
	 */
	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) this.getAttribute("sourceTableSharedUiManager");
	}

	/**
	 * Gets the parent table controller.
	 *
	 * @return table contoller.
	 */
	private ITableController getParentTableController() {
		return getParentTable().getTableController();
	}
}
