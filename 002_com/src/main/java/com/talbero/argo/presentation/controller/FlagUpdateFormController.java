package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.ValueObject;

/**
 * Form controller for impediment update form. Updates entered values to related impediment.
 * <p/>
 */
public class FlagUpdateFormController extends FlagBaseFormController {

    ValueObject _vetoActioin;

    public FlagUpdateFormController() {
    }

    /**
     * Overriden method. If the metafield is Veto action then it sets the metafield value from the vetoAction object
     * otherwise the inherited handling applies.
     */
    @Override
    public void setWidgetValue(final ICarinaWidget inWidget, final Object inValue) {
        // The veto action widget always takes its value from the object built in configure. That
        // object must exist before widget values are set.
        if (ArgoBizMetafield.VETO_ACTION.equals(inWidget.getMetafieldId())) {
            inWidget.setValue(getVetoAction().getFieldValue(ArgoBizMetafield.VETO_ACTION));
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    @Override
    protected void configure() {
        super.configure();
        FlagStatusEnum fieldValue = (FlagStatusEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        // Only RELEASED and CANCELED map to an action here. Every other status, including those
        // for which calculateFlagAction finds one, stores null. The inherited _flagAction is left
        // unchanged.
        FlagActionEnum actionEnum = null;
        if (FlagStatusEnum.RELEASED.equals(fieldValue)) {
            actionEnum = FlagActionEnum.RELEASE_HOLD;
        } else if (FlagStatusEnum.CANCELED.equals(fieldValue)) {
            actionEnum = FlagActionEnum.CANCEL_PERMISSION;
        }
        // Holds the action under VETO_ACTION for setWidgetValue.
        _vetoActioin = new ValueObject("ActionType");
        _vetoActioin.setFieldValue(ArgoBizMetafield.VETO_ACTION, actionEnum);
    }

    private ValueObject getVetoAction() {
        return _vetoActioin;
    }
}
