/*
 * Adapts a single-value source to a plain Observer. wrapObserver returns a MaybeObserver that
 * forwards a success as one value followed by completion, a bare completion as an empty
 * completion, and errors unchanged.
 */
package rx.observer;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class ObservableWrap<T> extends Observable<T> {

    // Adapts a downstream Observer so it can receive the signals of a single-value source.
    public static <T> MaybeObserver<T> wrapObserver(Observer<? super T> observer) {
        return new WrappingObserver<>(observer);
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // Subscribing to ObservableWrap itself throws; its static adapter is the part that
        // forwards signals.
        throw new AbstractMethodError();
    }

    static final class WrappingObserver<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

        Disposable upstream;

        WrappingObserver(Observer<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second onSubscribe disposes the new
            // one and is ignored.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Passes this, not the upstream, so disposal from downstream goes through dispose
                // below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }

        @Override
        public void dispose() {
            // super.dispose marks this disposed so a late complete drops its value;
            // upstream.dispose then cancels the source.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onError(Throwable t) {
            error(t);
        }

        @Override
        public void onComplete() {
            complete();
        }
    }
}
