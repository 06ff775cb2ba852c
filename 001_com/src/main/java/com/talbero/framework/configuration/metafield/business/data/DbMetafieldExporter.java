/*
 * Exports DbMetafield entities for data exchange, adding each field's choice list as child
 * elements and writing the extra XML definition as CDATA. Before export, convertKeys turns field
 * ids into primary keys so that callers can name fields either way.
 */
package com.talbero.framework.configuration.metafield.business.data;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.data.exchange.business.AbstractEntityExporter;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Set;

import org.hibernate.type.Type;
import org.jdom.Element;

public class DbMetafieldExporter extends AbstractEntityExporter {

    @Override
    public Serializable[] convertKeys(Serializable[] inKeys) {
        // Only the first key is checked: if it is a Long, the whole array is taken to be primary
        // keys and returned as passed.
        if (inKeys[0] instanceof Long) {
            return inKeys;
        }
        final DomainQuery query = QueryUtils.createDomainQuery("DbMetafield");

        // If not an id, assume it is a fieldId
        if (inKeys.length < 1000) {
            query.addDqPredicate(PredicateFactory.in(ConfigSettingField.MFDO_ID, inKeys));
        }
        // The result is the primary keys of the DbMetafield rows the query matches, which the rest
        // of the export then uses.
        return HibernateApi.getInstance().findPrimaryKeysByDomainQuery(query);
    }

    @Override
    public Element exportEntityXml(ExchangeModeEnum inMode, String inEntityName, Serializable inGkey) {
        final Element element = super.exportEntityXml(inMode, inEntityName, inGkey);
        // The entity is loaded by gkey after the base export has built the element, so that its
        // choice set can be appended under MFDO_CHOICE_LIST.
        final DbMetafield field = HibernateApi.getInstance().load(DbMetafield.class, inGkey);

        final Set mfdoChoiceList = field.getMfdoChoiceList();
        addChildren(element, ConfigSettingField.MFDO_CHOICE_LIST, mfdoChoiceList);

        return element;
    }

    @Override
    public String getSupportedEntityClass() {
        return DbMetafield.class.getName();
    }

    @Override
    protected boolean treatAsCDATA(final Type inType, final MetafieldId inFieldId, final Object inRawValue, final String inConvertedValue) {
        // Every CDATA case of the base class is kept, and the extra XML definition field is added
        // so that its markup is written out as text instead of being read as part of the export
        // element.
        return super.treatAsCDATA(inType, inFieldId, inRawValue, inConvertedValue) || ConfigSettingField.MFDO_EXTRA_X_M_L_DEFINITION.equals(inFieldId);
    }
}
