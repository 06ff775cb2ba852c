/*
 * Declares only getters for a stack status record, from its keys and text values to its Yard and
 * AbstractBin links and a raw, untyped Map of custom flex fields; implementations supply every
 * value.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.argo.business.model.Yard;
import com.talbero.spatial.business.model.AbstractBin;

import java.util.Map;

/**
 * Read side of the fields that IXpeStackStatusMutator writes.
 */
public interface IXpeStackStatusAccessor
{

    public Long getStackstatusGkey();

    public Long getStackstatusPkey();

    public String getStackstatusBinName();

    public Long getStackstatusGridLane();

    public String getStackstatusStatusChars();

    public Yard getStackstatusYard();

    public AbstractBin getStackstatusBin();

    public Map getCustomFlexFields();
}
