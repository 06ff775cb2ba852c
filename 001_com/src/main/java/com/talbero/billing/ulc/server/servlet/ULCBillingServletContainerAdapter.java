package com.talbero.billing.ulc.server.servlet;

import com.talbero.framework.ulc.server.servlet.ULCCarinaServletContainerAdapter;

/**
 * ULC Servlet Container adapter
 */
public class ULCBillingServletContainerAdapter extends ULCCarinaServletContainerAdapter {
}
