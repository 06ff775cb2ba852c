// Stand-in for the thin-client UI toolkit: widget whose value a has-changed enabler watches, on Swing.
package com.solvozo.base.application.enabler;

import java.io.Serializable;

public interface IHasChangedSource extends Serializable {
}
