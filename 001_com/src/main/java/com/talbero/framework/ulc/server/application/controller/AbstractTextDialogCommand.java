/*
 * Base class for commands that show a read-only text in an 800x500 dialog with a button bar.
 * execute records the request time, then prepareComponent builds a disabled text area filled by
 * getDisplayString, which is the subclass text plus an optional capture footer. It then adds info,
 * refresh, save and help buttons. The fields _lastRequest and _textWidget are shared state:
 * refresh renews both, and the save button reads the widget's current text and a file name stamped
 * with _lastRequest. Subclasses must supply a title and the text, and may override the hooks for
 * extra components, listeners, buttons, refresh permission and parent window.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaSaveTextFileHandler;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.TextAreaFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Template command: the final execute fixes the order (timestamp, build component, create dialog,
 * size, listeners, show), and subclasses fill in the abstract text and title.
 */
public abstract class AbstractTextDialogCommand implements ICommand {

	public AbstractTextDialogCommand() {
	}

	@Override
	public final void execute() {
		// Stamped before the text is built so the saved file name reflects when this text was
		// produced.
		_lastRequest = new Date();
		ULCComponent component = prepareComponent();
		ULCDialog dialog = ViewHelper.createDialog(getParent(), component, getDialogTitle(), isModal());
		dialog.setSize(800, 500);
		addListeners(dialog);
		dialog.setVisible(true);
	}

	public boolean isModal() {
		return _modal;
	}

	/**
	 * Hook called after the dialog is created and sized but before it becomes visible; the default
	 * adds nothing.
	 */
	protected void addListeners(ULCDialog inDialog) {
		return;
	}

	protected ULCBoxPane prepareComponent() {
		// The widget is disabled so the text cannot be edited; refresh and save still reach it
		// through the button listeners.
		FieldUsage fu = new FieldUsageImp(FrameworkBizMetafield.SYSTEM_DEBUG_INFO, getUlcRequestContext());
		_textWidget = new TextAreaFormWidget(fu);
		_textWidget.setValue(getDisplayString());
		_textWidget.setEnabled(false);

		ULCBoxPane topbottomPane = new ULCBoxPane(true);
		topbottomPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _textWidget.getComponent());
		// Subclass components added here appear between the text area and the button bar.
		addToPane(topbottomPane);

		// Three cells: special buttons pinned left, an expanding filler, and the standard buttons
		// pinned right.
		ULCBoxPane buttonBar = new ULCBoxPane(3, 1);
		ULCBoxPane specialButtonPanel = createSpecialButtonPanel();
		ULCBoxPane buttonPanel = createButtonPanel();
		buttonBar.add(ULCBoxPane.BOX_LEFT_CENTER, specialButtonPanel);
		buttonBar.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
		buttonBar.add(ULCBoxPane.BOX_RIGHT_CENTER, buttonPanel);
		topbottomPane.add(ULCBoxPane.BOX_EXPAND_CENTER, buttonBar);
		return topbottomPane;
	}

	protected void addToPane(ULCBoxPane inPane) {
		// Default implementation does nothing - derived classes can customize if needed
		return;
	}

	protected ULCBoxPane createButtonPanel() {
		ULCBoxPane buttonPane = new ULCBoxPane(false, 5);
		if (allowRefresh()) {
			ULCButton refreshButton = new ULCButton(FrameworkIcons.REFRESH_16x16_NORMAL.getIcon());
			refreshButton.setName("refresh");
			buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, refreshButton);
			// Calls the possibly overridden refresh on the enclosing command instance.
			refreshButton.addActionListener(new AbstractCarinaActionListener() {
				@Override
				public void safeActionPerformed(ActionEvent inEvent) {
					AbstractTextDialogCommand.this.refresh();
				}
			});
		}

		ULCButton saveButton = new ULCButton(FrameworkIcons.SAVE_16x16_NORMAL.getIcon());
		saveButton.setName("save");
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, saveButton);
		// Text and file name are fetched when the button is clicked, so a save after refresh
		// writes the refreshed text and timestamp.
		saveButton.addActionListener(new AbstractCarinaSaveTextFileHandler() {
			@Override
			protected String getTextToSave() {
				return (String) _textWidget.getValue();
			}

			@Override
			protected String getFileName() {
				return AbstractTextDialogCommand.this.getSavedFileName();
			}
		});

		// The help button is always created and wired, but it is added only when getHelpId is
		// non-empty; the default "" leaves it out.
		ULCButton helpButton = new ULCButton(FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL.getIcon());
		ULCHelp help = HelpManager.getHelp();
		help.enableHelpOnButton(helpButton, getHelpId());

		if (!getHelpId().isEmpty()) {
			buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, helpButton);
		}
		return buttonPane;
	}

	protected ULCBoxPane createSpecialButtonPanel() {
		ULCBoxPane buttonPane = new ULCBoxPane(false, 5);
		// Captured so the nested dialog reports diagnostics for this command rather than for the
		// anonymous command that displays them.
		final ICommand command = this;
		ULCButton infoButton = new ULCButton(FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL.getIcon());
		infoButton.setName("info");
		infoButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			public void safeActionPerformed(ActionEvent inEvent) {
				// Opens a second text dialog with its own full button bar, so diagnostics can be
				// opened again from inside it.
				new AbstractTextDialogCommand() {
					@Override
					@NotNull
					protected PropertyKey getDialogTitle() {
						return FrameworkPropertyKeys.LABEL_ACTION_DIAGNOSTICS;
					}

					@Override
					@NotNull
					protected String getTextString() {
						return DiagnosticUtils.getDiagnosticDetails(command, false);
					}
				}.execute();
			}
		});
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, infoButton);
		return buttonPane;
	}

	public String getFilePrefix() {
		return _filePrefix;
	}

    public String getHelpId() {
        return "";
    }

	/**
	 * Result is prefix + timestamp in the pattern yyyy_MM_dd_HHmm + ".txt"; with no prefix the
	 * concrete class's simple name is used. The shared static SimpleDateFormat is cloned per call
	 * because SimpleDateFormat instances are not thread-safe.
	 */
	protected String getSavedFileName() {
		String prefix = getFilePrefix();
		if (StringUtils.isEmpty(prefix)) {
			prefix = getClass().getSimpleName();
		}
		return prefix + ((DateFormat) FILE_NAMING_DATE_FORMAT.clone()).format(_lastRequest) + ".txt";
	}

	/**
	 * Renews the timestamp and text together, then scrolls back to the top of the new content.
	 */
	protected void refresh() {
		_lastRequest = new Date();
		String text = getDisplayString();
		_textWidget.setValue(text);
		_textWidget.scrollToTop();
	}

	protected boolean appendCaptureContext() {
		return true;
	}

	/**
	 * Capture context is appended after the subclass text unless appendCaptureContext is
	 * overridden to return false.
	 */
	private String getDisplayString() {
		if (appendCaptureContext()) {
			return getTextString() + getCaptureContext();
		} else {
			return getTextString();
		}
	}

	/**
	 * The footer starts with two blank lines and the capture time, then user id, business
	 * coordinates and version when available. Any exception is logged and the partial footer is
	 * returned, so the dialog still opens.
	 */
	protected String getCaptureContext() {
		StringBuilder buf = new StringBuilder("\n\nCaptured on " + new Date().toString());
		try {
			UserContext context = getUlcRequestContext().getUserContext();
			buf.append(" by  " + context.getUserId() + "(" + context.getScopeCoordinate().getBusinessCoords() + ")");

			IVersionInfo versionInfo = (IVersionInfo) getUlcRequestContext().getBean("applicationVersionInfo");
			// The version part is skipped when the context returns no applicationVersionInfo bean.
			if (versionInfo != null) {
				buf.append(" on version-").append(versionInfo.getTitle()).append(": ").append(versionInfo.getShortText()).append("\n");
			}
		} catch (Exception e) {
			LOGGER.error("getCaptureContext produced error for \n" + buf +" due to: \n" + e);
		}
		return buf.toString();
	}

	@NotNull
	protected abstract PropertyKey getDialogTitle();

	@NotNull
	protected abstract String getTextString();

	protected UlcRequestContext getUlcRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

	protected boolean allowRefresh() {
		return true;
	}

	public void setFilePrefix(String inFilePrefix) {
		_filePrefix = inFilePrefix;
	}

	public void setModal(boolean inModal) {
		_modal = inModal;
	}


	// INTERNAL FIELDS
	private boolean _modal;
	/**
	 * Optional file-name prefix; empty or null falls back to the class's simple name in
	 * getSavedFileName.
	 */
	private String _filePrefix;
	private static final Logger LOGGER = Logger.getLogger(AbstractTextDialogCommand.class);

	private Date _lastRequest;
	/**
	 * Set by prepareComponent; refresh and the save handler dereference it, so they rely on
	 * execute having run first.
	 */
	private TextAreaFormWidget _textWidget;
	private static final DateFormat FILE_NAMING_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd'_'HHmm");

	/**
	 * The dialog is owned by the main frame's root pane unless a subclass overrides this.
	 */
	protected ULCRootPane getParent() {
		return ControllerHelper.getMainFrame().getRootPane();
	}
}
