package com.talbero.argo.business.reference;

import java.io.Serializable;

/**
 * Backing class of the chassis entity; it adds no fields to equipment.
 */
public abstract class ChassisHbr extends Equipment implements Serializable {

  protected ChassisHbr() {
  }
}
