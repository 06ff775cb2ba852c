package com.talbero.argo.business.api;

/**
 * A field change recorded with a service event.
 */
public interface IServiceEventFieldChange {

    String getMetafieldId();

    String getPrevVal();

    String getNewVal();

    String getEvntfcDescription();
}
