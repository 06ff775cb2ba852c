/*
 * Picks a developer name for ZK components. The ZIdGenerator base class appends this name to a
 * page- and window-based path to form component UUIDs. Checks run in order and the first match
 * wins: message box dialogs, ZTables named by the first variformId execution argument, list
 * headers and cells by header label, menus and menu items by navigation id, id or label, then a
 * developerName attribute or the id property from the component's metadata. A null result makes
 * the base class fall back to a counter, or for a Window to a zk_ number.
 */
package com.talbero.framework.zk.util;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.zk.view.ZTable;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.metainfo.ComponentInfo;
import org.zkoss.zk.ui.metainfo.Property;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.impl.LabelImageElement;
import org.zkoss.zul.impl.MessageboxDlg;

/**
 * Extension of <code>ZIdGenerator</code>. Based on the elements comp type and its sequence in page
 * suffixes to unique string to be assigned to element id.
 *
 */
public class CarinaZkIdGenerator extends ZIdGenerator
{
    private static final String                ID                   = "id";
    private static final String                SINGLETON            = "Singleton";

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    protected String getDeveloperName(Component inComponent, ComponentInfo inCompInfo) {
        if (inComponent instanceof MessageboxDlg) {
            // Every message box dialog gets the same name. The base class getUniqueId then appends
            // _1, _2 and so on when that UUID already exists on the desktop.
            return SINGLETON;
        }

        if (inComponent instanceof ZTable) {
            // Requires an active ZK Execution. Without a non-empty variformId argument, the table
            // falls through to the later checks.
            List<String> attrList = (List<String>) Executions.getCurrent().getArg().get("variformId");
            if (attrList != null && !attrList.isEmpty()) {
                return attrList.get(0);
            }
        }

        if (inComponent instanceof Listheader)
            return ((Listheader)inComponent).getLabel();

        if (inComponent instanceof Listcell) {
            Listheader listheader = ((Listcell) inComponent).getListheader();
            // A cell without a header returns null at once, skipping the developerName attribute
            // fallback.
            return listheader != null ? listheader.getLabel() : null;
        }

        if (inComponent instanceof Menu || inComponent instanceof Menuitem) {
            NavigationId navigationId = (NavigationId)inComponent.getAttribute("NAVIGATION_ID");
            if (navigationId != null)
                return navigationId.getName();

            if (StringUtils.isNotBlank(inComponent.getId()))
                return inComponent.getId();

            // The cast holds because Menu and Menuitem both extend LabelImageElement. If the name,
            // id and label are all blank, the developerName attribute is tried next.
            if (StringUtils.isNotBlank(((LabelImageElement)inComponent).getLabel()))
                return ((LabelImageElement)inComponent).getLabel();
        }

        String developerName = (String)inComponent.getAttribute("developerName");
        return StringUtils.isNotBlank(developerName) ? developerName : getDeveloperNameFromComponentProperty(inComponent, inCompInfo);
    }


    @Nullable
    private static String getDeveloperNameFromComponentProperty(Component inComponent, ComponentInfo inCompInfo) {
        // Without component info, there is no declared id property to read.
        if (inCompInfo == null)
            return null;
        Optional<Property> property = getProperty(inCompInfo, ID);
        // The property is evaluated against this component, and its value is cast to String.
        return property.map(inProperty -> (String)inProperty.getValue(inComponent))
                .orElse(null);
    }

    private static Optional<Property> getProperty(ComponentInfo inCompInfo, @NotNull String inPropertyName) {
        // If several properties are named id, findAny may return any of them.
        return inCompInfo.getProperties().stream()
                .filter(inProperty -> inPropertyName.equals(inProperty.getName()))
                .findAny();
    }
}
