/*
 * A server-side label that acts as a drawing canvas. It holds a PNG background image, an ordered
 * list of canvas components and a select-rectangle flag, and pushes each of them to the client as
 * UI state. Every change to the component list resends the whole list as a map keyed by position.
 * The inner dispatcher turns client callbacks into canvas events and resolves component ids
 * through the session registry.
 */
package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.ULCSession;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class ULCCanvas extends ULCLabel {

    private final static Logger LOGGER = Logger.getLogger(ULCCanvas.class);
    private byte[] _backgroundImage;
    private List<IULCCanvasComponent> _canvasComponents;
    private boolean _showSelectRectangle;
    private Dimension _canvasSize;

    public static ULCCanvas create(Dimension inCanvasSize, List<IULCCanvasComponent> inComponents) {
        ULCCanvas instance = new ULCCanvas(inCanvasSize, inComponents);
        return instance;
    }

    /**
     * The incoming list is copied into a new ArrayList, so later changes to the caller's list do
     * not reach the canvas.
     */
    private ULCCanvas(Dimension inCanvasSize, List<IULCCanvasComponent> inComponents) {
        _canvasSize = inCanvasSize;
        _canvasComponents = new ArrayList<IULCCanvasComponent>(inComponents);
        setPreferredSize(inCanvasSize);
    }

    /**
     * Encodes the image as PNG bytes and sends them to the client as the label's icon. If encoding
     * throws, the error is logged and whatever bytes the stream holds are still stored and sent.
     */
    public void setBackgroundImage(BufferedImage inBackgroundImage) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(inBackgroundImage, "png", bos);
        } catch (IOException ioe) {
            LOGGER.error("Could not save background image as png", ioe);
        }
        _backgroundImage = bos.toByteArray(); //todo if there is no background image, there needs to be a default one
        setStateUI("icon", new ULCIcon(_backgroundImage));
    }

    @Override
    protected void uploadStateUI() {
        // The superclass state goes first, then the canvas-specific properties. A null background
        // sends a null icon.
        super.uploadStateUI();
        setStateUI("icon", _backgroundImage != null ? new ULCIcon(_backgroundImage) : null);
        setStateUI("canvasComponents", getCanvasComponents());
        setStateUI("showSelectRectangle", _showSelectRectangle);
    }

    // components keyed by their position in the list, as sent to the client
     protected Map<Integer, IULCCanvasComponent> getCanvasComponents() {
        // The map is rebuilt on every call. For example, a list [a, b, c] becomes {0=a, 1=b, 2=c},
        // so keys always run from 0 to size-1 in list order.
        Map<Integer, IULCCanvasComponent> entitiesMap = new HashMap<Integer, IULCCanvasComponent>();

        int i = 0;
        for (IULCCanvasComponent component : _canvasComponents) {
            entitiesMap.put(i, component);
            i++;
        }
        return entitiesMap;
    }


    /**
     * Each mutator below changes the list and then resends the complete map, not just the
     * difference.
     */
    public void addComponent(final IULCCanvasComponent inComponent) {
        _canvasComponents.add(inComponent);
        setStateUI("canvasComponents", getCanvasComponents());
    }

    public void addComponents(final List<IULCCanvasComponent> inComponents) {
        _canvasComponents.addAll(inComponents);
        setStateUI("canvasComponents", getCanvasComponents());
    }

    public void removeComponent(final IULCCanvasComponent inComponent) {
        _canvasComponents.remove(inComponent);
        setStateUI("canvasComponents", getCanvasComponents());
    }

    public void removeComponents() {
        _canvasComponents.clear();
        setStateUI("canvasComponents", getCanvasComponents());
    }

    public void replaceComponents(final List<IULCCanvasComponent> inComponents) {
        _canvasComponents.clear();
        _canvasComponents.addAll(inComponents);
        setStateUI("canvasComponents", getCanvasComponents());
    }

    public Dimension getCanvasSize() {
        return _canvasSize;
    }

    /**
     * Only the preferred size is updated here. No separate canvas-size state is sent to the
     * client.
     */
    public void setCanvasSize(Dimension inCanvasSize) {
        _canvasSize = inCanvasSize;
        setPreferredSize(_canvasSize); //this needs to be logic in the panel
    }

    public boolean isShowSelectRectangle() {
        return _showSelectRectangle;
    }

    public void setShowSelectRectangle(boolean inShowSelectRectangle) {
        // The field is assigned whatever the three-argument setStateUI returns for the old and new
        // values.
        _showSelectRectangle = setStateUI("showSelectRectangle", _showSelectRectangle, inShowSelectRectangle);
    }

    /**
     * Reuses the label property prefix rather than a canvas-specific one.
     */
    protected String getPropertyPrefix() {
        return "Label";
    }

    protected String typeString() {
        return "com.talbero.community.ulc.client.extension.canvas.UICanvas"; //todo is this name OK?
    }

    /**
     * Listeners are registered under the "UlcCanvas" category, and removal must use the same key.
     */
    public void addCanvasListener(ICanvasEventListener inListener) {
        addListener("UlcCanvas", inListener);
    }

    public void removeCanvasListener(ICanvasEventListener inListener) {
        removeListener("UlcCanvas", inListener);
    }

    protected IDispatcher createDispatcher() {
        return new MyULCCanvasDispatcher();
    }

    /**
     * Builds canvas events from client callbacks. The overloads pick the event type by their
     * arguments: none gives a plain event, width and height give a resize event, and id lists give
     * component events.
     */
    protected class MyULCCanvasDispatcher extends ULCLabelDispatcher {

        protected MyULCCanvasDispatcher() {
            super(ULCCanvas.this);
        }

        public final ULCCanvasEvent createUlcCanvasEvent() {
            ULCCanvasEvent event = new ULCCanvasEvent(ULCCanvas.this);
            return event;
        }

        public final ULCCanvasEvent createUlcCanvasEvent(int inWidth, int inHeight) {
            ULCCanvasEvent event = new ULCCanvasResizeEvent(ULCCanvas.this, inWidth, inHeight);
            return event;
        }

        public final ULCCanvasEvent createUlcCanvasEvent(int inComponentId, List<Integer> inComponentIds) {
            // The single component id is cast from the registry without a null check. The selected
            // ids below are filtered instead.
            IULCCanvasComponent component = (IULCCanvasComponent) ULCSession.currentSession().getRegistry().find(inComponentId);

            List<IULCCanvasSelectable> selectables = new ArrayList<IULCCanvasSelectable>();
            for (Integer id : inComponentIds) {
                IULCCanvasSelectable selectedComponent = (IULCCanvasSelectable) ULCSession.currentSession().getRegistry().find(id);
                // Ids that the registry no longer knows are skipped, so the selection can be
                // shorter than the id list.
                if (selectedComponent != null) {
                    selectables.add(selectedComponent);
                }
            }

            ULCCanvasEvent event = new ULCCanvasComponentEvent(ULCCanvas.this, component, selectables);
            return event;
        }

        public final ULCCanvasEvent createUlcCanvasEvent(List<Integer> inComponentIds) {
            List<IULCCanvasComponent> components = new ArrayList<IULCCanvasComponent>();

            for (Integer id : inComponentIds) {
                IULCCanvasComponent component = (IULCCanvasComponent) ULCSession.currentSession().getRegistry().find(id);
                if (component != null) {
                    components.add(component);
                }

            }

            ULCCanvasEvent event = new ULCCanvasComponentEvent(ULCCanvas.this, components);
            return event;
        }

        public final void processUlcCanvasEvent(String inEventCategory, String inListenerMethodName, ULCCanvasEvent inEvent) {
            // Hands the event to the canvas, which delivers it to listeners of the given category
            // and method.
            ULCCanvas.this.dispatchEvent(inEventCategory, inListenerMethodName, inEvent);
        }

        public Class getUlcCanvasListenerClass() {
            return ICanvasEventListener.class;
        }
    }

}
