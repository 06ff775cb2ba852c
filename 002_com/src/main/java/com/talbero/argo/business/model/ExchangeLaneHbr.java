package com.talbero.argo.business.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A lane of an exchange area, where trucks are worked by yard equipment.
 */
public abstract class ExchangeLaneHbr extends Lane implements Serializable {

  private ExchangeArea xchlnXcharea;
  private Date xchlnLastMoveTime;

  protected ExchangeLaneHbr() {
  }
  public ExchangeArea getXchlnXcharea() {
    return xchlnXcharea;
  }

  public void setXchlnXcharea(ExchangeArea inXchlnXcharea) {
    xchlnXcharea = inXchlnXcharea;
  }

  public Date getXchlnLastMoveTime() {
    return xchlnLastMoveTime;
  }

  public void setXchlnLastMoveTime(Date inXchlnLastMoveTime) {
    xchlnLastMoveTime = inXchlnLastMoveTime;
  }

  /**
   * Minutes since the last move in the lane.
   */
  public abstract Long getXchlnTimeSinceLastMove();

  /**
   * Minutes the carrier in the lane has been waiting for a move.
   */
  public abstract Long getXchlnTimeWaitingForMove();
}
