/*
 * Turns each logged diagnostic event into a snapshot: the event's content is ignored, and a
 * running count is raised and passed to the snapshot container.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

public class DiagnosticEventCounterLogger implements IDiagnosticEventLogger {
   public static final String BEAN_ID = "diagnosticEventCounterLogger";
   private final CounterSnapshotContainer _counterDeltaValueProvider;
   private final Object LOCK = new Object();
   private long _counter;

   public DiagnosticEventCounterLogger(CounterSnapshotContainer inCounterDeltaValueProvider) {
     _counterDeltaValueProvider = inCounterDeltaValueProvider;
   }

   @Override
   public void log(IDiagnosticEvent inDiagnosticEvent) {
     // The lock keeps each increment and its snapshot together, so the snapshots receive 1, 2, 3
     // in order.
     synchronized (LOCK) {
       _counterDeltaValueProvider.createSnapshot(++_counter);
     }
   }
 }
