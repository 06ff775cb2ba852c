package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.context.PresentationContextUtils;

import java.util.List;

/**
 * This class defines an application toolbar for the application and views.
 *
 */
public class ApplicationToolbar {

    public static final String BEAN_ID = "applicationToolbar";

    public ApplicationToolbar(List<CarinaToolbarButton> inToolbarButtons) {
        _toolbarButtons = inToolbarButtons;

        //create the underlying toolbar for this Application Toolbar
        IUiComponentFactory iucf = (IUiComponentFactory) PresentationContextUtils.getRequestContext().getBean("UIComponentFactory");
        _adapterToolbar = iucf.createToolbar(this);
        _adapterToolbar.init();
    }

    /**
     * Takes a raw List, so element types are not checked here.
     */
    public void setToolbarButtons(List inToolbarButtons) {
        _toolbarButtons = inToolbarButtons;
    }

    public List<CarinaToolbarButton> getToolbarButtons() {
        return _toolbarButtons;
    }

    public IAdapterToolbar getAdapterToolbar() {
        return _adapterToolbar;
    }

    public void setAdapterToolbar(IAdapterToolbar inAdapterToolbar) {
        _adapterToolbar = inAdapterToolbar;
    }

    private List<CarinaToolbarButton> _toolbarButtons;
    //the underlying toolbar for this ApplicationToolbar
    private IAdapterToolbar _adapterToolbar;
}
