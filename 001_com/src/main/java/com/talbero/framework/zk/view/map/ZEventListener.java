package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Map object event listener
 * 
 */
public class ZEventListener extends ZMapObject {

    private String _eventName;
    private boolean _fireServerEvent;
    private String _clientSideAction;

    /**
     * Create a new {@link ZEventListener} that doesn't fire server side event.
     *
     * @param inEventName the name of the event to be listened
     */
    public ZEventListener(String inEventName) {
        _eventName = inEventName;
        // Server events are off by default. The client-side action stays null until it is set.
        _fireServerEvent = false;
    }

    /**
     * Create a new {@link ZEventListener}.
     *
     * @param inEventName the name of the event to be listened
     * @param inSendToServer if <code>true</code> the event is send to the server side
     */
    public ZEventListener(String inEventName, boolean inSendToServer) {
        // Chains to the one-argument constructor, then overrides its false default.
        this(inEventName);
        _fireServerEvent = inSendToServer;
    }

    /**
     * Set if of not this listener fires a server side event.
     *
     * @param inSendToServer if <code>true</code> the event is send to the server side
     */
    public void setFireServerEvent(boolean inSendToServer) {
        _fireServerEvent = inSendToServer;
    }

    /**
     * Set the client side action.
     *
     * @param inClientSideAction the client side action to be performed
     */
    public void setClientSideAction(String inClientSideAction) {
        _clientSideAction = inClientSideAction;
    }

    @Override
    protected JSONObject toJSONObject() {
        // All three keys are always written. An unset client-side action appears as null, and the
        // flag appears as false by default.
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("event", _eventName);
        encodedObject.put("fireServerEvent", _fireServerEvent);
        encodedObject.put("clientSideAction", _clientSideAction);
        return encodedObject;
    }

}
