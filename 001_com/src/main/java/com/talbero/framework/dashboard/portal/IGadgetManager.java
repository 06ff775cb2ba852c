package com.talbero.framework.dashboard.portal;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Creates gadgets on dashboards and keeps the default property values of each gadget kind.
 */
public interface IGadgetManager {

  BizResponse createOrUpdateGadgetDefaultValues(FieldChanges inFieldChanges, UserContext inUserContext);

  BizResponse retrieveGadgetDefaultValues(String inGadgetBeanName, UserContext inUserContext);

  /**
   * Adds the gadget of the value holder to the dashboard.
   *
   * @return the gkey of the new gadget, or null when it could not be created
   */
  @Nullable
  Serializable createGadget(Serializable inDashboardGKey, ValueHolder inValueHolder, UserContext inUserContext);
}
