package com.talbero.argo.business.model;

/**
 * An implementation of the CntrSlotAttributes entity. It manages the behavior of the entity and extends
 * the AbstractCntrSlotAttributesHbr class, which holds the persistent fields.
 */
@SuppressWarnings("unused")
public class AbstractCntrSlotAttributes extends AbstractCntrSlotAttributesHbr {

    /**
     * Every length starts as FALSE, so a new slot allows no container length until one is set.
     */
    public AbstractCntrSlotAttributes() {
        super();
        setAcsaAllows20s(Boolean.FALSE);
	    setAcsaAllows24s(Boolean.FALSE);
	    setAcsaAllows30s(Boolean.FALSE);
	    setAcsaAllows35s(Boolean.FALSE);
	    setAcsaAllows40s(Boolean.FALSE);
	    setAcsaAllows45s(Boolean.FALSE);
	    setAcsaAllows48s(Boolean.FALSE);
	    setAcsaAllows53s(Boolean.FALSE);

    }

}
