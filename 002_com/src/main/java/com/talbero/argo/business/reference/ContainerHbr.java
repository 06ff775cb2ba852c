package com.talbero.argo.business.reference;

import java.io.Serializable;

/**
 * Backing class of the container entity; it adds no fields to equipment.
 */
public abstract class ContainerHbr extends Equipment implements Serializable {

  protected ContainerHbr() {
  }
}
