/*
 * Plain XML-backed variform that leaves all parsing to AbstractXmlVariform and reports an empty
 * metafield list for every form action.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.FormAction;

import org.jdom.Element;

public class XmlVariform extends AbstractXmlVariform {

    public XmlVariform(final Element inElement) {
        super(inElement);
    }

    @Override
    public MetafieldIdList getMetafieldIdList(final FormAction inAction) {
        return new MetafieldIdList();
    }
}
