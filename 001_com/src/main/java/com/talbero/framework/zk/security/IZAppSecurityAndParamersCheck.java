package com.talbero.framework.zk.security;

/**
 * A bean that checks the parameters an application passes when it opens a form through basic authentication
 * login. All beans of this type in the bean factory are asked.
 */
public interface IZAppSecurityAndParamersCheck {

    /**
     * @param inVariformId the id of the form to open
     * @return true if this bean checks the form
     */
    boolean doCheckThisVariform(String inVariformId);

    /**
     * Checks the parameters of the request that opens the form.
     *
     * @param inVariformId the id of the form to open
     * @return an error message, or null if the parameters are fine
     */
    String processApplicationParameters(String inVariformId);
}
