package com.talbero.framework.portal.rx;

/**
 * Receives the values of an observed stream.
 */
public interface ICarinaObserver<T> {

  void onNext(T inT);

  void onError(Throwable inThrowable);

  void onCompleted();
}
