package unnamed;

public final class ScreenViewModel extends BaseViewModel {
    public ScreenViewModel(ScreenArgs args) {
        super();
        // Throws on null args. args is not stored.
        args.getClass();
    }
}
