package com.talbero.argo.web.mobile;

/**
 * The first page of a mobile program, in which the entity to work on is chosen.
 */
public interface IPageOne extends IPageAction {
}
