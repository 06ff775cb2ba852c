package com.talbero.argo.business.reference;

import java.io.Serializable;

/**
 * Backing class of the business unit used by the tests; it adds no fields to a trucking company.
 */
public abstract class MockScopedBizUnitHbr extends TruckingCompany implements Serializable {

  protected MockScopedBizUnitHbr() {
  }
}
