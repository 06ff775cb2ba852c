package com.talbero.argo.business.reference;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.List;

/**
 * An itinerary: the ordered calls a carrier service (or one deviating visit) makes at routing points.
 */
public abstract class CarrierItineraryHbr extends HibernatingEntity implements Serializable {

  private Long itinGkey;
  private String itinId;
  private CarrierVisit itinOwnerCv;
  private List itinPoints;
  private LifeCycleStateEnum itinLifeCycleState;

  protected CarrierItineraryHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getItinGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getItinGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof CarrierItineraryHbr)) {
      return false;
    }
    CarrierItineraryHbr that = (CarrierItineraryHbr) inOther;
    return id.equals(that.getItinGkey());
  }

  public int hashCode() {
    Object id = getItinGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getItinGkey() {
    return itinGkey;
  }

  protected void setItinGkey(Long inItinGkey) {
    itinGkey = inItinGkey;
  }

  public String getItinId() {
    return itinId;
  }

  public void setItinId(String inItinId) {
    itinId = inItinId;
  }

  public CarrierVisit getItinOwnerCv() {
    return itinOwnerCv;
  }

  public void setItinOwnerCv(CarrierVisit inItinOwnerCv) {
    itinOwnerCv = inItinOwnerCv;
  }

  public List getItinPoints() {
    return itinPoints;
  }

  public void setItinPoints(List inItinPoints) {
    itinPoints = inItinPoints;
  }

  public LifeCycleStateEnum getItinLifeCycleState() {
    return itinLifeCycleState;
  }

  public void setItinLifeCycleState(LifeCycleStateEnum inItinLifeCycleState) {
    itinLifeCycleState = inItinLifeCycleState;
  }
}
