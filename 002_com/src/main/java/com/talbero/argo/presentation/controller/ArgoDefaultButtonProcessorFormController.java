/*
 * Plain form controller whose only added behaviour is passing itself to
 * ArgoUiHelper.processAnnotations once the base configuration has finished.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.FormController;

import org.jetbrains.annotations.NotNull;

public class ArgoDefaultButtonProcessorFormController extends FormController {
    /**
     * No-op constructor.
     */
    public ArgoDefaultButtonProcessorFormController() {
    }

    /**
     * Useful constructor.
     *
     * @param inRequestContext         the context
     * @param inPresentationHelper     the helper
     */
    public ArgoDefaultButtonProcessorFormController(@NotNull RequestContext inRequestContext,
                                                    @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    /**
     * Init the fields when opening the form controller.
     */
    @Override
    protected void configure() {
        super.configure();
        // Kept after super.configure so the annotations are processed against the form as the base
        // has already configured it.
        ArgoUiHelper.processAnnotations(this);
    }
}
