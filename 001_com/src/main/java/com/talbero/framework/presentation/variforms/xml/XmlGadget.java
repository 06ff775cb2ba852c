/*
 * Builds a dashboard gadget definition from a JDOM element. The constructor first reads the title,
 * description, group and config properties, then finds the chart child, takes the chart type from
 * that child's name, and wraps the child in an XmlChart. It then collects the menu children. Once
 * parsing is done, it merges every editable setting into one map, taken from the gadget config,
 * the chart config and the chart's dataset filters. Runtime properties are filled lazily from the
 * attribute holder on first access, and user actions are read from the menu items each time they
 * are asked for.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.presentation.variforms.validation.VariformXpathUtils;
import com.talbero.framework.util.BizFailure;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XmlGadget extends AbstractXmlVariform
        implements IGadget {
    //~ Static fields/initializers -----------------------------------------------------------------------------------
    private static final Logger                LOGGER                  = Logger.getLogger(XmlGadget.class);

    /**
     * Matches a child whose name contains "Chart" after at least one character: "barChart" gives a
     * non-empty substring-before and matches, but "Chart" gives "" and does not. If compiling
     * fails, this stays null, so parseSource hits a NullPointerException, which becomes a
     * BizFailure.
     */
    private static XPath                X_GADGET_CHART;

    static {
        try {
            X_GADGET_CHART = XPath.newInstance("./*[substring-before(name(),'Chart')]");
        } catch (JDOMException jde) {
            LOGGER.error("XPATH expression evaluation failed!: " + jde.getMessage());
        }
    }

    //~ Instance fields ----------------------------------------------------------------------------------------------

    private String                              _name;
    private String                              _description;
    private String                              _group;
    /**
     * Insertion-ordered, so properties keep their document order; a repeated fieldId replaces the
     * value but keeps the first position.
     */
    private final Map<MetafieldId, ConfigProperty>    _configProperties    = new LinkedHashMap<MetafieldId, ConfigProperty>(10);
    /**
     * Filled by setEditableProperties from three sources in turn, so a later source wins on a
     * shared key.
     */
    private final Map<MetafieldId, ConfigProperty>    _editableProperties  = new LinkedHashMap<MetafieldId, ConfigProperty>(15);
    private final Map<String, Object>           _runtimeProperties   = new HashMap<String, Object>(10);
    private VariformGadgetChartTypeEnum         _type;
    private List<Element>                      _menuElements;
    /**
     * Guards getRuntimeProperties so the attribute holder's attributes are copied in only once.
     */
    private boolean                             _isAttributesBound   = false;
    private XmlChart                            _xmlChart;

    //~ Constructors -------------------------------------------------------------------------------------------------

    /**
     * main constructor
     *
     * @param inGadgetElement
     */
    public XmlGadget(final Element inGadgetElement) {
        super(inGadgetElement);

        // Order matters: setEditableProperties reads _xmlChart, which only parseSource sets.
        parseSource();
        this.setEditableProperties();
    }

    //~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    @NotNull
    public String getName() {
        return _name;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public
    @NotNull
    String getGroup() {
        return _group;
    }

    /**
     * @return The properties/metafield map
     */
    @Override
    public
    @NotNull
    Map<MetafieldId, ConfigProperty> getConfigProperties() {
        return _configProperties;
    }

    @NotNull
    @Override
    public Map<MetafieldId, FilterProperty> getDatasetFilterProperties() {
        // Delegates to the chart's source, so this returns the same map that setEditableProperties
        // scanned.
        return _xmlChart.getSource().getDatasetFilterProperties();
    }

    @Override
    public
    @NotNull
    Map<MetafieldId, ConfigProperty> getEditableProperties() {
        return _editableProperties;
    }

    /**
     * Returns the runtime properties; the attribute holder's attributes are merged in on first access.
     */
    @Override
    public
    @NotNull
    Map<String, Object> getRuntimeProperties() {
        // After the first call, later changes to the holder's attributes are not copied in, but
        // entries callers put into the returned map persist.
        if (!_isAttributesBound) {
            _runtimeProperties.putAll(getAttributeHolder().getAttributes());
            _isAttributesBound = true;
        }

        return _runtimeProperties;
    }

    @Override
    public VariformGadgetChartTypeEnum getChartType() {
        return _type;
    }

    @Override
    public EChart getChart() {
        return _xmlChart.getSource();
    }

    @Override
    public
    @NotNull
    List<Element> getMenus() {
        // A read-only view, so callers cannot add or remove menus, though changes to the
        // underlying list still show through.
        return Collections.unmodifiableList(_menuElements);
    }

    @Override
    public
    @NotNull
    Set<UserAction> getActions() {
        // Stays the empty set when there are no menus or the XPath query throws.
        Set<UserAction> actions = Collections.emptySet();

        if (!_menuElements.isEmpty()) {
            try {
                // Evaluates the shared userActionId expression against every menu element at once.
                List<Attribute> items = (List<Attribute>) VariformXpathUtils.X_MENUITEM_USER_ACTION_ID.selectNodes(_menuElements);
                // Keeps document order; a repeated action id is kept once.
                actions = new LinkedHashSet<UserAction>(items.size());

                for (Attribute item : items) {
                    actions.add(UserAction.valueOf(item.getValue()));
                }
            } catch (JDOMException e) {
                // The exception can only come from selectNodes, before actions is reassigned, so
                // the result is still empty.
                ;
            }
        }

        return Collections.unmodifiableSet(actions);
    }

    @Override
    public
    @Nullable
    MetafieldIdList getMetafieldIdList(FormAction inAction) {
        // Gadgets supply no field list for any action.
        return null;
    }

    private void parseSource() {
        // Runs outside the try, so a failure while reading common fields propagates as is, without
        // the BizFailure wrap.
        this.parseCommonFields();

        try {
            // Takes only the first matching child; if there is none, chartElem is null and getName
            // throws, which the catch below turns into a BizFailure.
            final Element chartElem = (Element) (X_GADGET_CHART.selectSingleNode(_xmlElement));
            // The full element name, for example "barChart", is the lookup key.
            _type = VariformGadgetChartTypeEnum.getEnum(chartElem.getName());
            _xmlChart = new XmlChart(_type, this.getEntityId(), chartElem);
            this.parseMenus();
        } catch (Throwable thrw) {
            /* Things are already in bad shape, re-throwing this exception that should never have happened in the first place. */
            LOGGER.error("XPath parsing failed. Should not have failed. Exception: " + thrw.getMessage());
            // Any error from chart lookup, chart construction or menu parsing ends construction
            // with the invalid-XML key.
            throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML,null ,thrw);
        }
    }

    private void parseCommonFields() {
        // getChildTextTrim yields null when the child is missing, so name and description can be
        // null.
        _name = _xmlElement.getChildTextTrim("title");
        _description = _xmlElement.getChildTextTrim("description");
        _group = _xmlElement.getAttributeValue("group");
        // A missing config child gives null, which parseConfigProperties treats as "no
        // properties".
        this.parseConfigProperties(_xmlElement.getChild("config"));
    }

    /**
     * @param inConfigElem <code>&lt;config&gt;</code>
     */
    private void parseConfigProperties(final Element inConfigElem) {
        if (inConfigElem != null) {
            final List<Element> propertiesElem = inConfigElem.getChildren("property");

            for (Element propertyElem : propertiesElem) {
                // if we don't specify fieldId, it's not of much use
                String paramId = propertyElem.getAttributeValue("fieldId");

                // Skips properties whose fieldId is missing or "".
                if (StringUtils.isNotEmpty(paramId)) {
                    MetafieldId fldId = MetafieldIdFactory.valueOf(paramId);
                    // Kept as the raw string, or null when there is no value attribute.
                    Object value = propertyElem.getAttributeValue("value");
                    // Defaults to not editable when the attribute is absent.
                    Boolean isEditable = ChartParsingUtils.parseBooleanAttribute(propertyElem.getAttribute("editable"), Boolean.FALSE);
                    ConfigProperty cProp = new ConfigProperty(fldId, value);
                    cProp.setEditable(isEditable);
                    _configProperties.put(fldId, cProp);
                }
            }
        }
    }

    private void parseMenus() {
        _menuElements = _xmlElement.getChildren("menu");

        // The empty-list fallback lets getMenus and getActions use the list without null checks.
        if (_menuElements == null) {
            _menuElements = Collections.emptyList();
        }
    }

    /**
     *  Collect all the properties that are editable, either directly by the user or
     *  indirectly through other settings.
     */
    private void setEditableProperties() {
        // Gadget config goes first, then chart config, then filters; a later entry with the same
        // key overwrites the value but keeps the first insertion position.
        for (Map.Entry<MetafieldId, ConfigProperty> entry : _configProperties.entrySet()) {
            if (entry.getValue().isEditable()) {
                _editableProperties.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<MetafieldId, ConfigProperty> entry : _xmlChart.getConfigProperties().entrySet()) {
            if (entry.getValue().isEditable()) {
                _editableProperties.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<MetafieldId, FilterProperty> entry : _xmlChart.getSource().getDatasetFilterProperties().entrySet()) {
            FilterProperty prop = entry.getValue();

            // An editable filter is stored under its own key.
            if (prop.isEditable()) {
                _editableProperties.put(entry.getKey(), prop);
            } else if (prop.isRestricted()) {
                ConfigProperty cProp = prop.getRestrictionProperty();
                _editableProperties.put(cProp.getFieldId(), cProp);
            }
        }
    }

    /**
     * Reads the variform id attribute of the chart element.
     *
     * @param inChartElem
     */
    private static void parseTableViewGadget(@NotNull final Element inChartElem) {
        inChartElem.getAttributeValue("variformId");
    }
}
