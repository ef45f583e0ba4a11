/*
 * Holds the one process-wide AppState and WalletCore, both created in onCreate. getInstance
 * returns null until the platform has called onCreate, so callers must run after the application
 * has started.
 */
package product.clicklabs.jugnoo;

import android.app.Application;

import product.clicklabs.jugnoo.wallet.WalletCore;

public class MyApplication extends Application {
	private static MyApplication instance;

	private AppState appState;
	private WalletCore walletCore;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appState = new AppState();
		walletCore = new WalletCore();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public AppState getAppState() {
		return appState;
	}

	public WalletCore getWalletCore() {
		return walletCore;
	}
}
