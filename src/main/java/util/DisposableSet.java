/*
 * Stores distinct non-null values in one array. add hashes each value with mix and probes forward
 * until it meets an equal value or a free slot, then calls rehash once size reaches three quarters
 * of the capacity. removeEntry takes a slot the caller found and closes the gap so the probe rule
 * still holds. rehash replaces mask and keys together, so a caller must read both again after any
 * add.
 */
package util;

/**
 * Open-addressing hash set with linear probing, as CompositeDisposable keeps its disposables:
 * keys has a power-of-two length, mask is that length minus one, and a null slot ends a probe.
 */
public final class DisposableSet<T> {
    private static final int INT_PHI = 0x9E3779B9;

    private final float loadFactor = 0.75f;
    public int mask;
    private int size;
    private int maxSize;
    public Object[] keys;

    public DisposableSet() {
        int capacity = 16;
        this.mask = capacity - 1;
        // 16 slots give maxSize 12.
        this.maxSize = (int) (loadFactor * capacity);
        this.keys = new Object[capacity];
    }

    /**
     * Spreads the hash so that nearby hash codes land in distant slots.
     */
    public static int mix(int x) {
        // The multiply wraps on overflow, and the xor folds the high half into the low bits, which
        // are all the mask keeps; mix(0) is 0, so hash 0 lands in slot 0.
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }

    /**
     * Adds the value unless an equal one is stored; returns whether it was added.
     */
    public boolean add(T value) {
        Object[] a = keys;
        int m = mask;
        // hashCode makes a null value throw here, so a null slot can only mean free.
        int pos = mix(value.hashCode()) & m;
        Object curr = a[pos];
        while (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            pos = (pos + 1) & m;
            curr = a[pos];
        }
        a[pos] = value;
        // The value is stored before growth: at capacity 16 the twelfth value goes in, then the
        // table doubles to 32 with maxSize 24.
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /**
     * Empties slot pos and moves later entries of the same probe run back, so every stored value
     * stays reachable from its hashed slot.
     */
    public boolean removeEntry(int pos, Object[] a, int m) {
        // a, m and pos must come from the current keys and mask, with a value at pos.
        size--;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            Object curr;
            for (;;) {
                curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = mix(curr.hashCode()) & m;
                // curr may fill the gap at last unless its home slot lies in the cyclic range
                // (last, pos]. Example with mask 15: removing A at 3 (home 3) while B sits at 4
                // (home 3) and C at 5 (home 5) moves B to 3; C stays because 5 is in (4, 5]; slot
                // 6 is null, so slot 4 is cleared.
                if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            // The moved value's old slot becomes the new gap, and scanning goes on from it.
            a[last] = curr;
        }
    }

    private void rehash() {
        Object[] a = keys;
        // Each slot depends on the mask, so every value is placed again from its own hash under
        // the wider mask.
        int newCap = a.length << 1;
        int m = newCap - 1;
        Object[] b = new Object[newCap];
        for (Object value : a) {
            if (value != null) {
                int pos = mix(value.hashCode()) & m;
                while (b[pos] != null) {
                    pos = (pos + 1) & m;
                }
                b[pos] = value;
            }
        }
        mask = m;
        maxSize = (int) (newCap * loadFactor);
        keys = b;
    }
}
