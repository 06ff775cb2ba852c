/*
 * Keeps all the inherited sequence lookups but runs them under a plain PersistenceTemplate built
 * from the thread's user context, instead of the parent's propagation-required template.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;

public class BillingSequenceProviderForDraftNumber extends BillingSequenceProvider {

    /**
     * Override this method to return the PersistenceTemplate instance
     */
    @Override
    protected PersistenceTemplate getPersistenceTemplate()
    {
        PersistenceTemplate pt = new PersistenceTemplate(ContextHelper.getThreadUserContext());
        return pt;
    }
}
