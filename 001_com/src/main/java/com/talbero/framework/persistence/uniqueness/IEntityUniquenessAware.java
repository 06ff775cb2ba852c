package com.talbero.framework.persistence.uniqueness;

public interface IEntityUniquenessAware {

}
