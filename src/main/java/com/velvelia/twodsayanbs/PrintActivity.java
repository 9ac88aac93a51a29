/*
 * Shows a print preview of a list of entries passed in through the launching intent and hands the
 * page to a printing app. The "title" and "bottom" extras and the JSON "body" extra are rebuilt
 * into an HTML page on every change. The radio buttons choose a one-column (_column1) or
 * two-column (_column2) table, and the two spinners choose font size and weight, which are saved
 * to SharedPreferences and restored on the next launch. Every render writes the shared fields
 * title, body, bottom, size, style and html before loading html into the WebView, and the send
 * button reuses the last values of those fields. initializeLogic must run after initialize,
 * because it fills the spinner lists that the listeners index into.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class PrintActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	
	/**
	 * Working buffer for the table markup built by _column1 and _column2; each call resets it
	 * before appending.
	 */
	private String sharetxt = "";
	/**
	 * Counters held as double and cast to int at each use. pos is the entry being rendered, and
	 * count is the slot within a two-column row: 1 for left, 2 for right.
	 */
	private double pos = 0;
	private double count = 0;
	private String size = "";
	private String style = "";
	/**
	 * Position walked while matching a saved spinner value back to its list entry in
	 * initializeLogic.
	 */
	private double index = 0;
	/**
	 * Holds the last page built. Renders overwrite it with the preview markup, and the send button
	 * overwrites it with the escaped text it shares.
	 */
	private String html = "";
	private String title = "";
	private String body = "";
	private String bottom = "";
	
	/**
	 * Entries parsed from the body JSON; each map must hold a "twod" key and an "amount" key,
	 * which both column builders read.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> sizelist = new ArrayList<>();
	private ArrayList<String> stylelist = new ArrayList<>();
	
	private LinearLayout linear1;
	private WebView webview1;
	private Button button1;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private Spinner spinner1;
	private Spinner spinner2;
	
	/**
	 * Two separate preference files, each storing one string under a key of the same name: the
	 * chosen font size and the chosen weight.
	 */
	private SharedPreferences sizekey;
	private SharedPreferences stylekey;
	/**
	 * Kept as a field and reused by the send button's fallback, so its action and data are set
	 * again on each use.
	 */
	private Intent viewIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.print);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(false);
		webview1.getSettings().setSupportZoom(true);
		button1 = findViewById(R.id.button1);
		radiobutton1 = findViewById(R.id.radiobutton1);
		radiobutton2 = findViewById(R.id.radiobutton2);
		spinner1 = findViewById(R.id.spinner1);
		spinner2 = findViewById(R.id.spinner2);
		sizekey = getSharedPreferences("sizekey", Activity.MODE_PRIVATE);
		stylekey = getSharedPreferences("stylekey", Activity.MODE_PRIVATE);
		
		// Installing any WebViewClient keeps link navigation inside this WebView; both callbacks
		// only call through to the base class.
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				try {
					// Uses the size and style from the last render, and adds three extra line
					// breaks after the footer that the preview page does not have.
					html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "<br><br><br></body></html>";
					// Every angle bracket becomes an entity and a literal "<HTML>" prefix is put
					// in front, so the receiving app gets the whole page as escaped text behind
					// one raw tag.
					html = "<HTML>".concat(_getHTMLEquivalent(html));
					Intent anyShareIntent = new Intent();
					anyShareIntent.setAction(Intent.ACTION_SEND);
					
					// Because the intent is limited to one package, startActivity throws
					// ActivityNotFoundException when that app is absent, which lands in the catch
					// below.
					anyShareIntent.setPackage("mate.bluetoothprint");
					anyShareIntent.putExtra(Intent.EXTRA_TEXT, html);
					anyShareIntent.setType("text/plain");
					
					startActivity(anyShareIntent);
				} catch (Exception e) {
					viewIntent.setAction(Intent.ACTION_VIEW);
					viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=mate.bluetoothprint&referrer=utm_source%3Dshare%26utm_medium%3Dsharebtn"));
					startActivity(viewIntent);
				}
			}
		});
		
		radiobutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					// Unchecking the other button fires its listener with false, which it ignores,
					// so the two buttons act as a pair without recursion.
					radiobutton1.setChecked(_isChecked);
					radiobutton2.setChecked(false);
					title = getIntent().getStringExtra("title");
					// Each render parses the body extra again rather than reusing the list parsed
					// before.
					body = _column1(getIntent().getStringExtra("body"));
					bottom = getIntent().getStringExtra("bottom");
					// Size and weight are read from the spinner positions, not from the
					// preferences, so the preview matches what is on screen.
					size = sizelist.get((int)(spinner1.getSelectedItemPosition()));
					style = stylelist.get((int)(spinner2.getSelectedItemPosition()));
					html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "</body></html>";
					webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				}
			}
		});
		
		radiobutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton1.setChecked(false);
					radiobutton2.setChecked(_isChecked);
					title = getIntent().getStringExtra("title");
					body = _column2(getIntent().getStringExtra("body"));
					bottom = getIntent().getStringExtra("bottom");
					size = sizelist.get((int)(spinner1.getSelectedItemPosition()));
					style = stylelist.get((int)(spinner2.getSelectedItemPosition()));
					html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "</body></html>";
					webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				}
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// Any exception during the rebuild, such as an entry missing a key, is swallowed,
				// and the WebView keeps its previous page.
				try {
					// commit writes synchronously. The stored value is the item text, e.g.
					// position 4 stores "14".
					sizekey.edit().putString("sizekey", sizelist.get(_position)).commit();
					title = getIntent().getStringExtra("title");
					// When neither button is checked, body keeps its previous value.
					if (radiobutton1.isChecked()) {
						body = _column1(getIntent().getStringExtra("body"));
					}
					if (radiobutton2.isChecked()) {
						body = _column2(getIntent().getStringExtra("body"));
					}
					bottom = getIntent().getStringExtra("bottom");
					size = sizelist.get((int)(spinner1.getSelectedItemPosition()));
					style = stylelist.get((int)(spinner2.getSelectedItemPosition()));
					html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "</body></html>";
					webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {}
		});
		
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				try {
					// Same rebuild as the size spinner, but this listener saves the chosen weight.
					stylekey.edit().putString("stylekey", stylelist.get(_position)).commit();
					title = getIntent().getStringExtra("title");
					if (radiobutton1.isChecked()) {
						body = _column1(getIntent().getStringExtra("body"));
					}
					if (radiobutton2.isChecked()) {
						body = _column2(getIntent().getStringExtra("body"));
					}
					bottom = getIntent().getStringExtra("bottom");
					size = sizelist.get((int)(spinner1.getSelectedItemPosition()));
					style = stylelist.get((int)(spinner2.getSelectedItemPosition()));
					html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "</body></html>";
					webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {}
		});
	}
	
	private void initializeLogic() {
		setTitle("\u1015\u101c\u1004\u103a\u1037\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103c\u1004\u103a\u1038");
		// Eleven sizes, 10 to 20 px, so a list position maps to size position + 10.
		sizelist.clear();
		sizelist.add("10");
		sizelist.add("11");
		sizelist.add("12");
		sizelist.add("13");
		sizelist.add("14");
		sizelist.add("15");
		sizelist.add("16");
		sizelist.add("17");
		sizelist.add("18");
		sizelist.add("19");
		sizelist.add("20");
		// Each adapter is set before the saved selection is restored, because setSelection needs
		// the items to be present.
		spinner1.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, sizelist));
		((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
		stylelist.clear();
		stylelist.add("normal");
		stylelist.add("bold");
		spinner2.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, stylelist));
		((ArrayAdapter)spinner2.getAdapter()).notifyDataSetChanged();
		// A stored value is matched by its text. Example: a stored "14" is found when index
		// reaches 4. With no stored value position 0 is set, and with no match the selection is
		// left as it was.
		if (!sizekey.getString("sizekey", "").equals("")) {
			index = 0;
			for(int _repeat20 = 0; _repeat20 < (int)(sizelist.size()); _repeat20++) {
				// The loop counter only bounds the walk; index is the value that is compared and
				// selected.
				if (sizelist.get((int)(index)).equals(sizekey.getString("sizekey", ""))) {
					spinner1.setSelection((int)index);
					break;
				}
				index++;
			}
		}
		else {
			spinner1.setSelection((int)0);
		}
		if (!stylekey.getString("stylekey", "").equals("")) {
			index = 0;
			for(int _repeat25 = 0; _repeat25 < (int)(stylelist.size()); _repeat25++) {
				if (stylelist.get((int)(index)).equals(stylekey.getString("stylekey", ""))) {
					spinner2.setSelection((int)index);
					break;
				}
				index++;
			}
		}
		else {
			spinner2.setSelection((int)0);
		}
		WebSettings w = webview1.getSettings();
		w.setJavaScriptEnabled(false);
		w.setJavaScriptCanOpenWindowsAutomatically(false);
		// The two file-URL setters exist only from API 16, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			w.setAllowFileAccessFromFileURLs(false);
			w.setAllowUniversalAccessFromFileURLs(false);
		}
		// The two-column layout is chosen on every launch; unlike size and weight, this choice is
		// not saved.
		radiobutton1.setChecked(false);
		radiobutton2.setChecked(true);
		title = getIntent().getStringExtra("title");
		body = _column2(getIntent().getStringExtra("body"));
		bottom = getIntent().getStringExtra("bottom");
		// setSelection has already run, so these positions reflect the restored preferences.
		size = sizelist.get((int)(spinner1.getSelectedItemPosition()));
		style = stylelist.get((int)(spinner2.getSelectedItemPosition()));
		html = "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>" + title + "<br>" + body + "<br>" + bottom + "</body></html>";
		webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both location helpers return coordinates relative to the window, not the screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive at both ends: getRandom(1, 6) calls nextInt(6) and adds 1, giving 1 to 6. If max
	 * is below min, the bound is not positive and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns only positions whose checked flag is true, widened to double; the sparse array can
	 * also hold false entries for unchecked items.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the current display density, e.g. 16 at density 2.0 gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Builds a one-column table in which each entry becomes one row reading "twod = amount", with
	 * both values HTML-encoded. Gson reads untyped JSON numbers as Double, so an amount of 500
	 * shows as "500.0". clear only empties the old list before the parsed list replaces it.
	 */
	public String _column1(final String _body) {
		
		listmap.clear();
		listmap = new Gson().fromJson(_body, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		sharetxt = "<table>";
		pos = 0;
		for(int _repeat4 = 0; _repeat4 < (int)(listmap.size()); _repeat4++) {
			// A missing "twod" or "amount" key yields null, and toString then throws
			// NullPointerException.
			sharetxt = sharetxt.concat("<tr><td>".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("twod").toString()).concat(" = ".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("amount").toString())).concat("</td></tr>"))));
			pos++;
		}
		// An empty list yields just "<table></table>", and the same holds for _column2.
		sharetxt = sharetxt.concat("</table>");
		return sharetxt;
	}
	
	
	// Lays the entries out two per table row, separated by a divider cell.
	public String _column2(final String _body) {
		
		listmap.clear();
		listmap = new Gson().fromJson(_body, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		pos = 0;
		sharetxt = "<table>";
		count = 1;
		// count alternates between the left and right slots. Trace with three entries a, b, c: a
		// opens a row and leaves it open, b adds the divider cell and closes the row, and c is
		// last with count 1, so it opens and closes a row alone. The result is the rows [a | b]
		// and [c].
		for(int _repeat18 = 0; _repeat18 < (int)(listmap.size()); _repeat18++) {
			// The last entry closes its row whichever slot it lands in, so an odd number of
			// entries still leaves no row open.
			if (listmap.size()-1==pos){
				if (count==1) {
					sharetxt = sharetxt.concat("<tr><td>".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("twod").toString()).concat(" = ".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("amount").toString())).concat("</td></tr>"))));
					count++;
				}
				else {
					sharetxt = sharetxt.concat("<td>&nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;</td><td>".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("twod").toString()).concat(" = ".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("amount").toString())).concat("</td></tr>"))));
					count = 1;
				}
				pos++;
			}
			else {
				if (count==1) {
					sharetxt = sharetxt.concat("<tr><td>".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("twod").toString()).concat(" = ".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("amount").toString())).concat("</td>"))));
					count++;
				}
				else {
					sharetxt = sharetxt.concat("<td>&nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;</td><td>".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("twod").toString()).concat(" = ".concat(TextUtils.htmlEncode(listmap.get((int)pos).get("amount").toString())).concat("</td></tr>"))));
					count = 1;
				}
				pos++;
			}
		}
		sharetxt = sharetxt.concat("</table>");
		return sharetxt;
	}
	
	
	/**
	 * Only angle brackets are converted. Ampersands and quotes pass through, so entities already
	 * in the text, such as those from htmlEncode, stay as they are.
	 */
	public String _getHTMLEquivalent(final String _value) {
		// The patterns contain no regex metacharacters, so replaceAll acts as a plain replace.
		// "a<b>" becomes "a&lt;b&gt;".
		return _value.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	
}
