/*
 * Holds a chart entity's tooltip text, a menu-item flag and a hit area on the client side. setArea
 * builds the area from coordinate arrays in a map, and getArea returns null until setArea has run.
 */
package com.talbero.framework.ulc.client.extension.chart;

import com.solvozo.base.client.UIProxy;

import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class UIChartEntity extends UIProxy {
    private boolean _menuItemAware;
    private String _toolTipText;
    private Shape _area;

    @Override
    protected void postInitializeState() {
        super.postInitializeState();
    }

    @Nullable
    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String inToolTipText) {
        _toolTipText = inToolTipText;
    }

    public Shape getArea() {
        return _area;
    }

    public void setMenuItemAware(boolean inMenuItemAware) {
        _menuItemAware = inMenuItemAware;
    }

    public boolean isMenuItemAware(){
        return _menuItemAware;
    }

    /**
     * The map must hold int[] values under "xCoords" and "yCoords".
     */
    public void setArea(Map inMap) {
        final int[] xCoords = (int[]) inMap.get("xCoords");
        final int[] yCoords = (int[]) inMap.get("yCoords");
        // a rectangle is given by its two opposite corners, anything else as polygon points
        if ("rect".equals(inMap.get("shapeType"))) {
            // For example, xCoords {10, 40} and yCoords {5, 25} give a 30 by 20 rectangle at (10,
            // 5).
            final int width = xCoords[1] - xCoords[0];
            final int height = yCoords[1] - yCoords[0];
            _area = new Rectangle2D.Double(xCoords[0], yCoords[0], width, height);
        } else {
            // The point count comes from xCoords alone, so yCoords must be at least as long.
            final int nPoints = xCoords.length;
            _area = new Polygon(xCoords, yCoords, nPoints);
        }
    }
}
