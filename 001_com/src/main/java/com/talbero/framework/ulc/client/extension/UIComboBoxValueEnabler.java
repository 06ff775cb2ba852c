package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.shared.extension.SharedComboBoxValueEnabler;
import com.solvozo.base.client.UIComboBox;
import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.util.IEnablingSource;
import com.solvozo.base.client.util.IEnablingTarget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A UILC component, which acts like a component enabling source when a specified combo box value is selected.
 * <p/>
 * {@link com.talbero.framework.ulc.shared.extension.SharedComboBoxValueEnabler}
 */
public final class UIComboBoxValueEnabler
        extends UIProxy
        implements IEnablingSource, ListDataListener {

    private final List _enablingTargets = new ArrayList();
    private UIComboBox _source = null;
    /**
     * A null enabling value enables only while nothing is selected.
     */
    private String _enablingValue = SharedComboBoxValueEnabler.DEFAULT_ENABLING_VALUE;

    public void setSource(UIComboBox inSource) {
        _source = inSource;
    }

    public void setEnablingValue(String inEnablingValue) {
        _enablingValue = inEnablingValue;
        // While state is being initialized, updates wait for postInitializeState.
        if (!isInitializingState()) {
            updateTargets();
        }
    }

    protected void postInitializeState() {
        super.postInitializeState();

        // setSource must have been called before this point.
        _source.getBasicComboBox().getModel().addListDataListener(this);
        // update the targets once the pending events have been processed
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                updateTargets();
            }
        });
    }

    /**
     * Add a target component to this enabler.
     *
     * @param inComponent the target
     */
    public void addTarget(IEnablingTarget inComponent) {
        _enablingTargets.add(inComponent);
        // A new target takes the current state at once, which needs the source set.
        inComponent.setEnabled(isEnabling());
    }

    /**
     * Remove a target from this enabler.  It will not receive the updates anymore.
     *
     * @param inComponent the component to remove
     */
    public void removeTarget(IEnablingTarget inComponent) {
        _enablingTargets.remove(inComponent);
    }

    /**
     * The current enabling state of the source.
     *
     * @return true when the component is considered to be enabling, false if it should be disabling
     */
    public boolean isEnabling() {
        Object selectedItem = _source.getBasicComboBox().getModel().getSelectedItem();
        // A non-null selection must equal the enabling value. With no selection, enabling holds
        // only if the enabling value is null.
        return selectedItem != null ? selectedItem.equals(_enablingValue) : _enablingValue == null;
    }

    /**
     * Update the targets when the components contents (list values) change.
     *
     * @param inEvent the event of the triggering
     */
    public void contentsChanged(ListDataEvent inEvent) {
        updateTargets();
    }

    public void intervalAdded(ListDataEvent inEvent) {
        updateTargets();
    }

    public void intervalRemoved(ListDataEvent inEvent) {
        updateTargets();
    }

    /**
     * Update all the targets from in this enabler.
     */
    public void updateTargets() {
        boolean enabling = isEnabling();
        // use a copy of the targets
        IEnablingTarget[] targets = (IEnablingTarget[]) _enablingTargets.toArray(new IEnablingTarget[_enablingTargets.size()]);
        for (int i = 0; i < targets.length; i++) {
            IEnablingTarget target = targets[i];
            target.setEnabled(enabling);
        }
    }
}
