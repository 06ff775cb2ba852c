package com.talbero.framework.util.diagnostic;

import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.diagnostic.event.AbstractDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;
import com.talbero.framework.util.diagnostic.event.DiagnosticSubEventHolder;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManagerAware;
import com.talbero.framework.util.diagnostic.event.SimpleDiagnosticEvent;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers to describe objects for diagnostics and to record diagnostic events on the request
 * manager of the current calling context.
 */
public final class DiagnosticUtils {

  private static final Logger LOGGER = Logger.getLogger(DiagnosticUtils.class);

  /** number of events a hierarchical event records under it at most */
  private static final long MAX_SUB_EVENTS = 1000L;

  private DiagnosticUtils() {
  }

  //~ recording ------------------------------------------------------------------------------------

  /**
   * @return the request manager of the current context if it is recording, else null
   */
  @Nullable
  public static IDiagnosticRequestManager shouldRecordDiagnostic() {
    try {
      IDiagnosticRequestManager manager = DiagnosticReportUtil.getDiagnosticsRequestManager();
      return manager != null && manager.isRecordingEnabled() ? manager : null;
    } catch (RuntimeException e) {
      // no calling context (e.g. outside a request): nothing is recorded
      return null;
    }
  }

  /**
   * Records an event of the type with the description, if recording is on.
   */
  public static void recordSimpleDiagnosticEventIfEnabled(String inEventType, String inDescription) {
    IDiagnosticRequestManager manager = shouldRecordDiagnostic();
    if (manager != null) {
      IDiagnosticEvent event = SimpleDiagnosticEvent.createEvent(inEventType);
      event.setDescription(inDescription);
      event.endDuration();
      manager.recordEvent(event);
    }
  }

  /**
   * Records an event of the type under which the following events are recorded, until
   * closeLastEventIfNeeded() ends it; if recording is on.
   *
   * @return the event, or null if recording is off
   */
  @Nullable
  public static IDiagnosticEvent recordHiearchicalDiagnosticIfEnabled(String inEventType) {
    IDiagnosticRequestManager manager = shouldRecordDiagnostic();
    if (manager == null) {
      return null;
    }
    HierarchicalDiagnosticEvent event = new HierarchicalDiagnosticEvent(inEventType);
    manager.recordEvent(event);
    return event;
  }

  /**
   * Ends the last recorded event if it is an open hierarchical event.
   */
  public static void closeLastEventIfNeeded() {
    IDiagnosticRequestManager manager = shouldRecordDiagnostic();
    if (manager != null) {
      IDiagnosticEvent last = manager.getLastRecordedEvent();
      if (last instanceof IDiagnosticRequestManagerAware && last.getDuration() == null) {
        manager.closeLastEvent();
      }
    }
  }

  //~ describing objects ---------------------------------------------------------------------------

  /**
   * @param inObject            object to describe
   * @param inWithBeanProperties for objects that cannot describe themselves: list their bean
   *                            properties (true) or use their string form (false)
   */
  public static String getDiagnosticDetails(@Nullable Object inObject, boolean inWithBeanProperties) {
    if (inObject == null) {
      return "null";
    }
    try {
      if (inObject instanceof IDetailedDiagnostics) {
        return ((IDetailedDiagnostics) inObject).getDetailedDiagnostics();
      }
      if (inWithBeanProperties) {
        return inObject.getClass().getSimpleName() + describeGenericBeanProperties(inObject);
      }
      return convertToDebugFormat(inObject);
    } catch (Throwable t) {
      return inObject.getClass().getName() + ": cannot describe: " + t;
    }
  }

  /**
   * @return the one line description of the object (its brief details if it has them)
   */
  public static String getBriefDetails(@Nullable Object inObject) {
    if (inObject == null) {
      return "null";
    }
    if (inObject instanceof IBriefDiagnostics) {
      return ((IBriefDiagnostics) inObject).getBriefDetails();
    }
    return inObject.getClass().getSimpleName() + " " + inObject;
  }

  /**
   * Formats values for logs: collections and arrays as "[a, b]", maps as "{k=v}", XML elements as
   * XML text, others by their string form.
   */
  public static String convertToDebugFormat(@Nullable Object inObject) {
    if (inObject == null) {
      return "null";
    }
    if (inObject instanceof Element) {
      return new XMLOutputter(Format.getPrettyFormat()).outputString((Element) inObject);
    }
    if (inObject instanceof Map) {
      return "{" + getFormattedContents((Map) inObject, false) + "}";
    }
    if (inObject instanceof Collection) {
      StringBuilder sb = new StringBuilder("[");
      boolean first = true;
      for (Object element : (Collection) inObject) {
        if (!first) {
          sb.append(", ");
        }
        sb.append(convertToDebugFormat(element));
        first = false;
      }
      return sb.append(']').toString();
    }
    if (inObject.getClass().isArray()) {
      StringBuilder sb = new StringBuilder("[");
      int length = Array.getLength(inObject);
      for (int i = 0; i < length; i++) {
        if (i > 0) {
          sb.append(", ");
        }
        sb.append(convertToDebugFormat(Array.get(inObject, i)));
      }
      return sb.append(']').toString();
    }
    return inObject.toString();
  }

  /**
   * @param inMap       entries to list
   * @param inMultiLine one entry per line (true) or comma separated on one line (false)
   */
  public static String getFormattedContents(@Nullable Map<String, ?> inMap, boolean inMultiLine) {
    if (inMap == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    Map<String, Object> sorted = new TreeMap<String, Object>();
    for (Map.Entry<String, ?> entry : inMap.entrySet()) {
      sorted.put(String.valueOf(entry.getKey()), entry.getValue());
    }
    for (Map.Entry<String, Object> entry : sorted.entrySet()) {
      if (inMultiLine) {
        sb.append("\n   ");
      } else if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(entry.getKey()).append('=').append(convertToDebugFormat(entry.getValue()));
    }
    return sb.toString();
  }

  /**
   * @return the values, one per line
   */
  public static String getFormattedContents(@Nullable Object[] inValues) {
    StringBuilder sb = new StringBuilder();
    if (inValues != null) {
      for (Object value : inValues) {
        sb.append("\n   ").append(convertToDebugFormat(value));
      }
    }
    return sb.toString();
  }

  /**
   * @return the values joined by the separator; a value that fails to format is shown by its class
   */
  public static String getSafeFormattedContents(@Nullable Object[] inValues, String inSeparator) {
    if (inValues == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < inValues.length; i++) {
      if (i > 0) {
        sb.append(inSeparator);
      }
      try {
        sb.append(convertToDebugFormat(inValues[i]));
      } catch (Throwable t) {
        sb.append('<').append(inValues[i].getClass().getName()).append('>');
      }
    }
    return sb.toString();
  }

  /**
   * @return the readable bean properties of the object, one "name=value" per line
   */
  public static String describeGenericBeanProperties(@Nullable Object inBean) {
    if (inBean == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(inBean);
    for (PropertyDescriptor descriptor : descriptors) {
      if (descriptor.getReadMethod() == null || "class".equals(descriptor.getName())
              || "detailedDiagnostics".equals(descriptor.getName())) {
        continue;
      }
      sb.append("\n   ").append(descriptor.getName()).append('=');
      try {
        sb.append(convertToDebugFormat(descriptor.getReadMethod().invoke(inBean)));
      } catch (Throwable t) {
        sb.append("<").append(t.getClass().getSimpleName()).append('>');
      }
    }
    return sb.toString();
  }

  /**
   * An event under which the events recorded until it is closed are nested.
   */
  private static final class HierarchicalDiagnosticEvent extends AbstractDiagnosticEvent implements IDiagnosticRequestManagerAware {

    private final transient DiagnosticSubEventHolder _subEvents = new DiagnosticSubEventHolder();

    private HierarchicalDiagnosticEvent(String inEventType) {
      super(inEventType, new Date());
      _subEvents.setRootEvent(this);
      _subEvents.setMaxEvents(Long.valueOf(MAX_SUB_EVENTS));
      _subEvents.setEnabled(true);
    }

    @Override
    public IDiagnosticRequestManager getDiagnosticRequestManager() {
      return _subEvents;
    }

    @Override
    public String getDetailedDiagnostics() {
      return super.getDetailedDiagnostics() + DiagnosticReportUtil.getEventSummary(_subEvents.getAllEvents());
    }
  }
}
