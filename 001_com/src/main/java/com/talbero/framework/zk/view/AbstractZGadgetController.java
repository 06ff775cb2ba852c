package com.talbero.framework.zk.view;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.presentation.GadgetUtils;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEvent;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEventListener;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.IGadgetDataSource;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Window;

/**
 * @see ZGadget
 * @see IGadget
 * <p/>
 * How do subclasses get their messages?
 *      They should do the configProperties.get(key).
 *      They should do the editableProperties.get(key).
 * <p/>
 * How do subclasses set their messages?
 *      They should call setGadgetName() and setGadgetDescription().
 *
 */


@SuppressWarnings("serial")
public abstract class AbstractZGadgetController extends GenericForwardComposer<ZGadget>
        implements ICarinaUIGadgetPanelController, IDetailedDiagnostics {

  /**
   * No-arg constructor. Creates a controller without an associated gadget.
   */
  public AbstractZGadgetController()
  {
    setGadget(null);
  }

  /**
   * Creates a controller for the given gadget.
   *
   *
   *
   * @param inGadget
   *      An gadget context. See IGadget interface for details.
   */
  public AbstractZGadgetController(@NotNull IGadget inGadget) {
    setGadget(inGadget);
  }

  /**
   * Set the associated external gadget model.
   *
   *
   *
   * @param inGadget
   */
  public final void setGadget(IGadget inGadget) {
    // Order matters: init() first builds fresh listener and property maps, which drops any
    // listeners registered before, then name, properties and admin defaults are laid over them.
    _gadget = inGadget;
    init();
    // With no gadget the literal "(unknown)" is used as the property key for name, description and
    // group.
    this.setGadgetName(inGadget == null ? "(unknown)" : inGadget.getName());
    this.setGadgetDescription(inGadget == null ? "(unknown)" : inGadget.getDescription());
    this.setGadgetGroup(inGadget == null ? "(unknown)" : inGadget.getGroup());
    if (inGadget != null) {
      this.setGadgetId(inGadget.getVariformId());
      this.setGadgetPersistedProperties(inGadget.getEditableProperties());
      this.setGadgetNotPersistedProperties(inGadget.getConfigProperties());
    }
    // Runs last so admin defaults overwrite values just taken from the gadget's editable
    // properties.
    loadAdminDefaultValues();
  }

  /**
   * Get the gadget context. Normally you wouldn't do this, but if you have
   * to, this is how you get the context.
   *
   *
   *
   * @return gadget
   */
  public IGadget getGadget() {
    return _gadget;
  }

  // GenericForwardComposer overrides

  public void doAfterCompose(@NotNull ZGadget inComp) {
    try {
      super.doAfterCompose(inComp);
      inComp.afterCompose();
      // The polling timer is started only once the component exists and the gadget content is
      // non-null.
      if (this.self != null && this.self.getGadgetController().getContent() != null)
        startRefreshPollingTimer();
    }
    catch (Exception ex) {
      // Any failure while composing, checked or not, is rethrown wrapped as a BizFailure.
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CREATE, ex);
    }
  }

  // IGadgetPanelController Overrides

  /**
   * Do not call at run-time. This is used at configuration time.
   *
   * @gkey The primary key of the persistent gadget in the dashboard.
   */
  public void setGkey(@NotNull Serializable inGkey) {
    this._gkey = inGkey;
  }

  /**
   * Get the primary key of the persistent gadget in the dashboard.
   *
   *
   *
   * @return gkey
   */
  @NotNull
  public Serializable getGkey() {
    if (this._gkey == null) {
      // Callers that must not throw read _gkey directly instead, as updateProperties does.
      throw BizFailure.createProgrammingFailure("Unititialized state. Must first call setGkey().");
    }
    return this._gkey;
  }

  /**
   * Do not call at run-time. This is used at configuration time.
   *
   * @gkey The primary key of the persistent dashboard.
   */
  public void setDashboardGkey(@NotNull Serializable inGkey) {
    this._dashboardGkey = inGkey;
  }

  /**
   * Get the primary key of the persistent dashboard.
   *
   *
   *
   * @return gkey
   */
  @NotNull
  public Serializable getDashboardGkey() {
    if (this._dashboardGkey == null) {
      throw BizFailure.createProgrammingFailure("Unititialized state. Must first call setDashboardGkey().");
    }
    return this._dashboardGkey;
  }

  /**
   * From IGadgetPanelController interface.
   * Return the user-friendly name of this gadget panel controller. The name
   * displays in the chrome of the Dashboard and Dashboard Desinger.
   *
   * A name given in the gadget properties takes precedence over the name set
   * via setGadgetName().
   *
   *
   *
   * @return name.
   * Not null. The name of the gadget panel controller.
   */
  @NotNull
  public PropertyKey getName() {
    // A name stored in the properties wins over setGadgetName(); its value is cast to String, so
    // it must be stored as a String key.
    if (this.getProperties().containsKey(FrameworkGuiMetafield.GADGET_NAME)) {
      String propertyKey = (String) this.getProperties().get(FrameworkGuiMetafield.GADGET_NAME);
      return PropertyKeyFactory.valueOf(propertyKey);
    }
    if (this._name != null)
      return this._name;
    return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
  }

  @Nullable
  public String getTitleAsString() {
    // The title is the translation of getName(), so it follows a GADGET_NAME property when one is
    // present.
    return FrameworkPresentationUtils.getTranslation(getName());
  }

  @Nullable
  public String getEditTitleAsString(){
    return getTitleAsString();
  }

  @Override
  public String getToolTipAsString() {
    return "";
  }

  /**
   * From IGadgetPanelController interface.
   * Return the user-friendly description of this gadget panel controller.
   * The description displays as tooltip in the
   * chrome of the Dashboard and Dashboard Desinger.
   *
   *
   *
   * @return description.
   * Not null. The description of the gadget panel controller.
   */
  public PropertyKey getDescription() {
    if (this.getProperties().containsKey(FrameworkGuiMetafield.GADGET_DESCRIPTION)) {
      String propertyKey = (String) this.getProperties().get(FrameworkGuiMetafield.GADGET_DESCRIPTION);
      return PropertyKeyFactory.valueOf(propertyKey);
    }
    if (this._description != null)
      return this._description;
    return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
  }

  /**
   * From IGadgetPanelController interface.
   * Return the group of this gadget panel controller.
   * Groups are used by Dashboard Designer to list gadgets, within tabs,
   * so that users can easily locate them.
   *
   *
   *
   * @return group.
   * Not null. The group of the gadget panel controller.
   */
  public PropertyKey getGroup() {
    if (this.getProperties().containsKey(FrameworkGuiMetafield.GADGET_GROUP)) {
      String propertyKey = (String) this.getProperties().get(FrameworkGuiMetafield.GADGET_GROUP);
      return PropertyKeyFactory.valueOf(propertyKey);
    }
    if (this._group != null)
      return this._group;
    return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
  }

  /**
   * From IGadgetPanelController interface.
   * Returns the data source for this gadget panel controller.
   *
   *
   *
   * @return data source.
   */
  public IGadgetDataSource getDataSource() {
    return this._dataSource;
  }

  /**
   * Gadget the refresh period for this gadget panel controller, in seconds.
   * This is how often the refresh will be invoked in background by
   * the Dashboard.
   *
   *
   *
   * @return refresh.period.in.seconds.
   * A value of zero or less means the gadget panel controller is not refreshed in
   * the background.
   */
  @NotNull
  public Long getRefreshPeriodInSeconds() {
    return getRefreshPeriodImpl();
  }

  /**
   * Returns the property for the given metafield id.
   *
   *
   *
   * @param inMetafieldId the metafield id
   * @return the property value for the given metafield Id.
   */
  @Nullable
  public Object getProperty(MetafieldId inMetafieldId) {
    if (this.getProperties().containsKey(inMetafieldId)) {
      return this.getProperties().get(inMetafieldId);
    }
    return null;
  }

  /**
   * @return the entire set of properties for this gadget controller.
   */
  public final Map<MetafieldId, Object> getProperties() {
    // A new map is built on every call, so changes to the result never reach the stored
    // properties.
    Map<MetafieldId, Object> persistedProperties = getPersistedProperties();
    Map<MetafieldId, Object> notPersistedProperties = getNotPersistedProperties();
    Map<MetafieldId, Object> combinedMap = new LinkedHashMap<MetafieldId, Object>();
    combinedMap.putAll(persistedProperties);
    // Put second, so for a key in both maps the not-persisted value wins; iteration lists
    // persisted keys first.
    combinedMap.putAll(notPersistedProperties);
    return combinedMap;
  }

  /**
   * Defaults to {@code LinkedHashMap}.
   *
   *
   * @return the gadget specific properties.
   */
  public Map<MetafieldId, Object> getPersistedProperties() {
    if (this._persistedProperties == null) {
      this._persistedProperties = new LinkedHashMap<MetafieldId, Object>();
    }
    return this._persistedProperties;
  }

  /**
   * Defaults to {@code LinkedHashMap}.
   *
   * @return the gadget properties.
   */
  public Map<MetafieldId, Object> getNotPersistedProperties() {
    if (this._notPersistedProperties == null) {
      this._notPersistedProperties = new LinkedHashMap<MetafieldId, Object>();
    }
    return this._notPersistedProperties;
  }

  public void propertyChanged(FieldChange inChange) {
    // A new property map may carry a different refresh period, so the timer is restarted as well.
    if (FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP.getFieldId().equals(inChange.getFieldId())) {
      this.setPersistedProperties((Map<MetafieldId, Object>) inChange.getNewValue());
      this.stopRefreshPollingTimer();
      this.startRefreshPollingTimer();
    } else if (FrameworkGuiMetafield.GADGET_REFRESH_PERIOD_IN_SECONDS.getFieldId().equals(inChange.getFieldId())) {
      this.stopRefreshPollingTimer();
      this.startRefreshPollingTimer();
    }
  }

  /**
   * Notify listeners that this gadget has been deleted.
   */
  public void fireDeleteEvent() {
    fireGadgetEvent(new IGadgetEvent() {

      public Object getSource() {
        return AbstractZGadgetController.this;
      }

      public int getType() {
        // Fired with the controller as source, unlike the refresh events below.
        return 1;
      }
    });
  }

  /**
   * Notify listeners that this gadget should be re-rendered.
   */
  protected void fireRefreshEvent() {
    fireGadgetEvent(new IGadgetEvent() {
      public Object getSource() {
        // Inside the anonymous class this is the event object, so listeners get the event as its
        // own source.
        return this;
      }

      public int getType() { return 5; }
    });
  }


  protected void fireRefreshErrorEvent(final boolean inError) {
    fireGadgetEvent(new IGadgetEvent() {
      public Object getSource() {
        return this;
      }

      public int getType() {
        // Type 2 reports a refresh failure and type 3 its recovery; the timer listener fires each
        // only on a change of state.
        return inError ? 2 : 3;
      }
    });
  }

  /**
   * Refresh the view of the data.
   */
  public abstract void refresh();

  public void suspendRefresh() {
    this.stopRefreshPollingTimer();
  }

  public void resumeRefresh() {
    this.startRefreshPollingTimer();
  }

  /**
   * Sets the gadget-specific properties from the given parameter.
   *
   *
   *
   * @param inProperties new properties
   */
  public void setPersistedProperties(Map<MetafieldId, Object> inProperties) {
    boolean persist = false;
    // Only keys already in the map take the new value. A key not yet present is not added here; it
    // only marks the set for persisting.
    for (Iterator iterator = inProperties.keySet().iterator(); iterator.hasNext(); ) {
      MetafieldId aMetafieldKey = (MetafieldId) iterator.next();
      if (!_persistedProperties.keySet().contains(aMetafieldKey)) {
        persist = true;
      } else {
        this._persistedProperties.put(aMetafieldKey, inProperties.get(aMetafieldKey));
      }
    }
    this.updateProperties(inProperties, persist);
  }

  /**
   * Push the internal properties map to persistence
   * if a set changes.
   *
   *
   *
   * @param inProperties
   * @param inPersist
   */
  protected void updateProperties(Map<MetafieldId, Object> inProperties, boolean inPersist) {
    // When we think we have enough info available to persist, lets persist it.
    if (this._gkey != null && (inPersist || this._persistedProperties.size() > inProperties.size())) {
      // The whole stored map is sent as one update on the Gadget row keyed by _gkey, not just the
      // changed keys. This runs only with a gkey set and either a new key seen or more stored keys
      // than given (5 stored, 3 given persists).
      FieldChanges fieldChanges = new FieldChanges();
      fieldChanges.setFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, this._persistedProperties);
      CrudOperation updateOperation = new CrudOperation(null, 2, "Gadget", fieldChanges,
              new Serializable[]{this._gkey});
      BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
      request.setUpdateTarget("crudFacade", "processCrud");
      request.addCrudOperation(updateOperation);
      BizResponse response = CrudDelegate.processBizRequest(request);
      if (response.hasError()) {
        // A failed update is only logged; the in-memory map keeps the new values.
        LOGGER.error("Unable to persist new gadget properties from Spring definition for gadget with gkey " + this._gkey + ".");
      }
    }
  }

  /**
   * Set the editable properties given the persisted configuration from the spring config.
   *
   *
   *
   * @param inPersistedProperties properties
   */
  public void setGadgetPersistedProperties(Map<?, ?> inPersistedProperties) {
    // Cleared first so keys absent from the new configuration do not survive.
    this._persistedProperties.clear();
    ChartPresentationUtils.convertGadgetProperties(inPersistedProperties, this._persistedProperties);
  }

  /**
   * Set the config properties given the persisted configuration from the spring config.
   *
   *
   *
   * @param inProperties properties
   */
  protected void setGadgetNotPersistedProperties(Map<?, ?> inProperties) {
    this._notPersistedProperties.clear();
    ChartPresentationUtils.convertGadgetProperties(inProperties, this._notPersistedProperties);
  }

  /**
   * Sets the id of the gadget.
   *
   *
   * @param inGadgetId
   */
  public void setGadgetId(@NotNull String inGadgetId) {
    this._gadgetId = inGadgetId;
  }

  /**
   * Gets the id of the gadget.
   *
   *
   *
   * @return id
   */
  @NotNull
  public String getGadgetId() {
    if (this._gadgetId == null) {
      throw BizFailure.createProgrammingFailure("Unititialized state. Must first call setGadgetId().");
    }
    return this._gadgetId;
  }

  /**
   * Intended to be called internally in control logic when refreshing the gadget.
   *
   *
   * @param inNamePropertyKey
   */
  public void setGadgetName(String inNamePropertyKey) {
    this._name = PropertyKeyFactory.valueOf(inNamePropertyKey);
  }

  /**
   * Intended to be called internally in control logic when refreshing the gadget.
   *
   *
   * @param inDescriptionPropertyKey
   */
  public void setGadgetDescription(String inDescriptionPropertyKey) {
    this._description = PropertyKeyFactory.valueOf(inDescriptionPropertyKey);
  }

  /**
   * Intended to be called internally in control logic when refreshing the gadget.
   *
   *
   * @param inGroupPropertyKey
   */
  public void setGadgetGroup(String inGroupPropertyKey) {
    this._group = PropertyKeyFactory.valueOf(inGroupPropertyKey);
  }

  /**
   * Intended to be called internally in control logic when refreshing the gadget.
   *
   *
   * @param inRefreshPeriodInSeconds
   * @deprecated This method has no effect.  Gadget refresh rate can only be set via global configuration.
   */
  public void setGadgetRefreshPeriodInSeconds(Long inRefreshPeriodInSeconds) {
    // Has no effect; the period always comes from getRefreshPeriodImpl().
    DEV_LOGGER.warn("This method is deprecated and has no effect.  Gadget refresh rate can only be set via global configuration.");
  }

  /**
   * Intended to be called internally in control logic.
   *
   *
   * @param inDataSource
   */
  public void setGadgetDataSource(IGadgetDataSource inDataSource) {
    this._dataSource = inDataSource;
  }

  /**
   * Indicates whether this gadget is sourced via configured data asset,
   * or it is dynamically created by end-user.
   *
   *
   */
  public GadgetSourceTypeEnum getGadgetSourceType() {
    return _gadgetSourceType;
  }

  /**
   * Sets the type indicating whether this gadget is sourced via configured data asset,
   * or it is dynamically created by end-user.
   *
   *
   * @param inGadgetSourceType source type
   */
  public void setGadgetSourceType(GadgetSourceTypeEnum inGadgetSourceType) {
    _gadgetSourceType = inGadgetSourceType;
  }

  /**
   * Calls into data source for this gadget to request data according to
   * <code>inRequest</code>.  The form of the request specification
   * depends on the implementation of the data source.
   *
   *
   * @param inRequest An implementation-specific data request.
   * @param inUserContext Context for source data services.
   * @return A data hierarchy.
   * @throws IOException
   *            If data source cannot be accessed or is not responding correctly.
   */
  public Object fetchGadgetData(BentoNode inRequest, UserContext inUserContext) throws IOException {
    // With a 30 second period the cutoff is 29.9 seconds before now; with a period of zero or less
    // it lies 100 ms ahead of now.
    Date earliestAcceptableTimestamp = new Date(System.currentTimeMillis() - 1000L * getRefreshPeriodImpl() + 100L); // epsilon value so that we do not miss by a hair
    return _dataSource.fetchGadgetData(inRequest, inUserContext, earliestAcceptableTimestamp);
  }

  protected void loadAdminDefaultValues() {
    //Get the properties from the admin configuration, and populate them into the properties map
    IGadgetManager gadgetManager = (IGadgetManager) PortalApplicationContext.getBean("gadgetManager");
    // Looked up by _gadgetId, so defaults apply only once setGadgetId() has run before this call.
    BizResponse response = gadgetManager.retrieveGadgetDefaultValues(_gadgetId, FrameworkPresentationUtils.getUserContext());
    if (response.hasError()) {
      LOGGER.error("Error retrieving admin values for the gadget, " + _gadgetId + ".");
      return;
    }
    QueryResult result = response.getQueryResult();
    if (result.getTotalResultCount() == 0) // No values set
      return;
    // Only the first row is used; an error or an empty result leaves the properties as they were.
    ValueHolder valueHolder = result.getValueHolder(0);
    Map value = (Map) valueHolder.getFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
    this.setPersistedProperties(value);
  }

  protected void stopRefreshPollingTimer() {
    if (this._timer != null) {
      this._timer.stop();
      // Detaching removes the timer from the component tree as well as stopping it.
      this._timer.detach();
    }
    // Cleared even when no timer existed, so a second call is harmless.
    this._timer = null;
  }


  protected void startRefreshPollingTimer() {

    // Stops any running timer first, so restarting never leaves two timers attached.
    stopRefreshPollingTimer();
    // A period of 60 seconds gives 60000 ms; zero or less means no background refresh and no
    // timer.
    int refreshPeriodMsec = (int) getRefreshPeriodImpl() * 1000;

    if (refreshPeriodMsec <= 0)
      return;

    LOGGER.debug("Timer starting. period(msec)=" + refreshPeriodMsec + " gadget=" + (_gadget == null ? null : _gadget.getTitle()));

    _timer = new ZkPollingTimer(refreshPeriodMsec, new AbstractCarinaPollingTimerEventListener() {
      // Throwable is caught so a failing refresh never escapes the timer callback. _refreshError
      // latches the state, so a run of failures logs and fires once, and the first success after
      // them fires one recovery.
      public void safePollingTimerActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        try {
          LOGGER.debug("Timer fired. time="+ Calendar.getInstance().getTime() + " gadget=" + (_gadget == null ? null : _gadget.getTitle()));
          refreshImpl();
          if (_refreshError) {
            _refreshError = false;
            fireRefreshErrorEvent(false);
          }

        } catch (Throwable t) {
          if (!_refreshError) {
            LOGGER.error("gadget <" + getGadgetId() + "> refresh failed with " + t);
            fireRefreshErrorEvent(true);
            _refreshError = true;
          }
        }
      }
    });

    // The timer is attached as a child of the gadget component and started only after that, so it
    // is detached along with the gadget.
    _timer.setDelay(refreshPeriodMsec);
    _timer.setRepeats(true);
    self.appendChild(_timer);
    _timer.start();

  }

  public void addGadgetEventListener(IGadgetEventListener inListener) {
    _gadgetEventListeners.add(inListener);
  }

  public void removeGadgetEventListener(IGadgetEventListener inListener) {
    // The null check guards a list that init() sets in every constructor path and dispose() only
    // clears.
    if (_gadgetEventListeners != null)
      _gadgetEventListeners.remove(inListener);
  }

  public void fireGadgetEvent(IGadgetEvent inEvent) {

    if (_gadgetEventListeners == null)
      return;

    // Dispatch runs over a copy, so a listener may add or remove listeners while being notified
    // without a ConcurrentModificationException.
    List<IGadgetEventListener> copyOfListener = new ArrayList<IGadgetEventListener>(_gadgetEventListeners);
    for (Iterator iterator = copyOfListener.iterator(); iterator.hasNext(); ) {
      IGadgetEventListener listener = (IGadgetEventListener) iterator.next();
      listener.gadgetChanged(inEvent);
    }

  }

  /**
   * @return String rendition of the gadget controller
   */
  @Override
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder(500);
    buf.append("\nEditable Configuration Properties:\n");
    // Lists only the keys, never the values, of both property maps.
    if (this._persistedProperties != null) {
      for (MetafieldId fldId : this._persistedProperties.keySet()) {
        buf.append(fldId.getFieldId()).append('\n');
      }
    }
    buf.append("\nNon-editable Configuration Properties:\n");
    if (this._notPersistedProperties != null) {
      for (MetafieldId fldId : this._notPersistedProperties.keySet()) {
        buf.append(fldId.getFieldId()).append('\n');
      }
    }
    buf.append('\n');
    return buf.toString();
  }

  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder(200);
    buf.append("\nGadget Panel Controller Class: " + this.getClass().getCanonicalName());
    buf.append("\n\nGadget Source Type: " + _gadgetSourceType).append('\n');
    buf.append("Gadget Persistent Gkey: " + _gkey).append('\n');
    buf.append("Gadget Group: " + _group).append('\n');
    buf.append("Gadget Description: " + _description).append('\n');
    buf.append("Gadget Name: " + _name).append('\n');
    return buf.toString();
  }

  protected long getLongProperty(MetafieldId inMetafieldId) {
    Object propertyValue = getProperty(inMetafieldId);
    // A missing or non-numeric property is logged and read as 0, so callers cannot tell it from a
    // stored zero.
    if (propertyValue instanceof Number) {
      return ((Number) propertyValue).longValue();
    }
    else {
      LOGGER.error("getLongProperty: unexpected value " + propertyValue);
      return 0;
    }
  }


  public String getHelpId() {
    return getTitleAsString();
  }
  
  public void dispose() {
    // Stops and detaches the timer before references are dropped. After this the controller has no
    // gadget until setGadget() is called again.
    stopRefreshPollingTimer();
    _timer = null;
    _gadget = null;
    _gkey = null;
    _dashboardGkey = null;
    _dataSource = null;
    _gadgetEventListeners.clear();
    _persistedProperties.clear();
    _notPersistedProperties.clear();
  }

  private void init() {
    _gadgetEventListeners = new ArrayList<IGadgetEventListener>();
    _persistedProperties = new LinkedHashMap<MetafieldId, Object>();
    _notPersistedProperties = new LinkedHashMap<MetafieldId, Object>();
  }

  protected void refreshImpl() {

    refresh();

    // if the user changes the refresh rate then we should update the timer
    // cannot just call start() because then we start duplicate timers
    if (_timer != null) {
      // Reread on every tick so a changed period takes effect; changing the delay in place keeps
      // the same timer attached.
      int periodMsec = (int) getRefreshPeriodImpl() * 1000;
      if (periodMsec <= 0)
        stopRefreshPollingTimer();
      else if (_timer.getDelay() != periodMsec)
        _timer.setDelay(periodMsec);
    }
  }

  public void refreshTitle(){
    // The space owner is cast to Window; the title and tooltip change only when that owner is a
    // ZGadget.
    Window window = (Window)self.getSpaceOwner();
    if(window instanceof ZGadget){
      window.setTitle(getTitleAsString());
      window.setTooltip(getToolTipAsString());
    }
  }

  private long getRefreshPeriodImpl() {
    // The period is derived from the combined properties and the request's user context, so it
    // needs a request context when called.
    return GadgetUtils.getGadgetRefreshPeriod(getProperties(),PresentationContextUtils.getRequestContext().getUserContext());
  }

  private IGadget _gadget = null;
  private List<IGadgetEventListener> _gadgetEventListeners;
  private Serializable _gkey = null;
  private Serializable _dashboardGkey = null;
  private PropertyKey _name;
  private PropertyKey _description;
  private PropertyKey _group;
  private IGadgetDataSource _dataSource;
  private GadgetSourceTypeEnum _gadgetSourceType = GadgetSourceTypeEnum.UNKNOWN;
  protected Map<MetafieldId, Object> _persistedProperties;
  protected Map<MetafieldId, Object> _notPersistedProperties;
  private ZkPollingTimer _timer = null;
  private boolean _refreshError;
  private String _gadgetId;
  private static final Logger LOGGER = Logger.getLogger(AbstractZGadgetController.class);
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + AbstractZGadgetController.class.getName());
}
