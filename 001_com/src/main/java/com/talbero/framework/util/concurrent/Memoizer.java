package com.talbero.framework.util.concurrent;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Memoizing decorator that can be used to wrap {@link Computable} functions. To avoid duplicate computation the
 * results and the status of an ongoing computation are cached internally in a {@link ConcurrentMap}. The memoizer
 * does not concern itself with expiration of results, it is intended for data that does not expire.
 *
 * @param <A> The type of the computable function's input.
 * @param <V> The type of the computable function's output.
 *
 * @see Computable
 *
 * @deprecated
 */
@Deprecated
public final class Memoizer<A, V> implements Computable<A, V>
{
    public Memoizer(@NotNull Computable<A, V> inComputable)
    {
        _computable = inComputable;
    }

    @NotNull
    public V compute(@NotNull final A inComputationKey) throws InterruptedException
    {
        // Fast path: an already cached key needs no new FutureTask.
        Future<V> f = _cache.get(inComputationKey);
        if (f == null)
        {
            Callable<V> eval = new Callable<V>()
            {
                public V call() throws InterruptedException
                {
                    return _computable.compute(inComputationKey);
                }
            };

            FutureTask<V> ft = new FutureTask<V>(eval);
            // putIfAbsent lets only one thread install a task per key; losers get the winner's
            // future and wait on it.
            f = _cache.putIfAbsent(inComputationKey, ft);
            if (f == null)
            {
                f = ft;
                // The computation runs on the thread that won the race. Computing the same key
                // again from inside the computable waits on its own unfinished future forever.
                ft.run();
            }
        }

        try
        {
            return f.get();
        }
        catch (CancellationException e)
        {
            // Two-argument remove drops only this future, so an entry a retry has already replaced
            // stays. Failed or cancelled computations are never kept; the next call recomputes.
            _cache.remove(inComputationKey, f);
            throw e;
        }
        catch (ExecutionException e)
        {
            _cache.remove(inComputationKey, f);
            // RuntimeExceptions are rethrown as is, Errors are thrown from launderThrowable
            // itself, and checked causes are wrapped in a BizFailure.
            throw launderThrowable(e.getCause());
        }
    }

    /**
     * Returns an immutable list of values for all successfully completed computations.
     *
     * @return An immutable list of values for all successfully completed computations. If a computation is in progress
     *         it is not returned. Additionally if the computation's value could not be retrieved immediately the
     *         computation is also not returned. If there is any Throwable whatsoever during an attempt to get the
     *         result of the computation it is counted as not completed. (No prudent code will/should do such things
     *         during the execution of the computable function but this is code not containing any easy to define
     *         aspects that will hold home in all future cases. No need to add more fragility just for being "right").
     *
     */
    @NotNull
    public Collection<V> getCompletedValues()
    {
        return Collections.unmodifiableCollection(getCompletedEntries().values());
    }

    /**
     * Returns an immutable map containing all the locally performed computations including their keys.
     *
     * @return A map containing all the locally performed computations keyed by the computations respective key.
     *
     * @see #getCompletedValues()
     */
    @NotNull
    public Map<A, V> getCompletedEntries()
    {
        Map<A, V> entryMap = new HashMap<A, V>();
        for (Map.Entry<A, Future<V>> memoizerEntry : _cache.entrySet())
        {
            try
            {
                // A zero timeout throws TimeoutException for unfinished entries, which are logged
                // and skipped.
                V value = memoizerEntry.getValue().get(0, TimeUnit.SECONDS); // Get completed values only, no blocking
                entryMap.put(memoizerEntry.getKey(), value);
            }
            catch (Throwable t)
            {
                LogUtils.forceLogAtInfo(LOGGER,
                                        "Unable to retrieve value in time for key: " + memoizerEntry.getKey(),
                                        t);
            }
        }
        // The map is built fresh per call, so it is a snapshot, not a live view.
        return Collections.unmodifiableMap(entryMap);
    }

    @NotNull
    private final ConcurrentMap<A, Future<V>> _cache = new ConcurrentHashMap<A, Future<V>>();
    @NotNull
    private final Computable<A, V> _computable;

    private static RuntimeException launderThrowable(Throwable inThrowable)
    {
        if (inThrowable instanceof RuntimeException)
        {
            return (RuntimeException) inThrowable;
        }
        else if (inThrowable instanceof Error)
        {
            throw (Error) inThrowable;
        }
        else
        {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inThrowable);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(Memoizer.class);
}
