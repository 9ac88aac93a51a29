/*
 * Shows stored voucher rows for one date and one path, and lets the user delete, search, copy,
 * share or print each one. At startup the date label is set to today and the path spinner is
 * filled from a JSON list in preferences. Then _getAllData reads every row from
 * DatabaseHelper.getTwod and keeps those matching the date label, the selected path and, when
 * given, the "bid" intent extra. Search narrows the shown list in place, and an empty query
 * reloads it. Several methods share the double field index as a loop counter, and each resets it
 * before its loop.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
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
import java.util.HashMap;
import java.util.Random;

public class VounchersActivity extends AppCompatActivity {
	
	/**
	 * Scratch map reused as the row being built while a cursor is read; each row gets a fresh
	 * HashMap so earlier rows are not overwritten.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Shared loop counter for _getAllData, _search, _getTwod and _getTimes; each one sets it to 0
	 * before looping.
	 */
	private double index = 0;
	private String getmonth = "";
	private String getdate = "";
	private String twodtxt = "";
	private String sharetitle = "";
	private String sharehead = "";
	private String sharebody = "";
	private String sharebottom = "";
	private String sharetext = "";
	private String id_2 = "";
	private String asa = "";
	
	/**
	 * Every row from getTwod before filtering; twodlistmap holds the rows that pass the filter and
	 * backs the list view.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	/**
	 * Path names shown by spinner1, in the same order, so a spinner position can index this list
	 * directly.
	 */
	private ArrayList<String> pathlist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	/**
	 * Snapshot of the shown rows that _search filters back into twodlistmap.
	 */
	private ArrayList<HashMap<String, Object>> copylistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sellerlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	
	private LinearLayout linear1;
	private CardView cardview1;
	private ListView listview1;
	private LinearLayout linear3;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear2;
	private SearchView searchview1;
	private ImageView back;
	private TextView title;
	private TextView textview2;
	private TextView date;
	private ImageView selectsmdatebtn;
	private TextView textview1;
	private Spinner spinner1;
	
	/**
	 * One builder reused for every delete prompt; each long click sets its title, message and both
	 * buttons again before create().
	 */
	private AlertDialog.Builder d;
	private SharedPreferences timesdata;
	private SharedPreferences timeskey;
	private SharedPreferences name;
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.vounchers);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		searchview1 = (SearchView) findViewById(R.id.searchview1);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		textview2 = (TextView) findViewById(R.id.textview2);
		date = (TextView) findViewById(R.id.date);
		selectsmdatebtn = (ImageView) findViewById(R.id.selectsmdatebtn);
		textview1 = (TextView) findViewById(R.id.textview1);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		d = new AlertDialog.Builder(this);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		timeskey = getSharedPreferences("timeskey", Activity.MODE_PRIVATE);
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		
		// The position indexes twodlistmap, the list the adapter is showing, so the id deleted is
		// the row the user pressed even after a search.
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				d.setTitle("Warning");
				d.setIcon(R.drawable.ic_info_black);
				d.setMessage("Are you sure want to delete?");
				d.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						id_2 = twodlistmap.get((int)_position).get("id").toString();
						if (new DatabaseHelper(getApplicationContext()).deleteTwod(id_2)==1) {
							Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
						}
						// Reloads with the current date label and selected path so the deleted row
						// leaves the list whatever deleteTwod returned.
						_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
					}
				});
				d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				d.create().show();
				// Returning true consumes the long click so no normal item click follows.
				return true;
			}
		});
		
		searchview1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String _query) {
				// Submitting does nothing extra, because filtering already runs on every text
				// change.
				return true;
			}
			@Override
			public boolean onQueryTextChange(String _newText) {
				_search(_newText);
				return true;
			}
		});
		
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
				    DatePickerDialog datePickerDialog = new DatePickerDialog(VounchersActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
				        @Override
				        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				            calendar.set(Calendar.YEAR, year);
				            calendar.set(Calendar.MONTH, month);
				            calendar.set(Calendar.DATE, dayOfMonth);
				            // The picker's month is zero-based and is passed on unchanged;
				            // _getRecord adds 1 and pads it.
				            _getRecord(String.valueOf(year) ,String.valueOf(month) ,String.valueOf(dayOfMonth));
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
				// Changing the path reloads rows for the date label and the newly chosen path.
				_getAllData(date.getText().toString(), pathlist.get((int)(_position)));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
	}
	
	private void initializeLogic() {
		// Anonymous GradientDrawable subclass whose getIns sets radius, stroke width, stroke
		// colour and fill, then returns itself so it can be used inline: here a 50px radius, 2px
		// blue border and white fill.
		searchview1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)50, (int)2, 0xFF2196F3, 0xFFFFFFFF));
		searchview1.setElevation((int)10);
		// java.sql.Date.toString gives yyyy-mm-dd, the same form _getRecord builds, so the stored
		// "date" column can be compared as plain text.
		date.setText(new Date(System.currentTimeMillis()).toString());
		sellerlistmap.clear();
		// Buyer loading and _getTimes share one try block, so if getBuyer throws, the spinner is
		// never filled and no rows are loaded.
		try {
			Cursor buyer = new DatabaseHelper(getApplicationContext()).getBuyer();
			if (buyer.getCount() > 0 && buyer != null) {
				while (buyer.moveToNext()) {
					map = new HashMap<>();
					// Cursor columns are read by position 0 to 5, so this mapping depends on the
					// column order getBuyer returns.
					map.put("id", buyer.getString(0));
					map.put("bid", buyer.getString(1));
					map.put("name", buyer.getString(2));
					map.put("image", buyer.getString(3));
					map.put("cor", buyer.getString(4));
					map.put("asa", buyer.getString(5));
					sellerlistmap.add(map);
				}
			}
			buyer.close();
			_getTimes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Rebuilds twodlistmap from scratch on each call, rereading the whole table rather than
	 * filtering the previous result.
	 */
	public void _getAllData(String _date, String _path) {
		listmap.clear();
		try {
			Cursor twod = new DatabaseHelper(getApplicationContext()).getTwod();
			if (twod.getCount() > 0 && twod != null) {
				while (twod.moveToNext()) {
					map = new HashMap<>();
					// Columns 0 to 7 map in order to id, bid, name, dlist (JSON), date, path, time
					// and total; the adapter and the filter below read these keys.
					map.put("id", twod.getString(0));
					map.put("bid", twod.getString(1));
					map.put("name", twod.getString(2));
					map.put("dlist", twod.getString(3));
					map.put("date", twod.getString(4));
					map.put("path", twod.getString(5));
					map.put("time", twod.getString(6));
					map.put("total", twod.getString(7));
					listmap.add(map);
				}
			}
			twod.close();
			twodlistmap.clear();
			index = 0;
			for(int _repeat19 = 0; _repeat19 < (int)(listmap.size()); _repeat19++) {
				// A missing or empty "bid" extra keeps every buyer's rows for the date and path.
				// Any other value keeps only that buyer's rows.
				if (getIntent().getStringExtra("bid") == null || getIntent().getStringExtra("bid").equals("")) {
					// Both tests are exact string matches, so a row dated with a different format
					// or path spelling is left out.
					if (listmap.get((int)(index)).get("date").toString().equals(_date) && listmap.get((int)(index)).get("path").toString().equals(_path)) {
						twodlistmap.add(listmap.get((int)(index)));
					}
				}
				else {
					if (listmap.get((int)(index)).get("bid").toString().equals(getIntent().getStringExtra("bid")) && listmap.get((int)(index)).get("date").toString().equals(_date) && listmap.get((int)(index)).get("path").toString().equals(_path)) {
						twodlistmap.add(listmap.get((int)(index)));
					}
				}
				index++;
			}
			// A new adapter is set on every reload, so getView numbering restarts from the new
			// list.
			listview1.setAdapter(new Listview1Adapter(twodlistmap));
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			// Scrolls to the last matching row; with an empty list this asks for position -1.
			listview1.setSelection(twodlistmap.size() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A non-empty query filters the list currently shown, not the full result, so each call can
	 * only narrow it; typing "ab" after "a" searches the "a" matches. Only clearing the text
	 * reloads everything through _getAllData.
	 */
	public void _search(String _text) {
		if (!_text.equals("")) {
			copylistmap.clear();
			index = 0;
			for(int _repeat12 = 0; _repeat12 < (int)(twodlistmap.size()); _repeat12++) {
				copylistmap.add(twodlistmap.get((int)(index)));
				index++;
			}
			twodlistmap.clear();
			index = 0;
			for(int _repeat16 = 0; _repeat16 < (int)(copylistmap.size()); _repeat16++) {
				// Case-insensitive substring match on the buyer name only; a query "mo" keeps a
				// row named "Moe".
				if (copylistmap.get((int)(index)).get("name").toString().toLowerCase().contains(_text.toLowerCase())) {
					twodlistmap.add(copylistmap.get((int)(index)));
				}
				index++;
			}
			listview1.setAdapter(new Listview1Adapter(twodlistmap));
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		}
		else {
			// When no paths are loaded there is no spinner position to read, so an empty query
			// leaves the list as it is.
			if (pathlist.size() > 0) {
				_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
			}
		}
	}
	
	
	/**
	 * Adapter over the list passed in, kept by reference; it shows one voucher card per row with
	 * copy, print and share actions.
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
			// Inflates vouncher_item only when no recycled view is given; otherwise the old view
			// is refilled, so every field below must be set on each call.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.vouncher_item, null);
			}
			
			final CardView cardview1 = (CardView) _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final LinearLayout addlinear = (LinearLayout) _view.findViewById(R.id.addlinear);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final TextView no = (TextView) _view.findViewById(R.id.no);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView time = (TextView) _view.findViewById(R.id.time);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final CircleImageView circleimageview1 = (CircleImageView) _view.findViewById(R.id.circleimageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView textviewf2 = (TextView) _view.findViewById(R.id.textviewf2);
			final TextView buyerid = (TextView) _view.findViewById(R.id.buyerid);
			final TextView textviewf1 = (TextView) _view.findViewById(R.id.textviewf1);
			final TextView buyername = (TextView) _view.findViewById(R.id.buyername);
			final TextView txt = (TextView) _view.findViewById(R.id.txt);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView textviewf3 = (TextView) _view.findViewById(R.id.textviewf3);
			final TextView total = (TextView) _view.findViewById(R.id.total);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final ImageView print = (ImageView) _view.findViewById(R.id.print);
			final ImageView share = (ImageView) _view.findViewById(R.id.share);
			final ImageView copy = (ImageView) _view.findViewById(R.id.copy);
			
			// The number is the row's position plus 1 in the list being shown, so it changes after
			// a search or delete.
			no.setText("No.".concat(String.valueOf((long)(_position + 1))));
			buyerid.setText(_data.get((int)_position).get("bid").toString());
			buyername.setText(_data.get((int)_position).get("name").toString());
			time.setText(_data.get((int)_position).get("time").toString());
			total.setText(_data.get((int)_position).get("total").toString());
			dlistmap.clear();
			// dlist is parsed from JSON into a list of maps with "twod" and "amount" keys; if
			// amounts are stored as JSON numbers, Gson gives Doubles, so 500 shows as "500.0".
			dlistmap = new Gson().fromJson(_data.get((int)_position).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			txt.setText(_getTwod(dlistmap));
			txt.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					setCornerRadius(a);
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns((int)5, (int)2, 0xFF2196F3, 0xFFFFFFFF));
			
			// Copy and share build the same text from the card's views: "No.N, name", the time, a
			// blank line, the entry lines, a blank line, then the total, the path and the name
			// stored under "name" in the "name" preferences, each joined with fixed label text.
			copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					sharetitle = no.getText().toString().concat(", ".concat(buyername.getText().toString()));
					sharehead = time.getText().toString();
					sharebody = txt.getText().toString();
					sharebottom = "ထိုးကြေးငွေ = ".concat(total.getText().toString().concat("\n".concat(_data.get((int)_position).get("path").toString().concat(".ထွက်လျော်မည်။\nအာမခံသူ = ".concat(name.getString("name", ""))))));
					sharetext = sharetitle.concat("\n".concat(sharehead.concat("\n\n".concat(sharebody.concat("\n\n".concat(sharebottom))))));
					((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", sharetext));
					SketchwareUtil.showMessage(getApplicationContext(), "Copy Vouncher");
				}
			});
			
			// Reuses the activity's Intent field, so the class and the three extras are
			// overwritten on each print click. The title and bottom are sent as HTML table
			// fragments, while the body is sent as the raw dlist JSON rather than the formatted
			// text.
			print.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), PrintActivity.class);
					i.putExtra("title", "<table><tr><td>".concat(no.getText().toString().concat(" , ".concat(buyername.getText().toString().concat("</td></tr><tr><td>".concat(time.getText().toString().concat("</td></tr></table>")))))));
					i.putExtra("body", _data.get((int)_position).get("dlist").toString());
					i.putExtra("bottom", "<table><tr><td>".concat("ထိုးကြေးငွေ = ".concat(total.getText().toString().concat("</td></tr><tr><td>".concat(_data.get((int)_position).get("path").toString().concat(".ထွက်လျော်မည်။</td></tr><tr><td>အာမခံသူ = ".concat(name.getString("name", "").concat("</td></tr></table>"))))))));
					startActivity(i);
				}
			});
			
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					sharetitle = no.getText().toString().concat(", ".concat(buyername.getText().toString()));
					sharehead = time.getText().toString();
					sharebody = txt.getText().toString();
					sharebottom = "ထိုးကြေးငွေ = ".concat(total.getText().toString().concat("\n".concat(_data.get((int)_position).get("path").toString().concat(".ထွက်လျော်မည်။\nအာမခံသူ = ".concat(name.getString("name", ""))))));
					sharetext = sharetitle.concat("\n".concat(sharehead.concat("\n\n".concat(sharebody.concat("\n\n".concat(sharebottom))))));
					// Plain-text ACTION_SEND wrapped in a chooser, so the user picks the app to
					// send to.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
					startActivity(Intent.createChooser(sendIntent, "Share Vouncher"));
				}
			});
			
			return _view;
		}
	}
	
	
	/**
	 * Builds a zero-padded yyyy-mm-dd string. For example, month "2" with day "7" becomes "3",
	 * then "03", and "07", giving year-03-07, which matches the format of the label set at
	 * startup.
	 */
	public void _getRecord(String _year, String _month, String _date) {
		// Going through parseDouble and a long cast turns "11" into "12" with no decimal part.
		getmonth = String.valueOf((long)(Double.parseDouble(_month) + 1));
		getdate = _date;
		if (getmonth.length() == 1) {
			getmonth = "0".concat(getmonth);
		}
		if (_date.length() == 1) {
			getdate = "0".concat(_date);
		}
		date.setText(_year.concat("-".concat(getmonth.concat("-".concat(getdate)))));
		// Reloads only when paths exist, because the spinner position is used to index pathlist.
		if (pathlist.size() > 0) {
			_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
		}
	}
	
	
	/**
	 * Joins entries as "twod = amount" lines, with no newline after the last one. For example,
	 * [{12, 500}, {34, 200}] gives "12 = 500\n34 = 200", and an empty list gives "". The result is
	 * also left in the twodtxt field.
	 */
	public String _getTwod(final ArrayList<HashMap<String, Object>> _list) {
		index = 0;
		twodtxt = "";
		for(int _repeat22 = 0; _repeat22 < (int)(_list.size()); _repeat22++) {
			// Compares the shared counter with the last index so the newline is left off the final
			// entry.
			if (index == _list.size() - 1) {
				twodtxt = twodtxt.concat(_list.get((int)(index)).get("twod").toString().concat(" = ".concat(_list.get((int)(index)).get("amount").toString())));
			}
			else {
				twodtxt = twodtxt.concat(_list.get((int)(index)).get("twod").toString().concat(" = ".concat(_list.get((int)(index)).get("amount").toString().concat("\n"))));
			}
			index++;
		}
		return twodtxt;
	}
	
	
	/**
	 * Does nothing when the "timesdata" preference is empty, leaving the spinner empty and no rows
	 * loaded.
	 */
	public void _getTimes() {
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap.clear();
			// The stored JSON must be a list of objects, each with a "path" key; the paths become
			// the spinner items in stored order.
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			pathlist.clear();
			index = 0;
			for(int _repeat6 = 0; _repeat6 < (int)(timeslistmap.size()); _repeat6++) {
				pathlist.add(timeslistmap.get((int)(index)).get("path").toString());
				index++;
			}
			spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pathlist));
			((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
			// The path saved under "timeskey" is selected if present. If it matches no path, the
			// loop ends without a selection and the spinner keeps the new adapter's default of
			// position 0.
			if (!timeskey.getString("timeskey", "").equals("")) {
				index = 0;
				for(int _repeat10 = 0; _repeat10 < (int)(pathlist.size()); _repeat10++) {
					if (pathlist.get((int)(index)).equals(timeskey.getString("timeskey", ""))) {
						spinner1.setSelection((int)(index));
						break;
					}
					index++;
				}
			}
			else {
				spinner1.setSelection((int)0);
			}
			if (pathlist.size() > 0) {
				// Loads rows for the chosen path directly rather than waiting for the spinner
				// listener.
				_getAllData(date.getText().toString(), pathlist.get((int)(spinner1.getSelectedItemPosition())));
			}
		}
	}
	
	
	/**
	 * Shows a short toast with the given text.
	 */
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
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
