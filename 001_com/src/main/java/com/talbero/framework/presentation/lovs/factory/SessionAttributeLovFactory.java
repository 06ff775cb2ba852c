/*
 * Serves lists of values that are already stored as session attributes, under a configured set of
 * attribute names. A setter must run first to set those names; fetchLov returns null for any other
 * key, and also when the attribute is missing or not a Lov.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * SessionAttributeLov factory class. Configure the available SessionAttributes referred to by the system by lov keys. All
 * lovs must be session attributes and be Lov objects, should be returned as configured lovs.
 *
 */
public class SessionAttributeLovFactory implements LovFactory {

  /**
   * Replaces any earlier configuration with the given collection of attribute names; a second call
   * only logs a warning before replacing.
   */
  public void setAvailableLovs(Collection inKeys) {
    if (_availableLovs != null) {
      LOGGER.warn("Method setAvailableLovs() called when the list is already known. Check configuration.");
    }
    _availableLovs = inKeys;
  }

  /**
   * Replaces, rather than adds to, the configured names with a single-element list.
   */
  public void setAvailableLov(String inSessionAttribute) {
    if (_availableLovs != null) {
      LOGGER.warn("Method setAvailableLov() called when the list is already known. Check configuration.");
    }
    _availableLovs = new ArrayList<String>(1);
    _availableLovs.add(inSessionAttribute);
  }


  @Override
  @Nullable
  public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
    // The key string is the session attribute name, and it must appear in the configured names.
    if (!_availableLovs.contains(inLovKey.getKey())) {
      return null;
    }

    Object o = inRequestContext.getSessionAttribute(inLovKey.getKey());
    if (o == null) {
      LOGGER.warn("Unable to find configured lov " + inLovKey);
      return null;
    }
    else if (!(o instanceof Lov)) {
      LOGGER.error("Lov is wrong type for " + inLovKey);
      return null;
    }
    else {
      return (Lov)o;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(SessionAttributeLovFactory.class);

  private Collection _availableLovs;
}
