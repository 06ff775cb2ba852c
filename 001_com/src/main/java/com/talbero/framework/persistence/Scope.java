package com.talbero.framework.persistence;

public interface Scope {

}
