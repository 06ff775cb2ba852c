/*
 * Declares the metafield ids of the country and state fields. Each is built by MetafieldIdFactory
 * from a name that matches a RefCountry or RefState property, such as cntryCode for getCntryCode.
 */
package com.talbero.reference;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the reference (country and state) entity metafields.
 */
public interface ReferenceField extends com.talbero.framework.ReferenceField {

    public static final MetafieldId CNTRY_ALPHA3_CODE = MetafieldIdFactory.valueOf("cntryAlpha3Code");
    public static final MetafieldId CNTRY_CODE = MetafieldIdFactory.valueOf("cntryCode");
    public static final MetafieldId CNTRY_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("cntryLifeCycleState");
    public static final MetafieldId CNTRY_NAME = MetafieldIdFactory.valueOf("cntryName");
    public static final MetafieldId CNTRY_NUM3_CODE = MetafieldIdFactory.valueOf("cntryNum3Code");
    /**
     * stateGkey names the state's primary key property, and stateList names the country's set of
     * states.
     */
    public static final MetafieldId STATE_GKEY = MetafieldIdFactory.valueOf("stateGkey");
    public static final MetafieldId STATE_LIST = MetafieldIdFactory.valueOf("stateList");
    public static final MetafieldId STATE_NAME = MetafieldIdFactory.valueOf("stateName");
}

