/*
 * Wraps ZK's update servlet so that each request runs inside a round trip of the session's
 * listener. It is the same instance the layout servlet uses, fetched through
 * ZDHtmlLayoutServlet.getRoundTripListener.
 */
package com.talbero.framework.zk.server;

import com.talbero.framework.zk.event.IZkRoundTripListener;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.zkoss.zk.au.http.DHtmlUpdateServlet;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.http.WebManager;
import org.zkoss.zk.ui.sys.SessionsCtrl;

public class ZDHtmlUpdateServlet extends DHtmlUpdateServlet {

	@Override
	protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
		Session sess = WebManager.getSession(getServletContext(), inRequest);
		SessionsCtrl.setCurrent(sess);

		IZkRoundTripListener roundTripListener  = ZDHtmlLayoutServlet.getRoundTripListener(sess);
		roundTripListener.roundTripDidStart();

		try {
			super.doGet(inRequest, inResponse);
		} finally {
			// The session is bound again so that roundTripWillEnd, which runs even when
			// super.doGet throws, sees it as current; it is then cleared from the thread.
			SessionsCtrl.setCurrent(sess);
			roundTripListener.roundTripWillEnd();
			SessionsCtrl.setCurrent((Session) null);
		}
	}
}
