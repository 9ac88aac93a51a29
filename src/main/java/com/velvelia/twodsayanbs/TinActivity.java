/*
 * Lists the tin rows that match the date and path extras alone, with no buyer filter, and deletes
 * one on long-press. _getTin rereads every tin row, keeps the matches in tinlistmap with their id,
 * time, total and raw JSON list, and binds a new adapter. The delete handler calls it again after
 * changing the database. Each list row parses its JSON when drawn and turns it into text through
 * _getTwod.
 */
package com.velvelia.twodsayanbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learn.twodmanageroffline.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tins saved for the date and path passed in, each with its time, total and numbers. A
 * long-press deletes one.
 */
public class TinActivity extends AppCompatActivity {
	
	/**
	 * index and twodtxt are fields shared by every _getTwod call, which resets them on entry.
	 * dlistmap is overwritten for each row drawn.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private double index = 0;
	private String twodtxt = "";
	
	private ArrayList<HashMap<String, Object>> tinlistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	
	private ImageView back;
	private TextView title;
	private ListView listview1;
	
	private AlertDialog.Builder d;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tin);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		listview1 = (ListView) findViewById(R.id.listview1);
		d = new AlertDialog.Builder(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				// Captured for the dialog handler, which runs after the press has returned.
				final int _position = _param3;
				d.setTitle("Warning");
				d.setIcon(R.drawable.ic_info_black);
				d.setMessage("Are you sure want to delete?");
				d.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// A return of 1 counts as deleted; the list is reloaded either way.
						if (new DatabaseHelper(getApplicationContext()).deleteTin(tinlistmap.get((int)_position).get("id").toString())==1) {
							Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
						}
						_getTin();
					}
				});
				d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				d.create().show();
				// Returning true consumes the long-press, so no item click follows it.
				return true;
			}
		});
	}
	
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("date").concat("  ".concat(getIntent().getStringExtra("path"))));
		_getTin();
	}
	
	public void _getTin() {
		tinlistmap.clear();
		try {
			Cursor cursor = new DatabaseHelper(getApplicationContext()).getTin();
			while (cursor.moveToNext()) {
				// Columns: id, dlist, date, path, time, total.
				if (cursor.getString(2).equals(getIntent().getStringExtra("date")) && cursor.getString(3).equals(getIntent().getStringExtra("path"))) {
					map = new HashMap<>();
					map.put("id", cursor.getString(0));
					map.put("dlist", cursor.getString(1));
					map.put("time", cursor.getString(4));
					// The total is shown as stored; it is not recalculated from the list.
					map.put("total", cursor.getString(5));
					tinlistmap.add(map);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		listview1.setAdapter(new Listview1Adapter(tinlistmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Joins the entries as "twod = amount" lines.
	 */
	public String _getTwod(final ArrayList<HashMap<String, Object>> _list) {
		// Entries print in list order, one per line, with no trailing newline. Entries 12 with 500
		// and 34 with 300 give "12 = 500" and "34 = 300" on two lines. An empty list returns empty
		// text.
		index = 0;
		twodtxt = "";
		for(int _repeat10 = 0; _repeat10 < (int)(_list.size()); _repeat10++) {
			if (index > 0) {
				twodtxt = twodtxt.concat("\n");
			}
			twodtxt = twodtxt.concat(_list.get((int)(index)).get("twod").toString().concat(" = ".concat(_list.get((int)(index)).get("amount").toString())));
			index++;
		}
		return twodtxt;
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
				// The row layout is shared with the voucher list and is inflated only when no
				// recycled row is given.
				_view = _inflater.inflate(R.layout.vouncher_item, null);
			}
			
			final TextView no = (TextView) _view.findViewById(R.id.no);
			final TextView time = (TextView) _view.findViewById(R.id.time);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView txt = (TextView) _view.findViewById(R.id.txt);
			final TextView total = (TextView) _view.findViewById(R.id.total);
			final ImageView print = (ImageView) _view.findViewById(R.id.print);
			final ImageView share = (ImageView) _view.findViewById(R.id.share);
			final ImageView copy = (ImageView) _view.findViewById(R.id.copy);
			
			// A tin has no buyer and is not printed, shared or copied.
			linear8.setVisibility(View.GONE);
			print.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
			copy.setVisibility(View.GONE);
			// Numbered by list position from 1, not by database id, so the numbers shift after a
			// delete.
			no.setText("No.".concat(String.valueOf((long)(_position + 1))));
			time.setText(_data.get((int)_position).get("time").toString());
			total.setText(_data.get((int)_position).get("total").toString());
			// Parses the stored JSON on every draw; text that is not a JSON list of maps throws
			// here.
			dlistmap = new Gson().fromJson(_data.get((int)_position).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			txt.setText(_getTwod(dlistmap));
			
			return _view;
		}
	}
}
