package com.talbero.external.services;

import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.external.framework.AbstractGeneralN4CodeExtension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.event.GroovyEvent;

import java.util.Map;

/**
 Implements base functionality for all general notice code extensions
 */
public class AbstractGeneralNoticeCodeExtension extends AbstractGeneralN4CodeExtension implements EGeneralNoticeCodeExtension {

  /**
   * Executes the Groovy event that is associated with this extension.
   *
   * @param inParams
   * @return null
   */
  @Override
  public final Object executeInternal(Map<String, Object> inParams) {
    //Retrieve the Groovy event; if not found then a development error has occurred
    GroovyEvent groovyEvent = (GroovyEvent) inParams.get("groovyEvent");

    // The caller must store the event under the key "groovyEvent"; a missing entry or null value
    // is a programming failure, and a value of another type fails at the cast.
    if (groovyEvent == null) {
      throw (BizFailure.createProgrammingFailure("A general notice code extension was called without the mandatory GroovyEvent parameter"));
    }
    // Subclasses do their work here; the base execute is empty, so an extension that doesn't
    // override it does nothing.
    execute(groovyEvent);

    // Always returns null, so callers get nothing back from the extension itself.
    return null;
  }

  /**
   * Generally this will be overridden. If not, then we ignore it silently rather than throw an exception.
   *
   * @param inGroovyEvent
   */
  @Override
  public void execute(GroovyEvent inGroovyEvent)  { }

  /**
   * Records an {@code IEvent} from an event type and any updated fields. Convenience routine for extensions that add events to a facility.
   *
   * @param inEntity        The entity to associate the {@code IEvent} with.
   * @param inEventType     The type of {@code IEvent} to make.
   * @param inUpdatedFields Any updated fields associated with the event.
   * @param inEventNote     An optional event note.
   * @return the newly created {@code IEvent}.
   */
  public IEvent recordEvent(final Serviceable inEntity,
                            final IEventType inEventType,
                            final FieldChanges inUpdatedFields,
                            final String inEventNote) {
    // The services manager is looked up by bean name on every call.
    ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
    IEvent evnt = null;
    try {
      evnt = srvcMgr.recordEvent(inEventType, inEventNote, null, null, inEntity, inUpdatedFields);
    } catch (BizViolation e) {
      // A BizViolation becomes a warning and the method returns null, so callers must check the
      // result for null.
      registerWarning(e.getLocalizedMessage());
    }
    return evnt;
  }

}
