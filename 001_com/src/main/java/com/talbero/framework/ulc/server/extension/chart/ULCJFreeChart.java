package com.talbero.framework.ulc.server.extension.chart;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.ulc.shared.extension.chart.SharedJFreeChart;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;

import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Label showing a JFreeChart drawn as an image of the chart size. The parts of the drawn chart (bars, pie
 * sections, data items) are kept, so a click can be related to the part under the mouse. Double clicks on the
 * chart or on one of its data items and the selection of a context menu item of a data item are reported to the
 * chart event listeners; size changes of the component to the chart component listeners. After the data of the
 * chart has been changed, {@link #refresh()} draws it again.
 */
public class ULCJFreeChart extends ULCLabel {

    private static final Logger LOGGER = Logger.getLogger(ULCJFreeChart.class);

    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 300;

    private final JFreeChart _chart;
    private final VariformGadgetChartTypeEnum _chartType;
    private Dimension _chartSize;
    private transient EntityCollection _entities;
    private Map<String, IBaseCommand> _contextMenu = new LinkedHashMap<String, IBaseCommand>();
    private boolean _dragEnabled;

    protected ULCJFreeChart(VariformGadgetChartTypeEnum inChartType, JFreeChart inChart, Dimension inChartSize) {
        _chartType = inChartType;
        _chart = inChart;
        _chartSize = inChartSize != null ? inChartSize : new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // the image is drawn from the top left corner, so mouse positions map directly onto it
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(TOP);
        render();
    }

    /**
     * Creates a chart component drawing the chart at the given size.
     */
    public static ULCJFreeChart create(JFreeChart inChart, Dimension inChartSize) {
        return new ULCJFreeChart(null, inChart, inChartSize);
    }

    /**
     * Creates a chart component for a gadget chart of the given type; the type describes the sections reported
     * with context menu selections.
     */
    public static ULCJFreeChart create(VariformGadgetChartTypeEnum inChartType, JFreeChart inChart, Dimension inChartSize) {
        return new ULCJFreeChart(inChartType, inChart, inChartSize);
    }

    public JFreeChart getChart() {
        return _chart;
    }

    /**
     * Draws the chart at the new size.
     */
    public void setChartSize(Dimension inChartSize) {
        if (inChartSize == null || inChartSize.getWidth() <= 0 || inChartSize.getHeight() <= 0) {
            return;
        }
        _chartSize = inChartSize;
        render();
    }

    /**
     * Draws the chart again, e.g. after its dataset or plot has been changed.
     */
    public void refresh() {
        render();
    }

    /**
     * Sets the commands offered in the context menu of the data items of the chart, keyed by their labels.
     *
     * @param inContextMenuId id of the variform the commands come from
     */
    public void setContextMenu(String inContextMenuId, Map inCommands) {
        _contextMenu = new LinkedHashMap<String, IBaseCommand>();
        if (inCommands != null) {
            for (Iterator it = inCommands.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                _contextMenu.put(String.valueOf(entry.getKey()), (IBaseCommand) entry.getValue());
            }
        }
        if (!_contextMenu.isEmpty()) {
            LOGGER.debug("Chart context menu of " + inContextMenuId + ": " + _contextMenu.keySet());
        }
    }

    /**
     * With dragging enabled, dragging the chart exports it through the transfer handler of the component.
     */
    public void setDragEnabled(boolean inDragEnabled) {
        _dragEnabled = inDragEnabled;
    }

    public void addChartEventListener(IChartEventListener inListener) {
        addListener(SharedJFreeChart.CHART_EVENT_CATEGORY, inListener);
    }

    public void removeChartEventListener(IChartEventListener inListener) {
        removeListener(SharedJFreeChart.CHART_EVENT_CATEGORY, inListener);
    }

    public void addChartComponentListener(IChartComponentListener inListener) {
        addListener(SharedJFreeChart.CHART_COMPONENT_EVENT_CATEGORY, inListener);
    }

    public void removeChartComponentListener(IChartComponentListener inListener) {
        removeListener(SharedJFreeChart.CHART_COMPONENT_EVENT_CATEGORY, inListener);
    }

    /**
     * Draws the chart into an image of the chart size, shows it and keeps the parts of the drawing.
     */
    private void render() {
        ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
        BufferedImage image = _chart.createBufferedImage(_chartSize.getWidth(), _chartSize.getHeight(), info);
        try {
            setIcon(new ULCIcon(ChartUtilities.encodeAsPNG(image)));
            _entities = info.getEntityCollection();
            setPreferredSize(_chartSize);
        } catch (IOException e) {
            LOGGER.error("Cannot draw chart " + _chart.getTitle(), e);
        }
    }

    protected JComponent createSwingComponent() {
        final JComponent label = super.createSwingComponent();
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent inEvent) {
                handleMouse(label, inEvent);
            }

            @Override
            public void mouseReleased(MouseEvent inEvent) {
                handleMouse(label, inEvent);
            }

            @Override
            public void mouseClicked(MouseEvent inEvent) {
                handleMouse(label, inEvent);
            }
        });
        label.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent inEvent) {
                TransferHandler handler = label.getTransferHandler();
                if (_dragEnabled && handler != null) {
                    handler.exportAsDrag(label, inEvent, TransferHandler.COPY);
                }
            }
        });
        label.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent inEvent) {
                dispatchEvent(SharedJFreeChart.CHART_COMPONENT_EVENT_CATEGORY, "chartResized",
                        new UlcChartComponentEvent(ULCJFreeChart.this, label.getWidth(), label.getHeight()));
            }
        });
        return label;
    }

    private void handleMouse(JComponent inLabel, MouseEvent inEvent) {
        Insets insets = inLabel.getInsets();
        int x = inEvent.getX() - insets.left;
        int y = inEvent.getY() - insets.top;
        ChartEntity entity = _entities != null ? _entities.getEntity(x, y) : null;
        ULCChartEntity ulcEntity = entity != null ? new ULCChartEntity(entity) : null;
        boolean onDataItem = ulcEntity != null && ulcEntity.isMenuItemAware();

        if (inEvent.isPopupTrigger()) {
            if (onDataItem && !_contextMenu.isEmpty()) {
                showContextMenu(inLabel, inEvent, entity);
            }
            return;
        }
        if (inEvent.getID() != MouseEvent.MOUSE_CLICKED || inEvent.getClickCount() != 2) {
            return;
        }
        if (onDataItem) {
            dispatchEvent(SharedJFreeChart.CHART_EVENT_CATEGORY, "chartEntityClicked", new UlcChartEvent(this, ulcEntity));
        } else {
            dispatchEvent(SharedJFreeChart.CHART_EVENT_CATEGORY, "chartClicked",
                    new UlcChartEvent(this, x, y, _chartSize.getWidth(), _chartSize.getHeight()));
        }
    }

    private void showContextMenu(JComponent inLabel, MouseEvent inEvent, final ChartEntity inEntity) {
        JPopupMenu menu = new JPopupMenu();
        for (Map.Entry<String, IBaseCommand> entry : _contextMenu.entrySet()) {
            final IBaseCommand command = entry.getValue();
            JMenuItem item = new JMenuItem(entry.getKey());
            item.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent inActionEvent) {
                    dispatchEvent(SharedJFreeChart.CHART_EVENT_CATEGORY, "chartMenuItemSelected",
                            new UlcChartEvent(ULCJFreeChart.this, command, createSectionInfo(inEntity)));
                }
            });
            menu.add(item);
        }
        menu.show(inLabel, inEvent.getX(), inEvent.getY());
    }

    /**
     * Describes the data item the entity stands for: its series and its domain and range values.
     */
    protected ChartSectionInfo createSectionInfo(ChartEntity inEntity) {
        if (inEntity instanceof CategoryItemEntity) {
            CategoryItemEntity item = (CategoryItemEntity) inEntity;
            CategoryDataset dataset = item.getDataset();
            Comparable rowKey = item.getRowKey();
            Comparable columnKey = item.getColumnKey();
            return new ChartSectionInfo(_chartType, dataset.getRowIndex(rowKey), rowKey, new Object[]{columnKey},
                    new Object[]{dataset.getValue(rowKey, columnKey)});
        }
        if (inEntity instanceof PieSectionEntity) {
            PieSectionEntity section = (PieSectionEntity) inEntity;
            PieDataset dataset = section.getDataset();
            Comparable key = section.getSectionKey();
            return new ChartSectionInfo(_chartType, new Object[]{key}, new Object[]{dataset.getValue(key)});
        }
        if (inEntity instanceof XYItemEntity) {
            XYItemEntity item = (XYItemEntity) inEntity;
            XYDataset dataset = item.getDataset();
            int series = item.getSeriesIndex();
            return new ChartSectionInfo(_chartType, series, dataset.getSeriesKey(series),
                    new Object[]{dataset.getX(series, item.getItem())}, new Object[]{dataset.getY(series, item.getItem())});
        }
        return _chartType != null ? new ChartSectionInfo(_chartType) : new ChartSectionInfo();
    }
}
