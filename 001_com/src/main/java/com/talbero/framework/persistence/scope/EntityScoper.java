package com.talbero.framework.persistence.scope;

public interface EntityScoper {

}
