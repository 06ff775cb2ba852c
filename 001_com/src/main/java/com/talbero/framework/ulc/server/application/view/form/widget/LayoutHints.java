/*
 * An immutable pair of flags saying whether a widget wants to grow horizontally and vertically;
 * both are set once in the constructor and only read afterwards.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

public final class LayoutHints {
    private final boolean _horizontalGrowthWanted;
    private final boolean _verticalGrowthWanted;

    public LayoutHints(boolean inHorizontalGrowthWanted, boolean inVerticalGrowthWanted) {
        _horizontalGrowthWanted = inHorizontalGrowthWanted;
        _verticalGrowthWanted = inVerticalGrowthWanted;
    }

    public boolean isHorizontalGrowthWanted() {
        return _horizontalGrowthWanted;
    }

    public boolean isVerticalGrowthWanted() {
        return _verticalGrowthWanted;
    }
}
