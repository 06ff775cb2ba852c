/*
 * Holds the settings for one database function the user can start: its label key, API name, help
 * text key, whether it needs confirmation, its input provider and its job listener. The
 * constructor also creates the button, labelled from the function key, and a progress bar. These
 * become owned by the instance and are returned through getters, with no setters.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaProgressBar;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;

public class DatabaseFunction {

    private PropertyKey _functionKey;
    private String _apiName;
    private PropertyKey _functionHelpTextKey;
    /**
     * Only stored and returned here; acting on it is left to code that reads isNeedsConfirmation.
     */
    private boolean _needsConfirmation;
    private InputProvider _inputProvider;
    private CarinaButton _button;
    private CarinaProgressBar _progressBar;
    private InitiateJobListener _initiateJobListener;

    public DatabaseFunction(PropertyKey inFunctionKey, String inApiName, PropertyKey inFunctionHelpTextKey,
                            boolean inNeedsConfirmation, InputProvider inInputProvider,
                            InitiateJobListener inInitiateJobListener) {
        _functionKey = inFunctionKey;
        _apiName = inApiName;
        _functionHelpTextKey = inFunctionHelpTextKey;
        _needsConfirmation = inNeedsConfirmation;
        _inputProvider = inInputProvider;
        _initiateJobListener = inInitiateJobListener;

        // The same key that names the function labels its button; the second argument is passed as
        // null.
        _button = PresentationViewHelper.createButton(inFunctionKey, null);
        // Each function gets its own progress bar, so several functions can show progress apart.
        _progressBar = new CarinaProgressBar();
    }

    public PropertyKey getFunctionKey() {
        return _functionKey;
    }

    public String getApiName() {
        return _apiName;
    }

    public PropertyKey getFunctionHelpTextKey() {
        return _functionHelpTextKey;
    }

    public boolean isNeedsConfirmation() {
        return _needsConfirmation;
    }

    public InputProvider getInputProvider() {
        return _inputProvider;
    }

    public CarinaButton getButton() {
        return _button;
    }

    public CarinaProgressBar getProgressBar() {
        return _progressBar;
    }

    public InitiateJobListener getInitiateJobListener() {
        return _initiateJobListener;
    }
}
