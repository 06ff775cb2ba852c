package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.IconId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract pseudo-implementation of a command.
 *
 * AbstractBaseCommand provides default implementations of some of the methods defined in
 * IBaseCommand, including methods to get and set attributes and source object(s).
 * <p/>
 * <code>
 * Title:&nbsp;Title&nbsp;of&nbsp;command<br/>
 * IconId:&nbsp;icon*<br/>
 * Label:&nbsp;Label<br/>
 * InvokeAs:&nbsp;tab|overlapped|dialog*<br/>
 * Enabled:&nbsp;never|zeroOrMoreSources*|oneSource|twoOrMoreSources|zeroOrOneSource<br/>
 * </code>
 *
 */
public abstract class AbstractBaseCommand implements IBaseCommand {


    /**
     * Execution method for command.
     * @param inArguments - Map of arguments.
     * @return Object
     */
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // The last user interaction time is reset before the command manager runs the command.
        AbstractCommandManager cmdMgr = getCommandManager();
        cmdMgr.resetLastUserInteractionTime();
        return cmdMgr.execute(this, inArguments);
    }

    /**
     * Obtain the command manager to which all executions will be forwarded.
     * @return AbstractCommandManager
     */
    public AbstractCommandManager getCommandManager() {
         // The command manager is looked up per session under the bean name "commandManager".
         AbstractCommandManager cmdMgr =
                 (AbstractCommandManager) FrameworkPresentationUtils.getSessionLocalBean("commandManager");
         return cmdMgr;
    }

    /**
     * Executes this command with the specified entity and a source.
     * @param inEntityName - String
     * @param inPrimaryKeys - Serializable[]
     */
    public void execute(String inEntityName, Serializable... inPrimaryKeys) {
        // "source" is set twice, first as a view of the array and then as a copy made by
        // setSource. Listeners on "source" therefore get two events, the second of type 2. A null
        // inPrimaryKeys throws NullPointerException.
        setAttribute("entityname", inEntityName);
        setAttribute("source", Arrays.asList(inPrimaryKeys));
        setSource(Arrays.asList(inPrimaryKeys));
        execute(getAttributes());
    }

    /**
     * Executes itself with the current internal arguments.
     */
    public void execute() {
        execute(getAttributes());
    }

    /**
     * By default do nothing.
     * @param inAttributes - Map
     */
    public void initAttributes(@Nullable Map<String, Object> inAttributes) {
    }

    /**
     * Create the corresponding component for this command and return it.
     * Default implementation returns <code>null</code>.
     * @param inAttributes - Map
     * @return Object
     */
    @Nullable
    public Object createComponents(@Nullable Map<String, Object> inAttributes) {
        return null;
    }

    /**
     * Obtains the source object for this command. <code>source</code> is an
     * attribute mapped to key <code>source</code>.
     * @return List
     */
    @NotNull
    public List<Serializable> getSource() {
        // When there is no source, or it is null, this returns a new empty list that is not
        // stored. Adding to that list does not change the command.
        List<Serializable> source = (List<Serializable> ) getAttribute("source");
        if (source == null) {
            source = new ArrayList<Serializable> ();
        }
        return source;
    }

    /**
     * Sets the source for this command. <code>source</code> is an
     * attribute mapped to key <code>source</code>.
     *
     * @param inSources - List
     */
    public void setSource(@Nullable List<Serializable> inSources) {

        // The input is copied so later changes to the caller's list do not reach the attribute. A
        // null input stores an empty list.
        List<Serializable> source = new ArrayList<Serializable> ();
        if (inSources != null) {
            source.addAll(inSources);
        }
        setAttribute("source", source);
    }

    /**
     * Returns the Source of this command as an array. <code>source</code> is an
     * attribute mapped to key <code>source</code>.
     * @return Serializable[]
     */
    @NotNull
    public Serializable[] getSourceAsArray() {
        // With no stored source, each getSource call returns a fresh empty list, so the result is
        // an empty array.
        return getSource().toArray(new Serializable[getSource().size()]);
    }

    /**
     * Obtains the parent component for this command. If the command is never
     * shown on the UI, this may return <code>null</code>.
     * <code>parent</code> is an
     * attribute mapped to key <code>parent</code>.
     * @return Object
     */
    @Nullable
    public Object getParent() {
        return getAttribute("parent");
    }

    /**
     * Sets the parent component for this command.
     * <code>parent</code> is an
     * attribute mapped to key <code>parent</code>.
     * @param inParent - Object
     * @see #getParent
     */
    public void setParent(@Nullable Object inParent) {
        setAttribute("parent", inParent);
    }

    /**
     * Returns the id of the icon for this command or null.
     * Example: <code>com_talbero_general_system</code>.
     * Get an icon using the {@link #getIcon()}
     * method. <code>iconId</code> is an
     * attribute mapped to key <code>iconId</code>.
     * @return String
     */
    public String getIconId() {
        return (String) getAttribute("iconId");
    }

    /**
     * Sets the IconId.
     *
     * @param inIcon - String
     * @see #getIconId
     */
    public void setIconId(String inIcon) {
        setAttribute("iconId", inIcon);
    }

    /**
     * Returns the icon.
     * @return IconId
     */
    public IconId getIcon() {
        return (IconId) getAttribute("icon");
    }

    /**
     * Sets the Icon.
     * @param inIcon - IconId
     * @see #getIcon
     */
    public void setIcon(IconId inIcon) {
        setAttribute("icon", inIcon);
    }

    /**
     * Returns the label.
     * @return String
     */
    public String getLabel() {
        return (String) getAttribute("label");
    }

    /**
     * Sets the Label.
     * @param inLabel - String
     * @see #getLabel
     */
    public void setLabel(String inLabel) {
        setAttribute("label", inLabel);
    }

    /**
     * Returns the destination in which this command is to be run.
     * @return DestinationEnum
     * */
    public DestinationEnum getDestination() {
        return (DestinationEnum) getAttribute("destination");
    }

    /**
     * Sets the Destination for this command.
     * @param inDestination - DestinationEnum
     */

    public void setDestination(DestinationEnum inDestination) {
        setAttribute("destination", inDestination);
    }

    /**
     * Set method for destination.
     * @param inDestination - String
     */
    public void setDestination(String inDestination) {
        // valueOf matches constant names exactly. An unknown name throws IllegalArgumentException
        // and null throws NullPointerException.
        setDestination(DestinationEnum.valueOf(inDestination));
    }

    /**
     * Return the Title associated with this object.
     * @return String
     */
    public String getTitle() {
        return (String) getAttribute("title");
    }

    /**
     * Sets the title for this command.
     * @param inTitle - String
     */
    public void setTitle(String inTitle) {
        setAttribute("title", inTitle);
    }

    /**
     * Returns the UserAction
     * @return String
     */
    public String getUserAction() {
        return (String) getAttribute("userActionId");
    }

    /**
     * Sets the UserAction associated with this command.
     * @param inUserAction - String
     */
    public void setUserAction(String inUserAction) {
        setAttribute("userActionId", inUserAction);
    }

    /**
     * Returns the RequestContext for this command, taken from the <code>requestContext</code> attribute
     * or else from the current presentation context. The result is cached, so the same RequestContext
     * is returned on each call.
     *
     * @return The request context associated with this command, or <code>null</code>.
     */
    public RequestContext getRequestContext() {
        // Only a non-null context is cached. After that, later changes to the "requestContext"
        // attribute are ignored. If the attribute is present but null, the cache is not set and
        // the lookup repeats on every call.
        if (_requestContext == null) {
            if (containsAttribute("requestContext")) {
                _requestContext = (RequestContext) getAttribute("requestContext");
            } else {
                _requestContext = PresentationContextUtils.getRequestContext();
            }
        }
        return _requestContext;
    }

    /**
     * Obtains the command Id for this command.
     * @return String
     */
    public String getId() {
        return _id;
    }

    /**
     * Sets the command id for this command.
     *
     * @param inId - the command id
     * @see #getId
     */
    public void setId(String inId) {
        this._id = inId;
    }

    /**
     * Put an attribute <code>inValue</code> into this command.
     *
     * Attributes allow the command to be parameterized:
     * e.g. a "type" attribute might be attached to this command.
     *
     * @param inKey A non-null key
     * @param inValue Any type of value
     */
    public final void setAttribute(String inKey, Object inValue) {

        // 0 for a new attribute, 2 for a changed value
        int type = 0;
        // The change type is decided before the put. A key that already holds null counts as
        // present, so re-setting it reports type 2.
        if (containsAttribute(inKey)) {
            type = 2;
        }

        // The previous value must be read before the put overwrites it. Events fire even when the
        // new value equals the old one.
        Object previousValue = getAttribute(inKey);
        getAttributes().put(inKey, inValue);

        if (_attributeValueChangeListeners == null) {
            return;
        }
        if (_attributeValueChangeListeners.containsKey(inKey)) {
            List<IAttributeValueChangeEventListener> listeners = _attributeValueChangeListeners.get(inKey);
            // The listener list is iterated directly. A callback must not add or remove listeners
            // for this same key, or the iteration fails.
            for (IAttributeValueChangeEventListener listener : listeners) {
                AttributeValueChangeEvent event = new AttributeValueChangeEvent(this, inKey, type, inValue, previousValue);
                listener.processAttributeValueChangeEvent(event);
            }
        }

    }

    /**
     * Removes an existing attribute <code>inKey</code> from this command.
     *
     * @param inKey The non-null key of the attribute to remove
     */
    public final void removeAttribute(String inKey) {
        if (_attributes != null) {
            // Removing an absent key sends no events. A key holding null is still removed and
            // notified.
            if (!_attributes.keySet().contains(inKey)) {
                return;
            }

            _attributes.remove(inKey);
            if (_attributeValueChangeListeners == null) {
                return;
            }
            if (_attributeValueChangeListeners.containsKey(inKey)) {
                List<IAttributeValueChangeEventListener> listeners = _attributeValueChangeListeners.get(inKey);
                for (IAttributeValueChangeEventListener listener : listeners) {
                    AttributeValueChangeEvent event =
                            new AttributeValueChangeEvent(this, inKey,
                                    1, null, null);
                    listener.processAttributeValueChangeEvent(event);
                }
            }
        }
    }

    /**
     * Clears every attribute without notifying any listener, unlike removeAttribute.
     */
    public void removeAllAttributes() {
        if (_attributes != null) {
            _attributes.clear();
        }
    }

    /**
     * Merges the supplied Map of attributes into this command.
     * If entries with the same key exist, they will be replaced with the new entry.
     * @param inAttributes - Map of attributes to be merged with the existing map
     */
    public final void mergeAttributes(Map<String, Object> inAttributes) {
        if (inAttributes == null) {
            return;
        }

        // Each entry goes through setAttribute so listeners fire per key. They fire in the
        // iteration order of inAttributes.
        for (Map.Entry<String, Object> attribute : inAttributes.entrySet()) {
            setAttribute(attribute.getKey(), attribute.getValue());
        }
    }

    /**
     * Merges the supplied Map of attributes into this command.
     * If entries with the same key exist, they will not be replaced with the new entry.
     * @param inAttributes - Map of attributes to be merged with the existing map
     */
    public final void mergeAttributesWithoutReplacing(Map<String, Object> inAttributes) {
        if (inAttributes == null) {
            return;
        }

        for (Map.Entry<String, Object> attribute : inAttributes.entrySet()) {
            // A key that holds null counts as present and is not replaced.
            if (containsAttribute(attribute.getKey())) {
                continue;
            } else {
                setAttribute(attribute.getKey(), attribute.getValue());
            }

        }
    }


    /**
     * Sets the arguments attribute map for this command.  The given attributes are merged into
     * the current arguments map, replacing entries with the same key.
     *
     * @param inAttributes A map of untyped arguments
     */
    public void setAttributes(Map<String, Object> inAttributes) {
        // This merges rather than replaces. Keys missing from inAttributes keep their current
        // values.
        mergeAttributes(inAttributes);
    }

    /**
     * Gets the arguments attribute map for this command.
     * @return Map of untyped arguments
     */
    public Map<String, Object> getAttributes() {
        // The map is created lazily and returned live. Putting into it directly skips the change
        // events that setAttribute sends.
        if (_attributes == null) {
            _attributes = new HashMap<String, Object>();
        }

        return _attributes;
    }

    /**
     * Returns the value of the attribute stored under the specified key.
     * @param inKey - attribute key name
     * @return Object
     */
    public Object getAttribute(String inKey) {
        return getAttributes().get(inKey);
    }

    /**
     * Checks if this command has the specified attribute linked to the given key <code>inKey</code>.
     *
     * @param inKey Any key to check
     * @return <code>true</code> if an attribute is stored under key <k>inKey</k>, <code>false</code> if not.
     */
    public boolean containsAttribute(String inKey) {
        return getAttributes().keySet().contains(inKey);
    }

    /**
     * Adds an AttributeValueChangeEventListener that will be populated when an attribute value changes.
     * Each of these listeners will be notified when the setAttribute method for this command is called.
     *
     * @param inListener AttributeValueChangeEventListener
     */
    public void addAttributeValueChangeEventListener(IAttributeValueChangeEventListener inListener) {
        if (inListener == null) {
            return;
        }

        if (_attributeValueChangeListeners == null) {
            _attributeValueChangeListeners = new HashMap<String, List<IAttributeValueChangeEventListener>>();
        }

        List<IAttributeValueChangeEventListener> listeners = null;
        // Listeners are grouped by their getKey(). Adding the same listener twice means it is
        // notified twice per change.
        if (_attributeValueChangeListeners.containsKey(inListener.getKey())) {
            listeners = _attributeValueChangeListeners.get(inListener.getKey());
        }

        if (listeners == null) {
            listeners = new ArrayList<IAttributeValueChangeEventListener>();
        }

        listeners.add(inListener);
        _attributeValueChangeListeners.put(inListener.getKey(), listeners);
    }

    /**
     * Removes the specified listener from this AbstractBaseCommand.
     *
     * @param inListener IAttributeValueChangeEventListener
     */
    public void removeAttributeValueChangeEventListener(@NotNull IAttributeValueChangeEventListener inListener) {
        if (_attributeValueChangeListeners == null) {
            return;
        }

        String key = inListener.getKey();
        if (_attributeValueChangeListeners.containsKey(key)) {
            List<IAttributeValueChangeEventListener> listeners = _attributeValueChangeListeners.get(key);
            // Only the first equal occurrence is removed.
            listeners.remove(inListener);

            if (listeners.isEmpty()) {
                // We should remove this entry as it will slow down the setAttribute
                _attributeValueChangeListeners.remove(key);
            } else {
                _attributeValueChangeListeners.put(key, listeners);
            }
        }
    }

    /**
     * Removes all the listeners from this command.
     */
    public void removeAllAttributeValueChangeEventListeners() {
        if (_attributeValueChangeListeners != null) {
            _attributeValueChangeListeners.clear();
        }
    }

    /**
     * Returns whether or not this command is applicable to the specified source.
     * @return boolean
     */
    public boolean isEnabled() {
        // An absent or null "enable" falls back to zeroOrMoreSources. Values here match
        // case-insensitively, and any unrecognised value enables the command after logging a
        // warning.
        Object enableAttributeValue = getAttribute("enable");
        String enable = DEFAULT_ENABLE_VALUE;

        if (enableAttributeValue != null) {
            enable = enableAttributeValue.toString();
        }
        if (enable.equalsIgnoreCase("zeroOrMoreSources")) {
            return true;

        } else if (enable.equalsIgnoreCase("noSource")) {
            return getSource().isEmpty();

        } else if (enable.equalsIgnoreCase("zeroOrOneSource")) {
            // For example, 0 or 1 sources gives true and 2 gives false.
            return getSource().isEmpty() || getSource().size() == 1;

        } else if (enable.equalsIgnoreCase("oneSource")) {
            return getSource().size() == 1;

        } else if (enable.equalsIgnoreCase("oneOrMoreSources")) {
            return !getSource().isEmpty();

        } else if (enable.equalsIgnoreCase("twoOrMoreSources")) {
            return getSource().size() >= 2;

        } else if (enable.equalsIgnoreCase("never")) {
            return false;

        } else {
            LOGGER.warn("The enable attribute in the variform definition has the value '" + enable + "' which is not supported."
                    + " The command will be be enabled.");
            return true;
        }

    }

    /**
     * Determines the number of primary keys supported by this command
     * based on the enable attribute.
     * Returns a bitmap of this form
     * bit 1 - no source
     * bit 2 - one source
     * bit 3 - two or more sources
     * bit 4-32 - always 0.
     * @return int
     */
    public int getPrimaryKeySupport() {
        // Bits are 1 for no source, 2 for one source and 4 for two or more, so oneOrMoreSources is
        // 2+4=6. Unlike isEnabled, matching is case-sensitive, and a non-String value throws
        // ClassCastException.
        if (containsAttribute("enable")) {
            String enable = (String) getAttribute("enable");
            if (enable == null) {
                return 7; //this is the default
            }
            if (enable.equals("never")) {
                return 0;
            }
            if (enable.equals("zeroOrOneSource")) {
                return 3;
            }
            if (enable.equals("zeroOrMoreSources")) {
                return 7;
            }
            if (enable.equals("oneOrMoreSources")) {
                return 6;
            }
            if (enable.equals("twoOrMoreSources")) {
                return 4;
            }
            if (enable.equals("noSource")) {
                return 1;
            }
            if (enable.equals("oneSource")) {
                return 2;
            }
            // An unrecognised value is logged and then falls through to 7.
            LOGGER.error("Unable to map the enable attribute (enable=" + enable + ") to a primary key support bitmap.)");
        }
        return 7;  //unspecified support
    }

    /**
     * Returns a string representation of this Command.
     * This is primarily used for debugging purposes.
     *
     * @return String
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Failures while reading attributes are logged and the partial text is returned, so
        // toString itself never throws.
        try {
            buf.append(super.toString());
            buf.append("_id=").append(_id);
            buf.append(",dest=").append(getAttribute("destination"));
            buf.append(",_title=").append(getAttribute("title"));
        } catch (Exception e) {
            LOGGER.error("toString produced error for \n" + buf + " due to: \n" + e);
        }
        return buf.toString();
    }

    /**
     * Releases the resources for this command.
     */
    public void dispose() {
        // Only the listeners are released. The attributes stay in place.
        removeAllAttributeValueChangeEventListeners();
    }

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    private static final Logger LOGGER = Logger.getLogger(AbstractBaseCommand.class);

    /**
     * Holds the first non-null result of getRequestContext.
     */
    private RequestContext _requestContext;

    private static final String DEFAULT_ENABLE_VALUE = "zeroOrMoreSources";
    private String _id;
    private Map<String, Object> _attributes;
    private Map<String, List<IAttributeValueChangeEventListener>> _attributeValueChangeListeners;
}
