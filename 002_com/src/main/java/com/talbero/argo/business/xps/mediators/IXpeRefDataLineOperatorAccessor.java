/*
 * Read-only view of a line operator reference entry: two Long keys, code and name, weight, height
 * and temperature units, an auxiliary value and an active flag, all as Strings.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataLineOperatorMutator writes.
 */
public interface IXpeRefDataLineOperatorAccessor
{

    public Long getRefdatalineoperatorGkey();

    public Long getRefdatalineoperatorPkey();

    public String getRefdatalineoperatorReferenceCode();

    public String getRefdatalineoperatorFullName();

    public String getRefdatalineoperatorWeightUnits();

    public String getRefdatalineoperatorHeightUnits();

    public String getRefdatalineoperatorTemperatureUnits();

    public String getRefdatalineoperatorAuxiliary();

    public String getRefdatalineoperatorIsActive();
}
