package com.talbero.argo.presentation;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;

/**
 * A domain query LOV that provides the entity ID of its query.
 */
public class CarrierVisitDomainQueryLov extends DomainQueryLov implements ILogicalEntityLov {

    public CarrierVisitDomainQueryLov(DomainQuery inDomainQuery, Style inLovStyle) {
        super(inDomainQuery, inLovStyle);
        // Kept so that getEntityId reports the entity of the same query handed to the superclass.
        _domainQuery = inDomainQuery;
    }


    /**
     * Gets the Entity ID
     *
     * @return Entity ID
     */
    @Override
    public EntityId getEntityId() {
        return _domainQuery.getEntityId();
    }

    // Member variables
    private final DomainQuery _domainQuery;
}
