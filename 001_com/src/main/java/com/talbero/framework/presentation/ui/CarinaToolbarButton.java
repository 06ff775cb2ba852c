package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;

/**
 * This button added to a CarinaToolbar will use the commandBeanId to execute a
 * command directly with a single click.
 */
public class CarinaToolbarButton extends CarinaButton {

    public static final String BEAN_ID = "carinaToolbarButton";

    /**
     * Constructor that builds the base button.
     */
    public CarinaToolbarButton() {
        // The implicit no-argument super constructor creates no adapter, so the adapter is created
        // here.
        final IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils
                .getRequestContext().getBean("UIComponentFactory");
        _adapterButton = uiComponentFactory.createButton(this);
    }

    /**
     * Gets the CSS class associated with this button.
     *
     * @return the css class name
     */
    public String getCssClass() {
        return _cssClass;
    }

    /**
     * Sets the CSS class for this button.
     *
     * @param inCssClass a css class
     */
    public void setCssClass(String inCssClass) {
        _cssClass = inCssClass;
        // The guard skips adapter styling when there is no adapter. The class name is stored
        // either way.
        if (_adapterButton != null) {
            _adapterButton.setCssClass(inCssClass);
        }
    }

    /**
     * Returns the command bean id to execute when the button is pressed.
     *
     * @return the command bean id
     */
    public String getCommandBeanId() {
        return _commandBeanId;
    }

    /**
     * Sets the bean id of the command that should be executed upon
     * button push.  The command bean is looked up in the request context.
     *
     * @param inCommandBeanId the bean id of the command
     */
    public void setCommandBeanId(String inCommandBeanId) {
        this._commandBeanId = inCommandBeanId;
        if (_listenerAdded) {
            return;
        }
        _listenerAdded = true;

        // Only the first call adds a listener. It reads _commandBeanId when clicked, so
        // after repeated calls it executes the latest command.
        this.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                // The command bean is looked up on every click, in the request context that is
                // current at that time.
                IBaseCommand command = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean(_commandBeanId);
                // Lets the command reach the button that triggered it under TOOLBAR_BUTTON.
                command.setAttribute(TOOLBAR_BUTTON, CarinaToolbarButton.this);
                command.execute();
            }
        });
    }

    private String _commandBeanId;

    private boolean _listenerAdded;

    private String _cssClass;

    /**
     * Key under which the button is handed to the command.
     */
    public static final String TOOLBAR_BUTTON = "ToolbarButton";

}
