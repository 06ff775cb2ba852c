/*
 * Concrete subclass of ContactInfoHbr whose scope and natural-key metafield lookups both return
 * null.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.metafields.MetafieldId;

public class ContactInfo extends ContactInfoHbr {

    public MetafieldId getScopeFieldId() {
        return null;

    }
    public MetafieldId getNaturalKeyField() {
        return null;

    }
}
