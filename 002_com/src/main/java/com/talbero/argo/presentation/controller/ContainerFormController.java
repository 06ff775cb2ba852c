/*
 * Container equipment form built on the equipment form base class. During configuration it hides
 * the strength code widget from users who lack update permission on that field. After a submit it
 * notifies other views to refresh their query results and shows any warnings. It supplies the base
 * class with the equipment-type field, plus the list of equipment-type attributes that go with it.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.io.Serializable;

public class ContainerFormController extends AbstractEquipmentFormController {

	@Override
	protected void configure() {
		super.configure();

		// The visibility check runs only when this form includes the strength code widget.
		ICarinaWidget widget = getFormWidget(ArgoRefField.EQ_STRENGTH_CODE);
		if (widget != null) {
			ISecurableObject securableField = SecurableMetafield.valueOf(ArgoRefField.EQ_STRENGTH_CODE, FrameworkUserActions.UPDATE);
			IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
			// The role decision manager is asked whether the current user may UPDATE the strength
			// code field. A denial hides the widget rather than disabling it.
			boolean isAllowed = decisionManager.isAllowed(FrameworkPresentationUtils.getUserContext(), securableField, null);
			widget.setVisible(isAllowed);
		}

	}

	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				// The base post-submit handling runs first; the query-result event and the
				// warnings follow it.
				super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
				CustomQueryResultUIEvent.sendEvent(this);
				// Warnings from the response are shown only when an entity key came back; they
				// appear under the frame warning label.
				if (inEntityGkey != null) {
					FrameworkPresentationUtils.displayMessagesIfNeeded(inOutBizResponse, MessageLevel.WARNING, null,
			                FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);
				}
			}
		};
	}

	@Override
	protected MetafieldId[] getEquipTypeFields() {
		return _equipTypeFields;
	}

	@Override
	protected MetafieldId getEquipTypeField() {
		return ArgoRefField.EQ_EQUIP_TYPE;
	}
	
	/**
	 * These are the equipment-type attributes given to the base class through
	 * `getEquipTypeFields`. The nineteen entries cover dimensions, weights, ISO group, stowage
	 * rules, and reefer and other physical flags. They are distinct from the single
	 * `EQ_EQUIP_TYPE` field returned by `getEquipTypeField`.
	 */
	private final MetafieldId[] _equipTypeFields = new MetafieldId[]{
			ArgoRefField.EQTYP_LENGTH_MM,
            ArgoRefField.EQTYP_HEIGHT_MM,
            ArgoRefField.EQTYP_WIDTH_MM,
            ArgoRefField.EQTYP_SAFE_WEIGHT_KG,
            ArgoRefField.EQTYP_TARE_WEIGHT_KG,
            ArgoRefField.EQTYP_ISO_GROUP,
            ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY,
            ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN,
            ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK, 
            ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK, 
            ArgoRefField.EQTYP_USES_ACCESSORIES, 
            ArgoRefField.EQTYP_OOG_OK,
            ArgoRefField.EQTYP_HAS_WHEELS, 
            ArgoRefField.EQTYP_IS_OPEN, 
            ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED, 
            ArgoRefField.EQTYP_IS_UNSEALABLE,
            ArgoRefField.EQTYP_RFR_TYPE,
            ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER,
            ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER
            };

}
