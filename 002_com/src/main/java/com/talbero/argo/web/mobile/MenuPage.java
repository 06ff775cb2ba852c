/*
 * Page-one variant for menu screens: it empties all program data right after displaying, and it
 * removes the SEND entry from the menu bar.
 */
package com.talbero.argo.web.mobile;

import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuPage extends PageOne {

    public MenuPage(String inVariformId) {
        super(inVariformId);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void displayVariform(Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
        super.displayVariform(inProgramData, inResponse);
        // The superclass displays from the data first; only afterwards is every entry, not just
        // this page's, discarded.
        inProgramData.clear();
    }

    @Override
    public void updateMenuItems(String inPageId, List<MenuBarValueObject> inOutMenuBarItems) {
        MenuBarValueObject send = null;
        // Only the last item whose id is "SEND" is remembered and removed; when none matches,
        // remove is called with null and the list is left as it was.
        for (Iterator<MenuBarValueObject> menuItr = inOutMenuBarItems.iterator(); menuItr.hasNext();) {
            MenuBarValueObject obj = menuItr.next();
            if ("SEND".equals(obj.getId())) {
                send = obj;
            }
        }
        inOutMenuBarItems.remove(send);
    }
}
