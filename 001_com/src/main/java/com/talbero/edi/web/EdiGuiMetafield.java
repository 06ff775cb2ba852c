/*
 * Declares metafield ids for EDI screen elements as constants, each made by
 * MetafieldIdFactory.valueOf from a string name. The four EDI_ ids are the option widgets of the
 * upload form view.
 */
package com.talbero.edi.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for EDI specific Gui Elements.
 */
public interface EdiGuiMetafield {

    /**
     * Interface fields are implicitly public, static and final, so the modifiers here only restate
     * that.
     */
    public static final MetafieldId BATCH_MESSAGE_MAP_ID = MetafieldIdFactory.valueOf("batchMessageMapId");
    public static final MetafieldId BATCH_PARTNER_NAME = MetafieldIdFactory.valueOf("batchPartnerName");
    public static final MetafieldId BATCH_SESSION_NAME = MetafieldIdFactory.valueOf("batchSessionName");
    public static final MetafieldId EDI_ADDITIONS_ONLY = MetafieldIdFactory.valueOf("ediAdditionsOnly");
    public static final MetafieldId EDI_DISCHARGES_ONLY = MetafieldIdFactory.valueOf("ediDischargesOnly");
    public static final MetafieldId EDI_POSITIONS_ONLY = MetafieldIdFactory.valueOf("ediPositionsOnly");
    public static final MetafieldId EDI_POST_IMMEDIATE = MetafieldIdFactory.valueOf("ediPostImmediate");
}

