/*
 * Wraps a gadget for request-scoped use, adding nothing beyond what DecoratedGadget does.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.DecoratedGadget;

public class ScopeCustomizedGadget extends DecoratedGadget {

  ScopeCustomizedGadget(IGadget inGadget) {
    super(inGadget);
  }
}
