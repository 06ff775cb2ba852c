/*
 * Adapts ZK events to the framework's own listener interfaces. Each createListener overload
 * returns an anonymous ZK listener that wraps the incoming event in a Carina event and forwards it
 * to the callback it was given. Plain UI events, form value changes and tree model changes each
 * get their own adapter.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZPopupLov;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.event.TreeDataEvent;
import org.zkoss.zul.event.TreeDataListener;

/**
 * Factory to create listeners
 */
public class ZkListenerFactory implements IUiListenerFactory {

  /**
   * The wrapper carries the target component, the raw ZK event and its data. The session's last
   * access time is reset only after actionPerformed returns, so an exception from the callback
   * skips the reset and propagates to ZK.
   */
  public EventListener createListener(final String inEventName, final ICarinaEventListener inListener) {
    return new EventListener() {
      public void onEvent(final Event inEvent) throws Exception {
        CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getTarget(), inEvent, inEvent.getData());
        inListener.actionPerformed(carinaUIEvent);
        // handle session last access time.
        ZFrameworkUtils.resetSessionLastAccessTime();
      }
    };
  }

  /**
   * For open events, the listener is notified only when the popup closes, meaning isOpen is false.
   * Every other event type is forwarded unconditionally.
   */
  public EventListener createListener(final ICarinaFormValueListener inListener) {
    return new EventListener<Event>() {
      public void onEvent(Event inEvent) throws Exception {
        if(inEvent instanceof OpenEvent){
            if(!((OpenEvent)inEvent).isOpen()) {
              Component component = inEvent.getTarget();
              // For a closing ZPopupLov, the event's value is written into the component's text
              // before getConvertedValue is called, so the listener runs only after that step. The
              // result of getConvertedValue is discarded.
              if(component instanceof ZPopupLov) {
                ZPopupLov zPopupLov = (ZPopupLov)component;
                zPopupLov.setText((String)((OpenEvent) inEvent).getValue());
                zPopupLov.getConvertedValue();
              }
              // String.valueOf turns a null value into "null", which is not empty, so a null value
              // still reaches valueChanged. Only a value whose string form is empty is dropped.
              if(StringUtils.isNotEmpty(String.valueOf(((OpenEvent) inEvent).getValue()))) {
                CarinaFormValueEvent carinaFormValueEvent = new CarinaFormValueEvent(inEvent.getTarget(), inEvent);
                inListener.valueChanged(carinaFormValueEvent);
              }
            }
        }else {
          CarinaFormValueEvent carinaFormValueEvent = new CarinaFormValueEvent(inEvent.getTarget(), inEvent);
          inListener.valueChanged(carinaFormValueEvent);
        }
      }
    };
  }

  public TreeDataListener createListener(final ICarinaTreeModelListener inListener) {
    return new TreeDataListener() {
      public void onChange(TreeDataEvent inEvent) {
        CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getModel(), inEvent, inEvent.getPath());
        // The type codes map to callbacks as follows: 0 for nodes changed, 1 for inserted, 2 for
        // removed and 3 for structure changed. Any other code is ignored, and the event's tree
        // path travels as the Carina event's data.
        if (inEvent.getType() == 0) {
          inListener.treeNodesChanged(carinaUIEvent);
        } else if (inEvent.getType() == 3) {
          inListener.treeStructureChanged(carinaUIEvent);
        } else if (inEvent.getType() == 1) {
          inListener.treeNodesInserted(carinaUIEvent);
        } else if (inEvent.getType() == 2) {
          inListener.treeNodesRemoved(carinaUIEvent);
        }
      }
    };

  }


}
