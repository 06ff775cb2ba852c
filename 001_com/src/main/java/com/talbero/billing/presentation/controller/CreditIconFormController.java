package com.talbero.billing.presentation.controller;

/**
 * Does nothing. Just wrote so that it goes for inspector context form controller for any context
 */
public class CreditIconFormController extends CreditInspectorHeaderFormController {
}
