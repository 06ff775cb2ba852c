package com.talbero.framework.presentation.ui;

/**
 * A {@link FormController} that has an associated scope tree component.
 */
@SuppressWarnings({"UnusedDeclaration", "serial"})
public class ScopedFormController extends FormController {

    // Null until setScopeTreeComponent is called; it holds whichever tree widget was set last.
    private IScopeTreeWidget _scopeTreeWidget;

    public IScopeTreeWidget getScopeTreeComponent() {
        return _scopeTreeWidget;
    }

    public void setScopeTreeComponent(IScopeTreeWidget inScopeTreeWidget) {
        _scopeTreeWidget = inScopeTreeWidget;
    }
}
