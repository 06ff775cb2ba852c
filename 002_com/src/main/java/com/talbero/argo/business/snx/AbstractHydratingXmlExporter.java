/*
 * Exports entities as JDOM elements by loading each one by primary key and handing the whole
 * entity to the subclass's createEntityElement. Keys come from setPrimaryKeys or a filtered query
 * on the entity name, and the iterator walks them one at a time with its own cursor. Values
 * written through setAttribute and setElementValue pass through the translation map and into the
 * exporter's namespace.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"ClassHasNoToStringMethod", "unchecked"})
public abstract class AbstractHydratingXmlExporter implements IEntityXmlExporter {

    protected AbstractHydratingXmlExporter(String inEntityName, Map inTranslations, Namespace inNamespace) {
        _entityClass = HiberCache.entityName2EntityClass(inEntityName);
        // The map is copied, so later changes to the caller's map are not seen; with null, values
        // are written untranslated.
        _translations = (inTranslations == null) ? null : new HashMap(inTranslations);
        // Without a namespace, elements and attributes go in no namespace.
        _namespace = (inNamespace == null) ? Namespace.NO_NAMESPACE : inNamespace;
        _entityName = inEntityName;
    }

    @Override
    public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
        _exportedPrimaryKeys = inPrimaryKeys;
    }

    @Override
    public void setPrimaryKeysViaFilter(PredicateIntf inFilter) {
        DomainQuery dq = QueryUtils.createDomainQuery(_entityName);
        if (inFilter != null) {
            dq.addDqPredicate(inFilter);
        }
        // A null filter exports every entity of the type, in descending primary-key order.
        dq.addDqOrdering(Ordering.desc(MetafieldId.PRIMARY_KEY));
        _exportedPrimaryKeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public Iterator getElementIterator() {
        return new ElementIterator();
    }

    @Override
    public Serializable[] getPrimaryKeysOfExportedEntities() {
        return _exportedPrimaryKeys;
    }

    protected Element createElement(String inName) {
        return new Element(inName, _namespace);
    }

    protected void setAttribute(Element inElement, String inAttributeName, Object inAttributeValue) {
        // A null name or value writes nothing, so optional values can be passed straight in.
        if (inAttributeName != null && inAttributeValue != null) {
            inElement.setAttribute(inAttributeName, translateValue(inAttributeName, inAttributeValue), _namespace);
        }
    }

    protected void setElementValue(Element inElement, Object inValue) {
        if (inValue != null) {
            inElement.setText(translateValue(inElement.getName(), inValue));
        }
    }

    @Nullable
    private String translateValue(String inTag, Object inValue) {
        if (inValue == null) {
            return null;
        }

        String valueString;
        // Atomized enums are written by their key rather than by toString.
        if (inValue instanceof AtomizedEnum) {
            valueString = ((AtomizedEnum) inValue).getKey();
        } else {
            valueString = inValue.toString();
        }

        String translatedValueString;
        if (_translations != null) {
            // Lookup key is tag and value joined with nothing between: tag status with value
            // ACTIVE looks up statusACTIVE, and ACTIVE is kept when no entry exists.
            translatedValueString = (String) _translations.get(inTag + valueString);
        } else {
            translatedValueString = null;
        }

        return (translatedValueString != null) ? translatedValueString : valueString;
    }

    public abstract Element createEntityElement(HibernatingEntity inEntity);

    private class ElementIterator implements Iterator {

        private int _currentRow;

        private ElementIterator() {
            _currentRow = -1;
        }

        @Override
        public boolean hasNext() {
            // True while an index after _currentRow exists: with 3 keys, true until _currentRow
            // reaches 2.
            return _exportedPrimaryKeys != null && _currentRow <= _exportedPrimaryKeys.length - 2;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            _currentRow++;

            return getElement(_exportedPrimaryKeys[_currentRow]);
        }

        @Nullable
        private Element getElement(Serializable inPrimaryKey) {
            // One load per key; a key with no entity gives null, so next can return null.
            HibernatingEntity entity = (HibernatingEntity) HibernateApi.getInstance().get(_entityClass, inPrimaryKey);
            Element element = null;
            if (entity != null) {
                element = createEntityElement(entity);
            }
            return element;
        }

        @Override
        public void remove() {
            throw BizFailure.create("remove() not supported");
        }
    }

    private Map _translations;
    private Namespace _namespace;
    private Serializable[] _exportedPrimaryKeys;
    private Class _entityClass;
    private String _entityName;
}
