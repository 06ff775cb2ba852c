/*
 * Builds a chart object of type C from a JDOM root element and, as it goes, gathers editable
 * config properties such as bounds, thresholds and the target value into an insertion-ordered map
 * keyed by metafield id. A subclass drives the order of steps: it resets first, then parses the
 * common chart fields, the plot panel, the axes and the series, and finally validates. Each helper
 * reads one child element of the root, the plot panel or an axis. Metafield lookups go through a
 * dictionary fetched when the parser is built, and filter fields are checked against the driver
 * entity's name. Bad input is either logged and skipped or raised as a BizFailure, depending on
 * the helper.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.IChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * When there is a parsing problem
 * Log ERROR message or
 * Throw BizFailure
 *
 */

public abstract class AbstractChartParser<C extends IChart> implements IXmlChartParser {

	/**
	 * The config-property map is kept for the parser's whole life, so reset must empty it before
	 * each new parse.
	 */
	public AbstractChartParser(@NotNull EntityId inDriverEntityId, @NotNull Element inRootElement) {
		_driverEntityId = inDriverEntityId;
		_rootElem = inRootElement;
		_configProperties = new LinkedHashMap<MetafieldId, ConfigProperty>(5);
	}

	public Element getRootElement() {
		return _rootElem;
	}

	/**
	 * Must run at the start of every parse. Otherwise config properties from an earlier parse on
	 * the same instance stay in the map.
	 */
	protected void reset(){
		clearConfigProperties();
	}

	/**
	 * A missing, empty or "ASC" value gives ascending order on the axis field, and "DESC" gives
	 * descending. Any other value, e.g. "desc" in lower case, leaves sortOrder unset. Requires a
	 * non-null axis.
	 */
	protected void parseSortOrder(Element inAxisElem, PlotPanel.Axis inAxis) {
		String axisAttrStr = inAxisElem.getAttributeValue("sortOrder");
		MetafieldId fldId = inAxis.getAxisField();
		if (StringUtils.isEmpty(axisAttrStr) || "ASC".equals(axisAttrStr)) {
			inAxis.setAxisAttribute("sortOrder", Ordering.asc(fldId));
		} else if("DESC".equals(axisAttrStr)) {
			inAxis.setAxisAttribute("sortOrder", Ordering.desc(fldId));
		}
	}

	/**
	 * Returns null when the element is null or has no fieldId. Otherwise it returns an axis on
	 * that field, carrying the label, fonts, colors, time tick and free attributes.
	 */
	@Nullable
    protected PlotPanel.Axis parseAxis(Element inAxisElem) {
		PlotPanel.Axis axis = null;
		if (inAxisElem != null) {
			String axisAttrStr = inAxisElem.getAttributeValue("fieldId");
			if (StringUtils.isNotEmpty(axisAttrStr)) {
				axis = new PlotPanel.Axis(MetafieldIdFactory.valueOf(axisAttrStr));
				parseAxisCommonFieldsNAttributes(inAxisElem, axis);
			}
		}
		return axis;
	}

	/**
	 * Builds an axis with no field, used as a template: parsePlotPanelOneSeries clones it once per
	 * series with that series' own range field, so range styling is written once. Subclasses
	 * override this to read more, such as bounds.
	 */
	@Nullable
    protected PlotPanel.Axis parseBaseRangeAxis(C inChart, Element inAxisElem) {
		PlotPanel.Axis axis = null;
		if (inAxisElem != null) {
			axis = new PlotPanel.Axis(null);
			parseAxisCommonFieldsNAttributes(inAxisElem, axis);
		}
		return axis;
	}

	protected void parseAxisCommonFieldsNAttributes(@NotNull Element inAxisElem, @NotNull PlotPanel.Axis inAxis) {
		String axisAttrStr;
		// The label is set only when the attribute is present, so an absent label keeps any value
		// already on the axis.
		axisAttrStr = inAxisElem.getAttributeValue("label");
		if (axisAttrStr != null)
			inAxis.setAxisAttribute("label", axisAttrStr);
		ChartParsingUtils.parseFonts(inAxisElem.getChild("fonts"), inAxis.getFonts());
		ChartParsingUtils.parseColors(inAxisElem.getChild("colors"), inAxis.getColors());
		ChartParsingUtils.parseTimeTick(inAxisElem.getChild("timeTick"), inAxis.getAxisAttributes());

		// The free key/value attributes are applied after the styling children.
		parseAttributes(inAxisElem, "attributes", inAxis);
	}

	protected void parseChartCommonFields(C inChart) {
		// Title comes first, then the legend flag. The generate element is applied after the
		// legend, so a generate attribute that maps to LEGEND overrides the result of the legend
		// element.
		inChart.setTitle(_rootElem.getChildText("title"));
		inChart.setGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND
				, ChartParsingUtils.parseLegend(_rootElem.getChild("legend"), inChart.getChartAttributes()));
		parseGenerateGraphVisualAids(inChart, _rootElem.getChild("generate"));
		parseChartMinimumCommonFields(inChart);
	}

	/**
	 * The subset shared by all charts: fonts, colors, dataset filter, free attributes and data
	 * manager. A subclass without a title or legend can call this alone.
	 */
	protected void parseChartMinimumCommonFields(C inChart){
		ChartParsingUtils.parseFonts(_rootElem.getChild("fonts"), inChart.getFonts());
		ChartParsingUtils.parseColors(_rootElem.getChild("colors"), inChart.getColors());
		parseChartFilterProperties(inChart, _rootElem.getChild("filter"));
		parseChartAttributes(inChart, _rootElem.getChild("attributes"));
		parseChartDataManager(inChart);
	}

	/**
	 * parse chart attributes
	 * @param inChart
	 * @param inChartAttrsElem
	 */
	protected void parseChartAttributes(C inChart, Element inChartAttrsElem) {
		if (inChartAttrsElem != null) {
			inChart.getChartAttributes();
			// Each attribute child is copied as a key/value pair of strings, in document order. A
			// missing value is passed on as null.
			List<Element> attrListElem = inChartAttrsElem.getChildren("attribute");
			for (Element attrElem : attrListElem) {
				inChart.setChartAttribute(attrElem.getAttributeValue("key"), attrElem.getAttributeValue("value"));
			}
		}
	}


	protected void parseChartDataManager(C inChart){
		Element chartDataManagerElem = _rootElem.getChild("dataExtensionManager");
		if (chartDataManagerElem != null) {
			// The ref attribute names a bean in the portal context. The bean is cast to
			// EChartDataManager, so a bean of another type fails with ClassCastException rather
			// than BizFailure.
			EChartDataManager chartDataManager = (EChartDataManager) PortalApplicationContext.getBean(chartDataManagerElem.getAttributeValue("ref"));
			inChart.setChartDataManager(chartDataManager);
		}
	}

    /**
     * Parse common fields for plotPanel.
     * @param inChart
     * @param inPlotPanelElem
     */
	protected void parsePlotPanelCommonFields(C inChart, Element inPlotPanelElem) {
		// The plot panel element must be non-null. The colors and fonts children are optional and
		// are handed on as they are.
		PlotPanel plotPanel = inChart.getPlotPanel();
		ChartParsingUtils.parseColors(inPlotPanelElem.getChild("colors"), plotPanel.getColors());
		ChartParsingUtils.parseFonts(inPlotPanelElem.getChild("fonts"), plotPanel.getFonts());
	}

	protected void parsePlotPanelCommonAttributes(C inChart, @NotNull Element inPlotPanelElem) {
		String orientAttr = inPlotPanelElem.getAttributeValue("orientation");
 		if (orientAttr != null) {
			try {
				// Only the exact value "horizontal" gives HORIZONTAL. Any other present value,
				// e.g. "Horizontal", gives VERTICAL, and an absent attribute leaves the panel's
				// current orientation.
				inChart.getPlotPanel().setOrientation("horizontal".equals(orientAttr)?PlotPanel.PlotOrientation.HORIZONTAL:PlotPanel.PlotOrientation.VERTICAL);
			} catch(Throwable thrw) {
				LOGGER.error("plotPanel 'orientation' boolean value exception.");
			}
		}
	}

	protected void parsePlotPanelSeries(C inChart, @NotNull Element inPlotPanelElem, PlotPanel.Axis inDomainAxis) {
		// The base range axis is parsed once from the panel's own rangeAxis child. It is null when
		// that child is absent, and then each series builds a fresh axis instead.
		PlotPanel.Axis baseRangeAxis = parseBaseRangeAxis(inChart, inPlotPanelElem.getChild("rangeAxis"));
		
		List<Element> seriesElem = inPlotPanelElem.getChildren("series");
		List<PlotPanel.Series> seriesList = new ArrayList<PlotPanel.Series>();
		for (Element oneSeriesElem : seriesElem) {
			PlotPanel.Series series = parsePlotPanelOneSeries(oneSeriesElem, inDomainAxis, baseRangeAxis);
			seriesList.add(series);
		}
		// The new list replaces the panel's series list. A panel with no series children gets an
		// empty list.
		inChart.getPlotPanel().setSeriesList(seriesList);
	}

	protected PlotPanel.Series parsePlotPanelOneSeries(Element inOneSeriesElem, @NotNull PlotPanel.Axis inDomainAxis, PlotPanel.Axis inBaseRangeAxis){
		// optional
		Element domainAxisElem = inOneSeriesElem.getChild("domainAxis");
		if (domainAxisElem != null) {
			// The same domain axis object is shared by every series, so attributes from each
			// series' domainAxis child collect on that one axis.
			parseAttributes(domainAxisElem, "attributes", inDomainAxis);
		}

		PlotPanel.Axis rangeAxis = null;
		Element rangeAxisElem = inOneSeriesElem.getChild("rangeAxis");
		if (rangeAxisElem != null) {
			String rangeAxisStr = rangeAxisElem.getAttributeValue("fieldId");
			if (StringUtils.isNotEmpty(rangeAxisStr)) {
				MetafieldId rangeFieldId = MetafieldIdFactory.valueOf(rangeAxisStr);
				// With a base axis, the clone keeps its label, styling and attributes but takes
				// this series' field. Without one, a plain axis on the field is made. If the
				// rangeAxis element or its fieldId is missing, the series gets a null range axis.
				rangeAxis = (inBaseRangeAxis == null) ? new PlotPanel.Axis(rangeFieldId) : inBaseRangeAxis.createClone(rangeFieldId);
				parseAttributes(rangeAxisElem, "attributes", rangeAxis);
			}
		}
		PlotPanel.Series series = new PlotPanel.Series(inDomainAxis, rangeAxis);

		String label = inOneSeriesElem.getAttributeValue("label");
		// The label is stored even when absent, as null.
		series.setSeriesAttribute("label", label);

		ChartParsingUtils.parseFonts(inOneSeriesElem.getChild("fonts"), series.getFonts());
		ChartParsingUtils.parseColors(inOneSeriesElem.getChild("colors"), series.getColors());
		return series;
	}

	/**
	 * Bounds are stored in the map under the prefix plus the name, e.g. prefix "range." stores
	 * "range.lowerBound". Either bound may be missing. Only when both are present must lower be at
	 * most upper: 10 and 5 throws BizFailure, while 5 and 10 passes.
	 */
	protected void parseBoundThresholds(Element inThresholdsElem, @NotNull String inAttributePrefix, @NotNull Map<String, Object> inAttrMap) {
		if (inThresholdsElem != null) {
			Boolean isEditable = ChartParsingUtils.parseBooleanAttribute(inThresholdsElem.getAttribute("editable"), Boolean.FALSE);
			Double lowerBound = parseNumericAttribute(inThresholdsElem, "lowerBound", inAttributePrefix + "lowerBound", inAttrMap);
			Double upperBound = parseNumericAttribute(inThresholdsElem, "upperBound", inAttributePrefix + "upperBound", inAttrMap);
			// check logic
			if (lowerBound != null && upperBound != null && lowerBound > upperBound) {
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_ILLEGAL_BOUNDS, null, lowerBound, upperBound);
			}
			// When editable, both bounds are added as config properties, even one that is null.
			if (isEditable) {
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND, lowerBound);
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_UPPER_BOUND, upperBound);
			}
		}
	}

	/**
	 * Same idea as parseBoundThresholds, but the names are stored without a prefix and all four
	 * values are required.
	 */
	protected void parseThresholds(Element inThresholdsElem, @NotNull Map<String, Object> inAttrMap) {
		if (inThresholdsElem != null) {
			Boolean isEditable = ChartParsingUtils.parseBooleanAttribute(inThresholdsElem.getAttribute("editable"), Boolean.FALSE);
			Double lowerBound = parseNumericAttribute(inThresholdsElem, "lowerBound", "lowerBound", inAttrMap);
			Double upperBound = parseNumericAttribute(inThresholdsElem, "upperBound", "upperBound", inAttrMap);
			Double minThreshold = parseNumericAttribute(inThresholdsElem, "minThreshold", "minThreshold", inAttrMap);
			Double maxThreshold = parseNumericAttribute(inThresholdsElem, "maxThreshold", "maxThreshold", inAttrMap);
			// check logic
			if (lowerBound == null || upperBound == null || minThreshold == null || maxThreshold == null) {
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_REQUIRED_BOUNDS_N_THRESH, null);
			}
			// The values must satisfy lower <= min <= max <= upper. For example 0, 20, 80, 100
			// passes, but 0, 90, 80, 100 fails because min exceeds max.
			if (lowerBound > minThreshold || minThreshold > maxThreshold || maxThreshold > upperBound) {
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_INVALID_BOUNDS_N_THRESH, null
						, new Object[]{lowerBound, minThreshold, maxThreshold, upperBound});
			}
			if (isEditable) {
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND, lowerBound);
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_UPPER_BOUND, upperBound);
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_MIN_THRESHOLD, minThreshold);
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_MAX_THRESHOLD, maxThreshold);
			}
		}
	}

	/**
	 * The value attribute is stored as "targetValue" in the axis attributes. When the mark is
	 * editable it is also added as a config property, null if the value is absent.
	 */
	protected void parseTargetMark(@NotNull Element inParentElem, PlotPanel.Axis inAxis) {
		Element targetMarkElem = inParentElem.getChild("targetMark");
		if (targetMarkElem != null) {
			Boolean isEditable = ChartParsingUtils.parseBooleanAttribute(targetMarkElem.getAttribute("editable"), Boolean.FALSE);
			Double targetValue = parseNumericAttribute(targetMarkElem, "value", "targetValue", inAxis.getAxisAttributes());
			if (isEditable) {
				addEditableConfigProperty(FrameworkGuiMetafield.GADGET_CHART_TARGET_VALUE, targetValue);
			}
		}
	}

	@Nullable
    protected Double parseNumericAttribute(@NotNull Element inParent, @NotNull String inAttributeName, @NotNull String inSaveAsAttributeName, @NotNull Map<String, Object> inAttrMap) {
		String valueStr = inParent.getAttributeValue(inAttributeName);
		try {
				if (StringUtils.isNotEmpty(valueStr)) {
					inAttrMap.put(inSaveAsAttributeName, Double.valueOf(valueStr));
				}
		} catch (Throwable thrw) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_INVALID_NUMERIC_VALUE, thrw, inAttributeName);
		}
		return (Double) inAttrMap.get(inSaveAsAttributeName);
	}

	/**
	 * Copies the key/value pairs from the attribute children of the named child onto the axis. If
	 * the named child is missing, the axis is left as it is.
	 */
	protected void parseAttributes(@NotNull Element inOneSeriesElem, String inAttrsElemName, @NotNull PlotPanel.Axis inAxis) {
		Element attrsElem = inOneSeriesElem.getChild(inAttrsElemName);
		if (attrsElem != null) {

			List<Element> attrListElem = attrsElem.getChildren("attribute");
			for (Element attrElem : attrListElem) {
				inAxis.setAxisAttribute(attrElem.getAttributeValue("key"), attrElem.getAttributeValue("value"));
			}
		}
	}


	protected void parseGenerateGraphVisualAids(C inChart, Element inGenerateElem) {
		if (inGenerateElem != null) {
			// Each attribute of the generate element is matched by name to a visual aid and set to
			// its boolean value. The first value that is not a boolean makes getBooleanValue
			// throw, which ends the loop: earlier attributes stay applied, later ones are skipped,
			// and an error is logged.
			List<Attribute> attrs = inGenerateElem.getAttributes();
			try {
				for (Attribute attr : attrs) {
					inChart.setGraphVisualAidElement(GraphVisualAidElementEnum.get(attr.getName()), attr.getBooleanValue());
				}
			} catch (Throwable thrw) {
				LOGGER.error("...Chart 'generate' boolean value exception.");
			}
		}
	}

	protected void validateDomainAxisIsDate(C inChart) {
		// Requires a domain axis to be set. Throws a BizFailure that names the field when the
		// dictionary does not report it as a date.
		MetafieldId fieldId = inChart.getPlotPanel().getDomainAxis().getAxisField();
		boolean isDate = ChartParsingUtils.isFieldADate(fieldId, _mfDictionary);
		if (!isDate) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_DOMAIN_AXIS_FIELD_NOT_A_DATE, null, fieldId);
		}
	}

	protected void validateRangeAxisIsNumeric(C inChart) {
		// Checks the range field of each series in list order. The first one that is not numeric
		// throws, naming that field.
		for (PlotPanel.Series series : inChart.getPlotPanel().getSeriesList()) {
			MetafieldId fieldId = series.getRangeField();
			boolean isNumeric = ChartParsingUtils.isFieldNumeric(fieldId, _mfDictionary);
			if (!isNumeric) {
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_RANGE_AXIS_FIELD_NOT_NUMERIC, null, fieldId);
			}
		}
	}


	/**
	 * Each property with a fieldId becomes an editable equality filter keyed by that field, so a
	 * repeated fieldId replaces the earlier filter. A field passes when the dictionary knows it
	 * and it has no entity name or names the driver entity. The relative-time-period field is
	 * rejected here, because only parseAxisFilterProperties handles it.
	 */
	protected void parseChartFilterProperties(C inChart, Element inFilterElem) {
		if (inFilterElem != null) {
			List<Element> propertiesElem = inFilterElem.getChildren("property");
			Map<MetafieldId, FilterProperty> datasetFilterProperties = inChart.getDatasetFilterProperties();

			for (Element propertyElem : propertiesElem) {
				String paramId = propertyElem.getAttributeValue("fieldId");
				if (StringUtils.isNotEmpty(paramId)) {	// check field Value is there
					MetafieldId fldId = MetafieldIdFactory.valueOf(paramId);
					if (FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD.equals(fldId)) {
						throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_FIELD_NOT_VALID_FILTER, null, paramId);
					}
					Object value = propertyElem.getAttributeValue("value");
					Metafield field = _mfDictionary.findMetafield(fldId);
					if (field != null && (!StringUtils.isNotEmpty(field.getEntityName())
							|| _driverEntityId.getEntityName().equals(field.getEntityName()))) {
						FilterProperty fProp = new FilterProperty(fldId);
						fProp.setPredicateVerb(PredicateVerbEnum.EQ);
						fProp.setValue(value);
						fProp.setEditable(true);
						datasetFilterProperties.put(fldId, fProp);
					} else {
						throw BizFailure.create(FrameworkPropertyKeys.ERROR__CHART_DATASET_INVALID_FILTER, null
								, new Object[]{_rootElem.getName(), fldId.getFieldId()});
					}
				} else {
					// Returning here drops this property and every later one in the filter, while
					// filters added before it stay in the map.
					LOGGER.error("Filter fieldId missing for chart. Ignoring property...");
					return;
				}
			}
		}
	}

	/**
	 * A property without a fieldId becomes an equality filter on the domain-axis field. A property
	 * naming the relative-time-period field becomes a restriction on the domain-axis field, which
	 * is allowed only when that field is a date. Any other fieldId is rejected.
	 */
	protected void parseAxisFilterProperties(C inChart, Element inFilterElem) {
		if (inFilterElem != null) {
			PlotPanel.Axis axis = inChart.getPlotPanel().getDomainAxis();
			// A null domain axis gives a null field, which is then used both for date checks and
			// as the filter key.
			MetafieldId domainAxisField = axis == null ? null : axis.getAxisField();
			List<Element> propertiesElem = inFilterElem.getChildren("property");
			Map<MetafieldId, FilterProperty> datasetFilterProperties = inChart.getDatasetFilterProperties();

			for (Element propertyElem : propertiesElem) {
				MetafieldId fldId;
				FilterTypeEnum fType;
				String paramId = propertyElem.getAttributeValue("fieldId");
				if (StringUtils.isNotEmpty(paramId)) {	// check field Value is there
					fldId = MetafieldIdFactory.valueOf(paramId);
					if (FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD.equals(fldId)) {
						if (!ChartParsingUtils.isFieldADate(domainAxisField, _mfDictionary)) {
							throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_DOMAIN_AXIS_FIELD_NOT_DATETIME_FOR_TIME_CONSTRAINT, null);
						}
						fType = FilterTypeEnum.DOMAIN_VALUE_REF;
					} else {
						throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_AXIS_FIELD_NOT_VALID_FILTER, null, paramId);
					}
				} else {
					fldId = domainAxisField;
					fType = FilterTypeEnum.DOMAIN_VALUE;
				}

				Object value = propertyElem.getAttributeValue("value");
				if (fType == FilterTypeEnum.DOMAIN_VALUE) {
					Metafield field = _mfDictionary.findMetafield(fldId);
					// Unlike chart filters, the field here must belong to the driver entity. A
					// field with no entity name is refused.
					if (!_driverEntityId.getEntityName().equals(field.getEntityName())) {
						throw BizFailure.create(FrameworkPropertyKeys.ERROR__CHART_DATASET_INVALID_FILTER, null
								, new Object[]{_rootElem.getName(), (fldId != null ? fldId.getFieldId() : null)});
					}
					FilterProperty fProp = new FilterProperty(fldId);
					fProp.setPredicateVerb(PredicateVerbEnum.EQ);
					fProp.setValue(value);
					fProp.setEditable(true);
					datasetFilterProperties.put(fldId, fProp);
				} else if (fType == FilterTypeEnum.DOMAIN_VALUE_REF) {
					// This config property is attached to the filter as its restriction. It is not
					// added to the parser's config-property map.
					ConfigProperty cProp = new ConfigProperty(FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD);
					cProp.setValue(value);
					cProp.setEditable(true);
					FilterProperty fProp = new FilterProperty(domainAxisField);
					fProp.setRestrictionProperty(cProp);
					// Keyed by the domain-axis field, like the DOMAIN_VALUE case, so a value
					// filter and a relative-period filter on the same axis replace one another,
					// and the later one wins.
					datasetFilterProperties.put(domainAxisField, fProp);
				}
			}
		}
	}	

	protected void addEditableConfigProperty(MetafieldId inFieldId, Object inValue) {
		addConfigProperty(inFieldId, inValue, true);
	}

	/**
	 * Adding the same field id again replaces the earlier entry, but the entry keeps its first
	 * position in the insertion-ordered map.
	 */
	private void addConfigProperty(MetafieldId inFieldId, Object inValue, boolean inIsEditable) {
		ConfigProperty cProp = new ConfigProperty(inFieldId);
		cProp.setEditable(inIsEditable);
		cProp.setValue(inValue);
		_configProperties.put(inFieldId, cProp);
	}

	/** {@inheritDoc}*/
	@Override
	@NotNull
    public Map<MetafieldId, ConfigProperty> getConfigProperties(){
		return _configProperties;
	}

	private void clearConfigProperties(){
		// The null check matters only if reset runs before the constructor has assigned the map,
		// e.g. from a subclass field initializer.
		if(_configProperties != null){
			_configProperties.clear();
		}
	}



	/**
	 * Chosen once per property in parseAxisFilterProperties to decide whether it filters on a
	 * value or adds a relative-time restriction.
	 */
	protected static enum FilterTypeEnum {
		DOMAIN_VALUE,
		DOMAIN_VALUE_REF,
		ANOTHER_ENTITY_FIELD_RESTRICTION
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractChartParser.class);
	/**
	 * The dictionary is fetched once per parser instance, when it is built.
	 */
	private final IMetafieldDictionary _mfDictionary = Roastery.getMetafieldDictionary();
	/**
	 * Filter fields are accepted only when their entity name matches this entity's name.
	 */
	private final EntityId _driverEntityId;
	private final Element _rootElem;
	private final Map<MetafieldId, ConfigProperty> _configProperties;

	protected C _chart;

}
