package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ExecuteCommandHandler;
import com.talbero.framework.ulc.server.application.controller.IButtonAware;
import com.talbero.framework.ulc.server.application.controller.NullEntityCommand;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.model.form.IMetafieldFormModel;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.BorderedMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.IActionListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * This is the abstract superclass for standard controllers. It is used for controllers that
 * deal with an IMetafieldFormView, which is created lazily as a BorderedMetafieldFormView.
 * <p/>
 * This class doesn't know how the model of its form view is built; derived classes provide it
 * by implementing {@link #createFormModel()}.
 *
 */
public abstract class AbstractFormViewController extends AbstractPanelController implements IFormViewController {
    /*** The IMetafieldFormView or BorderedMetafieldFormView controlled by the controller derived from this class. */
    private BorderedMetafieldFormView _formView;

    /*** Initial option settings for the view that will be created for this controller. */
    private FormViewOption _formViewOptions = FormViewOption.SHOW_MARGIN;

    /*** Map to keep all the commands associated with the form. */
    private final Map _commands = new HashMap();

    /**
     * Creates a standard controller
     */
    protected AbstractFormViewController() {
    }

    /**
     * Gets the parent panel.
     *
     * @return the parent panel.
     */
    @Override
    public final IPanel getPanel() {
        // The panel is the form view itself, so asking for the panel also builds the view and its
        // model on first use.
        return getFormView();
    }

    /**
     * Gets the parent form panel.
     *
     * @return the parent form panel.
     */
    @Override
    public final IMetafieldFormView getFormView() {
        // The first call builds the model and the view. Later calls return the same instance,
        // because nothing in this class sets _formView back to null.
        initIfNeeded();
        return _formView;
    }

    /**
     * Initializes the controller if it's not done yet.
     */
    protected final void initIfNeeded() {
        // This null check is the only guard. A view exists at most once per controller, and its
        // options are fixed at creation unless setFormViewOptions is called later.
        if (_formView == null) {
            createMetafieldFormView();
        }
    }

    /**
     * Creates the metafield form view.
     */
    private void createMetafieldFormView() {
        // The model is created while _formView is still null. An override of createFormModel must
        // not call getFormView or initIfNeeded, because that would re-enter this method without
        // end.
        final IMetafieldFormModel viewModel = createFormModel();
        _formView = createFormView();
        // The model is attached before the configuration hook runs, so configureFormView always
        // sees a form that already has its model.
        _formView.getForm().setModel(viewModel);
        // _formView is assigned by now, so code reached from configureFormView may call
        // getFormView without building a second view.
        configureFormView(_formView);
    }

    /**
     * Creates the metafield form model.
     *
     * @return the metafield form model.
     */
    protected abstract IMetafieldFormModel createFormModel();

    /**
     * Creates the metafield form view.
     *
     * @return the metafield form view.
     */
    private BorderedMetafieldFormView createFormView() {
        // TODO: replace by factory
        BorderedMetafieldFormView formView = new BorderedMetafieldFormView(_formViewOptions);
        // The view takes the options current at creation. Later changes reach it only through
        // setFormViewOptions.
        return formView;
    }

    /**
     * Configures the created form view.
     *
     * @param inFormView the form view to configure.
     */
    protected void configureFormView(IMetafieldFormView inFormView) {
    }

    /**
     * Gets the options with which this controller should create its presenting views. A copy of
     * the options is returned, so the same actual reference is never shared between two users.
     * Side effect is that you cannot use the identity operator for FormViewOptions objects.
     *
     * @return options with which this controller should create its presenting views.
     */
    public final FormViewOption getFormViewOptions() {
        // This returns a copy, so changing the returned object never alters this controller's
        // options.
        return _formViewOptions.replicate();
    }

    /**
     * Sets the options with which this controller should create its presenting views.
     *
     * @param inOptions options with which this controller should create its presenting views.
     */
    public final void setFormViewOptions(FormViewOption inOptions) {
        // The controller keeps its own copy, so later changes to inOptions by the caller have no
        // effect here. A null argument throws NullPointerException.
        _formViewOptions = inOptions.replicate(); // Do this who knows how much this object is shared.
        // Before the view exists, the new options are only stored and are used when the view is
        // created. After that, they are also pushed to the live view.
        if (_formView != null) {
            _formView.setOptions(_formViewOptions);
        }
    }

    /**
     * Adds a separator to the specified location of the form.
     *
     * @param inAction    the user action to separate.
     * @param inLocations the locations of the form to show the separator.
     */
    @Override
    public void addSeparator(UserAction inAction, FormLocation inLocations) {
        // A null parent action marks the action as parentless. All the single-action overloads use
        // this convention.
        addSeparator(null, inAction, inLocations);
    }

    /**
     * Adds a separator to the specified location of the form. Separators are not supported yet,
     * so nothing is added.
     *
     * @param inParentAction the user action for parent complex.
     * @param inAction       the user action to separate.
     * @param inLocations    the locations of the form to show the separator.
     */
    @Override
    public void addSeparator(UserAction inParentAction, UserAction inAction, FormLocation inLocations) {
        // This builds the view if it does not exist yet, even though no separator is added.
        getBorderedMetafieldFormView();
        if (inLocations.contains(FormLocation.BUTTON_PANE)) {
        }
    }

    /**
     * Looks up the element as a parentless action.
     */
    @Override
    @Nullable
    public ULCComponent getActionElement(UserAction inAction, FormLocation inLocations) {
        ULCComponent element = getActionElement(null, inAction, inLocations);
        return element;
    }

    @Override
    @Nullable
    public ULCComponent getActionElement(UserAction inParentAction, UserAction inAction, FormLocation inLocations) {
        BorderedMetafieldFormView formView = getBorderedMetafieldFormView();
        if (inLocations.contains(FormLocation.BUTTON_PANE)) {
            // Only the button pane yields an element, looked up by the child action alone. Any
            // other location returns null.
            ULCButton button = formView.getButton(inAction);
            return button;
        }
        return null;
    }

    /**
     * Removes the element, associated with the passed-in action, from the passed-in location of the screen.
     *
     * @param inAction    The action whose element is to be removed.
     * @param inLocations The location to remove the element from.
     */
    @Override
    public void removeActionElement(UserAction inAction, FormLocation inLocations) {
        // Removes the element as a parentless action.
        removeActionElement(null, inAction, inLocations);
    }

    /**
     * Removes the element, associated for a UserAction found in a ComplexAction which is associated with the passed-in action,
     * from the passed-in location of the screen.
     *
     * @param inAction       The action whose element is to be removed.
     * @param inParentAction The action which is associated with inded UserAction.
     * @param inLocations    The location to remove the element from.
     */
    @Override
    public void removeActionElement(UserAction inParentAction, UserAction inAction, FormLocation inLocations) {
        BorderedMetafieldFormView formView = getBorderedMetafieldFormView();
        if (inLocations.contains(FormLocation.BUTTON_PANE)) {
            // Only the button is removed. Its entry in _commands stays, so getCommand still
            // returns it, and adding a different command for the same pair is still refused.
            formView.removeButton(inAction);
        }
    }


    /**
     * Removes all action associated elements from the passed-in location of the form.
     *
     * @param inLocations The locations to remove the elements from.
     */
    @Override
    public void removeAllActionElements(FormLocation inLocations) {
        BorderedMetafieldFormView formView = getBorderedMetafieldFormView();
        if (inLocations.contains(FormLocation.BUTTON_PANE)) {
            // This clears the buttons only. Every command recorded in _commands is kept.
            formView.removeAllButtons();
        }
    }


    /**
     * Adds the action with the passed-in properties to the passed-in location with the passed-in command.
     *
     * @param inAction      The user action whose element is to be added.
     * @param inDesc        The description of the element to be added.
     * @param inLocations   The location to add the element to.
     * @param inCommand     The command to be executed for the action.
     */
    @Override
    public void addActionElement(UserAction inAction, IFormActionDescription inDesc, FormLocation inLocations, IEntityCommand inCommand) {
        // Adds the element as a parentless action.
        addActionElement(null, inAction, inDesc, inLocations, inCommand);
    }

    /**
     * Adds the action with the passed-in properties to the passed-in location with the passed-in command.
     *
     * @param inParentAction The action for parent complex.
     * @param inAction      The user action whose element is to be added.
     * @param inDesc        The description of the element to be added.
     * @param inLocations   The location to add the element to.
     * @param inCommand     The command to be executed for the action.
     */
    @Override
    public void addActionElement(UserAction inParentAction, UserAction inAction, IFormActionDescription inDesc, FormLocation inLocations, IEntityCommand inCommand) {
        // Only button pane locations do anything. For other locations no button is built and no
        // command is recorded.
        if (inLocations.contains(FormLocation.BUTTON_PANE)) {
            // This class always passes false here, so buttons added this way keep the regular
            // font.
            addButton(inAction,
                    inDesc.getName(),
                    inDesc.getText(),
                    inDesc.getIcon(),
                    inDesc.getToolTip(),
                    inDesc.getMnemonic(),
                    inDesc.getConstraint(),
                    inCommand,
                    false);
            // The command is recorded under the parent action (null for parentless) and then under
            // the child action.
            addCommand(inParentAction, inAction, inCommand);
        }
    }

    /**
     * Adds the command to the passed-in parent action and the child action.
     * There should only be one command set to the propagated pair actions.
     * @param inParentAction    The action for parent complex.
     * @param inAction          The action for child.
     * @param inCommand         The command to be attached.
     */
    private void addCommand(final UserAction inParentAction, final UserAction inAction, final IEntityCommand inCommand) {
        // A null command is stored as NullEntityCommand.INSTANCE. Adding null twice for the same
        // pair therefore matches the same instance and does not throw.
        final IEntityCommand command = assertNotNull(inCommand);
        // HashMap accepts a null key, so all parentless actions share the child map stored under
        // null.
        boolean parentActionExists = _commands.containsKey(inParentAction);
        if (parentActionExists) {
            Map childMap = (Map) _commands.get(inParentAction);
            if (childMap.containsKey(inAction)) {
                // Commands are compared by identity. Re-adding the same instance is a no-op, but a
                // distinct instance, even an equal one, is rejected.
                if (command != childMap.get(inAction)) {
                    throw new IllegalArgumentException("Adding a different command for the same actions is not allowed");
                }
            }
            childMap.put(inAction, command);
        } else {
            Map childMap = new HashMap();
            childMap.put(inAction, command);
            _commands.put(inParentAction, childMap);
        }
    }

    /**
     * Get the command associated for the parentless UserAction instance.
     * @param inChildAction The UserAction instance whose command is sought.
     * @return  the command associated with the UserAction instance if any.
     */
    @Nullable
    public IEntityCommand getCommand(UserAction inChildAction) {
        return getCommand(null , inChildAction);
    }

    /**
     * Gets the command for the pair actions.
     * @param inParentAction    The action for parent complex.
     * @param inAction          The action for child.
     * @return  the command associated with the passed-in actions if actions are previously associated.
     */
    @Nullable
    public IEntityCommand getCommand(final UserAction inParentAction, final UserAction inAction) {
        // Returns null when either the parent or the child action was never registered.
        boolean parentActionExists = _commands.containsKey(inParentAction);
        if (parentActionExists) {
            Map childMap = (Map) _commands.get(inParentAction);
            IEntityCommand command = (IEntityCommand) childMap.get(inAction);
            return command;
        }
        return null;
    }

    /**
     * Creates and configures a button for the form and attaches the command handler to it.
     *
     * @param inUserAction The <code>UserAction</code> instance associated with this button.
     * @param inName The name of the button.
     * @param inText The text of the button.
     * @param inIcon The icon id of the button.
     * @param inToolTip The tool tip of the button.
     * @param inMnemonic The mnemonic of the button.
     * @param inConstraint The constraint of the button.
     * @param inCommand The command to be executed on button click
     * @param inDefault true if button is default button; false, otherwise.
     */
    private void addButton(
            final UserAction inUserAction,
            final String inName,
            final PropertyKey inText,
            final IconId inIcon,
            final PropertyKey inToolTip,
            final Character inMnemonic,
            final Object inConstraint,
            final IEntityCommand inCommand, final boolean inDefault) {
        // Makes sure the view exists before the button is configured and wired.
        initIfNeeded();
        ULCCarinaButton button = new ULCCarinaButton();
        // addButton is private and only ever called with inDefault false, so the bold branch in
        // configure is not reached from this class.
        configure(button, inName, inText, inIcon, inToolTip, inMnemonic, inDefault);
        getBorderedMetafieldFormView().addButton(inUserAction, button, inConstraint);
        attachFormCommandActionHandler(button, inCommand, inUserAction);
    }

    /**
     * Configures the passed-in button with the passed-in settings.
     *
     * @param inButton The button to be configured.
     * @param inName The name of the button.
     * @param inText The text of the button.
     * @param inIcon The icon id of the button.
     * @param inToolTip The tool tip of the button.
     * @param inMnemonic The mnemonic of the button.
     * @param inDefault true if button is default button; false, otherwise.
     */
    private void configure(
            final ULCAbstractButton inButton,
            final String inName,
            final PropertyKey inText,
            final IconId inIcon,
            final PropertyKey inToolTip,
            final Character inMnemonic, final boolean inDefault) {
        inButton.setName(inName);
        // A null text or icon clears that property on the button instead of keeping its previous
        // value.
        inButton.setText((inText != null) ? ViewHelper.getTranslation(inText) : null);
        inButton.setIcon((inIcon != null) ? inIcon.getIcon() : null);
        // style 1 is bold
        inButton.setFont(inDefault ? inButton.getFont().deriveFont(1) : inButton.getFont());
        // A null mnemonic is passed on as character 0.
        inButton.setMnemonic((inMnemonic != null) ? inMnemonic.charValue() : 0);
        ViewHelper.setHTMLToolTipText(inButton, inToolTip);
    }

    /**
     * Attaches an <code>ExecuteCommandHandler</code> instance to the passed-in button,
     * with the passed-in <code>UserAction</code> and the passed-in <code>IEntityCommand</code> instances.
     * No handler is attached for <code>IButtonAware</code> commands or <code>NullEntityCommand</code>.
     *
     * @param inButton The button to which the event handler is to be attached.
     * @param inCommand The command to be executed by the button click.
     * @param inUserAction The <code>UserAction</code> instance associated with the button.
     */
    private void attachFormCommandActionHandler(final ULCAbstractButton inButton, final IEntityCommand inCommand, UserAction inUserAction) {
        IEntityCommand command = assertNotNull(inCommand);
        // An IButtonAware command is handed the button so it can wire the button itself.
        if (command instanceof IButtonAware) {
            IButtonAware buttonAwareCommand = (IButtonAware) command;
            buttonAwareCommand.handle(inButton);
		}
        final ExecuteCommandHandler handler = createFormCommandActionHandler(inUserAction, command);
        // IButtonAware and NullEntityCommand commands get no listener. The first handles its own
        // button and the second has nothing to run. The button is still enabled in both cases.
        final IActionListener listener = (command instanceof IButtonAware || command instanceof NullEntityCommand) ? null : handler;
        activateButton(inButton, listener);
    }

    /**
     * Creates a new <code>ExecuteCommandHandler</code> object with the passed-in
     * <code>inUserAction</code> and <code>IEntityCommand</code> objects.
     *
     * @param inUserAction The <code>UserAction</code> instance associated with this button.
     * @param inCommand The command to be executed on button click
     * @return A new <code>ExecuteCommandHandler</code> object with the passed-in
     * <code>inUserAction</code> and <code>IEntityCommand</code> objects.
     */
    private ExecuteCommandHandler createFormCommandActionHandler(final UserAction inUserAction, final IEntityCommand inCommand) {
        // The command is wrapped in a FormCommandDecorator before the handler receives it.
        final FormCommandDecorator commandDecorator = new FormCommandDecorator(inCommand);
        final ExecuteCommandHandler handler = new ExecuteCommandHandler(inUserAction, commandDecorator);
        return handler;
    }

    /**
     * Asserts that the passed-in <code>IEntityCommand</code> reference is not <code>null</code>.
     * If the passed-in reference is <code>null</code>, then <code>NullEntityCommand.INSTANCE</code>
     * is returned from this method; otherwise, the passed-in reference is returned
     * from this method.
     *
     * @param inCommand The command to be assert not to be <code>null</code>.
     */
    protected final IEntityCommand assertNotNull(final IEntityCommand inCommand) {
        // This never returns null. Callers get NullEntityCommand.INSTANCE instead and can tell
        // that case apart with instanceof.
        return (inCommand != null) ? inCommand : NullEntityCommand.INSTANCE;
    }

    /**
     * Activates the button; if inListener is not null adds it as the button's listener.
     *
     * @param inButton The button to be activated.
     * @param inListener The event handler for the button.
     */
    private void activateButton(final ULCAbstractButton inButton, IActionListener inListener) {
        // The button is enabled even when no listener is attached.
        inButton.setEnabled(true);
        if (inListener != null) {
            inButton.addActionListener(inListener);
        }
    }

    /**
     * Gets the parent metafield form view with the correct constraint.
     *
     * @return the parent metafield form view with the correct constraint.
     */
    private BorderedMetafieldFormView getBorderedMetafieldFormView() {
        // This cast always holds, because _formView is declared as BorderedMetafieldFormView.
        return (BorderedMetafieldFormView) getFormView();
    }

    /**
     * Gets the <code>RequestContext</code> reference from the current session.
     *
     * @return the <code>RequestContext</code> reference from the current session.
     * @throws IllegalStateException If the current context is not inside a thread that was initiated from a request.
     * @see com.talbero.framework.ulc.server.context.UlcRequestContext
     */
    protected final UlcRequestContext getRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * Gets the <code>UserContext</code> reference from the current session.
     *
     * @return the <code>UserContext</code> reference from the current session. Maybe <code>null</code> if the session has no
     * user context. Not a likely scenario or a proper one.
     * @see com.talbero.framework.ulc.server.context.UlcRequestContext
     */
    @Nullable
    protected final UserContext getUserContext() {
        UlcRequestContext requestContext = getRequestContext();
        return requestContext.getUserContext();
    }
}
