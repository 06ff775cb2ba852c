package com.talbero.services.business.event;

public interface SnxNoticeRequestBase {
}
