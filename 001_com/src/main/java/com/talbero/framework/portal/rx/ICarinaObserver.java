package com.talbero.framework.portal.rx;

import rx.Observer;

/**
 * Receives the values of an observed stream.
 */
public interface ICarinaObserver<T> extends Observer<T> {

  void onNext(T inT);

  void onError(Throwable inThrowable);

  void onCompleted();
}
