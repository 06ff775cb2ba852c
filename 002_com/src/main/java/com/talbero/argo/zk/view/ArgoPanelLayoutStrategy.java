/*
 * Panel layout strategy that builds the superclass component and then adds an info button to it.
 */
package com.talbero.argo.zk.view;

import com.talbero.framework.zk.server.application.view.panel.ZPanelVariformUiCommandLayoutStrategy;

import java.util.Objects;

import org.zkoss.zk.ui.HtmlBasedComponent;

public class ArgoPanelLayoutStrategy extends ZPanelVariformUiCommandLayoutStrategy {

    @Override
    public HtmlBasedComponent createComponent() {

        // requireNonNull throws NullPointerException at once if the superclass returns no
        // component, so null never reaches addInfoButtonToPanel.
        HtmlBasedComponent component = Objects.requireNonNull(super.createComponent());
        return addInfoButtonToPanel(component);
    }
}
