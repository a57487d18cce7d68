/*
 * Wraps a Runnable that runs once, on the first dispose.
 */
package app.rx.disposable;

public final class RunnableDisposable extends AbstractDisposableRef<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override public String toString() {
        // Reports disposed when the held Runnable has been cleared to null.
        return new StringBuilder("RunnableDisposable(disposed=").append(get() == null).append(", ")
                .append(get()).append(")").toString();
    }
}
