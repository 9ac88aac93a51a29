/*
 * Shows, for one date and one selected path, how much has been recorded against each two-digit
 * number from 00 to 99, sorted from largest to smallest amount, along with the grand total. Path
 * names come from a JSON list in the "timesdata" preferences, and "timeskey" picks the first one
 * shown. Choosing a date or a spinner entry reruns _getAllData to rebuild the totals, then
 * _rcData, which writes a saved number into the rewards field. The text watcher on that field
 * moves the matching row to the top, and the adapter highlights it through the shared paukthie
 * string. Tapping a row opens DetailsActivity for that number.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learn.twodmanageroffline.DatabaseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class TableActivity extends AppCompatActivity {
	
	/**
	 * Shared loop counter used by nearly every loop in the class; each loop resets it to 0 before
	 * use, and it is cast to int for list access.
	 */
	private double index = 0;
	/**
	 * Scratch row; a fresh map is assigned before each row is added, so rows already in a list are
	 * never overwritten.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	
	private String twod = "";
	/**
	 * Two-digit number typed in the rewards field; the adapter compares each row against it to
	 * decide the highlight.
	 */
	private String paukthie = "";
	private String getmonth = "";
	private String getdate = "";
	private double innerindex = 0;
	
	/**
	 * Path names in spinner order, so a spinner position is also an index into this list.
	 */
	private ArrayList<String> pathlist = new ArrayList<>();
	/**
	 * One string amount per number, where list index 7 holds the total for "07"; rebuilt with 100
	 * zeros on every _getAllData call.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Rows currently bound to the list view; a clicked position indexes straight into it.
	 */
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	/**
	 * Scratch list used to reorder twodlistmap when a number is entered.
	 */
	private ArrayList<HashMap<String, Object>> copylistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> nolistmap = new ArrayList<>();
	
	/**
	 * A single Intent reused for every launch of DetailsActivity.
	 */
	private Intent intent = new Intent();
	private SharedPreferences timeskey;
	private SharedPreferences timesdata;
	private SharedPreferences nodata;
	
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout linearbound;
	private LinearLayout linear71;
	private LinearLayout linear72;
	private LinearLayout linear70;
	private LinearLayout linear2;
	private ImageView back;
	private TextView title;
	private TextView textview1;
	private TextView date;
	private ImageView selectsmdatebtn;
	private TextView textview2;
	private Spinner spinner1;
	private EditText rewards;
	private LinearLayout linear75;
	private ListView listview1;
	private LinearLayout linear76;
	private TextView textview10;
	private TextView textview5;
	private TextView textview210;
	private TextView totaltxt;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.table);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		linearbound = (LinearLayout) findViewById(R.id.linearbound);
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
		linear70 = (LinearLayout) findViewById(R.id.linear70);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		textview1 = (TextView) findViewById(R.id.textview1);
		date = (TextView) findViewById(R.id.date);
		selectsmdatebtn = (ImageView) findViewById(R.id.selectsmdatebtn);
		textview2 = (TextView) findViewById(R.id.textview2);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		rewards = (EditText) findViewById(R.id.rewards);
		linear75 = (LinearLayout) findViewById(R.id.linear75);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear76 = (LinearLayout) findViewById(R.id.linear76);
		textview10 = (TextView) findViewById(R.id.textview10);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview210 = (TextView) findViewById(R.id.textview210);
		totaltxt = (TextView) findViewById(R.id.totaltxt);
		// Three preference files, each holding a single string under a key of the same name.
		timeskey = getSharedPreferences("timeskey", Activity.MODE_PRIVATE);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		nodata = getSharedPreferences("nodata", Activity.MODE_PRIVATE);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		selectsmdatebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Calendar calendar = Calendar.getInstance();
				
				// DatePickerDialog reports zero-based months, so _getRecord adds one before
				// formatting.
				android.app.DatePickerDialog picker = new android.app.DatePickerDialog(TableActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert,new android.app.DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth)
					{
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						
						_getRecord(String.valueOf(year), String.valueOf(month), String.valueOf(dayOfMonth));
						
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				picker.show();
				picker.setTitle("Select date");
				
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				
				// Reloads totals for the date currently shown and the newly selected path, then
				// restores that path's saved number for the date.
				_getAllData(date.getText().toString(), pathlist.get(_position));
				_rcData(pathlist.get(_position));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		rewards.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				
				// Clearing the field drops the highlight, then rebuilds and re-sorts the list from
				// the database.
				if (_charSeq.equals("")) {
					paukthie = "";
					if (pathlist.size() > 0) {
						_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
					}
				}
				else {
					paukthie = rewards.getText().toString();
					// Only a full two-character entry reorders; for example "07" puts row 07
					// first, while a single digit changes nothing until the second is typed.
					if (paukthie.length() == 2) {
						// move the matching entry to the top, keep the rest in order
						copylistmap.clear();
						index = 0;
						// The first pass takes only the first matching row; after _getAllData each
						// number appears once, so at most one row moves.
						for(int _repeat43 = 0; _repeat43 < (int)(twodlistmap.size()); _repeat43++) {
							if (twodlistmap.get((int)index).get("twod").toString().equals(paukthie)) {
								copylistmap.add(twodlistmap.get((int)index));
								break;
							}
							index++;
						}
						index = 0;
						// The second pass appends every non-matching row in its current order, so
						// the amount sort is kept below the moved row.
						for(int _repeat52 = 0; _repeat52 < (int)(twodlistmap.size()); _repeat52++) {
							if (!(twodlistmap.get((int)index).get("twod").toString().equals(paukthie))) {
								copylistmap.add(twodlistmap.get((int)index));
							}
							index++;
						}
						twodlistmap.clear();
						index = 0;
						for(int _repeat60 = 0; _repeat60 < (int)(copylistmap.size()); _repeat60++) {
							twodlistmap.add(copylistmap.get((int)index));
							index++;
						}
						// A new adapter makes every visible row rerun getView, which applies the
						// highlight for the new paukthie.
						listview1.setAdapter(new Listview1Adapter(twodlistmap));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				
				// Without loaded paths there is no path to pass, so clicks are ignored.
				if (pathlist.size() > 0) {
					intent.setClass(getApplicationContext(), DetailsActivity.class);
					intent.putExtra("total", totaltxt.getText().toString());
					// The clicked position is valid here because the adapter is always built on
					// twodlistmap itself.
					intent.putExtra("twod", twodlistmap.get((int)_position).get("twod").toString());
					intent.putExtra("date", date.getText().toString());
					intent.putExtra("path", pathlist.get((int)(spinner1.getSelectedItemPosition())));
					startActivity(intent);
				}
			}
		});
	}
	
	private void initializeLogic() {
		// 5 px corners and a 2 px orange stroke, with a transparent fill.
		linearbound.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFFFF9800, Color.TRANSPARENT));
		// java.sql.Date.toString gives yyyy-mm-dd, the same shape _getRecord builds and the form
		// compared against stored record dates.
		date.setText(new Date(System.currentTimeMillis()).toString());
		_getTimes();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	/**
	 * Reads every record from the database, sums amounts per number for records whose date and
	 * path both match exactly, then shows all 100 numbers sorted by amount.
	 */
	public void _getAllData(final String _date, final String _path) {
		listmap.clear();
		try {
			DatabaseHelper dbh = new DatabaseHelper(getApplicationContext());
			Cursor sc = dbh.getTwod();
			if(sc.getCount() > 0 && sc != null) {
				while (sc.moveToNext()) {
					map = new HashMap<>();
					// Cursor columns are read by position, so this mapping depends on the column
					// order getTwod returns.
					map.put("id", sc.getString(0) );
					map.put("bid", sc.getString(1) );
					map.put("name", sc.getString(2) );
					map.put("dlist", sc.getString(3) );
					map.put("date", sc.getString(4) );
					map.put("path", sc.getString(5) );
					map.put("time", sc.getString(6) );
					map.put("total", sc.getString(7) );
					listmap.add(map);
				}
			}
			sc.close();
			dbh.close();
			// one running total per number 00-99
			totalist.clear();
			for(int _repeat65 = 0; _repeat65 < (int)(100); _repeat65++) {
				totalist.add("0");
			}
			index = 0;
			for(int _repeat68 = 0; _repeat68 < (int)(listmap.size()); _repeat68++) {
				// Both comparisons are exact string matches, so a date in any other format matches
				// nothing.
				if (listmap.get((int)index).get("date").toString().equals(_date) && listmap.get((int)index).get("path").toString().equals(_path)) {
					dlistmap.clear();
					// dlist holds a JSON array of entries, each with at least "twod" and "amount".
					dlistmap = new Gson().fromJson(listmap.get((int)index).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerindex = 0;
					for(int _repeat72 = 0; _repeat72 < (int)(dlistmap.size()); _repeat72++) {
						// Worked example: entries {twod "07", amount 500} and {twod "07", amount
						// 300} give index 7, then "0" becomes "500" and then "800"; the cast to
						// long drops fractions, and a number outside 0 to 99 throws into the catch
						// below.
						totalist.set((int)(Double.parseDouble(dlistmap.get((int)innerindex).get("twod").toString())), String.valueOf((long)(Double.parseDouble(totalist.get((int)(Double.parseDouble(dlistmap.get((int)innerindex).get("twod").toString())))) + Double.parseDouble(dlistmap.get((int)innerindex).get("amount").toString()))));
						innerindex++;
					}
				}
				index++;
			}
			// The grand total is accumulated through the text view's own text, which starts at "0"
			// and gains each number's total in turn.
			totaltxt.setText("0");
			twodlistmap.clear();
			index = 0;
			for(int _repeat82 = 0; _repeat82 < (int)(totalist.size()); _repeat82++) {
				totaltxt.setText(String.valueOf((long)(Double.parseDouble(totaltxt.getText().toString()) + Double.parseDouble(totalist.get((int)index)))));
				map = new HashMap<>();
				// Pads single digits, so index 7 becomes "07" to match two-character input.
				if (index < 10) {
					map.put("twod", "0".concat(String.valueOf((long)(index))));
				}
				else {
					map.put("twod", String.valueOf((long)(index)));
				}
				map.put("amount", totalist.get((int)index));
				twodlistmap.add(map);
				index++;
			}
			// Collections.sort is stable, so numbers with equal amounts stay in ascending numeric
			// order.
			_sortListMap(twodlistmap, "amount");
			listview1.setAdapter(new Listview1Adapter(twodlistmap));
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		} catch(Exception e) {
			// On a parse or JSON failure the stack trace is printed, and the list view keeps
			// whatever adapter it had before.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Looks up the saved number for the shown date and this path and writes it into the rewards
	 * field; setText fires the text watcher, which reorders and highlights.
	 */
	public void _rcData(final String _path) {
		if (!nodata.getString("nodata", "").equals("")) {
			nolistmap.clear();
			nolistmap = new Gson().fromJson(nodata.getString("nodata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			index = 0;
			for(int _repeat13 = 0; _repeat13 < (int)(nolistmap.size()); _repeat13++) {
				if (nolistmap.get((int)index).get("date").toString().equals(date.getText().toString()) && nolistmap.get((int)index).get("path").toString().equals(_path)) {
					rewards.setText(nolistmap.get((int)index).get("twod").toString());
					// Only the first matching entry is used.
					break;
				}
				index++;
			}
		}
	}
	
	
	/**
	 * Formats the picked date as yyyy-MM-dd with zero padding; month 2 and day 5 become "03" and
	 * "05", since the month is zero-based.
	 */
	public void _getRecord(final String _year, final String _month, final String _date) {
		getmonth = String.valueOf((long)(Double.parseDouble(_month) + 1));
		getdate = _date;
		if (getmonth.length() == 1) {
			getmonth = "0".concat(getmonth);
		}
		if (_date.length() == 1) {
			getdate = "0".concat(_date);
		}
		date.setText(_year.concat("-".concat(getmonth.concat("-".concat(getdate)))));
		if (pathlist.size() > 0) {
			_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
			_rcData(pathlist.get((int)(spinner1.getSelectedItemPosition())));
		}
	}
	
	
	/**
	 * Sorts in place in descending order: values are compared as numbers, and if either fails to
	 * parse, the pair is compared as strings in reverse.
	 */
	public void _sortListMap(final ArrayList<HashMap<String, Object>> _listMap, final String _key) {
		// descending order, numeric where possible
		Collections.sort(_listMap, new Comparator<HashMap<String, Object>>(){
			
			public int compare(HashMap<String, Object> a, HashMap<String, Object> b){
				try {
					return Double.compare(Double.parseDouble(b.get(_key).toString()), Double.parseDouble(a.get(_key).toString()));
				} catch (NumberFormatException e) {
					return b.get(_key).toString().compareTo(a.get(_key).toString());
				}
			}
		});
	}
	
	
	/**
	 * Fills the spinner from the stored path list, selects the saved path or the first entry, and
	 * loads totals for it; nothing happens when no list is stored.
	 */
	public void _getTimes() {
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap.clear();
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			pathlist.clear();
			index = 0;
			for(int _repeat10 = 0; _repeat10 < (int)(timeslistmap.size()); _repeat10++) {
				pathlist.add(timeslistmap.get((int)index).get("path").toString());
				index++;
			}
			spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pathlist));
			((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
			// If the saved key matches no path, the spinner keeps its default selection.
			if (!timeskey.getString("timeskey", "").equals("")) {
				index = 0;
				for(int _repeat20 = 0; _repeat20 < (int)(pathlist.size()); _repeat20++) {
					if (pathlist.get((int)index).equals(timeskey.getString("timeskey", ""))) {
						spinner1.setSelection((int)index);
						break;
					}
					index++;
				}
			}
			else {
				spinner1.setSelection((int)0);
			}
			if (pathlist.size() > 0) {
				// Passes an empty date, so only records stored with an empty date are counted in
				// this first load.
				_getAllData("", pathlist.get((int)(spinner1.getSelectedItemPosition())));
				_rcData(pathlist.get((int)(spinner1.getSelectedItemPosition())));
			}
		}
	}
	
	
	/**
	 * Binds number/amount rows; it holds the passed list itself, so later changes to that list
	 * show after notifyDataSetChanged.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Views are recycled, so each branch below sets the background explicitly and no old
			// highlight is left on a reused row.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.twod_item, null);
			}
			
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView twod = (TextView) _view.findViewById(R.id.twod);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final TextView amount = (TextView) _view.findViewById(R.id.amount);
			
			twod.setText(_data.get((int)_position).get("twod").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			// highlight the row matching the entered number
			if (paukthie.length() == 2) {
				if (paukthie.equals(twod.getText().toString())) {
					linear3.setBackgroundColor(0xFFFFEB3B);
				}
				else {
					linear3.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			else {
				linear3.setBackgroundColor(Color.TRANSPARENT);
			}
			
			return _view;
		}
	}
	
	/**
	 * Shows a short toast with the given text.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position within its window, in pixels.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's y position within its window, in pixels.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value with both ends included; min 1 and max 6 gives 1 to 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles; unchecked entries in the
	 * sparse array are skipped.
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
	 * Converts dp to pixels using the current display density.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Returns the display width in pixels from the current display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Returns the display height in pixels from the current display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
