package com.talbero.argo.business.model;

import java.io.Serializable;

/**
 * A place a unit can be at (a yard, a carrier visit, a railcar visit); a position refers to it by
 * its id and gkey.
 */
public interface ILocation {

    String getLocId();

    Serializable getLocGkey();
}
