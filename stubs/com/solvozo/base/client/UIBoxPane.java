// Stand-in for the thin-client UI toolkit: client half of a box pane (cells of a grid laid out with a grid bag).
package com.solvozo.base.client;

public class UIBoxPane extends UIGridBagLayoutPane {
}
