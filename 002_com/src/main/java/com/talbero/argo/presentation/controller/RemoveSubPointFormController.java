package com.talbero.argo.presentation.controller;

import com.talbero.framework.presentation.ui.FormController;

/**
 * Implementation of the Remove Port from Carrier Physical Itinerary widget.
 *
 */
@Deprecated
public class RemoveSubPointFormController extends FormController {
}
