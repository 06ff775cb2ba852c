package com.talbero.argo.business.api;

import com.talbero.framework.util.BizViolation;

/**
 * A user interface element that can tell the URL of the client it runs in.
 */
public interface IClientUrlAware {

    void setUrl(String inUrl);

    void setBizViolation(BizViolation inBizViolation);
}
