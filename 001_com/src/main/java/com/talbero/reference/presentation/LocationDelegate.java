package com.talbero.reference.presentation;

import com.talbero.framework.portal.UserContext;

import java.util.List;

/**
 * Presentation access to the location reference data.
 */
public interface LocationDelegate {

    List getStatesForCountry(UserContext inUserContext, String inCountryCode, String[] inDesiredFields);
}
