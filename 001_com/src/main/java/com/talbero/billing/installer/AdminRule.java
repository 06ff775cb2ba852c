/*
 * Installer rule that reports whether the current user is an OS administrator, and answers false
 * when the check cannot be made.
 */
package com.talbero.billing.installer;

import com.installshield.wizard.service.security.SecurityService;
import com.zerog.ia.api.pub.CustomCodeRule;

import org.apache.log4j.Logger;

public class AdminRule extends CustomCodeRule {

    /**
     * Checks if the user is installing as an OS level administrative user.
     */
    public boolean evaluateRule()
    {
    	setCustomCodeRuleProxy( ruleProxy );
    	SecurityService ss = (SecurityService)ruleProxy.getService( SecurityService.class ); 
         
    	boolean result = false;
    	// Any failure, including a NullPointerException when getService gives no service, is
    	// logged, and the rule then evaluates to false instead of aborting.
    	try{
         	result = ss.isCurrentUserAdmin();
    	} catch ( Throwable t ) {
            LOGGER.error(t);
    	}
    	return result;
    }

    
    private static final Logger LOGGER = Logger.getLogger(AdminRule.class);

}
