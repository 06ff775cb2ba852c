/*
 * Draws a JFreeChart into a PNG that is shown as a ZK image map, then lays clickable,
 * tooltip-bearing areas over the chart's pie, category and XY item entities. The constructor fixes
 * the chart, its type and the tooltip flag, and clamps the size through setContentSize.
 * setContextMenu fills a label-keyed command map and a "contextMenu" attribute. afterCompose and
 * refresh both run refreshImpl, which renders into a fresh ChartRenderingInfo, swaps the image,
 * removes old areas and calls createMap. With tooltips off, areas only appear if setContextMenu
 * stored commands before that refresh.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.Dimension;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IRefreshable;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.util.ULCFrameworkUtils;
import com.talbero.framework.zk.util.ZkUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.axis.utils.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.encoders.EncoderUtil;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.zkoss.image.AImage;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Area;
import org.zkoss.zul.Imagemap;
import org.zkoss.zul.Menupopup;

/**
 * An Imagemap that is composed by an JFreeChart charts.
 *
 */
public class ZChart extends Imagemap implements IRefreshable, AfterCompose {
  private static final Logger LOGGER = Logger.getLogger(ZChart.class);

  /**
   * Membership is tested with getClass(), so only these exact classes match; subclasses of them
   * get no Area.
   */
  private static final Set<Class<?>> MENU_ITEM_AWARE_ENTITIES = new HashSet<Class<?>>();

  static {
    MENU_ITEM_AWARE_ENTITIES.add(PieSectionEntity.class);
    MENU_ITEM_AWARE_ENTITIES.add(CategoryItemEntity.class);
    MENU_ITEM_AWARE_ENTITIES.add(XYItemEntity.class);
  }

  private final VariformGadgetChartTypeEnum _chartType;
  private final boolean _hasTooltips;
  private final JFreeChart _chart;
  private Dimension _chartSize;
  /**
   * Keys are the counter values handed out by createAndAddAreaAndEntity, 0 to n-1 in the order
   * entities are mapped, and the map is rebuilt on every createMap.
   */
  private final Map<Integer, ChartEntity> _chartEntities;

  private ChartRenderingInfo _chartRenderingInfo;
  private Menupopup _menu;
  private Map<String, IBaseCommand> _commandsInContextMenu;

  public ZChart(
      @NotNull VariformGadgetChartTypeEnum inChartType,
      boolean inHasTooltips,
      @NotNull JFreeChart inChart, @Nullable Dimension inChartSize) {
    _chartType = inChartType;
    _hasTooltips = inHasTooltips;
    _chart = inChart;
    // Goes through the same clamp as later resizes, so a null or non-positive size becomes 10x10;
    // the method is final, so no subclass override runs during construction.
    setContentSize(inChartSize);
    _chartEntities = new HashMap<Integer, ChartEntity>();
  }

  public void setContextMenu(@NotNull String inVariformId,
                             Map<String, IBaseCommand> inContextMenuCommands) {
    // A null or empty map, or a missing request context, leaves any earlier commands and the
    // "contextMenu" attribute untouched.
    if (inContextMenuCommands != null && !inContextMenuCommands.isEmpty()) {
      RequestContext requestContext = PresentationContextUtils.getRequestContext();
      if (requestContext == null) {
        return;
      }
      _commandsInContextMenu = new LinkedHashMap<String, IBaseCommand>();
      Map<String, Map<String, Object>> contextMenuInfo = new LinkedHashMap<String, Map<String, Object>>();
      for (Iterator<IBaseCommand> iterator = inContextMenuCommands.values().iterator(); iterator.hasNext(); ) {
        IBaseCommand entry = iterator.next();
        Map<String, Object> commandAttributes = new LinkedHashMap<String, Object>();
        String label = addMenuItemCommand(inVariformId, entry, commandAttributes);
        // Keyed by raw label, so two commands with the same label leave one entry holding the
        // later attributes, at the first one's position.
        contextMenuInfo.put(label, commandAttributes);
      }
      setAttribute("contextMenu", contextMenuInfo);
    }
  }

  /**
   * Bad sizes are logged with an exception but never thrown; for example Dimension(0, 300) fails
   * the check and is replaced by 10x10.
   */
  public final void setContentSize(@Nullable Dimension inChartSize) {
    if (inChartSize == null) {
      String msg = "inChartSize is null.";
      LOGGER.error(msg, new IllegalArgumentException(msg));
      inChartSize = new Dimension(10, 10);
    }

    if (inChartSize.getWidth() <= 0 || inChartSize.getHeight() <= 0) {
      String msg = "Chart image size must be >0.";
      LOGGER.error(msg, new IllegalArgumentException(msg));
      inChartSize = new Dimension(10, 10);
    }

    _chartSize = inChartSize;
  }

  public void afterCompose() {
    refreshImpl();
  }

  public void refresh() {
    refreshImpl();
  }

  @Nullable
  private String addMenuItemCommand(String inVariformID, IBaseCommand inCommand,
                                    Map<String, Object> inOutMenuItemCommandAttrs) {
    // The "userAction" attribute must be a UserAction or null, otherwise the cast throws
    // ClassCastException.
    UserAction userAction = (UserAction) inCommand.getAttribute("userAction");
    boolean enabled = FrameworkPresentationUtils.isGrantedBySecurity(userAction, inVariformID);
    String label = inCommand.getLabel();
    inOutMenuItemCommandAttrs.put("enabled", enabled);

    IconId iconId = ULCFrameworkUtils.getCommandIconId(inCommand);
    if (iconId != null) {
      inOutMenuItemCommandAttrs.put("icon", iconId.getName());
    }

    // Null and empty labels share the "" key, so of several unlabeled commands only the last
    // stays; the returned label is still the raw value.
    _commandsInContextMenu.put(StringUtils.isEmpty(label) ? "" : label, inCommand);
    return label;
  }

  private void refreshImpl() {
    try {
      // A fresh rendering info is filled by createBufferedImage, so the entity collection read in
      // createMap matches the image just drawn.
      _chartRenderingInfo = new ChartRenderingInfo();
      BufferedImage bi = _chart.createBufferedImage(_chartSize.getWidth(), _chartSize.getHeight(),
          BufferedImage.TYPE_INT_ARGB_PRE, _chartRenderingInfo);
      final byte[] imageBytes = EncoderUtil.encode(bi, "png", true);
      AImage image = new AImage("", imageBytes);
      setWidth(ZkUtils.toPixelString(_chartSize.getWidth()));
      setHeight(ZkUtils.toPixelString(_chartSize.getHeight()));
      //noinspection deprecation
      setContent(image);
      // Old Area children are dropped first; otherwise each refresh would add another set of areas
      // with the same ids.
      getChildren().clear();
      createMap();
    } catch (IOException ioe) {
      // If encoding fails, setContent and the area rebuild are skipped, so the earlier image and
      // areas stay.
      LOGGER.error("Could not save chart as png", ioe);
    }
  }

  private void createMap() {
    Collection<ChartEntity> chartEntities = _chartRenderingInfo.getEntityCollection().getEntities();
    int chartEntityID = 0;
    _chartEntities.clear();
    // With no tooltips and no context menu no areas are built, but the entity map has already been
    // emptied.
    if (!_hasTooltips && _commandsInContextMenu == null) {
      return;
    }
    // Bullet charts are walked from the last entity to the first, so the last rendered entity gets
    // counter 0 and becomes the first Area child.
    if (VariformGadgetChartTypeEnum.BULLET_CHART == _chartType) {
      ChartEntity ce;
      final ChartEntity[] entities = chartEntities.toArray(new ChartEntity[chartEntities.size()]);
      for (int i = entities.length - 1; i >= 0; i--) {
        ce = entities[i];
        chartEntityID = createAndAddAreaAndEntity(chartEntityID, ce);
      }
    } else {
      for (ChartEntity ce : chartEntities) {
        chartEntityID = createAndAddAreaAndEntity(chartEntityID, ce);
      }
    }
  }

  private int createAndAddAreaAndEntity(int inChartEntityID, ChartEntity inCe) {
    // Entities of other classes return the counter unchanged, so counter values stay dense over
    // mapped entities only.
    if (MENU_ITEM_AWARE_ENTITIES.contains(inCe.getClass())) {
      Area area = new Area();
      area.setParent(this);
      area.setCoords(inCe.getShapeCoords());
      area.setShape(inCe.getShapeType());
      if (inCe instanceof PieSectionEntity) {
        // For a component id "chart1" and section index 2 the area id is "chart1_2"; category
        // items use the counter for bullet charts and the column key otherwise.
        area.setId(getId() + '_' + ((PieSectionEntity) inCe).getSectionIndex());
      } else if (inCe instanceof CategoryItemEntity) {
        area.setId(getId() + '_' + (_chartType == VariformGadgetChartTypeEnum.BULLET_CHART
            ? inChartEntityID : ((CategoryItemEntity) inCe).getColumnKey()));
      } else if (inCe instanceof XYItemEntity) {
        area.setId(getId() + '_' + inChartEntityID);
      }
      area.setTooltiptext(inCe.getToolTipText());
      // Post-increment stores the entity under the current counter and returns the next value to
      // the caller.
      _chartEntities.put(inChartEntityID++, inCe);
    }
    return inChartEntityID;
  }
}
