/*
 * Shows, for one chosen date and path, a total for each of the hundred two-digit keys "00" to
 * "99": amounts summed from the twod table minus amounts already saved in the tin table, sorted
 * from largest down, with their grand total. The path choices come from a JSON list in the
 * "timesdata" preferences, and the "timeskey" preference preselects one. Picking a date or path
 * reruns _getAllData, which calls _addingTable (built on _setTotalListMap) for the tin side and
 * then fills overlistmap and the list view. The send button saves the top thirty rows or all rows
 * as a new tin record through _insertTin and then reloads, so the saved amounts are subtracted on
 * the next pass. Much of the work uses shared fields such as map, index, innerindex and overtotal,
 * which each method resets before use.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class TintableActivity extends AppCompatActivity {
	
	private double setpos = 0;
	private double index = 0;
	private String twod = "";
	/**
	 * Scratch slot that is reused across loops; each row gets a fresh HashMap, so no two list
	 * entries share one map built here.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private double num = 0;
	private double overtotal = 0;
	private String getmonth = "";
	private String getdate = "";
	private double innerindex = 0;
	private boolean ok = false;
	
	/**
	 * One string amount per two-digit key, where list position equals the key's number, summed
	 * from the twod rows that match the date and path.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> copylistmap = new ArrayList<>();
	/**
	 * Tin amounts per key, 100 rows in key order, rebuilt by _setTotalListMap and filled by
	 * _addingTable.
	 */
	private ArrayList<HashMap<String, Object>> totallistmap = new ArrayList<>();
	/**
	 * Snapshot of totallistmap when at least one tin row matched, and empty otherwise; its
	 * emptiness decides whether _getAllData subtracts anything.
	 */
	private ArrayList<HashMap<String, Object>> copytotallistmap = new ArrayList<>();
	/**
	 * Twod totals minus tin totals, kept in key order "00" to "99" so its position still equals
	 * the key.
	 */
	private ArrayList<HashMap<String, Object>> maintotallistmap = new ArrayList<>();
	/**
	 * Path names in spinner order; spinner positions are used as indexes into this list.
	 */
	private ArrayList<String> pathlist = new ArrayList<>();
	/**
	 * Rows shown in the list, sorted by amount from largest down; the send button reads its rows
	 * from here.
	 */
	private ArrayList<HashMap<String, Object>> overlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> tinlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sendlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> tinfivelistmap = new ArrayList<>();
	
	private Intent intent = new Intent();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private LinearLayout linearcorner2;
	private LinearLayout linear73;
	private LinearLayout linear71;
	private LinearLayout linear72;
	private LinearLayout linear70;
	private LinearLayout linear74;
	private ImageView back;
	private TextView title;
	private TextView textview2;
	private TextView date;
	private ImageView selectsmdatebtn;
	private TextView textview3;
	private Spinner spinner1;
	private LinearLayout linear83;
	private ListView listview3;
	private LinearLayout linear84;
	private TextView textview14;
	private TextView textview15;
	private TextView textview16;
	private TextView textviewovertotal;
	private LinearLayout linear75;
	private LinearLayout linear85;
	private ImageView imageview1;
	private TextView textview1;
	private ImageView imageview2;
	private TextView textview17;
	
	private AlertDialog.Builder d;
	private SharedPreferences timeskey;
	private SharedPreferences timesdata;
	private SharedPreferences tinfive;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tintable);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		cardview1 = findViewById(R.id.cardview1);
		linearcorner2 = findViewById(R.id.linearcorner2);
		linear73 = findViewById(R.id.linear73);
		linear71 = findViewById(R.id.linear71);
		linear72 = findViewById(R.id.linear72);
		linear70 = findViewById(R.id.linear70);
		linear74 = findViewById(R.id.linear74);
		back = findViewById(R.id.back);
		title = findViewById(R.id.title);
		textview2 = findViewById(R.id.textview2);
		date = findViewById(R.id.date);
		selectsmdatebtn = findViewById(R.id.selectsmdatebtn);
		textview3 = findViewById(R.id.textview3);
		spinner1 = findViewById(R.id.spinner1);
		linear83 = findViewById(R.id.linear83);
		listview3 = findViewById(R.id.listview3);
		linear84 = findViewById(R.id.linear84);
		textview14 = findViewById(R.id.textview14);
		textview15 = findViewById(R.id.textview15);
		textview16 = findViewById(R.id.textview16);
		textviewovertotal = findViewById(R.id.textviewovertotal);
		linear75 = findViewById(R.id.linear75);
		linear85 = findViewById(R.id.linear85);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		imageview2 = findViewById(R.id.imageview2);
		textview17 = findViewById(R.id.textview17);
		d = new AlertDialog.Builder(this);
		timeskey = getSharedPreferences("timeskey", Activity.MODE_PRIVATE);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		tinfive = getSharedPreferences("tinfive", Activity.MODE_PRIVATE);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		selectsmdatebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final Calendar calendar = Calendar.getInstance();
				// The picker opens on today. _month is zero-based and is passed on unchanged;
				// _getRecord adds one.
				DatePickerDialog datePickerDialog = new DatePickerDialog(TintableActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker _view, int _year, int _month, int _day) {
						calendar.set(Calendar.YEAR, _year);
						calendar.set(Calendar.MONTH, _month);
						calendar.set(Calendar.DAY_OF_MONTH, _day);
						_getRecord(String.valueOf(_year), String.valueOf(_month), String.valueOf(_day));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
				datePickerDialog.show();
				datePickerDialog.setTitle("Select date");
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// Reloads with the date text currently shown and the path at the chosen spinner
				// position.
				_getAllData(date.getText().toString(), pathlist.get(_position));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		linear75.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Without any path there is nothing to pass to TinActivity, so the click does
				// nothing.
				if (pathlist.size() > 0) {
					intent.setClass(getApplicationContext(), TinActivity.class);
					intent.putExtra("date", date.getText().toString());
					intent.putExtra("path", pathlist.get((int)(spinner1.getSelectedItemPosition())));
					startActivity(intent);
				}
			}
		});
		
		linear85.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (overlistmap.size() > 0) {
					// overlistmap is sorted largest first, so these are the 30 largest amounts,
					// and overtotal is overwritten with their sum. After a complete _getAllData
					// pass overlistmap holds 100 rows, so this is the branch taken then.
					if (overlistmap.size() > 29) {
						sendlistmap.clear();
						overtotal = 0;
						index = 0;
						for(int _repeat44 = 0; _repeat44 < (int)(30); _repeat44++) {
							overtotal = overtotal + Double.parseDouble(overlistmap.get((int)index).get("amount").toString());
							sendlistmap.add(overlistmap.get((int)index));
							index++;
						}
					}
					else {
						// Fewer than 30 rows, so all of them are taken and summed.
						sendlistmap.clear();
						overtotal = 0;
						index = 0;
						for(int _repeat51 = 0; _repeat51 < (int)(overlistmap.size()); _repeat51++) {
							overtotal = overtotal + Double.parseDouble(overlistmap.get((int)index).get("amount").toString());
							sendlistmap.add(overlistmap.get((int)index));
							index++;
						}
					}
					
					final AlertDialog dialog = new AlertDialog.Builder(TintableActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					View convertView = inflater.inflate(R.layout.sell_dialog, null);
					dialog.setView(convertView);
					final Button yes = convertView.findViewById(R.id.yes);
					final Button no = convertView.findViewById(R.id.no);
					final ImageView close = convertView.findViewById(R.id.close);
					
					// getIns takes, in order, corner radius, stroke width, stroke colour and fill
					// colour.
					no.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns((int)5, (int)2, 0xFFFF9800, 0xFFFF9800));
					yes.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns((int)5, (int)2, 0xFF2196f3, 0xFF2196f3));
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Saves only the picked rows, with their sum cut to a whole number as
							// the total and a "yyyy.MM.dd/HH:mm:ss" timestamp. It then reloads, so
							// those amounts are subtracted: a key showing 320 that was sent shows
							// 0 afterwards.
							_insertTin(new Gson().toJson(sendlistmap), date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())), new SimpleDateFormat("yyyy.MM.dd/HH:mm:ss").format(Calendar.getInstance().getTime()), String.valueOf((long)(overtotal)));
							_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
							dialog.dismiss();
						}
					});
					no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Saves every row with the grand total as it is currently displayed,
							// then reloads.
							_insertTin(new Gson().toJson(overlistmap), date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())), new SimpleDateFormat("yyyy.MM.dd/HH:mm:ss").format(Calendar.getInstance().getTime()), textviewovertotal.getText().toString());
							_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
							dialog.dismiss();
						}
					});
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					// The dialog cannot be dismissed from outside; only its three buttons close
					// it.
					dialog.setCancelable(false);
					dialog.show();
				}
				else {
					// Nothing is loaded yet, so a warning toast is shown instead of the dialog.
					SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "\u1010\u1004\u103a\u1000\u103d\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b", 0xFFFFFFFF, 12, 0xFFF44336, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
				}
			}
		});
	}
	
	private void initializeLogic() {
		// java.sql.Date.toString gives the yyyy-mm-dd shape, the same one _getRecord builds.
		date.setText(new Date(System.currentTimeMillis()).toString());
		linearcorner2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFFFF9800, 0x00000000));
		linear75.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFFFF9800, 0xFFFF5722));
		linear85.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF2196f3, 0xFF2196f3));
		// Runs last, after the date text is set, because _getTimes reads that text to load data.
		_getTimes();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	public void _getAllData(final String _date, final String _path) {
		// Any exception below (bad JSON, a key outside 0 to 99, a non-numeric amount) is only
		// printed. It stops the rest of the pass, so the view can keep older values while some
		// lists are already rebuilt.
		listmap.clear();
		try {
			// Both tables are read whole, and the filtering by date and path happens in memory.
			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			final Cursor c = db.getTwod();
			if (c.getCount() > 0 && c != null) {
				while (c.moveToNext()) {
					map = new HashMap<>();
					// Columns are read by position: id, bid, name, dlist (JSON), date, path, time,
					// total.
					map.put("id", c.getString(0));
					map.put("bid", c.getString(1));
					map.put("name", c.getString(2));
					map.put("dlist", c.getString(3));
					map.put("date", c.getString(4));
					map.put("path", c.getString(5));
					map.put("time", c.getString(6));
					map.put("total", c.getString(7));
					listmap.add(map);
				}
			}
			c.close();
			tinlistmap.clear();
			final Cursor tincursor = db.getTin();
			if (tincursor.getCount() > 0 && tincursor != null) {
				while (tincursor.moveToNext()) {
					map = new HashMap<>();
					map.put("id", tincursor.getString(0));
					// Tin rows use a shorter column layout: id, dlist, date, path, time, total.
					map.put("dlist", tincursor.getString(1));
					map.put("date", tincursor.getString(2));
					map.put("path", tincursor.getString(3));
					map.put("time", tincursor.getString(4));
					map.put("total", tincursor.getString(5));
					tinlistmap.add(map);
				}
			}
			tincursor.close();
			db.close();
			// Must run after tinlistmap is filled and before the subtraction below, because it
			// sets copytotallistmap.
			_addingTable(_date, _path);
			totalist.clear();
			// Makes one slot per key 0 to 99, all starting at "0".
			for(int _repeat15 = 0; _repeat15 < (int)(100); _repeat15++) {
				totalist.add("0");
			}
			index = 0;
			for(int _repeat20 = 0; _repeat20 < (int)(listmap.size()); _repeat20++) {
				if (listmap.get((int)index).get("date").toString().equals(_date) && listmap.get((int)index).get("path").toString().equals(_path)) {
					dlistmap.clear();
					dlistmap = new Gson().fromJson(listmap.get((int)index).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerindex = 0;
					for(int _repeat23 = 0; _repeat23 < (int)(dlistmap.size()); _repeat23++) {
						// Parses the key to a slot number and adds the amount, cut to a whole
						// number. Two rows for "05" with amounts 100 and 250 leave slot 5 at
						// "350".
						totalist.set((int)Double.parseDouble(dlistmap.get((int)innerindex).get("twod").toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(dlistmap.get((int)innerindex).get("twod").toString()))) + Double.parseDouble(dlistmap.get((int)innerindex).get("amount").toString()))));
						innerindex++;
					}
				}
				index++;
			}
			twodlistmap.clear();
			index = 0;
			for(int _repeat32 = 0; _repeat32 < (int)(totalist.size()); _repeat32++) {
				map = new HashMap<>();
				// Pads single digits, so 7 becomes "07" to match the keys used elsewhere.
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
			// Subtracts the tin total for each key at the same position; both lists run "00" to
			// "99" in order. Example: 350 in twod and 30 in tin gives "320".
			if (copytotallistmap.size() > 0) {
				index = 0;
				maintotallistmap.clear();
				for(int _repeat40 = 0; _repeat40 < (int)(twodlistmap.size()); _repeat40++) {
					map = new HashMap<>();
					map.put("twod", twodlistmap.get((int)index).get("twod").toString());
					map.put("amount", String.valueOf((long)(Double.parseDouble(twodlistmap.get((int)index).get("amount").toString()) - Double.parseDouble(copytotallistmap.get((int)index).get("amount").toString()))));
					maintotallistmap.add(map);
					index++;
				}
			}
			else {
				index = 0;
				maintotallistmap.clear();
				for(int _repeat46 = 0; _repeat46 < (int)(twodlistmap.size()); _repeat46++) {
					maintotallistmap.add(twodlistmap.get((int)index));
					index++;
				}
			}
			overlistmap.clear();
			overtotal = 0;
			index = 0;
			// overtotal becomes the grand total over all 100 rows, shown below the list.
			for(int _repeat47 = 0; _repeat47 < (int)(maintotallistmap.size()); _repeat47++) {
				overtotal = overtotal + Double.parseDouble(maintotallistmap.get((int)index).get("amount").toString());
				overlistmap.add(maintotallistmap.get((int)index));
				index++;
			}
			// Only overlistmap is reordered; maintotallistmap keeps key order for the next
			// subtraction.
			_sortListMap(overlistmap, "amount");
			// A new adapter is bound on each reload.
			listview3.setAdapter(new Listview3Adapter(overlistmap));
			((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
			textviewovertotal.setText(String.valueOf((long)(overtotal)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void _addingTable(final String _date, final String _path) {
		// Records whether any tin row matched; it decides below whether copytotallistmap is filled
		// or emptied.
		ok = false;
		// Starts from 100 zero rows, so the keys parsed below can be used directly as positions.
		_setTotalListMap();
		index = 0;
		for(int _repeat36 = 0; _repeat36 < (int)(tinlistmap.size()); _repeat36++) {
			if (tinlistmap.get((int)index).get("date").toString().equals(_date) && tinlistmap.get((int)index).get("path").toString().equals(_path)) {
				copylistmap.clear();
				copylistmap = new Gson().fromJson(tinlistmap.get((int)index).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				innerindex = 0;
				for(int _repeat40 = 0; _repeat40 < (int)(copylistmap.size()); _repeat40++) {
					// The key string gives the position: "07" parses to 7.
					setpos = Double.parseDouble(copylistmap.get((int)innerindex).get("twod").toString());
					map = new HashMap<>();
					map.put("twod", copylistmap.get((int)innerindex).get("twod").toString());
					// Adds this tin amount to what earlier matching tins put at the same key. Two
					// saved tins with 30 and 20 for "05" give "50".
					map.put("amount", String.valueOf((long)(Double.parseDouble(copylistmap.get((int)innerindex).get("amount").toString()) + Double.parseDouble(totallistmap.get((int)setpos).get("amount").toString()))));
					totallistmap.set((int)(setpos), map);
					innerindex++;
				}
				ok = true;
			}
			index++;
		}
		if (ok) {
			// Copies the row references; the next _setTotalListMap builds new maps, so this
			// snapshot keeps its values.
			copytotallistmap.clear();
			index = 0;
			for(int _repeat45 = 0; _repeat45 < (int)(totallistmap.size()); _repeat45++) {
				copytotallistmap.add(totallistmap.get((int)(index)));
				index++;
			}
		}
		else {
			// no saved tins for this date and path, so nothing is subtracted
			copytotallistmap.clear();
		}
	}
	
	
	public void _setTotalListMap() {
		totallistmap.clear();
		num = 0;
		for(int _repeat36 = 0; _repeat36 < (int)(100); _repeat36++) {
			map = new HashMap<>();
			// Keys under 10 get a leading zero, so the rows read "00" to "99" in position order.
			if (num < 10) {
				map.put("twod", "0".concat(String.valueOf((long)(num))));
			}
			else {
				map.put("twod", String.valueOf((long)(num)));
			}
			map.put("amount", "0");
			totallistmap.add(map);
			num++;
		}
	}
	
	
	/**
	 * Sorts in place, largest first, as numbers ("320" before "45"). If either value is not
	 * numeric, that pair is compared as strings in reverse order instead.
	 */
	public void _sortListMap(final ArrayList<HashMap<String, Object>> _listMap, final String _key) {
		Collections.sort(_listMap, new Comparator<HashMap<String, Object>>(){
			@Override
			public int compare(HashMap<String, Object> t1,HashMap<String, Object> t2){
				try{
					return Double.compare(Double.parseDouble(t2.get(_key).toString()), Double.parseDouble(t1.get(_key).toString()));
				} catch(NumberFormatException _e){
					return t2.get(_key).toString().compareTo(t1.get(_key).toString());
				} 
			}});
	}
	
	
	public void _getRecord(final String _calYear, final String _calMonth, final String _calDay) {
		// The picker month is zero-based, so one is added and single digits are padded: month "8"
		// becomes "09" and day "5" becomes "05".
		getmonth = String.valueOf((long)(Double.parseDouble(_calMonth) + 1));
		getdate = _calDay;
		if (getmonth.length() == 1) {
			getmonth = "0".concat(getmonth);
		}
		if (_calDay.length() == 1) {
			getdate = "0".concat(_calDay);
		}
		date.setText(_calYear.concat("-".concat(getmonth.concat("-".concat(getdate)))));
		// Without any path there is nothing to load, so only the date label changes.
		if (pathlist.size() > 0) {
			_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
		}
	}
	
	
	public void _getTimes() {
		// With no saved times nothing is set up; pathlist stays empty, so later date picks and the
		// open button do nothing and the send button shows its warning.
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap.clear();
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			pathlist.clear();
			index = 0;
			for(int _repeat19 = 0; _repeat19 < (int)(timeslistmap.size()); _repeat19++) {
				pathlist.add(timeslistmap.get((int)index).get("path").toString());
				index++;
			}
			spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,pathlist));
			((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
			// The saved key selects the matching path. If no path matches, the selection stays on
			// the adapter's first item.
			if (!timeskey.getString("timeskey", "").equals("")) {
				index = 0;
				for(int _repeat22 = 0; _repeat22 < (int)(pathlist.size()); _repeat22++) {
					if (pathlist.get((int)index).equals(timeskey.getString("timeskey", ""))) {
						spinner1.setSelection((int)(index));
						break;
					}
					index++;
				}
			}
			else {
				// With no saved key the first path is selected.
				spinner1.setSelection((int)(0));
			}
			// Loads data for the path now selected; later spinner changes reload through the
			// listener.
			if (pathlist.size() > 0) {
				_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
			}
		}
	}
	
	
	public void _insertTin(final String _dlist, final String _date, final String _path, final String _time, final String _total) {
		DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
		// insertTin returns whether the row was written, and a toast reports either result.
		if (dbhelper.insertTin(_dlist, _date, _path, _time, _total)) {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
		}
		else {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are included; nextInt needs a positive bound, so _max must be at least _min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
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
	
	@Deprecated
	public float getDip(int _input){
		// Converts a dp value to pixels for the current screen density.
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
	 * Keeps the list it is given, not a copy, and shows each row's key and amount.
	 */
	public class Listview3Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused; a new one is inflated only when none is passed in.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.twod_item, null);
			}
			
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView twod = _view.findViewById(R.id.twod);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final TextView amount = _view.findViewById(R.id.amount);
			
			twod.setText(_data.get((int)_position).get("twod").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			
			return _view;
		}
	}
	
}
