/*
 * onCreate sets the shared HTTPCommunicate from a string resource, then starts and binds
 * MainService. The connection callbacks keep frameWorkService pointing at the service's binder
 * while it is bound.
 */
package gnnt.MEBS.Issue.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import gnnt.MEBS.FrameWork.GlobalData;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.services.IFrameWorkService;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.Issue.R;

/**
 * The launcher: shows the news screen, points the shared HTTP connection at the trade server and
 * starts and binds MainService.
 */
public class WelcomeActivity extends BaseActivity {
	/**
	 * This is null until onServiceConnected arrives after onCreate returns, and null again after a
	 * disconnect.
	 */
	public IFrameWorkService frameWorkService;

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works because MainService returns its own in-process FrameWorkBinder, which
			// implements IFrameWorkService.
			frameWorkService = (IFrameWorkService) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			frameWorkService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalData.getInstance().setHttpCommunicate(new HTTPCommunicate(getString(R.string.trade_server_url)));
		Intent serviceIntent = new Intent(this, MainService.class);
		// The service is started as well as bound, so it keeps running after this activity unbinds
		// in onDestroy.
		startService(serviceIntent);
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
		setContentView(R.layout.welcome);
	}

	@Override
	protected void onDestroy() {
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
