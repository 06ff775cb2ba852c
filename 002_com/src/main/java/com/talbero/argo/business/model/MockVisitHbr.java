/*
 * An abstract layer between VisitDetails and MockVisit that adds only Serializable.
 */
package com.talbero.argo.business.model;

import java.io.Serializable;

public abstract class MockVisitHbr extends VisitDetails implements Serializable {
}
