/*
 * Adds, lists and deletes the payment rows that match the bid, date and path extras. Both the save
 * button and the delete dialog change the database first and then call _getPayment. _getPayment
 * rereads every payment, keeps the matching ones in paymentlistmap, sums their amounts into total
 * and binds a new adapter. The date and path extras must be present, since the title concatenates
 * them. Each listed map keeps its row id, which the long-press delete uses to find the row.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.learn.twodmanageroffline.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The payments of one buyer for the date and path passed in: add one, list them with their total,
 * long-press to delete one.
 */
public class PaymentActivity extends AppCompatActivity {
	
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Running sum of the listed amounts, reset to zero at the start of each _getPayment.
	 */
	private double total = 0;
	
	private ArrayList<HashMap<String, Object>> paymentlistmap = new ArrayList<>();
	
	private ImageView back;
	private TextView title;
	private EditText amount;
	private Button save;
	private ListView listview1;
	private TextView totaltxt;
	
	private AlertDialog.Builder d;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.payment);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		amount = (EditText) findViewById(R.id.amount);
		save = (Button) findViewById(R.id.save);
		listview1 = (ListView) findViewById(R.id.listview1);
		totaltxt = (TextView) findViewById(R.id.total);
		d = new AlertDialog.Builder(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (amount.getText().toString().equals("")) {
					SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fill data", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
				}
				else {
					// The new row's time column is the current local time: the four-digit year,
					// month and day joined by dots, a slash, then hours, minutes and seconds
					// joined by colons. The amount is stored exactly as typed.
					if (new DatabaseHelper(getApplicationContext()).insertPayment(getIntent().getStringExtra("bid"), getIntent().getStringExtra("date"), getIntent().getStringExtra("path"), new SimpleDateFormat("yyyy.MM.dd/HH:mm:ss").format(Calendar.getInstance().getTime()), amount.getText().toString())) {
						SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
					}
					else {
						SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
					}
					// The field is cleared and the list reloaded whether or not the insert
					// succeeded.
					amount.setText("");
					_getPayment();
				}
			}
		});
		
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				// Captured so that the dialog handler, which runs later, deletes the row that was
				// pressed.
				final int _position = _param3;
				d.setTitle("Warning");
				d.setIcon(R.drawable.ic_info_black);
				d.setMessage("Are you sure want to delete?");
				d.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// A return of 1 counts as deleted. The list is reloaded in either case so
						// that it shows what the database now holds.
						if (new DatabaseHelper(getApplicationContext()).deletePayment(paymentlistmap.get((int)_position).get("id").toString())==1) {
							Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
						}
						_getPayment();
					}
				});
				d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				d.create().show();
				// Returning true consumes the long-press, so no ordinary item click follows it.
				return true;
			}
		});
	}
	
	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("date").concat("  ".concat(getIntent().getStringExtra("path"))));
		_getPayment();
	}
	
	public void _getPayment() {
		paymentlistmap.clear();
		total = 0;
		try {
			Cursor cursor = new DatabaseHelper(getApplicationContext()).getPayment();
			while (cursor.moveToNext()) {
				// Columns: id, bid, date, path, time, amount.
				if (cursor.getString(1).equals(getIntent().getStringExtra("bid")) && cursor.getString(2).equals(getIntent().getStringExtra("date")) && cursor.getString(3).equals(getIntent().getStringExtra("path"))) {
					// A new map per row, so each list entry keeps its own id, time and amount.
					map = new HashMap<>();
					map.put("id", cursor.getString(0));
					map.put("time", cursor.getString(4));
					map.put("amount", cursor.getString(5));
					paymentlistmap.add(map);
					// Amounts are parsed as doubles. A row whose amount is not a number throws,
					// the catch ends the scan, and rows read before it stay listed.
					total = total + Double.parseDouble(cursor.getString(5));
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		listview1.setAdapter(new Listview1Adapter(paymentlistmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// Shown truncated to a whole number, so 400.75 displays as 400. Payments of 400 and 150
		// show 550.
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
			// The item id is the list position, not the database id; the delete reads the id from
			// the map instead.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Inflates twod_item only when no recycled row is given, and puts each payment's time
			// into the view whose id is twod.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.twod_item, null);
			}
			
			final TextView time = (TextView) _view.findViewById(R.id.twod);
			final TextView amount = (TextView) _view.findViewById(R.id.amount);
			
			time.setText(_data.get((int)_position).get("time").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			
			return _view;
		}
	}
}
