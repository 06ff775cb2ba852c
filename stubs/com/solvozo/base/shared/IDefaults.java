// Stand-in for the thin-client UI toolkit: alignment constraints of box-layout cells (horizontal part, vertical part).
package com.solvozo.base.shared;

public interface IDefaults {

    String BOX_LEFT_TOP = "lt";
    String BOX_LEFT_CENTER = "lc";
    String BOX_LEFT_BOTTOM = "lb";
    String BOX_LEFT_EXPAND = "le";
    String BOX_CENTER_TOP = "ct";
    String BOX_CENTER_CENTER = "cc";
    String BOX_CENTER_BOTTOM = "cb";
    String BOX_CENTER_EXPAND = "ce";
    String BOX_RIGHT_TOP = "rt";
    String BOX_RIGHT_CENTER = "rc";
    String BOX_RIGHT_BOTTOM = "rb";
    String BOX_RIGHT_EXPAND = "re";
    String BOX_EXPAND_TOP = "et";
    String BOX_EXPAND_CENTER = "ec";
    String BOX_EXPAND_BOTTOM = "eb";
    String BOX_EXPAND_EXPAND = "ee";
}
