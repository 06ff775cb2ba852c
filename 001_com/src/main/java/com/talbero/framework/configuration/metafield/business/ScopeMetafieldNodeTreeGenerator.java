/*
 * Builds the value objects for one metafield's scope override tree. For each node it receives, it
 * starts from the base class's value object for that node. It then adds the gkey as MFDO_GKEY if a
 * DbMetafield row exists for this field at the node's scope level and primary key. Nodes without
 * an override keep the base value object unchanged, so the presence of MFDO_GKEY marks the
 * overridden nodes.
 */
package com.talbero.framework.configuration.metafield.business;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.configuration.business.AbstractScopeNodeValueHolder;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueObject;

public class ScopeMetafieldNodeTreeGenerator extends AbstractScopeNodeValueHolder {

    /**
     * This field id is fixed in the constructor and restricts every per-node lookup to one
     * metafield.
     */
    protected final MetafieldId _metafieldId;

    public ScopeMetafieldNodeTreeGenerator(IScopeNodeEntity inViewPoint, MetafieldId inMetafield) {
        super(inViewPoint);
        _metafieldId = inMetafield;
    }

    @Override
    protected ValueObject createScopeNodeValueObject(IScopeNodeEntity inNodeEntity) {
        IScopeEnum scopeEnum = inNodeEntity.getScopeEnum();
        Long level = scopeEnum.getScopeLevel();

        ValueObject vo = super.createScopeNodeValueObject(inNodeEntity);

        DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield");
        dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_ID, _metafieldId.getFieldId()));
        dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE, level));
        dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE_GKEY, inNodeEntity.getPrimaryKey()));
        // At most one row is expected per field, level and node key; a null result leaves
        // MFDO_GKEY unset on that node.
        DbMetafield dbMetafield = (DbMetafield)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        if (dbMetafield != null) {
            vo.setFieldValue(ConfigSettingField.MFDO_GKEY, dbMetafield.getMfdoGkey());
        }
        return vo;
    }
}
