// Stand-in for the thin-client UI toolkit: widget that a cell editor returns to edit a table or tree cell, on Swing.
package com.solvozo.base.application;

import java.io.Serializable;

public interface IEditorComponent extends Serializable {
}
