/*
 * Groups disposables so they can be added, removed and disposed together, guarded by the object's
 * monitor. The kind chosen at construction picks the storage: an open-addressing DisposableSet or
 * a LinkedList, created on the first add. Once dispose runs, the storage is detached and marked
 * disposed, later adds dispose their argument at once, and removals return false. Each operation
 * checks the volatile flag before locking and checks it again inside the lock.
 */
package app.rx.disposable;

import container.DisposableContainer;
import io.reactivex.exceptions.CompositeException;
import util.DisposableSet;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    // 0: backed by a hash set, otherwise by a linked list
    public final int kind;

    /**
     * Null until the first add; holds a DisposableSet or a List depending on kind, and is set back
     * to null by dispose.
     */
    public Object disposables;
    /**
     * Volatile so the unlocked check sees a dispose done on another thread; it is only set to true
     * inside the lock.
     */
    public volatile boolean disposed;

    public CompositeDisposable(int kind) {
        this.kind = kind;
    }

    /**
     * Removes the item without disposing it; returns true only when the item was present and the
     * composite was not yet disposed.
     */
    @Override
    public boolean removeDisposable(Disposable disposable) {
        switch (this.kind) {
            case 0: {
                Objects.requireNonNull(disposable, "disposables is null");
                // Checked outside the lock to skip locking after dispose, then checked again
                // inside because dispose may have run in between.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableSet disposableSet = (DisposableSet) this.disposables;
                            if (disposableSet != null) {
                                // linear probing from the hashed slot until the item or an empty slot
                                Object[] keys = disposableSet.keys;
                                int mask = disposableSet.mask;
                                // The mask is the table size minus one, so the position wraps:
                                // with size 16, a probe from slot 15 continues at slot 0.
                                int pos = DisposableSet.mix(disposable.hashCode()) & mask;
                                Object current = keys[pos];
                                boolean removed = false;
                                if (current != null) {
                                    if (current.equals(disposable)) {
                                        disposableSet.removeEntry(pos, keys, mask);
                                        removed = true;
                                    } else {
                                        while (true) {
                                            pos = pos + 1 & mask;
                                            current = keys[pos];
                                            if (current == null) {
                                                break;
                                            }
                                            if (current.equals(disposable)) {
                                                disposableSet.removeEntry(pos, keys, mask);
                                                removed = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (removed) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Reached when the composite is disposed, when nothing was ever added, or when the
                // item is absent.
                return false;
            }
            default: {
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            // List removal uses equals and drops only the first equal element, so
                            // an item added twice stays in the list once.
                            List<Disposable> list = (List) this.disposables;
                            if (list != null) {
                                boolean remove = list.remove(disposable);
                                if (remove) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * Creates the storage on the first call; if the composite is already disposed, the item is
     * disposed at once and false is returned, so nothing added after dispose stays live.
     */
    public boolean addDisposable(Disposable disposable) {
        switch (this.kind) {
            case 0: {
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableSet disposableSet = (DisposableSet) this.disposables;
                            if (disposableSet == null) {
                                disposableSet = new DisposableSet<>();
                                this.disposables = disposableSet;
                            }
                            disposableSet.add(disposable);
                            return true;
                        }
                    }
                }
                // Runs outside the lock, once the disposed check has failed.
                disposable.dispose();
                return false;
            }
            default: {
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List<Disposable> list = (List) this.disposables;
                            if (list == null) {
                                // The list keeps insertion order and allows duplicates, so dispose
                                // later handles items in the order added, once per entry.
                                list = new LinkedList<>();
                                this.disposables = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            }
        }
    }

    /**
     * Disposes the item only when removal succeeded, so an item not held here, or any item after
     * dispose, is left untouched and false is returned.
     */
    public boolean removeAndDispose(Disposable disposable) {
        switch (this.kind) {
            case 0: {
                if (removeDisposable(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
            default: {
                if (removeDisposable(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Disposes every held item once; later calls return at once.
     */
    @Override
    public void dispose() {
        switch (this.kind) {
            case 0: {
                if (!this.disposed) {
                    DisposableSet disposableSet;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        // The flag is set and the storage detached together under the lock, so a
                        // racing add either lands first and is disposed here, or sees the flag and
                        // disposes its own item.
                        this.disposed = true;
                        disposableSet = (DisposableSet) this.disposables;
                        this.disposables = null;
                    }
                    // Items are disposed after leaving the lock, so their dispose code runs
                    // without holding this monitor.
                    if (disposableSet != null) {
                        List<Throwable> list = null;
                        // Walks the raw slot array; empty slots fail the instanceof check and are
                        // skipped.
                        for (Object obj : disposableSet.keys) {
                            if (obj instanceof Disposable) {
                                try {
                                    ((Disposable) obj).dispose();
                                } catch (Throwable th) {
                                    // Fatal errors are rethrown at once; other errors are
                                    // collected so the remaining items still get disposed.
                                    Exceptions.throwIfFatal(th);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(th);
                                }
                            }
                        }
                        if (list != null) {
                            // A single failure is rethrown through ExceptionHelper.wrapOrThrow;
                            // two or more are bundled into a CompositeException.
                            if (list.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow(list.get(0));
                            }
                            throw new CompositeException(list);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (!this.disposed) {
                    List<Disposable> list2;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        list2 = (List) this.disposables;
                        this.disposables = null;
                    }
                    if (list2 != null) {
                        List<Throwable> list3 = null;
                        // Uses the same error handling as the set branch: every item is tried
                        // before any failure is reported.
                        for (Disposable disposable : list2) {
                            try {
                                disposable.dispose();
                            } catch (Throwable th) {
                                Exceptions.throwIfFatal(th);
                                if (list3 == null) {
                                    list3 = new ArrayList<>();
                                }
                                list3.add(th);
                            }
                        }
                        if (list3 != null) {
                            if (list3.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow(list3.get(0));
                            }
                            throw new CompositeException(list3);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
