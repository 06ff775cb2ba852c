package com.talbero.framework.zk.server;

import com.talbero.framework.zk.event.IZkRoundTripListener;
import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.http.DHtmlLayoutServlet;
import org.zkoss.zk.ui.http.WebManager;
import org.zkoss.zk.ui.sys.SessionsCtrl;

/**
 * ZK/NavisWorks application servlet.  Acquires the NavisWork Spring application context and initializes round trips so that
 * the application can use an ZK style application context.
 */
public class ZDHtmlLayoutServlet extends DHtmlLayoutServlet {

	/**
	 * Wraps the ZK page request in a round trip. The listener is notified before super.doGet and
	 * again after it returns.
	 */
	protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
		Session sess = WebManager.getSession(getServletContext(), inRequest);
		SessionsCtrl.setCurrent(sess);

		IZkRoundTripListener roundTripListener = getRoundTripListener(sess);
		roundTripListener.roundTripDidStart();

		try {
			super.doGet(inRequest, inResponse);
		} finally {
			// Binds the same session again before the round trip ends, so the listener ends it with
			// the session it started with.
			SessionsCtrl.setCurrent(sess);
			roundTripListener.roundTripWillEnd();
			SessionsCtrl.setCurrent((Session) null);
		}
	}

	/**
	 * Public and static so ZDHtmlUpdateServlet gets the same per-session instance. Both servlets
	 * must fetch the listener through this method.
	 */
	public static IZkRoundTripListener getRoundTripListener(Session inSess) {
		//Get the round trip listener instance from the web session first.  If not in the web session
		//then get it from ZFrameworkUtils and store it in the web session.
		//The ZDHtmlUpdateServlet which handles zkau requests uses this same logic to always
		//use the same instance of the round trip listener.
		IZkRoundTripListener roundTripListener = (IZkRoundTripListener)inSess.getAttribute("roundTripListener");
		if (roundTripListener == null) {
			roundTripListener = ZFrameworkUtils.getRoundTripListener();
			// Cached under "roundTripListener", so ZFrameworkUtils is only asked once per session
			// while the attribute holds a value.
			inSess.setAttribute("roundTripListener", roundTripListener);
		}
		return roundTripListener;
	}

	public void init(ServletConfig inConfig) throws ServletException {
		// ZK's servlet setup runs first. The Spring context is then loaded during init, before any
		// request is served.
		super.init(inConfig);

		//Load the Spring application context and initialize it.
		StandAloneZkApplicationContextBootstrap.getApplicationContext();
	}
}
