package com.talbero.argo.business.api;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;

/**
 * Lets the modules take part in the end of an Argo transaction.
 */
public interface IArgoTransactionLifeCycleInterceptor {

    /**
     * Records audit information for the changes made to the entity during the transaction.
     *
     * @param inStage the stage of the transaction the audit is made at
     */
    void doAdditionalAudit(int inStage, Entity inEntity, FieldChanges inChanges);
}
