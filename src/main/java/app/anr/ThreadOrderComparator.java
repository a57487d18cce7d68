/*
 * Orders threads so the reference thread sorts after every other thread, and the rest fall in
 * descending name order; for example "B", then "A", then the reference thread.
 */
package app.anr;

import java.util.Comparator;

public class ThreadOrderComparator implements Comparator<Thread> {


    public final Thread referenceThread;


    public ThreadOrderComparator(Thread referenceThread) {
        this.referenceThread = referenceThread;
    }


    @Override
    public int compare(Thread lhs, Thread rhs) {
        if (lhs == rhs) {
            return 0;
        }
        if (lhs == referenceThread) {
            return 1;
        }
        if (rhs == referenceThread) {
            return -1;
        }
        return rhs.getName().compareTo(lhs.getName());
    }
}
