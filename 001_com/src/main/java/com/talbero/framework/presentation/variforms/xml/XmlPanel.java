/*
 * Wraps a panel element and supplies a new, empty field list for every form action.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;

import org.jdom.Element;

public class XmlPanel
        extends AbstractXmlVariform
        implements IPanelVariform {
    public XmlPanel(Element inElement) {
        super(inElement);
    }

    /**
     * @param inAction the form action
     * @return an empty list, never null
     */
    public
    @Override
    MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return new MetafieldIdList();
    }
}
