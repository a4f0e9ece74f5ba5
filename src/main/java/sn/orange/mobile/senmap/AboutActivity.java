package sn.orange.mobile.senmap;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import sn.orange.mobile.senmap.ui.SettingsFragment;

/**
 * Notice screen: rows of logo, title and text scroll upward automatically; tapping a logo pauses
 * scrolling, grows the logo, and scrolling resumes after a delay.
 */
public class AboutActivity extends SherlockActivity {
	// Affichage défilant
	private ScrollView scrollView;
	/**
	 * Offset at which scrolling wraps back to the top; set once after the first layout by
	 * computeScrollMax.
	 */
	private int scrollMax;
	private Timer scrollTimer = null;
	private int scrollPos = 0;
	LinearLayout contentLayout;

	// Arrêt à la demande
	Boolean clickEnabled = true;
	Timer clickTimer = null;
	TimerTask resetTask;
	Timer resetTimer = null;
	TimerTask idleTask;
	Button selectedButton = null;
	private TimerTask scrollTask;

	Handler animationHandler = new AboutHandler(this);

	/**
	 * ArrayList contenant toutes les informations relevant d'une note. (Logo,
	 * Titre, Texte)
	 */
	private ArrayList<NoticeItem> aboutItems;
	private LayoutInflater inflater;

	/**
	 * Null-tolerant helpers so onDestroy can cancel whatever was created.
	 */
	private void cancelTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	private void cancelTask(TimerTask task) {
		if (task != null) {
			task.cancel();
		}
	}

	/**
	 * Animation rétrécissement d'un logo
	 */
	public Animation createShrinkAnimation(final int duration) {
		// Scales from 1.2 back to 1.0 around the centre, undoing the end state of
		// createGrowAnimation; fill-after keeps the final scale.
		Animation animation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(true); // Tell it to persist after the animation
										// ends
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new AnimationFlagListener(this));
		return animation;
	}

	/**
	 * Construire la liste des notes
	 */
	public void addRows() {
		// One row per item, in list order.
		for (int i = 0; i < aboutItems.size(); i++) {
			View aboutRowView = inflater
					.inflate(R.layout.about_row_item, null);
			Button aboutImage = (Button) aboutRowView
					.findViewById(R.id.aboutImage);
			TextView aboutTitle = (TextView) aboutRowView
					.findViewById(R.id.aboutTitle);
			TextView aboutDesc = (TextView) aboutRowView
					.findViewById(R.id.aboutDesc);

			aboutImage.setBackgroundDrawable(getResources()
					.getDrawable(aboutItems.get(i).logo));
			// The tag is the item's index in aboutItems.
			aboutImage.setTag(i);
			aboutImage.setOnClickListener(new AboutClickListener(this));
			aboutTitle.setText(aboutItems.get(i).title);
			aboutDesc.setText(aboutItems.get(i).text);

			contentLayout.addView(aboutRowView);
		}
	}

	/**
	 * Trouver la dernière limite atteindre en scrollant vers le bas
	 */
	public void computeScrollMax() {
		// Needs a measured layout, so it is called from the layout listener. It is the last offset
		// the scroll view reaches: for example, content of 2000 in a view of 768 gives 1232; content
		// no taller than the view gives 0 or less, so scrollStep stays at 0.
		scrollMax = contentLayout.getMeasuredHeight()
				- scrollView.getHeight();
	}

	/**
	 * Lancer le défilement automatique après une seconde
	 */
	public void startScroll() {
		// At most one timer runs; calls made while scrolling do nothing. stopScroll nulls the
		// timer so scrolling can start again.
		if (scrollTimer == null) {

			scrollTimer = new Timer();
			ScrollRunnable scrollRunnable = new ScrollRunnable(this);

			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			scrollTask = new UiThreadTask(this, scrollRunnable);

			// First step after 1000 ms, then every 10 ms, one pixel per step, so about 100 px per
			// second.
			scrollTimer.schedule(scrollTask, 1000L, 10L);
		}
	}

	/**
	 * Scroll vers le bas
	 */
	public void scrollStep() {
		// Reads the real offset on each step, so a manual scroll is continued from where it was
		// left.
		scrollPos = scrollView.getScrollY();
		scrollPos++;
		if (MainActivity.DEBUG)
			Log.i(MainActivity.TAG, "scrollPos = " + scrollPos + " - verticalScrollMax = "
					+ scrollMax);
		if (scrollPos >= scrollMax)
			scrollPos = 0;
		scrollView.scrollTo(0, scrollPos);
	}

	/**
	 * Arrêter le défilement
	 */
	public void stopScroll() {
		// Only the timer is dropped; startScroll cancels and replaces the old scrollTask.
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}

	/**
	 * Animation grossissemment une note
	 */
	public Animation createGrowAnimation() {
		// Grows from 1.0 to 1.2 around the centre over 500 ms and keeps the enlarged scale.
		Animation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(500);
		animation.setFillAfter(true); // Tell it to persist after the
										// animation ends
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new AnimationTimerListener(this));
		return animation;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Récuperation des éléments de l'interface
		scrollView = (ScrollView) findViewById(R.id.vertical_scrollview_id);
		contentLayout = (LinearLayout) findViewById(R.id.vertical_outer_layout_id);
		inflater = LayoutInflater.from(getApplicationContext());

		// Six entries: the same three notices listed twice.
		aboutItems = new ArrayList<NoticeItem>();
		Resources res = getResources();

		aboutItems.add(new NoticeItem(AboutActivity.this, "SENMAP "
				+ SettingsFragment.appVersion, Html.fromHtml(res
				.getString(R.string.htmlSenmapDesc)), R.drawable.logo_senmap));
		aboutItems.add(new NoticeItem(AboutActivity.this, "SONATEL", Html
				.fromHtml(res.getString(R.string.htmlSonatel)),
				R.drawable.logo_sonatel));
		aboutItems.add(new NoticeItem(AboutActivity.this, "ORANGE", Html
				.fromHtml(res.getString(R.string.htmlOrange)),
				R.drawable.logo_orange));
		aboutItems.add(new NoticeItem(AboutActivity.this, "SENMAP "
				+ SettingsFragment.appVersion, Html.fromHtml(res
				.getString(R.string.htmlSenmapDesc)), R.drawable.logo_senmap));
		aboutItems.add(new NoticeItem(AboutActivity.this, "SONATEL", Html
				.fromHtml(res.getString(R.string.htmlSonatel)),
				R.drawable.logo_sonatel));
		aboutItems.add(new NoticeItem(AboutActivity.this, "ORANGE", Html
				.fromHtml(res.getString(R.string.htmlOrange)),
				R.drawable.logo_orange));

		// Rows are added before layout; heights are known only after measuring, hence the layout
		// listener below.
		addRows();

		// Démarrer le défilement une fois le layout mesuré
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new AboutLayoutListener(this));
	}

	/**
	 * Every task and timer is cancelled so that nothing keeps running after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		// annuler les timers & tasks
		cancelTask(resetTask);
		cancelTask(scrollTask);
		cancelTask(idleTask);
		cancelTimer(scrollTimer);
		cancelTimer(clickTimer);
		cancelTimer(resetTimer);
		resetTask = null;
		scrollTask = null;
		idleTask = null;
		scrollTimer = null;
		clickTimer = null;
		resetTimer = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Leaving the foreground restores the action bar hidden in onResume and closes this
		// screen.
		super.onPause();

		getSupportActionBar().show();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSupportActionBar().hide();
	}
}
