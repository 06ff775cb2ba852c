// Stand-in for the installer host's custom-code API (not served by any registry): base class of a custom rule that decides whether an installer step applies.
package com.zerog.ia.api.pub;

/**
 * A custom rule evaluated by the installer. The installer hands over its proxy before evaluating.
 */
public abstract class CustomCodeRule {

    public void setCustomCodeRuleProxy(CustomCodeRuleProxy inRuleProxy) {
        ruleProxy = inRuleProxy;
    }

    /**
     * @return true when the step guarded by this rule applies
     */
    public abstract boolean evaluateRule();

    protected CustomCodeRuleProxy ruleProxy;
}
