/*
 * Change event whose source is the model whose entries changed.
 */
package com.valnevo.ulc.community.lookup.application;

import java.util.EventObject;

public class LookupTextFieldEvent extends EventObject {

    public LookupTextFieldEvent (ILookupTextFieldModel inSource) {
        super(inSource);
    }

}
