/*
 * Holds the persistent fields of a contract and gives it an identity based on its generated key,
 * on top of the HibernatingEntity base class. The key is used both as the primary key and as the
 * basis for equals and hashCode, so two instances with the same non-null key are treated as the
 * same contract. Setters are protected except the lifecycle-state setter, so code outside
 * subclasses and this package can read most fields but can change only the lifecycle state. Beyond
 * the key, the class applies no rules: it stores and returns each value as given.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Abstract, so only concrete subclasses are instantiated; identity and every stored field live
 * here.
 */
public abstract class ContractHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns the same generated key that equals and hashCode compare, so it is null until a key
     * has been assigned.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getContractGkey();
    }

    /**
     * Same reference is always equal; otherwise both sides need a non-null key and the same value.
     * A keyless instance equals only itself, even when compared with another keyless copy. The
     * instanceof test accepts any ContractHbr subclass, so two different subclasses with key 5
     * compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getContractGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof ContractHbr)) {
            return false;
        }

        ContractHbr that = (ContractHbr) other;

        return id.equals(that.getContractGkey());
    }

    /**
     * Falls back to the identity hash while the key is null, and switches to the key's hash once
     * one is set. An instance added to a hash-based set before its key is assigned can therefore
     * stop being found by lookups after assignment.
     */
    @Override
    public int hashCode() {
        Object id = getContractGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Null until a key is assigned; equality and hashing change meaning at that point.
     */
    public Long getContractGkey() {
        return _contractGkey;
    }

    /**
     * Protected like most setters here, so only subclasses and classes in this package can
     * reassign the key.
     */
    protected void setContractGkey(Long contractGkey) {
        _contractGkey = contractGkey;
    }

    public String getContractId() {
        return _contractId;
    }

    protected void setContractId(String contractId) {
        _contractId = contractId;
    }

    public String getContractDescription() {
        return _contractDescription;
    }

    protected void setContractDescription(String contractDescription) {
        _contractDescription = contractDescription;
    }

    public ContractTypeEnum getContractType() {
        return _contractType;
    }

    protected void setContractType(ContractTypeEnum contractType) {
        _contractType = contractType;
    }

    /**
     * The five string, five date and five double flex slots are plain holders with no validation
     * or meaning defined in this class.
     */
    public String getContractFlexString01() {
        return _contractFlexString01;
    }

    protected void setContractFlexString01(String contractFlexString01) {
        _contractFlexString01 = contractFlexString01;
    }

    public String getContractFlexString02() {
        return _contractFlexString02;
    }

    protected void setContractFlexString02(String contractFlexString02) {
        _contractFlexString02 = contractFlexString02;
    }

    public String getContractFlexString03() {
        return _contractFlexString03;
    }

    protected void setContractFlexString03(String contractFlexString03) {
        _contractFlexString03 = contractFlexString03;
    }

    public String getContractFlexString04() {
        return _contractFlexString04;
    }

    protected void setContractFlexString04(String contractFlexString04) {
        _contractFlexString04 = contractFlexString04;
    }

    public String getContractFlexString05() {
        return _contractFlexString05;
    }

    protected void setContractFlexString05(String contractFlexString05) {
        _contractFlexString05 = contractFlexString05;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this entity's
     * value without calling the setter.
     */
    public Date getContractFlexDate01() {
        return _contractFlexDate01;
    }

    protected void setContractFlexDate01(Date contractFlexDate01) {
        _contractFlexDate01 = contractFlexDate01;
    }

    public Date getContractFlexDate02() {
        return _contractFlexDate02;
    }

    protected void setContractFlexDate02(Date contractFlexDate02) {
        _contractFlexDate02 = contractFlexDate02;
    }

    public Date getContractFlexDate03() {
        return _contractFlexDate03;
    }

    protected void setContractFlexDate03(Date contractFlexDate03) {
        _contractFlexDate03 = contractFlexDate03;
    }

    public Date getContractFlexDate04() {
        return _contractFlexDate04;
    }

    protected void setContractFlexDate04(Date contractFlexDate04) {
        _contractFlexDate04 = contractFlexDate04;
    }

    public Date getContractFlexDate05() {
        return _contractFlexDate05;
    }

    protected void setContractFlexDate05(Date contractFlexDate05) {
        _contractFlexDate05 = contractFlexDate05;
    }

    public Double getContractFlexDouble01() {
        return _contractFlexDouble01;
    }

    protected void setContractFlexDouble01(Double contractFlexDouble01) {
        _contractFlexDouble01 = contractFlexDouble01;
    }

    public Double getContractFlexDouble02() {
        return _contractFlexDouble02;
    }

    protected void setContractFlexDouble02(Double contractFlexDouble02) {
        _contractFlexDouble02 = contractFlexDouble02;
    }

    public Double getContractFlexDouble03() {
        return _contractFlexDouble03;
    }

    protected void setContractFlexDouble03(Double contractFlexDouble03) {
        _contractFlexDouble03 = contractFlexDouble03;
    }

    public Double getContractFlexDouble04() {
        return _contractFlexDouble04;
    }

    protected void setContractFlexDouble04(Double contractFlexDouble04) {
        _contractFlexDouble04 = contractFlexDouble04;
    }

    public Double getContractFlexDouble05() {
        return _contractFlexDouble05;
    }

    protected void setContractFlexDouble05(Double contractFlexDouble05) {
        _contractFlexDouble05 = contractFlexDouble05;
    }

    public String getContractNotes() {
        return _contractNotes;
    }

    protected void setContractNotes(String contractNotes) {
        _contractNotes = contractNotes;
    }

    /**
     * The created/creator/changed/changer values are only stored here; nothing in this class fills
     * them in.
     */
    public Date getContractCreated() {
        return _contractCreated;
    }

    protected void setContractCreated(Date contractCreated) {
        _contractCreated = contractCreated;
    }

    public String getContractCreator() {
        return _contractCreator;
    }

    protected void setContractCreator(String contractCreator) {
        _contractCreator = contractCreator;
    }

    public Date getContractChanged() {
        return _contractChanged;
    }

    protected void setContractChanged(Date contractChanged) {
        _contractChanged = contractChanged;
    }

    public String getContractChanger() {
        return _contractChanger;
    }

    protected void setContractChanger(String contractChanger) {
        _contractChanger = contractChanger;
    }

    public LifeCycleStateEnum getContractLifeCycleState() {
        return _contractLifeCycleState;
    }

    /**
     * The only public setter, so the lifecycle state is the one field callers outside subclasses
     * and this package can change.
     */
    public void setContractLifeCycleState(LifeCycleStateEnum contractLifeCycleState) {
        _contractLifeCycleState = contractLifeCycleState;
    }

    public Complex getContractComplex() {
        return _contractComplex;
    }

    protected void setContractComplex(Complex contractComplex) {
        _contractComplex = contractComplex;
    }

    /**
     * A raw Set whose element type is not declared; the stored set itself is returned, so changes
     * to it change this entity's collection.
     */
    public Set getContractTariffRates() {
        return _contractTariffRates;
    }

    protected void setContractTariffRates(Set contractTariffRates) {
        _contractTariffRates = contractTariffRates;
    }

    /**
     * Also a raw Set that is returned directly rather than as a copy.
     */
    public Set getContractAddendums() {
        return _contractAddendums;
    }

    protected void setContractAddendums(Set contractAddendums) {
        _contractAddendums = contractAddendums;
    }

    /**
     * Generated key; null until assigned, and drives equals, hashCode and getPrimaryKey.
     */
    private Long _contractGkey;
    private String _contractId;
    private String _contractDescription;
    private ContractTypeEnum _contractType;
    private String _contractFlexString01;
    private String _contractFlexString02;
    private String _contractFlexString03;
    private String _contractFlexString04;
    private String _contractFlexString05;
    private Date _contractFlexDate01;
    private Date _contractFlexDate02;
    private Date _contractFlexDate03;
    private Date _contractFlexDate04;
    private Date _contractFlexDate05;
    private Double _contractFlexDouble01;
    private Double _contractFlexDouble02;
    private Double _contractFlexDouble03;
    private Double _contractFlexDouble04;
    private Double _contractFlexDouble05;
    private String _contractNotes;
    private Date _contractCreated;
    private String _contractCreator;
    private Date _contractChanged;
    private String _contractChanger;
    private LifeCycleStateEnum _contractLifeCycleState;
    private Complex _contractComplex;
    private Set _contractTariffRates;
    private Set _contractAddendums;

}
