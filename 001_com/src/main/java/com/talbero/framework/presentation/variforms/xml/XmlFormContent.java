/*
 * Builds the item list of one form for one action from the children of a form-content XML element,
 * all within the constructor. initialize dispatches each top-level child by element name: item
 * elements become FormFieldItem objects, layout containers (tabs, grid, borderLayout, flow and the
 * panels) are flattened by recursing through processChildren so their nested items land in the
 * same list, group elements become nested XmlBasedGroupingItem subtrees, and insertForm copies in
 * the items of another form fetched through the sub-form provider. Each field item takes its
 * display mode, required flag, placement, attributes and dependencies from the XML. The finished
 * list is handed to the base class through setCollection, and getItems then returns it.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.FuzzyBoolean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * This represents the actual form items as defined in XML, does not contain any custom-edits
 *
 */
public class XmlFormContent extends XmlFormContentTreeBase {
  /**
   * Used both to build each FormFieldItem and to look up its metafield when deciding whether a
   * custom field is kept.
   */
  private final IMetafieldDictionary _metafieldDictionary;
  /**
   * Direct children of the form-content element, read once; children whose names initialize does
   * not recognize are skipped without any log.
   */
  private final Collection _children;
  /**
   * Value of the flexFieldGroups attribute, null when absent; passed to shouldCustomFieldBeAdded
   * to decide which custom fields appear.
   */
  private String _groupIdsAttr;

  /**
   * CTOR
   *
   * @param inElement                   the `form-content` element
   * @param inMetafieldDictionary       required, used to look up the metafields of the items
   * @param inSubFormProvider           required if you have sub-forms
   * @param inAction                    required
   * @param inDefaultDisplayMode        required
   */
  public XmlFormContent(Element inElement,
                        IMetafieldDictionary inMetafieldDictionary, FormProvider inSubFormProvider,
                        FormAction inAction, DisplayMode inDefaultDisplayMode) {
    // The provider must be stored before initialize runs, because insertForm and group handling
    // read it back through getSubFormProvider.
    super(inSubFormProvider);
    _metafieldDictionary = inMetafieldDictionary;
    _children = inElement.getChildren();
    _groupIdsAttr = inElement.getAttributeValue("flexFieldGroups");
    // Runs last because it needs the dictionary, the children and the group attribute already set.
    initialize(inAction, inDefaultDisplayMode);
  }

  private void initialize(FormAction inAction, DisplayMode inDefaultDisplayMode) {
    // The capacity is only a hint: containers can add many items per child, and groups add one
    // entry each.
    List formItems = new ArrayList(_children.size());
    for (Iterator i = _children.iterator(); i.hasNext();) {
      Element child = (Element) i.next();
      String name = child.getName();

      // A northPanel, southPanel, eastPanel, westPanel, centerPanel or row directly under
      // form-content falls through all branches and is ignored; those names are handled only
      // inside containers by processChildren.
      if (StringUtils.equals(name, ITEM_ELEMENT)) {
        processItemElement(child, formItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, INSERT_FORM_ELEMENT)) {
        processInsertFormElement(child, formItems, inAction);
      } else if (StringUtils.equals(name, GROUP_ELEMENT)) {
        processGroupElement(child, formItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "tabs")) {
        processTabsElement(child, formItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "borderLayout")) {
        processLayoutPanelElement(child, formItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "grid")) {
        processGridElement(child, formItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "flow")) {
        processFlowElement(child, formItems, inAction, inDefaultDisplayMode);
      }
    }
    // Until this call the base collection is null, so getItems() would return an empty list and
    // getItems(type, recursive) would fail.
    setCollection(formItems);
  }

  private void processItemElement(Element inItemElement, List inOutFormItems,
                                  FormAction inAction, DisplayMode inDefaultDisplayMode) {
    String fieldId = inItemElement.getAttributeValue(FIELD_ID_ATTR);
    FormFieldItem ffi = new FormFieldItem(fieldId, _metafieldDictionary, inDefaultDisplayMode);

    // Override display mode ?
    Collection actionModeElements = inItemElement.getChildren(ACTION_MODE_ELEMENT);
    // The first actionMode for this action with a known mode wins, otherwise the default stays.
    // Example: default EDIT, inAction view, one actionMode action="view" mode="readonly" gives the
    // readonly mode. The result can be null.
    DisplayMode dm = determineDisplayMode(inDefaultDisplayMode, actionModeElements, inAction, fieldId);
    ffi.setDisplayMode(dm);


    // Required?
    String requiredStr = inItemElement.getAttributeValue(REQUIRED_ATTR, "undefined");
    // The "undefined" default means a missing attribute leaves the item unchanged; only the exact,
    // case-sensitive strings "true" and "false" set it.
    if (StringUtils.equals("true", requiredStr)) {
      ffi.setRequired(true);
    } else if (StringUtils.equals("false", requiredStr)) {
      ffi.setRequired(false);
    }

    // Required override?
    FuzzyBoolean requiredFb = getRequiredModeOverride(actionModeElements, inAction);
    // Applied after the item-level attribute so the per-action value wins; UNSPECIFIED keeps the
    // earlier value. Example: required="true" on the item plus actionMode action="view"
    // required="false" makes the field optional for view only.
    if (requiredFb == FuzzyBoolean.TRUE) {
      ffi.setRequired(true);
    } else if (requiredFb == FuzzyBoolean.FALSE) {
      ffi.setRequired(false);
    }

    // Places to show the field
    String place = inItemElement.getAttributeValue(PLACE_ATTR);
    // An empty place attribute is treated like a missing one and leaves the default placement.
    if (StringUtils.isNotEmpty(place)) {
      ffi.setColumnPlacement(place);
    }

    //Place for selectable LOV fields to show extra entry - for example Uses All.
    String lovExtraEntry = inItemElement.getAttributeValue(EXTRA_ENTRY_ATTR);
    if (StringUtils.isNotEmpty(lovExtraEntry)) {
      ffi.setLovExtraEntry(lovExtraEntry);
    }

    // Attributes
    processItemAttributes(inItemElement, ffi);
 
    // Each dependsOn child becomes one FieldDependence with this item as the dependent field and
    // its fieldId attribute as the master field.
    Collection dependsOnElements = inItemElement.getChildren("dependsOn");
    List<FieldDependence> fieldDependenceList = new ArrayList<FieldDependence>();
    for(Iterator iterator = dependsOnElements.iterator(); iterator.hasNext(); ){
      Element element = (Element)iterator.next();
      Attribute fieldIdAttr = element.getAttribute(FIELD_ID_ATTR);
      Attribute masterRefPropertyAttr= element.getAttribute("masterRefProperty");
      Attribute populateWhenMasterNullAttr =   element.getAttribute("populateWhenMasterNull");
      Attribute  disableWhenMasterNullAttr = element.getAttribute("disableWhenMasterNull");

      // Both flags stay false when their attribute is absent.
      boolean populateWhenMasterNull = false;
      boolean disableWhenMasterNull = false;
      // Both conversions share one try block: if populateWhenMasterNull fails to convert,
      // disableWhenMasterNull is not read and stays false, the error is logged, and the dependence
      // is still built.
      try {
        if(populateWhenMasterNullAttr != null){
          populateWhenMasterNull = populateWhenMasterNullAttr.getBooleanValue();
        }
        if(disableWhenMasterNullAttr != null){
          disableWhenMasterNull = disableWhenMasterNullAttr.getBooleanValue();
        }
      } catch (DataConversionException e) {
        LOGGER.error("processItemElement: Exception while calculating lov dependence  = " + e);
      }
      // getValue is called directly on the fieldId and masterRefProperty attributes, so every
      // dependsOn element must carry both.
      FieldDependence fieldDependence = new FieldDependence(fieldId,
              fieldIdAttr.getValue(),
              masterRefPropertyAttr.getValue(),
              populateWhenMasterNull,
              disableWhenMasterNull);
      fieldDependenceList.add(fieldDependence);
    }

    // The list is passed on only when at least one dependsOn exists.
    if(!fieldDependenceList.isEmpty()){
      ffi.setFieldDependencies(fieldDependenceList);
    }

    // Image
    String imagePath = inItemElement.getAttributeValue("imagePath");
    if (StringUtils.isNotEmpty(imagePath)) {
      ffi.setWidgetImagePath(imagePath);
    }

    // Display Mode none is NOT added to the form item list
    if (dm != DisplayMode.NONE) {
      // An item whose mode is NONE is fully configured but then dropped; a null mode is not NONE,
      // so such an item goes on to the checks below.
      Metafield metafield = _metafieldDictionary.findMetafield(ffi.getMetafieldId());
      // Only custom fields are filtered by the flexFieldGroups value; non-custom fields and ids
      // the dictionary does not know are added unconditionally.
      if (metafield != null && metafield.isCustomField()) {
        if (FrameworkPresentationUtils.shouldCustomFieldBeAdded(metafield, _groupIdsAttr)) {
          inOutFormItems.add(ffi);
        }
      } else {
        inOutFormItems.add(ffi);
      }
    }
  }

  /**
   * The layout structure itself is discarded; only the contained items are kept, in document
   * order.
   */
  private void processLayoutPanelElement(Element inPanelElement, List inOutFormItems, FormAction inAction,
                                         DisplayMode inDefaultDisplayMode) {
    List<Element> children = inPanelElement.getChildren();
    processChildren(children, inOutFormItems, inAction, inDefaultDisplayMode);
  }

  /**
   * Handled the same way as a layout panel: the container disappears and its children are
   * processed in place.
   */
  private void processFlowElement(Element inPanelElement, List inOutFormItems, FormAction inAction,
                                  DisplayMode inDefaultDisplayMode) {
    List<Element> children = inPanelElement.getChildren();
    processChildren(children, inOutFormItems, inAction, inDefaultDisplayMode);
  }

  private void processTabsElement(Element inTabsElement, List inOutFormItems, FormAction inAction,
                                  DisplayMode inDefaultDisplayMode) {
    List<Element> tabs = inTabsElement.getChildren("tab");
    if (tabs.isEmpty()) return;

    // Only tab children are read, other children of tabs are ignored; items of all tabs end up in
    // one list in tab order.
    for (Element tab : tabs) {
      List<Element> children = tab.getChildren();
      processChildren(children, inOutFormItems, inAction, inDefaultDisplayMode);
    }
  }

  private void processGridElement(Element inGridElement, List inOutFormItems, FormAction inAction,
                                  DisplayMode inDefaultDisplayMode) {
    List<Element> rows = inGridElement.getChildren("row");
    if (rows.isEmpty()) return;
    // Cells are visited row by row, left to right, so items keep their reading order; children
    // other than row and cell are ignored.
    for (Element row : rows) {
      List<Element> cells = row.getChildren("cell");
      for (Element cell : cells) {
        processChildren(cell.getChildren(), inOutFormItems, inAction, inDefaultDisplayMode);
      }
    }
  }

  private void processChildren(List<Element> inChildren, List inOutFormItems, FormAction inAction,
                               DisplayMode inDefaultDisplayMode) {
    if (inChildren.isEmpty()) return;
    for (Element child : inChildren) {
      String name = child.getName();
      // Here row is handled as a plain panel, separate from the rows that processGridElement reads
      // under a grid.
      if (StringUtils.equals(name, "northPanel")
              || StringUtils.equals(name, "southPanel")
              || StringUtils.equals(name, "eastPanel")
              || StringUtils.equals(name, "westPanel")
              || StringUtils.equals(name, "centerPanel")
              || StringUtils.equals(name, "row")
              || StringUtils.equals(name, "flow")
              || StringUtils.equals(name, "borderLayout")) {
        processLayoutPanelElement(child, inOutFormItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "grid")) {
        processGridElement(child, inOutFormItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, "tabs")) {
        processTabsElement(child, inOutFormItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, ITEM_ELEMENT)) {
        processItemElement(child, inOutFormItems, inAction, inDefaultDisplayMode);
      } else if (StringUtils.equals(name, INSERT_FORM_ELEMENT)) {
        processInsertFormElement(child, inOutFormItems, inAction);
      } else if (StringUtils.equals(name, GROUP_ELEMENT)) {
        processGroupElement(child, inOutFormItems, inAction, inDefaultDisplayMode);
      }
    }
  }

  /**
   * Generic key/value attribute pairs are applied first, then the typed item-attribute elements.
   */
  private void processItemAttributes(Element inItemElement, FormFieldItem inOutFormItem) {
    Element attributesElement = inItemElement.getChild("attributes");
    if (attributesElement != null) {
      for (Element attribute : (List<Element>) attributesElement.getChildren("attribute")) {
        inOutFormItem.setAttribute(attribute.getAttributeValue("key"), attribute.getAttributeValue("value"));
      }
    }

    List itemAttributes = inItemElement.getChildren(ITEM_ATTRIBUTE_ELEMENTS);
    for (Iterator iterator = itemAttributes.iterator(); iterator.hasNext();) {
      Element attributeElement = (Element) iterator.next();
      String name = attributeElement.getAttributeValue(TYPE);
      // Only the types lovKey and widgetSubType are used, each read from the trimmed element text;
      // other types are ignored.
      if (StringUtils.equals(name, LOV_KEY)) {
        inOutFormItem.setLovKey(LovKeyFactory.valueOf(attributeElement.getTextTrim()));
      } else if (StringUtils.equals(name, WIDGET_SUB_TYPE)) {
        String subTypeStr = attributeElement.getTextTrim();
        GuiWidgetSubtype gwst = GuiWidgetSubtype.valueOf(subTypeStr);
        inOutFormItem.setWidgetSubType(gwst);
      }
    }
  }

  private void processInsertFormElement(Element inInsertFormElement, List inOutFormItems, FormAction inAction) {
    // Once this list already holds 100 or more entries the sub-form is skipped and an error
    // logged; the count covers only this list, and a group counts as one entry.
    if (inOutFormItems.size() < 100) {
      String subFormId = inInsertFormElement.getAttributeValue("id");
      // The provider is passed as its own argument. The form and its content are used without null
      // checks, so the id must resolve to a form that allows this action, since getFormContent
      // returns null for an action that is not allowed.
      Form f = getSubFormProvider().findForm(subFormId, getSubFormProvider());
      FormContentTree fct = f.getFormContent(inAction);
      Collection items = fct.getItems();
      // The sub-form's top-level items, including its groups, are copied into this list, so the
      // inserted form leaves no node of its own.
      inOutFormItems.addAll(items);
    } else {
      LOGGER.error("initialize(): sub-form ignored because this form is too big. Recursive form???");
    }
  }

  private void processGroupElement(Element inGroupElement, List inOutFormItems, FormAction inAction,
                                   DisplayMode inDefaultDisplayMode) {
    // The group becomes its own subtree with the same action, default mode, dictionary and
    // provider; getItems(type, true) descends into it.
    XmlFormContentTreeBase subGroup = new XmlBasedGroupingItem(inGroupElement, inAction,
            inDefaultDisplayMode, _metafieldDictionary, getSubFormProvider());
    inOutFormItems.add(subGroup);
  }

  // ########################### ATTRIBUTES #####################################
  private static final Logger LOGGER = Logger.getLogger(XmlFormContent.class);

  /**
   * Element and attribute names expected in the form XML; actionMode has the same value as the
   * constant of the same name in XmlForm.
   */
  private static final String ITEM_ELEMENT = "item";
  private static final String ACTION_MODE_ELEMENT = "actionMode";
  private static final String INSERT_FORM_ELEMENT = "insertForm";
  private static final String GROUP_ELEMENT = "group";
  private static final String FIELD_ID_ATTR = "fieldId";
  private static final String PLACE_ATTR = "place";
  private static final String EXTRA_ENTRY_ATTR = "extraEntry";
  private static final String ITEM_ATTRIBUTE_ELEMENTS = "item-attribute";
  private static final String TYPE = "type";
  private static final String LOV_KEY = "lovKey";
  private static final String WIDGET_SUB_TYPE = "widgetSubType";


}
