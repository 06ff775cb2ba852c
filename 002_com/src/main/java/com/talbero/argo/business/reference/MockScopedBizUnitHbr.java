package com.talbero.argo.business.reference;

import java.io.Serializable;

/**
 * Backing class of the business unit used by the tests; it adds no fields to a scoped business
 * unit.
 */
public abstract class MockScopedBizUnitHbr extends ScopedBizUnit implements Serializable {

  protected MockScopedBizUnitHbr() {
  }
}
