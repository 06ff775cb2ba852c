package com.talbero.framework.persistence;

public abstract class ReferenceEntity {

}
