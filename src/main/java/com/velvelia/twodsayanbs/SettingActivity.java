/*
 * Edits the app-wide settings and appends winning numbers. initializeLogic fills the form from the
 * stored preferences. The save button checks the blocked numbers, rewrites every setting at once
 * and reloads the paths. The add button appends a dated winning number for the path chosen in the
 * spinner. pathlist is shared: _getTimes fills it and backs the spinner with it, and the add
 * button indexes it by the spinner's position, so the chosen position names the matching path.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes the preferences that the other screens read, each under the same word for its file and
 * its key: timesdata, limitdata, talthie, name, corkey, asakey, and nodata for today's winning
 * number of a path.
 */
public class SettingActivity extends AppCompatActivity {
	
	private HashMap<String, Object> map = new HashMap<>();
	private double index = 0;
	
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> tallistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> nolistmap = new ArrayList<>();
	private ArrayList<String> pathlist = new ArrayList<>();
	
	private ImageView back;
	private EditText paths;
	private EditText limit;
	private EditText blocked;
	private EditText name;
	private EditText cor;
	private EditText asa;
	private Button save;
	private Spinner spinner1;
	private EditText twod;
	private Button addno;
	
	private SharedPreferences timesdata;
	private SharedPreferences limitdata;
	private SharedPreferences talthie;
	private SharedPreferences namedata;
	private SharedPreferences corkey;
	private SharedPreferences asakey;
	private SharedPreferences nodata;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.setting);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = (ImageView) findViewById(R.id.back);
		paths = (EditText) findViewById(R.id.paths);
		limit = (EditText) findViewById(R.id.limit);
		blocked = (EditText) findViewById(R.id.blocked);
		name = (EditText) findViewById(R.id.name);
		cor = (EditText) findViewById(R.id.cor);
		asa = (EditText) findViewById(R.id.asa);
		save = (Button) findViewById(R.id.save);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		twod = (EditText) findViewById(R.id.twod);
		addno = (Button) findViewById(R.id.addno);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		limitdata = getSharedPreferences("limitdata", Activity.MODE_PRIVATE);
		talthie = getSharedPreferences("talthie", Activity.MODE_PRIVATE);
		namedata = getSharedPreferences("name", Activity.MODE_PRIVATE);
		corkey = getSharedPreferences("corkey", Activity.MODE_PRIVATE);
		asakey = getSharedPreferences("asakey", Activity.MODE_PRIVATE);
		nodata = getSharedPreferences("nodata", Activity.MODE_PRIVATE);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Every blocked number must be two digits, or nothing is saved.
				tallistmap.clear();
				// Trims, then splits on runs of spaces, tabs, newlines or commas, so "12, 34 56"
				// gives 12, 34 and 56. An empty field yields one empty token, which is skipped,
				// and saves an empty list.
				for (String _twod : blocked.getText().toString().trim().split("[\\s,]+")) {
					if (_twod.equals("")) {
						continue;
					}
					// Duplicates pass this check and are stored twice.
					if (!_twod.matches("\\d\\d")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Blocked numbers must be two digits");
						return;
					}
					map = new HashMap<>();
					map.put("twod", _twod);
					tallistmap.add(map);
				}
				timeslistmap.clear();
				// One path per line. Lines are trimmed and blank ones dropped, and their order
				// sets the spinner's order.
				for (String _path : paths.getText().toString().split("\n")) {
					if (!_path.trim().equals("")) {
						map = new HashMap<>();
						map.put("path", _path.trim());
						timeslistmap.add(map);
					}
				}
				// commit writes each file before returning. _getTimes then rereads the saved paths
				// so that the spinner shows the new list.
				timesdata.edit().putString("timesdata", new Gson().toJson(timeslistmap)).commit();
				talthie.edit().putString("talthie", new Gson().toJson(tallistmap)).commit();
				// The limit, name, cor and asa are stored as typed, without any check.
				limitdata.edit().putString("limitdata", limit.getText().toString()).commit();
				namedata.edit().putString("name", name.getText().toString()).commit();
				corkey.edit().putString("corkey", cor.getText().toString()).commit();
				asakey.edit().putString("asakey", asa.getText().toString()).commit();
				_getTimes();
				SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Saved", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
			}
		});
		
		addno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!twod.getText().toString().matches("\\d\\d")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Winning number must be two digits");
					return;
				}
				// With no saved paths, nothing is added and no message is shown.
				if (pathlist.size() == 0) {
					return;
				}
				nolistmap.clear();
				// Loads the earlier entries so that the new one is appended. An empty preference
				// leaves the cleared list.
				if (!nodata.getString("nodata", "").equals("")) {
					nolistmap = new Gson().fromJson(nodata.getString("nodata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}
				map = new HashMap<>();
				// Dates are java.sql.Date text, as the other screens write and compare them.
				map.put("date", new Date(System.currentTimeMillis()).toString());
				map.put("path", pathlist.get((int)(spinner1.getSelectedItemPosition())));
				map.put("twod", twod.getText().toString());
				// Earlier entries are never removed, so a second number for the same date and path
				// is stored beside the first.
				nolistmap.add(map);
				nodata.edit().putString("nodata", new Gson().toJson(nolistmap)).commit();
				twod.setText("");
				SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
			}
		});
	}
	
	private void initializeLogic() {
		limit.setText(limitdata.getString("limitdata", ""));
		name.setText(namedata.getString("name", ""));
		cor.setText(corkey.getString("corkey", ""));
		asa.setText(asakey.getString("asakey", ""));
		if (!talthie.getString("talthie", "").equals("")) {
			tallistmap = new Gson().fromJson(talthie.getString("talthie", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			index = 0;
			for(int _repeat10 = 0; _repeat10 < (int)(tallistmap.size()); _repeat10++) {
				// Rebuilds the comma list by appending to the field. The first entry gets no
				// separator, so 12 and 34 show as "12, 34".
				blocked.setText(blocked.getText().toString().concat(index == 0 ? "" : ", ").concat(tallistmap.get((int)index).get("twod").toString()));
				index++;
			}
		}
		// Must run before the paths field is filled, since it is what loads pathlist.
		_getTimes();
		paths.setText(TextUtils.join("\n", pathlist));
	}
	
	/**
	 * Loads the saved paths into pathlist and the spinner of the winning number.
	 */
	public void _getTimes() {
		pathlist.clear();
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			index = 0;
			for(int _repeat10 = 0; _repeat10 < (int)(timeslistmap.size()); _repeat10++) {
				pathlist.add(timeslistmap.get((int)index).get("path").toString());
				index++;
			}
		}
		spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pathlist));
		((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
	}
}
