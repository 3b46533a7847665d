/*
 * Screen that plays through a category's words: it builds the category from intent extras, lets
 * the user pick a type filter and an order, and shows the resulting words as pages. Playback runs
 * in PlayerService, driven by intents from the buttons, while PlaybackManager holds the shared
 * item list and current position. The service's PLAY_ACTION broadcasts reach PlayerReceiver, which
 * switches the play icon and moves the pager. Any change of filter reloads the items, stops
 * playback and rebuilds the pager.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.service.PlayerService;
import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.PlaybackManager;
import dordelin.alldict.com.base.util.ViewPagerCustomDuration;
import dordelin.alldict.uzen.R;
import app.words.list.PlayerPagerAdapter;
import app.words.list.SpinnerAdapter;
import app.dict.core.shared.model.AppTheme;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dict.core.shared.model.SortOption;
import app.dictionary.core.main.ui.fragment.WordListFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Built from the launching intent's extras; it stays null when they are missing, which makes
	 * onCreate stop early.
	 */
	private Category category;
	private Spinner spTypes;
	private Spinner spSort;

	private ImageButton btnPlay;

	/**
	 * Registered once in onResume and unregistered only in onDestroy, so it keeps receiving while
	 * the screen is paused.
	 */
	private PlayerReceiver receiver;

	private ViewPagerCustomDuration pager;

	/**
	 * Derived from the category color, and returned by getThemeManager.
	 */
	private AppTheme theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hardware volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// don't sleep while playing
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle extras = getIntent().getExtras();

		if(extras != null) {
			category = new Category(extras.getInt("id"), extras.getString("name"), extras.getString("color"), extras.getString("image"));
		}

		// With no category, the service is told to stop and onCreate returns before
		// setContentView, so the screen has no layout and none of the view fields are set.
		if(category == null) {
			stopService();
			return;
		}

		// The theme must be set before setContentView so that the layout is inflated with the
		// category's colors.
		theme = AppTheme.fromColor(category.getColor());
		setTheme(theme.getThemeRes());

		// The bar color setters need API 21, so they run only on Lollipop or later; they read the
		// attributes of the theme just applied.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(resolveThemeColor(R.attr.colorPrimary));
			getWindow().setStatusBarColor(resolveThemeColor(R.attr.colorPrimaryDark));
		}

		setContentView(R.layout.activity_player);

		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(null);
		}
		pager = findViewById(R.id.pager);
		btnPlay = findViewById(R.id.btnPlayPause);

		findViewById(R.id.btnPrevious).setOnClickListener(this);
		findViewById(R.id.btnNext).setOnClickListener(this);
		findViewById(R.id.btnInterval).setOnClickListener(this);

		((TextView) findViewById(R.id.tvPlayOnInfo)).setText(getString(R.string.play) + ":");

		btnPlay.setOnClickListener(this);

		spSort = findViewById(R.id.spPlayerOrder);
		spTypes = findViewById(R.id.spPlayerType);

		// Each adapter gets the saved position so it can mark it, and the spinner is set to the
		// same index; the saved values index into the lists from sortItems and typeItems.
		SpinnerAdapter sortAdapter = new SpinnerAdapter(this, sortItems(), AppPrefs.getInstance(this).getPlayerOrder());
		spSort.setAdapter(sortAdapter);
		spSort.setSelection(AppPrefs.getInstance(this).getPlayerOrder());
		spSort.setOnItemSelectedListener(this);

		SpinnerAdapter typeAdapter = new SpinnerAdapter(this, typeItems(), AppPrefs.getInstance(this).getPlayerType());
		spTypes.setAdapter(typeAdapter);
		spTypes.setSelection(AppPrefs.getInstance(this).getPlayerType());
		spTypes.setOnItemSelectedListener(this);

		// applyFilters runs last because it reads both spinners' selected items and fills the
		// pager set up here.
		setupPager();

		applyFilters();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen stops playback in the service and drops the receiver registered in
		// onResume.
		stopService();

		if(receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * The stop request goes to PlayerService as a startService command with the stopforeground
	 * action.
	 */
	private void stopService() {
		Intent i = new Intent(this, PlayerService.class);
		i.setAction("action.stopforeground");
		startService(i);
	}

	/**
	 * PlayerPageListener watches page changes; with child and padding clipping off, neighbouring
	 * pages can draw beside the current one.
	 */
	private void setupPager() {
		pager.addOnPageChangeListener(new PlayerPageListener(this));
		pager.setOffscreenPageLimit(1);
		pager.setClipToPadding(false);
		pager.setClipChildren(false);
		pager.setScrollDurationFactor(2);
	}

	/**
	 * The order here defines the saved player type: 0 is all, 1 word, 2 translation.
	 */
	private List<SortOption> typeItems() {
		List<SortOption> items = new ArrayList<SortOption>();

		items.add(new SortOption(getString(R.string.all), SortOption.ListOption.ALL, false, false));
		items.add(new SortOption(getString(R.string.word), SortOption.ListOption.WORD, false, false));
		items.add(new SortOption(getString(R.string.translation), SortOption.ListOption.TRANSLATION, false, false));

		return items;
	}

	/**
	 * The list position is what gets saved as the player order, so reordering these entries
	 * changes what stored values mean; for example, a saved 1 selects DATE_DOWN. Name and date
	 * each appear twice, told apart by their ListOption.
	 */
	private List<SortOption> sortItems() {
		List<SortOption> items = new ArrayList<SortOption>();

		items.add(new SortOption(getString(R.string.sort_by_name), SortOption.ListOption.NAME_UP, false, true));
		items.add(new SortOption(getString(R.string.sort_by_date), SortOption.ListOption.DATE_DOWN, true, true));
		items.add(new SortOption(getString(R.string.sort_by_name), SortOption.ListOption.NAME_DOWN, true, true));
		items.add(new SortOption(getString(R.string.sort_by_date), SortOption.ListOption.DATE_UP, false, true));
		items.add(new SortOption(getString(R.string.random), SortOption.ListOption.RANDOM, false, false));

		return items;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With a null view nothing is saved and the filters are not reapplied.
		if(view != null) {
			// Both spinners share this method; the parent's id picks which adapter and preference
			// to update.
			switch(parent.getId()) {
				case R.id.spPlayerType:
					// The adapter tracks the selection itself, so it is updated and redrawn along
					// with the spinner.
					SpinnerAdapter adapter = (SpinnerAdapter) spTypes.getAdapter();
					adapter.setSelectedPosition(position);
					adapter.notifyDataSetChanged();

					AppPrefs.getInstance(this).setPlayerType(position);
					break;
				case R.id.spPlayerOrder:
					SpinnerAdapter orderAdapter = (SpinnerAdapter) spSort.getAdapter();
					orderAdapter.setSelectedPosition(position);
					orderAdapter.notifyDataSetChanged();

					AppPrefs.getInstance(this).setPlayerOrder(position);
					break;
			}

			// A change in either spinner reloads the items and rebuilds the pager.
			applyFilters();
		}
	}

	/**
	 * The play type is set before the items are loaded. Then the button resets to play, the
	 * service stops playing and the pager is rebuilt from the new list.
	 */
	public void applyFilters() {
		PlaybackManager.getInstance().setPlayType(getSelectedType());
		// The sort option is passed as the spinner's selected object, while the type goes through
		// getSelectedType.
		PlaybackManager.getInstance().loadItems(this, category, (SortOption) spSort.getSelectedItem());
		
		btnPlay.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
		stopService();

		loadPages();
	}

	/**
	 * Switches the button back to play; reached from the stop broadcast.
	 */
	private void showPlayIcon() {
		if(btnPlay != null) {
			btnPlay.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
		}
	}
	
	private void showPauseIcon() {
		btnPlay.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
	}

	/**
	 * Builds one WordListFragment per PlaybackManager item, passing its name and its list index as
	 * id, so the third word gets id 2.
	 */
	public void loadPages() {
		// pager stays null if onCreate returned before the layout was set.
		if(pager != null) {
			List<DictionaryEntry> items = PlaybackManager.getInstance().getItems();

			PlayerPagerAdapter adapter = new PlayerPagerAdapter(getSupportFragmentManager());

			int i = 0;
			Fragment fragment;
			for(DictionaryEntry w : items) {
				Bundle bundle = new Bundle();
				bundle.putString("name", w.getName());
				// Pages are added in list order, so a page index equals the PlaybackManager
				// position that the receiver passes to setCurrentItem.
				bundle.putInt("id", i++);
				fragment = new WordListFragment();
				fragment.setArguments(bundle);

				adapter.addFragment(fragment, w.getName());
			}

			pager.setAdapter(adapter);
		}
	}

	/**
	 * Reads the ListOption of the type spinner's current entry.
	 */
	private SortOption.ListOption getSelectedType() {
		return ((SortOption) spTypes.getSelectedItem()).getOption();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		// none
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			// The up arrow finishes the activity, which also leads to onDestroy stopping playback.
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The receiver is created only once, so repeated resumes don't register it again.
		if(receiver == null) {
			// add dynamic receiver
			IntentFilter filter = new IntentFilter();
			filter.addAction("PLAY_ACTION");

			receiver = new PlayerReceiver();
			registerReceiver(receiver, filter);
		}
	}

	public AppTheme getThemeManager() {
		return this.theme;
	}

	/**
	 * Handles PlayerService broadcasts, reading the command from the "methode" extra; unknown
	 * commands and intents without that extra are ignored.
	 */
	public class PlayerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null && intent.hasExtra("methode")) {
				String method = intent.getStringExtra("methode");

				switch(method) {
					// A play broadcast also advances to the next word and shows it, besides
					// switching the icon to pause.
					case "action.play":
						showPauseIcon();
						PlaybackManager.getInstance().moveNext();
						// The pager follows the manager's position after each move rather than
						// moving by itself.
						pager.setCurrentItem(PlaybackManager.getInstance().getCurrentPosition());
						break;
					case "action.next":
						PlaybackManager.getInstance().moveNext();
						pager.setCurrentItem(PlaybackManager.getInstance().getCurrentPosition());
						break;
					case "action.prev":
						PlaybackManager.getInstance().movePrevious();
						pager.setCurrentItem(PlaybackManager.getInstance().getCurrentPosition());
						break;
					// Stop only resets the icon; the current page stays.
					case "action.stop":
						showPlayIcon();
						break;
				}
			}
		}
	}

	/**
	 * Resolves a theme attribute such as colorPrimary to its color value, following references
	 * because the last argument is true.
	 */
	private int resolveThemeColor(int id) {
		TypedValue value = new TypedValue();
		getTheme().resolveAttribute(id, value, true);
		return value.data;
	}

	@Override
	public void onClick(View view) {
		Intent i;

		// Next and previous don't move the pager here; it changes only when the receiver gets the
		// matching broadcast.
		switch(view.getId()) {
			case R.id.btnNext:
				i = new Intent(this, PlayerService.class);
				i.setAction("action.next");
				startService(i);
				break;
			case R.id.btnPrevious:
				i = new Intent(this, PlayerService.class);
				i.setAction("action.prev");
				startService(i);
				break;
			case R.id.btnPlayPause:
				i = new Intent(this, PlayerService.class);
				i.setAction("action.stream");
				startService(i);
				// Play sends action.stream and switches to the pause icon at once, without waiting
				// for a broadcast.
				showPauseIcon();
				break;
			case R.id.btnInterval:
				// The stored interval is shown divided by 1000, so 2500 appears as 2.5.
				int interval = AppPrefs.getInstance(this).getPauseInterval();
				AppUtils.getInstance(this).showToast(getString(R.string.pause_interval) + ": " + (interval/(double)1000));
				break;
		}
	}
}
