/*
 * A "form-buttons" div that creates a left and a right child div for callers to fill with buttons.
 */
package com.talbero.framework.zk.view;

import org.zkoss.zul.Div;

public class ZFormButtons extends Div {
    private Div _leftCellDiv;
    private Div _rightCellDiv;

    public ZFormButtons() {
        _leftCellDiv = new Div();
        _rightCellDiv = new Div();

        super.setSclass("form-buttons");
        _leftCellDiv.setSclass("form-left-buttons");
        // setParent appends each child, so the left div comes before the right.
        _leftCellDiv.setParent(this);
        _rightCellDiv.setSclass("form-right-buttons");
        _rightCellDiv.setParent(this);
    }

    public Div getLeftCellDiv() {
        return _leftCellDiv;
    }

    public Div getRightCellDiv() {
        return _rightCellDiv;
    }
}
