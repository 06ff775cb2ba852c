/*
 * A UI event for form value changes that can find the Carina widget behind it, working from
 * whichever kind of native event it wraps.
 */
package com.talbero.framework.presentation.ui.event;

import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

/**
 * Stores the presentation UI event related information.
 *
 */
public class CarinaFormValueEvent extends CarinaUIEvent {

    public CarinaFormValueEvent(Object inSource, Object inEvent) {
        super(inSource, inEvent);
    }

    @Nullable
    public ICarinaWidget getSourceCarinaWidget() {
        // For a ZK event, either the target itself or its direct parent must be an adapter widget.
        // Only one level up is checked, so a component nested deeper yields null.
        if(this.getNativeEvent() instanceof Event){
            Component comp = ((Event)this.getNativeEvent()).getTarget();
            if (!(comp instanceof IAdapterWidget) && comp.getParent() instanceof IAdapterWidget) {
                comp = comp.getParent();
            }
            return comp instanceof IAdapterWidget ? ((IAdapterWidget) comp).getParentCarinaWidget() : null;
        } else if (this.getNativeEvent() instanceof FormValueEvent){
            return ((FormValueEvent) this.getNativeEvent()).getFormWidgetSource();
        }
        // Null when there is no native event or when it is of any other kind.
        return null;
    }
}
