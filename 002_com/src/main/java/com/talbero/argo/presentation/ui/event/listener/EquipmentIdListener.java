package com.talbero.argo.presentation.ui.event.listener;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.ValueHolder;

/**
 * Form value listener for an equipment id field. The native listener is
 * created through the "UIListenerFactory" bean.
 */

public class EquipmentIdListener extends AbstractCarinaFormValueListener {


    private Object _parent;
    private EquipClassEnum _eqClass;

    private boolean _promptForEqType;
    private boolean _promptForOperator;


    /**
     * Default constructor for equipment app listener.
     */
    public EquipmentIdListener() {
        // Defaults to the container equipment class with neither prompt enabled.
        this(EquipClassEnum.CONTAINER, false, false);
    }

    public EquipmentIdListener(boolean inPromptForEqType, boolean inPromptForOperator) {
        this(EquipClassEnum.CONTAINER, inPromptForEqType, inPromptForOperator);
    }

    /**
     * @param inEqClass the equipment class
     */

    public EquipmentIdListener(EquipClassEnum inEqClass, boolean inPromptForEqType, boolean inPromptForOperator) {
        super();
        _eqClass = inEqClass;
        _promptForEqType = inPromptForEqType;
        _promptForOperator = inPromptForOperator;
        // Construction needs a current request context holding the "UIListenerFactory" bean. The
        // factory gets this object only after all fields are set.
        final IUiListenerFactory listenerFactory = (IUiListenerFactory) PresentationContextUtils.getRequestContext().getBean("UIListenerFactory");
        setNativeListener(listenerFactory.createListener(this));
    }


    @SuppressWarnings("restriction")
    protected void safeValueChanged(CarinaFormValueEvent inEvent) {
    }


    /**
     * Works only when the factory's native listener implements IAdapterEquipmentIdListener.
     * Otherwise the cast throws ClassCastException.
     */
    public void setIsOwnEquiment(Boolean inIsOwnEquipment) {
    		((IAdapterEquipmentIdListener)getNativeListener()).setIsOwnEquiment(inIsOwnEquipment);
    }

    public void populateWidgetValues(ICarinaWidget inEqTypeWidget, ICarinaWidget inEqOperatorWidget){

    }
    public void populateAdditionalFields(ValueHolder inEquipmentValues) {

    }

    /***
     * @return true if operator should be shown on the UI
     */
    public boolean isPromptForOperator() {
        return _promptForOperator;
    }

    /***
     * @return true if Equiptype should be show on the UI
     */
    public boolean isPromptForEqType() {
        return _promptForEqType;
    }

    /***
     * Returns the equipmentclass
     * @return the equipment class
     */
    public EquipClassEnum getEqClass() {
        return _eqClass;
    }

    public Object getParent() {
        return _parent;
    }



}
