/*
 * Concrete entity that adds nothing to its EcUserProgramNamesHbr base.
 */
package com.talbero.argo.business.xps.model;

public class EcUserProgramNames extends EcUserProgramNamesHbr {
}
