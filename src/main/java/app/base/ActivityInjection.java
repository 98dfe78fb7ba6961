// Shared members injector of the hand-written components: puts the built view model into a BaseActivity.
package app.base;

public final class ActivityInjection {
    private ActivityInjection() {
    }

    public static <VM extends DisposableViewModel> void injectViewModel(BaseActivity<?, VM> activity, VM viewModel) {
        activity.setViewModel(viewModel);
    }

    public static <VM extends MessageViewModel> void injectViewModel(BaseViewModelActivity<?, VM> activity, VM viewModel) {
        activity.setViewModel(viewModel);
    }
}
