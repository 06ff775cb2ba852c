/*
 * Composer for a table context menu that hides each menu entry the user is not granted for the
 * Variform. The Variform id comes from the execution arguments. Submenus are filtered recursively,
 * and a popup left with no visible entries hides its parent.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.UserAction;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.GenericAutowireComposer;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;

public class ZTableMenuContextController extends GenericAutowireComposer {
  @Override
  public void doAfterCompose(Component inComp) throws Exception {
    super.doAfterCompose(inComp);
    // The "variformId" argument is a list; only its first element is used.
    Map args = Executions.getCurrent().getArg();
    String variformId = (String)((List)args.get("variformId")).get(0);
    Menupopup menu = (Menupopup)inComp.getFellow("contextMenu");
    filterMenuItems(menu, variformId);
  }
  
  private void filterMenuItems(Menupopup inMenupopup, String inVariformId) {
    if(inMenupopup != null) {
      List<? extends Component> children = inMenupopup.getChildren();
      // count starts at the child total and drops for each hidden item or submenu. For example,
      // two denied items take it from 2 to 0, which hides the popup's parent.
      int count = children.size();
      for(Component child : children) {
        if(child instanceof Menuitem){
          Menuitem menuitem = (Menuitem) child;
          // Each menu item id must name a UserAction constant, or valueOf throws
          // IllegalArgumentException.
          if (!FrameworkPresentationUtils.isGrantedBySecurity(UserAction.valueOf(menuitem.getId()), inVariformId)) {
            menuitem.setVisible(false);
            --count;
          }
        } else if(child instanceof Menu) {
          filterMenuItems(((Menu)child).getMenupopup(), inVariformId);
          // A submenu counts as hidden when its own recursive pass made the Menu invisible,
          // because that Menu is its popup's parent.
          if (!child.isVisible()) {
            --count;
          }
        }
      }
      if(count == 0) {
        inMenupopup.getParent().setVisible(false);
      }
    }
  }
}
