// Shared Rx observer base: a DisposableObserver whose onNext may receive a null-typed value in Kotlin subclasses.
package app.callback;

import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;

public abstract class CallbackObserver<T> extends DisposableObserver<T> {
    @Override
    public abstract void onNext(@Nullable T t);
}
