/*
 * Reads a metafield XML element's optional measure, gui and table children and fills a mutable
 * field entry with a measurement definition, a widget entry and a table entry.
 * processWidgetDefinitions drives the flow. A measure child is parsed first, and when there is no
 * gui child a default measurement text widget is derived from the class of the data unit.
 * Otherwise the gui child's widget element supplies the widget's type, subtype, digits, chart,
 * sizes and attributes. A table child yields a table entry with alignment, rounding and image
 * settings, and nested attributes blocks are merged into maps by key.
 */
package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldMutator;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.MeasuredImpl;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.unit.AreaUnit;
import com.talbero.framework.util.unit.DataStorageUnit;
import com.talbero.framework.util.unit.LengthUnit;
import com.talbero.framework.util.unit.MassUnit;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.TemperatureUnit;
import com.talbero.framework.util.unit.TimeUnit;
import com.talbero.framework.util.unit.VolumeUnit;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class MetafieldXmlParser implements IMetafieldXmlParser {

  @Override
  public void processWidgetDefinitions(final Element inMetafieldXmlElm, final String inFieldId, final IMetafieldMutator inOutFieldEntry) {
    Element guiXml = inMetafieldXmlElm.getChild("gui");
    Element measureElem = inMetafieldXmlElm.getChild("measure");

    // The measure is stored on the entry before the gui check because getDefaultMeasuredGuiEntry
    // reads it back through getMeasured; reversing the steps would make it read a Measured that
    // has not been set yet.
    if (measureElem != null) {
      Measured measured = parseMeasureElement(measureElem);
      inOutFieldEntry.setMeasured(measured);

      if (guiXml == null) {
        GuiWidgetEntry guiWidget = getDefaultMeasuredGuiEntry(inFieldId, inOutFieldEntry);
        inOutFieldEntry.setGuiWidget(guiWidget);
      }
    }

    // A widget built from a gui element starts fresh, so a measured field with a gui child does
    // not get the TEXT_MEASUREMENT type or the unit-derived subtype unless its XML names them.
    if (guiXml != null) {
      GuiWidgetEntry guiWidget = new GuiWidgetEntry(inFieldId);
      parseGuiWidgetElement(guiXml, guiWidget);
      inOutFieldEntry.setGuiWidget(guiWidget);
    }
    Element tableXml = inMetafieldXmlElm.getChild("table");
    if (tableXml != null) {
      GuiTableEntry guiTable = new GuiTableEntry(inFieldId);
      parseTableElement(tableXml, guiTable);
      inOutFieldEntry.setGuiTable(guiTable);
    }
  }

  /**
   * Requires the entry to already hold a Measured, or getDataUnit fails with a
   * NullPointerException. The subtype follows the data unit's class: a MassUnit gives MASS and a
   * VolumeUnit gives VOLUME. The widget is also set on the entry here, so the caller's own
   * setGuiWidget stores the same object a second time.
   */
  private GuiWidgetEntry getDefaultMeasuredGuiEntry(String inFieldId, IMetafieldMutator inOutFieldEntry) {
    GuiWidgetEntry guiWidget = new GuiWidgetEntry(inFieldId);
    guiWidget.setType(GuiWidgetType.TEXT_MEASUREMENT);
    inOutFieldEntry.setGuiWidget(guiWidget);

    GuiWidgetSubtype subType = null;
    Measured measured = inOutFieldEntry.getMeasured();
    // instanceof is false for null, so a null data unit, or a unit of any other class, leaves the
    // subtype null.
    final MeasurementUnit unit = measured.getDataUnit();
    if (unit instanceof LengthUnit) {
      subType = GuiWidgetSubtype.LENGTH;
    } else if (unit instanceof MassUnit) {
      subType = GuiWidgetSubtype.MASS;
    } else if (unit instanceof TimeUnit) {
      subType = GuiWidgetSubtype.TIME;
    } else if (unit instanceof TemperatureUnit) {
      subType = GuiWidgetSubtype.TEMPERATURE;
    } else if (unit instanceof DataStorageUnit) {
      subType = GuiWidgetSubtype.STORAGE;
    } else if (unit instanceof AreaUnit) {
      subType = GuiWidgetSubtype.AREA;
    } else if (unit instanceof VolumeUnit) {
      subType = GuiWidgetSubtype.VOLUME;
    }
    guiWidget.setSubType(subType);

    return guiWidget;
  }

  /**
   * If there is no widget child, the entry is left untouched. Attributes are applied in order, so
   * a later step can override an earlier one, as fractionalDigits does after subType "1".
   */
  protected void parseGuiWidgetElement(Element inSrcGuiXml, GuiWidgetEntry inOutWidget) {
    Element widget = inSrcGuiXml.getChild("widget");
    if (widget != null) {

      String t = widget.getAttributeValue("type");
      if (StringUtils.isNotEmpty(t)) {
        // valueOf needs the exact, case-sensitive constant name, and an unknown name throws
        // IllegalArgumentException, which aborts the whole parse.
        GuiWidgetType gwt = GuiWidgetType.valueOf(t);
        inOutWidget.setType(gwt);
      }

      String bean = widget.getAttributeValue("bean");
      if (StringUtils.isNotEmpty(bean)) {
        inOutWidget.setBean(bean);
      }

      String variformId = widget.getAttributeValue("variformId");
      if (StringUtils.isNotEmpty(variformId)) {
        inOutWidget.setVariformId(variformId);
      }

      Element attributes = widget.getChild("attributes");
      if (attributes != null) {
        // Each child is cast to Element whatever its tag, and a missing key or value attribute is
        // passed on as null.
        for (Object attribute : attributes.getChildren()) {
          Element attributeElement = (Element) attribute;
          String key = attributeElement.getAttributeValue("key");
          String value = attributeElement.getAttributeValue("value");
          inOutWidget.setAttribute(key, value);
        }
      }

      String imagePath = widget.getAttributeValue("imagePath");
      if (StringUtils.isNotEmpty(imagePath)) {
        inOutWidget.setImagePath(imagePath);
      }

      String st = widget.getAttributeValue("subType");
      if (StringUtils.isNotEmpty(st)) {
        // The legacy subtype "accuracyMonthDay" is treated as "short".
        if (StringUtils.equals(st, "accuracyMonthDay")) {
          st = "short";
        }

        // "1" sets only the digit count and no subtype. A fractionalDigits attribute processed
        // below replaces this count.
        if (StringUtils.equals(st, "1")) {
          // A subType of "1" means one fractional digit.
          inOutWidget.setFractionalDigits(1);
        } else {
          GuiWidgetSubtype gwst = GuiWidgetSubtype.valueOf(st);
          inOutWidget.setSubType(gwst);
        }
      }

      String fdStr = widget.getAttributeValue("fractionalDigits");
      String fdMinStr = widget.getAttributeValue("fractionalDigitsMin");
      String fdMaxStr = widget.getAttributeValue("fractionalDigitsMax");
      if (StringUtils.isNotEmpty(fdStr)) {
        // isNumeric accepts only digits, so "-1" or "2.5" is logged and ignored. An all-digit
        // string too large for int still passes and then throws NumberFormatException.
        if (StringUtils.isNumeric(fdStr)) {
          Integer i = new Integer(fdStr);
          inOutWidget.setFractionalDigits(i);
        } else {
          LOGGER.error("Bad non-numerical decimal fractional digits field.");
        }
      }
      if (StringUtils.isNotEmpty(fdMinStr)) {
        if (StringUtils.isNumeric(fdMinStr)) {
          Integer i = new Integer(fdMinStr);
          inOutWidget.setFractionalDigitsMin(i);
        } else {
          LOGGER.error("Bad non-numerical decimal fractional digits field.");
        }
      }
      if (StringUtils.isNotEmpty(fdMaxStr)) {
        if (StringUtils.isNumeric(fdMaxStr)) {
          Integer i = new Integer(fdMaxStr);
          inOutWidget.setFractionalDigitsMax(i);
        } else {
          LOGGER.error("Bad non-numerical decimal fractional digits field.");
        }
      }

      // <chart>
      if (GuiWidgetType.IMAGE == inOutWidget.getType() && GuiWidgetSubtype.CHART == inOutWidget.getSubType()) {
        // Both type and subtype are final at this point, so a chart widget must carry a chart
        // child, or BizFailure is thrown.
        Element chartXml = widget.getChild("chart");
        if (chartXml == null) {
            throw BizFailure.create("Expecting gui widget 'chart' definition.");
        }

        // The chart's variformId comes from child text, not from the widget attribute. If it is
        // empty, no chart info is set and no error is raised.
        variformId = chartXml.getChildTextTrim("variformId");
        if (StringUtils.isNotEmpty(variformId)) {
          GuiWidgetEntry.ChartInfo chartInfo = new GuiWidgetEntry.ChartInfo(variformId);
          String chartFilterRef = chartXml.getChildTextTrim("filterRef");
          if (chartFilterRef != null) {
            chartInfo.setFilter(ChartPresentationUtils.parseFilterRefProperties(chartFilterRef));
          }
          // Width and height are read from the gui element, not the chart element, with 400 and
          // 260 passed as defaults.
          Integer width = AttributeUtils.getAttributeAsInteger(inSrcGuiXml.getChildTextTrim("width"), 400);
          Integer height = AttributeUtils.getAttributeAsInteger(inSrcGuiXml.getChildTextTrim("height"), 260);
          chartInfo.setWidth(width);
          chartInfo.setHeight(height);
          parseAttributes(chartXml, chartInfo.getAttributes());
          inOutWidget.setChartInfo(chartInfo);
        }
      }

      // The same gui width and height also size the widget itself. Unlike the chart path,
      // Integer.parseInt throws NumberFormatException on text that is not a number.
      String w = inSrcGuiXml.getChildTextTrim("width");
      if (StringUtils.isNotEmpty(w)) {
        inOutWidget.setWidthInChars(Integer.parseInt(w));
      }

      String h = inSrcGuiXml.getChildTextTrim("height");
      if (StringUtils.isNotEmpty(h)) {
        inOutWidget.setHeight(Integer.parseInt(h));
      }

      String lov = widget.getChildTextTrim("lov-collection");
      if (StringUtils.isNotEmpty(lov)) {
        inOutWidget.setLovCollectionKey(lov);
      }
      String lovExtraEntry = widget.getChildTextTrim("extra-entry");
      if (StringUtils.isNotEmpty(lovExtraEntry)) {
        inOutWidget.setLovExtraEntry(lovExtraEntry);
      }

      // The type attribute serves as the key and the element text as the value. Blank text is
      // skipped. This runs after the attributes block, so a repeated key is set a second time with
      // this value.
      List children = widget.getChildren("widget-attribute");
      for (Object aChildren : children) {
        Element metaElement = (Element) aChildren;
        String metaAttribute = metaElement.getAttributeValue("type");
        String metaValue = metaElement.getText();
        if (StringUtils.isNotBlank(metaValue)) {
          inOutWidget.setAttribute(metaAttribute, metaValue);
        }
      }

    }
  }

  /**
   * Only the first child found, in the fixed order length, area, volume, mass, temperature,
   * dataStorage, time, is used. With both mass and time present, mass wins and time is ignored.
   * Having none of them throws UnsupportedOperationException.
   */
  @Override
  public Measured parseMeasureElement(Element inMeasureElem) {
    Measured m;
    Element childLength = inMeasureElem.getChild("length");
    Element childArea = inMeasureElem.getChild("area");
    Element childVolume = inMeasureElem.getChild("volume");
    Element childMass = inMeasureElem.getChild("mass");
    Element childTemp = inMeasureElem.getChild("temperature");
    Element childDataStorage = inMeasureElem.getChild("dataStorage");
    Element childTime = inMeasureElem.getChild("time");
    if (childLength != null) {
      m = createMeasured(childLength, LengthUnit.class);
    } else if (childArea != null) {
      m = createMeasured(childArea, AreaUnit.class);
    } else if (childVolume != null) {
      m = createMeasured(childVolume, VolumeUnit.class);
    } else if (childMass != null) {
      m = createMeasured(childMass, MassUnit.class);
    } else if (childTemp != null) {
      m = createMeasured(childTemp, TemperatureUnit.class);
    } else if (childDataStorage != null) {
      m = createMeasured(childDataStorage, DataStorageUnit.class);
    } else if (childTime != null) {
      m = createMeasured(childTime, TimeUnit.class);
    } else {
      throw new UnsupportedOperationException("unknown measured element: " + inMeasureElem);
    }
    return m;
  }

  protected void parseTableElement(final Element inSrcTableXml, final GuiTableEntry inOutTable) {
    String hAlign = inSrcTableXml.getAttributeValue("hAlignment");
    if (StringUtils.isNotEmpty(hAlign)) {
      // The alignment string is resolved through ColumnPlacementEnum.getEnum. The result is passed
      // to the table entry as returned.
      inOutTable.setHorizontalAlignment(ColumnPlacementEnum.getEnum(hAlign));
    }
    String maxFractDigits = inSrcTableXml.getAttributeValue("maxFractionalDigits");
    if (StringUtils.isNotEmpty(maxFractDigits)) {
      // Integer.valueOf throws NumberFormatException on non-numeric text.
      inOutTable.setMaxFractionalDigits(Integer.valueOf(maxFractDigits));
    }
    String allowCustomDecimalRounding = inSrcTableXml.getAttributeValue("allowCustomDecimalRounding");
    if (StringUtils.isNotEmpty(allowCustomDecimalRounding)) {
      // parseBoolean yields true only for "true", ignoring case, so any other non-empty text sets
      // false.
      inOutTable.setAllowCustomDecimalRounding(Boolean.parseBoolean(allowCustomDecimalRounding));
    }

    // Check for table attributes.
    parseAttributes(inSrcTableXml, inOutTable.getAttributes());

    // Check if displayed as image
    Element imageCellXml = inSrcTableXml.getChild("image");
    if (imageCellXml != null) {
      inOutTable.setDisplayedAsImage(true);

      // Scale of image determined from xml definition
      Map<String, String> imageAttributes = inOutTable.getImageAttributes();
      // The defaults 200 and 85 are stored as strings before parseAttributes runs, so an
      // attributes child under image with a width or height key replaces them.
      Integer width = AttributeUtils.getAttributeAsInteger(imageCellXml.getChildTextTrim("width"), 200);
      Integer height = AttributeUtils.getAttributeAsInteger(imageCellXml.getChildTextTrim("height"), 85);
      imageAttributes.put("width", width.toString());
      imageAttributes.put("height", height.toString());

      parseAttributes(imageCellXml, imageAttributes);
    }
  }

  /**
   * Also used for chart and image elements despite the parameter name. Each child's key and value
   * attributes are put into the map, and a duplicate key keeps the later value.
   */
  private void parseAttributes(final Element inSrcTableXml, final Map<String, String> inOutAttributes) {
    Element attributes = inSrcTableXml.getChild("attributes");
    if (attributes != null) {
      for (Object attribute : attributes.getChildren()) {
        Element attributeElement = (Element) attribute;
        String key = attributeElement.getAttributeValue("key");
        String value = attributeElement.getAttributeValue("value");
        inOutAttributes.put(key, value);
      }
    }
  }

  /**
   * inClass chooses which unit enum the dataUnit and userUnit names resolve against, for example
   * LengthUnit for a length element. The two field attributes become MetafieldIds through
   * MetafieldIdFactory.
   */
  private Measured createMeasured(Element inChild, Class inClass) {
    MeasurementUnit dbUnit = (MeasurementUnit) AtomizedEnumUtils.safeGetEnum(inClass, getAttributeValue(inChild, "dataUnit"));
    MeasurementUnit userUnit = (MeasurementUnit) AtomizedEnumUtils.safeGetEnum(inClass, getAttributeValue(inChild, "userUnit"));
    MetafieldId dbField = MetafieldIdFactory.valueOf(getAttributeValue(inChild, "dataUnitField"));
    MetafieldId userField = MetafieldIdFactory.valueOf(getAttributeValue(inChild, "userUnitField"));

    return new MeasuredImpl(dbUnit, dbField, userUnit, userField);
  }

  @Nullable
  private String getAttributeValue(Element inElement, String inTag) {
    // The attribute is looked up in the element's own namespace, and the method returns null when
    // no such attribute exists.
    Attribute attribute = inElement.getAttribute(inTag, inElement.getNamespace());
    return attribute == null ? null : attribute.getValue();
  }

  /**
   * Used only to report fractional digit attributes that are not numeric.
   */
  private static final Logger LOGGER = Logger.getLogger(MetafieldXmlParser.class);


}
