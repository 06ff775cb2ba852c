// Stand-in for the thin-client UI toolkit: widget that a renderer returns to paint a table, tree, list or combo box cell, on Swing.
package com.solvozo.base.application;

import java.io.Serializable;

public interface IRendererComponent extends Serializable {
}
