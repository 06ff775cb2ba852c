package com.talbero.framework.events.eventbus;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * An event published on the event bus: its type, the entity it is about and the field values it
 * carries.
 */
public interface IBusEvent extends Serializable {

  /**
   * Attribute key under which the value object holding the entity's values before the change is
   * passed; it is never one of the event's fields.
   */
  MetafieldId DB_ENTITY_PRIOR_VAO = MetafieldIdFactory.valueOf("dbEntityPriorVao");

  UserContext getUserContext();

  String getEventType();

  String getPrimaryEntityName();

  /**
   * The unique id of this event.
   */
  String getEventId();

  /**
   * Short form for logs: the event type and the primary key.
   */
  String toCompactString();

  int getFieldCount();

  MetafieldIdList getFields();

  Object getFieldValue(int inIndex);

  @Nullable
  Serializable getEntityPrimaryKey();

  @Nullable
  MetafieldId getPrimaryKeyField();

  boolean isFieldPresent(MetafieldId inMetafieldId);

  @Nullable
  Object getFieldValue(MetafieldId inMetafieldId);

  @Nullable
  Object getFieldPriorValue(MetafieldId inMetafieldId);
}
