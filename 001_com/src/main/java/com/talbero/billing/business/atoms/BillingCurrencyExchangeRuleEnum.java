/*
 * Defines sixteen exchange-rule choices as constant instances of an AtomizedEnum subclass. One is
 * NO_RULE, and the other fifteen are keyed by short codes such as YARD_IN, ETA and IB_ATA or by
 * spelled-out contract and event date names. Each constant is built once at class initialization
 * from its key, which matches its field name, and from its description and code resource keys. The
 * static helpers forward to AtomizedEnum with this class literal to give lookup, map, list and
 * iterator views for this type, and getMappingClassName names the persistence class used to map
 * these atoms.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Currency Handling User settings Enum
 *
 */
public class BillingCurrencyExchangeRuleEnum extends AtomizedEnum {
    // static constants

    public static final BillingCurrencyExchangeRuleEnum NO_RULE = new BillingCurrencyExchangeRuleEnum("NO_RULE", "atom.BillingCurrencyExchangeRuleEnum.NO_RULE.description", "atom.BillingCurrencyExchangeRuleEnum.NO_RULE.code", "", "", "");
    /**
     * Keys are case-sensitive strings equal to the field names, so renaming a constant also
     * changes its key, and a caller passing the old key to getEnum would no longer get this
     * constant.
     */
    public static final BillingCurrencyExchangeRuleEnum YARD_IN = new BillingCurrencyExchangeRuleEnum("YARD_IN", "atom.BillingCurrencyExchangeRuleEnum.YARD_IN.description", "atom.BillingCurrencyExchangeRuleEnum.YARD_IN.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum YARD_OUT = new BillingCurrencyExchangeRuleEnum("YARD_OUT", "atom.BillingCurrencyExchangeRuleEnum.YARD_OUT.description", "atom.BillingCurrencyExchangeRuleEnum.YARD_OUT.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum DIS_DONE = new BillingCurrencyExchangeRuleEnum("DIS_DONE", "atom.BillingCurrencyExchangeRuleEnum.DIS_DONE.description", "atom.BillingCurrencyExchangeRuleEnum.DIS_DONE.code", "", "", "");
    /**
     * FFD, FAD and ETA use the bare code both as the key and inside their resource keys, so any
     * readable text for them comes from the description and code resources.
     */
    public static final BillingCurrencyExchangeRuleEnum FFD = new BillingCurrencyExchangeRuleEnum("FFD", "atom.BillingCurrencyExchangeRuleEnum.FFD.description", "atom.BillingCurrencyExchangeRuleEnum.FFD.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum FAD = new BillingCurrencyExchangeRuleEnum("FAD", "atom.BillingCurrencyExchangeRuleEnum.FAD.description", "atom.BillingCurrencyExchangeRuleEnum.FAD.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum ETA = new BillingCurrencyExchangeRuleEnum("ETA", "atom.BillingCurrencyExchangeRuleEnum.ETA.description", "atom.BillingCurrencyExchangeRuleEnum.ETA.code", "", "", "");
    /**
     * OB_ETA sits beside ETA as a separate constant; there is no IB_ETA counterpart, unlike the
     * ATA and ATD codes below.
     */
    public static final BillingCurrencyExchangeRuleEnum OB_ETA = new BillingCurrencyExchangeRuleEnum("OB_ETA", "atom.BillingCurrencyExchangeRuleEnum.OB_ETA.description", "atom.BillingCurrencyExchangeRuleEnum.OB_ETA.code", "", "", "");
    /**
     * The next three keys are spelled out rather than abbreviated, but they follow the same key
     * and resource-key pattern.
     */
    public static final BillingCurrencyExchangeRuleEnum CONTRACT_EFFECTIVE_DATE = new BillingCurrencyExchangeRuleEnum("CONTRACT_EFFECTIVE_DATE", "atom.BillingCurrencyExchangeRuleEnum.CONTRACT_EFFECTIVE_DATE.description", "atom.BillingCurrencyExchangeRuleEnum.CONTRACT_EFFECTIVE_DATE.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum EVENT_PERFORMED_DATE = new BillingCurrencyExchangeRuleEnum("EVENT_PERFORMED_DATE", "atom.BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE.description", "atom.BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum EVENT_END_DATE = new BillingCurrencyExchangeRuleEnum("EVENT_END_DATE", "atom.BillingCurrencyExchangeRuleEnum.EVENT_END_DATE.description", "atom.BillingCurrencyExchangeRuleEnum.EVENT_END_DATE.code", "", "", "");
    /**
     * ATA and ATD each appear with an IB_ prefix, with an OB_ prefix and with no prefix, which
     * gives six constants that differ only in the prefix part of the key.
     */
    public static final BillingCurrencyExchangeRuleEnum IB_ATD = new BillingCurrencyExchangeRuleEnum("IB_ATD", "atom.BillingCurrencyExchangeRuleEnum.IB_ATD.description", "atom.BillingCurrencyExchangeRuleEnum.IB_ATD.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum OB_ATA = new BillingCurrencyExchangeRuleEnum("OB_ATA", "atom.BillingCurrencyExchangeRuleEnum.OB_ATA.description", "atom.BillingCurrencyExchangeRuleEnum.OB_ATA.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum IB_ATA = new BillingCurrencyExchangeRuleEnum("IB_ATA", "atom.BillingCurrencyExchangeRuleEnum.IB_ATA.description", "atom.BillingCurrencyExchangeRuleEnum.IB_ATA.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum OB_ATD = new BillingCurrencyExchangeRuleEnum("OB_ATD", "atom.BillingCurrencyExchangeRuleEnum.OB_ATD.description", "atom.BillingCurrencyExchangeRuleEnum.OB_ATD.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum ATA = new BillingCurrencyExchangeRuleEnum("ATA", "atom.BillingCurrencyExchangeRuleEnum.ATA.description", "atom.BillingCurrencyExchangeRuleEnum.ATA.code", "", "", "");
    public static final BillingCurrencyExchangeRuleEnum ATD = new BillingCurrencyExchangeRuleEnum("ATD", "atom.BillingCurrencyExchangeRuleEnum.ATD.description", "atom.BillingCurrencyExchangeRuleEnum.ATD.code", "", "", "");

    // Static methods ---------------------------------------------------------

    public static BillingCurrencyExchangeRuleEnum getEnum(String inName)
    {
        // Passes inName and this class literal to the base lookup and casts the result back to
        // this type.
        return (BillingCurrencyExchangeRuleEnum) getEnum(BillingCurrencyExchangeRuleEnum.class, inName);
    }

    public static Map getEnumMap()
    {
        return getEnumMap(BillingCurrencyExchangeRuleEnum.class);
    }

    public static List getEnumList()
    {
        return getEnumList(BillingCurrencyExchangeRuleEnum.class);
    }

    public static Collection getList()
    {
        // Makes the same base call as getEnumList and exposes the result as a Collection.
        return getEnumList(BillingCurrencyExchangeRuleEnum.class);
    }

    /**
     * The iterator is raw, which is why the warning is suppressed; callers cast each element.
     */
    @SuppressWarnings("unchecked")
	public static Iterator iterator()
    {
        return iterator(BillingCurrencyExchangeRuleEnum.class);
    }


    /**
     * Protected constructor; none of the six strings is checked here, and each goes unchanged to
     * AtomizedEnum.
     */
    protected BillingCurrencyExchangeRuleEnum(String inKey,
                                              String inDescriptionResKey,
                                              String inCodeResKey,
                                              String inBackgroundColor,
                                              String inForegroundColor,
                                              String inIconIdPath)
    {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName()
    {
        // This fully qualified name is not compiler-checked, so it must be updated by hand if the
        // persistence class moves or is renamed.
        return "com.talbero.billing.persistence.atoms.UserTypeBillingCurrencyExchangeRuleEnum";
    }
}
