package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.util.IEnablingSource;
import com.solvozo.base.client.util.IEnablingTarget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Targets are enabled only while the list model holds at least one element.
 */
public final class UIListModelEnabler extends UIProxy implements IEnablingSource, ListDataListener {

    public void setListModel (ListModel inListModel)
    {
        _listModel = inListModel;
    }

    /**
     * setListModel() must be called before this. A null model throws here.
     */
    protected void postInitializeState ()
    {
        super.postInitializeState ();

        // register interest in list changes
        _listModel.addListDataListener (this);

        // update the targets later on the event dispatch thread
        SwingUtilities.invokeLater (
                new Runnable ()
                {
                    public void run ()
                    {
                        updateTargets ();
                    }
                });

    } // end postInitializeState

    public void addTarget (IEnablingTarget inComponent)
    {
        // Duplicates are kept. Adding a target twice means one removeTarget() call removes only
        // one occurrence.
        _enablingTargets.add (inComponent);

        // use the same initial state for this source
        inComponent.setEnabled (isEnabling ());
    }

    public void removeTarget (IEnablingTarget inComponent)
    {
        _enablingTargets.remove (inComponent);
    }

    public boolean isEnabling ()
    {
        // determine from the underlying list model
        // if the widget should be enabling or not
        int listSize = _listModel.getSize ();
        // An empty model gives false.
        return (listSize > 0);
    }

    // ListDataListener interface
    public void contentsChanged (ListDataEvent inEvent)
    {
        updateTargets ();
    }

    // ListDataListener interface
    public void intervalAdded (ListDataEvent inEvent)
    {
        updateTargets ();
    }

    // ListDataListener interface
    public void intervalRemoved (ListDataEvent inEvent)
    {
        updateTargets ();
    }

    public void updateTargets ()
    {
        // copy list of targets in case modified by a target (causes
        // exception) while iterating through it
        boolean enabling = isEnabling ();
        // Targets added or removed by a target during this loop are only picked up on the next
        // update.
        IEnablingTarget[] targets =
                (IEnablingTarget[]) _enablingTargets.toArray (new IEnablingTarget[_enablingTargets.size ()]);
        for (int i = 0; i < targets.length; i++)
        {
            IEnablingTarget target = targets[i];
            target.setEnabled (enabling);
        }
    } // end updateTargets

    //
    // instance variables
    //

    private final List _enablingTargets
            = new ArrayList ();

    private ListModel _listModel
            = null;

} // end class UIListModelEnabler
