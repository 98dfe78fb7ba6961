// Shared members injector of the hand-written components: puts the built view model into a BaseBindingFragment.
package app.base;

public final class DataInjection {
    private DataInjection() {
    }

    public static <VM extends DisposableViewModel> void injectViewModel(BaseBindingFragment<?, VM> fragment, VM viewModel) {
        fragment.setViewModel(viewModel);
    }
}
