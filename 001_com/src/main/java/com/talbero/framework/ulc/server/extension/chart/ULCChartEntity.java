package com.talbero.framework.ulc.server.extension.chart;

import com.solvozo.base.application.ULCProxy;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.XYItemEntity;

/**
 * A clickable part of a chart (a bar, a pie section, a data item). The client gets the area of the part, its tool
 * tip and whether a menu may be shown for it.
 */
public class ULCChartEntity extends ULCProxy {

    private final ChartEntity _chartEntity;

    public ULCChartEntity(ChartEntity inChartEntity) {
        _chartEntity = inChartEntity;
    }

    public ChartEntity getChartEntity() {
        return _chartEntity;
    }

    /**
     * Data items (bars, pie sections, series points) offer a menu; other parts such as titles and axes do not.
     */
    public boolean isMenuItemAware() {
        return _chartEntity instanceof CategoryItemEntity || _chartEntity instanceof PieSectionEntity
                || _chartEntity instanceof XYItemEntity;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("toolTipText", null, _chartEntity.getToolTipText());
        setStateUI("menuItemAware", false, isMenuItemAware());
        setStateUI("area", null, createAreaMap(_chartEntity.getArea()));
    }

    /**
     * Describes the shape as the client expects it: "rect" with two opposite corners, or "poly" with the points
     * of the outline.
     */
    private static Map<String, Object> createAreaMap(Shape inShape) {
        Map<String, Object> area = new HashMap<String, Object>();
        if (inShape instanceof Rectangle2D) {
            Rectangle2D rect = (Rectangle2D) inShape;
            area.put("shapeType", "rect");
            area.put("xCoords", new int[]{(int) Math.round(rect.getMinX()), (int) Math.round(rect.getMaxX())});
            area.put("yCoords", new int[]{(int) Math.round(rect.getMinY()), (int) Math.round(rect.getMaxY())});
            return area;
        }
        List<int[]> points = new ArrayList<int[]>();
        float[] coords = new float[6];
        // curves are flattened to straight segments
        for (PathIterator it = inShape.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) {
                points.add(new int[]{Math.round(coords[0]), Math.round(coords[1])});
            }
        }
        int[] xCoords = new int[points.size()];
        int[] yCoords = new int[points.size()];
        for (int i = 0; i < points.size(); i++) {
            xCoords[i] = points.get(i)[0];
            yCoords[i] = points.get(i)[1];
        }
        area.put("shapeType", "poly");
        area.put("xCoords", xCoords);
        area.put("yCoords", yCoords);
        return area;
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.chart.UIChartEntity";
    }
}
