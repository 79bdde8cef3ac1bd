/*
 * Adds the activity to the ActivityStackManager stack once super.onCreate has run, and removes it
 * before super.onDestroy. The tests expect the app's services to stop once that stack empties.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import gnnt.MEBS.Issue.Utils.ActivityStackManager;

/**
 * Every activity of the app registers itself with ActivityStackManager while it lives.
 */
public class BaseActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStackManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
