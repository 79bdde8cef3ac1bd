/*
 * Robolectric tests of how the app exits. Confirming the exit dialog must finish every registered
 * activity, empty the stack, stop both services, replace the IssueSession and discard the
 * MainService queue. Destroying the last activity must end the app the same way, while destroying
 * an earlier one leaves it running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.widget.Button;

import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.Issue.IssueSession;
import gnnt.MEBS.Issue.R;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityStackTest extends AppTestBase {
	/**
	 * Expects exactly these two stop requests, in this order, identified by intent action.
	 */
	private static void assertServicesStopped(ShadowApplication app) {
		assertEquals("gnnt.MEBS.Issue.services.MainService3", app.getNextStoppedService().getAction());
		assertEquals("gnnt.MEBS.Issue.service.PluginService3", app.getNextStoppedService().getAction());
	}

	@Test
	public void exitDialogConfirmEndsTradeAndTheApp() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		ServiceController<MainService> service = Robolectric.buildService(MainService.class);
		// Makes bindService hand WelcomeActivity this MainService's binder, so exitTrade clears
		// the real static queue.
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, MainService.class), service.get().onBind(null));
		WelcomeActivity activity = startApp();
		NewsHistorySearchActivity search = Robolectric.buildActivity(NewsHistorySearchActivity.class).setup().get();
		IssueSession session = IssueSession.getInstance();
		List<String> ran = Collections.synchronizedList(new ArrayList<String>());
		// Queued while no worker exists, so it stays in the static queue until something clears or
		// runs it.
		MainService.addTask(recordingTask(ran, "queued", false));

		ActivityStackManager.getInstance().showExitDialog("Exit?");
		// Runs the main looper's pending work so the dialog exists before it is read.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.confirmDialogTitle), shadowOf(dialog).getTitle().toString());
		assertEquals("Exit?", shadowOf(dialog).getMessage().toString());
		Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.confirmDialogPositiveBtnName), confirm.getText().toString());
		confirm.performClick();
		// Runs any work the click posted before the checks.
		idle();

		assertTrue(activity.isFinishing() && search.isFinishing());
		assertTrue(ActivityStackManager.getActivityStack().isEmpty());
		assertServicesStopped(shadowOf(application));
		// A new instance shows the session was released during the exit.
		assertNotSame(session, IssueSession.getInstance());
		// exitTrade dropped the queued task: the worker, started now, runs only a later one
		service.create();
		// This task is not immediate, so a surviving queued task would run before it and ran would
		// begin with "queued".
		MainService.addTask(recordingTask(ran, "after exit", false));
		awaitSize(ran, 1);
		// Interrupts the worker so it does not outlive the test.
		service.destroy();
		assertEquals(Arrays.asList("after exit"), ran);
	}

	@Test
	public void lastActivityLeavingEndsTheApp() {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ActivityController<NewsHistorySearchActivity> search = Robolectric.buildActivity(NewsHistorySearchActivity.class).setup();
		// The class-name lookup returns the instance that BaseActivity registered.
		assertSame(welcome.get(), ActivityStackManager.findActivityByClassName(WelcomeActivity.class.getName()));

		// Destroying an activity that is not the last only removes it: welcome stays unfinished
		// and no service is stopped.
		search.pause().stop().destroy();
		assertEquals(Arrays.asList(welcome.get()), new ArrayList<Object>(ActivityStackManager.getActivityStack()));
		assertFalse(welcome.get().isFinishing());
		assertNull(application.getNextStoppedService());

		welcome.pause().stop().destroy();
		assertTrue(ActivityStackManager.getActivityStack().isEmpty());
		assertServicesStopped(application);
	}
}
