/*
 * Lists buyers with sums for the shown date and the selected spinner path, and lets the user add,
 * edit, delete and search buyers. onStart first proposes the next buyer ID through _getHint, then
 * _getTimes loads the path list from SharedPreferences into the spinner. Selecting a path rebuilds
 * the list through _getSeller; once a path exists, picking a date, deleting a buyer or clearing
 * the search does too. _getSeller joins the buyer, twod and payment tables by bid, date text and
 * path, computes each buyer's total, voucher count, payment and profit, and hands the sorted rows
 * in sayanlistmap to Listview1Adapter. The fields index, map and listmap are scratch state shared
 * by several methods.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.Button;
import android.widget.DatePicker;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class BuyerActivity extends AppCompatActivity {
	
	/**
	 * Reused scratch row: every loop that builds rows assigns a new HashMap here before filling
	 * it, so rows already added to a list are not overwritten.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Loop cursor stored as a double and shared by several methods; each loop resets it to 0 first
	 * because _search, _getTimes, _getSeller and the save handler all advance it.
	 */
	private double index = 0;
	private String imagestr = "";
	/**
	 * Id of the buyer chosen for deletion, taken from the long-pressed row.
	 */
	private String id_2 = "";
	private String paymentall = "";
	/**
	 * Inner cursor in _getSeller over the twod rows, then reused for the 100 slots and for the
	 * payment rows.
	 */
	private double innerindex = 0;
	private String getmonth = "";
	private String getdate = "";
	/**
	 * Cursor over the entries of one decoded dlist.
	 */
	private double innerloop = 0;
	/**
	 * Sum of the 100 number slots for the buyer currently being built in _getSeller.
	 */
	private double total = 0;
	/**
	 * Set by the save handler when the typed name is found inside an existing buyer name.
	 */
	private boolean check = false;
	/**
	 * Count, as a string, of twod rows matching the buyer, date and path; shown as the voucher
	 * count.
	 */
	private String vouncher = "";
	
	/**
	 * Scratch list: holds buyer rows for the duplicate check and _getHint, and the pre-filter copy
	 * in _search.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Buyer table rows as read by _getSeller.
	 */
	private ArrayList<HashMap<String, Object>> sellerlistmap = new ArrayList<>();
	/**
	 * Payment table rows as read by _getSeller, one amount each.
	 */
	private ArrayList<HashMap<String, Object>> paymentlistmap = new ArrayList<>();
	/**
	 * Rows shown in listview1; long-click positions index this list, so it must stay the adapter's
	 * data.
	 */
	private ArrayList<HashMap<String, Object>> sayanlistmap = new ArrayList<>();
	/**
	 * Decoded contents of the timesdata preference; only each entry's path is used.
	 */
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	/**
	 * Spinner entries; spinner1's selected position indexes this list whenever rows are matched by
	 * path.
	 */
	private ArrayList<String> pathlist = new ArrayList<>();
	/**
	 * Twod table rows, each carrying a JSON dlist of number and amount entries.
	 */
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	/**
	 * One amount slot per number 0 to 99, rebuilt for each buyer in _getSeller.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	/**
	 * Decoded entries of one dlist, each with a twod number and an amount.
	 */
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	
	/**
	 * A single Intent is reused for every screen this activity opens.
	 */
	private Intent i = new Intent();
	private AlertDialog.Builder d;
	/**
	 * Holds, under the key timesdata, a JSON array of entries that each have a path.
	 */
	private SharedPreferences timesdata;
	/**
	 * Holds, under the key timeskey, the path to preselect in the spinner.
	 */
	private SharedPreferences timeskey;
	
	private CardView cardview2;
	private ListView listview1;
	private LinearLayout linear4;
	private LinearLayout linear17;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private LinearLayout linear20;
	private LinearLayout linear19;
	private ImageView imageview1;
	private TextView textview1;
	private TextView date;
	private ImageView selectsmdatebtn;
	private TextView textview2;
	private Spinner spinner1;
	private TextView textviewf2;
	private EditText markerID;
	private EditText name;
	private Button save;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.buyer);
		// Views and listeners must be bound before initializeLogic styles save, name, markerID and
		// date.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		cardview2 = (CardView) findViewById(R.id.cardview2);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		date = (TextView) findViewById(R.id.date);
		selectsmdatebtn = (ImageView) findViewById(R.id.selectsmdatebtn);
		textview2 = (TextView) findViewById(R.id.textview2);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		textviewf2 = (TextView) findViewById(R.id.textviewf2);
		markerID = (EditText) findViewById(R.id.markerID);
		name = (EditText) findViewById(R.id.name);
		save = (Button) findViewById(R.id.save);
		// One builder serves every long-press; each press resets its title, message and both
		// buttons before showing it.
		d = new AlertDialog.Builder(this);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		timeskey = getSharedPreferences("timeskey", Activity.MODE_PRIVATE);
		
		// Long-press offers Edit or Delete for the row; returning true keeps the press from also
		// counting as a click.
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				d.setTitle("Warning");
				d.setIcon(R.drawable.ic_info_black);
				d.setMessage("Are you sure want to edit or delete?");
				d.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						i.setClass(getApplicationContext(), EditActivity.class);
						// The database id comes from sayanlistmap, the list the adapter shows, so
						// the position still matches after a search filter.
						i.putExtra("id", sayanlistmap.get((int)_position).get("id").toString());
						startActivity(i);
					}
				});
				d.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						id_2 = sayanlistmap.get((int)_position).get("id").toString();
						// Delete counts as successful only when deleteBuyer returns exactly 1; the
						// list is then rebuilt and the next-ID hint recomputed, since removing a
						// row can change it.
						if (new DatabaseHelper(getApplicationContext()).deleteBuyer(id_2)==1) {
							Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
							_getSeller();
							_getHint();
						}
						else {
							Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
						}
					}
				});
				d.create().show();
				return true;
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		selectsmdatebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final Calendar calendar = Calendar.getInstance();
				// The picker opens on today; on confirm the chosen parts go to _getRecord with the
				// month still zero-based.
				DatePickerDialog pickerdialog = new DatePickerDialog(BuyerActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						_getRecord(String.valueOf(year), String.valueOf(month), String.valueOf(dayOfMonth));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				pickerdialog.show();
				pickerdialog.setTitle("Select date");
			}
		});
		
		// Every selection rebuilds the list for the newly chosen path.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				_getSeller();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		// The name field is both the new buyer's name and a live search box, so each edit filters
		// the list.
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				_search(_charSeq);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Both the generated ID and the name must be non-empty before anything is read or
				// written.
				if (markerID.getText().toString().equals("") || name.getText().toString().equals("")) {
					SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fill data", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
				}
				else {
					listmap.clear();
					try {
						// Reloads all buyers so the duplicate check also sees rows added since the
						// screen opened.
						Cursor cursor = new DatabaseHelper(getApplicationContext()).getBuyer();
						if (cursor.getCount()>0 && cursor!=null) {
							while (cursor.moveToNext()) {
								map = new HashMap<>();
								map.put("bid", cursor.getString(1));
								map.put("name", cursor.getString(2));
								listmap.add(map);
							}
						}
						cursor.close();
						check = false;
						index = 0;
						// The check is trimmed, case-insensitive containment, not equality: typing
						// Ann is rejected when Anna already exists.
						for(int _repeat71 = 0; _repeat71 < (int)(listmap.size()); _repeat71++) {
							if (listmap.get((int)(index)).get("name").toString().trim().toLowerCase().contains(name.getText().toString().trim().toLowerCase())) {
								check = true;
								break;
							}
							else {
								index++;
							}
						}
						if (check) {
							SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Exist Seller Name, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
						}
						else {
							// New buyers start with image none and both cor and asa set to 0; only
							// a successful insert moves on to Selling2Activity.
							if (_insertBuyer(markerID.getText().toString(), name.getText().toString(), "none", "0", "0")) {
								i.setClass(getApplicationContext(), Selling2Activity.class);
								i.putExtra("bid", markerID.getText().toString());
								i.putExtra("name", name.getText().toString());
								startActivity(i);
								// Clearing name fires the TextWatcher with empty text, which
								// rebuilds the full list when a path exists; _getHint then
								// proposes the next ID.
								markerID.setText("");
								name.setText("");
								_getHint();
							}
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		// Rounded button background: 8 px corners and a 1 px stroke, with stroke and fill both
		// green.
		save.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)8, (int)1, 0xFF4CAF50, 0xFF4CAF50));
		name.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)8, (int)1, 0xFF4CAF50, 0xFFffffff));
		// The ID is generated by _getHint, so the field is read-only.
		markerID.setEnabled(false);
		// java.sql.Date prints as yyyy-mm-dd, the same form _getRecord builds, so stored rows can
		// be matched against this text.
		date.setText(new Date(System.currentTimeMillis()).toString());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every return to this screen, so IDs and sums reflect changes made in the screens
		// it opened; _getTimes in turn triggers _getSeller.
		_getHint();
		_getTimes();
	}
	/**
	 * Binds one buyer summary row per map; each map must carry bid, name, total, vouncher,
	 * payment, profit, date and path, as _getSeller builds them.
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
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Recycled rows are reused; views and click listeners are rebound on every call so
			// they refer to the current position.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.user_item, null);
			}
			
			final CardView cardview1 = (CardView) _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final CircleImageView circleimageview1 = (CircleImageView) _view.findViewById(R.id.circleimageview1);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final LinearLayout linear34 = (LinearLayout) _view.findViewById(R.id.linear34);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final TextView textviewf2 = (TextView) _view.findViewById(R.id.textviewf2);
			final TextView buyerid = (TextView) _view.findViewById(R.id.buyerid);
			final TextView textviewf1 = (TextView) _view.findViewById(R.id.textviewf1);
			final TextView name = (TextView) _view.findViewById(R.id.name);
			final ImageView imageviewadd = (ImageView) _view.findViewById(R.id.imageviewadd);
			final LinearLayout linearvouncher = (LinearLayout) _view.findViewById(R.id.linearvouncher);
			final TextView textview22 = (TextView) _view.findViewById(R.id.textview22);
			final TextView textviewvouncher = (TextView) _view.findViewById(R.id.textviewvouncher);
			final LinearLayout linear32 = (LinearLayout) _view.findViewById(R.id.linear32);
			final LinearLayout lineartotal = (LinearLayout) _view.findViewById(R.id.lineartotal);
			final LinearLayout linear23 = (LinearLayout) _view.findViewById(R.id.linear23);
			final LinearLayout linearpayment = (LinearLayout) _view.findViewById(R.id.linearpayment);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView ptotal = (TextView) _view.findViewById(R.id.ptotal);
			final TextView textview19 = (TextView) _view.findViewById(R.id.textview19);
			final TextView payment = (TextView) _view.findViewById(R.id.payment);
			final TextView textview21 = (TextView) _view.findViewById(R.id.textview21);
			final TextView credit = (TextView) _view.findViewById(R.id.credit);
			
			buyerid.setText(_data.get((int)_position).get("bid").toString());
			name.setText(_data.get((int)_position).get("name").toString());
			ptotal.setText(_data.get((int)_position).get("total").toString());
			textviewvouncher.setText(_data.get((int)_position).get("vouncher").toString());
			payment.setText(_data.get((int)_position).get("payment").toString());
			// The credit view shows profit, which is total minus payment.
			credit.setText(_data.get((int)_position).get("profit").toString());
			
			// Tapping the total opens SellActivity for this buyer with the same date and path the
			// sums were computed for.
			lineartotal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), SellActivity.class);
					i.putExtra("bid", _data.get((int)_position).get("bid").toString());
					i.putExtra("date", _data.get((int)_position).get("date").toString());
					i.putExtra("path", _data.get((int)_position).get("path").toString());
					startActivity(i);
				}
			});
			
			// Passes the same keys as the total tap, so PaymentActivity sees the same day and
			// path.
			linearpayment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), PaymentActivity.class);
					i.putExtra("bid", _data.get((int)_position).get("bid").toString());
					i.putExtra("date", _data.get((int)_position).get("date").toString());
					i.putExtra("path", _data.get((int)_position).get("path").toString());
					startActivity(i);
				}
			});
			
			// Adds a sale for an existing buyer, passing bid and name as the save handler does for
			// a new one.
			imageviewadd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), Selling2Activity.class);
					i.putExtra("bid", _data.get((int)_position).get("bid").toString());
					i.putExtra("name", _data.get((int)_position).get("name").toString());
					startActivity(i);
				}
			});
			
			linearvouncher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), VounchersActivity.class);
					i.putExtra("bid", _data.get((int)_position).get("bid").toString());
					startActivity(i);
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Copies sayanlistmap into listmap, then keeps only rows whose trimmed, lowercased name
	 * contains the text. It filters the list already shown, so typing more narrows it and deleting
	 * characters does not widen it; only empty text rebuilds the full list through _getSeller, and
	 * only once the spinner has paths.
	 */
	public void _search(final String _charSeq) {
		if (!_charSeq.equals("")) {
			listmap.clear();
			index = 0;
			for(int _repeat5 = 0; _repeat5 < (int)(sayanlistmap.size()); _repeat5++) {
				listmap.add(sayanlistmap.get((int)(index)));
				index++;
			}
			sayanlistmap.clear();
			index = 0;
			for(int _repeat19 = 0; _repeat19 < (int)(listmap.size()); _repeat19++) {
				if (listmap.get((int)(index)).get("name").toString().trim().toLowerCase().contains(_charSeq.trim().toLowerCase())) {
					sayanlistmap.add(listmap.get((int)(index)));
				}
				index++;
			}
			// A new adapter over the filtered list keeps long-click positions aligned with
			// sayanlistmap.
			listview1.setAdapter(new Listview1Adapter(sayanlistmap));
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		}
		else {
			if (pathlist.size()>0) {
				_getSeller();
			}
		}
	}
	
	
	/**
	 * Sorts in place, highest first: when both values parse as numbers they compare numerically,
	 * so 100 precedes 20; if either fails to parse, the two strings compare lexically. The result
	 * is negated to reverse the ascending order.
	 */
	public void _sortListMap(final ArrayList<HashMap<String, Object>> _listMap, final String _key) {
		Collections.sort(_listMap, new Comparator<HashMap<String, Object>>() {
			@Override
			public int compare(HashMap<String, Object> _compareMap1, HashMap<String, Object> _compareMap2) {
				int compare = 0;
				try {
					double _compareMap1Value = Double.parseDouble(_compareMap1.get(_key).toString());
					double _compareMap2Value = Double.parseDouble(_compareMap2.get(_key).toString());
					compare = Double.compare(_compareMap1Value, _compareMap2Value);
				} catch (NumberFormatException e) {
					compare = _compareMap1.get(_key).toString().compareTo(_compareMap2.get(_key).toString());
				}
				return (-compare);
			}
		});
	}
	
	
	/**
	 * Does nothing when no path list is stored, leaving the spinner empty and the list unbuilt.
	 */
	public void _getTimes() {
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap.clear();
			// Replaces the list with the decoded JSON; every entry must have a path key.
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			pathlist.clear();
			index = 0;
			for(int _repeat52 = 0; _repeat52 < (int)(timeslistmap.size()); _repeat52++) {
				pathlist.add(timeslistmap.get((int)(index)).get("path").toString());
				index++;
			}
			spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pathlist));
			((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
			// Preselects the saved path; if no entry matches it, no selection is set here.
			if (!timeskey.getString("timeskey", "").equals("")) {
				index = 0;
				for(int _repeat82 = 0; _repeat82 < (int)(pathlist.size()); _repeat82++) {
					if (pathlist.get((int)(index)).equals(timeskey.getString("timeskey", ""))) {
						spinner1.setSelection((int)(index));
						break;
					}
					else {
						index++;
					}
				}
			}
			else {
				spinner1.setSelection((int)(0));
			}
			// _getSeller reads the selected spinner position, so it needs at least one path.
			if (pathlist.size()>0) {
				_getSeller();
			}
		}
	}
	
	
	/**
	 * Turns DatePicker parts into the yyyy-mm-dd text that rows are matched against. Example:
	 * month 0 and day 5 become 01 and 05, giving year-01-05.
	 */
	public void _getRecord(final String _year, final String _month, final String _day) {
		// DatePicker months are zero-based, so 1 is added before padding.
		getmonth = String.valueOf((long)(Double.parseDouble(_month) + 1));
		getdate = _day;
		if (getmonth.length() ==1) {
			getmonth = "0".concat(getmonth);
		}
		if (_day.length() ==1) {
			getdate = "0".concat(_day);
		}
		date.setText(_year.concat("-".concat(getmonth.concat("-".concat(getdate)))));
		if (pathlist.size()>0) {
			_getSeller();
		}
	}
	
	
	/**
	 * Reads the buyer, twod and payment tables, then builds one summary row per buyer for the
	 * shown date and selected path. A database exception is printed, and the summary still runs on
	 * whatever rows were read before it.
	 */
	public void _getSeller() {
		sellerlistmap.clear();
		try {
			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			Cursor cursor = db.getBuyer();
			if (cursor.getCount()>0 && cursor!=null) {
				// getBuyer column order: 0 id, 1 bid, 2 name, 3 image, 4 cor, 5 asa.
				while (cursor.moveToNext()) {
					map = new HashMap<>();
					map.put("id", cursor.getString(0));
					map.put("bid", cursor.getString(1));
					map.put("name", cursor.getString(2));
					map.put("image", cursor.getString(3));
					map.put("cor", cursor.getString(4));
					map.put("asa", cursor.getString(5));
					sellerlistmap.add(map);
				}
			}
			cursor.close();
			twodlistmap.clear();
			// dlist, column 3, holds a JSON array of number and amount entries.
			cursor = db.getTwod();
			if (cursor.getCount()>0 && cursor!=null) {
				while (cursor.moveToNext()) {
					map = new HashMap<>();
					map.put("id", cursor.getString(0));
					map.put("bid", cursor.getString(1));
					map.put("name", cursor.getString(2));
					map.put("dlist", cursor.getString(3));
					map.put("date", cursor.getString(4));
					map.put("path", cursor.getString(5));
					map.put("time", cursor.getString(6));
					map.put("total", cursor.getString(7));
					twodlistmap.add(map);
				}
			}
			cursor.close();
			paymentlistmap.clear();
			cursor = db.getPayment();
			if (cursor.getCount()>0 && cursor!=null) {
				while (cursor.moveToNext()) {
					map = new HashMap<>();
					map.put("id", cursor.getString(0));
					map.put("bid", cursor.getString(1));
					map.put("date", cursor.getString(2));
					map.put("path", cursor.getString(3));
					map.put("time", cursor.getString(4));
					map.put("amount", cursor.getString(5));
					paymentlistmap.add(map);
				}
			}
			cursor.close();
			// One helper instance serves all three reads and is closed once after them.
			db.close();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		sayanlistmap.clear();
		index = 0;
		// The outer loop walks sellerlistmap with index, producing one output row per buyer.
		for(int _repeat73 = 0; _repeat73 < (int)(sellerlistmap.size()); _repeat73++) {
			vouncher = "0";
			totalist.clear();
			// 100 slots, one per number 0 to 99, each starting at 0.
			for(int _repeat103 = 0; _repeat103 < (int)(100); _repeat103++) {
				totalist.add("0");
			}
			innerindex = 0;
			for(int _repeat137 = 0; _repeat137 < (int)(twodlistmap.size()); _repeat137++) {
				// A twod row counts only when its bid, date text and path all match the buyer, the
				// date label and the selected spinner entry.
				if (twodlistmap.get((int)(innerindex)).get("bid").toString().equals(sellerlistmap.get((int)(index)).get("bid").toString()) && twodlistmap.get((int)(innerindex)).get("date").toString().equals(date.getText().toString())&& twodlistmap.get((int)(innerindex)).get("path").toString().equals(pathlist.get((int)(spinner1.getSelectedItemPosition())))) {
					// Each matching row counts as one voucher.
					vouncher = String.valueOf((long)(Double.parseDouble(vouncher) + 1));
					dlistmap.clear();
					dlistmap = new Gson().fromJson(twodlistmap.get((int)innerindex).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
					innerloop = 0;
					for(int _repeat223 = 0; _repeat223 < (int)(dlistmap.size()); _repeat223++) {
						// Adds the entry's amount to the slot indexed by its twod value, so twod
						// must parse to 0 through 99. Example: entries 05 with 100 and 5 with 50
						// both land in slot 5, which becomes 150; the long cast drops fractions.
						totalist.set((int)(Double.parseDouble(dlistmap.get((int)(innerloop)).get("twod").toString())), String.valueOf((long)(Double.parseDouble(totalist.get((int)(Double.parseDouble(dlistmap.get((int)(innerloop)).get("twod").toString())))) + Double.parseDouble(dlistmap.get((int)(innerloop)).get("amount").toString()))));
						innerloop++;
					}
				}
				innerindex++;
			}
			total = 0;
			innerindex = 0;
			// The total is the sum of all 100 slots.
			for(int _repeat163 = 0; _repeat163 < (int)(totalist.size()); _repeat163++) {
				total = total + Double.parseDouble(totalist.get((int)(innerindex)));
				innerindex++;
			}
			paymentall = "0";
			innerindex = 0;
			for(int _repeat203 = 0; _repeat203 < (int)(paymentlistmap.size()); _repeat203++) {
				// Payments use the same bid, date and path match as the twod rows.
				if (paymentlistmap.get((int)(innerindex)).get("bid").toString().equals(sellerlistmap.get((int)(index)).get("bid").toString()) && paymentlistmap.get((int)(innerindex)).get("date").toString().equals(date.getText().toString())&& paymentlistmap.get((int)(innerindex)).get("path").toString().equals(pathlist.get((int)(spinner1.getSelectedItemPosition())))) {
					paymentall = String.valueOf((long)(Double.parseDouble(paymentall) + Double.parseDouble(paymentlistmap.get((int)(innerindex)).get("amount").toString())));
				}
				innerindex++;
			}
			map = new HashMap<>();
			map.put("id", sellerlistmap.get((int)(index)).get("id").toString());
			map.put("bid", sellerlistmap.get((int)(index)).get("bid").toString());
			map.put("name", sellerlistmap.get((int)(index)).get("name").toString());
			map.put("image", sellerlistmap.get((int)(index)).get("image").toString());
			map.put("date", date.getText().toString());
			map.put("path", pathlist.get((int)(spinner1.getSelectedItemPosition())));
			map.put("total", String.valueOf((long)(total)));
			map.put("vouncher", vouncher);
			map.put("payment", paymentall);
			// Profit is total minus payment: a total of 150 with 100 paid gives 50, and
			// overpayment gives a negative value.
			map.put("profit", String.valueOf((long)(Double.parseDouble(map.get("total").toString()) - Double.parseDouble(map.get("payment").toString()))));
			sayanlistmap.add(map);
			index++;
		}
		// Collections.sort is stable, so sorting by total and then by profit orders rows by
		// profit, highest first, with equal profits ordered by higher total.
		_sortListMap(sayanlistmap, "total");
		_sortListMap(sayanlistmap, "profit");
		listview1.setAdapter(new Listview1Adapter(sayanlistmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * Proposes the next buyer ID by reversing the bid column, so the last row from getBuyer comes
	 * first, and adding 1 to it. Example: last bid 7 gives 8, and no buyers gives 1. A bid that
	 * does not parse leaves the field unchanged, because the exception is caught and printed.
	 */
	public void _getHint() {
		listmap.clear();
		try {
			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			Cursor cursor = db.getBuyer();
			if (cursor.getCount()>0 && cursor!=null) {
				while (cursor.moveToNext()) {
					map = new HashMap<>();
					map.put("bid", cursor.getString(1));
					listmap.add(map);
				}
			}
			cursor.close();
			db.close();
			if (listmap.size()>0) {
				Collections.reverse(listmap);
				markerID.setText(String.valueOf((long)(Double.parseDouble(listmap.get((int)(0)).get("bid").toString()) + 1)));
			}
			else {
				markerID.setText("1");
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	
	/**
	 * Writes one buyer row, reports the outcome with a toast, and returns insertBuyer's result so
	 * the caller moves on only after success.
	 */
	public boolean _insertBuyer(final String _bid, final String _name, final String _image, final String _cor, final String _asa) {
		DatabaseHelper dh = new DatabaseHelper(getApplicationContext());
		boolean check = dh.insertBuyer(_bid, _name, _image, _cor, _asa);
		if (check) {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xffffffff, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
		}
		else {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
		}
		return check;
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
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
}
