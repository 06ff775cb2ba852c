// Stand-in for the thin-client UI toolkit: keeps per session the responses waiting to be handed to its client.
package com.solvozo.container.servlet.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SendRequestsCommand {

    private static final Map<String, List<Object>> RESPONSE_CONTAINERS = new ConcurrentHashMap<String, List<Object>>();

    private SendRequestsCommand() {
    }

    public static void addResponse(String inSessionId, Object inResponse) {
        List<Object> container = RESPONSE_CONTAINERS.get(inSessionId);
        if (container == null) {
            container = new ArrayList<Object>();
            RESPONSE_CONTAINERS.put(inSessionId, container);
        }
        synchronized (container) {
            container.add(inResponse);
        }
    }

    /**
     * Takes (and empties) the waiting responses of the session.
     */
    public static List<Object> takeResponses(String inSessionId) {
        List<Object> container = RESPONSE_CONTAINERS.get(inSessionId);
        if (container == null) {
            return new ArrayList<Object>();
        }
        synchronized (container) {
            List<Object> responses = new ArrayList<Object>(container);
            container.clear();
            return responses;
        }
    }

    public static void removeResponseContainerForSession(String inSessionId) {
        RESPONSE_CONTAINERS.remove(inSessionId);
    }
}
