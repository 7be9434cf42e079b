package bbin.mobile.ui.fragment.withdrawal;

/** Hilt's generated injector for WithdrawalFragment: its feedback helper. */
public interface WithdrawalFragment_GeneratedInjector {
  void injectWithdrawalFragment(WithdrawalFragment withdrawalFragment);
}
