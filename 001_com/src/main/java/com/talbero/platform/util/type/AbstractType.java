package com.talbero.platform.util.type;

import org.springframework.beans.factory.BeanNameAware;

//
//
// Description: Base implementation of ITypeAware.  It will instantiate with the denoted id.
//
//
/**
 *  ITypeAware implementation/base-class
  */
public abstract class AbstractType
        implements ITypeAware,
        BeanNameAware {
    /**
     * Getter for property 'typeId'.
     *
     * @return Value for property 'typeId'.
     */
    public String getTypeId() {
        return _typeId;
    }

    public void setTypeId(final String inTypeId) {
        _typeId = inTypeId;
    }

    public void setBeanName(String inName) {
        _beanName = inName;
    }


    @Override
    public String toString() {
        // The class loader is included so that copies of one type loaded by different loaders can
        // be told apart.
        return super.toString() + " loader = " + getClass().getClassLoader() + " TYPE = " + getTypeId() + ": _beanName=" + _beanName;
    }

    private String _beanName;
    /**
     * Stays null until setTypeId is called. The Spring bean name is held separately.
     */
    String _typeId;

}
