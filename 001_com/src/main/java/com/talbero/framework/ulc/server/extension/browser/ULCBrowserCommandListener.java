/*
 * Listens to status text from a ULCCarinaBrowser and turns specially prefixed text into server
 * command calls. Status text starting with four slashes is parsed as a JSON object. Its commandId
 * names a bean in the request context, and its arguments become the command's parameter map once
 * JSON arrays are turned into Java arrays and the browser and any parent window are added. The
 * parent window comes from setParentWindow and is optional.
 */
package com.talbero.framework.ulc.server.extension.browser;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.extension.ULCCarinaBrowser;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.ext.webintegration.server.IStatusListener;
import com.solvozo.ext.webintegration.server.StatusChangedEvent;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;
import org.zkoss.json.JSONValue;

/**
 * ULCBrowserCommandListener.java
 *
 *
 * Base class for listening to any commands sent by Classic through the ULCCarinaBrowserComponent
 * that implements the interface, IBaseCommand allowing use of any existing Classic commands.
 */
public class ULCBrowserCommandListener implements IStatusListener, IParentWindowAware
{
	private ULCCarinaBrowser _browser;
    private ULCWindow _parentWindow;

	public ULCBrowserCommandListener(ULCCarinaBrowser inParentBrowser) {
		_browser = inParentBrowser;
	}

	public void statusChanged(StatusChangedEvent inStatusChangedEvent) {
		// Status text without the prefix is ignored.
		if (inStatusChangedEvent.getStatusText().startsWith("////"))
		{
			String status = inStatusChangedEvent.getStatusText().substring("////".length());

			try
			{
				// Expects an object such as {"commandId":"x","arguments":{...}}; a missing
				// arguments field leads to an exception that is caught below.
				JSONObject commandObject = (JSONObject) JSONValue.parse(status);
                RequestContext rc = PresentationContextUtils.getRequestContext();
                // Without a request context the command is neither looked up nor run.
                if (rc != null)
                {
                    IBaseCommand command = (IBaseCommand)rc.getBean((String)commandObject.get("commandId"));
                    Map params = (Map)commandObject.get("arguments");

                    convertArrays(params);
                    params.put("ULCCarinaBrowserComponent", _browser);

                    if (getParentWindow() != null)
                    {
                        params.put("parentWindow", getParentWindow());
                    }
                    command.execute(params);
                }
			}
			catch (Exception e)
			{
				// Only the exception message is logged, and the exception does not propagate past
				// this listener.
				LOGGER.error(e.getMessage());
			}
		}
	}
	
	/**
	 * Replaces each JSONArray value with an Object array in place; only the values of existing
	 * keys change, and no entries are added or removed.
	 */
	private static void convertArrays(Map inParams)
	{
		for(Object entry : inParams.entrySet()) {
			Map.Entry thisEntry = (Map.Entry)entry;
			if (thisEntry.getValue() instanceof JSONArray)
			{
				JSONArray jsonArray = (JSONArray)thisEntry.getValue();
				inParams.put(thisEntry.getKey(), jsonArray.toArray());
			}
		}
	}

    @Override
    @Nullable
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    @Override
    public void setParentWindow(ULCWindow inParentWindow) {
        _parentWindow = inParentWindow;
    }


	private static final Logger LOGGER = Logger.getLogger(ULCBrowserCommandListener.class);
}
