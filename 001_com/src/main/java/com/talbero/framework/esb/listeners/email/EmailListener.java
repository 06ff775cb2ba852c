package com.talbero.framework.esb.listeners.email;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.email.EmailManager;
import com.talbero.framework.email.IEmailMessage;
import com.talbero.framework.esb.listeners.AbstractEventListener;
import com.talbero.framework.esb.listeners.ListenerException;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationEvent;

/*
 * This will handle any classed that have an implementation of the <code>IEmailMessage</code> 
 * as they are received as an event
 */
public final class EmailListener extends AbstractEventListener {
	
	private String[] _subscriptions;
	
	/**
	 * This will load the message and send the events through for our submission to the sender
	 */
	public void onApplicationEvent(ApplicationEvent inEmailEvent) {
		// The base handling runs before anything is sent.
		super.onApplicationEvent(inEmailEvent);
        try {
        	LOGGER.info("Received email notification.");
        	EmailManager manager = (EmailManager)Roastery.getBean("emailManager");
        	Object emailMessages = inEmailEvent.getSource();
        	// The array form is checked first. A source of any other type is ignored after the
        	// info log.
        	if(emailMessages instanceof IEmailMessage[]) {
        		manager.sendEmail((IEmailMessage[])emailMessages);
        	}
           	else if(emailMessages instanceof IEmailMessage) {
           		manager.sendEmail((IEmailMessage)emailMessages);
           	}
        }catch (Throwable t) {
        	// Every failure, Errors included, is logged and then rethrown wrapped, so the
        	// publisher sees it.
        	String error = "Unexpected Error trying to send email.";
        	LOGGER.error(error, t);
        	throw new ListenerException(error,t);
        }
    }

	public String[] getSubscriptions() {
		return _subscriptions;
	}

	public void setSubscriptions(String[] subscriptions) {
		this._subscriptions = subscriptions;
	}

	private static final Logger LOGGER = Logger.getLogger(EmailListener.class);
}
