/*
 * Configures the topology entity tree as a chain of node controllers: operators at the top,
 * complexes under operators, facilities under complexes, and yards, relay facilities and quays
 * under facilities. Each controller is given this tree and its parent controller, plus the field
 * linking a child entity to its parent. Search is turned off, and an SNX export action is offered
 * only when the Topology entity is exportable.
 */
package com.talbero.argo.ulc.server.application.controller.tree;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.community.ulc.server.application.controller.tree.AbstractEntityTreeController;
import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.ulc.server.application.help.HelpManager;

public class TopologyTreeController extends AbstractEntityTreeController {

	private static final String NAME = "topology";


	/*
	 *   Initialize Node Controllers.
	 */
	@Override
	protected void initNodeControllers()
	{
		// The operator controller has no parent controller and no parent field, which makes it the
		// top level.
		EntityTreeNodeController operatorTnc = new EntityTreeNodeController(this, null,
				ArgoField.OPR_ID, ArgoField.OPR_ID, null, "ARG048", "ARG049");

		EntityTreeNodeController complexTnc = new EntityTreeNodeController(
				this, operatorTnc,
				ArgoField.CPX_ID, ArgoField.CPX_ID,
				ArgoField.CPX_OPERATOR,
				"ARG050", "ARG051");

		EntityTreeNodeController facilityTnc = new EntityTreeNodeController(
				this, complexTnc,
				ArgoField.FCY_ID, ArgoField.FCY_ID,
				ArgoField.FCY_COMPLEX,
				"ARG052", "ARG053");

		new EntityTreeNodeController(
				this, facilityTnc,
				ArgoField.YRD_ID, ArgoField.YRD_ID,
				ArgoField.YRD_FACILITY,
				"ARG054", "ARG055");

		// Relay nodes show the id of the facility the relay points to, reached through a compound
		// field.
		MetafieldId idField = MetafieldIdFactory.getCompoundMetafieldId(
				ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID);

		new EntityTreeNodeController(
				this, facilityTnc,
				idField, idField,
				ArgoField.FCYRELAY_FACILITY,
				"ARG103", "ARG104");

		new EntityTreeNodeController(
				this, facilityTnc,
				ArgoField.QUAY_ID, ArgoField.QUAY_ID,
				ArgoField.QUAY_FACILITY,
				"ARG117", "ARG118");

		if (SnxUtil.isEntitySnxExportable("Topology")) {
			addToActionsMenu(ArgoUserActions.OPERATOR_EXPORT_SNX, null);
		}


		HelpManager.getHelp().enableHelpOnButton(getTreeControllerHelpButton(),
				"ARG112");
	}

	@Override
	protected boolean allowSearch() {
		return false;
	}

	public String getName() {
		return NAME;
	}
}
