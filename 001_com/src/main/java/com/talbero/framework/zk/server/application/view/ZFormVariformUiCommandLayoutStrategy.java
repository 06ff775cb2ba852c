/*
 * Builds a ZK component tree from a variform XML element tree. It turns form, panel, tabs, grid,
 * borderLayout, region panel, include, flow and item elements into Borderlayouts, Tabboxes,
 * Groupboxes and Grids that hold the form controller's widgets. createComponent starts at the
 * root, and createComponentForChildren recurses element by element, passing down an hflex/vflex
 * pair, explicit width and height, custom-field group ids and a dotted property key path used to
 * localize titles and labels. Item lists become label/widget cell pairs in a Grid, after which
 * insertColumns adds a hidden column set as wide as the widest row and pads shorter rows. Some
 * layouts also register one-shot onAfterSize listeners that widen grids once the client reports
 * sizes.
 */
package com.talbero.framework.zk.server.application.view;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.AbstractFlowVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.AbstractVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.view.ZChildComponent;
import com.talbero.framework.zk.view.ZComponentLabel;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZTextbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Parent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.AfterSizeEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Center;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Div;
import org.zkoss.zul.East;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;
import org.zkoss.zul.LayoutRegion;
import org.zkoss.zul.North;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.South;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.West;
import org.zkoss.zul.Window;

/**
 * ZK layout strategy for variforms. It reads attributes such as hflex, vflex, width, height,
 * inspectorForm and displayShortLabels through getAttribute, and reads the layout XML through
 * getXmlElement, both supplied by the base strategy.
 */
public class ZFormVariformUiCommandLayoutStrategy extends AbstractVariformUiCommandLayoutStrategy {

  private static final Logger LOGGER = Logger.getLogger(ZFormVariformUiCommandLayoutStrategy.class);
  /**
   * Appended to translated item labels that lack it, and stripped again from labels that are moved
   * onto checkboxes.
   */
  private static final String LABEL_DELIMETER = ":";


  /**
   * Convenience form with no parent size fallback and no padding reduction, so only the element's
   * own width and height attributes or the given flex values apply.
   */
  protected void adjustSize(HtmlBasedComponent inComponent, Element inElement, String inHFlex, String inVFlex) {
    adjustSize(inComponent, inElement, inHFlex, inVFlex, null, null, 0);

  }

  /**
   * The element's width and height attributes take precedence, and the parent values are used only
   * when an attribute is absent. A width is applied only when the component has none yet;
   * otherwise the hflex is set instead, and the same holds for height and vflex. Only the width is
   * reduced by inSpacePadding. Example: width "300" with padding 4 becomes "300px" and then
   * "296px", while a height of "300" only becomes "300px".
   */
  private void adjustSize(HtmlBasedComponent inComponent, org.jdom.Element inElement, String inHFlex, String inVFlex,
                          @Nullable String inParentWidth, @Nullable String inParentHeight, int inSpacePadding) {
    // A missing element or component leaves sizing unchanged, so callers can pass optional
    // elements directly.
    if (inElement == null || inComponent == null) {
      return;
    }
    //Standard (non-inspector) forms get a default tab box width when none is supplied:
    if (inComponent instanceof Tabbox && StringUtils.isEmpty(inParentWidth)) {
      // inspectorForm is treated as false when the attribute is absent.
      Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
      if (!isInspectorForm) {
        // For standard forms, this makes a Tabbox with no width from its element or parent fall
        // back to 900px, which the later padding reduction then shrinks.
        inParentWidth = "900px";
      }
    }
    String height = inElement.getAttributeValue("height");
    String width = inElement.getAttributeValue("width");

    if (width == null) {
      width = inParentWidth;
    }
    if (height == null) {
      height = inParentHeight;
    }
    //adjust the width if it was supplied in the variform
    if (width != null && inComponent.getWidth() == null) {
      //Do not append px to CSS keywords (e.g. 'auto' is valid, 'autopx' is not)
      if (!(width.endsWith("%") || width.endsWith("px") || "auto".equals(width))) {
        // Example: "250" becomes "250px", while "40%", "250px" and "auto" are kept as they are.
        width += "px";
      }
      // reduceSize changes only px values, so percentages and "auto" pass through at their full
      // size.
      width = reduceSize(width, inSpacePadding);
      inComponent.setWidth(width);
    }
    else if (inHFlex != null) {
      // The flex value is a fallback, used only when no explicit width could be set here.
      inComponent.setHflex(inHFlex);
    }
    //adjust the height if it was supplied in the variform
    if (height != null && inComponent.getHeight() == null) {
      //Do not append px to CSS keywords (e.g. 'auto' is valid, 'autopx' is not)
      if (!(height.endsWith("%") || height.endsWith("px") || "auto".equals(height))) {
        height += "px";
      }
      // Unlike the width, the height is not reduced by the padding.
      inComponent.setHeight(height);
    }
    else if (inVFlex != null) {
      inComponent.setVflex(inVFlex);
    }
  }

  @Nullable
  private static String reduceSize(@Nullable String inSize, int inReduceBy) {
    String size = inSize;
    if (size != null && size.endsWith("px")) {
      size = String.valueOf(Integer.valueOf(size.substring(0, size.length() - 2)) - inReduceBy) + "px";
    }
    return size;
  }

  /**
   * Gives a grid one Column for each span of its widest row. Cells count their colspan and any
   * other child counts as one. Rows with fewer spans are padded with empty Cells, so every row
   * fills the same number of columns. The grid must already contain Rows, which both grid builders
   * append before calling this.
   */
  public static void insertColumns(@Nullable org.jdom.Element inGridElement, Grid inGrid, @Nullable Map<String, Object> inAttrs) {
    //max count is the maximum number of columns
    boolean maxWidth = !"min".equals(inGrid.getHflex());
    int maxCount = 0;
    Rows rows = inGrid.getRows();
    List<Component> rl = rows.getChildren();
    Component c;
    for (Object aRl : rl) {
      c = (Component) aRl;
      Row r = (Row) c;
      List<? extends Component> cells = r.getChildren();
      int totalSpansInRow = 0;
      for (Component cmp : cells) {
        if (cmp instanceof Cell) {
          Cell cell = (Cell) cmp;
          totalSpansInRow += cell.getColspan();
        } else {
          totalSpansInRow++;
        }
      }
      // Example: a row with a label cell and a widget cell of colspan 3 counts 4, and a row with
      // two plain cells counts 2, so maxCount ends as 4.
      maxCount = maxCount < totalSpansInRow ? totalSpansInRow : maxCount;
    }

    Columns columns = new Columns();
    for (int i = 0; i < maxCount; i++) {
      Column col = new Column();
      // Even positions hold the labels that addItemToRow puts first in each pair, so they shrink
      // to their content and are right-aligned against their widgets.
      if (i % 2 == 0) {
        col.setHflex("min");
        col.setAlign("right");
      } else if (!isGridInNorthAndParentFormContainsTabsInSouth(inGridElement) && !maxWidth) {
        col.setHflex("min");
      }
      col.setParent(columns);
    }
    // The header row is kept out of view, and the Columns only serve to size and align the cells.
    columns.setStyle("display: none");
    // The Columns must come before the Rows among the grid's children, so they are inserted ahead
    // of the existing Rows.
    inGrid.insertBefore(columns, rows);

    for (Object aRl : rl) {
      c = (Component) aRl;
      Row r = (Row) c;
      List<? extends Component> cells = r.getChildren();
      int columnsSeenSoFar = 0;
      for (Component cmp : cells) {
        if (cmp instanceof Cell) {
          Cell cell = (Cell) cmp;
          columnsSeenSoFar += cell.getColspan();
        } else {
          columnsSeenSoFar++;
        }
      }
      // Example: with maxCount 4, a row holding two single-span children gets two empty Cells
      // appended.
      if (columnsSeenSoFar < maxCount) {
        for (int i = columnsSeenSoFar; i < maxCount; i++) {
          Cell cell = new Cell();
          cell.setParent(r);
        }
      }
    }
  }

  /**
   * Returns true only when the grid element's parent is a northPanel and that panel's own parent
   * has a southPanel child that contains a tabs child. A null element or a missing parent gives
   * false.
   */
  private static boolean isGridInNorthAndParentFormContainsTabsInSouth(@Nullable org.jdom.Element inGridElement) {
    if (inGridElement != null && inGridElement.getParent() != null)   {
      if ("northPanel".equals(((org.jdom.Element) inGridElement.getParent()).getName())) {
        Parent grandParent = ((org.jdom.Element) inGridElement.getParent()).getParent();
        if (grandParent != null && grandParent.getContent() != null) {
          List<Content> content = grandParent.getContent();
          // Text and other non-element content is skipped by the instanceof test.
          return content.stream()
              .anyMatch(element ->
                  element instanceof org.jdom.Element &&
                      "southPanel".equals(((org.jdom.Element) element).getName()) &&
                      ((org.jdom.Element) element).getChild("tabs") != null);
        }
      }
    }
    return false;
  }

  /**
   * Checks the first southPanel of a borderLayout element for a direct tabs child. Any element
   * that is not named borderLayout, and any layout without a southPanel, gives false.
   */
  private static boolean doesParentFormContainsTabsInSouth(@Nullable org.jdom.Element inBorderlayoutElement) {
    if (inBorderlayoutElement != null && "borderLayout".equals(inBorderlayoutElement.getName())) {
      org.jdom.Element southElement = inBorderlayoutElement.getChild("southPanel");
      if (southElement != null) {
        List<Content> content = southElement.getContent();
        return content.stream()
            .anyMatch(element ->
                         element instanceof org.jdom.Element &&
                             "tabs".equals(((org.jdom.Element) element).getName()));
      }
    }
    return false;
  }

  /**
   * Entry point. It builds the whole tree from the root element's children with the key path
   * "variform.<id>", using "min" for any flex attribute that is absent and the root's
   * flexFieldGroups as group ids. Width and height attributes given to the strategy are then
   * applied to the result, and they override a stretch flex the result may carry.
   */
  @Override
  @Nullable
  public HtmlBasedComponent createComponent() {
    String propertyKeyPath = "variform.".concat(getVariformId());

    String hflex = (String) getAttribute("hflex");
    String vflex = (String) getAttribute("vflex");
    String width = (String) getAttribute("width");
    String height = (String) getAttribute("height");

    hflex = hflex == null ? "min" : hflex;
    vflex = vflex == null ? "min" : vflex;
    String groupIdsAttr = getXmlElement().getAttributeValue("flexFieldGroups");
    String groupIds = groupIdsAttr == null ? null : groupIdsAttr;
    HtmlBasedComponent component = createComponentForChildren(getXmlElement().getChildren(), null,  propertyKeyPath,
                                                             hflex, vflex, width, height, groupIds);
    if (width != null) {
      // A Borderlayout, or a component stretching with hflex "1" that has no width, loses its
      // hflex so that the explicit width set next decides its size.
      if (component.getWidth() == null && (component instanceof Borderlayout || "1".equals(component.getHflex()))) {
        component.setHflex(null);
      }
      // The width passes through getNestedSize with 6, while the height below is set exactly as
      // given.
      component.setWidth(getNestedSize(width, 6));
    }
    if (height != null) {
      if (component.getHeight() == null && (component instanceof Borderlayout || "1".equals(component.getVflex()))) {
        component.setVflex(null);
      }
      component.setHeight(height);
    }
    return component;
  }

  protected HtmlBasedComponent createComponentForChildren(@NotNull List<org.jdom.Element> inChildren, @Nullable HtmlBasedComponent inParent, @NotNull String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex, @Nullable  String inWidth, @Nullable String inHeight) {
    return createComponentForChildren(inChildren, inParent, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, null);
  }

  /**
   * Turns a list of sibling elements into one component. If any sibling is an item, the whole list
   * is treated as an item panel and all other siblings are ignored. Otherwise the first form,
   * panel, tabs, grid, borderLayout, include or flow element returns at once, so any later
   * siblings are not built. Region panels attach themselves to inParent and the loop goes on, and
   * after the loop inParent is returned. A null or empty list returns inParent unchanged.
   */
  protected HtmlBasedComponent createComponentForChildren(@NotNull List<org.jdom.Element> inChildren, @Nullable HtmlBasedComponent inParent, @NotNull String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex, @Nullable  String inWidth, @Nullable String inHeight, @Nullable String inGroupIds) {
    if (inChildren == null || inChildren.isEmpty()) {
      return inParent;
    }

    List<org.jdom.Element> items = new LinkedList<>();
    for (org.jdom.Element child : inChildren) {
      if ("item".equals(child.getName())) {
        items.add(child);
      }
    }

    if(!items.isEmpty()) {
      // All item siblings go into a single panel, in document order.
      HtmlBasedComponent component = createItemsPanel(inParent, items, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, inGroupIds);
      if (isDynamicForm()) {
        // For dynamic forms, the items for dynamic fields are laid out in a second grid that is
        // shown in a Groupbox below the static items, with both stacked in a Vlayout.
        List<org.jdom.Element> dynamicElements = getItemsForDynamicFields(items, getFormController().getMetafieldIdWidgetMap());
        HtmlBasedComponent dynamicPane = createDynamicItemsPanel(dynamicElements, inPropertyKeyPath, inHFlex, inVFlex);
        if(dynamicPane!=null && !dynamicPane.getChildren().isEmpty()){
          Vlayout vLayout = new Vlayout();

          // Above 10 dynamic items, the stack is capped at 430px high and scrolls vertically.
          if (dynamicElements.size() > 10) {
            vLayout.setStyle("max-height: 430px; overflow-y: auto");
          }

          boolean addComponentForStaticItems = true;
          // In case there are no static forwarded items from Metadata avoid displaying an empty grid for the static items.
          if((component instanceof Grid ) && ((Grid)component).getRows().getChildren().isEmpty()) {
            addComponentForStaticItems = false;
          }

          if(addComponentForStaticItems) {
            component.setParent(vLayout);
          }
          // From here on the Vlayout is the returned component, even when the static grid was left
          // out of it.
          component = vLayout;
          String dynamicLabel = extractDynamicFormFieldLabel(getRequestContext());
          Groupbox gBoxForDynamicPane = new Groupbox();
          gBoxForDynamicPane.setClosable(false);
          // The caption is added only when the dynamic label is non-empty, and the Groupbox cannot
          // be closed.
          if(!StringUtils.isEmpty(dynamicLabel)){
            gBoxForDynamicPane.appendChild(new Caption(dynamicLabel));
          }
          gBoxForDynamicPane.appendChild(dynamicPane);
          gBoxForDynamicPane.setVflex(inVFlex);
          gBoxForDynamicPane.setHflex(inHFlex);
          component.setVflex(inVFlex);
          component.setHflex(inHFlex);
          component.appendChild(gBoxForDynamicPane);
        }
      }

      return component;
    }

    for (org.jdom.Element child : inChildren) {
      String elementName = child.getName();
      String title = child.getAttributeValue("title");
      String name = child.getAttributeValue("name");
      String groupIdsAttr = child.getAttributeValue("flexFieldGroups");
      String groupIds = groupIdsAttr == null ? inGroupIds : groupIdsAttr;

      // Determine which variform element in this list it is and invoke the appropriate method
      if (StringUtils.equals(elementName, "form") || StringUtils.equals(elementName, "panel")) { //Even if the form panel attribute of the borderLayout is set to true it shouldn't draw the group box
        // form and panel add no component of their own. Their children are built in their place
        // with hflex "min" and vflex "1", while the parent, sizes and group ids are kept.
        return createComponentForChildren(child.getChildren(), inParent, inPropertyKeyPath, "min", "1", inWidth, inHeight, groupIds);
      } else if (StringUtils.equals(elementName, "tabs")) {
        // The key path grows with each nesting level, for example "variform.X.tabs", and localized
        // tab labels and titles are looked up under it.
        inPropertyKeyPath += ".tabs";
        HtmlBasedComponent component = createTabsPanel(child, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, groupIds);
        if(name != null){
          component.setAttribute("name", name);
          // Named components carry a "name" attribute and are registered with the form's UI
          // processor under that name.
          registerComponentWithForm(component, name);
        }
        if (title != null) {
          // A title wraps the tab box in a Groupbox whose caption is localized under the key path
          // plus ".title".
          return configureComponentsTitle(component, title, inPropertyKeyPath, inHFlex, inVFlex);
        }
        return component;
      } else if (StringUtils.equals(elementName, "grid")) {
        inPropertyKeyPath += ".grid";
        HtmlBasedComponent component = createGridPanel(inParent, child, inPropertyKeyPath, inHFlex, inVFlex);
        if(name != null){
          component.setAttribute("name", name);
          registerComponentWithForm(component, name);
        }
        if (title != null) {
          Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
          // The titled Groupbox stretches when an explicit width is known, or when an inspector
          // form places it in a Center, South or North region. Otherwise it uses the inherited
          // hflex.
          String hflex = inWidth != null ? "1"
              : isInspectorForm && (inParent instanceof Center || inParent instanceof South || inParent instanceof North) ?
                  "1" : inHFlex;
          return configureComponentsTitle(component, title, inPropertyKeyPath, hflex, inVFlex);
        }

        return component;
      } else if (StringUtils.equals(elementName, "borderLayout")) {
        Borderlayout parent = new Borderlayout();
        if(name != null){
          parent.setAttribute("name", name);
          registerComponentWithForm(parent, name);
        }
        // Inside North or South regions a stretching flex is reduced to "min". Inside a Tabpanel
        // the layout always stretches horizontally. The changed values are also what its children
        // inherit.
        if (inParent instanceof North || inParent instanceof South) {
          if ("1".equals(inHFlex)) {
            inHFlex = "min";
          }
          if ("1".equals(inVFlex)) {
            inVFlex = "min";
          }
        }
        else if (inParent instanceof Tabpanel) {
          inHFlex = "1";
        }

        // The layout's own width and height are applied first and then passed on as inWidth and
        // inHeight, so the regions inside it size against them.
        adjustSize(parent, child, inHFlex, inVFlex);
        inPropertyKeyPath += ".borderLayout";
        // When the children are region panels, they attach to this Borderlayout and the call
        // returns it.
        HtmlBasedComponent component = createComponentForChildren(child.getChildren(), parent, inPropertyKeyPath, inHFlex,
            inVFlex, parent.getWidth(), parent.getHeight(), groupIds);
        if (title != null) {
          return configureComponentsTitle(component, title, inPropertyKeyPath, inHFlex, inVFlex);
        }
        return component;
      } else if (StringUtils.equals(elementName, "northPanel")) {
        // inParent must be the enclosing Borderlayout, since the region is appended to it and
        // takes its hflex.
        String hflex = inParent.getHflex();
        North north = new North();
        inParent.appendChild(north);
        String propertyKeyPath = inPropertyKeyPath + ".northPanel";

        // North does not pass on the height from the variform, it only passes its intrinsic height down.
        modifyRegion(north, title, name, propertyKeyPath, child, hflex, "min", inWidth, inHeight);
        // When a title produced a Groupbox and the same layout holds tabs in its southPanel, north
        // gets only its explicit sizes and no hflex.
        if (north.getFirstChild() instanceof Groupbox && doesParentFormContainsTabsInSouth(child.getParentElement())) {
          adjustSize(north, child, null, null);
        }
        else {
          adjustSize(north, child, hflex, null);
        }
      } else if (StringUtils.equals(elementName, "southPanel")) {
        String hflex = inParent.getHflex();
        South south = new South();
        adjustSize(south, child, hflex, null);
        inParent.appendChild(south);
        String propertyKeyPath = inPropertyKeyPath + ".southPanel";
        // A southPanel with more than one child element gives its content "min" instead of the
        // layout's hflex.
        modifyRegion(south, title, name, propertyKeyPath, child, child.getChildren().size() > 1 ? "min" : hflex, "min", inWidth, inHeight);
      } else if (StringUtils.equals(elementName, "eastPanel")) {
        East east = new East();
        // East and west regions shrink to their content, while their content stretches vertically.
        adjustSize(east, child, "min", "min");
        inParent.appendChild(east);
        String propertyKeyPath = inPropertyKeyPath + ".eastPanel";
        modifyRegion(east, title, name, propertyKeyPath, child, "min", "1", inWidth, inHeight);
      } else if (StringUtils.equals(elementName, "westPanel")) {
        West west = new West();
        adjustSize(west, child, "min", "min");
        inParent.appendChild(west);
        String propertyKeyPath = inPropertyKeyPath + ".westPanel";
        modifyRegion(west, title, name, propertyKeyPath, child, "min", "1", inWidth, inHeight);
      } else if (StringUtils.equals(elementName, "centerPanel")) {
        Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
        // Content inside a titled center shrinks for standard forms with no known width, and
        // stretches otherwise.
        String childHflex = !isInspectorForm && inWidth == null ? "min" : "1";
        Center center = new Center();
        if(name != null){
          center.setAttribute("name", name);
          registerComponentWithForm(center, name);
        }
        // The center region takes the incoming flex pair unchanged.
        center.setHflex(inHFlex);
        center.setVflex(inVFlex);
        inParent.appendChild(center);
        String propertyKeyPath = inPropertyKeyPath + ".centerPanel";

        // In this case the center element can only appear once and it passes the parents width and height to its
        // component and adds it as a child, or if a title is present it wraps the component in a group box and sets
        // the width and height on the group box and passes the size on to the component inside the group box.
        if (title != null) {
          // With a title, the Groupbox fills the center vertically, and the content is given the
          // width reduced by 6px.
          Groupbox groupBox = createGroupBox(propertyKeyPath, title, childHflex, "1");
          center.appendChild(groupBox);
          groupBox.appendChild(
              createComponentForChildren(
                  child.getChildren(), center, propertyKeyPath, childHflex, "1", reduceSize(inWidth, 6), inHeight, groupIds));
        }
        else {
          HtmlBasedComponent childComponent = createComponentForChildren(child.getChildren(), center, propertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, groupIds);
          // An untitled grid gets a listener that widens it once its size is known.
          if (childComponent instanceof Grid) {
            addGridAfterSizeListener((Grid) childComponent);
          }
          center.appendChild(childComponent);
        }
      } else if (StringUtils.equals(elementName, "include")) {
        // A null command makes the whole call return null, so callers of this method must allow
        // for a null result.
        IBaseCommand command = createIncludeCommand(child);
        if (command == null) {
          return null;
        }

        Map<String, Object> args = new HashMap<>();
        // Flex values go to the included command only where it does not define its own.
        if (!command.containsAttribute("hflex")) {
          args.put("hflex", inHFlex);
        }
        if (!command.containsAttribute("vflex")) {
          args.put("vflex", inVFlex);
        }
        HtmlBasedComponent component = (HtmlBasedComponent)command.createComponents(args);
        // The inherited flex is applied to the created component only when it has neither a size
        // nor a flex of its own.
        if (inHFlex != null && component != null && component.getWidth() == null && component.getHflex() == null) {
          component.setHflex(inHFlex);
        }
        // A Window whose first child is a ZTable always fills its parent vertically.
        if(component instanceof Window && component.getFirstChild() instanceof ZTable) {
          component.setVflex("1");
        } else if (inVFlex != null && component != null && component.getHeight() == null && component.getVflex() == null) {
          component.setVflex(inVFlex);
        }
        return component;
      } else if (StringUtils.equals(elementName, "flow")) {
        return createFlowPanel(child, inPropertyKeyPath, inHFlex, inVFlex);
      }
    }
    // Reached when the list holds only region panels or unknown elements. At the root inParent is
    // null.
    return inParent;
  }

  /**
   * Fills a border layout region in one of three ways. With both a title and isCollapsed, the
   * region itself becomes collapsible and shows the title. With a title only, the content is
   * wrapped in a captioned Groupbox. Otherwise the content is appended directly. All three build
   * the content without group ids, so custom-field filtering inside a region depends only on
   * flexFieldGroups attributes found below it.
   */
  private void modifyRegion(LayoutRegion inRegion, String inTitle, String inName, String inPropertyKeyPath,
                            org.jdom.Element inElement, String inHFlex, String inVFlex, String inWidth, String inHeight) {
    if(inName != null){
      inRegion.setAttribute("name", inName);
      registerComponentWithForm(inRegion, inName);
    }
    Attribute isCollapsed = inElement.getAttribute("isCollapsed");
    Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
    if (inTitle != null && isCollapsed != null) {
      inRegion.setCollapsible(true);
      inRegion.setTitle(inTitle);
      // The region starts open unless isCollapsed parses as true, and an unparsable value counts
      // as false.
      inRegion.setOpen(!ChartParsingUtils.parseBooleanAttribute(isCollapsed, false));
      inRegion.appendChild(createComponentForChildren(inElement.getChildren(), null, inPropertyKeyPath, inHFlex,inVFlex, inWidth, inHeight));
    }
    else if (inTitle != null) {
      Boolean parentHasWidthDefined = inRegion.getWidth() != null;
      // The Groupbox stretches in inspector forms, or when the region already has a width.
      String hflex = isInspectorForm || parentHasWidthDefined ? "1":inHFlex;
      Groupbox groupBox = createGroupBox(inPropertyKeyPath, inTitle, hflex, "1");
      inRegion.appendChild(groupBox);
      groupBox.appendChild(createComponentForChildren(inElement.getChildren(), groupBox, inPropertyKeyPath, hflex, inVFlex, inWidth, inHeight));
    }
    else {
      Component child = createComponentForChildren(inElement.getChildren(), inRegion, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight);
      // A null child, for example from an include that produced nothing, is not appended.
      if (child != null) {
        // In standard forms, a grid placed directly in a North or South region is widened after
        // its first size event.
        if (!isInspectorForm && ((child instanceof Grid) && (inRegion instanceof North || inRegion instanceof South))) {
          addGridAfterSizeListener((Grid) child);
        }
        inRegion.appendChild(child);
      }
    }
  }

  /**
   * Creates a non-closable Groupbox whose caption is the title localized under the key path plus
   * ".title". Whether the title counts as custom is decided per variform and path. Flex values are
   * applied only when non-null, and standard forms also get a one-shot resize listener.
   */
  private Groupbox createGroupBox(String inPropertyKeyPath, String inUnlocalizedTitle, String inHFlex, String inVFlex) {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    boolean isCustomTitle = VariformUtils.isPanelTitleCustom(requestContext, getVariformId(), inPropertyKeyPath);
    PropertyKey titlePropertyKey = VariformUtils.
        getPropertyKeyFromAttributeValueOrVariformPathToElement(requestContext, inUnlocalizedTitle, inPropertyKeyPath + ".title", isCustomTitle);
    String localizedTitle = requestContext.getMessageTranslator().getMessage(titlePropertyKey);
    Groupbox groupBox = new Groupbox();
    groupBox.setClosable(false);
    if (inHFlex != null) {
      groupBox.setHflex(inHFlex);
    }
    if (inVFlex != null) {
      groupBox.setVflex(inVFlex);
    }
    Caption caption = new Caption(localizedTitle);
    caption.setHflex("min");
    caption.setVflex("min");
    groupBox.appendChild(caption);

    Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
    if(!isInspectorForm) {
      addGroupboxAfterSizeListener(groupBox);
    }

    return groupBox;
  }

  /**
   * On the Groupbox's first onAfterSize event, if its parent has no explicit width, the box
   * switches to auto width, drops its hflex and widens child grids that have no width. It is
   * redrawn only when the parent has no vflex either. The listener removes itself in every case,
   * so it runs once, and the parent must then be an HtmlBasedComponent.
   */
  private void addGroupboxAfterSizeListener(final Groupbox inGroupbox) {
    inGroupbox.addEventListener("onAfterSize", new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        if (((HtmlBasedComponent) inGroupbox.getParent()).getWidth() == null) {
          inGroupbox.setStyle("width: auto;");
          inGroupbox.setHflex(null);
          for(Component c : inGroupbox.getChildren()) {
            if(c instanceof Grid && ((Grid) c).getWidth() == null){
              expandGridToFitParent((Grid) c);
            }
          }
          if (((HtmlBasedComponent) inGroupbox.getParent()).getVflex() == null) {
            inGroupbox.invalidate();
          }
        }
        inGroupbox.removeEventListener("onAfterSize", this);
      }
    });
  }

  /**
   * On the grid's first onAfterSize event, a grid with no explicit width is stretched and redrawn.
   * The listener then removes itself, whether or not it changed anything.
   */
  private void addGridAfterSizeListener(final Grid inGrid) {
    inGrid.addEventListener("onAfterSize", new EventListener<AfterSizeEvent>() {
      @Override
      public void onEvent(AfterSizeEvent inEvent) throws Exception {
        if(inGrid.getWidth() == null) {
          expandGridToFitParent(inGrid);
          inGrid.invalidate();
        }
        inGrid.removeEventListener("onAfterSize", this);
      }
    });
  }

  /**
   * Stretches the grid and every odd-index value column, while the label columns keep their own
   * sizing. The grid must already have Columns, as insertColumns provides.
   */
  public static void expandGridToFitParent(Grid inGrid) {
    inGrid.setHflex("1");
    inGrid.invalidate();
    Columns columns = inGrid.getColumns();
    List<Column> columnsChildren = columns.getChildren();
    for (int i = 0; i < columnsChildren.size(); i++) {
      if (i % 2 != 0) {
        columnsChildren.get(i).setHflex("1");
      }
    }
  }

  private HtmlBasedComponent configureComponentsTitle(HtmlBasedComponent inComponent, String inCurrentTitle, String inPropertyKeyTitlePath, String inHFlex, String inVFlex) {
    // A null key path returns the component without a Groupbox.
    if (inPropertyKeyTitlePath == null) {
      return inComponent;
    }

    Groupbox groupBox = createGroupBox(inPropertyKeyTitlePath, inCurrentTitle, inHFlex, inVFlex);
    groupBox.appendChild(inComponent);

    return groupBox;
  }

  protected HtmlBasedComponent createItemsPanel(@Nullable HtmlBasedComponent inParent, List<org.jdom.Element> inItems, String inPropertyKeyPath, String inHFlex, String inVFlex, @Nullable String inWidth, @Nullable String inHeight) {
    return createItemsPanel(inParent, inItems, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, null);
  }

  /**
   * Builds the panel for a list of item elements. When the first item with a registered field is a
   * child-form widget, that widget's native component is returned and sized in place of a grid.
   * Otherwise each registered item becomes a label/widget pair in a new Grid, laid out two per row
   * or one per row depending on each item's place attribute.
   */
  protected HtmlBasedComponent createItemsPanel(@Nullable HtmlBasedComponent inParent, List<org.jdom.Element> inItems, String inPropertyKeyPath, String inHFlex, String inVFlex, @Nullable String inWidth, @Nullable String inHeight, @Nullable String inGroupId) {
    IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getMetafieldDictionary();
    ICarinaWidget foundTableKey = null;
    int countVisibleChildren = 0;
    for (org.jdom.Element element : inItems) {
      String fieldId = element.getAttributeValue("fieldId");
      MetafieldId metafieldId = getMetafieldIdForItem(fieldId);
      if (metafieldId == null) {
        continue;
      }
      // The loop stops at the second registered item, so only the first one can make the panel a
      // child table.
      if(countVisibleChildren != 0){
        break;
      }
      countVisibleChildren++;
      ICarinaWidget carinaWidget = getFormController().getFormWidget(metafieldId);
      if (carinaWidget.getFieldUsage() != null && FrameworkPresentationUtils.isChildFormWidget(carinaWidget)) {
        foundTableKey = carinaWidget;
      }
    }
    if (foundTableKey != null) {
      HtmlBasedComponent component = (HtmlBasedComponent) foundTableKey.getNativeComponent();
      // A known height gives the table that height less 35px, and its vflex is cleared when it had
      // no height of its own.
      if (inHeight != null) {
        if (component.getHeight() == null) {
          component.setVflex(null);
        }
        component.setHeight(reduceSize(inHeight, 35));
      } else if(component instanceof ZChildComponent && ((ZChildComponent)component).getZTable() != null ) { //child table
        component.setClass("navis_child_table_widget_height");
      } else if (inVFlex != null) {
        component.setVflex(inVFlex);
      }

      // A known width is applied less 6px to the component and less 12px to its first child, and
      // both lose their hflex. The first child must be an HtmlBasedComponent.
      if (inWidth != null) {
        component.setHflex(null);
        component.setWidth(reduceSize(inWidth, 6));
        ((HtmlBasedComponent) component.getFirstChild()).setHflex(null);
        ((HtmlBasedComponent) component.getFirstChild()).setWidth(reduceSize(inWidth, 12));
      } else if (inHFlex != null) {
        component.setHflex(inHFlex);
      }
      return component;
    }

    Grid grid = new Grid();
    grid.setWidgetAttribute("data-scrollable", "false");
    if (inWidth != null) {
      grid.setWidth(reduceSize(inWidth, 6));
    } else if (inHFlex != null) {
      grid.setHflex(inHFlex);
    }
    // Example: the key path "variform.X.tabs" gives the style class "variform-X-tabs", followed by
    // " bulk" during bulk updates.
    String sclass = inPropertyKeyPath.replace(".", "-");
    if (getFormController().isBulkUpdate()) {
      sclass += " " + "bulk";
    }
    grid.setSclass(sclass);

    Rows rows = new Rows();
    grid.appendChild(rows);

    // Row-building state: whether the previous item was placed on the left or on the right. An
    // item with no place also sets the left flag, so the next item starts a new row and every
    // unplaced item gets a row of its own. emptyCell is a placeholder Cell holding a Label at the
    // start of a row opened by a placed item.
    boolean previousWasInLeftPlace = false;
    boolean previousWasInRightPlace = false;

    Row row = new Row();
    Cell emptyCell = null;

    for (org.jdom.Element item : inItems) {
      boolean leftPlaceFound = false;
      boolean rightPlaceFound = false;
      String placeAttributeValue = item.getAttributeValue("place");
      if (placeAttributeValue != null) {
        if (StringUtils.equals("left", placeAttributeValue)) {
          leftPlaceFound = true;
        }
        if (StringUtils.equals("right", placeAttributeValue)) {
          rightPlaceFound = true;
        }
      }
      String fieldId = item.getAttributeValue("fieldId");
      MetafieldId metafieldId = getMetafieldIdForItem(fieldId);
      if (metafieldId == null) {
        continue;
      }

      Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
      // Custom fields are kept only when shouldCustomFieldBeAdded accepts them for the current
      // group ids.
      if (metafield != null && metafield.isCustomField() && !shouldCustomFieldBeAdded(metafield, inGroupId)) {
        continue;
      }

      // Two left items in a row: the open row is closed, and the new item starts a row without a
      // placeholder.
      if (previousWasInLeftPlace && leftPlaceFound) {
        if (emptyCell != null) {
          row.removeChild(emptyCell);
        }
        rows.appendChild(row);
        row = new Row();
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        previousWasInLeftPlace = true;
        previousWasInRightPlace = false;
      } else if (previousWasInLeftPlace && rightPlaceFound) {
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        if (emptyCell != null) {
          row.removeChild(emptyCell);
        }
        rows.appendChild(row);
        row = new Row();
        previousWasInLeftPlace = false;
        previousWasInRightPlace = false;
      } else if (previousWasInRightPlace && leftPlaceFound) {
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, emptyCell);
        row.removeChild(emptyCell);
        rows.appendChild(row);
        row = new Row();
        previousWasInLeftPlace = false;
        previousWasInRightPlace = false;
      } else if (previousWasInRightPlace && rightPlaceFound) {
        Label emptyComponent = new Label();
        row.insertBefore(emptyComponent, emptyCell);
        rows.appendChild(row);
        row = new Row();
        emptyCell = new Cell();
        emptyCell.appendChild(new Label());
        row.appendChild(emptyCell);
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        previousWasInRightPlace = true;
        previousWasInLeftPlace = false;
      } else if (previousWasInLeftPlace) {
        if (emptyCell != null) {
          row.removeChild(emptyCell);
        }
        rows.appendChild(row);
        row = new Row();
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        previousWasInLeftPlace = true;
        previousWasInRightPlace = false;
      } else if (previousWasInRightPlace) {
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, emptyCell);
        row.removeChild(emptyCell);
        rows.appendChild(row);
        row = new Row();
        previousWasInLeftPlace = false;
        previousWasInRightPlace = false;
      } else if (leftPlaceFound) {
        if (!row.getChildren().isEmpty()) {
          if (emptyCell != null) {
            row.removeChild(emptyCell);
          }
          rows.appendChild(row);
        }
        row = new Row();
        emptyCell = new Cell();
        emptyCell.appendChild(new Label());
        row.appendChild(emptyCell);
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        previousWasInLeftPlace = true;
        previousWasInRightPlace = false;
      } else if (rightPlaceFound) {
        if (!row.getChildren().isEmpty()) {
          if (emptyCell != null) {
            row.removeChild(emptyCell);
          }
          rows.appendChild(row);
        }
        row = new Row();
        emptyCell = new Cell();
        emptyCell.appendChild(new Label());
        row.appendChild(emptyCell);
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, null);
        previousWasInLeftPlace = false;
        previousWasInRightPlace = true;
      } else {
        // A row is appended only when it has children, and any placeholder is removed first.
        if (!row.getChildren().isEmpty()) {
          if (emptyCell != null) {
            row.removeChild(emptyCell);
          }
          rows.appendChild(row);
        }
        row = new Row();
        addItemToRow(item, metafieldId, grid, row, inPropertyKeyPath, displayItemLabel(item), 1, emptyCell);
        previousWasInLeftPlace = true;
        previousWasInRightPlace = false;
      }

    }

    // The last open row is added only if it received any cells.
    if (!row.getChildren().isEmpty()) {
      rows.appendChild(row);
    }

    // Columns can only be added after all rows exist, because their count comes from the widest
    // row. The null element makes the north/tabs check false.
    insertColumns(null, grid, getAttributes());
    return grid;
  }

  /**
   * Lays out the flow's registered items with a separate flow strategy. The columns attribute must
   * be an integer, since Integer.valueOf throws NumberFormatException when it is missing or not
   * numeric. direction "vertical" in any letter case gives vertical flow, and any other value or
   * none gives horizontal flow. Items whose fields are not in the form's widget map are dropped.
   */
  protected HtmlBasedComponent createFlowPanel(@NotNull org.jdom.Element inFlowElement, String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex) {
    String columnsAttributeValue = inFlowElement.getAttributeValue("columns");
    int numberOfColumns = Integer.valueOf(columnsAttributeValue);

    String direction = inFlowElement.getAttributeValue("direction");
    List<MetafieldId> fieldsInFlow = new ArrayList<>();

    List<org.jdom.Element> items = inFlowElement.getChildren("item");
    Map<MetafieldId, ICarinaWidget> formWidgets = getFormController().getMetafieldIdWidgetMap();
    if (items != null) {
      for (org.jdom.Element item : items) {
        String fieldId = item.getAttributeValue("fieldId");
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
        if (formWidgets.keySet().contains(metafieldId)) {
          fieldsInFlow.add(metafieldId);
        }
      }
    }

    ZFlowVariformUiCommandLayoutStrategy layoutStrategy;

    if ("vertical".equalsIgnoreCase(direction)) {
      layoutStrategy = new ZFlowVariformUiCommandLayoutStrategy(numberOfColumns, fieldsInFlow, AbstractFlowVariformUiCommandLayoutStrategy.Direction.VERTICAL);
    } else {
      layoutStrategy = new ZFlowVariformUiCommandLayoutStrategy(numberOfColumns, fieldsInFlow, AbstractFlowVariformUiCommandLayoutStrategy.Direction.HORIZONTAL);
    }

    // The flow strategy receives this strategy's attributes through
    // mergeAttributesWithoutReplacing.
    layoutStrategy.mergeAttributesWithoutReplacing(getAttributes());

    HtmlBasedComponent component = (HtmlBasedComponent) layoutStrategy.layout(getFormController());

    if (component == null) {
      LOGGER.warn("The component from the flow on variformId=" + getVariformId() + " is null.");
      // A null layout result is logged and replaced by an empty Borderlayout, so callers always
      // get a component.
      return new Borderlayout();
    }
    return component;
  }

  protected HtmlBasedComponent createTabsPanel(org.jdom.Element inTabsElement, String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex, @Nullable String inWidth, @Nullable String inHeight) {
    return createTabsPanel(inTabsElement, inPropertyKeyPath, inHFlex, inVFlex, inWidth, inHeight, null);
  }

  /**
   * Builds a Tabbox with one Tab and one Tabpanel for each tab element, in accordion mold when
   * accordion parses as true. The tabs element's own width and height win over the inherited ones.
   * The Tabbox and Tabpanels are reduced by 4px of padding and each Tabpanel by 8px. Every tab
   * needs a name or a label, because the key path is built from one of the two.
   */
  protected HtmlBasedComponent createTabsPanel(org.jdom.Element inTabsElement, String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex, @Nullable String inWidth, @Nullable String inHeight, @Nullable String inGroupIds) {
    List<org.jdom.Element> variformTabs = inTabsElement.getChildren("tab");
    Tabbox tabBox = new Tabbox();
    Boolean isAccordion = ChartParsingUtils.parseBooleanAttribute(inTabsElement.getAttribute("accordion"), false);
    if (isAccordion) {
      tabBox.setMold("accordion");
    }
    String tabsHeight = inTabsElement.getAttributeValue("height");
    String tabsWidth = inTabsElement.getAttributeValue("width");
    String width = tabsWidth == null ? inWidth : tabsWidth;
    String height = tabsHeight == null ? inHeight : tabsHeight;
    // Without any width, standard forms fall back to 900px here, which becomes 896px after the
    // padding.
    adjustSize(tabBox, inTabsElement,  "1",  "1", width, height, 4);

    Tabs tabs = new Tabs();
    Tabpanels tabPanels = new Tabpanels();
    adjustSize(tabPanels, inTabsElement,  "1",  "1", width, height, 4);

    for (org.jdom.Element variformTab : variformTabs) {
      String label = variformTab.getAttributeValue("label");
      String iconUrl = variformTab.getAttributeValue("icon");
      String name = variformTab.getAttributeValue("name");
      String groupIdsAttr = variformTab.getAttributeValue("flexFieldGroups");
      String groupIds = groupIdsAttr == null ? inGroupIds : groupIdsAttr;

      String propertyKeyPath = inPropertyKeyPath;
      if(name != null){
        String formattedName = name.replace(" ", "_");
        // Example: the name "Main Info" gives the suffix ".tab[@name->'Main_Info']". Without a
        // name the label is used in the same way.
        propertyKeyPath += ".tab[@name->'" + formattedName + "']";
      }
      else{
        String formattedLabel = label.replace(" ", "_");
        propertyKeyPath += ".tab[@label->'" + formattedLabel + "']";
      }

      PropertyKey labelPropertyKey = VariformUtils.getPropertyKeyForTabLabel(getRequestContext(), getVariformId(), propertyKeyPath, label);
      Tab tab = new Tab(getRequestContext().getMessageTranslator().getMessage(labelPropertyKey), iconUrl);
      if(name != null){
        tab.setAttribute("name", name);
        registerComponentWithForm(tab, name);
      }
      tabs.appendChild(tab);

      Tabpanel tabPanel = new Tabpanel();
      adjustSize(tabPanel, inTabsElement,  "1",  "1", width, height, 8);
      // The tab content stretches horizontally and inherits the vflex. It uses the known width and
      // height, or else the size applied to this panel.
      Component childPanel = createComponentForChildren(variformTab.getChildren(), tabPanel, propertyKeyPath, "1", inVFlex,
                                                          width == null ? tabPanel.getWidth() : width,
                                                          height == null ? tabPanel.getHeight() : height,
                                                              groupIds);
      tabPanel.appendChild(childPanel);

      if(name != null){
        // The panel is registered under the tab name plus "_tabPanel", so it does not collide with
        // the Tab itself.
        tabPanel.setAttribute("name", name + "_tabPanel");
        registerComponentWithForm(tabPanel, name + "_tabPanel");
      }

      // Panels with a fixed height get a class for automatic vertical scrolling.
      if (tabPanel.getHeight() != null) {
        tabPanel.setSclass("showVerticalScrollAuto");
      }
      tabPanels.appendChild(tabPanel);
    }

    tabBox.appendChild(tabs);
    tabBox.appendChild(tabPanels);

    return tabBox;
  }

  /**
   * Builds a Grid from explicit row and cell elements. A cell with an item contributes a
   * label/widget pair through addItemToRow, and a cell without one becomes a full-width Div. When
   * the grid sits in a northPanel whose layout has tabs in its southPanel, the grid is left
   * unsized and an enclosing Groupbox loses its flex and style.
   */
  protected HtmlBasedComponent createGridPanel(@Nullable HtmlBasedComponent inParent, org.jdom.Element inGridElement, String inPropertyKeyPath, @Nullable String inHFlex, @Nullable String inVFlex) {
    Grid grid = new Grid();
    grid.setWidgetAttribute("data-scrollable", "false");
    String sclass = inPropertyKeyPath.replace(".", "-");
    if (getFormController() != null && getFormController().isBulkUpdate()) {
      sclass += " " + "bulk";
    }
    grid.setSclass(sclass);
    if(!isGridInNorthAndParentFormContainsTabsInSouth(inGridElement)) {
      adjustSize(grid, inGridElement, inHFlex, inVFlex);
    }
    else {
      if(inParent instanceof Groupbox){
        inParent.setHflex(null);
        inParent.setVflex(null);
        inParent.setStyle(null);
      }
    }

    Rows rows = new Rows();
    grid.appendChild(rows);

    @SuppressWarnings({"unchecked"}) List<org.jdom.Element> rowElements = inGridElement.getChildren("row");
    for (org.jdom.Element rowElement : rowElements) {
      Row row = new Row();
      @SuppressWarnings({"unchecked"}) List<org.jdom.Element> cellElements = rowElement.getChildren("cell");
      for (org.jdom.Element cellElement : cellElements) {
        // A span that is not a number is logged and treated as 1. A span of 2 makes the widget
        // cell cover three columns next to its label.
        Integer span = 1;
        String spanValue = cellElement.getAttributeValue("span");
        if (spanValue != null) {
          try {
            span = Integer.valueOf(spanValue);
          } catch (NumberFormatException inException) {
            LOGGER.warn("The span attribute, span=" + spanValue + " is not a number. The value 1 is being used.");
          }
        }

        // Add the item (widget) to the cell setting the span
        org.jdom.Element itemElement = cellElement.getChild("item");
        if (itemElement == null) {
          Div div = new Div();
          div.setWidth("100%");
          row.appendChild(div);
          continue;
        }

        String fieldId = itemElement.getAttributeValue("fieldId");
        MetafieldId metafieldId = getMetafieldIdForItem(fieldId);
        // Cells whose field is not registered add nothing to the row, and insertColumns later pads
        // that row.
        if (metafieldId == null) {
          continue;
        }

        boolean displayLabel = displayItemLabel(itemElement);
        Component component = addItemToRow(itemElement, metafieldId, grid, row, inPropertyKeyPath, displayLabel, span, null);
        // A widget that spans more than one column or has no label, and that has no width and an
        // hflex of null or "min", is set to 100% width.
        if (component != null && (span != 1 || !displayLabel)
            && component instanceof HtmlBasedComponent
            && ((HtmlBasedComponent) component).getWidth() == null
            && (((HtmlBasedComponent) component).getHflex() == null
            || ((HtmlBasedComponent) component).getHflex().equals("min"))) {
          ((HtmlBasedComponent) component).setWidth("100%");
        }
      }

      // Add the row if it was included
      if (!row.getChildren().isEmpty()) {
        rows.appendChild(row);
      }

    }

    insertColumns(inGridElement, grid, getAttributes());
    return grid;
  }

  /**
   * Appends one item to a row: an optional leading checkbox cell, then a label cell and a widget
   * cell. With inNextSiblingInRow, each cell is inserted before that component instead of
   * appended. It returns the widget's native component, or null when the form has no widget for
   * the field. A span of n covers 2n columns, label included.
   */
  @Nullable
  protected Component addItemToRow(@NotNull org.jdom.Element inItem, MetafieldId inMetafieldId, Grid inGrid, Row inRow,
                                   String inPropertyKeyPath, boolean inDisplayLabel, int inSpan, @Nullable Component inNextSiblingInRow) {
    boolean displayShortLabel = false;
    if (containsAttribute("displayShortLabels")) {
      displayShortLabel = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayShortLabels"), false);
    }
    // Example: span 2 becomes 3, the widget's colspan next to its label. Without a label the
    // widget takes 3 + 1 = 4.
    inSpan = inSpan * 2 -1;
    HtmlBasedComponent component = null;
    IAdapterWidgetLabel labelWithHelp = null;
    Component leadingComponent = null;
    ICarinaWidget widget = getFormController().getFormWidget(inMetafieldId);
    if (widget != null) {
      component = (HtmlBasedComponent) widget.getNativeComponent();
      if (inDisplayLabel) {
        if (displayShortLabel) {
          labelWithHelp = (IAdapterWidgetLabel) widget.getWidgetShortLabel();
        }
        else {
          labelWithHelp = (IAdapterWidgetLabel) widget.getWidgetLabel();
        }
      }
      // Only a Checkbox leading component is placed, in its own cell before the label.
      leadingComponent = (Component) widget.getAttribute("leadingComponent");
    }

    if (leadingComponent != null && leadingComponent instanceof Checkbox) {
      Cell cell = new Cell();
      cell.appendChild(leadingComponent);
      if (inNextSiblingInRow != null) {
        inRow.insertBefore(cell, inNextSiblingInRow);
      }
      else {
        inRow.appendChild(cell);
      }
    }

    // Add the label if needed
    String label = inItem.getAttributeValue("label");
    String fieldId = inItem.getAttributeValue("fieldId");

    if (label != null) {
      // Example key path: "<path>.item.fieldId[X].label". The label attribute acts as a fallback
      // or custom value for the translation.
      String propertyKeyPath = inPropertyKeyPath + ".item.fieldId" + "[" + fieldId + "]" + ".label";
      RequestContext context = PresentationContextUtils.getRequestContext();
      boolean custom = VariformUtils.isItemLabelCustom(context, fieldId, getVariformId());
      PropertyKey labelPropertyKey = VariformUtils.
              getPropertyKeyFromAttributeValueOrVariformPathToElement(context, label, propertyKeyPath, custom);
      label = context.getMessageTranslator().getMessage(labelPropertyKey);
      // Decorate the label with a trailing colon
      if (label != null && !label.endsWith(LABEL_DELIMETER)) {
        label += LABEL_DELIMETER;
      }
      // The translated text reaches the widget's label object only when a label is displayed.
      if (labelWithHelp != null) {
        labelWithHelp.setText(label);
      }
    }

    if (!(component instanceof Checkbox)) {
      if (component != null && labelWithHelp != null && labelWithHelp instanceof Component) {
        Cell cell = new Cell();
        // The label cell takes the widget's visibility, so a hidden widget also hides its label.
        cell.setVisible(component.isVisible());
        cell.appendChild((Component) labelWithHelp);

        if (inNextSiblingInRow != null) {
          inRow.insertBefore(cell, inNextSiblingInRow);
        }
        else {
          inRow.appendChild(cell);
        }
      }
      if (component != null) {
        Cell cell = new Cell();
        cell.setVisible(component.isVisible());
        if (labelWithHelp == null) {
          // Without a label the widget also takes the label column and is left-aligned.
          cell.setColspan(inSpan + 1);
          cell.setAlign("left");

        }
        else {
          cell.setColspan(inSpan);
        }
        if (component.getWidth() == null) {
          component.setHflex("1");
        }
        // ZTextbox widgets are not stretched vertically.
        if(!(component instanceof ZTextbox) && component.getHeight() == null) {
        component.setVflex("1");
        }
        cell.appendChild(component);

        if (inNextSiblingInRow != null) {
          inRow.insertBefore(cell, inNextSiblingInRow);
        }
        else {
          inRow.appendChild(cell);
        }
      } else {
        // A missing widget still leaves one empty cell in the row.
        inRow.appendChild(new Cell());
      }
    }
    else {
      // Checkboxes get an empty cell in the label column, and their label text goes on the
      // checkbox itself.
      Cell cell = new Cell();
      cell.appendChild(new Label());
      if (inNextSiblingInRow != null) {
        inRow.insertBefore(cell, inNextSiblingInRow);
      }
      else {
        inRow.appendChild(cell);
      }

      if (labelWithHelp != null && labelWithHelp instanceof ZComponentLabel) {
        label = ((ZComponentLabel) labelWithHelp).getLabel().getValue();
        String tooltip = ((ZComponentLabel) labelWithHelp).getLabel().getTooltip();
        if (StringUtils.isNotEmpty(label) && label.endsWith(LABEL_DELIMETER)) {
          // The trailing colon is stripped, and the label is set on the checkbox only when it
          // ended with one.
          label = label.substring(0, label.length() - 1);
          ((Checkbox) component).setLabel(label);
        }
        // Tooltip text starting with "uuid" is not turned into a popup.
        if(StringUtils.isNotEmpty(tooltip) && !tooltip.startsWith("uuid")) {
          Popup popup = new Popup();
          Html html = new Html();
          html.setContent(tooltip);
          html.setParent(popup);
          // The popup is placed inside the label cell so that it is part of the component tree
          // before it is set as the tooltip.
          cell.appendChild(popup);
          ((Checkbox) component).setTooltip(popup);
        }
      }
      // The checkbox cell has no colspan, so it covers one column whatever the span.
      cell = new Cell();
      cell.appendChild(component);
      if (inNextSiblingInRow != null) {
        inRow.insertBefore(cell, inNextSiblingInRow);
      }
      else {
        inRow.appendChild(cell);
      }
    }

    // Any true causes us to keep the row, only if all are false do we remove the row.
    boolean someVisible = false;
    // All cells in the row count, including those of earlier items in it. The row is hidden only
    // if every cell is hidden.
    for (Component cell : inRow.getChildren()) {
      someVisible |= cell.isVisible();
    }
    if (!someVisible) {
      inRow.setVisible(false);
    }
    return component;
  }

  /**
   * The default is true. Any displayLabel value other than "true", in any letter case, counts as
   * false.
   */
  protected boolean displayItemLabel(org.jdom.Element inItemElement) {
    boolean displayLabel = true;
    if (inItemElement.getAttributeValue("displayLabel") != null) {
      displayLabel = Boolean.valueOf(inItemElement.getAttributeValue("displayLabel"));
    }
    return displayLabel;
  }

  /**
   *
   * @param inFieldId  The field Id set in the grid item
   * @return The metafieldId, if this metafieldId is not registered with the form it will return null.
   */
  @Nullable
  protected MetafieldId getMetafieldIdForItem(String inFieldId) {
    // Returns the id only when the form controller has a widget registered for it, and null
    // otherwise.
    MetafieldId metafieldId = MetafieldIdFactory.valueOf(inFieldId);
    if (getFormController().getMetafieldIdWidgetMap().containsKey(metafieldId)) {
      return metafieldId;
    }
    return null;
  }

  @Nullable
  protected HtmlBasedComponent createDynamicItemsPanel(@NotNull List<org.jdom.Element> inDynamicItems,
                                                                @NotNull String inPropertyKeyPath, String inHFlex, String inVFlex) {
    HtmlBasedComponent scrollPane = null;
    if (!inDynamicItems.isEmpty()) {
      scrollPane = createItemsPanel(null, inDynamicItems, inPropertyKeyPath, inHFlex, inVFlex, null, null);
    }
    return scrollPane;
  }

  /**
   * Does nothing when there is no form controller or no UI processor. The processor must be a
   * ZForm.
   */
  private void registerComponentWithForm(HtmlBasedComponent inComponent, String inName) {
    if (getFormController() != null) {
      ZForm zForm = (ZForm) getFormController().getFormUiProcessor();
      if(zForm != null) {
        zForm.registerComponent(inComponent, inName);
      }
    }
  }

}
