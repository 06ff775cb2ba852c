/*
 * Implements EdiField, so its constants can also be reached through this class. It adds compound
 * ids that each join a field to a field of the entity it refers to, for example a batch's session
 * and then that session's message class.
 */
package com.talbero.edi.business.api;

import com.talbero.argo.ArgoField;
import com.talbero.edi.EdiField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Convenience class that includes compound metafield ids built from the EdiField collection.
 */
public class EdiCompoundField implements EdiField {

    public static final MetafieldId EDIBATCH_SESSION_MSGCLASS = MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIBATCH_SESSION, EdiField.EDISESS_MESSAGE_CLASS);
    public static final MetafieldId EDIBATCH_INTERCHANGE_NUMBER = MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIBATCH_INTERCHANGE, EdiField.EDIINT_INTERCHANGE_NBR);
    /**
     * This id takes the carrier visit's id from ArgoField, so it is the one id here not built
     * wholly from EdiField parts.
     */
    public static final MetafieldId EDIBATCH_CARRIER_VISITT_ID = MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIBATCH_CARRIER_VISIT, ArgoField.CV_ID);
    public static final MetafieldId EDIPROC_BATCH_DIRECTION = MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIPROC_BATCH, EdiField.EDIBATCH_DIRECTION);
    public static final MetafieldId EDIERR_PROC_BATCH = MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIERR_PROCESS, EdiField.EDIPROC_BATCH);
}
