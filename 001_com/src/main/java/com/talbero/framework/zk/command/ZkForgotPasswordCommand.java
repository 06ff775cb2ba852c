/*
 * Renders a ZK forgot-password form and its message dialog on top of the forgot-password logic
 * inherited from the superclass. createComponents returns a grid in which typing into the text box
 * records the typed value through setUserId and enables the reset button only while that value is
 * non-empty. Clicking the button removes the component stored as parentWindow and then hands off
 * to resetPasswordClicked. The other overrides supply ZK-specific pieces: a modal message dialog,
 * a request context for a system user, and a session update that drops the session-local user
 * context and stores the current request context in its place.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.AbstractForgotPasswordCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZViewHelper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

public class ZkForgotPasswordCommand extends AbstractForgotPasswordCommand {

	@Override
	public Object createComponents(@Nullable Map<String, Object> inAttributes) {
		// The request context's message translator supplies the localized instruction and button
		// text.
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		Grid grid = new Grid();
		grid.setHflex("min");
		grid.setVflex("1");
		Rows rows = new Rows();
		grid.appendChild(rows);
		final Row row = new Row();
		rows.appendChild(row);
		final Cell cell = new Cell();
		String instructions = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_INSTRUCTIONS);
		Label label = new Label(instructions);
		String resetPassword = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_RESET_PASSWORD);
		final Button resetButton = new Button(resetPassword);
		// The button starts disabled so a reset cannot be requested before anything is typed; the
		// onChanging listener below turns it on and off.
		resetButton.setDisabled(true);
		resetButton.addEventListener("onClick", new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				// The form's container, if one was stored under parentWindow, is detached before
				// the reset runs; when none was stored, the reset still proceeds.
				HtmlBasedComponent parent = (HtmlBasedComponent) getAttribute("parentWindow");
				if (parent != null) {
					parent.detach();
				}
				resetPasswordClicked();
			}
		});
		Textbox passwordField = new Textbox();
		// onChanging fires while the user types, so the button state follows each keystroke rather
		// than waiting for the box to lose focus.
		passwordField.addEventListener("onChanging", new EventListener<InputEvent>() {
			@Override
			public void onEvent(org.zkoss.zk.ui.event.InputEvent inEvent) throws Exception {
				// A null value is treated as empty, so clearing the box disables the button and
				// stores an empty user id.
				String value = inEvent.getValue() != null ? inEvent.getValue() : "";
				if (value.isEmpty()) {
					resetButton.setDisabled(true);
				} else {
					resetButton.setDisabled(false);
				}
				// The value is stored on every change, including an empty one, so the superclass
				// always sees the latest text in the box.
				setUserId(value);
			}
		});

		cell.appendChild(label);
		row.appendChild(cell);
		Cell c = new Cell();
		c.appendChild(passwordField);
		row.appendChild(c);
		// This is a blank 15px spacer row between the input row and the button row.
		Row r = new Row();
		r.setHeight("15px");
		rows.appendChild(r);
		r = new Row();
		rows.appendChild(r);
		// An empty first cell pushes the button into the second column, under the text box.
		r.appendChild(new Cell());
		Cell bc = new Cell();
		bc.appendChild(resetButton);
		bc.setAlign("right");
		r.appendChild(bc);
		return grid;
	}

	@Override
	protected void displayDialogWithMessage(@NotNull final String inMessage, @NotNull String inTitle) {
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		final Window dialog = new Window();
		dialog.setClosable(true);
		// The dialog is modal and centered, so the user must dismiss it before working with the
		// page again.
		dialog.setMode("modal");
		dialog.setPosition("center");
		dialog.setBorder("normal");
		dialog.setHflex("min");
		Page page = ZViewHelper.getCurrentPage();
		// Setting the page attaches the window so it renders without being appended to another
		// component.
		dialog.setPage(page);
		dialog.setFocus(true);
		Grid grid = new Grid();
		grid.setHflex("min");
		grid.setVflex("1");
		Rows rows = new Rows();
		grid.appendChild(rows);
		Row row = new Row();
		rows.appendChild(row);
		Cell cell = new Cell();
		Label label = new Label(inMessage);
		String okLabel = requestContext.getMessageTranslator().getMessage(FrameworkPropertyKeys.LABEL_ACTION_OK);
		Button okButton = new Button(okLabel);
		okButton.addEventListener("onClick", new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				// Pressing OK detaches the dialog, removing it from the page.
				dialog.detach();
			}
		});
		cell.appendChild(label);
		row.appendChild(cell);
		Row r = new Row();
		r.setHeight("15px");
		rows.appendChild(r);
		r = new Row();
		rows.appendChild(r);
		r.appendChild(new Cell());
		Cell bc = new Cell();
		bc.appendChild(okButton);
		r.appendChild(bc);
		dialog.appendChild(grid);
		dialog.setTitle(inTitle);
	}

	@Override
	protected RequestContext getSystemUserRequestContext(@NotNull UserContext inSystemUserContext) {
		// The system user's init parameters are set first, so the context read on the next line is
		// obtained after they are in place.
		ZkRequestContextFactory.getZkRequestContextFactory().setRequestContextInitParameters(inSystemUserContext);
		return ZkRequestContextFactory.currentZkRequestContext();
	}

	@Override
	protected void logoutSystemUser() {
		Session session = Sessions.getCurrent();
		// The session-local user context is removed, and the current request context is stored
		// under the session-local request key in its place.
		session.removeAttribute("SESSION_LOCAL_USER_CONTEXT");
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		session.setAttribute("SESSION_LOCAL_REQUEST_CONTEXT", requestContext);
	}

}
