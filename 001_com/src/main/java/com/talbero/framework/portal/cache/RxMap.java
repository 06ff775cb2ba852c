package com.talbero.framework.portal.cache;

import com.google.common.collect.ForwardingMap;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.portal.Tuple;

import java.io.Serializable;
import java.util.Map;

import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Guava's {@link ForwardingMap} extension that provides Observables to react to data changes after methods
 * {@link Map#put(Object, Object)} and {@link Map#remove(Object)} were invoked
 *
 * @param <V> Must be Serializable
 */
@ThreadSafe
public class RxMap<K, V extends Serializable> extends ForwardingMap<K, V> {

    //putSubject is used to signal when a value is added to a map using put(K key, V value).
    // NOTE that the update does not post an event on the putSubject, only on the update subject.
    private final SerializedSubject<V, V> _putSubject = PublishSubject.<V>create().toSerialized();
    /**
     * Subscribers get these wrappers, so an error reaching any one stream disposes the whole map.
     */
    private final Observable<V> _putObservable;

    // Signals replacement of an existing value through the put method (new value, previous value)
    private final SerializedSubject<Tuple<V, V>, Tuple<V, V>> _updateSubject = PublishSubject.<Tuple<V, V>>create().toSerialized();
    private final Observable<Tuple<V, V>> _updateObservable;

    // Signals changes made through the remove method
    private final SerializedSubject<V, V> _removeSubject = PublishSubject.<V>create().toSerialized();
    private final Observable<V> _removeObservable;

    /**
     * For logging purposes
     */
    private String _name;

    private final Map<K, V> _delegate;
    private static final Logger LOGGER = Logger.getLogger(RxMap.class);

    public RxMap(final String inName, @NotNull final Map<K, V> inDelegate) {
        this._name = inName;
        this._delegate = inDelegate;
        // doOnError fires per subscription. The handler errors all three subjects and clears the
        // map.
        _putObservable = _putSubject.doOnError(throwable -> {
            dispose(throwable);
        });

        _updateObservable = _updateSubject.doOnError(throwable -> {
            dispose(throwable);
        });
        _removeObservable = _removeSubject.doOnError(throwable -> {
            dispose(throwable);
        });
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> inMap) {
        // Each entry goes through put so every entry gets its own event and afterPut call.
        // ForwardingMap's putAll would hand the whole map to the delegate with no events.
        for (Map.Entry<? extends K, ? extends V> entry : inMap.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    @Override
    public V put(K inKey, V inValue) {
        // A key mapped to null counts as absent here, so replacing it emits a put, not an update.
        V previous = super.put(inKey, inValue);
        // The subclass hook runs before any subscriber is notified.
        afterPut(inKey, previous, inValue);
        if (LdcMessageTracker.getLogger().isTraceEnabled()) {
            LdcMessageTracker.getLogger().trace("RxMap.put():  key: " + inKey + "  value: " + inValue);
        }
        if (previous != null) {
            // Tuple is (new value, previous value). For example, replacing 5 with 7 emits (7, 5).
            _updateSubject.onNext(Tuple.create(inValue, previous));
        } else {
            _putSubject.onNext(inValue);
        }

        return previous;
    }

    /**
     * invokes {@link Map#remove(Object inKeyObject)} on delegate map and signals removal on the remove subject
     *
     * @param inKeyObject key to be removed
     * @return previous value associated with the key
     */
    @Nullable
    @Override
    public V remove(Object inKeyObject) {
        // Removing an absent key still emits, with a null value.
        final V value = super.remove(inKeyObject);
        afterRemove(inKeyObject, value);
        if (LdcMessageTracker.getLogger().isTraceEnabled()) {
            LdcMessageTracker.getLogger().trace("RxMap.remove():  key: " + inKeyObject + "  value: " + value);
        }
        _removeSubject.onNext(value); // update remove subject
        return value;
    }


    public static <K, V extends Serializable> RxMap from(final String inName, @NotNull final Map<K, V> inDelegate) {
        return new RxMap<>(inName, inDelegate);
    }

    public Observable<V> getPutObservable() {
        return _putObservable;
    }

    public Observable<Tuple<V, V>> getUpdateObservable() {
        return _updateObservable;
    }

    public String getName() {
        return _name;
    }

    public Observable<V> getRemoveObservable() {
        return _removeObservable;
    }

    @Override
    protected Map<K, V> delegate() {
        return _delegate;
    }

    /**
     * To be overridden as needed by subclasses
     */
    protected void afterPut(final K inKey, final V inPrevious, final V inValue) {
    }

    /**
     * To be overridden as needed by subclasses
     */
    protected void afterRemove(final Object inKeyObject, final V inRemoved) {
    }

    /**
     * To be invoked to dispose RxMap in {@link rx.Observer#onError(Throwable)}
     */
    public void dispose(Throwable inThrowable) {
        // After onError the subjects are terminated and ignore later events from put or remove.
        _putSubject.onError(inThrowable);
        _updateSubject.onError(inThrowable);
        _removeSubject.onError(inThrowable);
        // clear goes straight to the delegate, so no remove events are emitted for the dropped
        // entries.
        clear();
        LOGGER.warn(String.format("RxMap '%s' disposed due to an error", getName()), inThrowable);
    }

    /**
     * To be invoked to dispose RxMap
     */
    public void dispose() {
        // Streams complete before clearing, so subscribers see completion and no removals.
        disposeSubscribers();
        clear();
        LOGGER.warn(String.format("RxMap '%s' disposed", getName()));
    }

    /**
     * Ends the streams but keeps the entries. Later changes still reach the map but notify no one.
     */
    public void disposeSubscribers() {
        _putSubject.onCompleted();
        _updateSubject.onCompleted();
        _removeSubject.onCompleted();
    }

    /**
     * Lets subclasses emit on the streams directly.
     */
    protected SerializedSubject<V, V> getPutSubject() {
        return _putSubject;
    }

    protected SerializedSubject<Tuple<V, V>, Tuple<V, V>> getUpdateSubject() {
        return _updateSubject;
    }

    protected SerializedSubject<V, V> getRemoveSubject() {
        return _removeSubject;
    }


    @Override
    public boolean equals(Object inO) {
        if (this == inO) {
            return true;
        }
        if (inO == null || getClass() != inO.getClass()) {
            return false;
        }
        if (!super.equals(inO)) {
            return false;
        }

        RxMap<?, ?> rxMap = (RxMap<?, ?>) inO;

        if (!_putSubject.equals(rxMap._putSubject)) {
            return false;
        }
        if (!_updateSubject.equals(rxMap._updateSubject)) {
            return false;
        }
        if (!_removeSubject.equals(rxMap._removeSubject)) {
            return false;
        }
        return _delegate.equals(rxMap._delegate);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + _putSubject.hashCode();
        result = 31 * result + _updateSubject.hashCode();
        result = 31 * result + _removeSubject.hashCode();
        result = 31 * result + _delegate.hashCode();
        return result;
    }
}
