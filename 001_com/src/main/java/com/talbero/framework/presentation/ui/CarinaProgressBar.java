package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.context.PresentationContextUtils;

/**
 * The value is held only by the adapter progress bar, which is created from the factory at
 * construction.
 */
public class CarinaProgressBar implements ICarinaComponent {

    public CarinaProgressBar() {
        final IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils
                .getRequestContext().getBean("UIComponentFactory");
        // The UIComponentFactory bean must be present in the current request context.
        _adapterProgressBar = uiComponentFactory.createProgressBar(this);
    }

    @Override
    public IAdapterComponent getAdapterComponent() {
        return _adapterProgressBar;
    }

    /**
     * Returns the progress bar's current value.
     *
     * @return the current value of the progress bar
     */
    public int getValue() {
        return _adapterProgressBar.getValue();
    }

    /**
     * Sets the progress bar's current value to value.
     *
     * @param inValue The new value of the progress bar
     */
    public void setValue(final int inValue) {
        _adapterProgressBar.setValue(inValue);
    }


    private IAdapterProgressBar _adapterProgressBar;


}
