package com.talbero.argo.ulc.server.application.view.form.inspector;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.view.inspector.UlcInspectorVariformUiCommandLayoutStrategy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The default layout of the argo inspectors. The actions of the actions menu work on the inspected entity, so
 * they are disabled while the inspector has no entity to act on.
 */
@SuppressWarnings("unchecked")
public class DefaultArgoInspectorVariformUiCommandLayoutStrategy extends UlcInspectorVariformUiCommandLayoutStrategy {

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
