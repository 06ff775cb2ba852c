/*
 * Looks up one country by code, one state by its country and state code, and a list of states by a
 * code.
 */
package com.talbero.reference.business.api;

import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.util.List;

/**
 * Finds countries and states.
 */
public interface LocationFinder {

    RefCountry getCountry(String inCountryCode);

    RefState getState(String inCountryCode, String inStateCode);

    List getStates(String inStateCode);
}
