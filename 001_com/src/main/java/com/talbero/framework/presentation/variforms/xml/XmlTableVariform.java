/*
 * Reads a table definition from a JDOM element and answers TableVariform queries about its
 * columns, menus and table actions. The constructor walks each column element once and sorts its
 * field id into visible, viewable, query, mandatory, simple-queryable and complex-queryable lists,
 * while also recording alignment, extra attributes, recap flags and group labels. Getters then
 * hand out new MetafieldIdList objects built from these lists. Alternate column labels are fetched
 * lazily on the first request, while the caching strategy, the default search field and the action
 * modes are read from the element on every call. Column attributes are merged with those of the
 * field's metafield GUI table when they are asked for.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.variforms.validation.VariformXpathUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XmlTableVariform
        extends AbstractXmlVariform
        implements TableVariform, XmlVariformConsts {

    /**
     * Root attribute naming the caching strategy; getCachingStrategy reads it afresh rather than
     * storing it.
     */
    private static final String TABLE_CACHING_CA_ATTR = "cachingStrategy";

    private static final String COLUMN_ELEMENT = "column";
    private static final String COLUMN_FIELD_ID_ATTR = "fieldId";
    private static final String COLUMN_DISPLAY_MODE_ATTR = "display";
    private static final String COLUMN_DISPLAY_MODE_VIEWABLE = "viewable";
    /**
     * These two constants are used as column attribute names, not as display values; omit is the
     * value that keeps the column out of the matching query list.
     */
    private static final String COLUMN_DISPLAY_MODE_SIMPLE_QUERY = "simpleQuery";
    private static final String COLUMN_DISPLAY_MODE_COMPLEX_QUERY = "complexQuery";
    private static final String COLUMN_DISPLAY_MODE_OMIT = "omit";
    private static final String COLUMN_DISPLAY_MODE_NONE = "none";
    private static final String COLUMN_QUERY_MODE_ATTR = "query";
    private static final String COLUMN_QUERY_MODE_ALWAYS = "always";
    private static final String COLUMN_QUERY_MODE_FALSE = "false";
    private static final String COLUMN_ALIGNMENT_ATTR = "hAlignment";

    /**
     * A tableActions element holds tableActionMode children, each with action and mode attributes,
     * and isAllowed, isDisplayed and isDefined all consult them.
     */
    private static final String TABLE_ACTIONS_ELEMENT = "tableActions";
    private static final String TABLE_ACTION_MODE_ELEMENT = "tableActionMode";
    private static final String TABLE_ACTION_MODE_DISABLED = "disabled";
    private static final String TABLE_ACTION_MODE_NONE = "none";

    private static final String TABLE_DEFAULT_SEARCH_ID = "defaultSearchfieldId";

    /**
     * Each list is filled once by the constructor in column-element order, and the getters only
     * wrap it in a new MetafieldIdList afterwards.
     */
    private final MetafieldIdList _queryFields;
    private final MetafieldIdList _mandatoryQueryFields;
    private final MetafieldIdList _visibleFields;
    private final MetafieldIdList _viewableFields;
    private final MetafieldIdList _simpleQueryableFields;
    private final MetafieldIdList _complexQuaryableFields;
    /**
     * Raw map from MetafieldId to ColumnPlacementEnum; a column with no recognised alignment has
     * no entry.
     */
    private final Map _hAlignments;
    private String _groupCategory;
    private List<Element> _menuElements;
    /**
     * Keyed by the raw fieldId attribute string, unlike the other per-column maps, which are keyed
     * by MetafieldId.
     */
    private Map<String, String> _columnGroupLabels;
    /**
     * Null until the first getAlternateColumnLabels call fills it.
     */
    private Map<MetafieldId, PropertyKey> _alternateColumnLabels;
    private MetafieldIdList _columnRecapables;

    /**
     * Holds an entry only for columns whose attributes element yielded at least one key.
     */
    private final Map<MetafieldId,Map<String,String>> _attributeMaps;

    private String _valueConverter;
    private String _entityName;

    public XmlTableVariform(final Element inElement) {
        // super must run first because the column scan below reads the inherited _xmlElement
        // rather than inElement.
        super(inElement);

        // The child count sets only the initial capacity of each list; every list still starts
        // empty.
        Collection fields = _xmlElement.getChildren(COLUMN_ELEMENT);
        _queryFields = new MetafieldIdList(fields.size());
        _mandatoryQueryFields = new MetafieldIdList(fields.size());
        _viewableFields = new MetafieldIdList(fields.size());
        _visibleFields = new MetafieldIdList(fields.size());
        _simpleQueryableFields = new MetafieldIdList(fields.size());
        _complexQuaryableFields = new MetafieldIdList(fields.size());
        _columnRecapables = new MetafieldIdList();
        _hAlignments = new HashMap();
        _attributeMaps = new HashMap<MetafieldId, Map<String, String>>();

        // An empty or missing attribute leaves the group category null.
        String category = inElement.getAttributeValue(GROUP_CATEGORY_ATTRIBUTE);
        if (StringUtils.isNotEmpty(category)) {
            _groupCategory = category;
        }

        //Configure ValueConverter
        Element valueConverterElement = inElement.getChild(VALUE_CONVERTER_ELEMENT);
        if (valueConverterElement != null) {
            _valueConverter = valueConverterElement.getAttributeValue(REF_ATTRIBUTE);
        }

        // Set the primary displayed entity name
        Element entityElement = inElement.getChild(ENTITY_ELEMENT);
        // The entity name stays null unless both the entity element and its name child exist, and
        // getEntityId then returns null.
        if(entityElement!=null){
            Element nameElement = entityElement.getChild(NAME_ELEMENT);
            if(nameElement!=null)
            _entityName = nameElement.getValue();
        }

        for (Object field : fields) {
            Element e = (Element) field;

            String fieldId = e.getAttributeValue(COLUMN_FIELD_ID_ATTR);
            MetafieldId id = MetafieldIdFactory.valueOf(fieldId);

            // A missing display attribute compares unequal to every constant, so the column
            // becomes both visible and viewable; viewable makes it viewable only, and none leaves
            // it out of both lists.
            String displayMode = e.getAttributeValue(COLUMN_DISPLAY_MODE_ATTR);
            if (!COLUMN_DISPLAY_MODE_NONE.equalsIgnoreCase(displayMode)) {
                if (COLUMN_DISPLAY_MODE_VIEWABLE.equalsIgnoreCase(displayMode)) {
                    _viewableFields.add(id);
                } else {
                    _visibleFields.add(id);
                    _viewableFields.add(id);
                }
            }

            // Any value other than omit, including a missing attribute, makes the column
            // complex-queryable.
            String complexQuery = e.getAttributeValue(COLUMN_DISPLAY_MODE_COMPLEX_QUERY);
            if (!COLUMN_DISPLAY_MODE_OMIT.equalsIgnoreCase(complexQuery)) {
                _complexQuaryableFields.add(id);
            }

            // With always, the column goes into the mandatory list instead of the simple-queryable
            // one, so this step puts it in at most one of the two.
            String simpleQuery = e.getAttributeValue(COLUMN_DISPLAY_MODE_SIMPLE_QUERY);
            if (!COLUMN_DISPLAY_MODE_OMIT.equalsIgnoreCase(simpleQuery)) {
                if (COLUMN_QUERY_MODE_ALWAYS.equalsIgnoreCase(simpleQuery)) {
                    _mandatoryQueryFields.add(id);
                }
                else {
                    _simpleQueryableFields.add(id);
                }
            }

            // Unless query is false, the column is queryable; always also makes it mandatory, and
            // the contains check keeps a single entry when simpleQuery=always and query=always are
            // both set.
            String queryMode = e.getAttributeValue(COLUMN_QUERY_MODE_ATTR);
            if (!COLUMN_QUERY_MODE_FALSE.equalsIgnoreCase(queryMode)) {
                if (COLUMN_QUERY_MODE_ALWAYS.equalsIgnoreCase(queryMode)) {
                    _queryFields.add(id);
                    if (!_mandatoryQueryFields.contains(id)) {
                        _mandatoryQueryFields.add(id);
                    }
                }
                else {
                    _queryFields.add(id);
                }
            }

            // Only alignments that ColumnPlacementEnum recognises are stored;
            // getHorizontalAlignment returns null for the rest.
            String alignment = e.getAttributeValue(COLUMN_ALIGNMENT_ATTR);
            ColumnPlacementEnum alignmentConst = ColumnPlacementEnum.getEnum(alignment);

            if (alignmentConst != null) {
                _hAlignments.put(id, alignmentConst);
            }
            Element attributesElement = e.getChild(ATTRIBUTES_ELEMENT);
            if (attributesElement != null) {
                Map<String, String> attributes = new HashMap<String, String>();
                // Each attribute child maps its key to its value; a repeated key keeps the last
                // value seen.
                for (Element attribute : (List<Element>) attributesElement.getChildren(ATTRIBUTE_ELEMENT)) {
                    attributes.put(attribute.getAttributeValue(KEY_ATTRIBUTE), attribute.getAttributeValue(VALUE_ATTRIBUTE));
                }
                if (!attributes.isEmpty()) {
                    _attributeMaps.put(id, attributes);
                }
            }

            // Fill recap-able fields
            String recapableAttributeValue = e.getAttributeValue(RECAPABLE_ATTRIBUTE);
            // Boolean.valueOf is true only for the text true in any letter case, so a missing or
            // different value leaves the column non-recapable.
            if (Boolean.valueOf(recapableAttributeValue)) {
                _columnRecapables.add(id);
            }
        }

        _menuElements = _xmlElement.getChildren(MENU_ELEMENT);
        // Replacing a null with an empty list lets getActions call isEmpty and getMenus wrap the
        // list without a null check.
        if (_menuElements == null){
            _menuElements = Collections.emptyList();
        }

        // A second pass over the columns gives an entry only to those with a groupLabel attribute,
        // and a repeated fieldId keeps the later label.
        _columnGroupLabels = new HashMap<String, String>();
        List<Element> columns = _xmlElement.getChildren(COLUMN_ELEMENT);
        for (Element column : columns) {
            String groupAttributeValue = column.getAttributeValue(GROUP_LABEL_ATTRIBUTE);
            if (groupAttributeValue == null) {
                continue;
            }
            String fieldIdAttributeValue = column.getAttributeValue(COLUMN_FIELD_ID_ATTR);
            _columnGroupLabels.put(fieldIdAttributeValue, groupAttributeValue);
        }
    }

    @Override
    @NotNull
    public String getVariformId() {
        return _formId;
    }

    @Override
    public String getGroupCategory() {
        return _groupCategory;
    }

    @Override
    @NotNull
    public List<Element> getMenus() {
        // Read-only view over the list taken from the element.
        return Collections.unmodifiableList(_menuElements);
    }

    @Override
    @NotNull
    public Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
        // The map is built once from the first caller's request context, and later calls return
        // the cached map whatever context they pass.
        if (_alternateColumnLabels == null) {
            _alternateColumnLabels = VariformUtils.getPropertyKeysForAlternateTableColumnLabels(inRequestContext, getVariformId());
        }
        return _alternateColumnLabels;
    }

    @Override
    public Map<String, String> getColumnGroupLabels() {
        // Returns the map built in the constructor itself.
        return _columnGroupLabels;
    }

    @Override
    public MetafieldIdList getRecapableFields(RequestContext inRequestContext) {
        // The context is ignored, and the same list built in the constructor is returned on every
        // call.
        return _columnRecapables;
    }

    @Override
    @NotNull
    public Set<UserAction> getActions() {
        // The set stays empty when there are no menus or when the XPath selection throws
        // JDOMException.
        Set<UserAction> actions = Collections.emptySet();
        if (!_menuElements.isEmpty()) {
            try {
                // Selects the userActionId attributes across all menu elements; duplicate ids
                // collapse in the set.
                List<Attribute> items = VariformXpathUtils.X_MENUITEM_USER_ACTION_ID.selectNodes(_menuElements);
                actions = new HashSet<UserAction>(items.size());
                for (Attribute item : items) {
                    actions.add(UserAction.valueOf(item.getValue()));
                }
            } catch (JDOMException e) {
                // Ignore this.
            }
        }
        return Collections.unmodifiableSet(actions);
    }

    @Override
    public MetafieldIdList getMetafieldIdList(final FormAction inAction) {
        // The form action is ignored, so every action gets the query fields.
        return new MetafieldIdList(_queryFields);
    }

    @Override
    public MetafieldIdList getVisibleFields(final RequestContext inContext) {
        return new MetafieldIdList(_visibleFields);
    }

    @Override
    public MetafieldIdList getViewableFields(final RequestContext inContext) {
        return new MetafieldIdList(_viewableFields);
    }

    @Override
    public MetafieldIdList getQueryFields(final RequestContext inContext) {
        return new MetafieldIdList(_queryFields);
    }

    @Override
    public MetafieldIdList getMandatoryQueryFields(final RequestContext inContext) {
         return new MetafieldIdList(_mandatoryQueryFields);
    }

    @Override
    public MetafieldIdList getSimpleQueryableFields(final RequestContext inContext) {
        return new MetafieldIdList(_simpleQueryableFields);
    }

    @Override
    public MetafieldIdList getComplexQueryableFields(final RequestContext inContext) {
        return new MetafieldIdList(_complexQuaryableFields);
    }

    @Override
    public ColumnPlacementEnum getHorizontalAlignment(final MetafieldId inMetafieldId, final RequestContext inContext) {
        // Null when the column had no recognised hAlignment.
        ColumnPlacementEnum alignment = (ColumnPlacementEnum) _hAlignments.get(inMetafieldId);
        return alignment;
    }

    @Override
    @NotNull
    public Map<String, String> getColumnAttributes(final MetafieldId inMetafieldId, final RequestContext inContext) {
        // A column without its own attributes falls back to an empty map so that the merge below
        // still runs.
        Map<String, String> attributes = _attributeMaps.get(inMetafieldId);
        if (attributes == null) {
            attributes = new HashMap<String, String>();
        }

        //merge the column attributes defined here with the column attributes defined in the Metafield GUI table
        Map<String, String> returnAttributes = new HashMap<String, String>();
        Metafield metafield = FrameworkPresentationUtils.getMetafield(inMetafieldId);
        if(metafield != null && metafield.getGuiTable() != null) {
            returnAttributes.putAll(metafield.getGuiTable().getAttributes());
        }
        // Variform attributes go in last and so win on shared keys; for example, a GUI table
        // width=100 together with a column width=200 yields width=200.
        returnAttributes.putAll(attributes);
        return returnAttributes;
    }

    @Override
    public CachingStrategyEnum getCachingStrategy() {
        // Read from the element on each call, not cached.
        String strategy = _xmlElement.getAttributeValue(TABLE_CACHING_CA_ATTR);
        return CachingStrategyEnum.valueOf(strategy);
    }

    @Override
    @Nullable
    public MetafieldId getDefaultSearchMetafieldId() {
       // Read from the element on each call; the result for a missing attribute is whatever
       // MetafieldIdFactory returns for it.
       String defaultSearch = _xmlElement.getAttributeValue(TABLE_DEFAULT_SEARCH_ID);
        return MetafieldIdFactory.valueOf(defaultSearch);
    }

    @Override
    public boolean isAllowed(final UserAction inAction) {
        // Every matching entry is scanned, and a single mode of exactly disabled (case-sensitive)
        // denies the action, while the action name match ignores case; with no tableActions
        // element the action is allowed.
        Element tableActions = _xmlElement.getChild(TABLE_ACTIONS_ELEMENT);
        if (tableActions != null) {
            List actionList = tableActions.getChildren(TABLE_ACTION_MODE_ELEMENT);
            for (Object anActionList : actionList) {
                Element am = (Element) anActionList;
                String actionId = am.getAttributeValue(ACTION_MODE_ACTION_ATTRIBUTE);
                if(StringUtils.equalsIgnoreCase(actionId, inAction.getName())) {
                    String mode = am.getAttributeValue(ACTION_MODE_MODE_ATTRIBUTE);
                    if(StringUtils.equals(mode, TABLE_ACTION_MODE_DISABLED)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isDisplayed(final UserAction inAction) {
        // Only the first entry whose action matches decides, hiding the action only when its mode
        // is exactly none; with no match or no tableActions element the action is shown.
        Element tableActions = _xmlElement.getChild(TABLE_ACTIONS_ELEMENT);
        if (tableActions != null) {
            List actionList = tableActions.getChildren(TABLE_ACTION_MODE_ELEMENT);
            for (Object anActionList : actionList) {
                Element am = (Element) anActionList;
                String actionId = am.getAttributeValue(ACTION_MODE_ACTION_ATTRIBUTE);
                if(StringUtils.equalsIgnoreCase(actionId, inAction.getName())) {
                    return !TABLE_ACTION_MODE_NONE.equals(am.getAttributeValue(ACTION_MODE_MODE_ATTRIBUTE));
                }
            }
        }
        return true;
    }

    @Override
    public boolean isDefined(final UserAction inAction) {
        // True as soon as any entry names the action, whatever its mode.
        Element tableActions = _xmlElement.getChild(TABLE_ACTIONS_ELEMENT);
        if (tableActions != null) {
            List actionList = tableActions.getChildren(TABLE_ACTION_MODE_ELEMENT);
            for (Object anActionList : actionList) {
                Element am = (Element) anActionList;
                String actionId = am.getAttributeValue(ACTION_MODE_ACTION_ATTRIBUTE);
                if(StringUtils.equalsIgnoreCase(actionId, inAction.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getValueConverter() {
        // Null when no valueConverter element exists.
        return _valueConverter;
    }

    @Override
    public String getDetailedDiagnostics() {
        return super.getDetailedDiagnostics();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Get the entity whose primary metafield group is being displayed in this variform.
     * @return
     *   The entity id of the primary entity being displayed in this variform. Null if the entity has not been defined
     *   in the variform.
     */
    @Nullable
    @Override
    public EntityId getEntityId() {
        if(_entityName==null){
            return null;
        }

        return EntityIdFactory.valueOf(_entityName);
    }
}
