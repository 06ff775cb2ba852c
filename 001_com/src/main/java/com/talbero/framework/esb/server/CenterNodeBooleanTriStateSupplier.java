package com.talbero.framework.esb.server;

import java.util.function.Supplier;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;

/**
 * Tells whether the current node is a messaging center node (TRUE), a non-center node (FALSE), or
 * whether no center node is configured (NULL).
 * @see ESBServerHelper#isCurrentNodeAsCenter()
 */
public class CenterNodeBooleanTriStateSupplier implements Supplier<BooleanTriStateEnum> {

  /**
   * Exposes the helper's center node check wherever a Supplier<BooleanTriStateEnum> is expected.
   */
  @Override
  public BooleanTriStateEnum get() {
    return ESBServerHelper.isCurrentNodeAsCenter();
  }
}
