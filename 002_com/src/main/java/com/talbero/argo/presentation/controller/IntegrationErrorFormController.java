/*
 * Loads the record shown on the form with its own domain query by primary key, bypassing scope.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

/**
 * Fetches the form values with scoping disabled.
 *
 */
public class IntegrationErrorFormController extends FormController {

    @Override
    public ValueHolder fetchCurrentValues(Serializable inPrimaryKey) {
        MetafieldIdList metafieldIdList = getMetafieldsToFetch();

        DomainQuery dq = QueryUtils.createDomainQuery(getEntityName())
                .addDqPredicate(PredicateFactory.pkEq(inPrimaryKey))
                .addDqFields(metafieldIdList);
        // Turning scoping off lets the lookup ignore scope, so a record outside the user's current
        // scope can still be loaded into the form.
        dq.setScopingEnabled(false);

        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        BizResponse bizResponse = CrudDelegate.doDomainQuery(userContext, dq);
        ValueObject valueObject = bizResponse.getValueObject(getEntityName());

        return valueObject;
    }
}
