package com.talbero.framework.portal.rx;

public interface ICarinaObserver<T> {

}
