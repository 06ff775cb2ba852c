// Stand-in for the thin-client UI toolkit: source of an enabled state that widgets follow (see ULCComponent.setEnabler), on Swing.
package com.solvozo.base.application.enabler;

import java.io.Serializable;

public interface IEnabler extends Serializable {
}
