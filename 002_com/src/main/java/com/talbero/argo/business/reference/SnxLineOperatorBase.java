package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Fields shared by the SNX import and export of line operators.
 */
public interface SnxLineOperatorBase {

    /**
     * The key of the line's storage (demurrage) rule.
     */
    MetafieldId RULE_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.LINEOP_DEMURRAGE_RULES, ArgoField.EMAPP_GKEY);

    /**
     * The key of the line's line storage rule.
     */
    MetafieldId LINE_STORAGE_RULE_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.LINEOP_LINE_DEMURRAGE_RULES, ArgoField.EMAPP_GKEY);
}
