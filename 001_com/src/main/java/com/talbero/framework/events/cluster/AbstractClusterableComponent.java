/*
 * Base class for components bound to one cluster event type. The constructor stores the type and
 * registers it with ComponentEventTypeIdFactory. Subclasses get an enabled flag, which starts as
 * true, and a slot for a bean factory. toString builds its text from the type id, the class name,
 * a key looked up from the bean factory's context id and the node name, and getDetailedDiagnostics
 * adds the handlers registered for the type. Both need setBeanFactory to have been called with an
 * ApplicationContext first.
 */
package com.talbero.framework.events.cluster;

import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.type.ComponentEventTypeIdFactory;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;

public abstract class AbstractClusterableComponent implements IClusterableComponent {

  private final IEventTypeId _eventType;

  public AbstractClusterableComponent(IEventTypeId inEventType) {
    _eventType = inEventType;
    // Registration runs in the constructor, so a subclass's event type is registered as soon as an
    // instance is built.
    ComponentEventTypeIdFactory.registerType(_eventType);
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean inEnabled) {
    this._enabled = inEnabled;
  }

  public final void setBeanFactory(ListableBeanFactory inBf) {
    this._inBeanFactory = inBf;
  }

  public final ListableBeanFactory getBeanFactory() {
    return _inBeanFactory;
  }

  public final BeanFactoryKeyEnum getBeanFactoryKey() {
    // The cast requires the factory to be an ApplicationContext, or a ClassCastException is
    // thrown. If setBeanFactory was never called, getId throws a NullPointerException, and
    // toString fails with it because it calls this method.
    return BeanFactoryKeyEnum.get(((ApplicationContext)_inBeanFactory).getId());
  }

  /**
   * By default, returns this component's description followed by the event handlers registered for its event type.
   */
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder(500);
    buf.append(toString());
    // The handlers are fetched by this component's own type id, so only handlers registered for
    // that type are listed.
    buf.append(DiagnosticUtils.getFormattedContents(ComponentEventBeanUtils.getComponentEventManager().getEventHandlers(getEventTypeId()).toArray()));
    return buf.toString();
  }

  public IEventTypeId getEventTypeId() {
    return _eventType;
  }

  public String toString() {
    StringBuilder buf = new StringBuilder(500);
    buf.append("\nClusterable Component: [" + getEventTypeId().getTypeId() + "]\n");
    buf.append("\nClass: " + getClass().getSimpleName());
    buf.append("\nRegistration Tier: " + getBeanFactoryKey().toString());
    buf.append("\nNode: " + ClusterNodeUtils.getUniqueNodeName());
    return buf.toString();
  }

  private boolean _enabled = true;
  private ListableBeanFactory _inBeanFactory;
}
