/*
 * Wraps an inspector element. Its menu children are captured once in the constructor, and the user
 * actions are derived on each call from the userActionId attributes of the menuItems under those
 * menus. No field list is supplied for any action.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class XmlInspector
        extends AbstractXmlVariform
        implements IInspectorVariform {

    /**
     * A relative path, evaluated with each menu element as context.
     */
    private static XPath X_MENUITEM_USER_ACTION_ID;

    static {
        try {
            X_MENUITEM_USER_ACTION_ID = XPath.newInstance("menuItem/@userActionId");
        } catch (JDOMException e) {
            ;
        }
    }

    private List<Element> _menuElements;

    public XmlInspector(Element inElement) {
        super(inElement);

        // An empty-list fallback follows, so getMenus and getActions never see null.
        _menuElements = _xmlElement.getChildren("menu");

        if (_menuElements == null) {
            _menuElements = Collections.emptyList();
        }
    }

    public
    @Override
    MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return new MetafieldIdList();
    }

    @Override
    @NotNull
    public List<Element> getMenus() {
        return Collections.unmodifiableList(_menuElements);
    }

    @NotNull
    @Override
    public Set<UserAction> getActions() {
        // Stays the empty set when there are no menus or the query throws.
        Set<UserAction> actions = Collections.emptySet();
        if (!_menuElements.isEmpty()) {
            try {

                // With a list as context, the results cover every menu: two menus with one tagged
                // menuItem each give two attributes.
                List<Attribute> items = (List<Attribute>) X_MENUITEM_USER_ACTION_ID.selectNodes(_menuElements);
                // Unordered, unlike the gadget's ordered set; repeated ids collapse to one entry.
                actions = new HashSet<UserAction>(items.size());

                for (Attribute item : items) {
                    actions.add(UserAction.valueOf(item.getValue()));
                }
            } catch (JDOMException e) {
                // Thrown only by selectNodes, before actions is reassigned, so the empty set is
                // returned.
                ;
            }
        }
        return Collections.unmodifiableSet(actions);
    }
}
