package com.talbero.billing.business.api;

import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public interface BillingManager {

    /**
     * The bean id to be used for loading the bean from the application context
     */
    public static final String BEAN_ID = "billingManager";

    /**
     * Each lookup takes an event atom and returns its chargeable details wrapped in a ValueHolder.
     */
    public ValueHolder getChargeableUnitEventInfoFromN4(Serializable inEventAtom);
    public ValueHolder getChargeableMarineEventInfoFromN4(Serializable inEventAtom);
    public ValueHolder getChargeableAppoinmentEventInfoFromN4(Serializable inEventAtom);

}
