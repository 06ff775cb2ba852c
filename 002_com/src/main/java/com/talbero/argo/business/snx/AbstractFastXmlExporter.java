/*
 * Turns a list of entity primary keys into JDOM elements, one per row, reading entity values in
 * batches of scalar rows. Keys come from setPrimaryKeys or from a filtered scalar query. The
 * element iterator splits them into batches of at most _rowsPerBatch, runs createScalarQuery
 * restricted to each batch, and keeps the result in _entityData. Subclasses build each element in
 * createOneEntityElement through getProperty and the attribute helpers, which read the row at
 * _currentRow - _offsetRow of that shared buffer. For a chain-aware exporter, each batch first
 * yields the elements of its child exporters, then its own rows, and an optional extension bean
 * can add dynamic fields to each query and element.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.external.ICustomDynamicFlexFieldsExporterInterceptionHandler;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.commons.collections.iterators.IteratorChain;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"ClassHasNoToStringMethod", "unchecked"})
public abstract class AbstractFastXmlExporter extends AbstractXmlExporter implements IEntityXmlExporter {

    protected AbstractFastXmlExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
        // Duplicate keys within one batch match a single row of the IN query, so the iterator then
        // emits fewer elements than there are keys.
        _exportedPrimaryKeys = inPrimaryKeys;
    }

    @Override
    public void setPrimaryKeysViaFilter(PredicateIntf inFilter) {
        // A null filter leaves the query unrestricted, so every row of the scalar query is
        // exported, in descending primary-key order.
        DomainQuery dq = createScalarQuery();
        if (inFilter != null) {
            dq.addDqPredicate(inFilter);
        }
        dq.addDqOrdering(Ordering.desc(MetafieldId.PRIMARY_KEY));
        _exportedPrimaryKeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public Iterator<Element> getElementIterator() {
        // The runtime class decides: only a subclass implementing IEntityChainXmlExporterAware
        // gets child elements, and only while child export is allowed, which it is by default.
        if (IEntityChainXmlExporterAware.class.isAssignableFrom(this.getClass()) && getAllowExportChildElements()) {
            return getChainElementIterator();
        }
        return new ElementIterator();
    }

    @Override
    public Serializable[] getPrimaryKeysOfExportedEntities() {
        return _exportedPrimaryKeys;
    }

    protected abstract DomainQuery createScalarQuery();

    /**
     * Should return an empty element to hold the entity values.
     * <p/>
     * Note:  this method will be called once per row in this
     * exporter's primary keys.
     *
     * @return properly named Element with no fields set
     */
    protected abstract Element createOneEntityElement();

    protected void setAttributeFromField(Element inElement, String inAttributeName, MetafieldId inField) {
        // Unlike setOptionalAttributeFromField, a null field value is still passed on to
        // translateValue and setAttribute here.
        String translatedLabel = translateValue(inAttributeName, getProperty(inField));
        setAttribute(inElement, inAttributeName, translatedLabel);
    }

    protected void setOptionalAttributeFromField(Element inElement, String inAttributeName, MetafieldId inField) {
        Object propertyValue = getProperty(inField);

        if (propertyValue != null) {
            String translatedLabel = translateValue(inAttributeName, propertyValue);

            // An empty translation is treated like a missing value, so no empty attribute is
            // written.
            if (translatedLabel != null && translatedLabel.length() != 0) {
                setAttribute(inElement, inAttributeName, translatedLabel);
            }
        }
    }

    // Returns null without calling translateValue when the current row has no value for the field.
    protected String getTranslateValue(String inAttributeName, MetafieldId inField) {
        Object propertyValue = getProperty(inField);
        if (propertyValue != null) {
            return translateValue(inAttributeName, propertyValue);
        } else {
            return null;
        }
    }

    protected void setElementValue(Element inElement, Object inValue) {
        try {
            if (inValue != null) {
                inElement.setText(translateValue(inElement.getName(), inValue));
            }
        } catch (IllegalDataException inE) {
            throw BizFailure.create(ArgoPropertyKeys.INVALID_DATA, null, inElement.getName(), inValue);
        }
    }

    @Nullable
    protected Object getProperty(MetafieldId inFieldId) {
        // Position of the current row inside the buffered batch: with _offsetRow 900 and
        // _currentRow 905 this reads row 5 of _entityData. Right after a fetch _currentRow is one
        // before _offsetRow, so the index is -1 and values read then are null.
        int index = _currentRow - _offsetRow;

        return index >= 0 && (_entityData.getTotalResultCount() > 0) ? _entityData.getValue(index, inFieldId) : null;
    }

    protected boolean isTrue(MetafieldId inMetafieldId) {
        // A null value counts as false; a value that is not a Boolean fails the cast.
        Boolean b = (Boolean) getProperty(inMetafieldId);
        return (b != null && b.booleanValue());
    }

    protected boolean isNonNull(MetafieldId inMetafieldId) {
        return getProperty(inMetafieldId) != null;
    }

    public void setRowsPerBatch(int inRowsPerBatch) {
        // Caps how many keys go into one IN predicate and so into one query; 900 unless set.
        _rowsPerBatch = inRowsPerBatch;
    }

    /**
     * By default, returns PRIMARY_KEY of the class
     * that will be returned by createScalarQuery().<p>
     * <p/>
     * By "class", we are referring to the result of
     * executing createScalarQuery().getQueryEntityName().
     * <p/>
     * Each batch query is filtered by this field against
     * the batch's primary keys.
     *
     * @return entity GKEY field.
     */
    protected MetafieldId getEntityKeyField() {
        return MetafieldId.PRIMARY_KEY;
    }

    // Walks _exportedPrimaryKeys with the outer exporter's _currentRow and _offsetRow, so creating
    // an iterator resets the cursor that getProperty reads. _currentRow is the index of the last
    // key consumed, counting keys skipped because no row came back for them.
    private class ElementIterator implements Iterator<Element> {

        private ElementIterator() {
            _currentRow = -1;
            _offsetRow = -1;
        }

        @Override
        public boolean hasNext() {
            // Batches that return no rows are passed over by fetching again until a batch has rows
            // or the keys run out. (length - _currentRow) > 1 means an index after _currentRow
            // remains: with 5 keys and _currentRow 3, index 4 is left.
            while (_exportedPrimaryKeys != null
                    && (_exportedPrimaryKeys.length - _currentRow) > 1 && hasNoDataInBuffer()) {
                getNextResultSet();
            }
            // How many rows are left?
            return _exportedPrimaryKeys != null
                    && (_exportedPrimaryKeys.length - _currentRow) > 1;
        }

        @Override
        public Element next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            // Fetches if the buffer is still used up after hasNext; for this class hasNext has
            // already fetched.
            if (hasNoDataInBuffer()) {
                getNextResultSet();
            }

            Element e = getNextElement();

            // Life-cycle state is read from the current row after the element is built, so
            // subclasses do not set it themselves.
            AbstractFastXmlExporter.this.setLifeCycleStateAttribute(e);

            return e;
        }

        protected boolean hasNoDataInBuffer() {
            // True before the first fetch, or when the current row is the last of the buffer: with
            // _offsetRow 0 and 900 rows, that holds at _currentRow 899.
            return (_offsetRow == -1 ||
                    (_currentRow - _offsetRow + 1) == _entityData.getTotalResultCount());
        }

        protected Element getNextElement() {
            // Advancing first makes getProperty read the new row while the subclass builds the
            // element.
            _currentRow++;
            Element element = createOneEntityElement();
            addCustomDynamicFieldsElement(element);
            return element;
        }

        private void addCustomDynamicFieldsElement(Element inElement) {
            // Without the extension bean no dynamic fields were queried either, so there is
            // nothing to add.
            if (!PortalApplicationContext.containsBean("customDynamicFlexFieldsExporterInterceptionHandler")) {
                return;
            }
            // Only the current row's non-null dynamic values are passed; the handler acts on the
            // parent element itself, as its response status is only logged.
            Map valueMap = new HashMap();
            for (MetafieldId fieldId : _dynamicMetafieldIds) {
                Object value = getProperty(fieldId);
                if (value != null) {
                    valueMap.put(fieldId, value);
                }

            }
            // Same extension name as in addCustomDynamicMetafields: the queried entity name plus
            // SnxExporter.
            String codeExtensionName = _entityName + "SnxExporter";
            final UserContext uc = ContextHelper.getThreadUserContext();
            ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(uc, codeExtensionName, null);
            extensionContext.setParameter("METHOD", "METHOD_CREATE_ELEMENT");
            extensionContext.setParameter("ENTITY_NAME", _entityName);
            extensionContext.setParameter("PARENT_ELEMENT", inElement);
            extensionContext.setParameter("RESULT_MAP", valueMap);

            ICustomDynamicFlexFieldsExporterInterceptionHandler handler = (ICustomDynamicFlexFieldsExporterInterceptionHandler) PortalApplicationContext.getBean("customDynamicFlexFieldsExporterInterceptionHandler");
            ArgoExtensionResponse response = handler.invoke(extensionContext);
            final ExtensionResponseStatus responseStatus = response.getStatus();
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("The status of code extension: " + codeExtensionName + " is " + responseStatus);
            }

        }

        private void getNextResultSet() {
            // The new batch starts just after the last consumed key.
            _offsetRow = _currentRow + 1;

            int rowsRemaining = _exportedPrimaryKeys.length - _offsetRow;
            int rowsThisBatch = Math.min(_rowsPerBatch, rowsRemaining);
            // No keys remain, so the buffer is cleared instead of running an IN query with no
            // keys.
            if (rowsThisBatch == 0) {
                _entityData = null;
            }
            else {
                Serializable[] tempPrimaryKeys = new Serializable[rowsThisBatch];
                System.arraycopy(_exportedPrimaryKeys, _offsetRow, tempPrimaryKeys, 0, tempPrimaryKeys.length);
                populateEntityData(tempPrimaryKeys);
                // Keys without a matching row count as consumed: a 900-key batch returning 897
                // rows advances _currentRow by 3, so the batch yields 897 elements, and a batch
                // returning no rows skips all its keys so hasNext fetches again. Rows are counted,
                // not matched to particular keys.
                _currentRow += Math.max(0, rowsThisBatch - _entityData.getTotalResultCount());
                // Realigns the buffer start so row 0 of _entityData is the next row read.
                _offsetRow = _currentRow + 1;
            }
        }

        @Override
        public void remove() {
            throw BizFailure.create("remove() not supported");
        }

        protected void populateEntityData(Serializable[] inPrimaryKeys) {
            // A fresh query for each batch; dynamic fields and the life-cycle field are added as
            // extra columns.
            DomainQuery dq = createScalarQuery();
            addCustomDynamicMetafields(dq);
            PredicateIntf keySetPredicate = PredicateFactory.in(getEntityKeyField(), inPrimaryKeys);
            dq.addDqPredicate(keySetPredicate);
            if (getLifeCycleStateField() != null) {
                dq.addDqField(getLifeCycleStateField());
            }
            _entityData = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        }

        private void addCustomDynamicMetafields(DomainQuery inDq) {
            if (!PortalApplicationContext.containsBean("customDynamicFlexFieldsExporterInterceptionHandler")) {
                return;
            }
            // Entity name and field set are kept on the outer exporter for
            // addCustomDynamicFieldsElement, which runs on rows of this same query.
            _entityName = inDq.getQueryEntityName();
            _dynamicMetafieldIds = new HashSet<MetafieldId>();
            String codeExtensionName = _entityName + "SnxExporter";
            final UserContext uc = ContextHelper.getThreadUserContext();
            ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(uc, codeExtensionName, null);
            extensionContext.setParameter("METHOD", "METHOD_GET_FIELDS");
            extensionContext.setParameter("ENTITY_NAME", _entityName);
            // The handler receives an empty set to fill with the fields it wants; every field in
            // the set afterwards becomes a query column.
            extensionContext.setParameter("INPUT_SET", _dynamicMetafieldIds);

            ICustomDynamicFlexFieldsExporterInterceptionHandler handler = (ICustomDynamicFlexFieldsExporterInterceptionHandler) PortalApplicationContext.getBean("customDynamicFlexFieldsExporterInterceptionHandler");
            ArgoExtensionResponse response = handler.invoke(extensionContext);
            final ExtensionResponseStatus responseStatus = response.getStatus();
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("The status of code extension: " + codeExtensionName + " is " + responseStatus);
            }
            for (MetafieldId dynamicField : _dynamicMetafieldIds) {
                inDq.addDqField(dynamicField);
            }
        }
    }

    // For each batch, emits the elements of every child exporter for the batch's keys before the
    // batch's own rows; the next batch is not fetched until those child elements are drained.
    private class ChainElementIterator extends ElementIterator {

        private ChainElementIterator() {
            super();
        }

        @Override
        public boolean hasNext() {
            // Stays true after the last parent row while child elements remain.
            return super.hasNext() || hasNextChildElement();
        }

        @Override
        protected boolean hasNoDataInBuffer() {
            // While child elements remain the buffer counts as in use, so neither hasNext nor next
            // fetches the next batch and moves _offsetRow.
            return !hasNextChildElement() && super.hasNoDataInBuffer();
        }

        private boolean hasNextChildElement() {
            return _childEntitiesItr != null && _childEntitiesItr.hasNext();
        }

        @Override
        protected Element getNextElement() {
            // Children come first: meanwhile _currentRow sits one before _offsetRow, so
            // getProperty returns null and no life-cycle attribute is added to child elements.
            if (_childEntitiesItr.hasNext()) {
                return (Element) _childEntitiesItr.next();
            }

            return super.getNextElement();
        }

        @Override
        protected void populateEntityData(Serializable[] inPrimaryKeys) {
            super.populateEntityData(inPrimaryKeys);
            if (!IEntityChainXmlExporterAware.class.isAssignableFrom(AbstractFastXmlExporter.this.getClass())) {
                return;
            }

            IEntityChainXmlExporterAware chainXmlExporterAware = (IEntityChainXmlExporterAware) (AbstractFastXmlExporter.this);
            IChildEntityXmlExporter[] exporters = chainXmlExporterAware.getChildExporters();

            // A new chain per batch replaces the drained one; each child exporter gets this
            // batch's keys as parent keys before its iterator is taken.
            _childEntitiesItr = new IteratorChain();
            for (IChildEntityXmlExporter childExporter : exporters) {
                childExporter.setPrimaryKeys(inPrimaryKeys);
                _childEntitiesItr.addIterator(childExporter.getEntityXmlExporter().getElementIterator());
            }
        }

        private IteratorChain _childEntitiesItr;
    }

    protected Iterator<Element> getChainElementIterator() {
        return new ChainElementIterator();
    }

    // Null by default: no life-cycle column is queried and no life-cycle-state attribute is
    // written.
    protected MetafieldId getLifeCycleStateField() {
        return null;
    }

    // Exports the children of a parent batch through the exporter SnxUtil returns for the given
    // entity name; subclasses supply the query that maps parent keys to child keys.
    protected static abstract class AbstractChildEntityExporter implements IChildEntityXmlExporter {

        protected AbstractChildEntityExporter(String inEntityName) {
            _exporter = SnxUtil.getSnxExporterForEntity(inEntityName);
        }

        @Override
        public IEntityXmlExporter getEntityXmlExporter() {
            return _exporter;
        }

        @Override
        public void setPrimaryKeys(Serializable[] inParentPrimaryKeys) {
            DomainQuery dq = getDq(inParentPrimaryKeys);
            // With no query, or a query with no rows, the child exporter gets an empty key array
            // and its iterator yields nothing.
            if (dq == null) {
                getEntityXmlExporter().setPrimaryKeys(new Serializable[0]);
                return;
            }
            QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
            if (result.getTotalResultCount() == 0) {
                getEntityXmlExporter().setPrimaryKeys(new Serializable[0]);
                return;
            }
            // Child keys come from the first column, with nulls dropped and duplicates merged by
            // the set, so their order is not the query's order.
            Set<Serializable> gkeys = new HashSet<Serializable>();
            for (int i = 0; i < result.getTotalResultCount(); i++) {
                Serializable gKey = (Serializable) result.getValue(i, 0);
                if (gKey != null) {
                    gkeys.add(gKey);
                }
            }
            getEntityXmlExporter().setPrimaryKeys(gkeys.toArray(new Serializable[gkeys.size()]));
        }

        protected DomainQuery getDq(Serializable[] inParentPrimaryKeys) {
            // Default yields no child keys; subclasses return a query whose first column is the
            // child key.
            return null;
        }

        private IEntityXmlExporter _exporter;

    }

    // Read only when getElementIterator is called, so set it before taking the iterator.
    public void setAllowExportChildElements(boolean inAllowExportChildElements) {
        _allowExportChildElements = inAllowExportChildElements;
    }

    public boolean getAllowExportChildElements() {
        return _allowExportChildElements;
    }

    /**
     * returns the life cycle state of the current entity.
     *
     * @return the life cycle state of the current entity.
     */
    @Nullable
    private LifeCycleStateEnum getLifeCycleState() {
        // Reads the current row's value of the subclass's life-cycle field, which
        // populateEntityData adds to every batch query; the value must be a LifeCycleStateEnum.
        if (getLifeCycleStateField() == null) {
            return null;
        }
        return (LifeCycleStateEnum) getProperty(getLifeCycleStateField());
    }

    /**
     * set the life cycle state attribute to element if exists
     *
     * @param inElement the element to set the life cycle state to.
     */
    private void setLifeCycleStateAttribute(Element inElement) {
        // get the life cycle state
        LifeCycleStateEnum lifeCycleState = getLifeCycleState();
        // add the attribute only if the life cycle state is valid
        if (lifeCycleState != null) {
            setAttribute(inElement, LIFE_CYCLE_STATE, lifeCycleState.getKey());
        }
    }

    // Rows of the current batch, replaced on each fetch.
    private QueryResult _entityData;
    // Index in _exportedPrimaryKeys of the buffer's row 0; -1 before the first fetch.
    private int _offsetRow;
    // Index of the last key consumed; -1 before the first element.
    private int _currentRow;
    private Serializable[] _exportedPrimaryKeys;
    private int _rowsPerBatch = 900;

    protected static final String OPERATOR = "OPERATOR";
    protected static final String COMPLEX = "COMPLEX";
    protected static final String FACILITY = "FACILITY";
    protected static final String YARD = "YARD";
    protected static final String GLOBAL = "GLOBAL";
    public static final String LIFE_CYCLE_STATE = "life-cycle-state";
    private boolean _allowExportChildElements = true;
    // Both set only when the extension bean exists, by addCustomDynamicMetafields before any
    // element of a batch is built.
    private String _entityName;
    private Set<MetafieldId> _dynamicMetafieldIds;

    private static final Logger LOGGER = Logger.getLogger(AbstractFastXmlExporter.class);
}
