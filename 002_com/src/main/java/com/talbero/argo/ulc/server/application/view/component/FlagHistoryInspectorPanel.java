/*
 * Inspector panel that passes the entity key and name to its base class together with a
 * FlagHistoryChildTableViewController on TABLE_IMPEDIMENTS_BASE, and is named by the HOLDS_PERMS
 * translation.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.controller.table.FlagHistoryChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

public class FlagHistoryInspectorPanel extends AbstractChildTableViewInspectorPanel {

     public FlagHistoryInspectorPanel(Serializable inLogicalEntityGkey, String inEntityName) {
         // The cast on null selects the controller constructor overload that takes a String.
         super(inLogicalEntityGkey, inEntityName, new FlagHistoryChildTableViewController("TABLE_IMPEDIMENTS_BASE", (String) null, inEntityName));
     }

     @Override
     public String getInspectorName() {
         return ViewHelper.getTranslation(ArgoPropertyKeys.HOLDS_PERMS);
     }
 }
