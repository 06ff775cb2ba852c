/*
 * Entity command that opens the diagnostics view for one node, using the first primary key it
 * receives as that node's id.
 */
package com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;

import java.io.Serializable;

public class ShowRemoteSystemDiagnosticsCommand extends AbstractEntityCommand {



    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

        // Entity name should be "NodeConfig"
        SystemAttributesViewController controller = new  SystemAttributesViewController(inPrimaryKeys[0]);
        controller.show();
    }

    public int getPrimaryKeySupport() {
        return 2;
    }
}
