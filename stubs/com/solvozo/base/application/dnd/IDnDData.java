// Stand-in for the thin-client UI toolkit: data of one side (drag source or drop target) of a drag and drop, on Swing.
package com.solvozo.base.application.dnd;

import java.io.Serializable;

public interface IDnDData extends Serializable {
}
