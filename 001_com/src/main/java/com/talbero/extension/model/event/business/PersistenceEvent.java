/*
 * Records a persistence event whose details are created lazily and linked back to the event. The
 * executed DDL is stored in full and as a copy cut to 3999 characters, and each error raised while
 * applying it is added to the details' messages. Deleting is refused once the details hold
 * non-blank executed DDL.
 */
package com.talbero.extension.model.event.business;

import com.talbero.extension.model.business.PersistenceEventHbr;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.ddl.IExecutedDDL;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.IGlobalScope;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class PersistenceEvent extends PersistenceEventHbr implements IDataModelNotExtensible, IGlobalScope {

  public PersistenceEvent() {
    // New events start with hot reload switched off.
    setPerevHotReload(false);
  }

  /**
   * Returns the event details, creating and attaching them if not yet present.
   *
   * @return PersistenceEventDetails
   */
  public PersistenceEventDetails getPersistenceEventDetails() {
    PersistenceEventDetails details = getPerevEventDetails();
    if (details == null) {
      // The new details point back to this event and are attached, so later calls return the same
      // instance.
      details = new PersistenceEventDetails();
      details.setPerevdParentEvent(this);
      setPerevEventDetails(details);
    }
    return details;
  }

  /**
   * Stores the executed DDL and appends any errors raised while applying it.
   *
   * @param inDDLHolder
   */
  public void setExecutedDDL(@NotNull IExecutedDDL inDDLHolder) {
    String ddl = inDDLHolder.getExecutedDDL();
    PersistenceEventDetails details = getPersistenceEventDetails();
    details.setPerevdExecutedDDL(ddl);
    // Keeps at most the first 3999 characters; for example, a 5000-character script is stored
    // whole above but cut here.
    details.setPerevdSearchableDDL(StringUtils.substring(ddl, 0, 3999));

    Map<String, Throwable> exceptions = inDDLHolder.getExceptions();
    if (!exceptions.isEmpty()) {
      StringBuilder buf = new StringBuilder();
      for (Map.Entry<String, Throwable> stringThrowableEntry : exceptions.entrySet()) {
        buf.append("Error applying DDL : " + stringThrowableEntry.getKey());
        // Each entry adds a header line with its key, then the throwable's string form, indented
        // on its own line.
        buf.append("\n   " + stringThrowableEntry.getValue() + "\n ");
      }

      details.appendMessages(buf.toString());
    }

  }

  /**
   * Events that carry executed DDL cannot be deleted.
   */
  @Override
  public void preDelete() {
    super.preDelete();
    // The check runs after the parent's pre-delete logic, and only when details exist, so events
    // without details can still be deleted.
    if (getPerevEventDetails() != null && StringUtils.isNotBlank(getPerevEventDetails().getPerevdExecutedDDL())) {
     throw BizFailure.create(ExtensionPropertyKeys.ERROR_CANNOT_DELETE_PERSISTENCE_EVENTS_WITH_SQL, null);
    }
  }
}
