package com.talbero.framework.quartz;

import java.util.Observable;
import java.util.Observer;

/**
 * Is both an Observable for its own listeners and an Observer of delegate observables, relaying
 * their events to those listeners.
 */
public abstract class ObservableBackgroundTask extends Observable
        implements IBackgroundTask, Observer {
  /**
   * Observables can be delegates to the BackgroundTask.
   * This task observes the given observable and forwards its notifications.
   *
   * @param inObservable observables to be added
   */
  public void addObservable(Observable inObservable) {
    inObservable.addObserver(this);
  }

  /**
   * Triggered when an observable instance(delegate) changes.
   */
  @Override
  public void update(Observable inObservable, Object inArgument) {
    // Without setChanged, notifyObservers does nothing, so every forwarded event must flag the
    // task first.
    setChanged();
    notifyObservers(inArgument);
  }
}
