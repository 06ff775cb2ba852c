/*
 * Runs three Quartz-backed tests that check an ObservableBackgroundTask's observers hear about
 * work done inside perform, whether the task raises the notification itself or forwards it from
 * delegate Observables registered through addObservable. Each test starts the schedulers, attaches
 * an observer that records the notification in a flag or counter, schedules the task through
 * BackgroundQuartzJob and then polls once a second until the notification arrives or five seconds
 * pass. Because perform runs on a scheduler thread, results are kept in objects the anonymous
 * classes can change rather than in plain locals.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.quartz.QuartzBaseTestCase;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;

public class ObservableBackgroundTaskSaTestSuite extends QuartzBaseTestCase {
  /**
   * Creates a test case with the gave name
   *
   * @param inName the test case name
   */
  public ObservableBackgroundTaskSaTestSuite(String inName) {
    super(inName);
  }

  public void testDirectObservation() {
    try {
      startQuartzSchedulers();

      // An AtomicBoolean lets the anonymous observer set a flag this method can read, since
      // captured locals must be final.
      final AtomicBoolean testExecuted = new AtomicBoolean(false);
      long currentTime = System.currentTimeMillis();

      ObservableBackgroundTask task = new ObservableBackgroundTask() {
        public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
          // java.util.Observable only notifies observers while its changed flag is set, so perform
          // sets it first; without it the observer never fires and the test times out.
          setChanged();
          notifyObservers();
        }
      };
      task.addObserver(new Observer() {
        public void update(Observable inObservable, Object inArgument) {
          testExecuted.set(true);
        }
      });

      BackgroundQuartzJob.scheduleTask(task, null, 0);
      while (!testExecuted.get()) {
        Thread.sleep(1000);
        // Fails once more than 5000 ms have passed since currentTime; with one-second sleeps the
        // flag is checked about five times before giving up.
        if (currentTime + 5000 < System.currentTimeMillis()) {
          fail("Background task has not executed in time!");
          break;
        }
      }

      assertTrue(testExecuted.get());
    } catch (SchedulerException e) {
      fail(e.getMessage());
    } catch (InterruptedException e) {
      fail(e.getMessage());
    }
  }

  public void testDelegateObservation() {
    try {
      startQuartzSchedulers();

      final AtomicBoolean testExecuted = new AtomicBoolean(false);

      // setChanged is protected, so this anonymous subclass overrides notifyObservers to set the
      // flag itself; perform below could not call setChanged on an outside Observable.
      final Observable observable = new Observable() {
        public void notifyObservers() {
          setChanged();
          super.notifyObservers();
        }
      };

      ObservableBackgroundTask task = new ObservableBackgroundTask() {
        public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
          // Registering inside perform makes the task observe the delegate; the delegate's
          // notification then reaches the task's update, which sets the task's own changed flag
          // and renotifies the test's observer.
          addObservable(observable);
          observable.notifyObservers();
        }
      };
      task.addObserver(new Observer() {
        public void update(Observable inObservable, Object inArgument) {
          testExecuted.set(true);
        }
      });

      long currentTime = System.currentTimeMillis();
      BackgroundQuartzJob.scheduleTask(task, null, 0);
      while (!testExecuted.get()) {
        Thread.sleep(1000);
        if (currentTime + 5000 < System.currentTimeMillis()) {
          fail("Background task has not executed in time!");
          break;
        }
      }

      assertTrue(testExecuted.get());
    } catch (SchedulerException e) {
      fail(e.getMessage());
    } catch (InterruptedException e) {
      fail(e.getMessage());
    }
  }

  public void testMultipleDelegateObservation() {
    try {
      startQuartzSchedulers();

      // A one-element array gives the anonymous observer a counter it can change, as the
      // AtomicBoolean does in the other tests.
      final int[] notifications = {0};
      final Observable[] observables = new Observable[5];
      for (int i = 0; i < observables.length; i++) {
        observables[i] = new Observable() {
          public void notifyObservers() {
            setChanged();
            super.notifyObservers();
          }
        };
      }

      ObservableBackgroundTask task = new ObservableBackgroundTask() {
        public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
          // All five delegates are registered before any of them notifies, so each notification is
          // forwarded once and the counter should reach exactly 5.
          for (Observable observable : observables) {
            addObservable(observable);
          }
          for (Observable observable : observables) {
            observable.notifyObservers();
          }
        }
      };
      task.addObserver(new Observer() {
        public void update(Observable inObservable, Object inArgument) {
          ++notifications[0];
        }
      });

      long currentTime = System.currentTimeMillis();
      BackgroundQuartzJob.scheduleTask(task, null, 0);
      // Waits until one forwarded notification per delegate has arrived, or the five-second limit
      // is hit.
      while (notifications[0] < observables.length) {
        Thread.sleep(1000);
        if (currentTime + 5000 < System.currentTimeMillis()) {
          fail("Background task has not executed in time!");
          break;
        }
      }

      assertTrue(notifications[0] == observables.length);
    } catch (SchedulerException e) {
      fail(e.getMessage());
    } catch (InterruptedException e) {
      fail(e.getMessage());
    }
  }
}
