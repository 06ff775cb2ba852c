package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCGridBagLayoutPane;
import com.solvozo.base.application.util.Insets;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Class SearchView provides GUI support for including search components which
 * can be maintained as one unit.
 * 
 */
public final class SearchView extends AbstractPanel {

    /**
     * Create a SearchView with no gap between the components.
     */
    public SearchView() {
        this(0);
    }

    /**
     * Create a SearchView with the specified value for the gap between added
     * components.
     * 
     * @param inGap
     *            gap, expressed in pixels, between the components.
     */
    public SearchView(int inGap) {
        _gap = inGap;
        _components = new HashMap();
    }

    /**
     * Return the gap, expressed in pixels, used between the controls.
     * 
     * @return pixel gap between controls.
     */
    public int getGap() {
        return _gap;
    }

    /**
     * Return the ULC component of the SearchView.
     * 
     * @return <code>ULCGridBagLayoutPane</code> containing the controls.
     */
    public ULCComponent getComponent() {
        initIfNeeded();
        return _componentPane;
    }

    /**
     * Initialize the components if they have not yet been initialized.
     */
    protected void initIfNeeded() {
        // The pane is created lazily. Every public method calls this first so that _componentPane
        // is never null when used.
        if (_componentPane == null) {
            initComponents();
        }
    }

    /**
     * Initialize the ULC components of the SearchView.
     */
    private void initComponents() {
        _componentPane = new ULCGridBagLayoutPane();
    }

    /**
     * Return the number of components in the SearchView. This represents the
     * number of components that have been associated with a key, not the number
     * of components that have been added to the GUI.
     * 
     * @return count of components associated with a key.
     */
    public int size() {
        // Only keyed components are counted. Fillers from addGap are in the pane but not in this
        // count.
        initIfNeeded();
        return _components.size();
    }

    /**
     * Return the component associated with the specified key.
     * 
     * @param inKey
     *            key for which the component is to be returned.
     * @return ULC component for the specified key, <code>null</code> if not
     *         found.
     */
    public ULCComponent getComponent(Object inKey) {
        initIfNeeded();
        ULCComponent component = (ULCComponent) _components.get(inKey);
        return component;
    }

    /**
     * Return an array of all ULC components which make up the SearchView.
     * 
     * @return array of ULC components contained in the SearchView.
     */
    public ULCComponent[] getComponents() {
        initIfNeeded();
        // Returns the pane's children in order, fillers included, so the length can exceed size().
        ULCComponent[] components = _componentPane.getComponents();
        return components;
    }

    /**
     * Adds a component to the SearchView in a position after all the currently
     * added components. The component is associated with the specified key.
     * 
     * @param inKey
     *            key to be associated with the component.
     * @param inComponent
     *            ULC component contained in the SearchView.
     */
    public void addComponent(Object inKey, ULCComponent inComponent) {
        initIfNeeded();
        addComponent(inKey, inComponent, null);
    }

    /**
     * Adds a component to the SearchView in a position after all the currently
     * added components. The component being addded is associated with the
     * specified key.
     * 
     * @param inKey
     *            key to be associated with the component.
     * @param inComponent
     *            ULC component contained in the SearchView.
     * @param inRelativeTo
     *            currently not used.
     */
    public void addComponent(Object inKey, ULCComponent inComponent, ULCComponent inRelativeTo) {
        initIfNeeded();
        if (inKey == null) {
            throw new IllegalArgumentException("The key must not be null");
        }

        if (inComponent == null) {
            throw new IllegalArgumentException("The component must not be null");
        }

        // Re-adding an existing key first drops its old component. The key then maps to exactly
        // one component, and the new one is appended at the end instead of taking the old slot.
        removeComponent(inKey);

        _components.put(inKey, inComponent);

        final GridBagConstraints gbConstraints = new GridBagConstraints();
        // The column is the next unused column, fillers included, so the component goes after the
        // last child.
        gbConstraints.setGridX(_nextColumn++);
        gbConstraints.setGridY(0);
        // Only the pane's first child gets horizontal weight and therefore takes the extra width.
        // With _gap 5, the first add gets weightX 1.0 and left inset 0; the second gets weightX
        // 0.0 and left inset 5.
        gbConstraints.setWeightX(_componentPane.getComponentCount() == 0 ? 1.0 : 0.0);
        gbConstraints.setWeightY(1.0);
        gbConstraints.setFill(3);
        gbConstraints.setAnchor(13);
        gbConstraints
                .setInsets(new Insets(0, (_componentPane.getComponentCount() == 0 ? 0 : _gap), 0, 0));

        _componentPane.add(inComponent, gbConstraints);
    }

    /**
     * Remove the component which is associated with the specified key from the
     * SearchView.
     * 
     * @param inKey
     *            key of the component to be removed from the SearchView.
     */
    public void removeComponent(Object inKey) {
        initIfNeeded();
        // Unknown keys are ignored, which lets addComponent call this for a new key.
        if (_components.containsKey(inKey)) {
            final ULCComponent component = (ULCComponent) _components.remove(inKey);
            _componentPane.remove(component);
        }
    }

    /**
     * Remove all components from the SearchView.
     */
    public void removeAll() {
        initIfNeeded();
        _components.clear();
        // Clears the key map and every pane child, fillers included.
        _componentPane.removeAll();
        _nextColumn = 0;
    }

    /**
     * Add an empty area of the specified width to the SearchView.
     * 
     * @param inGap
     *            width in pixels of the empty area to be added.
     */
    public void addGap(int inGap) {
        initIfNeeded();
        // The filler has no key and no constraints, so removeComponent cannot remove it. It also
        // counts toward the next component's column and stops that component from being treated as
        // first.
        final ULCFiller filler = new ULCFiller(inGap, 0);
        _componentPane.add(filler);
        _nextColumn++;
    }

    /**
     * Return the index in the GridBagLayoutPane of the specified
     * ULCComponent.
     * 
     * @param inComponent
     *            ULCComponent in the pane.
     */
    private int getPaneIndex(ULCComponent inComponent) {

        ULCComponent[] components = _componentPane.getComponents();
        // Returns -1 if the component is not a child of the pane.
        int index = Arrays.asList(components).indexOf(inComponent);

        return index;
    }

    /** Gap between controls. */
    private final int _gap;

    /** Next unused column in the pane. */
    private int _nextColumn;

    /** ULC GridBagLayoutPane containing components. */
    private ULCGridBagLayoutPane _componentPane;

    /** Map of components (with their keys). */
    private final Map _components;

}
