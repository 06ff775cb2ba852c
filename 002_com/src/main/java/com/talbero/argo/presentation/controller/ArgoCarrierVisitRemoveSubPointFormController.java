package com.talbero.argo.presentation.controller;

/**
 * Implementation of the Remove Port from Carrier Physical Itinerary widget.
 *
 */
@Deprecated
public class ArgoCarrierVisitRemoveSubPointFormController extends RemoveSubPointFormController {
}
