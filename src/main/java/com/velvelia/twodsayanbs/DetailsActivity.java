/*
 * Shows, for one twod number, date and path passed in the launching Intent, how much each buyer
 * entered on that number and the derived amounttotal, plus totals for that date and path. onStart
 * reads buyers and twod records through DatabaseHelper, sums each buyer's amounts per number from
 * the JSON dlist of every matching record, and keeps buyers with a positive sum on the chosen
 * number. It then sorts those rows by amounttotal and hands them to Listview1Adapter. The
 * multipliers cor and asa are read from SharedPreferences in onCreate, which runs before onStart,
 * so both are set when the sums use them. Totals are written into TextViews and later parsed back
 * out of them for further arithmetic.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learn.twodmanageroffline.DatabaseHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class DetailsActivity extends AppCompatActivity {

	/**
	 * Loop cursor into sellerlistmap (buyers), and later into sayanlistmap; stored as double and
	 * cast to int on each use.
	 */
	private double index = 0;
	private double total = 0;
	/**
	 * Loop cursor into twodlistmap while it is matched against the current buyer.
	 */
	private double innerindex = 0;
	private String imagestr = "";
	
	private HashMap<String, Object> map = new HashMap<>();
	private String id_2 = "";
	/**
	 * Loop cursor into dlistmap, the decoded entries of one matching twod record.
	 */
	private double innerloop = 0;
	private double amount = 0;
	/**
	 * Multiplier applied to each buyer's amount to get amounttotal; read in initializeLogic.
	 */
	private double asa = 0;
	/**
	 * Percentage of the total shown as pcortotal; it is divided by 100 before use.
	 */
	private double cor = 0;
	private String paymentall = "";

	/**
	 * One slot per number 00 to 99, holding the running amount as a string; refilled with "0" for
	 * each buyer.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sellerlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sayanlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> paymentlistmap = new ArrayList<>();
	
	private LinearLayout linear73;
	private LinearLayout linear5;
	private ListView listview1;
	private LinearLayout linear4;
	private TextView textview1;
	private TextView date;
	private TextView textview3;
	private TextView path;
	private TextView textview5;
	private TextView textview7;
	private TextView twodtext;
	private TextView textview6;
	private LinearLayout linear78;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private TextView textview2;
	private TextView ptotal;
	private TextView textview10;
	private TextView pcortotal;
	private TextView textview11;
	private TextView ppaymenttotal;
	private TextView textview12;
	private TextView pprofittotal;
	
	private SharedPreferences corkey;
	private SharedPreferences asakey;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.details);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear73 = findViewById(R.id.linear73);
		linear5 = findViewById(R.id.linear5);
		listview1 = findViewById(R.id.listview1);
		linear4 = findViewById(R.id.linear4);
		textview1 = findViewById(R.id.textview1);
		date = findViewById(R.id.date);
		textview3 = findViewById(R.id.textview3);
		path = findViewById(R.id.path);
		textview5 = findViewById(R.id.textview5);
		textview7 = findViewById(R.id.textview7);
		twodtext = findViewById(R.id.twodtext);
		textview6 = findViewById(R.id.textview6);
		linear78 = findViewById(R.id.linear78);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		textview2 = findViewById(R.id.textview2);
		ptotal = findViewById(R.id.ptotal);
		textview10 = findViewById(R.id.textview10);
		pcortotal = findViewById(R.id.pcortotal);
		textview11 = findViewById(R.id.textview11);
		ppaymenttotal = findViewById(R.id.ppaymenttotal);
		textview12 = findViewById(R.id.textview12);
		pprofittotal = findViewById(R.id.pprofittotal);
		corkey = getSharedPreferences("corkey", Activity.MODE_PRIVATE);
		asakey = getSharedPreferences("asakey", Activity.MODE_PRIVATE);
	}
	
	/**
	 * An empty or missing preference gives 0. A stored value that does not parse as a number
	 * throws NumberFormatException here, and it is not caught.
	 */
	private void initializeLogic() {
		if (corkey.getString("corkey", "").equals("")) {
			cor = 0;
		}
		else {
			cor = Double.parseDouble(corkey.getString("corkey", ""));
		}
		if (asakey.getString("asakey", "").equals("")) {
			asa = 0;
		}
		else {
			asa = Double.parseDouble(asakey.getString("asakey", ""));
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart clears and rebuilds every list, so returning to this screen recomputes
		// everything from the database and the Intent extras.
		date.setText(getIntent().getStringExtra("date"));
		path.setText(getIntent().getStringExtra("path"));
		twodtext.setText(getIntent().getStringExtra("twod"));
		sellerlistmap.clear();
		// Any exception while loading is only printed; the totals below then use whatever rows
		// were loaded before it.
		try {
			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			Cursor buyercursor = db.getBuyer();
			if (buyercursor.getCount() > 0 && buyercursor != null){
				while (buyercursor.moveToNext()) {
					// A new HashMap for each row is needed, because the shared map field is added
					// to the list by reference.
					map = new HashMap<>();
					map.put("id", buyercursor.getString(0));
					map.put("bid", buyercursor.getString(1));
					map.put("name", buyercursor.getString(2));
					map.put("image", buyercursor.getString(3));
					map.put("cor", buyercursor.getString(4));
					map.put("asa", buyercursor.getString(5));
					sellerlistmap.add(map);
				}
			}
			buyercursor.close();
			twodlistmap.clear();
			Cursor twodcursor = db.getTwod();
			if (twodcursor.getCount() > 0 && twodcursor != null){
				while (twodcursor.moveToNext()) {
					map = new HashMap<>();
					map.put("id", twodcursor.getString(0));
					map.put("bid", twodcursor.getString(1));
					map.put("name", twodcursor.getString(2));
					map.put("dlist", twodcursor.getString(3));
					map.put("date", twodcursor.getString(4));
					map.put("path", twodcursor.getString(5));
					map.put("time", twodcursor.getString(6));
					map.put("total", twodcursor.getString(7));
					twodlistmap.add(map);
				}
			}
			twodcursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		sayanlistmap.clear();
		index = 0;
		for(int _repeat4 = 0; _repeat4 < (int)(sellerlistmap.size()); _repeat4++) {
			// per-number amount totals (00-99) for the current seller
			totalist.clear();
			for(int _repeat30 = 0; _repeat30 < (int)(100); _repeat30++) {
				totalist.add("0");
			}
			innerindex = 0;
			for(int _repeat33 = 0; _repeat33 < (int)(twodlistmap.size()); _repeat33++) {
				// A record counts only when its bid, date and path all equal the buyer's bid and
				// the date and path shown on screen; other records are skipped.
				if (twodlistmap.get((int)(innerindex)).get("bid").toString().equals(sellerlistmap.get((int)(index)).get("bid").toString()) && twodlistmap.get((int)(innerindex)).get("date").toString().equals(date.getText().toString()) && twodlistmap.get((int)(innerindex)).get("path").toString().equals(path.getText().toString())) {
					dlistmap.clear();
					// dlist holds a JSON array of objects; each one needs a "twod" and an "amount"
					// field, which the loop below reads.
					dlistmap = new Gson().fromJson(twodlistmap.get((int)innerindex).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerloop = 0;
					for(int _repeat58 = 0; _repeat58 < (int)(dlistmap.size()); _repeat58++) {
						// twod is parsed as a double and cast to int to pick the slot, so it must
						// fall in 0 to 99 or set throws. The slot and the amount are added and
						// truncated to long. For example, slot "150" plus amount "50.5" stores
						// "200".
						totalist.set((int)Double.parseDouble(dlistmap.get((int)(innerloop)).get("twod").toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(dlistmap.get((int)(innerloop)).get("twod").toString())))+Double.parseDouble(dlistmap.get((int)(innerloop)).get("amount").toString()))));
						innerloop++;
					}
				}
				innerindex++;
			}
			// The twod extra must parse as a number in 0 to 99. This code is outside the try, so a
			// bad value throws here. Buyers whose sum on that number is 0 get no row.
			if (Double.parseDouble(totalist.get((int)Double.parseDouble(twodtext.getText().toString()))) > 0) {
				map = new HashMap<>();
				map.put("id", sellerlistmap.get((int)(index)).get("id").toString());
				map.put("bid", sellerlistmap.get((int)(index)).get("bid").toString());
				map.put("name", sellerlistmap.get((int)(index)).get("name").toString());
				map.put("image", sellerlistmap.get((int)(index)).get("image").toString());
				map.put("amount", totalist.get((int)Double.parseDouble(twodtext.getText().toString())));
				// amount times asa, truncated to long. With amount 300 and asa 80, amounttotal is
				// "24000".
				map.put("amounttotal", String.valueOf((long)(Double.parseDouble(map.get("amount").toString())*asa)));
				sayanlistmap.add(map);
			}
			index++;
		}
		// Sorting before the adapter is set puts the largest amounttotal at the top of the list.
		_sortListMap(sayanlistmap, "amounttotal");
		listview1.setAdapter(new Listview1Adapter(sayanlistmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// The TextView text is the running sum: it starts at "0" and each row's amounttotal is
		// added to it. Rows of 24000 and 9600 give 33600.
		ppaymenttotal.setText("0");
		index = 0;
		for(int _repeat100 = 0; _repeat100 < (int)(sayanlistmap.size()); _repeat100++) {
			ppaymenttotal.setText(String.valueOf((long)(Double.parseDouble(ppaymenttotal.getText().toString())+Double.parseDouble(sayanlistmap.get((int)(index)).get("amounttotal").toString()))));
			index++;
		}
		ptotal.setText(getIntent().getStringExtra("total"));
		// cor is a percent of the total. A total of 20000 with cor 15 gives 3000, truncated to
		// long.
		pcortotal.setText(String.valueOf((long)(Double.parseDouble(ptotal.getText().toString())*(cor / 100))));
		// Both the cor share and the payments come off the total: 50000 − (5000 + 120000) = −75000.
		pprofittotal.setText(String.valueOf((long)(Double.parseDouble(ptotal.getText().toString())-(Double.parseDouble(pcortotal.getText().toString())+Double.parseDouble(ppaymenttotal.getText().toString())))));
	}
	
	/**
	 * Sorts the list in place in descending order of _key, because it compares rhs to lhs. If
	 * either value does not parse, it falls back to a descending string comparison. For example,
	 * "900" and "1200" order as 1200 then 900.
	 */
	public void _sortListMap(final ArrayList<HashMap<String, Object>> _list, final String _key) {
		Collections.sort(_list, new Comparator<HashMap<String, Object>>() {
			@Override
			public int compare(HashMap<String, Object> _lhs, HashMap<String, Object> _rhs) {
				try {
					return Double.compare(Double.parseDouble(_rhs.get(_key).toString()), Double.parseDouble(_lhs.get(_key).toString()));
				} catch(NumberFormatException e) {
					return _rhs.get(_key).toString().compareTo(_lhs.get(_key).toString());
				}
			}
		});
	}
	
	
	/**
	 * Writes one sayan record through a new DatabaseHelper, then shows a success or failure toast
	 * depending on the boolean that insertSayan returns.
	 */
	public void _insertSayan(final String _bid, final String _date, final String _path, final String _amount, final String _total, final String _payment, final String _cor, final String _profit) {
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		if (db.insertSayan(_bid, _date, _path, _amount, _total, _payment, _cor, _profit)) {
			

			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
		}
		else {
			

			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
		}
	}
	
	
	/**
	 * Same pattern as _insertSayan, for a Five record of date, path and total.
	 */
	public void _insertFive(final String _date, final String _path, final String _total) {
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		if (db.insertFive(_date, _path, _total)) {
			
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
		// Converts a dp value to pixels using the current display density.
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
	 * Binds each sayanlistmap row to a sayan_item view. It keeps the list passed to its
	 * constructor, not a copy, so clearing or sorting that list changes what the adapter shows.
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
			// The id is just the position, so ids are not stable when the list is re-sorted.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled view is reused as is, and only the four text fields below are rebound.
			// Every row map must therefore carry bid, name, amount and amounttotal.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.sayan_item, null);
			}
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout linear36 = _view.findViewById(R.id.linear36);
			final CircleImageView circleimageview1 = _view.findViewById(R.id.circleimageview1);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final TextView textviewf2 = _view.findViewById(R.id.textviewf2);
			final TextView id = _view.findViewById(R.id.id);
			final TextView textviewf1 = _view.findViewById(R.id.textviewf1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView textview11 = _view.findViewById(R.id.textview11);
			final TextView amount = _view.findViewById(R.id.amount);
			final TextView textview9 = _view.findViewById(R.id.textview9);
			final TextView amounttotal = _view.findViewById(R.id.amounttotal);
			
			id.setText(_data.get((int)_position).get("bid").toString());
			name.setText(_data.get((int)_position).get("name").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			amounttotal.setText(_data.get((int)_position).get("amounttotal").toString());
			
			return _view;
		}
	}
}
