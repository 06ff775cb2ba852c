/*
 * Adapts a LineOperator to the line-operator accessor interface, mapping its gkey, id and name
 * onto pkey, reference code and full name, with fixed values for the rest.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.xps.mediators.IXpeRefDataLineOperatorAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

@SuppressWarnings("serial")
public class XprLineOperator implements IXpeRefDataLineOperatorAccessor {

    private LineOperator _lineOperator;

    /**
     * Leaves the operator null, so setLineOperator must run before the pkey, code and name
     * getters.
     */
    public XprLineOperator(){
    }

    public XprLineOperator(LineOperator inLineOperator) {
        setLineOperator(inLineOperator);
    }

    public void setLineOperator(LineOperator inLineOperator) {
        _lineOperator = inLineOperator;
    }

    public Long getRefdatalineoperatorGkey() {
        // Always 0 whatever operator is wrapped; the operator's own gkey is reported as the pkey
        // instead.
        return new Long(0);
    }



    public Long getRefdatalineoperatorPkey() {
        return _lineOperator.getBzuGkey();
    }

    public String getRefdatalineoperatorReferenceCode() {
        return _lineOperator.getBzuId();
    }

    public String getRefdatalineoperatorFullName() {
        return _lineOperator.getBzuName();
    }

    public String getRefdatalineoperatorWeightUnits() {
        return "";
    }

    public String getRefdatalineoperatorHeightUnits() {
        return "";
    }

    public String getRefdatalineoperatorTemperatureUnits() {
        return "";
    }

    public String getRefdatalineoperatorAuxiliary() {
        return "";
    }

    /**
     * A null operator reads as inactive; otherwise only ACTIVE gives "T", so every other lifecycle
     * state gives "F".
     */
    public String getRefdatalineoperatorIsActive() {
        if (_lineOperator == null) {
            return "F";
        }
        return (_lineOperator.getLifeCycleState() == LifeCycleStateEnum.ACTIVE)? "T" : "F";
    }
}
