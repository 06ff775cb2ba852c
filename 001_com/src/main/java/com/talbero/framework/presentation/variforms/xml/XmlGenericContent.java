/*
 * Wraps a generic-content element. It stores its menu children, with an empty list when there are
 * none, and supplies an empty field list for every form action.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGenericContent;

import java.util.Collections;
import java.util.List;

import org.jdom.Element;

public class XmlGenericContent
        extends AbstractXmlVariform
        implements IGenericContent {
    private List<Element> _menuElements;

    public XmlGenericContent(Element inElement) {
        super(inElement);

        _menuElements = _xmlElement.getChildren("menu");

        if (_menuElements == null) {
            _menuElements = Collections.emptyList();
        }
    }

    @Override
    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        // A fresh empty list on each call, whatever the action.
        return new MetafieldIdList();
    }
}
