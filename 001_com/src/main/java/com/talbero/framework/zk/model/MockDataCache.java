package com.talbero.framework.zk.model;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Provides a way to mimic a sqone-framework cache of ValueHolder elements (one for now ). It's purpose is to provide a way to repeatable be updated.
 * <p/>It will alter some elements that will then distribute the updated elements to it's observers, which again can do whatever they want with those elements.
 *
 */
class MockDataCache<T> {
    /**
     * Use this to get a mock data cache for ValueHolder elements.
     */
    public static MockDataCache<ValueHolder> getValueHolderCache() {
        return valueHolderCache;
    }


    private static final AtomicInteger nextId = new AtomicInteger(0);
    private static final Random rng = new Random();
    static final MockDataCache<ValueHolder> valueHolderCache = new MockDataCache<>();

    static {
        // Seed the cache with 1000 items so the background loop has elements to pick from for
        // updates and removals.
        int size = 1000;    // number of elements in the cache
        DecimalFormat nf = new DecimalFormat("00000");
        // Ids come from one shared counter padded to five digits, e.g. id 42 gives "item-00042".
        // Ids past 99999 print in full, e.g. "item-123456".
        valueHolderCache.newItem = () -> new ValueHolder("item-" + nf.format(nextId.getAndIncrement()), "added");
        valueHolderCache.itemUpdater = item -> {
            item.setValue("updated");
            // Each amount is a random value from 0 to 9999.
            item.setAmount1(rng.nextInt(10000));
            item.setAmount2(rng.nextInt(10000));
            item.setAmount3(rng.nextInt(10000));
        };
        valueHolderCache.itemRemover = item -> {
            item.setValue("deleted");
        };
        List<ValueHolder> items = valueHolderCache.cacheItems;
        for (int i = 0; i < size; i++) {
            valueHolderCache.addItem();
        }
        // The first item gets 100000 in each amount. That is outside the 0 to 9999 range the
        // updater produces, so it stands out until the background loop updates it.
        items.get(0).setAmount1(100000);
        items.get(0).setAmount2(100000);
        items.get(0).setAmount3(100000);
        ExecutorService service = Executors.newFixedThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable inRunnable) {
                Thread t = Executors.defaultThreadFactory().newThread(inRunnable);
                // Daemon thread, so the endless update loop does not keep the JVM running.
                t.setDaemon(true);
                if (t != null) {
                    t.setName("background update thread");
                }
                return t;
            }
        });
        service.execute(valueHolderCache::simulateBackgroundUpdates);
    }

    private final List<T> cacheItems = new ArrayList<>();
    /**
     * Used as a concurrent set, with each observer as its own value. removeObserver can then run
     * without the cacheItems lock while the loop iterates the keys.
     */
    private Map<Observer<T>, Object> observers = new ConcurrentHashMap<>();
    private Supplier<T> newItem;
    private Consumer<T> itemUpdater;
    private Consumer<T> itemRemover;


    public void addObserver(Observer<T> observer) {
        // Registering and sending the full snapshot under the same lock as the background batches
        // means a new observer sees the whole cache before any later batch, and misses none in
        // between.
        synchronized (cacheItems) {
            observers.put(observer, observer);
            // This is the cache's own list, not a copy. An observer that keeps it beyond this call
            // must copy it.
            observer.notify(cacheItems);    // complete refresh of the observable with the entire data cache
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    /**
     * Only called while cacheItems is locked, so observers run on the background thread and hold
     * up the loop until they return.
     */
    private void notifyObservers(List<T> modifications) {
        for (MockDataCache.Observer<T> obs : observers.keySet()) {
            obs.notify(modifications);
        }
    }

    /**
     * Each cycle adds an item with 2.5% chance, removes one with 2.5% chance, and updates ten
     * random picks. The same item can appear more than once in a batch. An interrupt ends the
     * loop.
     */
    public void simulateBackgroundUpdates() {
        // The size is read on every call, so picks reflect items added or removed earlier in the
        // same cycle.
        Supplier<T> randomItem = () -> cacheItems.get(rng.nextInt(cacheItems.size()));
        while (true) {
            try {
                synchronized (cacheItems) {
                    List<T> affectedItems = new ArrayList<>();
                    // add
                    if (rng.nextDouble() < .025) affectedItems.add(addItem());

                    // remove
                    if (rng.nextDouble() < .025) {
                        // The removed item is still reported, stamped "deleted" by removeItem.
                        T item = randomItem.get();
                        removeItem(item);
                        affectedItems.add(item);
                    }
                    // update
                    for (int i = 0; i < 10; i++) {
                        T item = randomItem.get();
                        updateItem(item);
                        affectedItems.add(item);
                    }
                    notifyObservers(affectedItems);
                }
                // Sleeps 0 to 99 ms outside the lock, so addObserver can get in between cycles.
                Thread.sleep((int) (Math.random() * 100));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private T addItem() {
        T item = newItem.get();
        cacheItems.add(item);
        return item;
    }

    private void updateItem(T item) {
        itemUpdater.accept(item);
    }

    private void removeItem(T item) {
        // stamp the item as deleted before removing it, so observers can still tell what happened to it
        itemRemover.accept(item);
        cacheItems.remove(item);
    }


    public interface Observer<T> {
        void notify(List<T> items);
    }

}
