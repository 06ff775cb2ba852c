/*
 * Client proxy that forwards dialog settings to an XmlLoader and sends XML elements or whole files
 * to the server one request at a time. Each send blocks on _lock until no earlier request is
 * outstanding, claims the waiting flag, then calls invokeULC on the Swing event thread.
 * handleImportResponse or abortProcess clears the flag and wakes the blocked senders. Element
 * sends are skipped once the loader's abort flag is set; file sends do not check it.
 */
package com.talbero.framework.ulc.client.extension.xmlloader;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.talbero.framework.ulc.client.extension.UIHelp;
import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;
import com.solvozo.base.client.UIIcon;
import com.solvozo.base.client.UIProxy;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;

public class UIXmlLoader extends UIProxy {

	protected Object createBasicObject(Object[] inConstructorParms) {
		// The loader receives this proxy; getBasicXmlLoaderComponent casts the stored object back
		// to XmlLoader.
		return new XmlLoader(this);
	}

	// typed superclass methods
	protected XmlLoader getBasicXmlLoaderComponent() {
		return (XmlLoader) getBasicObject();
	}

	/**
	 * For dialog
	 */

	public void setTitle(String inTitle) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		xmlLoader.getFrame().setTitle(inTitle);
	}

	public void setIcon(final UIIcon inIcon) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		// A null icon clears the frame's icon image.
		Image image = (inIcon != null) ? inIcon.<UIIcon.BasicUIIcon>getBasicIcon().getImage() : null;
		xmlLoader.getFrame().setIconImage(image);
	}

	public void setCheckSchema(boolean inCheck) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		xmlLoader.setCheckSchema(inCheck);
	}

	public void setChunkDepth(int inChunkDepth) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		xmlLoader.setChunkDepth(inChunkDepth);
	}

	public void setHelp(UIHelp inHelp) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		xmlLoader.setHelp(inHelp);
	}

	public void setHelpId(String inHelpId) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		JButton helpButton = xmlLoader.getFrame().getImportHelpButton();
		xmlLoader.getHelp().enableHelpOnButtonStandalone(helpButton, inHelpId);
	}

	/**
	 *      Replace text for Process Elements radio button
	 */
	public void setProcessElementsTitle(String inTitle) {
		replaceRadioButtonTitle(inTitle, "Elements");
	}

	/**
	 *      Replace text for Process Files radio button
	 */
	public void setProcessFilesTitle(String inTitle) {
		replaceRadioButtonTitle(inTitle, "File");
	}

	/**
	 * Replace text of the radio buttons whose current text equals the marker
	 */
	private void replaceRadioButtonTitle(String inTitle, String inMarker) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		ButtonGroup buttonGroup = xmlLoader.getFrame().getButtonGroup();
		for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements(); ) {
			// The cast assumes every member of the frame's button group is a JRadioButton.
			JRadioButton radioButton = (JRadioButton) buttons.nextElement();
			// Matching is exact on the current text, so once a button has been renamed, later
			// calls with the same marker no longer find it.
			if (radioButton.getText().equals(inMarker)) {
				radioButton.setText(inTitle);
			}
		}
	}

	public void setHelpButtonTitle(String inTitle) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		JButton helpButton = xmlLoader.getFrame().getImportHelpButton();
		helpButton.setText(inTitle);
	}

	public void setImportTitle(String inTitle) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		JButton importButton = xmlLoader.getFrame().getImportButton();
		importButton.setText(inTitle);
	}

    /**
     * Aborting xml import.  Set abort flag.
     */
    public void setAbortProcess(boolean inAbortProcess) {
        XmlLoader xmlLoader = getBasicXmlLoaderComponent();
        xmlLoader.setAbortProcess(inAbortProcess);
    }

	/**
	 * Aborting xml import.  Pass the response to the loader and stop waiting for the server.
	 */
	public void abortProcess(boolean inSuccess, String inEntityType, String inEntityName, List<String> inMessages) {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		XmlLoaderResponse response = new XmlLoaderResponse(inSuccess, inEntityType, inEntityName, inMessages);
		xmlLoader.abortProcess(response);
		// Clearing the flag notifies threads blocked in the send methods so they can pass.
		setWaitingForServer(false);
	}

	public void show() {
		XmlLoader xmlLoader = getBasicXmlLoaderComponent();
		xmlLoader.getFrame().show();
	}

	public void sendElementToServer(final String inXml, final Object[] inParms) {
		synchronized (_lock) {
			// isWaitingForServer also claims the flag when it is free, so the loop exits already
			// holding the request slot. An interrupt is only logged and the wait resumes.
			while (isWaitingForServer()) {
				try {
					_lock.wait();
				} catch (InterruptedException e) {
					LOGGER.log(Level.WARNING, "Interrupted while waiting for lock", e);
				}
			}
		}
		// invokeULC is always run on the event thread; off that thread the call is queued, and the
		// abort check happens when it runs.
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					if (!getBasicXmlLoaderComponent().isAbortProcess()) {
						invokeULC(0, "importXmlElement", new Object[]{inXml, inParms});
					}
				}
			});
		} else {
			if (!getBasicXmlLoaderComponent().isAbortProcess()) {
				invokeULC(0, "importXmlElement", new Object[]{inXml, inParms});
			}
		}
	}

	public void sendFileToServer(final String inFileContent, final Object[] inParms) {
		synchronized (_lock) {
			while (isWaitingForServer()) {
				try {
					_lock.wait();
				} catch (InterruptedException e) {
					LOGGER.log(Level.WARNING, "Interrupted while waiting for lock", e);
				}
			}
		}
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					invokeULC(0, "importXmlFile", new Object[]{inFileContent, inParms});
				}
			});
		} else {
			invokeULC(0, "importXmlFile", new Object[]{inFileContent, inParms});
		}
	}

	public void handleImportResponse(boolean inSuccess, String inEntityType, String inEntityName, List<String> inMessages) {
		LOGGER.warning("handling import response in handleImportResponse");
		// Cleared before the loader handles the response, so the next queued send can proceed.
		setWaitingForServer(false);
		XmlLoaderResponse response = new XmlLoaderResponse(inSuccess, inEntityType, inEntityName, inMessages);
		getBasicXmlLoaderComponent().handleResponseFromServer(response);
	}


	/**
	 * Check-and-claim under the lock: a free flag is set to true and false is returned, so only
	 * one waiting sender proceeds per response. While aborting, the flag stays false, so every
	 * waiter passes through.
	 */
	private boolean isWaitingForServer() {
		synchronized (_lock) {
			if (_waitingForServer) {
				return true;
			} else {
                if (!getBasicXmlLoaderComponent().isAbortProcess()) {
                    setWaitingForServer(true);
                }
				return false;
			}
		}
	}

	private void setWaitingForServer(boolean inWaitingForServer) {
		synchronized (_lock) {
			_waitingForServer = inWaitingForServer;
			// notifyAll wakes every waiter; each one re-checks through isWaitingForServer, and
			// only one of them claims the flag.
			_lock.notifyAll();
		}
	}

	/**
	 * Guards _waitingForServer and is the monitor the senders wait on.
	 */
	private final Object _lock = new Object();

	private boolean _waitingForServer = false;

	private static final Logger LOGGER = LogManager.getLogger(UIXmlLoader.class.getName());
}
