package com.talbero.framework.persistence;

public interface IEntityChildValidator {

}
