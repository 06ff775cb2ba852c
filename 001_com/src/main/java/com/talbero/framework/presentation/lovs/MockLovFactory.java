package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;

/**
 * Implementation of {@link LovFactory} that simply returns a new {@link TestNumbersLov} on any fetchLov call
 */
public class MockLovFactory implements LovFactory {

  /**
   * The key and context are ignored. Every call returns a new TestNumbersLov, so no state is
   * shared between fetches.
   */
  @Override
  public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
    return new TestNumbersLov();
  }

}
