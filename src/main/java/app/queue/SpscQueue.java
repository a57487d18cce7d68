/*
 * Unbounded queue made of linked power-of-two ring buffers. offer writes into the producer buffer.
 * When the ring ahead is full, offer moves to a fresh buffer, leaving a jump marker in the old
 * slot and a link in the old buffer's extra last slot. poll follows that link when it reads the
 * marker.
 */
package app.queue;

import app.concurrent.ElementQueue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscQueue<T> implements ElementQueue {

    /**
     * Farthest distance offer probes ahead for a free slot, read from a system property with a
     * default of 4096.
     */
    public static final int lookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    /**
     * Tells poll that the element at this index sits in the next buffer.
     */
    public static final Object jumpMarker = new Object();

    public final AtomicLong producerIndex;

    public final AtomicLong consumerIndex;

    public AtomicReferenceArray<Object> producerBuffer;

    public final int producerMask;
    /**
     * Slots below this index are known to be empty, so offer writes them without checking.
     */
    public long producerLookAheadLimit;
    public int producerLimit;

    public AtomicReferenceArray<Object> consumerBuffer;
    public final int consumerMask;

    public SpscQueue(int bufferSize) {
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();


        // Example: a bufferSize of 10 rounds up to 16, giving 17 slots, mask 15, producerLimit 4
        // and a first lookahead limit of 14.
        int uCapacity = (int) Math.max(8, bufferSize);
        int actualCapacity = (int) (1 << (32 - Integer.numberOfLeadingZeros(uCapacity - 1)));
        // the extra slot holds the link to the next buffer
        producerBuffer = new AtomicReferenceArray<>(actualCapacity + 1);
        producerMask = actualCapacity - 1;
        producerLimit = Math.min(actualCapacity / 4, lookaheadStep);

        // pointers all start at the same place
        consumerBuffer = producerBuffer;
        consumerMask = producerMask;
        // we know it's all empty to start with
        producerLookAheadLimit = producerMask - 1;
        this.producerIndex.lazySet( 0 );
    }

    @Override
    public boolean offer(Object e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        final AtomicReferenceArray<Object> buffer = producerBuffer;
        final long index = this.producerIndex.get()
                ;
        final int mask = producerMask;
        final int offset = (int) index & mask;
        if (index < producerLookAheadLimit) {
            buffer.lazySet(offset, e);
            producerIndex.lazySet(index + 1);
            return true;
        } else {
            final int lookAheadStep = producerLimit;
            final int lookAheadElementOffset = (int) (index + lookAheadStep) & mask;
            // If the slot lookAheadStep ahead is empty, the limit moves to just before it, so
            // later offers take the fast path.
            if (buffer.get(lookAheadElementOffset) == null) { // LoadLoad
                producerLookAheadLimit = index + lookAheadStep - 1; // joy, there's plenty of room
                buffer.lazySet(offset, e);
                producerIndex.lazySet(index + 1);
                return true;
            } else {
                // Otherwise the element goes in only if the following slot is empty; if not, the
                // ring counts as full.
                final int nextElementOffset = (int) (index + 1) & mask;
                if (buffer.get(nextElementOffset) == null) {
                    buffer.lazySet(offset, e);
                    producerIndex.lazySet(index + 1);
                    return true;
                }
                else {
                    producerBuffer = expand(mask, buffer, index, offset, e);
                    return true;
                }
            }
        }
    }


    /**
     * The new buffer has the same length, so the element keeps its offset and poll reads it at
     * that same offset.
     */
    private AtomicReferenceArray<Object> expand(final int mask, final AtomicReferenceArray<Object> buffer, final long index, final int offset, Object e)
    {
        final int capacity =buffer.length();
        final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(capacity);
        producerBuffer=newBuffer;
        producerLookAheadLimit = index + mask - 1;
        // make sure buffer array is visible before making jump other threads view
        newBuffer.lazySet(offset, e);
        // The link sits at index mask + 1, where newBufferPoll reads it, and it is written before
        // the marker.
        buffer.lazySet(buffer.length() - 1, newBuffer);
        buffer.lazySet(offset, jumpMarker);
        producerIndex.lazySet(index + 1);
        return newBuffer;
    }

    /**
     * Polls until a poll returns null and the two indices match.
     */
    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    @Override
    public T poll() {
        final AtomicReferenceArray<Object> buffer = consumerBuffer;
        final long index = consumerIndex.get();
        final int mask = consumerMask;
        final int offset = (int) index & mask;
        T e = (T) buffer.get(offset);// LoadLoad
        boolean isNextBuffer = e == jumpMarker;
        if (e != null && !isNextBuffer) {
            buffer.lazySet(offset, null);
            consumerIndex.lazySet(index + 1);
            return e;
        }else if( isNextBuffer ){
            return newBufferPoll(buffer, offset, index);
        }

            return null;

    }


    /**
     * Clears the link, switches consumerBuffer and reads the same offset there. If that slot is
     * still null, the index stays put, so the next poll retries in the new buffer.
     */
    private T newBufferPoll(AtomicReferenceArray<Object> buffer, int offset, long index) {
        final int mask = consumerMask;

        final int nextBufferIndex = mask + 1;
        final AtomicReferenceArray<Object> nextBuffer =  (AtomicReferenceArray<Object>) buffer.get(nextBufferIndex);

        buffer.lazySet(nextBufferIndex, null);
        consumerBuffer = nextBuffer;
        final T e = (T) nextBuffer.get(offset);// LoadLoad
        if (null != e) {
            nextBuffer.lazySet(offset, null);
            consumerIndex.lazySet(index + 1);
        }
        return e;
    }

    @Override
    public boolean isEmpty() {
        // Both indices count elements, so equal values mean every offered element has been polled.
        return (producerIndex.get() == consumerIndex.get());
    }
}
