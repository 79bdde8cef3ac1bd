/*
 * Robolectric checks of the server-name request and of MainService's task order. The first test
 * runs a TradeServer on the port of trade_server_url and waits for the title tap to toast the
 * name. The next two run with no such server, so the request fails with a ConnectException and
 * they check how that failure is reported. The last queues tasks before MainService is created and
 * checks the order in which they run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;

import gnnt.MEBS.FrameWork.GlobalData;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.news_prodamation.VO.request.GetServerNameRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.task.HttpRequestTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ServerNameTest extends AppTestBase {
	@Test
	public void titleTapToastsTheServerName() throws Exception {
		// Service and server are released in the finally block, so a failed assertion still frees
		// the port for later tests.
		ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
		WelcomeActivity activity = startApp();
		// The port comes from the app's own server URL so its request reaches this server; the
		// name given is the text the toast must show.
		TradeServer server = new TradeServer(Uri.parse(activity.getString(R.string.trade_server_url)).getPort(), "Test trade server");
		try {
			activity.findViewById(R.id.tv_news_title).performClick();
			// Polls up to 100 rounds of 50 ms, about 5 seconds, idling the looper each round and
			// stopping at the first toast.
			for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
				Thread.sleep(50);
				idle();
			}
			assertEquals("Test trade server", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
			service.destroy();
		}
	}

	@Test
	public void failedExchangeReachesTheListenerWithoutToast() {
		WelcomeActivity activity = startApp();
		// With nothing listening, getResponseVO does not throw: it returns a reply with RetCode -1
		// whose message names the ConnectException.
		GetServerNameResponseVO reply = (GetServerNameResponseVO) GlobalData.getInstance().getHttpCommunicate()
				.getResponseVO(new GetServerNameRequestVO());
		assertEquals(-1L, reply.getResult().getRetCode());
		assertTrue(reply.getResult().getRetMessage().contains("ConnectException"));

		// The same failure run through HttpRequestTask with the fragment as listener must show no
		// toast.
		new HttpRequestTask(newsFragment(activity), new GetServerNameRequestVO()).run();
		idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void replyToFinishingRequesterShowsItsMessageOnTopActivity() {
		WelcomeActivity activity = startApp();
		// A second activity is set up and the launcher finished, so the requester is finishing;
		// with the extra arguments false and true the failure message must still appear in a shown
		// AlertDialog.
		Robolectric.buildActivity(NewsHistorySearchActivity.class).setup();
		activity.finish();
		new HttpRequestTask(newsFragment(activity), new GetServerNameRequestVO(), false, true).run();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("ConnectException"));
	}

	@Test
	public void mainServiceRunsImmediateTasksFirst() throws Exception {
		List<String> ran = Collections.synchronizedList(new ArrayList<String>());
		// Both tasks are queued before the service exists; the one flagged true must run first
		// although it was added second.
		MainService.addTask(recordingTask(ran, "queued", false));
		MainService.addTask(recordingTask(ran, "immediate", true));
		ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
		awaitSize(ran, 2);
		service.destroy();
		assertEquals(Arrays.asList("immediate", "queued"), ran);
	}
}
