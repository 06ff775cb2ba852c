package com.talbero.framework.ulc.server.extension.event;

import java.util.EventObject;
import java.util.List;

/**
 * Sent when the underlying assignment model changes or items are shifted between sides.
 *
 */
public class AssignmentDataEvent extends EventObject {

   /**
    * Values returned by getId: MODEL_CHANGED for a model change, RIGHT_SHIFT and LEFT_SHIFT for
    * items shifted between sides.
    */
   public static final int MODEL_CHANGED = 1;
   public static final int RIGHT_SHIFT = 2;
   public static final int LEFT_SHIFT = 3;
   private final int _id;
   /**
    * Stored exactly as passed in; the event does not copy the list.
    */
   private final List _moved;

   /**
    * inId is one of the constants above; inMoved holds the shifted items.
    */
   public AssignmentDataEvent(Object inSource, int inId, List inMoved) {
      super(inSource);
      _id = inId;
      _moved = inMoved;
   }

   public int getId() {
      return _id;
   }

   public List getMoved() {
      return _moved;
   }
}
