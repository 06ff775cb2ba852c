// Stand-in for the thin-client UI toolkit: pane that shows one of several named cards, laid out with a Swing CardLayout, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.ISelectionChangedListener;
import com.solvozo.base.application.event.SelectionChangedEvent;

import java.awt.CardLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ULCCardPane extends ULCContainer {
    private static final String SELECTION_CATEGORY = "selectionChanged";

    private final Map<String, ULCComponent> _cards = new LinkedHashMap<String, ULCComponent>();
    private String _selectedName;

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new CardLayout());
        panel.setOpaque(false);
        return panel;
    }

    public void addCard(String inName, ULCComponent inComponent) {
        removeCard(inName);
        _cards.put(inName, inComponent);
        addComponent(inComponent, inName, -1);
        if (_selectedName == null) {
            _selectedName = inName;
        }
        showSelected();
    }

    /** Cards always fill the pane; the card is shown at once if inSelect is set. */
    public void addCard(String inAlignment, String inName, ULCComponent inComponent, boolean inSelect) {
        addCard(inName, inComponent);
        if (inSelect) {
            setSelectedName(inName);
        }
    }

    public void add(ULCComponent inComponent) {
        addCard("card" + inComponent.getId(), inComponent);
    }

    public void removeCard(String inName) {
        ULCComponent old = _cards.get(inName);
        if (old != null) {
            remove(old);
        }
    }

    public void remove(ULCComponent inComponent) {
        String name = getName(inComponent);
        super.remove(inComponent);
        if (name != null) {
            _cards.remove(name);
            if (name.equals(_selectedName)) {
                _selectedName = _cards.isEmpty() ? null : _cards.keySet().iterator().next();
                showSelected();
            }
        }
    }

    public void removeAll() {
        super.removeAll();
        _cards.clear();
        _selectedName = null;
    }

    public String[] getNames() {
        return _cards.keySet().toArray(new String[_cards.size()]);
    }

    public String getName(ULCComponent inComponent) {
        for (Map.Entry<String, ULCComponent> e : _cards.entrySet()) {
            if (e.getValue() == inComponent) {
                return e.getKey();
            }
        }
        return null;
    }

    public ULCComponent getCard(String inName) {
        return _cards.get(inName);
    }

    public String getSelectedName() {
        return _selectedName;
    }

    public void setSelectedName(String inName) {
        if (!_cards.containsKey(inName)) {
            throw new IllegalArgumentException("no card named " + inName);
        }
        boolean changed = !inName.equals(_selectedName);
        _selectedName = inName;
        showSelected();
        if (changed) {
            dispatchEvent(SELECTION_CATEGORY, "selectionChanged", new SelectionChangedEvent(this));
        }
    }

    public ULCComponent getSelectedComponent() {
        return _selectedName == null ? null : _cards.get(_selectedName);
    }

    public void setSelectedComponent(ULCComponent inComponent) {
        String name = getName(inComponent);
        if (name == null) {
            throw new IllegalArgumentException("component is not a card of this pane");
        }
        setSelectedName(name);
    }

    private void showSelected() {
        if (_selectedName != null) {
            ((CardLayout) getSwingComponent().getLayout()).show(getSwingComponent(), _selectedName);
        }
        revalidate();
    }

    protected void fireSelectionChanged(SelectionChangedEvent inEvent) {
        dispatchEvent(SELECTION_CATEGORY, "selectionChanged", inEvent);
    }

    public void addSelectionChangedListener(ISelectionChangedListener inListener) {
        addListener(SELECTION_CATEGORY, inListener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener inListener) {
        removeListener(SELECTION_CATEGORY, inListener);
    }
}
