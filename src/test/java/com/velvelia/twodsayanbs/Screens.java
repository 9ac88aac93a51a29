package com.velvelia.twodsayanbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.util.List;
import java.util.TreeMap;

/** Drives the app's screens as a user does: from intents, by clicks, through dialogs. */
public class Screens {

	public static final String TODAY = new Date(System.currentTimeMillis()).toString();

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// The host has no audio: every sound the app loads plays as a silent clip.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the activity started last, from that very intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return open(expected, intent);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses a button of the newest dialog that is showing. */
	public static void answer(int which) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((AlertDialog) dialog).getButton(which).performClick();
		idle();
	}

	/** The text of the newest toast, plain or made of a custom view. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) return null;
		if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
		return textsOf(toast.getView());
	}

	/** The texts of every TextView in a view, joined by "|". */
	public static String textsOf(View view) {
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i).getVisibility() != View.VISIBLE) continue;
				String inner = textsOf(group.getChildAt(i));
				if (!inner.isEmpty()) all.append(all.length() == 0 ? "" : "|").append(inner);
			}
		}
		return all.toString();
	}

	/** The row a list shows at a position, made by its own adapter. */
	public static View row(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	public static String rowText(Activity activity, int listId, int position) {
		return textsOf(row(activity, listId, position));
	}

	public static int count(Activity activity, int listId) {
		Adapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	public static void longPress(Activity activity, int listId, int position) {
		AdapterView<?> list = activity.findViewById(listId);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		idle();
	}

	public static void tap(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		list.performItemClick(null, position, position);
		idle();
	}

	/** A stored JSON list of objects, with its keys in order. */
	public static String json(String list) {
		return new Gson().fromJson(list, new TypeToken<List<TreeMap<String, String>>>(){}.getType()).toString();
	}

	/** Saves the settings through the settings screen. */
	public static SettingActivity settings(String paths, String limit, String blocked, String name, String cor, String asa) {
		SettingActivity setting = open(SettingActivity.class, new Intent());
		type(setting, R.id.paths, paths);
		type(setting, R.id.limit, limit);
		type(setting, R.id.blocked, blocked);
		type(setting, R.id.name, name);
		type(setting, R.id.cor, cor);
		type(setting, R.id.asa, asa);
		click(setting, R.id.save);
		return setting;
	}

	/** Adds a buyer on the buyer screen and returns the sale entry it opens for that buyer. */
	public static Selling2Activity addBuyer(BuyerActivity buyers, String name) {
		type(buyers, R.id.name, name);
		click(buyers, R.id.save);
		return next(buyers, Selling2Activity.class);
	}

	/** Presses keypad keys, named as keyId names them and separated by spaces. */
	public static void key(Selling2Activity sale, String keys) {
		for (String key : keys.split(" ")) {
			click(sale, keyId(key));
		}
	}

	public static int keyId(String key) {
		switch (key) {
			case "0": return R.id.button0;
			case "1": return R.id.button1;
			case "2": return R.id.button2;
			case "3": return R.id.button3;
			case "4": return R.id.button4;
			case "5": return R.id.button5;
			case "6": return R.id.button6;
			case "7": return R.id.button7;
			case "8": return R.id.button8;
			case "9": return R.id.button9;
			case "00": return R.id.button00;
			case "000": return R.id.button000;
			case "/": return R.id.button2R;
			case "R": return R.id.buttonR;
			case "enter": return R.id.enterbtn;
			case "del": return R.id.deletebtn;
			case "add": return R.id.add;
			default: throw new IllegalArgumentException(key);
		}
	}

	/** Sells entries like "12 500" (number and amount) and saves them as one voucher. */
	public static void sell(Selling2Activity sale, String... entries) {
		for (String entry : entries) {
			String[] parts = entry.split(" ");
			for (char c : parts[0].toCharArray()) click(sale, keyId(String.valueOf(c)));
			for (char c : parts[1].toCharArray()) click(sale, keyId(String.valueOf(c)));
			click(sale, R.id.add);
		}
		click(sale, R.id.save);
		answer(AlertDialog.BUTTON_POSITIVE);
	}
}
