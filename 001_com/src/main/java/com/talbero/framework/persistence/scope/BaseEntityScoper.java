package com.talbero.framework.persistence.scope;

public class BaseEntityScoper {

}
