package com.talbero.framework.util.concurrent;

public interface Computable<A, V> {
}
