package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.json.JsonResource;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Registers, for the argo entities owned by a yard, the paths the N4 entity scoper uses to reach their
 * facility, complex and operator.
 */
public class ArgoScopingRules extends AbstractBeanFactoryPostInitializer {

    @Override
    public void postInitialize(ListableBeanFactory inFactory) {
        N4EntityScoper scoper = (N4EntityScoper) inFactory.getBean("entityScoper");

        // a JSON resource belongs to its yard: a user sees those of the yards of his facility, complex or operator
        MetafieldId fcy = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.JSONRES_YARD, ArgoField.YRD_FACILITY);
        MetafieldId cpx = MetafieldIdFactory.getCompoundMetafieldId(fcy, ArgoField.FCY_COMPLEX);
        MetafieldId opr = MetafieldIdFactory.getCompoundMetafieldId(cpx, ArgoField.CPX_OPERATOR);
        scoper.registerCriteria(JsonResource.class, fcy, cpx, opr);
    }
}
