/*
 * Sums one buyer's amounts per two-digit number across every sale row that matches the bid, date
 * and path extras. Each matching row holds a JSON list of number and amount entries.
 * initializeLogic adds each amount into a 100-slot table indexed by the number, then turns the
 * non-zero slots into rows, sorts them by amount and binds them with the grand total. All of this
 * runs once, from onCreate.
 */
package com.velvelia.twodsayanbs;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learn.twodmanageroffline.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * One buyer's amount on each number for the date and path passed in, largest first, with the
 * total.
 */
public class SellActivity extends AppCompatActivity {
	
	private HashMap<String, Object> map = new HashMap<>();
	private double index = 0;
	private double innerindex = 0;
	private double total = 0;
	
	/**
	 * Slot n holds the running sum for number n as whole-number text; all 100 slots start at 0.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> twodlistmap = new ArrayList<>();
	
	private ImageView back;
	private TextView title;
	private ListView listview1;
	private TextView totaltxt;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sell);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		listview1 = (ListView) findViewById(R.id.listview1);
		totaltxt = (TextView) findViewById(R.id.total);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("date").concat("  ".concat(getIntent().getStringExtra("path"))));
		totalist.clear();
		for(int _repeat10 = 0; _repeat10 < (int)(100); _repeat10++) {
			totalist.add("0");
		}
		try {
			Cursor cursor = new DatabaseHelper(getApplicationContext()).getTwod();
			while (cursor.moveToNext()) {
				// Columns: id, bid, name, dlist, date, path, time, total.
				if (cursor.getString(1).equals(getIntent().getStringExtra("bid")) && cursor.getString(4).equals(getIntent().getStringExtra("date")) && cursor.getString(5).equals(getIntent().getStringExtra("path"))) {
					dlistmap = new Gson().fromJson(cursor.getString(3), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerindex = 0;
					for(int _repeat20 = 0; _repeat20 < (int)(dlistmap.size()); _repeat20++) {
						// Adds the entry's amount into the slot for its number and stores the sum
						// truncated to a whole number. Entries 12 = 500 and 12 = 200 leave slot 12
						// at 700. A number outside 0 to 99, or a value that does not parse, throws
						// and ends the scan with the slots summed so far.
						totalist.set((int)(Double.parseDouble(dlistmap.get((int)(innerindex)).get("twod").toString())), String.valueOf((long)(Double.parseDouble(totalist.get((int)(Double.parseDouble(dlistmap.get((int)(innerindex)).get("twod").toString())))) + Double.parseDouble(dlistmap.get((int)(innerindex)).get("amount").toString()))));
						innerindex++;
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		twodlistmap.clear();
		total = 0;
		index = 0;
		for(int _repeat30 = 0; _repeat30 < (int)(totalist.size()); _repeat30++) {
			// Only slots with a positive sum are listed. index and the loop counter advance
			// together, so index is the slot's number.
			if (Double.parseDouble(totalist.get((int)index)) > 0) {
				map = new HashMap<>();
				// Pads a single digit to two, so slot 5 is shown as 05.
				if (index < 10) {
					map.put("twod", "0".concat(String.valueOf((long)(index))));
				}
				else {
					map.put("twod", String.valueOf((long)(index)));
				}
				map.put("amount", totalist.get((int)index));
				twodlistmap.add(map);
				total = total + Double.parseDouble(totalist.get((int)index));
			}
			index++;
		}
		// Sorts by amount, largest first. Collections.sort is stable, so equal amounts keep
		// ascending number order. Slots 12 = 700 and 34 = 300 give row 12 and then row 34, with a
		// total of 1000.
		Collections.sort(twodlistmap, new Comparator<HashMap<String, Object>>() {
			@Override
			public int compare(HashMap<String, Object> _lhs, HashMap<String, Object> _rhs) {
				return Double.compare(Double.parseDouble(_rhs.get("amount").toString()), Double.parseDouble(_lhs.get("amount").toString()));
			}
		});
		listview1.setAdapter(new Listview1Adapter(twodlistmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		totaltxt.setText(String.valueOf((long)(total)));
	}
	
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.twod_item, null);
			}
			
			final TextView twod = (TextView) _view.findViewById(R.id.twod);
			final TextView amount = (TextView) _view.findViewById(R.id.amount);
			
			twod.setText(_data.get((int)_position).get("twod").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			
			return _view;
		}
	}
}
