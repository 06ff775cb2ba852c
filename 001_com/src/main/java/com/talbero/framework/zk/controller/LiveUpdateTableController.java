/*
 * A ZK table controller that sizes its table from a browser height stored in the session and turns
 * on server push once realized. It hands out observers that apply streamed lists of ValueHolders
 * to the table's LiveStreamingTableModel as deletes, updates or adds. Subscriptions passed to
 * addSubscription are held in one CompositeSubscription, which dispose and disposeOnComplete
 * unsubscribe. The desktop captured in onRealize is shared with dispose and disposeOnComplete.
 * When a stream completes, disposeOnComplete schedules closing of the enclosing dialog on that
 * desktop and disposes the shared table manager.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.rx.AbstractCarinaObserver;
import com.talbero.framework.portal.rx.ICarinaObserver;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.table.ILiveTableController;
import com.talbero.framework.presentation.view.ILiveSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.LiveStreamingTableModel;
import com.talbero.framework.zk.view.ZTable;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.impl.DesktopImpl;
import org.zkoss.zul.Window;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Controller class for tables that subscribe to server-push/live updates from the server.
 * <p>
 * The callback methods (<code>onLiveAdd</code>, <code>onLiveUpdate</code>, <code>onLiveDelete</code>) operate on a
 * {@link java.util.List} of {@link ValueHolder} objects, which are applied to the table's {@link LiveStreamingTableModel}.
 * </p>
 */
public class LiveUpdateTableController extends DefaultTableController implements ILiveTableController {

  @Override
  public void doAfterCompose(final Component inComp) {
    // The attribute may be absent, and then the table's row count is left as it is.
    Integer browserHeight = (Integer) Sessions.getCurrent().getAttribute("browserHeight");

    int total = getTable().getModel().getTotalCount();
    // One row is added for the records, and an empty model still gets two rows. For example, 0
    // records gives 2 rows and 5 records gives 6.
    total = (total == 0) ? 2 : total + 1;
    if (browserHeight != null) {
      // The cap is the number of 21-unit rows that fit in 70% of the browser height. For example,
      // a height of 900 gives 630 / 21 = 30, so 40 records show 30 rows and 5 records show 6.
      int max = (int) ((browserHeight * .7) / 21);
      getTable().setRows(total < max ? total : max);
    }

    super.doAfterCompose(inComp);
  }


  /// Initialization

  @Override
  protected void onRealize() {
    super.onRealize();

    // this enables the server push from server which allows for live updating to occur on the view if the underlying model changes
    _desktop = Executions.getCurrent().getDesktop();
    ((DesktopImpl) _desktop).enableServerPush(true, this);
    // Push is enabled for every table manager, but only a live-capable manager is asked to
    // subscribe to updates.
    if (getSharedUiTableManager() instanceof ILiveSharedUiTableManager) {
      ((ILiveSharedUiTableManager) getSharedUiTableManager()).subscribeToLiveUpdates();

    }
  }

  @Override
  public void dispose() {
    // _desktop stays null when onRealize never ran, and then there is no push to switch off.
    if (_desktop != null) {
      ((DesktopImpl) _desktop).enableServerPush(false, this);
    }

    // This skips a composite that was already unsubscribed, for example by disposeOnComplete.
    if (_subscriptions != null && !_subscriptions.isUnsubscribed()) {
      _subscriptions.unsubscribe();
    }

    super.dispose();
  }

  /// ILiveTableController

  @Override
  public void addSubscription(final Subscription inSubscription) {
    // Per RxJava, adding to a composite that is already unsubscribed unsubscribes the new
    // subscription at once.
    _subscriptions.add(inSubscription);
  }

  @Override
  public ICarinaObserver<List<? extends ValueHolder>> createObserver(final String inCallbackMethodOnTable) {
    final ZTable zTable = getTable();
    // The observer is named by variform id and callback, for example "<variformId>:onLiveAdd".
    return new AbstractCarinaObserver<List<? extends ValueHolder>>(zTable.getVariformId() + ":" + inCallbackMethodOnTable) {
      @Override
      public void safeOnNext(@NotNull final List<? extends ValueHolder> inValueHolders) {
        boolean success = false;
        LiveStreamingTableModel model = (LiveStreamingTableModel) zTable.getModel();

        // The callback name fixed when the observer is created decides which model operation every
        // batch goes to.
        switch (inCallbackMethodOnTable) {
          case "onLiveDelete":
            success = model.streamingDelete(inValueHolders);
            break;
          case "onLiveUpdate":
            success = model.streamingUpdate(inValueHolders);
            break;
          case "onLiveAdd":
            success = model.streamingAdd(inValueHolders);
            break;
          // An unknown callback name leaves success false, so it ends in the exception below.
          default:
            //Do nothing
            break;
        }

        // A false result from the model, or an unknown callback, is logged at debug level and then
        // thrown.
        if (!success) {
          LOGGER.debug("Failed to process live streaming table model: " + inCallbackMethodOnTable);
          throw new RuntimeException("Failed to process live streaming table model: ");
        }
      }

      @Override
      public void safeOnCompleted() {
        // close this controller
        disposeOnComplete();
      }
    };
  }


  /// Convenience methods

  protected void disposeOnComplete() {
    // Executions.schedule queues the listener as an "onUser" event on _desktop, so the dialog is
    // touched from the desktop's event handling rather than from the stream's thread.
    Executions.schedule(_desktop, new EventListener<Event>() {
      @Override
      public void onEvent(final Event event) throws Exception {
        // close the dialog that this table is in, if it is in a dialog
        // normally, we will find it as the property "dialogWindow" of this controller
        Window dialogWindow = (Window) getAttribute("dialogWindow");
        // The parent command is checked only when this controller has no dialogWindow of its own
        // and is marked as a live-update selection.
        if (dialogWindow == null && getAttributes().get("liveUpdateSelectionModel") != null) {
          // for a live update selection the dialog window is held by the parent command
          IBaseCommand command = (IBaseCommand) getAttributes().get("parent");
          if (command != null) {
            dialogWindow = (Window) command.getAttributes().get("dialogWindow");
          }
        }

        if (dialogWindow != null) {
          // warn the user that the view is obsolete
          RequestContext requestContext = PresentationContextUtils.getRequestContext();
          if (requestContext != null) {
            IPresentationHelper presentationHelper = (IPresentationHelper) requestContext.getBean("presentationHelper");
            presentationHelper.setStatusBarMessage(FrameworkUiPropertyKeys.WARN_LIVE_UPDATING_VIEW_OBSOLETE);
          }

          // An already invalidated window is left alone. Otherwise the controller is disposed and
          // the attribute cleared before the close event is sent.
          if (!dialogWindow.isInvalidated()) {
            dispose();
            setAttribute("dialogWindow", null);

            Events.sendEvent(Events.ON_CLOSE, dialogWindow, null);
          }
        }
      }
    }, new Event("onUser"));
    // These steps run at once, not inside the scheduled listener, so they happen before the dialog
    // closes. The composite is unsubscribed here only when it holds no subscriptions.
    if( !_subscriptions.hasSubscriptions() ){
      _subscriptions.unsubscribe();
    }
    // The shared table manager is disposed only while the desktop is still alive.
    if(_desktop.isAlive()){
      ISharedUiTableManager sharedUiTableManager = getSharedUiTableManager();
      sharedUiTableManager.dispose();

    }
  }


  /**
   * It is created with the controller, filled by addSubscription and released by dispose or
   * disposeOnComplete.
   */
  protected CompositeSubscription _subscriptions = Subscriptions.from();

  protected Desktop _desktop;

  private static final Logger LOGGER = Logger.getLogger(LiveUpdateTableController.class);

}
