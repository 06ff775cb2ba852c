package com.talbero.argo.zk.view.form.inspector;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.zk.server.application.view.ZInspectorVariformUiCommandLayoutStrategy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The default layout of the argo inspectors in the web client. The actions of the actions menu work on the inspected entity, so
 * they are disabled while the inspector has no entity to act on.
 */
@SuppressWarnings("unchecked")
public class DefaultArgoZkInspectorVariformUiCommandLayoutStrategy extends ZInspectorVariformUiCommandLayoutStrategy {

    @Override
    public void populateMenus() {
        super.populateMenus();
        if (!getAttributes().containsKey("actionsMenu")) {
            return;
        }
        List<Serializable> sources = (List<Serializable>) getAttributes().get("source");
        boolean hasEntity = sources != null && !sources.isEmpty() && sources.get(0) != null;
        if (!hasEntity) {
            Map<String, IBaseCommand> actionCommands = (Map<String, IBaseCommand>) getAttributes().get("actionsMenu");
            for (IBaseCommand command : actionCommands.values()) {
                enableAction(UserAction.valueOf(command.getUserAction()), false);
            }
        }
    }
}
