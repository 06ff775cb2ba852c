package com.talbero.framework.web;

import com.talbero.framework.mobile.layout.MobileNullSafeLayoutStrategy;

/**
 * Supplies how the forms and pages of a mobile program are laid out.
 */
public interface IMobileLayoutBean {

    /**
     * @return the strategy that lays out the fields of a form and the forms of a page
     */
    MobileNullSafeLayoutStrategy getLayoutStrategy();
}
