package com.talbero.framework.ulc.server.extension.internalframe;

import com.talbero.framework.ulc.server.extension.event.ICarinaWindowListener;
import com.solvozo.base.application.ULCInternalFrame;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.server.IDispatcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The canonical class extending ULCInternalFrame which must be used on the server-side.
 */
public class ULCCarinaInternalFrame extends ULCInternalFrame {

    /**
     * Creates a new internal frame without a title.
     *
     * @param inGkey Object unique identifier within the system: cannot be null for a valid representation.
     */
    public ULCCarinaInternalFrame(@NotNull Serializable inGkey) {
        // Delegates with a null title.
        this(inGkey, null);
    }

    /**
     * Creates a new internal frame having the specified title.
     *
     * @param inGkey  Object unique identifier within the system: cannot be null for a valid representation.
     * @param inTitle The title for the internal frame.
     */
    public ULCCarinaInternalFrame(@NotNull Serializable inGkey, String inTitle) {
        super(inTitle);
        // Stored exactly as given. The annotation documents the non-null rule, but the constructor
        // does not check it.
        _gkey = inGkey;
    }

    public Serializable getGkey() {
        return _gkey;
    }

    /**
     * Uploads state data of this component to the client-side UI.
     */
    @Override
    protected void uploadStateUI() {
        // Sends only the superclass state. This class adds no state of its own.
        super.uploadStateUI();
    }

    /**
     * Returns the window listener interface that all client extensions must implement.
     *
     * @return The window listener class.
     */
    @Override
    protected Class getWindowListenerClass() {
        // Client extensions must implement this interface instead of the default window listener
        // type.
        return ICarinaWindowListener.class;
    }

    @Override
    protected String typeString() {
        // Must be the fully qualified name of the matching client-side class.
        return "com.talbero.framework.ulc.client.extension.internalframe.UICarinaInternalFrame";
    }

    /**
     * Creates the remote call dispatcher for this server-side UI component.
     *
     * @return The dispatcher instance.
     */
    @Override
    protected IDispatcher createDispatcher() {
        return new MyULCInternalFrameDispatcher();
    }

    public void addInternalFrameComponentListener(IInternalFrameComponentListener inListener) {
        // Adding, removing and dispatching all use the same "ulcInternalFrameComponent" category,
        // so the three must change together.
        addListener("ulcInternalFrameComponent", inListener);
    }

    public void removeInternalFrameComponentListener(IInternalFrameComponentListener inListener) {
        removeListener("ulcInternalFrameComponent", inListener);
    }

    /**
     * Creates an instance of this component's internal frame component event class.
     *
     * @param inNewFrameWidth  The new Frame Width
     * @param inNewFrameHeight The new Frame Height
     * @return The component event instance.
     */
    protected UlcInternalFrameComponentEvent createUlcInternalFrameComponentEvent(int inNewFrameWidth, int inNewFrameHeight) {
        UlcInternalFrameComponentEvent event = new UlcInternalFrameComponentEvent(this, inNewFrameWidth, inNewFrameHeight);
        return event;
    }

    /**
     * Creates an instance of this component's internal frame component event class.
     *
     * @param inWindowProperties The Map object containing internal window properties: width, height, location
     * @return The component event instance.
     */
    protected UlcInternalFrameComponentEvent createUlcInternalFrameComponentEvent(Map<String, Object> inWindowProperties) {
        UlcInternalFrameComponentEvent event = new UlcInternalFrameComponentEvent(this, inWindowProperties);
        return event;
    }

    /**
     * Processes the specified component event.
     *
     * @param inEventCategory     The event category.
     * @param inListenerMethodName For notifying interested listeners that the component has been moved, resized, or shown or hidden.
     * @param inEvent             The component event.
     */
    protected void processUlcInternalFrameComponentEvent(String inEventCategory, String inListenerMethodName, UlcInternalFrameComponentEvent inEvent) {
        dispatchEvent(inEventCategory, inListenerMethodName, inEvent);
    }

    /**
     * Snapshots position, size and iconized state and dispatches them to the component listeners.
     * inEventType is passed as the listener method name.
     */
    public void updateFrameWndProps(String inEventType) {

        Point loc = getLocation();
        Dimension dim = getSize();
        Map<String, Object> props = new HashMap<String, Object>();
        // Listeners read these keys through getWndProperties. The width and height getters return
        // 0 for this event.
        props.put("wndPosX", loc.getX());
        props.put("wndPosY", loc.getY());
        props.put("wndWidth", dim.getWidth());
        props.put("wndHeight", dim.getHeight());
        props.put("wndIconized", isIcon());
        // Built from the map, so the int width and height fields stay at 0.
        UlcInternalFrameComponentEvent event = new UlcInternalFrameComponentEvent(this, props);
        dispatchEvent("ulcInternalFrameComponent", inEventType, event);

    }

    /**
     * The remote call dispatcher type for this server-side UI component.
     */
    protected class MyULCInternalFrameDispatcher extends ULCInternalFrame.ULCInternalFrameDispatcher {

        // the default constructor
        protected MyULCInternalFrameDispatcher() {
            super(ULCCarinaInternalFrame.this);
        }

        /**
         * Creates an instance of this component's internal frame component event class.
         *
         * @param inNewFrameWidth  the new frame width.
         * @param inNewFrameHeight the new frame height
         * @return The component event instance.
         */
        public final UlcInternalFrameComponentEvent createUlcInternalFrameComponentEvent(int inNewFrameWidth, int inNewFrameHeight) {
            // Final, and delegates to the outer frame, so subclasses change behaviour by
            // overriding the frame's method rather than this one.
            return ULCCarinaInternalFrame.this.createUlcInternalFrameComponentEvent(inNewFrameWidth, inNewFrameHeight);
        }

        /**
         * Processes the specified component event.
         *
         * @param inEventCategory     The event category.
         * @param inListenerMethodName For notifying interested listeners that the component has been moved, resized, or shown or hidden.
         * @param inEvent             The component event.
         */
        public final void processUlcInternalFrameComponentEvent(String inEventCategory, String inListenerMethodName, UlcInternalFrameComponentEvent inEvent) {
            // Final for the same reason: overriding belongs on the frame's
            // processUlcInternalFrameComponentEvent.
            ULCCarinaInternalFrame.this.processUlcInternalFrameComponentEvent(inEventCategory, inListenerMethodName, inEvent);
        }

        /**
         * Returns the component listener interface that all client extensions must implement.
         *
         * @return The component listener class.
         */
        public Class getUlcInternalFrameComponentListenerClass() {
            // The listener interface client extensions must implement for frame component events.
            return IInternalFrameComponentListener.class;
        }

    }

    private final Serializable _gkey;
}
