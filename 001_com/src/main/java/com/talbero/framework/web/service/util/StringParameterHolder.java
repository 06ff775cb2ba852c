package com.talbero.framework.web.service.util;

import com.talbero.framework.portal.integration.IStringParameterHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The implementation of the string parameter provider.
 */
public class StringParameterHolder implements IStringParameterHolder {

  private static final String OPERATOR = "operatorId";
  private static final String COMPLEX = "complexId";
  private static final String FACILITY = "facilityId";
  private static final String YARD = "yardId";
  private Map<String, String> _paramMap;

  /**
   * Creates parameter provider from the string map.
   *
   * @param inMap - map with the string parameters
   * @return parameter provider
   */
  public static IStringParameterHolder valueOf(@NotNull Map<String, String> inMap) {
    // Fails at creation with NullPointerException rather than on the first lookup.
    Objects.requireNonNull(inMap);
    return new StringParameterHolder(inMap);
  }

  /**
   * Creates parameter provider from the scope attributes.
   *
   * @param inOperator - operator scope
   * @param inComplex  - complex scope
   * @param inFacility - facility scope
   * @param inYard     - yard scope
   * @return parameter provider
   */
  public static IStringParameterHolder valueOf(String inOperator, String inComplex, String inFacility, String inYard) {
    // HashMap keeps null values, so a null scope reads back as null, the same as an absent key.
    Map<String, String> scopeParamsMap = new HashMap<>();
    scopeParamsMap.put(OPERATOR, inOperator);
    scopeParamsMap.put(COMPLEX, inComplex);
    scopeParamsMap.put(FACILITY, inFacility);
    scopeParamsMap.put(YARD, inYard);
    return new StringParameterHolder(scopeParamsMap);
  }

  private StringParameterHolder(Map<String, String> inMap) {
    // The map is kept, not copied, so the caller's later changes to it show through getParameter.
    _paramMap = inMap;
  }

  @Override
  public String getParameter(String inAttribute) {
    // An unknown attribute yields null.
    return _paramMap.get(inAttribute);
  }
}
