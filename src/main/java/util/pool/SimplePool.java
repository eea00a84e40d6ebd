/*
 * Fixed-capacity object pool that works as a stack: release pushes onto the end of the array and
 * acquire pops the most recently released object, returning null when empty. With index 2 the
 * storage is a byte array written through setFlagAt instead. Each path casts storage to its own
 * array type, so only the matching methods fit each mode.
 */
package util.pool;

import androidx.core.util.Pools;

public class SimplePool implements Pools.Pool {

    public final Object storage;
    public int size;

    /**
     * In object mode maxPoolSize must be positive. In byte mode it is not checked, and a negative
     * value makes the array allocation throw.
     */
    public SimplePool(int maxPoolSize, int index) {
        // Mode 2 backs a byte flag array instead of an object pool.
        if(index != 2){
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            storage = new Object[maxPoolSize];
        } else {
            storage = new byte[maxPoolSize];
            size = 0;
        }

    }

    @Override
    public Object acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            Object instance = ((Object[])storage)[lastPooledIndex];
            ((Object[])storage)[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(Object instance) {
        // Identity scan over the filled slots rejects releasing the same object twice; it costs
        // one comparison per pooled object.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        // Returns false without storing when full; with capacity 2 and two objects pooled, a third
        // release is dropped.
        if (size < ((Object[])storage).length) {
            ((Object[])storage)[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    private boolean isInPool(Object instance) {
        for (int i = 0; i < size; i++) {
            if (((Object[])storage)[i] == instance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores 1 for true and 0 for false; index must lie below the maxPoolSize given at
     * construction.
     */
    public  void setFlagAt(int index, boolean value) {
        ((byte[]) storage)[index] = (byte) (value ? 1 : 0);
    }
}
