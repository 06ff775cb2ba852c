package com.talbero.framework.zk.event.listener;

import com.talbero.framework.zk.server.ZDHtmlLayoutServlet;

import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventThreadCleanup;
import org.zkoss.zk.ui.event.EventThreadInit;
import org.zkoss.zk.ui.event.EventThreadResume;
import org.zkoss.zk.ui.event.EventThreadSuspend;

/**
 * Runs the session's round trip (the request context of the ZK session and its listeners) around the
 * processing of an event in its own event thread, as ZDHtmlLayoutServlet and ZDHtmlUpdateServlet do
 * around a request: the round trip starts when the thread starts or resumes the event and ends when it
 * finishes or suspends it.
 */
public class ZEventThreadRoundTripListener implements EventThreadInit, EventThreadCleanup, EventThreadSuspend, EventThreadResume {

  @Override
  public void prepare(Component inComp, Event inEvent) {
  }

  @Override
  public boolean init(Component inComp, Event inEvent) {
    roundTripDidStart();
    return true;
  }

  @Override
  public void cleanup(Component inComp, Event inEvent, List<Throwable> inErrors) {
    roundTripWillEnd();
  }

  @Override
  public void complete(Component inComp, Event inEvent) {
  }

  @Override
  public void beforeSuspend(Component inComp, Event inEvent, Object inObj) {
    roundTripWillEnd();
  }

  @Override
  public void afterSuspend(Component inComp, Event inEvent) {
  }

  @Override
  public void beforeResume(Component inComp, Event inEvent) {
  }

  @Override
  public void afterResume(Component inComp, Event inEvent) {
    roundTripDidStart();
  }

  @Override
  public void abortResume(Component inComp, Event inEvent) {
  }

  private static void roundTripDidStart() {
    ZDHtmlLayoutServlet.getRoundTripListener(Sessions.getCurrent()).roundTripDidStart();
  }

  private static void roundTripWillEnd() {
    ZDHtmlLayoutServlet.getRoundTripListener(Sessions.getCurrent()).roundTripWillEnd();
  }
}
