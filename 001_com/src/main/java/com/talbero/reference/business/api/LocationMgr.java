package com.talbero.reference.business.api;

import com.talbero.framework.util.BizViolation;

import java.util.Set;

/**
 * Business access to the location reference data.
 */
public interface LocationMgr {

    Set getStatesForCountry(String inCountryCode) throws BizViolation;
}
