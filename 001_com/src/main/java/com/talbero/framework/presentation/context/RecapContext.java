package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.LabelObject;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class carries metadata through various presentation classes and methods.
 */
public final  class RecapContext implements Cloneable{

    /**
     * Key under which this context is stored and looked up by name.
     */
    public static final String RECAP_CONTEXT = "recapContext";

    public RecapContext() {
    }

    /**
     * our variantform ID - required to handle save or load of configuartions for
     * this variantform
     * @return  string of variantForm id
     */
    public String getVariformId() {
        return _variformId;
    }


    public void setVariformId(String inVariformId) {
        this._variformId = inVariformId;
    }

    /**
     * Get the title for the recap
     * @return  String representing title
     */
    public String getTitle() {
        return _title;
    }


    public void setTitle(String inTitle) {
        this._title = inTitle;
    }

    /**
     * get the field that is being used to look up the records.
     * @return <tt>MetafieldId</tt>  that has the primaryKey of the set
     * of records we're recapping
     */
    public MetafieldId getPrimaryKeyField() {
        return _primaryKeyField;
    }

    /**
     * Set the Primary Key that is being recapped.
     * @param inPrimaryKeyField  field that has the PK of the recapped records
     */
    public void setPrimaryKeyField(MetafieldId inPrimaryKeyField) {
        this._primaryKeyField = inPrimaryKeyField;
    }

    /**
     * Set the format for the column header (vertical/horizontal).
     * @param inLabel  label of the column header
     * @param inValue  header type for the label
     */
    public void putHeaderType(String inLabel,Object inValue) {
        // The map is created on first write, so a new context holds no header types until one is
        // put.
        if(_headerTypes==null){
            _headerTypes=new HashMap<String, Object>();
        }
        _headerTypes.put(inLabel,inValue);
    }
    /**
     * Get the format for the column header (vertical/horizontal).
     * @param inLabel  label of the column header
     */

    public Object getHeaderType(String inLabel){
        // Reading also creates the empty map, so an unknown label returns null and never throws.
        if(_headerTypes==null){
            _headerTypes=new HashMap<String, Object>();
        }
        return _headerTypes.get(inLabel);
    }

    /**
     * A horizontal field wins over a vertical one with the same label. The vertical map is
     * consulted only when the horizontal entry is absent or maps to null.
     */
    public MetafieldId getMetafieldId(String inLabel){
        return getHorizontalFields().get(inLabel)==null?getVerticalFields().get(inLabel): getHorizontalFields().get(inLabel);
    }
    /**
     * get the fields that will be used to create horizontal columns in the grouping operation.
     * fieldname, fieldId
     * @return collection of horizontal fields collection instance is created on demand
     */
    public Map<String,MetafieldId> getHorizontalFields() {
         // Created on first access, so callers may add entries to the returned map directly. A map
         // passed to the setter is kept and shared, not copied.
         if (_horizontalFields == null){
             _horizontalFields = new HashMap<String,MetafieldId>();

         }
        return _horizontalFields;
    }

    public void setHorizontalFields(Map<String,MetafieldId> inFields) {
        this._horizontalFields = inFields;
    }

    /**
     * get the fields that will be used to create vertical columns in the grouping operation.
     *  fieldname, fieldId
     * @return collection of vertical fields collection instance is created on demand
     */
    public Map<String,MetafieldId> getVerticalFields() {
         // Created on first access, like the horizontal map. The map passed to the setter is
         // stored by reference.
         if (_verticalFields == null) {

              _verticalFields = new HashMap<String,MetafieldId>();

            }
        return _verticalFields;
    }

    public void setVerticalFields(Map<String,MetafieldId> inFields) {
        this._verticalFields = inFields;
    }


    /**
     * Used to accumulate which ids are selected for inclusion in the recap.
     * @return unmodifiable <tt>List</tt> of serializable ids that are requested for
     * inclusion in the recap operation, or null if none were set.
     */
    @Nullable
    public List<Serializable> getRecapSelected() {

        // The view is read-only but still backed by the stored list, so later changes to that list
        // show through.
        if ( _selected != null){
            return Collections.unmodifiableList(_selected);
        }

        return null;
    }


    /**
     * The user has made selections, and we must carry them through
     * any round trips
     * @param inIsRecapSelected list of ids selected for inclusion in the recap
     */
    public void setRecapSelected(List<Serializable> inIsRecapSelected) {
        _selected = inIsRecapSelected;
    }



    /**
     * The DomainQuery that is used to populate the source data for the
     * Recap operation.
     * @return a clone of the <tt>DomainQuery</tt>, or null if none was set.
     */
    @Nullable
    public DomainQuery getSourceTableDomainQuery() {

        // Returns an enhanceable clone, so callers can refine the query without touching the
        // stored one. To keep a change, pass the query back through the setter.
        if ( _sourceTableDomainQuery != null){
            return (DomainQuery)_sourceTableDomainQuery.createEnhanceableClone();
        }
        return null;
    }


    /**
     * When the user does a selection step we can take that input and update our user
     * query, so that the new source table reflects it.
     * @param inSourceTableDomainQuery  query that has been modified as a result of
     * user interaction with the source table.
     */
    public void setSourceTableDomainQuery(@Nullable DomainQuery inSourceTableDomainQuery) {
        this._sourceTableDomainQuery = inSourceTableDomainQuery;
    }


    /**
     *
     * @return the fields that are being displayed in the source table
     */

    public MetafieldId[] getSourceTableVisibleFields() {
        return _sourceTableVisibleFields;
    }

    /**
     * Set the fields that will be shown in the source table.
     * This needs to be in sync with the table RecapContext is managing
     *
     * @param inSourceTableVisibleFields
     */
    public void setSourceTableVisibleFields(MetafieldId[] inSourceTableVisibleFields) {
        this._sourceTableVisibleFields = inSourceTableVisibleFields;
    }


    /**
     * This value represents the query that is being
     * manipulated from the selected source table.
     *
     * @return copy of the map of fields and values, or null if none were set
     */
    @Nullable
    public ValueObject getFilterPredicates() {
        // Builds a new ValueObject with the same entity class and copies each field and value.
        // Only the container is new: the values themselves are shared with the stored predicates.
        ValueObject vo = null;
        if( this._filterPredicates != null) {

            vo = new ValueObject( this._filterPredicates.getEntityClassName());
            Iterator it = this._filterPredicates.getMetafieldIdIterator();
            while (it.hasNext()){
                MetafieldId metafieldId = (MetafieldId) it.next();
                vo.setFieldValue(metafieldId,_filterPredicates.getFieldValue(metafieldId));
            }
        }
        return vo;
    }


    /**
     * Used to pass in the latest state of the filterPredicates.
     * @param inFilterPredicates <tt>ValueObject</tt> of fields and values
     */
    public void setFilterPredicates(ValueObject inFilterPredicates) {
        this._filterPredicates = inFilterPredicates;
    }

    /**
     * Access the map of command handlers for the actionMenu
     * @return <tt>Map</tt> of IBaseCommand keyed by String name of command
     */
    public Map<String, IBaseCommand> getActionMenu() {
        // Requires an action menu to have been set, because Collections.unmodifiableMap rejects
        // null. clone() calls this only when an action menu has been set.
        return Collections.unmodifiableMap(_actionMenu);
    }

    public void setActionMenu(Map<String, IBaseCommand> inActionMenu) {
        this._actionMenu = inActionMenu;
    }

    /**
     * @return array of fields that can participate in a recap
     */
    public MetafieldId[] getRecapableFields() {
        return _recapableFields;
    }

    /**
     *
     * @param inRecapableFields the array of recapableFields that will be allowed to
     * be used as recap fields
     */
    public void setRecapableFields(MetafieldId[] inRecapableFields) {
        this._recapableFields = inRecapableFields;
    }

    /**
     * Sets the serial id of the saved format to apply initially.
     * @param inInitSavedFormat
     */
    public void setInitSavedFormat(Long inInitSavedFormat) {
        this._initSavedFormat = inInitSavedFormat;
    }


    public Long getInitSavedFormat() {

        return _initSavedFormat;
    }

    /**
     *
     * Get selected field's label
     *
     * @param inMetafieldId
     * @param inTable
     * @return
     */
    public static String getLabelForMetafield (MetafieldId inMetafieldId, TableVariform inTable) {
        // An alternate column label defined by the table takes precedence over the field's short
        // label. The alternate label is translated with the current request's message translator.
        String label = null;
        Map<MetafieldId,PropertyKey> alternateLabelMap = new LinkedHashMap<MetafieldId,PropertyKey>();
        // Reads the current thread's request context, so this must run inside a request.
        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        alternateLabelMap = inTable.getAlternateColumnLabels(requestContext);
        if (alternateLabelMap.containsKey(inMetafieldId)) {
            PropertyKey propertyKey = alternateLabelMap.get(inMetafieldId);
            label = requestContext.getMessageTranslator().getMessage(propertyKey);
        } else {
            label = FrameworkPresentationUtils.getFieldShortLabel(inMetafieldId);
        }
        return label;
    }


    /**
      * Clones this RecapContext, copying the source table query and
      * the _filterPredicates ValueObject.
      * @return the cloned <tt>RecapContext</tt>, or null if cloning failed
      */
    @Override
    @Nullable
    public RecapContext clone(){
        RecapContext clone = null;
        try {
            // super.clone() copies fields by reference. The maps, arrays and selected list are
            // therefore shared with the original unless replaced below.
            clone = (RecapContext) super.clone();
            clone.setVariformId(getVariformId());
            // Goes through the getters so the clone holds its own query clone and its own
            // predicate copy.
            clone.setSourceTableDomainQuery(getSourceTableDomainQuery());
            clone.setFilterPredicates(getFilterPredicates());
            // The clone gets a read-only view over the original's action menu map, so a command
            // added to the original's map also appears in the clone.
            if (_actionMenu != null) {
                clone.setActionMenu(getActionMenu());
            }
        }
        catch ( CloneNotSupportedException e) {
            // On failure the error is logged and null is returned, so callers must handle a null
            // result.
            LOGGER.error( "Cannot clone RecapContext", e );

        }
        return clone;
    }

    /**
     * Returns a new list in the original order. Ids with no metafield in the dictionary are
     * dropped without a log entry. Synthetic fields are dropped with an error log.
     */
    public static MetafieldIdList filter(RequestContext inRequestContext,MetafieldIdList inOriginalList) {
        MetafieldIdList list = new MetafieldIdList();
        IMetafieldDictionary md = inRequestContext.getIMetafieldDictionary();
        for ( Iterator<MetafieldId> it = inOriginalList.iterator(); it.hasNext(); ) {
            MetafieldId fdId = it.next();
            Metafield mf = md.findMetafield(fdId);
            if ( mf != null ) {
                if (!mf.isSyntheticField() ) {
                    list.add(fdId);
                } else {
                    LOGGER.error("Synthetic field " + fdId + " is not recapable.");
                }
            }
        }
        return list;
    }

    /**
     * Null values are skipped. Each remaining value becomes a label object holding its translated
     * text and the raw value.
     */
    public List<LabelObject> convertSetToList(@NotNull RequestContext inRequestContext,@NotNull List<Object> inValueList) {
        List<LabelObject> list = new ArrayList<LabelObject>(inValueList.size());
        int maxLen = 0;
        for (Object value : inValueList) {
            if (value != null) {
                String translatedStr = MessageTranslatorUtils.translateParameter(inRequestContext, value);
                int len = translatedStr.length();
                if (len > maxLen) {
                    maxLen = len;
                }
                list.add(new LabelObject(translatedStr, value));
            }
        }
        // A "Total" entry with a null value is always appended last. For three non-null values the
        // result has four entries, and empty input yields only "Total".
        list.add( new LabelObject("Total", null));

        return list;
    }

    public  boolean getIsBaseQuery() {
        return _isBaseQuery;
    }

    public  void setIsBaseQuery(boolean inBaseQuery) {
        this._isBaseQuery = inBaseQuery;
    }

    private String _variformId;

    /**
     * Our string to be displayed as our title
     */
    private String _title;

    /**
     * This is the Map of horizontal fields of the grouping
     */
    private Map<String,MetafieldId> _horizontalFields;

    /**
     * This is the Map of vertical fields of the grouping
     */
    private Map<String,MetafieldId> _verticalFields;

    /**
     *  List of items that are selected for inclusion in the recap by the user.
     */
    private List<Serializable> _selected;

    /**
     * This is the query that users can modify to limit the source
     * data we are providing
     */
    private DomainQuery _sourceTableDomainQuery;

    private MetafieldId[] _sourceTableVisibleFields;

    /**
     * The field that has the primary key of the recapped records.
     */
    private MetafieldId _primaryKeyField;

    /**
     * This value represents the query that is being
     * manipulated by the selectionStep.
     */
    private ValueObject _filterPredicates;

    /**
     *   Given form embedded by application can have custom commands
     *   keyed by command name.
     */
    private Map<String, IBaseCommand> _actionMenu;

    /**
     *  Fields that user selection is limited to for the recap.
     */
    private MetafieldId[] _recapableFields;

    /**
     *  Header types (vertical/horizontal) keyed by column label.
     */
    private Map<String,Object> _headerTypes;

    /**
     * Serial id of the saved format to apply initially.
     */
    private Long _initSavedFormat;
    /**
     *   Class Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(RecapContext.class);
    /**
     * Plain field; defaults to false until set.
     */
    private boolean _isBaseQuery;

}
