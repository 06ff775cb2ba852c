package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates a List of ULC components that can be added to or removed from the UI at runtime.<br>
 * To each component an arbitrary object can be attached as a key so that a component can be associated with a specific
 * behavior or role within a UI.<br>
 * The class exposes the typical Collection like API to easily modify the contained list of ULC components.<br>
 * The use of the API avoids cluttering the UI and Controller classes with imperative code and thus helps to keep the
 * MVC pattern clean.
 */
public final class ComponentView extends AbstractPanel {

    /**
     * The minimum gap between a component pair.
     */
    private final int _gap;

    /**
     * The component containing the elements.
     */
    private ULCBoxLayoutPane _componentPane;

    /**
     * A map of components used for fast retrieval.
     */
    private final Map _components;

    /**
     * Use this constructor to have no default spacing (no gap) between the contained elements.
     */
    public ComponentView() {
        this(0);
    }

    /**
     * Use this constructor to have a default spacing (gap) between the contained elements.
     * 
     * @param inGap the gap used to separate the contained elements of this panel
     */
    public ComponentView(final int inGap) {
        super();

        _gap = inGap;
        _components = new HashMap();
    }

    /**
     * @return the gap used to separate the contained elements
     */
    public int getGap() {
        return _gap;
    }

    @Override
    public ULCComponent getComponent() {
        initIfNeeded();

        return _componentPane;
    }

    /**
     * The pane is created lazily on first use; every public method calls this first, so
     * _componentPane is non-null afterwards.
     */
    protected void initIfNeeded() {
        if (_componentPane == null) {
            initComponents();
        }
    }

    private void initComponents() {
        // The pane alternates filler and component: index 0 is a zero-width filler, odd indexes
        // hold the keyed components, and every later even index holds a filler of _gap width. With
        // two components and a gap of 5: [filler 0, A, filler 5, B].
        _componentPane = new ULCBoxLayoutPane(0);
    }

    /**
     * Returns number of the elements contained within the panel.
     * 
     * @return number of contained elements
     */
    public int size() {
        initIfNeeded();

        return _components.size();
    }

    /**
     * Gives access to the component added with the specified key; if no component is added for the key
     * <code>null</code> will be returned.
     * 
     * @param inKey the key to retrieve the associated component for
     * @return the ulc component added previously under the key
     */
    public ULCComponent getComponent(final Object inKey) {
        initIfNeeded();

        final ULCComponent component = (ULCComponent)_components.get(inKey);

        return component;
    }

    /**
     * Gives access to all components added to this panel.
     * 
     * @return all added elements
     */
    public ULCComponent[] getComponents() {
        initIfNeeded();

        final List componentsList = new ArrayList(_componentPane.getComponentCount());
        final ULCComponent[] components = _componentPane.getComponents();

        // Starts at 1 and steps by 2 to skip the fillers at even indexes, so only keyed components
        // come back, in left-to-right order.
        for (int i = 1; i < components.length; i += 2) {
            final ULCComponent component = components[i];

            componentsList.add(component);
        }

        return (ULCComponent[])componentsList.toArray(new ULCComponent[componentsList.size()]);
    }

    /**
     * Adds the specified ULC component to this panel and associates it with an arbitrary key.
     * 
     * @param inKey the key to associate with the specified component, must not be <code>null</code>
     * @param inComponent the component to add to this panel, must not be <code>null</code>
     */
    public void addComponent(final Object inKey, final ULCComponent inComponent) {
        initIfNeeded();

        addComponent(inKey, inComponent, null);
    }

    /**
     * Adds the specified ULC component to this panel and associates it with an arbitrary key. The new component is added
     * to the left of the relative to component passed in.
     * 
     * @param inKey the key to associate with the specified component, must not be <code>null</code>
     * @param inComponent the component to add to this panel, must not be <code>null</code>
     * @param inRelativeTo the component relative to which the new component should be placed, if <code>null</code>, the
     *            component is added to the right of the rightmost component currently added
     */
    public void addComponent(final Object inKey,
                             final ULCComponent inComponent,
                             final ULCComponent inRelativeTo) {
        initIfNeeded();

        if (inKey == null) {
            throw new IllegalArgumentException("The key must not be null");
        }

        if (inComponent == null) {
            throw new IllegalArgumentException("The component must not be null");
        }

        // Adding under an existing key first takes the old component and its filler off the pane,
        // so each key holds at most one component.
        removeComponent(inKey);

        _components.put(inKey, inComponent);

        // By default the pair is appended at the end, to the right of everything.
        int index = _componentPane.getComponentCount();

        if (inRelativeTo != null) {
            // A relative component that is not on the pane leaves the pair appended at the end.
            final int relIndex = getPaneIndex(inRelativeTo);

            if (relIndex > -1) {
                // insert before the filler to the left of the relative component
                index = relIndex - 1;
            }
        }

        // A relative component at pane index 3 gives index 2, before its filler. The leftmost
        // component sits at index 1, so placing before it gives index 0, which is handled here.
        if (index == 0) {
            // The current leftmost filler has no gap; since another component is put in front of it,
            // it is replaced by a filler with the regular gap.
            if (_componentPane.getComponentCount() > 0) {
                // The cast holds because index 0 is always the leading filler.
                final ULCFiller leftMostFiller = (ULCFiller)_componentPane.getComponents()[0];

                _componentPane.remove(leftMostFiller);
                _componentPane.add(new ULCFiller(_gap, 0), 0, 1.0F);
            }

            // Note: Each component is preceded by a filler; the pane alternates filler and component.

            // Insert the new component to the very left.
            _componentPane.add(inComponent, index, 1.0F);

            // The leftmost filler has no gap and always resides at the very left.
            _componentPane.add(new ULCFiller(0, 0), index, 1.0F);
        } else {
            // Add the new component and a filler to the left of it
            // (this will push the component at index i one place further to the right)
            _componentPane.add(inComponent, index, 1.0F);
            // Both go in at the same index with the component first, so the filler ends up
            // directly left of it and the pairs stay aligned.
            _componentPane.add(new ULCFiller(_gap, 0), index, 1.0F);
        }
    }

    /**
     * Removes the component associated with the specified key, together with the filler to its left, from this
     * panel. If no component was associated with this key nothing happens.
     * 
     * @param inKey the key that was used to associate the component with
     */
    public void removeComponent(final Object inKey) {
        initIfNeeded();

        if (_components.containsKey(inKey) == true) {
            final ULCComponent component = (ULCComponent)_components.remove(inKey);

            final ULCComponent[] components = _componentPane.getComponents();
            final int index = Arrays.asList(components).indexOf(component);

            // remove the filler left of the component to be removed
            final ULCComponent filler = components[index - 1];
            // The filler is taken from the array read before either removal, so both the filler
            // and the component are still found.
            _componentPane.remove(filler);
            _componentPane.remove(component);

            // When the leftmost component was removed, the next component's filler is now leftmost
            // and is replaced by a filler with no gap.
            if (index == 1 && _componentPane.getComponentCount() > 0) {
                final ULCComponent leftMostFiller = _componentPane.getComponents()[0];

                _componentPane.remove(leftMostFiller);
                _componentPane.add(new ULCFiller(0, 0), 0, 1.0F);
            }
        }
    }

    /**
     * Removes all components from this panel. After calling this method size() will return 0.
     */
    public void removeAll() {
        initIfNeeded();

        _components.clear();
        // This also drops every filler, so the next add starts again with a zero-width leading
        // filler.
        _componentPane.removeAll();
    }

    /**
     * Sets the left gap (in pixels) for the component specified by the key.
     * 
     * @param inKey the key associated with the component to set the gap for
     * @param inGap the gap to set
     */
    public void setLeftGap(final Object inKey, final int inGap) {
        initIfNeeded();

        final ULCComponent component = getComponent(inKey);
        if (component == null) {
            // An unknown key is ignored.
            return;
        }

        final int componentIndex = getPaneIndex(component);
        // For the leftmost component this is index 0, so the zero-width leading filler can be
        // given a gap too.
        final int fillerIndex = componentIndex - 1;

        final ULCFiller filler = (ULCFiller)_componentPane.getComponents()[fillerIndex];
        _componentPane.remove(filler);
        // The new filler goes back at the same index, keeping filler and component alternating.
        _componentPane.add(new ULCFiller(inGap, 0), fillerIndex, 1.0F);
    }

    /**
     * Returns -1 when the component is not on the pane.
     */
    private int getPaneIndex(final ULCComponent inComponent) {
        final ULCComponent[] components = _componentPane.getComponents();
        final int index = Arrays.asList(components).indexOf(inComponent);

        return index;
    }


}
