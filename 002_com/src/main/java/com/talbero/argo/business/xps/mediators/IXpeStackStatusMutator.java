/*
 * Declares only setters for a stack status record, one for each getter of IXpeStackStatusAccessor,
 * with the same name after the prefix and the same type. Custom flex fields go in as a raw,
 * untyped Map, and nothing here constrains its keys or values.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.argo.business.model.Yard;
import com.talbero.spatial.business.model.AbstractBin;

import java.util.Map;

/**
 * Write side of the fields read through IXpeStackStatusAccessor.
 */
public interface IXpeStackStatusMutator
{

    public void setStackstatusGkey(Long stackstatusgkey);

    public void setStackstatusPkey(Long stackstatuspkey);

    public void setStackstatusBinName(String stackstatusbinName);

    public void setStackstatusGridLane(Long stackstatusgridLane);

    public void setStackstatusStatusChars(String stackstatusstatusChars);

    public void setStackstatusYard(Yard stackstatusyard);

    public void setStackstatusBin(AbstractBin stackstatusbin);

    public void setCustomFlexFields(Map inCustomFlexFields);
}
