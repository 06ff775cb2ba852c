/*
 * Declares only setters for a work assignment record, each matching a getter of
 * IXpeWorkAssignmentAccessor in name after the prefix and in type. Status and raw status have
 * separate setters, each with its own update-time setter, and nothing here couples one to the
 * other.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Write side of the fields read through IXpeWorkAssignmentAccessor.
 */
public interface IXpeWorkAssignmentMutator
{

    public void setWorkassignmentGkey(Long inGkey);

    public void setWorkassignmentPkey(Long inPkey);

    public void setWorkassignmentIdentifier(String inIdentifier);

    public void setWorkassignmentStatus(Long inWorkassignmentStatus);

    public void setWorkassignmentLastStatusUpdate(Date inLastStatusUpdate);

    public void setWorkassignmentRawStatus(String inRawStatus);

    public void setWorkassignmentLastRawStatusUpdate(Date inLastRawStatusUpdate);

    public void setWorkassignmentErrorDetails(String inErrorDetails);

    public void setWorkassignmentChePkey(Long inChePkey);

    public void setWorkassignmentCheGkey(Long inCheGkey);

    public void setWorkassignmentMovePurpose(Long inMovePurpose);
}
