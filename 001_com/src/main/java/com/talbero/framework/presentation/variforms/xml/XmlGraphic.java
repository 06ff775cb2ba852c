/*
 * Wraps a graphic element and exposes script text taken from the value attributes of its script
 * and clientView children. Both getters query the static XPaths and fall back to an empty result
 * on any exception.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGraphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class XmlGraphic
        extends AbstractXmlVariform
        implements IGraphic {
    private static XPath X_SCRIPT;
    private static XPath X_CLIENT_VIEW;

    static {
        // If compiling fails, the fields stay null; the getters' catch-all then turns the
        // resulting NullPointerException into an empty list or "".
        try {
            X_SCRIPT = XPath.newInstance("script/@value");
            X_CLIENT_VIEW = XPath.newInstance("clientView/@value");
        } catch (JDOMException e) {
            ;
        }
    }

    /**
     * main constructor
     *
     * @param inElement the element containing the xml for this form
     */
    public XmlGraphic(Element inElement) {
        super(inElement);
    }

    @Override
    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return new MetafieldIdList();
    }

    @Override
    @NotNull
    public List<String> getScript() {
        List<String> scripts = new ArrayList<String>();

        try {
            // Collects the value attribute of each script child, in document order; script
            // children without a value are skipped.
            List<Attribute> items = X_SCRIPT.selectNodes(_xmlElement);

            for (Attribute item : items) {
                scripts.add(item.getValue());
            }
        } catch (Exception e) {
            ;
        }

        return Collections.unmodifiableList(scripts);
    }

    @Override
    @NotNull
    public String getClientViewScript() {
        try {
            // Null when there is no clientView child or it lacks a value attribute, giving "".
            if (X_CLIENT_VIEW.selectSingleNode(_xmlElement) == null) {
                return "";
            } else {
                return ((Attribute) X_CLIENT_VIEW.selectSingleNode(_xmlElement)).getValue();
            }
        } catch (Exception je) {
            return ("");
        }
    }
}
