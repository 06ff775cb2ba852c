package com.talbero.services.business.rules;

import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.IFlagTypeRuleUsage;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

/**
 * A flag type rule usage holds two pieces of related information: a flag type, and a rule type role. Together, these pieces of information
 * define how a flag of a certain flag type is being used within a service rule.
 *
 */
@SuppressWarnings({"EqualsAndHashcode", "ComparableImplementsCompareTo"})
public class FlagTypeRuleUsage implements IFlagTypeRuleUsage {

	//
	// non-public members.
	//
	final ServiceRule _serviceRule;

	public static final String GUARDIAN_LABEL_PREFIX = "Guardian: ";
	public static final String GUARDED_LABEL_PREFIX = "Guarded: ";


	/**
	 * Constructor.
	 *
	 * @param inServiceRule The service rule holding the rule type role and parent flag type referred to by this instance.
	 */
	public FlagTypeRuleUsage(ServiceRule inServiceRule) {

		// Only the rule is stored, so the flag type, role and label are read from it on every call
		// and follow any later change to the rule.
		_serviceRule = inServiceRule;

	}

    /**
     * Returns the flag type assigned to the service rule of this FlagTypeRuleUsage object.
     * @return The flagtype
     */
	public IFlagType getFlagType() {

		return _serviceRule.getSrvrulFlagType();

	}

    /**
     * Returns rule type propper to the combination of this rule usage object and the assigned to it service rule.
     * @return The rule type
     */
	public ServiceRuleTypeRoleEnum getRuleTypeRole() {

        // HOLD_ON_GUARDIAN and PERMISSION_ON_GUARDIAN map to GUARDIAN, the two ON_GUARDED types to
        // GUARDED, and any other rule type, including none, to SIMPLE.
        ServiceRuleTypeEnum rule = _serviceRule.getSrvrulRuleType();
        if(ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(rule) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(rule))  {
            return ServiceRuleTypeRoleEnum.GUARDIAN;
        } else if (ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(rule) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(rule)) {
			return ServiceRuleTypeRoleEnum.GUARDED;
        } else {
            return ServiceRuleTypeRoleEnum.SIMPLE;
        }
	}

	/**
	 * Returns a label for this flag type rule usage.
	 * 
	 * @return Same as flag type id, prefixed with a string indicating whether it is the flag type of a guardian or a guarded rule.
	 */
	public String getLabel() {

		String prefix = "";

		// At most one branch applies, since a rule has one role; SIMPLE keeps the empty prefix, so
		// the label is the bare flag type id.
		if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(getRuleTypeRole())) {

			prefix = GUARDIAN_LABEL_PREFIX;

		}
        
		if (ServiceRuleTypeRoleEnum.GUARDED.equals(getRuleTypeRole())) {

			prefix = GUARDED_LABEL_PREFIX;

		}

		// The flag type must be set on the rule, or this throws.
		return prefix + getFlagType().getId();

	}

	/**
	 * Compares this FlagTypeRuleUsage with another.
	 *
	 * @param inObject The object to compare this FlagTypeRuleUsage to.
	 * @return Result of the comparison;
	 */
	public int compareTo(Object inObject) {

		// A null argument sorts after this instance.
		if (inObject == null) {

			return -1;

		}

		if (!(inObject instanceof FlagTypeRuleUsage)) {

			// Objects of another class compare as equal.
			return 0;

		}

		String firstId = getFlagType().getId();
		String secondId = ((FlagTypeRuleUsage) inObject).getFlagType().getId();

		ServiceRuleTypeRoleEnum firstRuleRole = getRuleTypeRole();
		ServiceRuleTypeRoleEnum secondRuleRole = ((FlagTypeRuleUsage) inObject).getRuleTypeRole();

		// Equal only when both the flag type id and the role match.
		if (firstId.equals(secondId) && firstRuleRole.equals(secondRuleRole)) {

			return 0;

		}
        
        //3 cases: Simple rule, Guarded rule and guardian Rule

        if(ServiceRuleTypeRoleEnum.SIMPLE.equals(firstRuleRole)) {  //1st is SIMPLE
            // Order is SIMPLE, then GUARDED, then GUARDIAN, and by flag type id within one role; a
            // GUARDED usage of "Z" sorts before a GUARDIAN usage of "A".
            if(ServiceRuleTypeRoleEnum.SIMPLE.equals(secondRuleRole)) {
                return firstId.compareTo(secondId);
            } else {
                return -1; //SIMPLE comes before others
            }                
        } else if(ServiceRuleTypeRoleEnum.SIMPLE.equals(secondRuleRole)) { //1st not SIMPLE 2nd is SIMPLE
            return 1;
        }
       
		if (ServiceRuleTypeRoleEnum.GUARDED.equals(firstRuleRole)) {  //1st is GUARDED
            //2nd is GUARDED too
            if(ServiceRuleTypeRoleEnum.GUARDED.equals(secondRuleRole)) {
                return firstId.compareTo(secondId);
            } else {
                return -1; //GUARDED show first then GUARDIAN
            }               
		} else if (ServiceRuleTypeRoleEnum.GUARDED.equals(secondRuleRole)) { //1st is no GUARDED but 2nd is GUARDED
			return 1;
		}
        
        if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(firstRuleRole)) { //1st is GUARDIAN
            //2nd is GUARDIAN too
            if(ServiceRuleTypeRoleEnum.GUARDIAN.equals(secondRuleRole)) {
                return firstId.compareTo(secondId);
            } else {
                return -1;
            }
        }

		return 0;

	}
}
