// Stand-in for the thin-client UI toolkit: pane with a Swing GridBagLayout, on Swing.
package com.solvozo.base.application;

import java.awt.GridBagLayout;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ULCGridBagLayoutPane extends ULCContainer {
    private final Map<ULCComponent, GridBagConstraints> _constraints = new IdentityHashMap<ULCComponent, GridBagConstraints>();

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        return panel;
    }

    public void add(ULCComponent inComponent) {
        add(inComponent, new GridBagConstraints());
    }

    public void add(ULCComponent inComponent, GridBagConstraints inConstraints) {
        GridBagConstraints c = (GridBagConstraints) (inConstraints == null ? new GridBagConstraints() : inConstraints).clone();
        _constraints.put(inComponent, c);
        addComponent(inComponent, c.toAwt(), -1);
    }

    public GridBagConstraints getConstraints(ULCComponent inComponent) {
        GridBagConstraints c = _constraints.get(inComponent);
        return c == null ? null : (GridBagConstraints) c.clone();
    }

    public void setConstraints(ULCComponent inComponent, GridBagConstraints inConstraints) {
        GridBagConstraints c = (GridBagConstraints) inConstraints.clone();
        _constraints.put(inComponent, c);
        ((GridBagLayout) getSwingComponent().getLayout()).setConstraints(inComponent.getSwingComponent(), c.toAwt());
        revalidate();
    }

    public void remove(ULCComponent inComponent) {
        super.remove(inComponent);
        _constraints.remove(inComponent);
    }
}
