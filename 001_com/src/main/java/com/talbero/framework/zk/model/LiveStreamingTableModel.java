/*
 * Keeps a ZK table model in step with a live stream of added, removed and updated rows. Callers
 * offer modifications through the streaming methods into a ModificationBuffer, which calls back
 * with add/remove batches and with update batches. Add/remove batches change the sorted inner list
 * and the key-to-row lookup inside a ZK execution. Update batches are compared with the current
 * rows, and only the changed visible fields go to the client as JSON over the desktop's websocket
 * session. The client paces delivery: the buffer is suspended while data loads or an add/remove
 * batch is applied, and it resumes when the client widget reports that it has rendered. Rows are
 * held as DelegatingValueHolder wrappers, so an existing row can take new data in place.
 */
package com.talbero.framework.zk.model;

import com.google.common.base.Preconditions;
import com.talbero.framework.metafields.FieldChangesEvaluator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.DelegatingValueHolder;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.zk.view.AbstractZTable;
import com.talbero.framework.zk.websocket.AbstractWebSocketEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.websocket.Session;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;
import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;
import org.zkoss.zk.au.out.AuInvoke;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.DesktopUnavailableException;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

/**
 * TODO Implements all methods that modify the inner list so that a possible listener sees it
 * For example getInnerList().add() doesn't actually notify the listeners and gets out of sync with the client
 */
@SuppressWarnings({"unused", "unchecked"})
public class LiveStreamingTableModel extends ZMutableValueHolderTableModel<DelegatingValueHolder> {

  // Command the client sends back as a component message once it has rendered; the listener in the
  // constructor resumes the buffer when it arrives.
  private static final String ON_AFTER_CLIENT_RENDER = "onAfterClientRender";
  // Name of the widget method overridden in the constructor;
  // requestAfterClientRenderComponentMessage invokes it on the client through an AuInvoke
  // response.
  private static final String REQUEST_ON_AFTER_CLIENT_RENDER = "requestOnAfterClientRender";

  private static final long serialVersionUID = 1L;

	protected AbstractZTable _zTable;

	// Maps each row's key from the shared table manager to the wrapper held in the inner list.
	// Additions, removals and replacements must update it together with the list, because
	// duplicate checks, deletes and update diffs look rows up only here.
	protected final Map<Serializable, DelegatingValueHolder> _rowItemLookup = new ConcurrentHashMap<>();
  // Collects offered modifications and delivers them back through processAddRemoveBatch and
  // processUpdateBatch; it is suspended and resumed around client renders and disconnected when
  // the desktop or websocket is gone.
  private final ModificationBuffer<com.talbero.framework.util.ValueHolder> _modificationBuffer;
  // Add/remove batches that arrived outside a ZK execution; the onRequestSynchronizeAddedRemoved
  // listener drains them later inside one.
  private final Queue<List<Modification<com.talbero.framework.util.ValueHolder>>> _pendingAddRemoveBatches = new ConcurrentLinkedQueue<>();
  // Lazily filled cache for getRightMostVisibleFields.
  private MetafieldIdList _rightMostVisibleFields;

  private static final Logger LOGGER = Logger.getLogger(LiveStreamingTableModel.class);


	/**
	 * In this constructor, we sacrifice nicer structure for some internal
	 * state that needs to be set in super
	 */
	public LiveStreamingTableModel(@NotNull AbstractZTable inHostComponent,
																 @NotNull String inVariformId,
																 @NotNull List<DelegatingValueHolder> inData,
																 @NotNull TableVariform inTable,
																 @NotNull ISharedUiTableManager inSharedUiTableManager,
																 @Nullable PredicateIntf inInitialPredicate,
																 @Nullable Map<String, Object> inInitialModelArgs,
																 @NotNull RequestContext inRequestContext,
																 @NotNull SecurityContext inSecurityContext) {
		// The super call must come first, so the lookup and buffer are set up only after the inner
		// list already holds inData.
		super(inVariformId, inData, inTable, inSharedUiTableManager, inInitialPredicate, inInitialModelArgs);
    // Seeds the lookup with the initial rows so that later deletes, replacements and updates can
    // find them by key.
    inData.forEach(vh -> {
      DelegatingValueHolder holder = _rowItemLookup.put(inSharedUiTableManager.getKeyForValueHolder(vh), vh);
    });

    _zTable = inHostComponent;
    // The four-argument buffer is given the request and security contexts, so its callbacks can
    // run with them.
    _modificationBuffer = new ModificationBuffer<>(1000, 500, inRequestContext, inSecurityContext);
    // Suspended before connecting, so no batch reaches the table until the client sends
    // onLiveStreamingReady or onAfterClientRender.
    _modificationBuffer.suspendUpdates();
    _modificationBuffer.connect(this::processAddRemoveBatch,
                                this::processUpdateBatch);
    _modificationBuffer.triggerAddRemoveBatch();

    // When the table starts loading data, updates pause and the client is asked to report back
    // after its next render, which resumes them.
    _zTable.addEventListener("onDataLoading", event -> {
      _modificationBuffer.suspendUpdates();
        requestAfterClientRenderComponentMessage();
    });


    // onLiveStreamingReady starts the buffer's loop and resumes it. onAfterClientRender only
    // resumes it, because the loop is already running. Any other command is ignored.
    AbstractWebSocketEntryPoint.addComponentMessageListener(_zTable, componentMessage -> {
      String command = (String) componentMessage.get("command");
      if (ON_AFTER_CLIENT_RENDER.equals(command)) {
        _modificationBuffer.resumeUpdates();
      } else if ("onLiveStreamingReady".equals(command)) {
        _modificationBuffer.startLoop();
        _modificationBuffer.resumeUpdates();
      }

    });

    // Second half of the hand-off in processAddRemoveBatch: this event runs inside a ZK execution,
    // where the queued batches can safely change the model.
    _zTable.addEventListener("onRequestSynchronizeAddedRemoved", event -> processPendingAddRemoveBatches());

    _zTable.setAttribute("org.zkoss.zul.invalidateThreshold", 1000);
    // The identity hash is sent to the widget as a string, one value per server-side table
    // instance.
    _zTable.setWidgetAttribute("serverTableHash", String.valueOf(System.identityHashCode(_zTable)));
    // The client implementation sends the onAfterClientRender component message after rendering,
    // which closes the suspend/resume cycle.
    _zTable.setWidgetOverride(REQUEST_ON_AFTER_CLIENT_RENDER, "function() {liveStreaming.sendComponentMessageAfterRender(this, 'onAfterClientRender', null);}");
    // Wraps the widget's bind_ and unbind_ so that live updates on the client start when it binds
    // and stop when it unbinds, while still calling the original methods through $bind_ and
    // $unbind_.
    _zTable.setWidgetOverride("bind_", "function() {liveStreaming.startLiveUpdates(this); this.$bind_.apply(this, arguments);}");
    _zTable.setWidgetOverride("unbind_", "function() {liveStreaming.stopLiveUpdates(this); this.$unbind_.apply(this, arguments);}");
  }

  // Unlike the other streaming methods, this does not filter by the predicate. The caller's
  // function looks at each holder and the current row lookup and decides which Modification to
  // offer, for example an add for an unknown key. An empty list returns true without touching the
  // buffer; otherwise the buffer's result is returned.
  public boolean streamingAddOrUpdate(List<? extends com.talbero.framework.util.ValueHolder> inCacheUpdates, BiFunction<com.talbero.framework.util.ValueHolder, Map<Serializable, DelegatingValueHolder>, Modification<com.talbero.framework.util.ValueHolder>> inIsAnAdd) {
    if (inCacheUpdates.isEmpty()) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("No objects updated to view from %s because predicate filtered them out", inCacheUpdates.toString()));
      }
      return true;
    }
    return _modificationBuffer.offerModifications(inCacheUpdates.stream().map(valueHolder -> inIsAnAdd.apply(valueHolder, _rowItemLookup)));
  }

	// Only deletions that match the current predicate are offered. Each matching row found in the
	// lookup is marked obsolete at once, before the removal batch is applied, while the row itself
	// stays in the list until processAddRemoveBatch runs.
	public boolean streamingDelete(List<? extends com.talbero.framework.util.ValueHolder> inCacheUpdates) {
    List<? extends com.talbero.framework.util.ValueHolder> filteredDeletes = getFilteredList(inCacheUpdates);
    if (filteredDeletes.isEmpty()) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("No objects deleted from view from %s because predicate filtered them out", inCacheUpdates.toString()));
      }
      return true;
    }
    return _modificationBuffer.offerModifications(filteredDeletes.stream()
                                                      .map(valueHolder -> {
                                                            Serializable key = _sharedUiTableManager.getKeyForValueHolder(valueHolder);
                                                            DelegatingValueHolder delegatingValueHolder = _rowItemLookup.get(key);
                                                            if (delegatingValueHolder != null) {
                                                              delegatingValueHolder.setObsolete(true);
                                                            } else {
                                                              LOGGER.trace(String.format("Couldn't find %s in the lookup cache", key));
                                                            }
                                                            return Modification.removed(valueHolder);
                                                          }
                                                      ));
	}

	// Predicate-matching holders are offered as updates; processUpdateBatch later drops those
	// whose key is not in the lookup.
	public boolean streamingUpdate(List<? extends com.talbero.framework.util.ValueHolder> inCacheUpdates) {
    List<? extends com.talbero.framework.util.ValueHolder> filteredUpdates = getFilteredList(inCacheUpdates);
    if (filteredUpdates.isEmpty()) {
      if(LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("No objects updated to view from %s becuase predicate filtered them out", inCacheUpdates.toString()));
      }
      return true;
    }
    return _modificationBuffer.offerModifications(filteredUpdates.stream().map(valueHolder -> Modification.updated(valueHolder)));
  }

  // Builds a fresh filter from the predicate current at call time, so a predicate change affects
  // only modifications offered afterwards.
  @NotNull
  private List<? extends com.talbero.framework.util.ValueHolder> getFilteredList(@NotNull List<? extends com.talbero.framework.util.ValueHolder> inValueHolders) {
    ValueHolderFilter predicateFilter = new ValueHolderFilter(getPredicate());
    return inValueHolders.stream()
                         .filter(valueHolder -> predicateFilter.matches(valueHolder))
                         .collect(Collectors.toList());
  }

  // Predicate-matching holders are offered as additions; handleRowAddition later skips any whose
  // key is already present.
  public boolean streamingAdd(List<? extends com.talbero.framework.util.ValueHolder> inCacheAdds) {
    List<? extends com.talbero.framework.util.ValueHolder> filteredAdds = getFilteredList(inCacheAdds);
    if (filteredAdds.isEmpty()) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("No objects added to view from %s becuase predicate filtered them out", inCacheAdds.toString()));
      }
      return true;
    }
    return _modificationBuffer.offerModifications(filteredAdds.stream().map(valueHolder -> Modification.added(valueHolder)));
  }

  // Queues a client call of the overridden requestOnAfterClientRender widget method in the current
  // ZK response.
  private void requestAfterClientRenderComponentMessage() {
    Clients.response(new AuInvoke(_zTable, REQUEST_ON_AFTER_CLIENT_RENDER));
  }

  // Synchronized so that batches from the buffer and from the pending queue do not change the list
  // and lookup at the same time. Updates are suspended first; they resume only when the client
  // later reports onAfterClientRender.
  private synchronized void processAddRemoveBatch(List<Modification<com.talbero.framework.util.ValueHolder>> inAddRemoveBatch) {
		if (!checkAlive()) {
			return;
		}

    _modificationBuffer.suspendUpdates();

		// Without a current execution, the model cannot be changed here. The batch is queued, and
		// the client is sent a websocket command with null data; the
		// onRequestSynchronizeAddedRemoved event then drains the queue.
		if (Executions.getCurrent() == null) {
	    // postpone changes (copy them if necessary)
			_pendingAddRemoveBatches.add(inAddRemoveBatch);

			// let the table deal with it in the main event queue
			sendWidgetCommand("requestSynchronizeAddedRemovedEvent" , _zTable, () -> null);
      return;
		}
		assertExecution();

		// Modifications are applied in batch order, so an add followed by a remove of the same key
		// ends with the row absent.
		inAddRemoveBatch.forEach(modification -> {
			com.talbero.framework.util.ValueHolder vh = modification.getItem();
			Serializable lookupKey = _sharedUiTableManager.getKeyForValueHolder(vh);

			switch (modification.getType()) {
				case ADDED:
					handleRowAddition(vh, lookupKey);
					break;
				case REMOVED:
					handleRowRemoval(vh, lookupKey);
					break;
				// A replacement whose new data no longer matches the predicate becomes a removal
				// of the old row, keyed by the old holder rather than the new one.
				case REPLACE:
					com.talbero.framework.util.ValueHolder toBeReplacedVh = modification.getToBeReplacedItem();
          ValueHolderFilter predicateFilter = new ValueHolderFilter(getPredicate());
          if (!predicateFilter.matches(vh)) {
            lookupKey = _sharedUiTableManager.getKeyForValueHolder(toBeReplacedVh);
            handleRowRemoval(toBeReplacedVh, lookupKey);
            break;
          }
					handleRowReplacement(vh, lookupKey, toBeReplacedVh);
					break;
				default:
					throw new IllegalStateException(String.format("Unhandled Modification.Type: %s for cache entity with primary key: %s",
							modification.getType(), vh.getEntityPrimaryKey()));
			}
		});

	}

  @Override
  public boolean add(com.talbero.framework.util.ValueHolder inValueHolder) {
    // We need to enforce DelegatingValueHolder for the streaming functionality (among other things)
    if(!(inValueHolder instanceof DelegatingValueHolder)) {
      return super.add(new DelegatingValueHolder(inValueHolder));
    }
    return super.add(inValueHolder);
  }

  // Duplicate keys are logged and skipped, so the list never gets two rows for one key. The insert
  // index comes from a binary search with the current comparator. For rows sorted 10, 20, 30, a
  // new 25 goes to index 2. The total count is then reset on the table.
  protected void handleRowAddition(@NotNull com.talbero.framework.util.ValueHolder inNewVh, Serializable inLookupKey) {
    if (_rowItemLookup.containsKey(inLookupKey)) {
      LOGGER.error(String.format("Skipping attempt to add an already existing row item (Vh pkey: %s", inNewVh.getEntityPrimaryKey()));
      return;
    }
    DelegatingValueHolder addedDelegatingValueHolder = new DelegatingValueHolder(inNewVh);
    int foundIndex = indexOfInsertion(getInnerList(), inNewVh, getComparator()); // TODO This is based on the assumption that elements are sorted in the inner list
    _rowItemLookup.put(inLookupKey, addedDelegatingValueHolder);
    add(foundIndex, addedDelegatingValueHolder);
    _zTable.resetTotalCount();
  }

  @Override
  public void addAll(List<? extends com.talbero.framework.util.ValueHolder> inCollection) {
    List<? extends com.talbero.framework.util.ValueHolder> fixed = inCollection.stream().map(e -> {
      if (!(e instanceof DelegatingValueHolder)) {
        return new DelegatingValueHolder(e);
      }
      return e;
    }).collect(Collectors.toList());
    super.addAll(fixed);
  }

  // The lookup entry is removed first and decides the outcome. A key that is not found only logs a
  // warning. A wrapper that is in the lookup but not in the list logs an error, and the total
  // count is still reset.
  protected void handleRowRemoval(com.talbero.framework.util.ValueHolder inVh, Serializable inLookupKey) {
    DelegatingValueHolder vhRemoved = _rowItemLookup.remove(inLookupKey);
    if (vhRemoved != null) {
      boolean success = remove(vhRemoved);
      if (!success) {
        LOGGER.error("Programming error, can't find item to delete:" + vhRemoved);
      }
      _zTable.resetTotalCount();
    } else {
      LOGGER.warn("Item already removed: " + inVh);
    }
  }

  // There are three cases. If the old key is present, the wrapper keeps its slot, takes the new
  // data and moves to the new key: for A,B,C with B at index 1, B is removed and the updated
  // wrapper is added back at 1. If only the new key is present, that row takes the new data in
  // place. If neither key is present, the new holder is added as a new row.
  protected void handleRowReplacement(@NotNull com.talbero.framework.util.ValueHolder inNewVh, Serializable inLookupKey, com.talbero.framework.util.ValueHolder inToBeReplacedVh) {

    Serializable replaceKey = _sharedUiTableManager.getKeyForValueHolder(inToBeReplacedVh);
    DelegatingValueHolder replace = _rowItemLookup.remove(replaceKey);
    if (replace != null) {
      // The index is taken before removal and with the old data, so it points at the old row's own
      // slot.
      int foundIndex = indexOfInsertion(getInnerList(), replace.getInnerValueHolder(), getComparator()); // TODO: Index could be wrong if sort criteria of the table changes and the matching rows haven't been removed (or some other error occurred) because the internal list is based on the previous sort criteria
      remove(replace);
      replace.setData(inNewVh);
      _rowItemLookup.put(inLookupKey, replace);
      add(foundIndex, replace);
      _zTable.resetTotalCount();
    } else if (_rowItemLookup.get(inLookupKey) != null) {
      DelegatingValueHolder update = _rowItemLookup.get(inLookupKey);
      update.setData(inNewVh);
    } else {
      LOGGER.debug("Item to be replaced already removed. Now adding it's replacement");
      DelegatingValueHolder addedDelegatingValueHolder = new DelegatingValueHolder(inNewVh);
      handleRowAddition(addedDelegatingValueHolder, inLookupKey);
    }
  }

    // Runs inside a ZK execution, from the onRequestSynchronizeAddedRemoved event. poll drains
    // batches queued concurrently without blocking.
    private void processPendingAddRemoveBatches() {
        if (!checkAlive()) {
            return;
        }

        List<Modification<com.talbero.framework.util.ValueHolder>> batch;
        while ((batch = _pendingAddRemoveBatches.poll()) != null) {
            processAddRemoveBatch(batch);
        }
        // now give the web link a chance to work with the changes to the model
        // (this removes obsolete entries from the client return/contaminated state
        // that may exist in the table rows)
        requestAfterClientRenderComponentMessage();
    }

	// A LinkedHashMap keeps the row order of the batch in the message sent to the client. Rows
	// missing from the lookup are skipped. Rows that no longer match the predicate become
	// single-item removals. The others are compared with the current wrapper over the visible
	// fields before the wrapper takes the new data.
	private void processUpdateBatch(List<Modification<com.talbero.framework.util.ValueHolder>> inUpdateBatch) {
		Map<Serializable, FieldChanges> updates = new LinkedHashMap<>(); // FIXME Serializable KEY ??

    inUpdateBatch.forEach(modification -> {
            Serializable keyValue = _sharedUiTableManager.getKeyForValueHolder(modification.getItem());
            DelegatingValueHolder originalItem = _rowItemLookup.get(keyValue);
            if (originalItem == null) {
              return; // There is a risk for an entry to leak through the update buffer because the item might be in that state after suspending the buffer
            }
            Preconditions.checkNotNull(keyValue, "keyValue can't be null while processing update batch");
            Preconditions.checkNotNull(modification.getItem(), "Modification item can't be null while processing update batch");
            ValueHolderFilter predicateFilter = new ValueHolderFilter(getPredicate());
            if (!predicateFilter.matches(modification.getItem())) {
              com.talbero.framework.util.ValueHolder vh = modification.getItem();
              processAddRemoveBatch(Collections.singletonList(Modification.removed(vh)));
              return;
            }

            // Tuple keys are sent as their compound key string, and only when at least one field
            // changed. Other keys are always sent, even when nothing changed, and their row data
            // is always replaced.
            if (keyValue instanceof Tuple) {
				        FieldChanges changes = FieldChangesEvaluator.getFieldChanges(modification.getItem(), originalItem, getVisibleFields());
				        if(changes.getFieldChangeCount() > 0) {
					        String key = ((Tuple) keyValue).asCompoundKeyString();
					        updates.put(key, changes);
                    Preconditions.checkNotNull(modification.getItem(), "Modification item can't be null while processing update batch");
                    originalItem.setData(modification.getItem());
                }
			      } else {
				      FieldChanges changes = FieldChangesEvaluator.getFieldChanges(modification.getItem(), originalItem, getVisibleFields());
				      updates.put(keyValue, changes);
				      originalItem.setData(modification.getItem());
			      }
		    });

    // Nothing is sent for a batch in which no row produced an entry.
    if (!updates.isEmpty()) {
      sendWidgetCommand("streamingUpdate", _zTable, () -> prepareUpdates(updates));
    }
	}

  // Builds {"updatedItems":[{"fieldChanges":[...],"gkey":key}]}. Each field change holds the
  // converted value under the field's qualified id, plus the cell's CSS class under "css". Changes
  // to fields that are not visible, or that have no qualified id, are dropped. A row whose
  // FieldChanges is null gets no fieldChanges array.
  private JSONObject prepareUpdates(@NotNull Map<Serializable, FieldChanges> inDifferenceUpdates) {
    JSONObject response = new JSONObject();
    JSONArray updatedItems = new JSONArray();
    response.put("updatedItems", updatedItems);
    for (Map.Entry<Serializable, FieldChanges> entry : inDifferenceUpdates.entrySet()) {
      JSONObject updatedRow = new JSONObject();
      JSONArray fieldChanges = new JSONArray();
      if (entry.getValue() != null) {
        Iterator<FieldChange> it = entry.getValue().getIterator();

        while(it.hasNext()) {
          FieldChange fc = it.next();
          MetafieldId mfid = fc.getMetafieldId();
          if (mfid != null
              && getVisibleFields().contains(mfid)
              && mfid.getQualifiedId() != null) {
            JSONObject fieldChange = new JSONObject();
            Object value = fc.getNewValue();
            fieldChange.put(mfid.getQualifiedId(), _zTable.getTableRowRenderer().getValueConverter().convert(value, mfid));
            fieldChange.put("css", _zTable.getTableRowRenderer().getZkTableCellStyler().getCssClass(value, mfid));
            fieldChanges.add(fieldChange);
          }
        }

        updatedRow.put("fieldChanges", fieldChanges);
      }
      updatedRow.put("gkey", entry.getKey());
      updatedItems.add(updatedRow);
    }
    return response;
  }

  // The payload supplier is called here right away, but the JSON string is only built if the
  // websocket session turns out to be open.
  private void sendWidgetCommand(String inCommand, Component inTarget, Supplier<JSONObject> inData) {
    JSONObject response = new JSONObject();

    response.put("command", inCommand);
    response.put("uuid", inTarget.getUuid());
    response.put("data", inData.get());

    sendWsResponse(response::toJSONString);
  }

  // A missing or closed session, or a missing or dead desktop, disconnects the buffer, so no
  // further batches are delivered. Send failures are only logged.
  private void sendWsResponse(Supplier<String> inResponse) {
    try {

      Session wsSession = getCurrentWsSession();
      if (wsSession == null || !wsSession.isOpen()) {
        LOGGER.error("websocket unavailable, disconnecting modification buffer");
        _modificationBuffer.disconnect();
      } else {
        try {
          // The lock on the session is held until the asynchronous send has completed, so sends
          // from different threads go out one at a time.
          synchronized (wsSession) {
            Future<Void> result = wsSession.getAsyncRemote()
                                           .sendText(inResponse.get());
            result.get();
          }
        } catch (Exception e) {
          LOGGER.error(e);
        }
      }
    } catch (DesktopUnavailableException e) {
      LOGGER.error("desktop unavailable, disconnecting modification buffer", e);
      _modificationBuffer.disconnect();
    }
  }

  // The websocket session is kept in the desktop storage under a key derived from the desktop; a
  // dead or missing desktop raises DesktopUnavailableException.
  private Session getCurrentWsSession() {
    Desktop desktop = this.getDesktop()
                          .orElseThrow(() -> new DesktopUnavailableException("desktop unavailable"));

    return (Session) desktop.getStorage()
                            .getItem(AbstractWebSocketEntryPoint.getWebSocketSessionKey(desktop));
  }

  private Optional<Desktop> getDesktop() {
    return Optional.ofNullable(_zTable.getDesktop())
                   .filter(Desktop::isAlive);
  }

  // Besides reporting the desktop state, this disconnects the buffer when the desktop is gone, so
  // batches for a dead page stop.
  private boolean checkAlive() {
    if (_zTable.getDesktop() == null || !_zTable.getDesktop().isAlive()) {
      _modificationBuffer.disconnect();
      return false;
    }
    return true;
  }

  private static void assertExecution() {
    if (Executions.getCurrent() == null) {
      throw new IllegalStateException(
          "may only be called from an active execution"
      );
    }
  }

  // Built once from the visible fields' right-most nodes; later calls return the cached list.
  private MetafieldIdList getRightMostVisibleFields() {
      if (_rightMostVisibleFields == null) {
          MetafieldIdList visibleFields = getVisibleFields();
          MetafieldIdList rightMostVisibleFields = new MetafieldIdList();
          visibleFields.forEach(inMetafieldId -> rightMostVisibleFields.add(inMetafieldId.getMfidRightMostNode()));
          _rightMostVisibleFields = rightMostVisibleFields;
      }
      return _rightMostVisibleFields;
  }

  // The buffer is disconnected before the row state is cleared, and the websocket listener is
  // removed before the table is detached and dropped.
  @Override
  public void dispose() {
      super.dispose();
      _modificationBuffer.disconnect();
      _rowItemLookup.clear();
      _selection.clear();
      clear();
      _pendingAddRemoveBatches.clear();

      if (_zTable != null) {
          AbstractWebSocketEntryPoint.removeComponentMessageListener(_zTable);
          _zTable.detach();
          _zTable = null;
      }

      if (_sharedUiTableManager != null) {
          _sharedUiTableManager = null;
      }
  }

  // This function performs a binary search over the sorted inner list to find the insertion index
	public static int indexOfInsertion(List<com.talbero.framework.util.ValueHolder> inList, com.talbero.framework.util.ValueHolder inToBeInsertedVh, Comparator<com.talbero.framework.util.ValueHolder> inComparator) {
    int loIndex = 0;
    int hiIndex = inList.size() - 1;

    while (loIndex <= hiIndex) {
        // Computing the midpoint this way keeps lo plus hi from overflowing int.
        final int midIndex = loIndex + (hiIndex - loIndex) / 2;
        if (inComparator.compare(inList.get(midIndex), inToBeInsertedVh) < 0) {
            loIndex = midIndex+1;
        } else if (inComparator.compare(inList.get(midIndex), inToBeInsertedVh) > 0) {
            hiIndex = midIndex-1;
        } else {
            return midIndex;
        }
    }
    return loIndex;
  }

  @Override
  public com.talbero.framework.util.ValueHolder getElementAt(int inIndex) {
    return super.getElementAt(inIndex);
  }

	@Override
	public synchronized void replaceValues(@NotNull List<? extends com.talbero.framework.util.ValueHolder> inValues) {
    _rowItemLookup.clear();
		List<DelegatingValueHolder> wraperList = new ArrayList<>(inValues.size());
		inValues.forEach(vh -> {
			DelegatingValueHolder wrapper = null;
			if (vh instanceof DelegatingValueHolder) {
				wrapper = (DelegatingValueHolder) vh;
			} else {
				wrapper = new DelegatingValueHolder(vh);
			}
			wraperList.add(wrapper);
			_rowItemLookup.put(_sharedUiTableManager.getKeyForValueHolder(vh), wrapper);
		});

		super.replaceValues(wraperList);
	}
}
