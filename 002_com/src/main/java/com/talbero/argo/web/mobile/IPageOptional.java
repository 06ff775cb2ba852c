package com.talbero.argo.web.mobile;

/**
 * An optional page of a mobile program, opened by a button of another page.
 */
public interface IPageOptional extends IPageAction {
}
