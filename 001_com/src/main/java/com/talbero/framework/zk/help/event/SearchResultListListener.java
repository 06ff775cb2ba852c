/*
 * Handles selection events of the help window's search result list and shows the selected result's
 * page in the contents frame of the enclosing ZkHelp. The selected item's value is turned into a
 * URL, and the component tree is walked up to find the help window. Events from other components,
 * or with no selection, are ignored. A value without a URL, or a list outside any help window,
 * only logs a warning.
 */
package com.talbero.framework.zk.help.event;

import com.talbero.framework.zk.help.ZkHelp;

import java.net.URL;

import javax.help.SearchTOCItem;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;

/**
 * Listens to the selection in the search results list of the help window and shows the selected page in the
 * contents frame.
 */
public class SearchResultListListener implements EventListener<Event> {

    @Override
    public void onEvent(Event inEvent) throws Exception {
        Component target = inEvent.getTarget();
        // Events whose target is not a Listbox end here, and so does a null target.
        if (!(target instanceof Listbox)) {
            return;
        }
        Listitem selectedItem = ((Listbox) target).getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        URL url = getUrl(selectedItem.getValue());
        ZkHelp help = findHelpWindow(target);
        // Both a URL and a help window are needed; if either is missing, the frame keeps its
        // current page.
        if (url != null && help != null) {
            help.getHelpIframe().setSrc(url.toString());
        } else {
            LOGGER.warn("Cannot show the help page of search result " + selectedItem.getLabel());
        }
    }

    /**
     * A SearchTOCItem gives its own URL and a URL value passes through as it is. Any other value,
     * null included, gives null.
     */
    private static URL getUrl(Object inValue) {
        if (inValue instanceof SearchTOCItem) {
            return ((SearchTOCItem) inValue).getURL();
        }
        if (inValue instanceof URL) {
            return (URL) inValue;
        }
        return null;
    }

    /**
     * @return the help window the component is placed in, or null
     */
    private static ZkHelp findHelpWindow(Component inComponent) {
        Component component = inComponent;
        // The climb starts at the component itself and stops at the first ZkHelp or past the root,
        // where the null cast below is allowed.
        while (component != null && !(component instanceof ZkHelp)) {
            component = component.getParent();
        }
        return (ZkHelp) component;
    }

    private static final Logger LOGGER = Logger.getLogger(SearchResultListListener.class);
}
