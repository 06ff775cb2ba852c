package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.presentation.GadgetUtils;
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
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IRefreshable;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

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

/**
 * Abstract implementation of a gadget panelController.  It is not required
 * that this class be subclassed; it is possible to implement IGadgetPanelController
 * directly.  But this class provides a number of useful routines to simplify the task.
 *
 */
@SuppressWarnings("serial")
public abstract class AbstractBaseGadgetPanelController extends AbstractLazyPanelController
        implements IGadgetPanelController, IDetailedDiagnostics {

    /**
     * Creates a GadgetPanelController which can be configured via setGadget().
     */
    public AbstractBaseGadgetPanelController() {
        // Still runs init(), so the listener list and property maps exist even without a gadget.
        // The admin-default lookup here runs with no gadget id.
        setGadget(null);
    }

    /**
     * Creates a GadgetPanelController for a specified Gadget.
     * @param inGadget the Gadget.
     */
    public AbstractBaseGadgetPanelController(@NotNull IGadget inGadget) {
        setGadget(inGadget);
    }

    /**
     * Sets the Gadget.
     * @param inGadget the Gadget.
     */
    public final void setGadget(IGadget inGadget) {
        _gadget = inGadget;
        init();
        // Initialising the maps first is required: the persisted-property setters below clear
        // them, and would fail on null maps. init() also drops any previously registered event
        // listeners.
        setGadgetName(inGadget == null ? "(unknown)" : inGadget.getName());
        setGadgetDescription(inGadget == null ? "(unknown)" : inGadget.getDescription());
        setGadgetGroup(inGadget == null ? "(unknown)" : inGadget.getGroup());
        if (inGadget != null) {
            setGadgetId(inGadget.getVariformId());
            setGadgetPersistedProperties(inGadget.getEditableProperties());
            setGadgetNotPersistedProperties(inGadget.getConfigProperties());
        }
        // Runs last so that admin defaults overwrite the matching keys just copied from the
        // gadget. Keys the gadget does not already have are not added.
        loadAdminDefaultValues();
    }

    /**
     * Gets the Gadget.
     * @return the Gadget
     */
    public IGadget getGadget() { return _gadget; }


    /**
     * Returns the gadget ID. 
     * 
     * @return the gadget ID.
     * @throws ProgrammingFailure if the gadget ID is not initialized.
     */
    @NotNull
    public String getGadgetId() {
        // Fails fast rather than returning null, because the id is used as the lookup key for
        // admin defaults and in log messages.
        if (_gadgetId == null) {
            throw BizFailure.createProgrammingFailure("Uninitialized state. Must first call setGadgetId().");
        }
        return _gadgetId;
    }


    //-----------------------------------------------------------------------------
    // Implementation of ILazyInitializedPanelController
    //-----------------------------------------------------------------------------

    /**
     * Perform any initialization required before the panel is displayed.
     */
    public void preparePanel() {
        internalPreparePanel();
        startRefreshPollingTimer();
    }

    //-----------------------------------------------------------------------------
    // Accessors
    //-----------------------------------------------------------------------------

    /**
     * Sets the persistent ID of this panelController.
     * @param inGkey
     */
    public void setGkey(@NotNull Serializable inGkey) {
        _gkey = inGkey;
    }

    /**
     * Returns the persistent ID of this IGadgetPanelController.
     * @return the persistent ID of this IGadgetPanelController.
     * @throws ProgrammingFailure  if the ID is uninitialized.
     */
    @NotNull
    public Serializable getGkey() {
        if (_gkey == null) {
            throw BizFailure.createProgrammingFailure("Uninitialized state. Must first call setGkey().");
        }
        return _gkey;
    }

    /**
     * Gets the name of the gadget.
     * @return the name of the gadget.
     */
    @NotNull
    public PropertyKey getName() {
        // A GADGET_NAME property overrides the configured name. Its value must be a String
        // property key, or the cast throws.
        if (getProperties().containsKey(FrameworkGuiMetafield.GADGET_NAME)) {
            String propertyKey = (String) getProperties().get(FrameworkGuiMetafield.GADGET_NAME);
            return PropertyKeyFactory.valueOf(propertyKey);
        }
        // If neither the property nor the name is set, a blank label is returned so the method
        // never returns null.
        if (_name != null) {
            return _name;
        }
        return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
    }

    /**
     * Returns the translated name of the gadget.
     * @return the translated name of the gadget.
     */
    @Nullable
    public String getTitleAsString() {
        return ViewHelper.getTranslation(getName());
    }


    /**
     * Returns a short description of the Gadget suitable for labeling a GUI element.
     * @return a short description of the panel controller, suitable for labeling a GUI element.
     */
    @Nullable
    public String getEditTitleAsString() {
        return getTitleAsString();
    }

    /**
     * Returns a short description of this panel controller.
     * Will return empty string but should not return null
     *
     * @return tool tip.
     */
    public String getToolTipAsString() {
        return "";
    }

    public String getHelpId() {
        return getTitleAsString();
    }

    /**
     * Describe the contents of the Gadget.
     * @return a description of the Gadget details.
     */
    public PropertyKey getDescription() {
        if (getProperties().containsKey(FrameworkGuiMetafield.GADGET_DESCRIPTION)) {
            String propertyKey = (String) getProperties().get(FrameworkGuiMetafield.GADGET_DESCRIPTION);
            return PropertyKeyFactory.valueOf(propertyKey);
        }
        if (_description != null) {
            return _description;
        }
        return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
    }

    /**
     * Returns the group for ordering of this IGadgetPanelController.
     * @return the group for ordering of this IGadgetPanelController.
     */
    public PropertyKey getGroup() {
        if (getProperties().containsKey(FrameworkGuiMetafield.GADGET_GROUP)) {
            String propertyKey = (String) getProperties().get(FrameworkGuiMetafield.GADGET_GROUP);
            return PropertyKeyFactory.valueOf(propertyKey);
        }
        if (_group != null) {
            return _group;
        }
        return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
    }

    /**
     * Returns the data source of this IGadgetPanelController.
     * @return the data source of this IGadgetPanelController.
     */
    public IGadgetDataSource getDataSource() {
        return _dataSource;
    }

    @NotNull
    public Long getRefreshPeriodInSeconds() {
        return getRefreshPeriodImpl();
    }

    /**
     * if property is contained in Properties then return the value.
     * @param inMetafieldId gadget property
     * @return property value of given inMetafieldId on gadget
     */
    @Nullable
    public Object getProperty(MetafieldId inMetafieldId) {
        Object value = null;
        if (getProperties().containsKey(inMetafieldId)) {
            value = getProperties().get(inMetafieldId);
        }
        return value;
    }

    /**
     * Returns the set of properties (such as .indexValue., etc.) associated with this panelController.<br>
     * This is a combination of the editable and non-editable properties.
     *
     * @return the set of properties (such as .indexValue., etc.) associated with this panelController.
     */
    public final Map<MetafieldId, Object> getProperties() {
        // Builds a new map on every call, so changes to the returned map are not stored.
        // Not-persisted values are added second, so they win when a key is in both maps.
        Map<MetafieldId, Object> persistedProperties = getPersistedProperties();
        Map<MetafieldId, Object> notPersistedProperties = getNotPersistedProperties();
        Map<MetafieldId, Object> combinedMap = new LinkedHashMap<MetafieldId, Object>();
        combinedMap.putAll(persistedProperties);
        combinedMap.putAll(notPersistedProperties);
        return combinedMap;
    }

    /**
     * Returns the persisted set of properties (such as .indexValue., etc.) associated with this panelController.<br>
     * Properties set in spring definition are non-persisted and will be retreieved by 'getNotPersistedProperties'.
     *
     * @return the set of properties (such as .indexValue., etc.) associated with this panelController.
     */
    public Map<MetafieldId, Object> getPersistedProperties() {
        // Created lazily because internalDispose() nulls the field. After disposal a new empty map
        // is returned instead of null.
        if (_persistedProperties == null) {
            _persistedProperties = new LinkedHashMap<MetafieldId, Object>();
        }
        return _persistedProperties;
    }

    /**
     * Returns the non-persisted set of properties (such as .indexValue., etc.) associated with this panelController.<br>
     *
     * @return the set of properties (such as .indexValue., etc.) associated with this panelController.
     */
    public Map<MetafieldId, Object> getNotPersistedProperties() {
        if (_notPersistedProperties == null) {
            _notPersistedProperties = new LinkedHashMap<MetafieldId, Object>();
        }
        return _notPersistedProperties;
    }

    /**
     * Reacts to a change of the gadget properties or of the refresh period.
     */
    public void propertyChanged(FieldChange inChange) {
        // A new property map may also carry a new refresh period, so the timer is rebuilt to pick
        // it up.
        if (FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP.getFieldId().equals(inChange.getFieldId())) {
            setPersistedProperties((Map<MetafieldId, Object>) inChange.getNewValue());
            // Properties changed, restart refresh timer
            stopRefreshPollingTimer();
            startRefreshPollingTimer();
        }
        else if (FrameworkGuiMetafield.GADGET_REFRESH_PERIOD_IN_SECONDS.getFieldId().equals(inChange.getFieldId())) {
            stopRefreshPollingTimer();
            startRefreshPollingTimer();
        }
    }

    /**
     * Fires a delete event to all registered listeners.
     */
    public void fireDeleteEvent() {
        // The number returned by getType() is the event code that listeners switch on.
        fireGadgetEvent(new IGadgetEvent() {
            public IGadgetPanelController getSource() {
                return AbstractBaseGadgetPanelController.this;
            }
            public int getType() {
                return 1;
            }
        });
    }

    /**
     * Fires a refresh event to all registered listeners.
     */
    protected void fireRefreshEvent() {
        fireGadgetEvent(new IGadgetEvent() {
            public IGadgetPanelController getSource() {
                return AbstractBaseGadgetPanelController.this;
            }

            public int getType() {
                return 5;
            }
        });
    }

    /**
     * Fires a refresh error event to all registered listeners.
     * @param inError indicates whether or not an error occurs.
     */
    protected void fireRefreshErrorEvent(final boolean inError) {
        fireGadgetEvent(new IGadgetEvent() {
            public IGadgetPanelController getSource() {
                return AbstractBaseGadgetPanelController.this;
            }

            public int getType() {
                // One code reports a failed refresh and the other reports recovery after a
                // failure.
                return inError ? 2 : 3;
            }
        });
    }

    /**
     * Refreshes this IGadgetPanelController.
     */
    public void refresh() {
        if (_panel instanceof IRefreshable) {
            ((IRefreshable)_panel).refresh();
        }
    }

    /**
     * Suspend refresh of this IGadgetPanelController.
     */
    public void suspendRefresh() {
        stopRefreshPollingTimer();
    }

    /**
     * Resume refresh of this IGadgetPanelController.
     */
    public void resumeRefresh() {
        // Make sure timers are refreshed
        startRefreshPollingTimer();
    }



    /**
     * Update currently persisted properties by overriding them with new values coming in as parameters.
     * @param inProperties, properties to update persistedProperties with.
     */
    public void setPersistedProperties(Map<MetafieldId, Object> inProperties) {
        boolean persist = false;
        // Keys already stored are overwritten in place. A key not yet stored is not added to the
        // map; it only marks that the stored map must be written back. A null map throws here.
        for (MetafieldId aMetafieldKey : inProperties.keySet()) {
            if (!_persistedProperties.keySet().contains(aMetafieldKey)) {
                persist = true;
            } else {
                _persistedProperties.put(aMetafieldKey, inProperties.get(aMetafieldKey));  //update value
            }
        }
       
        updateProperties(inProperties, persist);
    }
    
    /**
     * update properties in the database
     * @param inProperties
     * @param inPersist
     */
    protected void updateProperties(Map<MetafieldId, Object> inProperties, boolean inPersist) {
        // Override other persisted properties with the new ones
        if (_gkey != null && (inPersist || (_persistedProperties.size() > inProperties.size()))) {
            FieldChanges fieldChanges = new FieldChanges();
            fieldChanges.setFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, _persistedProperties);
            CrudOperation updateOperation = new CrudOperation(null, 2, "Gadget",
                    fieldChanges, new Serializable[]{_gkey});
            BizRequest request = new BizRequest(getUserContext());
            request.setUpdateTarget("crudFacade", "processCrud");
            request.addCrudOperation(updateOperation);
            BizResponse response = CrudDelegate.processBizRequest(request);
            // A failed write is only logged. The in-memory values already changed are kept.
            if (response.hasError()) {
                LOGGER.error("Unable to persist new gadget properties from Spring definition for gadget with gkey "+_gkey+".");
            }
        }
    }

    /**
     * Replaces the currently persisted properties with the values coming in as parameters.
     * @param inPersistedProperties, properties to update persistedProperties with.
     */
    public void setGadgetPersistedProperties(Map<?, ?> inPersistedProperties) {
        // Replaces the contents instead of the map, so callers holding this map see the new
        // values.
        _persistedProperties.clear();
        ChartPresentationUtils.convertGadgetProperties(inPersistedProperties, _persistedProperties);
    }

    /**
     * Replaces the currently not persisted properties with the values coming in as parameters.
     * @param inProperties, properties to update notPersistedProperties with.
     */
    protected void setGadgetNotPersistedProperties(Map<?, ?> inProperties) {
        _notPersistedProperties.clear();
        ChartPresentationUtils.convertGadgetProperties(inProperties, _notPersistedProperties);
    }


    //-----------------------------------------------------------------------------
    // setters for config items
    //-----------------------------------------------------------------------------

    public void setGadgetId(@NotNull String inGadgetId) {
        _gadgetId = inGadgetId;
    }
    public void setGadgetName(String inNamePropertyKey) {
        _name = PropertyKeyFactory.valueOf(inNamePropertyKey) ;
    }
    public void setGadgetDescription(String inDescriptionPropertyKey) {
        _description = PropertyKeyFactory.valueOf(inDescriptionPropertyKey);
    }
    public void setGadgetGroup(String inGroupPropertyKey) {
        _group = PropertyKeyFactory.valueOf(inGroupPropertyKey);
    }

    /**
     * The period always comes from GadgetUtils via the combined properties and user context, so
     * the value passed here is ignored.
     */
    public void setGadgetRefreshPeriodInSeconds(Long inRefreshPeriodInSeconds) {
           DEV_LOGGER.warn("This method is deprecated and has no effect.  Gadget refresh rate can only be set via global configuration.");
       }
    public void setGadgetDataSource(IGadgetDataSource inDataSource) {
        _dataSource = inDataSource;
    }

    /**
     * Gets the source type for the panel controller.
     *
     * @return the source type.
     */
    public GadgetSourceTypeEnum getGadgetSourceType() {
        return _gadgetSourceType;
    }

    /**
     * Sets the source type for the panel controller.
     *
     * @param inGadgetSourceType Source type.
     */
    public void setGadgetSourceType(GadgetSourceTypeEnum inGadgetSourceType) {
        _gadgetSourceType = inGadgetSourceType;
    }


    //-----------------------------------------------------------------------------
    // implement protected data source available to subclasses
    //-----------------------------------------------------------------------------

    /**
     * Fetch gadget data from a data source. IOException is passed on to caller.
     *
     */
    public Object fetchGadgetData(BentoNode inRequest, UserContext inUserContext) throws IOException {
        // Cached data is accepted if it is no older than one refresh period, less 100 ms. Example:
        // a 60 s period at time T accepts data from T-59.9 s onward. A period of 0 puts the cutoff
        // 100 ms in the future.
        Date earliestAcceptableTimestamp = new Date(System.currentTimeMillis() - (1000 * getRefreshPeriodImpl()) + 100);
        return _dataSource.fetchGadgetData(inRequest, inUserContext, earliestAcceptableTimestamp);
    }

    /**
     * Loads the admin default chart properties
     *
     */
    protected void loadAdminDefaultValues() {
        BizResponse response;

        // Retrieve the default values for the chart
        IGadgetManager gadgetManager = (IGadgetManager) PortalApplicationContext.getBean("gadgetManager");
        // Called from setGadget() and the bean lifecycle, so _gadgetId may still be null here.
        // Errors are only logged and leave the properties unchanged.
        response = gadgetManager.retrieveGadgetDefaultValues(_gadgetId, getUserContext());
        if (response.hasError()) {
            LOGGER.error("Error retrieving admin values for the gadget, " + _gadgetId + ".");
        } else {
            QueryResult result = response.getQueryResult();

            // Store the default property map in the instance variable
            if (result.getTotalResultCount() == 0) {
                return;
            }
            ValueHolder valueHolder = result.getValueHolder(0);
            Map value = (Map) valueHolder.getFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
            setPersistedProperties(value);
        }
    }

    /**
     * Perform any required cleanup here.
     */
   protected void internalDispose() {
        // Stop the timer first and detach its listeners, so a tick cannot arrive and refresh a
        // disposed controller.
        if (_timer != null) {
            _timer.stop();
            IActionListener[] listeners = _timer.getActionListeners();
            for (int i = 0; i < listeners.length; i++) {
                IActionListener listener = listeners[i];
                _timer.removeActionListener(listener);
            }
            _timer = null;
        }
        // Unregister all the listeners
        _gadgetEventListeners.clear();
        // From here on, event dispatch and listener removal are no-ops, but
        // addGadgetEventListener() and setPersistedProperties() would throw.
        _gadgetEventListeners = null;
        _persistedProperties = null;
        _notPersistedProperties = null;
        _dataSource = null;
        super.internalDispose();
    }

    /**
     * Get userContext
     * @return the user context of the current request
     */
    @Nullable
    protected final UserContext getUserContext() {
        // Assumes a ULC request context is active on this thread; the returned user context itself
        // may be null.
        RequestContext rc = UlcRequestContextFactory.currentUlcRequestContext();
        return rc.getUserContext();
    }

    //-----------------------------------------------------------------------------
    // Helper methods
    //-----------------------------------------------------------------------------

    /**
     * Gets the property having the given metafieldId from the property map. The property type should be
     * numeric.
     *
     * @param inMetafieldId  the metafieldId of the time to fetch.
     * @return the time value if it exists; 0 if it does not.
     */
    protected long getLongProperty(MetafieldId inMetafieldId) {
        Object propertyValue = getProperty(inMetafieldId);

        // A missing property and a non-numeric one both yield 0. Fractions are truncated by
        // longValue(), e.g. 2.9 becomes 2.
        if (propertyValue instanceof Number) {
            Number n = (Number)propertyValue;
            return n.longValue();
        } else {
            LOGGER.error("getLongProperty: unexpected value " + propertyValue);
            return 0;
        }
    }

    // Initialize instance fields to default values
    private void init() {
        _gadgetEventListeners = new ArrayList<IGadgetEventListener>();
        _persistedProperties = new LinkedHashMap<MetafieldId, Object>();
        _notPersistedProperties = new LinkedHashMap<MetafieldId, Object>();
    }

    protected void refreshImpl() {

        refresh();

        // Delay may need to be updated
        if (_timer != null) {
            // The cast applies to the period before multiplying, so the product is computed in
            // int. Example: 30 s gives 30000 ms.
            int periodMsec = (int)getRefreshPeriodImpl() * 1000;
            // A period of zero or less disables polling; the timer stays off until
            // startRefreshPollingTimer() runs again.
            if (periodMsec <= 0) {
                stopRefreshPollingTimer();
            } else if (_timer.getDelay() != periodMsec) {
                _timer.setDelay(periodMsec);
            }
        }
    }

    private long getRefreshPeriodImpl() {
        // Reads the request context on every call, so it must run while a request context is
        // active.
        return GadgetUtils.getGadgetRefreshPeriod(getProperties(), PresentationContextUtils.getRequestContext().getUserContext());
    }


    protected void stopRefreshPollingTimer() {
        if (_timer != null) {
            _timer.stop();
        }
        _timer = null;
    }

    protected void startRefreshPollingTimer() {
        // Controllers without an IGadget never poll.
        if (_gadget == null) {
            return;
        }

        // Stop if already running
        stopRefreshPollingTimer();

        // Set the period
        int periodMsec = (int)getRefreshPeriodImpl() * 1000;
        // Zero or less means no automatic refresh.
        if (periodMsec <= 0) {
            return;
        }

        LOGGER.debug("Timer starting. period(msec)=" + periodMsec + " gadget=" + _gadget.getTitle());

        // Create the timer
        _timer = new ULCPollingTimer(0,
                new AbstractCarinaActionListener() {
                    public void safeActionPerformed(ActionEvent inEvent) {
                        // Catching Throwable keeps one failed refresh from ending the polling.
                        try {

                            LOGGER.debug("Timer fired. time=" + Calendar.getInstance().getTime() + " gadget=" + _gadget.getTitle());
                            refreshImpl();
                            // The flag makes the error event fire once when refreshes start
                            // failing and the recovery event fire once when they succeed again.
                            if (_refreshError) {
                                _refreshError = false;
                                fireRefreshErrorEvent(false);
                            }
                        }
                        catch (Throwable t) {
                            // Logs only the first failure of a run, so a gadget failing on every
                            // tick does not flood the log.
                            if (!_refreshError) {
                                LOGGER.error("gadget <" + _gadgetId + "> refresh failed with " + t);
                                fireRefreshErrorEvent(true);
                                _refreshError = true;
                            }
                        }
                    }
                });

        // The initial delay equals the period, so the first refresh comes one full period after
        // start, not right away.
        _timer.setDelay(periodMsec);
        _timer.setInitialDelay(periodMsec);
        _timer.setRepeats(true);

        _timer.start();
    }

    protected abstract void internalPreparePanel();

    //-----------------------------------------------------------------------------
    // IGadgetEvent routines
    //-----------------------------------------------------------------------------


    /**
     * Registers an IGadgetEventListener.
     *
     * @param inListener the IGadgetEventListener.
     */
    public void addGadgetEventListener(IGadgetEventListener inListener) {
        _gadgetEventListeners.add(inListener);
    }

    /**
     * Removes the IGadgetEventListener.
     *
     * @param inListener the IGadgetEventListener.
     */
    public void removeGadgetEventListener(IGadgetEventListener inListener) {
        // The null check allows removal after disposal.
        if (_gadgetEventListeners != null) {
            _gadgetEventListeners.remove(inListener);
        }
    }

    /**
     * Fires a Gadget change event.
     * @param inEvent the IGadgetEvent.
     */
    public void fireGadgetEvent(IGadgetEvent inEvent) {
        if (_gadgetEventListeners == null) {
            return;
        }
        // Listeners are called on a copy, so a listener may add or remove listeners during
        // dispatch without a ConcurrentModificationException.
        List<IGadgetEventListener> copyOfListener = new ArrayList<IGadgetEventListener>(_gadgetEventListeners);

            for (IGadgetEventListener listener : copyOfListener) {
                listener.gadgetChanged(inEvent);
            }
    }

    //-----------------------------------------------------------------------------
    // IDetailedDiagnostics
    //-----------------------------------------------------------------------------

    /**
     * Put together the string to be returned from the diagnostics (detailed, for load diagnostics).
     */
    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder(500);

        // Only property keys are listed, never their values.
        buf.append("\nEditable Configuration Properties:\n");
        if (_persistedProperties != null) {
            for (MetafieldId fldId : _persistedProperties.keySet()) {
                buf.append(fldId.getFieldId()).append('\n');
            }
        }

        buf.append("\nNon-editable Configuration Properties:\n");
        if (_notPersistedProperties != null) {
            for (MetafieldId fldId : _notPersistedProperties.keySet()) {
                buf.append(fldId.getFieldId()).append('\n');
            }
        }

        buf.append('\n');

        return buf.toString();
    }

    //-----------------------------------------------------------------------------
    // DEBUGGING
    //-----------------------------------------------------------------------------

    /**
     * Put together the string to be returned from the toString().
     */
    public String toString() {
        StringBuilder buf = new StringBuilder(200);
        buf.append("\nGadget Panel Controller Class: " + getClass().getCanonicalName());
        buf.append("\n\nGadget Source Type: " + _gadgetSourceType).append('\n');
        buf.append("Gadget Persistent Gkey: " + _gkey).append('\n');
        buf.append("Gadget Group: " + _group).append('\n');
        buf.append("Gadget Description: " + _description).append('\n');
        buf.append("Gadget Name: " + _name).append('\n');
        return buf.toString();
    }

    //-----------------------------------------------------------------------------
    // Instance Fields
    //-----------------------------------------------------------------------------

    private IGadget                         _gadget = null;
    private List<IGadgetEventListener>      _gadgetEventListeners;
    private Serializable                    _gkey = null;
    private PropertyKey                     _name;
    private PropertyKey                     _description;
    private PropertyKey                     _group;
    private IGadgetDataSource               _dataSource;
    private GadgetSourceTypeEnum            _gadgetSourceType = GadgetSourceTypeEnum.UNKNOWN; // Type of panel controller.

    private Map<MetafieldId, Object>        _persistedProperties;
    private Map<MetafieldId, Object>        _notPersistedProperties;
    private ULCPollingTimer                 _timer = null;
    /**
     * Starts false; it is true only while refreshes keep failing, between the error event and the
     * next successful tick.
     */
    private boolean                         _refreshError;
    private String                          _gadgetId = null;

    // Loggers
    private static final Logger LOGGER = Logger.getLogger(AbstractBaseGadgetPanelController.class);
    private static final Logger DEV_LOGGER = Logger.getLogger("dev." + AbstractBaseGadgetPanelController.class.getName());

   
}
