/*
 * Maps each LogKey to its subscribed listeners and delivers matching log messages to them on one
 * background thread. The first listener for a key asks AppenderMgr to install the log4j filter;
 * removing the last one asks it to take the filter down. Matches flow from the appenders through
 * AppenderMgr into postLogData, which puts them in a bounded queue. The worker started by
 * startThread takes each message, copies that key's listener list under its lock and calls each
 * listener. setAppenderMgr must be called before any registration. Until startThread runs,
 * messages wait in the queue.
 */
package com.talbero.framework.health.logs;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import jxl.common.Logger;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;

/**
 *
 * Core class that registers listeners for log messages;
 * matching messages are queued and delivered to the listeners
 * on a separate thread
 */

public class LogRegistry implements LogRegistryMBean {
  /**
   * Volatile so the worker sees stopThread's false without locking; the loop checks it before each
   * take.
   */
  private volatile boolean _runLogRegistry;

  /**
   * Public constructor to register MBEAN
   */
  public LogRegistry() {
    // A second instance in the same JVM cannot take this name and only logs a warning.
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    try {
      server.registerMBean(this, new ObjectName("com.talbero.framework.health.logs:type=LogRegistry"));
    } catch (InstanceAlreadyExistsException | MBeanRegistrationException | NotCompliantMBeanException
        | MalformedObjectNameException e) {
      LOGGER.warn("can not register LogRegister MBean");
    }
  }

  public void setAppenderMgr(@NotNull final AppenderMgr inAppenderMgr) {
    _appenderMgr = inAppenderMgr;
  }

  public void postLogData(@NotNull final LogMsg inMsg) {
    try {
      // add throws IllegalStateException once all 1024 slots are taken; the message is then
      // dropped with a warning and the logging thread is not blocked.
      _logMsgQueue.add(inMsg);
    } catch (IllegalStateException e) {
      LOGGER.warn("can not post LogMsg to LogRegistry, queue is full");
    }
  }

  public synchronized void startThread() {
    _runLogRegistry = true;
    final ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
    builder.setNameFormat("Navis-LogRegistry-Thread-%d");
    // Each call shuts down the previous executor, if any, and keeps the new one so that
    // stopThread can shut it down.
    if (_executor != null) {
      _executor.shutdownNow();
    }
    _executor = Executors.newSingleThreadExecutor(builder.build());
    _executor.execute(new Runnable() {
      @Override
      public void run() {
        while (_runLogRegistry && !Thread.currentThread().isInterrupted()) {
          try {
            // Blocks until a message arrives. stopThread interrupts the wait and ends the loop.
            LogMsg msg = _logMsgQueue.take();
            // Listeners are found by the key that came with the message; if that key has been
            // unregistered since, the lookup gives null and the message is dropped.
            List<ILogListener> logListeners = _listeners.get(msg.getKey());
            if (logListeners != null) {
             List<ILogListener> snapshot;
             // The copy is made under the list's lock, so other threads can add listeners while
             // callbacks run outside it.
             synchronized (logListeners) {
               snapshot = new ArrayList<ILogListener>(logListeners);
             }
             for (ILogListener listener : snapshot) {
               listener.postLogMsg(msg);
             }
            }
          } catch (InterruptedException e) {
            // Restores the interrupt flag before leaving the loop.
            Thread.currentThread().interrupt();
            return;
          } catch (Exception e) {
            LOGGER.warn("can not process LogRegistry logMsgQueue entry", e);
          }
        }
      }
    });
  }

  /**
   * Clearing the flag alone would not wake a worker blocked in take, but shutdownNow interrupts
   * it. Messages still queued stay there for a later startThread.
   */
  public synchronized void stopThread() {
    _runLogRegistry = false;
    if (_executor != null) {
      _executor.shutdownNow();
      _executor = null;
    }
  }

  public synchronized void registerLogListener(@NotNull final String inLogger, @NotNull final Level inLevel, @NotNull final String inSearchString,
                                  @NotNull final ILogListener inListener, final boolean inIsRegex) {
    LogKey listenerKey = new LogKey(inLogger, inLevel, inSearchString, inIsRegex);
    // Only the first listener for a key installs the filter. Listeners with the same logger,
    // level, pattern and regex flag share one list and one pattern entry.
    if (!(_listeners.containsKey(listenerKey))) {
      _listeners.put(listenerKey, new ArrayList<ILogListener>(Arrays.asList(inListener)));
      _appenderMgr.setLogFilter(listenerKey);
    } else {
      List<ILogListener> listeners = _listeners.get(listenerKey);
      synchronized (listeners) {
        listeners.add(inListener);
      }
    }
  }

  public void unregisterLogListener(@NotNull final String inLogger, @NotNull final Level inLevel, @NotNull final String inSearchString,
                                    final boolean inIsRegex, @NotNull final ILogListener inListener) {
    LogKey listenerKey = new LogKey(inLogger, inLevel, inSearchString, inIsRegex);
    if (_listeners.containsKey(listenerKey)) {
      List<ILogListener> listeners = _listeners.get(listenerKey);
      Iterator<ILogListener> iter = listeners.iterator();
      while (iter.hasNext()) {
        // Matches by class name, not identity, so every listener of the same class under this key
        // is removed.
        if(iter.next().getClass().getName().equals(inListener.getClass().getName())) {
          iter.remove();
        }
      }
      // Once the list is empty, the filter comes off the appender and the key is dropped; a later
      // registration installs it afresh.
      if (listeners.isEmpty()) {
        _appenderMgr.removeLogFilter(listenerKey);
        _listeners.remove(listenerKey);
      }
    }
  }

  /**
   * Removes each key's filter from AppenderMgr, empties its listener list and drops the entry;
   * messages already queued for those keys then find no listeners.
   */
  public void unregisterAllListeners() {
    Iterator<Map.Entry<LogKey, List<ILogListener>>> iterator = _listeners.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<LogKey, List<ILogListener>> entry = iterator.next();
      _appenderMgr.removeLogFilter(entry.getKey());
      List<ILogListener> listeners = entry.getValue();
      Iterator<ILogListener> iter = listeners.iterator();
      while (iter.hasNext()) {
        ILogListener listener = iter.next();
        iter.remove();
      }
      iterator.remove();
    }
  }

  /**
   * Drops every key like unregisterAllListeners but leaves the lists as they are. It keeps going
   * when AppenderMgr throws for a key, logging a warning instead.
   */
  public void clearAllAppenders() {
    Iterator<Map.Entry<LogKey, List<ILogListener>>> listenerIter = _listeners.entrySet().iterator();
    while (listenerIter.hasNext()) {
      Map.Entry<LogKey, List<ILogListener>> entry = listenerIter.next();
      try {
        _appenderMgr.removeLogFilter(entry.getKey());
      } catch (Exception e) {
        LOGGER.warn("fail to remove LogKey from AppenderMgr in LogRegistry");
      }
      listenerIter.remove();
    }
  }

  @Override
  public int getNumAppenders() {
    return _appenderMgr.getNumAppenders();
  }

  @NotNull
  private final BlockingQueue<LogMsg> _logMsgQueue = new ArrayBlockingQueue<LogMsg>(1024);
  @NotNull
  private final Map<LogKey, List<ILogListener>> _listeners = new ConcurrentHashMap<LogKey, List<ILogListener>>();
  @NotNull
  private AppenderMgr _appenderMgr;
  private ExecutorService _executor;
  private static Logger LOGGER = Logger.getLogger(LogRegistry.class);
}
