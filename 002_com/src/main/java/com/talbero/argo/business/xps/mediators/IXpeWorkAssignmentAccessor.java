/*
 * Declares only getters for a work assignment record: its keys and identifier, a Long status
 * beside a String raw status with a last-update Date for each, error details, the keys of a Che
 * and a move purpose.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Read side of the fields that IXpeWorkAssignmentMutator writes.
 */
public interface IXpeWorkAssignmentAccessor
{

    public Long getWorkassignmentGkey();

    public Long getWorkassignmentPkey();

    public String getWorkassignmentIdentifier();

    public Long getWorkassignmentStatus();

    public Date getWorkassignmentLastStatusUpdate();

    public String getWorkassignmentRawStatus();

    public Date getWorkassignmentLastRawStatusUpdate();

    public String getWorkassignmentErrorDetails();

    public Long getWorkassignmentChePkey();

    public Long getWorkassignmentCheGkey();

    public Long getWorkassignmentMovePurpose();
}
