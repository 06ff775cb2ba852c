package com.talbero.framework.dashboard.portal;

import com.talbero.framework.portal.FieldChange;

/**
 * Told when a property of a gadget was changed in its edit form.
 */
public interface IGadgetPropertyChangeEventListener {

  void propertyChanged(FieldChange inChange);
}
