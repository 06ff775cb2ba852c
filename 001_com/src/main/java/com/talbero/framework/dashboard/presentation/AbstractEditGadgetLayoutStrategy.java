/*
 * Layout strategy for gadget edit forms that passes both layout variants unchanged to the ZK
 * variform layout strategy and replaces disposal with a no-op.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEditGadgetLayoutStrategy extends ZFormVariformUiCommandLayoutStrategy {

    @Override
    public Object layout(@NotNull IFormController inFormController) {
        return super.layout(inFormController);
    }

    @Override
    public Object layout(@NotNull String inVariformId, @Nullable Map<String, Object> inAttributes) {
        return super.layout(inVariformId, inAttributes);
    }

    /**
     * Replaces the inherited disposal with nothing, so any cleanup must be added in a subclass.
     */
    @Override
    public void dispose() {

    }
}
