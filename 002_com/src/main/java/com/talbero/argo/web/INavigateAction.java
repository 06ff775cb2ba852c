package com.talbero.argo.web;

/**
 * A mobile action that navigates to another page.
 */
public interface INavigateAction extends IMobileAction {

    String getVariformId();
}
