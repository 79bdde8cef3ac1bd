/*
 * Shared Robolectric setup and helpers. Before each test it empties the activity stack and drops
 * the NewsDb singleton. The helpers start WelcomeActivity, drain the main looper, read the pager's
 * visible page, and build tasks that record their runs for the test thread to poll.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.Task.BaseTask;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;
import gnnt.MEBS.news_prodamation.db.NewsDb;
import gnnt.MEBS.news_prodamation.fragment.NewsMainFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Starts each test from a fresh app: the app's singletons outlive a test in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void resetApp() throws Exception {
		// getActivityStack may return null, so it is checked before clearing.
		if (ActivityStackManager.getActivityStack() != null) {
			ActivityStackManager.getActivityStack().clear();
		}
		// Clearing the private static field makes the next getInstance build a helper on this
		// test's application context.
		Field newsDb = NewsDb.class.getDeclaredField("instance");
		newsDb.setAccessible(true);
		newsDb.set(null, null);
	}

	static WelcomeActivity startApp() {
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	static NewsMainFragment newsFragment(WelcomeActivity activity) {
		return (NewsMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_news_main);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the page that the pager shows (the support library wraps a fragment's view). */
	static String shownPage(ViewPager pager) {
		// instantiateItem returns the fragment already made for the current position.
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		return ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString();
	}

	/** A task that adds its name to the list when it runs. */
	static BaseTask recordingTask(final List<String> ran, final String name, final boolean immediate) {
		// Needs no receiver, since run only appends the name. The list is written from
		// MainService's worker thread, so callers pass a synchronized list.
		return new BaseTask(null) {
			@Override
			public void run() {
				ran.add(name);
			}

			@Override
			public boolean isExecuteImmediate() {
				return immediate;
			}

			@Override
			public String getDescription() {
				return name;
			}
		};
	}

	/** Waits, at most five seconds, until the list holds the given number of names. */
	static void awaitSize(List<String> ran, int size) throws InterruptedException {
		// Polls up to 100 times at 50 ms and returns quietly on timeout, leaving the caller's
		// assertion to report the failure.
		for (int i = 0; i < 100 && ran.size() < size; i++) {
			Thread.sleep(50);
		}
	}
}
