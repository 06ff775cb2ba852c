/*
 * Builds the component tree for a variform from its XML element by walking child elements
 * recursively and turning each kind into nested panes. The recognised kinds are item lists, form
 * or panel wrappers, tabs, grids, border layouts with region panels, includes and flows.
 * createComponent starts the walk with the key path "variform.<id>", which tabs, grid,
 * borderLayout and region elements extend. That path is used to look up localized titles and
 * labels and to name components registered with the form. Item lists become two-column or
 * multiple-field layouts, and grid cells are placed into a box pane where one field takes a run of
 * five or six box columns. Both draw widgets from a metafield-to-widget map, and createItemsPanel
 * removes the widgets it placed from the map it was given. Flex field group ids pass down to
 * descendants unless an element sets its own, and they decide whether custom fields are shown.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.AbstractFlowVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.AbstractVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.CheckBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.UlcFlowVariformUiCommandLayoutStrategy;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCTitledBorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Layout strategy whose inputs all come from the superclass: the XML element, attributes, variform
 * id, form controller and request context. It keeps no instance state of its own; its only field
 * is the static logger.
 */
public class UlcFormVariformUiCommandLayoutStrategy extends AbstractVariformUiCommandLayoutStrategy {
    /**
     * Create the component that can be added to the UlcForm view.  This will further delegate a variform to
     * the components as specified in the variform document.
     * @return ULCComponent - the component built from the variform
     */
    @Override
    @Nullable
    public ULCComponent createComponent() {
        // Root of every property key path in the tree. For example, variform id "orderForm" gives
        // "variform.orderForm", and a tabs child extends it to "variform.orderForm.tabs".
        String propertyKeyPath = "variform.".concat(getVariformId());
        // The root's group ids, possibly null, reach every descendant that does not set its own
        // "flexFieldGroups".
        String groupIdsAttr = getXmlElement().getAttributeValue("flexFieldGroups");
        String groupIds = groupIdsAttr == null ? null : groupIdsAttr;
        // The walk starts without a parent pane. Only a borderLayout element supplies a parent to
        // its children.
        return createComponentForChildren(getXmlElement().getChildren(), null, propertyKeyPath, groupIds);
    }

    /**
     * Builds one component for a list of sibling elements. If any sibling is an "item", all items
     * are laid out together and other siblings are ignored. Otherwise the first form, panel, tabs,
     * grid, borderLayout, include or flow child decides the result and the loop returns at once.
     * Region panels are added into inParent and the loop goes on, so several regions can fill one
     * border layout. Unknown names are skipped, and inParent is returned when nothing else is
     * produced.
     */
    @Nullable
    public ULCComponent createComponentForChildren(@NotNull List<Element> inChildren, @Nullable ULCComponent inParent, @NotNull String inPropertyKeyPath, @Nullable String inGroupIds) {
        // An empty list hands back the parent unchanged, so an empty borderLayout still yields its
        // own pane.
        if (inChildren.isEmpty()) {
            return inParent;
        }
        // Create simple form if there are 'item' children
        List<Element> items = new LinkedList<Element>();
        // The LinkedList keeps the items in document order, and that order becomes the order of
        // fields on screen.
        for (Element child : inChildren) {
            if ("item".equals(child.getName())) {
                items.add(child);
            }
        }
        // Items take priority: once at least one is present, the loop below over containers and
        // regions is not reached.
        if (!items.isEmpty()) {
            Map<MetafieldId, ICarinaWidget> fieldWidgetMap = getFormMetafieldIdWidgetMap();
            ULCBorderLayoutPane mainPane = new ULCBorderLayoutPane();
            // This call removes each widget it lays out from fieldWidgetMap, and the dynamic panel
            // below reads the same map afterwards.
            ULCComponent component = createItemsPanel(items, fieldWidgetMap, inPropertyKeyPath, inGroupIds);
            mainPane.add(component, ULCBorderLayoutPane.NORTH);
            // A non-null label here switches to a two-part layout: the main items go on top and a
            // titled scrolling panel of dynamic items fills the center.
            String dynamicLabel = extractDynamicFormFieldLabel(getRequestContext());
            if (dynamicLabel != null){
                mainPane.add(component, ULCBorderLayoutPane.NORTH);
                // Built after the main panel, so only widgets still left in fieldWidgetMap can
                // appear here. Items whose widget was already placed are skipped inside
                // createItemsPanel.
                ULCComponent dynamicPane = createDynamicItemsPanel(items, fieldWidgetMap, inPropertyKeyPath, inGroupIds,
                                                                   dynamicLabel);
                // Null means there were no dynamic items, and in that case the main panel stays
                // alone in NORTH.
                if (dynamicPane != null){
                    component.setOpaque(true);
                    mainPane.add(dynamicPane, ULCBorderLayoutPane.CENTER);
                }

            } else {
                // With no dynamic label, the item panel takes the CENTER region and fills the
                // pane.
                mainPane.add(component, ULCBorderLayoutPane.CENTER);
            }
            return mainPane;
        }
        // Reached only when no child is an "item".
        for (Element child : inChildren) {
            String elementName = child.getName();
            String title = child.getAttributeValue("title");
            String name = child.getAttributeValue("name");
            String groupIdsAttr = child.getAttributeValue("flexFieldGroups");
            // A child's own "flexFieldGroups" replaces the inherited value for its whole subtree.
            String groupIds = groupIdsAttr == null ? inGroupIds : groupIdsAttr;
            if (StringUtils.equals(elementName, "form") || StringUtils.equals(elementName, "panel")) {
                // Form and panel wrappers add nothing: their children are built with a fresh null
                // parent and the same key path. The first such wrapper ends the loop.
                return createComponentForChildren(child.getChildren(), null, inPropertyKeyPath, groupIds);
            } else if (StringUtils.equals(elementName, "tabs")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".tabs");
                ULCComponent component = createTabsPanel(child, newPropertyKeyPath, groupIds);
                // A named component is registered with the form under that name, so form code can
                // look it up later.
                if(name != null) {
                    component.setName(name);
                    registerComponentWithForm(component, name);
                }
                if (title != null) {
                    // The titled wrapper is returned instead of the named component. The name and
                    // registration stay on the inner component.
                    return configureComponentsTitle(component, newPropertyKeyPath, title);
                }
                return component;
            } else if (StringUtils.equals(elementName, "grid")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".grid");
                ULCComponent component = createGridPanel(child, getFormMetafieldIdWidgetMap(), newPropertyKeyPath, groupIds);
                if(name != null) {
                    component.setName(name);
                    registerComponentWithForm(component, name);
                }
                if (title != null) {
                    return configureComponentsTitle(component, newPropertyKeyPath, title);
                }
                return component;
            } else if (StringUtils.equals(elementName, "borderLayout")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".borderLayout");
                // Region children found in this element's children are added to this pane through
                // addPanelTitleAndName.
                ULCBorderLayoutPane parent = new ULCBorderLayoutPane();
                if(name != null) {
                    parent.setName(name);
                    registerComponentWithForm(parent, name);
                }
                if (title != null) {
                    // configureComponentsTitle returns a new container holding the named pane in
                    // its CENTER. Region panels are added to the named pane, and the titled
                    // container comes back in its place.
                    ULCComponent titled = configureComponentsTitle(parent, newPropertyKeyPath, title );
                    ULCComponent result = createComponentForChildren(child.getChildren(), parent, newPropertyKeyPath, groupIds);
                    // Children that only add regions return the pane itself, so the titled wrapper
                    // is used. A child that yields its own component, such as a grid, has that
                    // component returned as it is.
                    return result == parent ? titled : result;
                }
                return createComponentForChildren(child.getChildren(), parent, newPropertyKeyPath, groupIds);
            } else if (StringUtils.equals(elementName, "northPanel")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".northPanel");
                // Region content is built with no parent of its own. A null result is replaced
                // with an empty pane by addPanelTitleAndName.
                ULCComponent childComponent = createComponentForChildren(child.getChildren(), null, newPropertyKeyPath, groupIds);
                // Nothing is returned here, so the loop continues and further regions can be added
                // to the same parent.
                addPanelTitleAndName(childComponent, inParent, newPropertyKeyPath, title, name, ULCBorderLayoutPane.NORTH);
            } else if (StringUtils.equals(elementName, "southPanel")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".southPanel");
                ULCComponent childComponent = createComponentForChildren(child.getChildren(), null, newPropertyKeyPath, groupIds);
                // Same steps as the north region, but the content goes into SOUTH with its own
                // ".southPanel" path.
                addPanelTitleAndName(childComponent, inParent, newPropertyKeyPath, title, name, ULCBorderLayoutPane.SOUTH);
            } else if (StringUtils.equals(elementName, "eastPanel")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".eastPanel");
                ULCComponent childComponent = createComponentForChildren(child.getChildren(), null, newPropertyKeyPath, groupIds);
                // Same steps, placed in EAST under the ".eastPanel" path.
                addPanelTitleAndName(childComponent, inParent, newPropertyKeyPath, title, name, ULCBorderLayoutPane.EAST);
            } else if (StringUtils.equals(elementName, "westPanel")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".westPanel");
                ULCComponent childComponent = createComponentForChildren(child.getChildren(), null, newPropertyKeyPath, groupIds);
                // Same steps, placed in WEST under the ".westPanel" path.
                addPanelTitleAndName(childComponent, inParent, newPropertyKeyPath, title, name, ULCBorderLayoutPane.WEST);
            } else if (StringUtils.equals(elementName, "centerPanel")) {
                String newPropertyKeyPath = inPropertyKeyPath.concat(".centerPanel");
                ULCComponent childComponent = createComponentForChildren(child.getChildren(), null, newPropertyKeyPath, groupIds);
                // Same steps, placed in CENTER under the ".centerPanel" path.
                addPanelTitleAndName(childComponent, inParent, newPropertyKeyPath, title, name, ULCBorderLayoutPane.CENTER);
            } else if (StringUtils.equals(elementName, "include")) {
                // If no command can be built for the include, null becomes the result for the
                // whole sibling list.
                IBaseCommand command = createIncludeCommand(child);
                if (command == null) {
                    return null;
                }
                // The included command builds its own components with no parent, and the result is
                // cast to a component.
                return (ULCComponent) command.createComponents(null);
            } else if (StringUtils.equals(elementName, "flow")) {
                // A flow keeps the current key path and does not use the group ids. The flow
                // strategy receives only the fields from the form map that the flow lists.
                ULCComponent component = createFlowPanel(child, getFormMetafieldIdWidgetMap());
                if(name != null) {
                    component.setName(name);
                    registerComponentWithForm(component, name);
                }
                return component;
            }
        }

        // Reached when the children are only region panels or unknown elements. In the region case
        // the filled parent is returned.
        return inParent;
    }

    /*
        Lays out the item elements in a two-column panel, or in a multiple field panel when any widget
        has a leading component.
     */
    protected ULCComponent createItemsPanel(List<Element> inItems, Map inOrderedFormWidgets, String inPropertyKeyPath, @Nullable String inGroupId) {

        // The strategy-level "displayShortLabels" attribute is read here, but only the two-column
        // panel uses it.
        boolean displayShortLabel = false;
        if (containsAttribute("displayShortLabels")) {
            displayShortLabel = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayShortLabels"), false);
        }
        // Insertion order follows the items, which sets the field order passed to the layout
        // panel.
        Map<MetafieldId, ICarinaWidget> orderedWidgetsForPanel = new LinkedHashMap<MetafieldId, ICarinaWidget>();
        Set<MetafieldId> fieldIdsInVariform = inOrderedFormWidgets.keySet();
        // Per-field settings: whether a label is shown, set by addWidget, and a localized label
        // that replaces the widget's own label.
        Map<MetafieldId, Boolean> displayLabels = new HashMap<MetafieldId, Boolean>();
        Map<MetafieldId, String> localizedLabels = new HashMap<MetafieldId, String>();

        // The outer pane is named "<path>.parent" and registered before any content exists. It is
        // returned even when no fields end up inside it.
        ULCBorderLayoutPane borderLayoutPane = new ULCBorderLayoutPane();
        String name = inPropertyKeyPath.concat(".parent");
        borderLayoutPane.setName(name);
        registerComponentWithForm(borderLayoutPane, name);

        boolean isBulkUpdate = false;
        // First pass: resolves a display label for every item that has a "label" attribute,
        // including items skipped later for lack of a widget.
        for (Element item : inItems) {
            String fieldId = item.getAttributeValue("fieldId");
            String itemLabel = item.getAttributeValue("label");
            if (itemLabel != null) {
                // For example, path "variform.f" and fieldId "cost" give
                // "variform.f.item.fieldId[cost].label".
                String propertyKeyPath = inPropertyKeyPath.concat(".item.fieldId[" + fieldId + "].label");
                RequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
                boolean custom = VariformUtils.isItemLabelCustom(context, fieldId, getVariformId());
                // The custom flag, the attribute value and the element path together give the
                // property key, and the message translator turns that key into the text shown.
                PropertyKey labelPropertyKey = VariformUtils.getPropertyKeyFromAttributeValueOrVariformPathToElement(context, itemLabel,
                                                                                                                    propertyKeyPath, custom);
                itemLabel = context.getMessageTranslator().getMessage(labelPropertyKey);
                localizedLabels.put(MetafieldIdFactory.valueOf(fieldId), itemLabel);
            }
        }
        IMetafieldDictionary metafieldDictionary = UlcRequestContextFactory.currentUlcRequestContext().getIMetafieldDictionary();
        // Second pass: decides which items are placed and records the label flag for each one.
        for (Element item : inItems) {
            String fieldId = item.getAttributeValue("fieldId");
            MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
            ICarinaWidget widget = (ICarinaWidget) inOrderedFormWidgets.get(metafieldId);
            // An item with no widget in the map is skipped. This includes widgets that an earlier
            // panel has already removed from a shared map.
            if (widget == null) {
                continue;
            }
            // One widget with a leading component switches the whole panel to the multiple-field
            // layout. The check runs before group filtering, so a field filtered out below still
            // counts.
            if (widget.getAttribute("leadingComponent") != null) {
                isBulkUpdate = true;
            }
            // Only the right-most node of the field id is looked up in the metafield dictionary.
            Metafield metafield = metafieldDictionary.findMetafield(metafieldId.getMfidRightMostNode());
            // Group filtering applies only to fields the dictionary marks as custom. Fields that
            // are unknown or not custom are always added.
            if (metafield != null && metafield.isCustomField()) {
                if (!shouldCustomFieldBeAdded(metafield, inGroupId)) {
                    continue;
                }
            }
            addWidget(orderedWidgetsForPanel, inOrderedFormWidgets, displayLabels, metafieldId, item);
        }
        ULCComponent component = null;
        if (!isBulkUpdate) {
            TwoColumnMultipleFieldLayoutPanel layoutPanel = new TwoColumnMultipleFieldLayoutPanel(orderedWidgetsForPanel, displayShortLabel);
            for (Object key : orderedWidgetsForPanel.keySet()) {
                // Left is the default. It is used when the usage is not a FormFieldItem or gives
                // no placement; any placement other than LEFT_SIDE puts the field on the right.
                ColumnPlacementEnum columnPlacement = ColumnPlacementEnum.LEFT_SIDE;
                ICarinaWidget formWidget = orderedWidgetsForPanel.get(key);
                FieldUsage model = formWidget.getFieldUsage();
                if (model instanceof FormFieldItem) {
                    columnPlacement = ((FormFieldItem) model).getColumnPlacement();
                    if (columnPlacement == null) {
                        columnPlacement = ColumnPlacementEnum.LEFT_SIDE;
                    }
                } else {
                    columnPlacement = ColumnPlacementEnum.LEFT_SIDE;
                }
                if(ColumnPlacementEnum.LEFT_SIDE.equals(columnPlacement)) {
                    // Every key in orderedWidgetsForPanel has an entry here, because addWidget
                    // writes both maps together.
                    if (displayLabels.get(key)) {
                        if (localizedLabels.containsKey(key)) {
                            // The localized item label replaces the widget's own label, and the
                            // label's name is set to the same text.
                            ULCLabel label = new ULCLabel(localizedLabels.get(key));
                            label.setName(localizedLabels.get(key));
                            layoutPanel.addLeftFieldAndLabel((MetafieldId) key, label, null);
                        } else {
                            layoutPanel.addLeftFieldAndLabel((MetafieldId) key);
                        }
                    } else {
                        layoutPanel.addLeftFieldWithoutLabel((MetafieldId) key);
                    }
                } else {
                    if (displayLabels.get(key)) {
                        if (localizedLabels.containsKey(key)) {
                            ULCLabel label = new ULCLabel(localizedLabels.get(key));
                            label.setName(localizedLabels.get(key));
                            layoutPanel.addRightFieldAndLabel((MetafieldId) key, label, null);
                        } else {
                            layoutPanel.addRightFieldAndLabel((MetafieldId) key);
                        }
                    } else {
                        layoutPanel.addRightFieldWithoutLabel((MetafieldId) key);
                    }
                }
            }
            component = layoutPanel.getComponent();
        } else {
            // The multiple-field layout receives the full widget map and a provider for leading
            // components. Column placement, display flags and localized labels are not passed to
            // it.
            MultipleFieldLayoutPanel layoutPanel = new MultipleFieldLayoutPanel(new ExtraComponentProvider(), inOrderedFormWidgets);
            for (Object key : orderedWidgetsForPanel.keySet()) {
                MetafieldId metafieldId = (MetafieldId) key;
                layoutPanel.addFieldAndLabel(metafieldId);
            }
            component = layoutPanel.getComponent();
        }

        // With no built component, the empty named pane is returned and the widgets stay in the
        // caller's map.
        if (component == null) {
            return borderLayoutPane;
        } else {
            borderLayoutPane.add(component, ULCBorderLayoutPane.CENTER);
            // Placed widgets are removed from the caller's map, so later panels built from the
            // same map skip them.
            for (Object metafieldId : orderedWidgetsForPanel.keySet()) {
                inOrderedFormWidgets.remove(metafieldId);
            }
            return borderLayoutPane;
        }
    }

    /**
     * Picks the items that belong to dynamic fields, lays them out like normal items, and wraps
     * them in a scroll pane with a titled border. Returns null when no item qualifies.
     */
    protected ULCComponent createDynamicItemsPanel(List<Element> inItems, Map<MetafieldId, ICarinaWidget> inOrderedFormWidgets, @NotNull String inPropertyKeyPath, @Nullable String inGroupIds, String inDynamicLabel) {
        ULCCarinaScrollPane scrollPane = null;
        // The items are selected against the controller's own widget map, while the layout below
        // reads inOrderedFormWidgets.
        List<Element> dynamicElements = getItemsForDynamicFields(inItems, getFormController().getMetafieldIdWidgetMap());
        if (!dynamicElements.isEmpty()){
            ULCComponent dynaComponent = createItemsPanel(dynamicElements, inOrderedFormWidgets, inPropertyKeyPath, inGroupIds);
            scrollPane = new ULCCarinaScrollPane(dynaComponent, 20, 30);
            dynaComponent.setOpaque(true);
            // The caller's dynamic label is the border title.
            ViewHelper.attachTitledBorder(scrollPane, inDynamicLabel);
        }
        return scrollPane;
    }


    /**
     * Copies one widget into the panel map and records its label flag. The flag defaults to true
     * when there is no item or no "displayLabel" attribute.
     */
    private void addWidget(Map<MetafieldId, ICarinaWidget> inOrderedWidgetsForPanel, Map inOrderedFormWidgets, Map<MetafieldId, Boolean> inDisplayLabels, MetafieldId inMetafieldId, Element inItem) {
        ICarinaWidget widget = (ICarinaWidget) inOrderedFormWidgets.get(inMetafieldId);
        inOrderedWidgetsForPanel.put(inMetafieldId, widget);
        Boolean displayLabel = true;
        if (inItem != null) {
            String displayLabelString = inItem.getAttributeValue("displayLabel");
            if (displayLabelString != null) {
                // Boolean.parseBoolean returns true only for "true" in any letter case. For
                // example, "yes" or "1" gives false.
                displayLabel = Boolean.parseBoolean(displayLabelString);
            }
        }
        inDisplayLabels.put(inMetafieldId, displayLabel);

    }

    /**
     * Builds a tab pane from the "tab" children only. Each tab's content is built recursively and
     * wrapped as a tab with a localized label and an icon.
     */
    protected ULCComponent createTabsPanel(Element inTabsElement, String inPropertyKeyPath, String inGroupIds) {
        List<Element> tabs = inTabsElement.getChildren("tab");
        TabLayoutPanel tabLayoutPanel = new TabLayoutPanel();
        // The tab layout is registered twice under the tabs path, once as a panel and once as a
        // component.
        tabLayoutPanel.getComponent().setName(inPropertyKeyPath);
        registerPanelWithForm(tabLayoutPanel, inPropertyKeyPath);
        registerComponentWithForm(tabLayoutPanel.getComponent(), inPropertyKeyPath);
        for (Element tab : tabs) {
            String name = tab.getAttributeValue("name");
            String label = tab.getAttributeValue("label");
            String iconUrl = tab.getAttributeValue("icon");
            // Each tab's path starts again from the tabs path, so sibling tabs do not extend each
            // other's paths.
            String propertyKeyPath = inPropertyKeyPath;
            String groupIdsAttr = tab.getAttributeValue("flexFieldGroups");
            String groupIds = groupIdsAttr == null ? inGroupIds : groupIdsAttr;
            if (name != null) {
                // Spaces become underscores. For example, name "Main Info" appends
                // ".tab[@name->'Main_Info']".
                String formattedName = name.replace(" ", "_");
                propertyKeyPath = propertyKeyPath.concat(".tab[@name->'".concat(formattedName).concat("']"));
            } else {
                // Spaces in the label are replaced with underscores to build the property key path
                String formattedLabel = label.replace(" ", "_");
                propertyKeyPath = propertyKeyPath.concat(".tab[@label->'".concat(formattedLabel).concat("']"));
            }
            // The tab label is resolved from the tab's own path and its "label" attribute.
            PropertyKey labelPropertyKey = VariformUtils.getPropertyKeyForTabLabel(getRequestContext(), getVariformId(), propertyKeyPath, label);
            // Group ids set on the tab apply to everything inside it.
            ULCComponent childPanel = createComponentForChildren(tab.getChildren(), null, propertyKeyPath, groupIds);
            ComponentWrapperLayoutPanel panel = new ComponentWrapperLayoutPanel(childPanel);
            TabPanel tabPanel = new TabPanel(labelPropertyKey, IconId.getInstance(iconUrl), panel);
            // An unnamed tab is registered under its property key path instead.
            if(name == null) {
                name = propertyKeyPath;
            }
            tabPanel.getComponent().setName(name);
            registerPanelWithForm(tabPanel, name);
            registerComponentWithForm(tabPanel.getComponent(), name);
            tabLayoutPanel.addTab(tabPanel);
        }
        return tabLayoutPanel.getComponent();
    }

    /**
     * Create the flow panel specified in the Variform definition.
     * @param inFlowElement - Element with the flow definition
     * @param inOrderedFormWidgets - the widgets
     * @return panel to be used in Variform definition
     */
    protected ULCComponent createFlowPanel(@NotNull Element inFlowElement, @NotNull Map inOrderedFormWidgets) {
        String columnsAttributeValue = inFlowElement.getAttributeValue("columns");
        // The "columns" attribute must be present and numeric, because Integer.valueOf throws
        // NumberFormatException otherwise.
        int numberOfColumns = Integer.valueOf(columnsAttributeValue);
        String direction = inFlowElement.getAttributeValue("direction");
        List<MetafieldId> fieldsInFlow = new ArrayList<MetafieldId>();
        List<Element> items = inFlowElement.getChildren("item");
        // Only items whose field has a widget in the map join the flow, in document order.
        if (items != null) {
            for (Element item : items) {
                String fieldId = item.getAttributeValue("fieldId");
                MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
                if ( inOrderedFormWidgets.keySet().contains(metafieldId)){
                    fieldsInFlow.add(metafieldId);
                }
            }
        }
        UlcFlowVariformUiCommandLayoutStrategy layoutStrategy;

        // "vertical" in any letter case gives a vertical flow. Any other value, or no attribute,
        // gives a horizontal flow.
        if ("vertical".equalsIgnoreCase(direction)) {
            layoutStrategy = new UlcFlowVariformUiCommandLayoutStrategy(numberOfColumns, fieldsInFlow,
                                                                        AbstractFlowVariformUiCommandLayoutStrategy.Direction.VERTICAL);
        } else {
            layoutStrategy = new UlcFlowVariformUiCommandLayoutStrategy(numberOfColumns, fieldsInFlow,
                                                                        AbstractFlowVariformUiCommandLayoutStrategy.Direction.HORIZONTAL);
        }
        // The flow strategy takes this strategy's attributes without replacing any it already
        // holds.
        layoutStrategy.mergeAttributesWithoutReplacing(getAttributes());
        ULCComponent component = (ULCComponent)layoutStrategy.layout(getFormController());
        // A null layout result is logged and replaced with an empty pane, so callers that set a
        // name on the result get a component.
        if ( component == null){
            LOGGER.warn("The component from the flow on variformId=" + getVariformId() + " is null.");
            return new ULCBorderLayoutPane();
        } else {
            return component;
        }
    }

    /**
     * Create the grid panel specified in the Variform definition
     * @param inGridElement - Element with the grid definition
     * @param inOrderedFormWidgets - the widgets
     * @return panel to be used in Variform definition
     */
    protected ULCComponent createGridPanel(Element inGridElement, Map inOrderedFormWidgets, String inPropertyKeyPath, String inGroupIds) {
        // Builds the grid as a box pane named with the grid path. It sits at the top of an outer
        // pane named "<path>.parent", and that outer pane is returned.
        IMetafieldDictionary metafieldDictionary = UlcRequestContextFactory.currentUlcRequestContext().getIMetafieldDictionary();
        ULCBoxPane gridBoxPane = new ULCBoxPane();
        gridBoxPane.setName(inPropertyKeyPath);
        registerComponentWithForm(gridBoxPane, inPropertyKeyPath);
        ULCBorderLayoutPane borderLayoutPane = new ULCBorderLayoutPane();
        String parentName = inPropertyKeyPath.concat(".parent");
        borderLayoutPane.setName(parentName);
        registerComponentWithForm(borderLayoutPane, parentName);
        borderLayoutPane.add(gridBoxPane, ULCBorderLayoutPane.NORTH);
        // There is no horizontal gap, because addFieldToGrid adds its own filler columns around
        // each field.
        gridBoxPane.setHorizontalGap(0);
        List<Element> rows = inGridElement.getChildren("row");
        // The row count comes from the "row" children; other children of the grid are ignored.
        gridBoxPane.setRows(rows.size());
        int currentRow = 0;

        for (Element row : rows) {
            List<Element> cells = row.getChildren("cell");
            // currentColumn counts box pane columns, not variform cells, and grows by however many
            // columns each cell used.
            int currentColumn = 0;

            for (Element cell : cells) {
                int span = 1;
                // A cell that places nothing, whether empty, hidden, filtered or holding no item,
                // still moves one box column.
                int incrementColumnCount = 1;
                Attribute spanAttribute = cell.getAttribute("span");
                if (spanAttribute != null) {
                    // A non-numeric "span" makes Integer.valueOf throw NumberFormatException.
                    span = Integer.valueOf(spanAttribute.getValue().toString());
                }

                if (cell.getChildren().isEmpty()) {
                    // An empty set of marked columns leaves the column unchanged, so the filler
                    // goes at currentColumn.
                    addEmptyCellToGrid(gridBoxPane, currentRow, currentColumn, new HashSet<Integer>());
                }

                // Only the first "item" child of a cell is used.
                if (cell.getChild("item") != null) {
                    Element item = cell.getChild("item");
                    Set<MetafieldId> fieldIdsInVariform = inOrderedFormWidgets.keySet();
                    String fieldId = item.getAttributeValue("fieldId");
                    String displayLabelString = item.getAttributeValue("displayLabel");
                    String itemLabel = item.getAttributeValue("label");
                    if (itemLabel != null) {
                        // Same path form as in createItemsPanel, but built from the grid path. For
                        // example, "variform.f.grid.item.fieldId[cost].label".
                        String propertyKeyPath = inPropertyKeyPath.concat(".item.fieldId[" + fieldId + "].label");
                        RequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
                        boolean custom = VariformUtils.isItemLabelCustom(context, fieldId, getVariformId());
                        PropertyKey labelPropertyKey = VariformUtils.getPropertyKeyFromAttributeValueOrVariformPathToElement(context, itemLabel, propertyKeyPath, custom);
                        itemLabel = context.getMessageTranslator().getMessage(labelPropertyKey);
                    }

                    boolean displayLabel = true;
                    if (displayLabelString != null) {
                        displayLabel = Boolean.parseBoolean(displayLabelString);
                    }

                    MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
                    IFormWidget widget = (IFormWidget)inOrderedFormWidgets.get(metafieldId);
                    Metafield metafield = metafieldDictionary.findMetafield(metafieldId.getMfidRightMostNode());
                    // The field is placed when it is not a known custom field, or when its groups
                    // match. Otherwise the cell advances one column.
                    if (metafield == null || !metafield.isCustomField() || shouldCustomFieldBeAdded(metafield, inGroupIds)) {
                        incrementColumnCount = addFieldToGrid(widget, displayLabel, itemLabel, gridBoxPane, currentRow, currentColumn, span);
                    }
                }

                // For example, two labelled cells with span 1 and no leading component: the first
                // uses columns 0 to 4 and returns 5, so the second starts at 5.
                currentColumn += incrementColumnCount;
            }

            ++currentRow;
        }

        return borderLayoutPane;
    }

    /**
     * Places one field into the box pane starting at inColumn and returns how many columns it
     * consumed. The pattern is: filler (10, 0), label, filler (3, 0), field, filler (10, 0). A
     * leading component adds one column right after the first filler.
     */
    protected int addFieldToGrid(IFormWidget inWidget, boolean inDisplayLabel, @Nullable String inLocalizedLabel, ULCBoxPane inPanel, int inRow, int inColumn, int inSpan) {
        boolean displayShortLabel = false;
        if (containsAttribute("displayShortLabels")) {
            displayShortLabel = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayShortLabels"), false);
        }

        // Spans below 1, including 0 and negative values, are treated as 1.
        if (inSpan < 1) {
            inSpan = 1;
        }

        // A missing widget or a hidden field places nothing but returns 1, so the caller still
        // advances.
        if (inWidget == null) {
            return 1;
        } else if (VisibilityUtils.isFieldHidden(UlcRequestContextFactory.currentUlcRequestContext(), inWidget.getMetafieldId())) {
            return 1;
        } else {
            ULCComponent component = inWidget.getComponent();
            ULCComponent leadingComponent = (ULCComponent) inWidget.getAttribute("leadingComponent");
            // A checkbox carries its label inside its own panel, so the label column holds an
            // empty filler. The return is a fixed 5 or 6 whatever the span.
            if (inWidget instanceof CheckBoxFormWidget) {
                if (leadingComponent == null) {
                    ULCComponent panel = this.createCheckBoxComponent(inWidget, inDisplayLabel);
                    String alignment = this.getAlignment(inWidget);
                    inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                    inPanel.set(inColumn + 1, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, new ULCFiller());
                    inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                    inPanel.set(inColumn + 3, inRow, inSpan, 1, alignment, panel);
                    inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                    return 5;
                } else {
                    ULCComponent panel = this.createCheckBoxComponent(inWidget, inDisplayLabel);
                    String alignment = this.getAlignment(inWidget);
                    inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                    inPanel.set(inColumn + 1, inRow, 1, 1, leadingComponent);
                    inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, new ULCFiller());
                    inPanel.set(inColumn + 3, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                    inPanel.set(inColumn + 4, inRow, inSpan, 1, alignment, panel);
                    inPanel.set(inColumn + 5, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                    return 6;
                }
            } else {
                // Label source, in order: the localized item label, then the widget's short label
                // if the attribute asks for it, then the widget's normal label.
                ULCLabel label;
                if (inLocalizedLabel != null) {
                    label = new ULCLabel(inLocalizedLabel);
                    label.setName(inLocalizedLabel);
                } else if (displayShortLabel) {
                    label = inWidget.getShortLabel();
                } else {
                    label = inWidget.getLabel();
                }

                // A colon is appended unless the trimmed text already ends with one. For example,
                // "Name" becomes "Name:" and "Name: " is left unchanged. Labels taken from the
                // widget are changed in place.
                if (!label.getText()
                          .trim()
                          .endsWith(":")) {
                    label.setText(label.getText() + ":");
                }

                if (leadingComponent == null) {
                    String alignment;
                    // Four cases: label shown or not, crossed with a span of one or of more than
                    // one.
                    if (inDisplayLabel && inSpan <= 1) {
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, label);
                        inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                        inPanel.set(inColumn + 3, inRow, inSpan, 1, alignment, component);
                        inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return 5;
                    } else if (inDisplayLabel && inSpan > 1) {
                        // The field stretches across the other cells' columns. For example, inSpan
                        // 2 gives span 6, and the return of 10 equals 2 * 5 box columns.
                        int span = inSpan * 5 - 4;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, label);
                        inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                        inPanel.set(inColumn + 3, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 4;
                    } else if (!inDisplayLabel && inSpan <= 1) {
                        // Without a label, the field starts right after the first filler and spans
                        // 3 columns, so 5 columns are used as in the labelled case.
                        int span = 3;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 2;
                    } else {
                        // For example, inSpan 2 gives span 8 and a return of 10, which is again
                        // inSpan * 5.
                        int span = inSpan * 5 - 2;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 2;
                    }
                } else {
                    String alignment;
                    // With a leading component each cell is six columns wide, so the single-span
                    // case returns 6.
                    if (inDisplayLabel && inSpan <= 1) {
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, 1, 1, leadingComponent);
                        inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, label);
                        inPanel.set(inColumn + 3, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                        inPanel.set(inColumn + 4, inRow, inSpan, 1, alignment, component);
                        inPanel.set(inColumn + 5, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return 6;
                    } else if (inDisplayLabel && inSpan > 1) {
                        // For example, inSpan 2 gives span 7 and a return of 12, which is inSpan *
                        // 6.
                        int span = inSpan * 6 - 5;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, 1, 1, leadingComponent);
                        inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, label);
                        inPanel.set(inColumn + 3, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
                        inPanel.set(inColumn + 4, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 5, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 5;
                    } else if (!inDisplayLabel && inSpan <= 1) {
                        // The field starts after the leading component and spans 3 columns, for a
                        // total of 6.
                        int span = 3;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 1, inRow, 1, 1, leadingComponent);
                        inPanel.set(inColumn + 2, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 5, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 3;
                    } else {
                        // For example, inSpan 2 gives span 9 and a return of 12, which is inSpan *
                        // 6.
                        int span = inSpan * 6 - 3;
                        alignment = this.getAlignment(inWidget);
                        inPanel.set(inColumn + 1, inRow, 1, 1, leadingComponent);
                        inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(10, 0));
                        inPanel.set(inColumn + 2, inRow, span, 1, alignment, component);
                        inPanel.set(inColumn + 5, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));
                        return span + 3;
                    }
                }
            }
        }
    }

    /**
     * Puts a single filler in one cell. Its column is shifted by five for each marked column
     * before it.
     */
    protected void addEmptyCellToGrid(ULCBoxPane inPanel, int inRow, int inColumn, Set<Integer> inColumnsWithItems) {
        int column = computeRealColumn(inColumnsWithItems, inColumn);
        inPanel.set(column, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller());
    }

    /**
     * Date and time widgets keep their own width, aligned left. Other widgets expand across their
     * cell, and also down when their layout hints ask for vertical growth.
     */
    protected String getAlignment(IFormWidget inFormWidget) {
        LayoutHints layoutHints = inFormWidget.getLayoutHints();
        if (!(inFormWidget instanceof DateFormWidget) && !(inFormWidget instanceof TimeFormWidget)) {
            if (layoutHints.isVerticalGrowthWanted()) {
                return ULCBoxPane.BOX_EXPAND_EXPAND;
            } else {
                return ULCBoxPane.BOX_EXPAND_CENTER;
            }
        } else {
            return ULCBoxPane.BOX_LEFT_CENTER;
        }
    }

    /**
     * The checkbox comes first and its label follows only when inDisplayLabel is true. The pair
     * sits in the WEST region of an outer pane.
     */
    protected ULCComponent createCheckBoxComponent(IFormWidget inWidget, boolean inDisplayLabel) {
        ULCBoxPane panel = new ULCBoxPane(false, 3);
        panel.add(inWidget.getComponent());
        if (inDisplayLabel) {
            panel.add(inWidget.getLabel());
        }

        ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
        outerPanel.add(panel, ULCBorderLayoutPane.WEST);
        return outerPanel;
    }

    /**
     * Adds a region's content to the parent at the given border location, so inParent must be a
     * ULCBorderLayoutPane. Null content becomes an empty pane, so the region still exists and can
     * carry a title and a name.
     */
    protected void addPanelTitleAndName(ULCComponent inChildComponent, @NotNull ULCComponent inParent, @NotNull String inPropertyKeyPath, @Nullable String inTitle, @Nullable String inName, @NotNull String inBorderLayoutLocation) {
        ULCComponent component = inChildComponent;
        if (component != null) {
            if (inTitle != null)  {
                ULCBorderLayoutPane borderComponent = new ULCBorderLayoutPane();
                borderComponent.add(component, ULCBorderLayoutPane.CENTER);
                // The content goes into an extra border pane before the title is added. The titled
                // container, not the content, is what is named and placed.
                component = configureComponentsTitle(borderComponent, inPropertyKeyPath, inTitle);
            }
        } else {
            component = new ULCBorderLayoutPane();
            if (inTitle != null) {
                component = configureComponentsTitle(component, inPropertyKeyPath, inTitle);
            }
        }
        // The name is set on the outermost component that is actually added to the parent.
        if (inName != null) {
            component.setName(inName);
            registerComponentWithForm(component, inName);
        }
        ((ULCBorderLayoutPane) inParent).add(component, inBorderLayoutLocation);
    }

    /**
     * Resolves the title from the key "<path>.title". For example, "variform.f.grid" gives
     * "variform.f.grid.title". Returns a new container holding inComponent in its CENTER, with a
     * titled border around an inner empty border of (3, 3, 3, 3). Callers must use the returned
     * container, not inComponent.
     */
    protected ULCComponent configureComponentsTitle(@NotNull ULCComponent inComponent, @NotNull String inPropertyKeyPath, @NotNull String inUnlocalizedTitle) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        boolean isCustomTitle = VariformUtils.isPanelTitleCustom(requestContext, getVariformId(), inPropertyKeyPath);
        PropertyKey titlePropertyKey = VariformUtils.getPropertyKeyFromAttributeValueOrVariformPathToElement(requestContext,
                                                                                                             inUnlocalizedTitle,
                                                                                                             inPropertyKeyPath.concat(".title"),
                                                                                                             isCustomTitle);
        String localizedTitle = (requestContext.getMessageTranslator().getMessage(titlePropertyKey));

        ULCTitledBorder titledBorder = BorderFactory.createTitledBorder(localizedTitle);
        ULCCompoundBorder border = BorderFactory.createCompoundBorder(titledBorder, BorderFactory.createEmptyBorder(3, 3, 3, 3));
        ULCBorderLayoutPane container = new ULCBorderLayoutPane();
        container.add(inComponent, ULCBorderLayoutPane.CENTER);
        container.setBorder(border);
        return container;
    }

    // Each column with items before the given one occupies five box pane columns
    private static int computeRealColumn(Set<Integer> inColumnsWithItems, int inVariformColumn) {
        // For example, marked columns {0, 2} and variform column 3 give 3 + 5 + 5 = 13. With an
        // empty set the column is returned unchanged.
        int column = inVariformColumn;

        for (Integer markedColumn : inColumnsWithItems) {
            if (markedColumn < inVariformColumn) {
                column += 5;
            }
        }

        return column;
    }

    /**
     * Used only when a flow layout yields no component.
     */
    private static final Logger LOGGER = Logger.getLogger(UlcFormVariformUiCommandLayoutStrategy.class);

    /**
     * Registration is skipped when there is no form controller or it has no UI processor. When
     * there is one, it is cast to UlcForm.
     */
    private void registerComponentWithForm(ULCComponent inComponent, String inName) {
        if (getFormController() != null){
            UlcForm ulcForm = (UlcForm) this.getFormController().getFormUiProcessor();
            if (ulcForm != null) {
                ulcForm.registerComponent(inComponent, inName);
            }
        }
    }

    /**
     * Same guards and cast as registerComponentWithForm, but the panel object is registered.
     */
    private void registerPanelWithForm(IPanel inPanel, String inName) {
        if (getFormController() != null){
            UlcForm ulcForm = (UlcForm) this.getFormController().getFormUiProcessor();
            if (ulcForm != null) {
                ulcForm.registerPanel(inPanel, inName);
            }
        }
    }

    /**
     * Supplies the multiple-field layout with each widget's "leadingComponent" attribute. It
     * returns null when the field has no widget in the map.
     */
    private static class ExtraComponentProvider implements MultipleFieldLayoutPanel.IExtraComponentProvider {
        private ExtraComponentProvider() {
        }

        @Override
        @Nullable
        public ULCComponent getLeadingComponent(MetafieldId inMetafield, Map inWidgetMap) {
            ICarinaWidget widget = (ICarinaWidget) inWidgetMap.get(inMetafield);
            return widget == null ? null : (ULCComponent) widget.getAttribute("leadingComponent");
        }
    }
}
