/*
 * Hosts client-side scripts on a ZK component and pushes the attributes those scripts need to the
 * browser widget, along with an optional context menu grouped by entity. Controller and
 * initial-attribute state is delegated to a DefaultView helper, while exposed attributes, script
 * URLs and the client view script are kept here. renderProperties sends these to the widget, and
 * sendWidgetMessage and syncWidgetLayout push later updates. Both refuse to run until the helper
 * reports it is initialized. setGraphicMenus builds the popup, showContextMenu fills each command
 * with the selected keys and shows matching items, and page detach posts an event that ends in
 * dispose.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.IExposedAttributable;
import com.talbero.framework.presentation.ui.IView;
import com.talbero.framework.presentation.ui.impl.DefaultView;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.zk.util.ZkJsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONObject;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Menuseparator;
import org.zkoss.zul.impl.XulElement;

/**
 * Component that wraps client-side scripts together with their exposed attributes.
 */
public class ZkScriptWrapper extends XulElement implements IView, IExposedAttributable {


    /**
     * Every View method below forwards to this helper, which is bound to this component.
     */
    public ZkScriptWrapper() {
        _helper = new DefaultView(this);
    }

    @SuppressWarnings("unused")
    public void setClientViewScript(@NotNull String inClientViewScript) {
        _clientViewScript = inClientViewScript;
    }

    /**
     * Script URLs can be set only once. A repeat call with an equal cleaned list is a no-op, and a
     * different list throws. This overload shares its flag with the String overload, so the two
     * mix freely.
     */
    public void setScripts(@NotNull List<String> inScriptUrls) {
        List<String> scriptUrls = newScriptUrlList(inScriptUrls);
        if (_isInitScripts) {
            if (_scriptUrls.equals(scriptUrls)) {
                return;
            } else {
                throw new IllegalStateException("Already initialized.");
            }
        }

        _scriptUrls = scriptUrls;
        _isInitScripts = true;
    }

    /**
     * Entries are trimmed, and null or blank entries are dropped, so [" a.js ", null, " "] becomes
     * ["a.js"].
     */
    @NotNull
    public static List<String> newScriptUrlList(@NotNull List<String> inScriptUrls) {
        List<String> scriptUrls = new ArrayList<String>();

        for (String scriptUrl : inScriptUrls) {
            if (scriptUrl != null) {
                scriptUrl = scriptUrl.trim();
                if (!scriptUrl.isEmpty()) {
                    scriptUrls.add(scriptUrl);
                }
            }
        }
        return scriptUrls;
    }

    /**
     * Splits on commas and trims each part, dropping parts that are left empty. For example "a.js,
     * ,b.js" gives ["a.js", "b.js"], which equals a later list ["a.js", "b.js"] given to
     * setScripts.
     */
    @NotNull
    public static List<String> newScriptUrlList(@NotNull String inScriptUrls) {
        StringTokenizer st = new StringTokenizer(inScriptUrls, ",", false);
        ArrayList<String> scriptUrls = new ArrayList<String>();

        while (st.hasMoreTokens()) {
            String scriptUrl = st.nextToken().trim();
            if (!scriptUrl.isEmpty()) {
                scriptUrls.add(scriptUrl);
            }
        }

        return scriptUrls;
    }

    /**
     * Builds the context menu from the given commands, grouped by entity name.
     */
    public void setGraphicMenus(Map<String, Map<String, IBaseCommand>> inMenus) {
        _menupopup = new Menupopup();
        if (inMenus != null && !inMenus.isEmpty()) {
            _menupopup = new Menupopup();
            // Read from the exposed attributes, so it is null unless setInitialAttributes supplied
            // a "variformId" entry first.
            String variformId = (String) getExposedAttributes().get("variformId");
            for (Map.Entry<String, Map<String, IBaseCommand>> stringMapEntry : inMenus.entrySet()) {
                Map<String, IBaseCommand> actions = stringMapEntry.getValue();
                for (final Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : actions.entrySet()) {
                    // The key is uppercased only for the UserAction lookup; the item id below
                    // keeps the key as given.
                    String userActionId = stringIBaseCommandEntry.getKey().toUpperCase();
                    UserAction userAction = UserAction.valueOf(userActionId);
                    boolean isGranted = FrameworkPresentationUtils.isGrantedBySecurity(userAction, variformId);
                    // Displayability is decided from both the grant result and the action, so an
                    // item whose grant check failed can still be added.
                    if (!FrameworkPresentationUtils.isUserActionDisplayable(isGranted, userAction)) {
                        continue;
                    }

                    final IBaseCommand command = stringIBaseCommandEntry.getValue();
                    final Menuitem item = new Menuitem();
                    item.setId(stringIBaseCommandEntry.getKey());
                    item.setLabel(command.getLabel());
                    item.setImage(command.getIconId());
                    //Attach the entity name to the item and the command for
                    //later hookup in the command and the implementation of the command later..
                    item.setAttribute("entityname", stringMapEntry.getKey());
                    // The entity name goes on both the item and the command, and showContextMenu
                    // later uses the item's copy to match selected keys.
                    command.setAttribute("entityname", stringMapEntry.getKey());
                    item.setAttribute("command", command);
                    item.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
                        @Override
                        public void onEvent(Event event) throws Exception {
                            // For VariformUiCommand the object returned by makeReusable is
                            // executed instead of the stored command; other commands run directly
                            // with a null argument.
                            IBaseCommand commandClone = command;
                            if (command instanceof VariformUiCommand) {
                                commandClone = ((VariformUiCommand) command).makeReusable();
                            }
                            commandClone.execute(null);
                        }
                    });
                    item.setParent(_menupopup);
                    // Only commands that are displayed but not granted get this marker.
                    if (!isGranted) {//When grant security could not be done, add some attributes
                        command.setAttribute("enable", "never");
                    }
                }

                // A separator follows each entity's group, including the last, so showContextMenu
                // can judge each group by the separators around it.
                Menuseparator menuseparator = new Menuseparator();
                menuseparator.setParent(_menupopup);
            }
        }
    }

    /**
     * setGraphicMenus must have run first, because _menupopup is otherwise null. A separator is
     * shown only when the group after it has a visible item, and the final separator is always
     * hidden.
     */
    public void showContextMenu(@Nullable Map<String, List<Serializable>> inEntityWithGkeys, @Nullable Map<String, Object> inAttributes) {
        List<Component> menuitems = _menupopup.getChildren();
        int numOfVisibleItems = 0;
        int totalNumOfVisibleItems = 0;
        Menuseparator previousSeparator = null;
        //Loop through all menu items
        for (Component item : menuitems) {
            if (item instanceof Menuseparator) {
                item.setVisible(false);
                // Example with children A1, A2, S1, B1, S2, C1, S3, where group B has no keys. S1
                // is hidden at S2 because the count is 0, S2 is shown at S3 because C1 counted 1,
                // and S3 stays hidden, giving A1 A2 S2 C1.
                if (previousSeparator != null) {
                    //check if there are any items before this separator is visible otherwise hide them too
                    //When there are enabled group of menu for a specific entity, group those via separator and
                    //hide the separator where items are disabled.
                    if (numOfVisibleItems > 0) {
                        previousSeparator.setVisible(true);
                    } else {
                        previousSeparator.setVisible(false);
                    }
                }
                previousSeparator = (Menuseparator) item;
                numOfVisibleItems = 0;
                continue;
            }

            String entity = (String) item.getAttribute("entityname");
            if (entity != null) {
                //Render if found a gkey for the same entity
                if (inEntityWithGkeys == null || inEntityWithGkeys.get(entity) == null || inEntityWithGkeys.get(entity).isEmpty()) {
                    // Items whose entity has no selected keys are hidden and not counted toward
                    // their group.
                    item.setVisible(false);
                    continue;
                }
                IBaseCommand command = (IBaseCommand) item.getAttribute("command");
                if (command != null) {
                    command.setSource(inEntityWithGkeys.get(entity));
                    // Attributes are replaced only when non-empty, so an empty or null map leaves
                    // the command's earlier attributes in place.
                    if (inAttributes != null && !inAttributes.isEmpty()) {
                        command.setAttributes(inAttributes);
                    }
                    item.setVisible(true);
                    numOfVisibleItems++;
                    totalNumOfVisibleItems++;
                    if (item instanceof Menuitem) {
                        ((Menuitem) item).setDisabled(!command.isEnabled());
                    }
                } else {
                    item.setVisible(false);  //Hide some items if no command
                }
            } else {
                // Children without an entity name, such as ones added through getMenupopup, are
                // always shown and counted.
                item.setVisible(true);
                numOfVisibleItems++;
                totalNumOfVisibleItems++;
            }
        }

        // Separators never add to the total, so a menu with only separators is not opened.
        if (totalNumOfVisibleItems > 0) {
            _menupopup.open(_menupopup.getParent());
        }
    }
    //-------------------------------------------------------------------------

    public void setScripts(@NotNull String inScriptUrls) {
        // Same one-time rule and flag as the List overload, after comma splitting.
        List<String> scriptUrls = newScriptUrlList(inScriptUrls);
        if (_isInitScripts) {
            if (_scriptUrls.equals(scriptUrls)) {
                return;
            } else {
                throw new IllegalStateException("Already initialized.");
            }
        }

        _scriptUrls = scriptUrls;
        _isInitScripts = true;
    }

    //-------------------------------------------------------------------------
    // View

    @Override
    public void setController(@Nullable Object inController) {
        _helper.setController(inController);
    }

    @Override
    @NotNull
    public Object getController() {
        return _helper.getController();
    }

    @Override
    public boolean hasController() {
        return _helper.hasController();
    }

    @Override
    public boolean isInitialized() {
        return _helper.isInitialized();
    }

    @Override
    public final void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
        // The entries are copied into the exposed map sent to the client and also handed to the
        // helper.
        _exposedAttributes.putAll(inAttributes);
        _helper.setInitialAttributes(inAttributes);
    }

    @Override
    @NotNull
    public Map<String, Object> getInitialAttributes() {
        return _helper.getInitialAttributes();
    }

    @Override
    public boolean hasInitialAttributes() {
        return _helper.hasInitialAttributes();
    }

    @Override
    @NotNull
    public Map<String, Object> getExposedAttributes() {
        // Returns the live map, so callers' changes are rendered on the next renderProperties.
        return _exposedAttributes;
    }

    @Override
    protected void renderProperties(ContentRenderer inRenderer) throws IOException {
        // Nothing is rendered until the helper reports initialization.
        if (!isInitialized()) {
            throw new IllegalStateException("Must first call setInitialAttributes() and setScripts().");
        }

        super.renderProperties(inRenderer);
        // Attributes, script URLs and the client view script, which may be null, are rendered
        // after the superclass properties under the ClientMethod names.
        render(inRenderer, ClientMethod.ATTRIBUTES, _exposedAttributes);
        render(inRenderer, ClientMethod.SCRIPTS, _scriptUrls);
        render(inRenderer, ClientMethod.CLIENT_VIEW_SCRIPT, _clientViewScript);
    }

    //------------------------------------------------------------

    @Override
    public String getZclass() {
        String zclass = super.getZclass();
        // Falls back to "z-ScriptWrapper" only when no zclass was set.
        return zclass != null ? zclass : "z-ScriptWrapper";
    }

    //Called by ZK
    @Override
    public void onPageAttached(Page inNewpage, Page inOldpage) {
        // The popup is never a child of this wrapper, so it must be placed in the page separately;
        // with no component owner it becomes a page root.
        if (_menupopup != null) {
            // The popup is re-attached to this component's ID space owner (a component or the page)
            // on every page attach, before the superclass runs.
            Object spaceOwner = getSpaceOwner();
            if (spaceOwner instanceof Component) {
                _menupopup.setParent((Component) spaceOwner);
            } else {
                _menupopup.setParent(null);
                _menupopup.setPage(inNewpage);
            }
        }
        super.onPageAttached(inNewpage, inOldpage);
    }

    //Called when page is detached.
    @Override
    public void onPageDetached(Page inPage) {
        super.onPageDetached(inPage);
        // Posting rather than sending queues disposal, so it runs after detach finishes, through
        // onDispose.
        Events.postEvent(ServerMethod.ON_DISPOSE, this, null);
    }

    @Override
    public void dispose() {
        // Repeat calls must return early because the exposed map is null after the first dispose.
        if (_isDisposed) {
            return;
        }

        _helper.dispose();
        _exposedAttributes.clear();
        _exposedAttributes = null;
        _isDisposed = true;
    }

    /**
     * Asks the client widget to sync its layout. Use {@link #sendWidgetMessage(java.util.Map)} to push new
     * configuration from the server.
     *
     * @see #sendWidgetMessage(java.util.Map)
     */
    public final void syncWidgetLayout() {
        if (!isInitialized()) {
            throw new IllegalStateException("Must first call setInitialAttributes() and setScripts().");
        }
        // The two-argument smartUpdate keeps only the last value per name, so several sync
        // requests in one round trip collapse into one.
        smartUpdate(ClientMethod.SYNC_LAYOUT, null);
    }

    public final void sendWidgetMessage(@NotNull Map<?, ?> inMessage) {
        if (!isInitialized()) {
            throw new IllegalStateException("Must first call setInitialAttributes() and setScripts().");
        }

        // The message is turned into a JSON string, and append mode sends every message queued in
        // one request rather than only the last.
        String jsonOut = JSONObject.toJSONString(ZkJsonUtils.assureJsonMap(inMessage));
        smartUpdate(ClientMethod.RECEIVE_MESSAGE, jsonOut, true);
    }

    /**
     * Event handler for the dispose event; disposes this view.
     */
    public final void onDispose() {
        // The method name matches ServerMethod.ON_DISPOSE, so ZK calls it for the event posted on
        // page detach.
        dispose();
    }

    //----------------------------------------------------------------------------------------------------
    //Command Support

    public Menupopup getMenupopup() {
        return _menupopup;
    }

    //----------------------------------------------------------------------------------------------------

    public static class ServerMethod {
        /**
         * Event name posted to this component on page detach.
         */
        public static final String ON_DISPOSE = "onDispose";
    }

    public static class ClientMethod {
        /**
         * Property and command names shared with the client widget by renderProperties and
         * smartUpdate.
         */
        public static final String ATTRIBUTES = "attributes";
        public static final String SCRIPTS = "scripts";
        public static final String CLIENT_VIEW_SCRIPT = "clientView";
        public static final String RECEIVE_MESSAGE = "receiveMessage";
        public static final String SYNC_LAYOUT = "syncLayout";
    }

    //----------------------------------------------------------------------------------------------------

    private final DefaultView _helper;
    private Map<String, Object> _exposedAttributes = new HashMap<String, Object>();
    private boolean _isDisposed = false;
    /**
     * Set by either setScripts overload; once true, the script list can no longer change.
     */
    private boolean _isInitScripts = false;
    private List<String> _scriptUrls;
    private String _clientViewScript;
    /**
     * Built by setGraphicMenus and parented outside this component by onPageAttached.
     */
    private Menupopup _menupopup;
}
