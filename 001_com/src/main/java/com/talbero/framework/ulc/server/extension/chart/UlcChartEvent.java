/*
 * Event raised from a chart source that may carry a chart entity, a command with its section info,
 * or a pixel rectangle. Each constructor fills at most one of these groups and leaves the others
 * null or -1, so a result of null or -1 from a getter means that group was not given.
 */
package com.talbero.framework.ulc.server.extension.chart;

import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.presentation.command.IBaseCommand;

import java.util.EventObject;

import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;

public class UlcChartEvent extends EventObject {

    private ULCChartEntity _entity;
    private ChartSectionInfo _chartSectionInfo;
    private IBaseCommand _command;
    private final int _x;
    private final int _y;
    private final int _width;
    private final int _height;

    public UlcChartEvent(Object inSource) {
        this(inSource, null);
    }

    public UlcChartEvent(Object inSource, @Nullable ULCChartEntity inEntity) {
        // Entity events carry no geometry, so all four coordinates are set to -1.
        this(inSource, -1, -1, -1, -1);
        _entity = inEntity;
    }

    public UlcChartEvent(Object inSource,  IBaseCommand inCommand, ChartSectionInfo inChartSectionInfo) {
        this(inSource, -1, -1, -1, -1);
        _command = inCommand;
        _chartSectionInfo = inChartSectionInfo;
    }

    /**
     * Only this constructor sets real coordinates; entity, command and section info stay null.
     */
    public UlcChartEvent(Object inSource, int inX, int inY, int inWidth, int inHeight) {
        super(inSource);
        _x = inX;
        _y = inY;
        _width = inWidth;
        _height = inHeight;
    }

    public JFreeChart getChart() {
        // Assumes the source is a ULCJFreeChart; any other source throws ClassCastException.
        return ((ULCJFreeChart) getSource()).getChart();
    }

    @Nullable
    public ChartEntity getChartEntity() {
        // Returns null both for events built without an entity and for those given a null
        // inEntity.
        return _entity != null ? _entity.getChartEntity() : null;
    }

    @Nullable
    public IBaseCommand getCommand() {
        return _command;
    }

    @Nullable
    public ChartSectionInfo getChartSectionInfo() {
        return _chartSectionInfo;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
