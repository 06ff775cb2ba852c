package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.util.Date;

/**
 * A request to be notified when an event of a type is recorded.
 */
public interface INoticeRequest extends Comparable {

    Object getNoticeGKey();

    String getNoticeEventTypeId();

    LogicalEntityEnum getNoticeAppliedToClass();

    String getNoticeAppliedToNaturalId();

    String getNoticeEmailAddress();

    Long getNoticeSentCount();

    Date getNoticeCreated();
}
