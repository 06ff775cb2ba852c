package com.talbero.framework.persistence.scope;

public class ScopedQueryUtils {

}
