/*
 * Screen for building a list of pending entries, each a two-digit number (slot 00 to 99) with a
 * whole-number amount, checking them against amounts already stored and per-number rules, and
 * saving the list as one database record. The keypad and type buttons set spinner1, whose position
 * picks a label from typelist; add calls _added, which spreads the entry over the 100-slot
 * totalist through _getFiler and its helpers, adds the amounts already stored for today's date
 * text and the chosen path plus the pending list, then checks each touched number against the
 * blocked list and the stored limit. Accepted numbers go into dlist, shown by DlistviewAdapter,
 * and save writes dlist as Gson JSON through DatabaseHelper. A pasted block of lines takes the
 * same path through _paste. Most methods share field counters such as index, loop and setpos, and
 * the map field, instead of locals, so which method runs inside which matters.
 */
package com.velvelia.twodsayanbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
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
import java.util.HashMap;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * All state lives in fields. The listeners set up in initialize read and write the same flags
 * (enter, first, ready) and lists (dlist, totalist), so each handler depends on what earlier
 * handlers left behind.
 */
public class Selling2Activity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private LinearLayout linear32;
	private LinearLayout bar;
	private LinearLayout keyboard;
	private LinearLayout linear52;
	private LinearLayout linear60;
	private CardView cardview1;
	private LinearLayout linear26;
	private LinearLayout linear58;
	private ImageView back;
	private Spinner spinner1;
	private TextView textviewf1;
	private TextView datetextview;
	private TextView textviewf2;
	private Spinner spinner2;
	private TextView mayathreeds;
	private TextView textview6;
	private TextView buyername;
	private TextView vounchers;
	private LinearLayout linear28;
	private LinearLayout linear20;
	private ListView dlistview;
	private LinearLayout linear25;
	private TextView textview1;
	private LinearLayout linear50;
	private TextView textview2;
	private LinearLayout linear51;
	private TextView textview3;
	private TextView textview12;
	private LinearLayout linear59;
	private Switch switch1;
	private TextView textview4;
	private TextView totalvaue;
	private LinearLayout linear57;
	private Button cancel;
	private Button save;
	private LinearLayout linear40;
	private LinearLayout linear7;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private LinearLayout linear41;
	private LinearLayout linear54;
	private EditText editdigit;
	private TextView textview9;
	private EditText edittextamount;
	private LinearLayout linear35;
	private Button buttonPower;
	private Button buttonNyi;
	private Button buttonKo;
	private Button buttonT;
	private Button buttonL;
	private Button buttonB;
	private Button buttonNyiKo;
	private Button buttonApo;
	private Button buttonSonepoe;
	private Button buttonMapoe;
	private Button buttonSoneSone;
	private Button buttonMaMa;
	private Button buttonSonema;
	private Button buttonMasone;
	private Button buttonSoa;
	private Button buttonMa;
	private Button buttonNat;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button buttonR;
	private Button buttonKhoe;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button2R;
	private Button buttonA;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button enterbtn;
	private Button deletebtn;
	private Button button0;
	private Button button00;
	private Button button000;
	private Button add;
	
	/**
	 * Holds the per-number limit under the key "limitdata" as a number string; _added and _paste
	 * read an empty value as "0".
	 */
	private SharedPreferences limitdata;
	/**
	 * JSON list of maps with a "twod" key; numbers listed here are refused outright by _added and
	 * _paste, and _maya shows them in mayathreeds.
	 */
	private SharedPreferences talthie;
	/**
	 * Builder reused for the delete and save confirmations; each use sets title, message and
	 * buttons again, replacing the listeners of the previous use.
	 */
	private AlertDialog.Builder d;
	/**
	 * Builder for the warning that _added and _paste show when any number is blocked or over the
	 * limit.
	 */
	private AlertDialog.Builder dd2;
	/**
	 * JSON list of maps whose "path" values fill spinner2; see _getTimes.
	 */
	private SharedPreferences timesdata;
	/**
	 * Last chosen path, written each time spinner2 changes and read by _getTimes to restore that
	 * choice on the next start.
	 */
	private SharedPreferences timeskey;
	private AlertDialog.Builder ddd;
	/**
	 * Player for the key click; _sound releases the previous one before creating the next, so at
	 * most one is held at a time.
	 */
	private MediaPlayer m;
	
	
	/**
	 * Shared loop counter, kept as a double and cast to int at each use. Many methods reset and
	 * advance it, so a loop over index must not call a method that also uses it; _getFiler and its
	 * helpers use loop, innerloop and setpos instead, which is why _added can call them inside its
	 * index loops.
	 */
	private double index = 0;
	/**
	 * Running sum used only inside _getTotalValue, which resets it on each call.
	 */
	private double total = 0;
	/**
	 * True while keypad digits go to the amount field, false while they go to the number field
	 * (editdigit).
	 */
	private boolean enter = false;
	/**
	 * Set whenever focus moves to the amount field. The amount field keeps its old text between
	 * entries, so the next digit key replaces that text instead of appending; _press clears the
	 * flag after that first key.
	 */
	private boolean first = false;
	/**
	 * Outer loop counter for _getFiler and its helpers, reset at the start of each branch.
	 */
	private double loop = 0;
	/**
	 * Target slot in totalist, the two-digit number read as a double, e.g. "05" parses to 5.
	 */
	private double setpos = 0;
	/**
	 * Inner loop counter for the branches that pair two digit lists.
	 */
	private double innerloop = 0;
	private String firstm = "";
	/**
	 * Single characters split out of the number by _getKhoe, one per position.
	 */
	private String digit1 = "";
	private String digit2 = "";
	private String digit3 = "";
	private String digit4 = "";
	private String digit5 = "";
	private String digit6 = "";
	private String digit7 = "";
	/**
	 * Two-character pair built by _getKhoe before its slot and the reversed slot are increased.
	 */
	private String getPos = "";
	/**
	 * First digit of the candidate number in _setBrade.
	 */
	private double f1 = 0;
	/**
	 * Second digit of the candidate number in _setBrade.
	 */
	private double f2 = 0;
	/**
	 * Sum of f1 and f2; _setBrade compares its last digit with the entered digit.
	 */
	private double digitsum = 0;
	/**
	 * Limit as text, read from limitdata before each check in _added and _paste.
	 */
	private String limit = "";
	private boolean other = false;
	/**
	 * Length of the amount text, read by the delete key before it drops the last character.
	 */
	private double length = 0;
	/**
	 * Scratch map kept as a field. Every producer assigns a fresh HashMap before filling it;
	 * reusing one instance would make every list element the same object, so later puts would
	 * change all of them.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Warning text built line by line, one line per touched number, shown by dd2.
	 */
	private String over = "";
	/**
	 * Index into one stored record's entries while its amounts are added to totalist.
	 */
	private double innerindex = 0;
	/**
	 * Amount still allowed for a number once the limit is taken into account; below 1 means none.
	 */
	private double res = 0;
	/**
	 * Validity flag, reused by the add button, the paste parser, and the checks in _added and
	 * _paste.
	 */
	private boolean ready = false;
	/**
	 * Index into tallistmap while a number is looked up in the blocked list.
	 */
	private double talindex = 0;
	/**
	 * True when the number being checked appears in the blocked list.
	 */
	private boolean tal = false;
	
	/**
	 * The digit lists below are refilled at every _getFiler call, so their contents are fixed
	 * whatever happened before.
	 */
	private ArrayList<String> power = new ArrayList<>();
	private ArrayList<String> nakat = new ArrayList<>();
	private ArrayList<String> nyiko = new ArrayList<>();
	private ArrayList<String> apoe = new ArrayList<>();
	private ArrayList<String> all = new ArrayList<>();
	private ArrayList<String> ma = new ArrayList<>();
	private ArrayList<String> soa = new ArrayList<>();
	private ArrayList<String> nyi = new ArrayList<>();
	private ArrayList<String> ko = new ArrayList<>();
	/**
	 * 100 slots, where the index is the two-digit number and each element is an amount as a
	 * whole-number string. _added and _paste reset every slot to "0" before each check.
	 */
	private ArrayList<String> totalist = new ArrayList<>();
	/**
	 * Even doubles used by _setSonepoe, rebuilt on each call.
	 */
	private ArrayList<String> sonepoelist = new ArrayList<>();
	/**
	 * Odd doubles used by _setMapoe, rebuilt on each call.
	 */
	private ArrayList<String> mapoelist = new ArrayList<>();
	/**
	 * Parsed form of the timesdata preference, replaced on each _getTimes call.
	 */
	private ArrayList<HashMap<String, Object>> timeslistmap = new ArrayList<>();
	/**
	 * Paths in spinner2 order; the spinner2 position indexes this list in save, _added and _paste.
	 */
	private ArrayList<String> pathlist = new ArrayList<>();
	/**
	 * Parsed blocked list from talthie, refreshed before each check.
	 */
	private ArrayList<HashMap<String, Object>> tallistmap = new ArrayList<>();
	/**
	 * Pending entries, each with "twod", "type" and "amount" strings. Every entry added in this
	 * class has type "", so when _added runs _getFiler over them each lands on one slot. Save
	 * writes this list to the database and clears it.
	 */
	private ArrayList<HashMap<String, Object>> dlist = new ArrayList<>();
	/**
	 * Rows read from the database, one map per row with the column values under fixed keys.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Slots the new entry or paste touched, with their amounts, captured before stored and pending
	 * amounts are added to totalist.
	 */
	private ArrayList<HashMap<String, Object>> reducelistmap = new ArrayList<>();
	/**
	 * Numbers and amounts the warning's accept button will add: full amount when within limit,
	 * reduced amount when over it.
	 */
	private ArrayList<HashMap<String, Object>> overlistmap = new ArrayList<>();
	/**
	 * Type labels by spinner1 position; the buttons, _checkSpinner, _press, delete, add and
	 * _getFiler all rely on this order.
	 */
	private ArrayList<String> typelist = new ArrayList<>();
	/**
	 * Entries of one stored record, parsed from its JSON.
	 */
	private ArrayList<HashMap<String, Object>> dlistmap = new ArrayList<>();
	/**
	 * Entries parsed from the paste dialog, each with type "" and a whole-number amount.
	 */
	private ArrayList<HashMap<String, Object>> pastelistmap = new ArrayList<>();
	
	/**
	 * Intent reused for each start of VounchersActivity.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.selling2);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Looks up every view by id, opens the four preference files and builders, then attaches all
	 * listeners. Nothing here reads data; that happens in initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		bar = (LinearLayout) findViewById(R.id.bar);
		keyboard = (LinearLayout) findViewById(R.id.keyboard);
		linear52 = (LinearLayout) findViewById(R.id.linear52);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear58 = (LinearLayout) findViewById(R.id.linear58);
		back = (ImageView) findViewById(R.id.back);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		textviewf1 = (TextView) findViewById(R.id.textviewf1);
		datetextview = (TextView) findViewById(R.id.datetextview);
		textviewf2 = (TextView) findViewById(R.id.textviewf2);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		mayathreeds = (TextView) findViewById(R.id.mayathreeds);
		textview6 = (TextView) findViewById(R.id.textview6);
		buyername = (TextView) findViewById(R.id.buyername);
		vounchers = (TextView) findViewById(R.id.vounchers);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		dlistview = (ListView) findViewById(R.id.dlistview);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear51 = (LinearLayout) findViewById(R.id.linear51);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear59 = (LinearLayout) findViewById(R.id.linear59);
		switch1 = (Switch) findViewById(R.id.switch1);
		textview4 = (TextView) findViewById(R.id.textview4);
		totalvaue = (TextView) findViewById(R.id.totalvaue);
		linear57 = (LinearLayout) findViewById(R.id.linear57);
		cancel = (Button) findViewById(R.id.cancel);
		save = (Button) findViewById(R.id.save);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear54 = (LinearLayout) findViewById(R.id.linear54);
		editdigit = (EditText) findViewById(R.id.editdigit);
		textview9 = (TextView) findViewById(R.id.textview9);
		edittextamount = (EditText) findViewById(R.id.edittextamount);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		buttonPower = (Button) findViewById(R.id.buttonPower);
		buttonNyi = (Button) findViewById(R.id.buttonNyi);
		buttonKo = (Button) findViewById(R.id.buttonKo);
		buttonT = (Button) findViewById(R.id.buttonT);
		buttonL = (Button) findViewById(R.id.buttonL);
		buttonB = (Button) findViewById(R.id.buttonB);
		buttonNyiKo = (Button) findViewById(R.id.buttonNyiKo);
		buttonApo = (Button) findViewById(R.id.buttonApo);
		buttonSonepoe = (Button) findViewById(R.id.buttonSonepoe);
		buttonMapoe = (Button) findViewById(R.id.buttonMapoe);
		buttonSoneSone = (Button) findViewById(R.id.buttonSoneSone);
		buttonMaMa = (Button) findViewById(R.id.buttonMaMa);
		buttonSonema = (Button) findViewById(R.id.buttonSonema);
		buttonMasone = (Button) findViewById(R.id.buttonMasone);
		buttonSoa = (Button) findViewById(R.id.buttonSoa);
		buttonMa = (Button) findViewById(R.id.buttonMa);
		buttonNat = (Button) findViewById(R.id.buttonNat);
		button7 = (Button) findViewById(R.id.button7);
		button8 = (Button) findViewById(R.id.button8);
		button9 = (Button) findViewById(R.id.button9);
		buttonR = (Button) findViewById(R.id.buttonR);
		buttonKhoe = (Button) findViewById(R.id.buttonKhoe);
		button4 = (Button) findViewById(R.id.button4);
		button5 = (Button) findViewById(R.id.button5);
		button6 = (Button) findViewById(R.id.button6);
		button2R = (Button) findViewById(R.id.button2R);
		buttonA = (Button) findViewById(R.id.buttonA);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		enterbtn = (Button) findViewById(R.id.enterbtn);
		deletebtn = (Button) findViewById(R.id.deletebtn);
		button0 = (Button) findViewById(R.id.button0);
		button00 = (Button) findViewById(R.id.button00);
		button000 = (Button) findViewById(R.id.button000);
		add = (Button) findViewById(R.id.add);
		// Four separate preference files, each holding a single string under a key equal to its
		// own name.
		limitdata = getSharedPreferences("limitdata", Activity.MODE_PRIVATE);
		talthie = getSharedPreferences("talthie", Activity.MODE_PRIVATE);
		d = new AlertDialog.Builder(this);
		dd2 = new AlertDialog.Builder(this);
		timesdata = getSharedPreferences("timesdata", Activity.MODE_PRIVATE);
		timeskey = getSharedPreferences("timeskey", Activity.MODE_PRIVATE);
		ddd = new AlertDialog.Builder(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finish() here is the only exit this class offers, as onBackPressed is overridden
				// to do nothing.
				finish();
			}
		});
		
		// textview9 shows the label of the selected type. This relies on typelist and the
		// spinner entries being the same list.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				textview9.setText(typelist.get((int)_param3));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				// An exception from the lookup is ignored, leaving the stored key as it was.
				try {
					// commit() writes synchronously, so the key is on disk before _getTimes could
					// read it on a later start.
					timeskey.edit().putString("timeskey", pathlist.get((int)_param3)).commit();
				} catch(Exception e) {
					
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		mayathreeds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the full blocked list in a dialog; the positive button only closes it.
				ddd.setMessage(mayathreeds.getText().toString());
				ddd.setPositiveButton("ကောင်းပြီ", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
				});
				ddd.create().show();
			}
		});
		
		vounchers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), VounchersActivity.class);
				// The "bid" extra this screen was started with is passed through unchanged.
				i.putExtra("bid", getIntent().getStringExtra("bid"));
				startActivity(i);
			}
		});
		
		dlistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _position, long _param4) {
				d.setTitle("Warning");
				d.setIcon(R.drawable.ic_info_black);
				d.setMessage("Are you sure want to delete?");
				d.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// The list position equals the dlist index, since DlistviewAdapter shows dlist
					// in order without filtering.
					dlist.remove(_position);
					SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Deleted Successfully", 0xFFFFFFFF, 12, 0xFFF44336, 8, SketchwareUtil.TOP, R.drawable.ic_check_white);
					// A new adapter is set over the same list instead of only notifying the old
					// one; the following notify call acts on that new adapter.
					dlistview.setAdapter(new DlistviewAdapter(dlist));
					((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
					try {
						// Scrolls to the last entry; when the list has just become empty the index
						// is -1, and any exception from that is ignored.
						dlistview.setSelection(dlist.size()-1);
					} catch(Exception e) {
						
					}
					// The total is recomputed from the remaining entries rather than adjusted by
					// the removed amount.
					totalvaue.setText(_getTotalValue(dlist));
				}
				});
				d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
				});
				d.create().show();
				// Returning true consumes the long press, so no click event follows it.
				return true;
			}
		});
		
		textview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(Selling2Activity.this).create();
				android.view.LayoutInflater inflater = getLayoutInflater();
				// The dialog comes from the add_paste layout, whose "times" field holds the pasted
				// text and whose "add" and "cancel" buttons are looked up by id.
				View convertView = inflater.inflate(R.layout.add_paste, null);
				dialog.setView(convertView);
				
				android.widget.EditText edit = (EditText) convertView.findViewById(R.id.times);
				android.widget.Button button = (Button) convertView.findViewById(R.id.add);
				android.widget.Button button1 = (Button) convertView.findViewById(R.id.cancel);
				
				// The anonymous GradientDrawable's getIns sets corner radius, stroke width, stroke
				// color and fill color, then returns itself so it can be passed inline.
				button.setBackground(new android.graphics.drawable.GradientDrawable() {
					public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns((int)5, (int)0, 0xFF90A4AE, 0xFF2196F3));
				edit.setBackground(new android.graphics.drawable.GradientDrawable() {
					public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns((int)5, (int)2, 0xFF2196F3, 0xFFEEEEEE));
				
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty text does nothing and leaves the dialog open.
						if (!edit.getText().toString().equals("")) {
							try {
								// ready starts true and any bad line or number clears it.
								ready = true;
								// Cleared so lines from an earlier paste are not added again.
								pastelistmap.clear();
								// one "number=amount" entry per line
								StringTokenizer st = new StringTokenizer(edit.getText().toString(),"\n");
								while (st.hasMoreTokens()) {
									// Each line splits at "=" into number and amount. A line
									// without "=" throws on parts[1], and the catch marks the whole
									// paste invalid.
									String[] parts = ("" + st.nextElement()).split("=");
									map = new HashMap<>();
									// The number is trimmed, so " 12 =100" gives "12".
									map.put("twod", parts[0].trim());
									map.put("type", "");
									// The amount is parsed and cut to a whole number, so "250.7"
									// becomes "250"; text that does not parse throws and makes the
									// paste invalid.
									map.put("amount", String.valueOf((long)(Double.parseDouble(parts[1].trim()))));
									pastelistmap.add(map);
								}
								// Every number must be exactly two characters, e.g. "7=100" fails
								// while "07=100" passes. Non-digit numbers of length two pass here
								// but fail to parse in _getFiler, which _paste reports as
								// "Invalid".
								index = 0;
								for(int _repeat50 = 0; _repeat50 < pastelistmap.size(); _repeat50++) {
									if (((pastelistmap.get((int)index)).get("twod")).toString().length() < 2 || ((pastelistmap.get((int)index)).get("twod")).toString().length() > 2) {
										ready = false;
										break;
									}
									index++;
								}
							} catch (Exception e) {
								ready = false;
							}
							if (ready) {
								// The dialog closes before _paste, so its warning dialog, if any,
								// is not stacked over this one.
								dialog.dismiss();
								_paste();
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Invalid format, try again!");
							}
						}
					}
				});
				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				// Checked shows linear26 and hides the keypad; unchecked does the reverse.
				if (_isChecked) {
					linear26.setVisibility(View.VISIBLE);
					keyboard.setVisibility(View.GONE);
				}
				else {
					linear26.setVisibility(View.GONE);
					keyboard.setVisibility(View.VISIBLE);
				}
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Drops all pending entries and inputs without touching the database.
				dlist.clear();
				dlistview.setAdapter(new DlistviewAdapter(dlist));
				((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
				editdigit.setText("");
				edittextamount.setText("");
				totalvaue.setText("0");
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Without a path or pending entries the button does nothing and shows no message.
				if (pathlist.size() > 0 && dlist.size() > 0) {
					d.setTitle("သတိပေးချက်");
					d.setIcon(R.drawable.ic_info_black);
					d.setMessage("ထိုးမည်ဆိုတာ သေချာပါသလား");
					d.setPositiveButton("ထိုးမည်", new DialogInterface.OnClickListener() {
						
						@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// dlist is stored as JSON, together with the date text that _added later
						// matches against, the selected path, a timestamp such as
						// "2024.01.31/18:05:09", and the displayed total.
						// The pending list is cleared only when the insert succeeded, so a failed save
						// can be tried again.
						if (_insertTwod(getIntent().getStringExtra("bid"), getIntent().getStringExtra("name"), new Gson().toJson(dlist), datetextview.getText().toString(), pathlist.get((int)(spinner2.getSelectedItemPosition())), new SimpleDateFormat("yyyy.MM.dd/HH:mm:ss").format(Calendar.getInstance().getTime()), totalvaue.getText().toString())) {
							dlist.clear();
							dlistview.setAdapter(new DlistviewAdapter(dlist));
							((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
							editdigit.setText("");
							edittextamount.setText("");
							totalvaue.setText("0");
						}
					}
					});
					d.setNegativeButton("မလုပ်တော့ပါ", new DialogInterface.OnClickListener() {
						
						@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
					});
					d.create().show();
				}
			}
		});
		
		editdigit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// Re-applies the digit length limit for the current spinner1 position on each
				// edit, so the limit follows the position as of the latest text change.
				_checkSpinner();
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		buttonPower.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 5 is a type with no number: the number field is cleared and focus goes
				// straight to the amount, with its text selected so the next key replaces it.
				spinner1.setSelection((int)(5));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonNyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 13, another type with no number; same handling as the position-5
				// button.
				spinner1.setSelection((int)(13));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonKo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 14, a type with no number; same handling as the position-5 button.
				spinner1.setSelection((int)(14));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 2 takes one digit. With two or more typed, only the first is kept, e.g.
				// "47" becomes "4", and focus moves to the amount; with one it moves without
				// change; with none, focus stays in the number field and enter is cleared.
				spinner1.setSelection((int)(2));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		buttonL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 3, a one-digit type; same handling as the position-2 button.
				spinner1.setSelection((int)(3));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		buttonB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 11, a one-digit type whose spread is computed by _setBrade; same
				// handling as the position-2 button.
				spinner1.setSelection((int)(11));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		buttonNyiKo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 8, a type with no number; same handling as the position-5 button.
				spinner1.setSelection((int)(8));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonApo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 7, a type with no number; same handling as the position-5 button.
				spinner1.setSelection((int)(7));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonSonepoe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 19, a type with no number handled by _setSonepoe.
				spinner1.setSelection((int)(19));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonMapoe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 20, a type with no number handled by _setMapoe.
				spinner1.setSelection((int)(20));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonSoneSone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 15, a type with no number covering 25 even-even slots.
				spinner1.setSelection((int)(15));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonMaMa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 16, a type with no number covering 25 odd-odd slots.
				spinner1.setSelection((int)(16));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonSonema.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 17, a type with no number handled by _setSonema.
				spinner1.setSelection((int)(17));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonMasone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 18, a type with no number handled by _setMasone.
				spinner1.setSelection((int)(18));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		buttonSoa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 10, a one-digit type; same handling as the position-2 button.
				spinner1.setSelection((int)(10));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		buttonMa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 9, a one-digit type; same handling as the position-2 button.
				spinner1.setSelection((int)(9));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		buttonNat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 6, a type with no number; same handling as the position-5 button.
				spinner1.setSelection((int)(6));
				enter = true;
				editdigit.setText("");
				edittextamount.requestFocus();
				edittextamount.selectAll();
				first = true;
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// _press appends the button's own label, so each digit key's visible text is the
				// character it enters.
				_press(button7);
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button8);
			}
		});
		
		button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button9);
			}
		});
		
		buttonR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 1 needs two digits. With two or more typed it keeps the first two, e.g.
				// "123" becomes "12", and moves to the amount; otherwise it returns focus to the
				// number field.
				spinner1.setSelection((int)(1));
				if (editdigit.getText().toString().length() > 1) {
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(2)));
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					enter = false;
					editdigit.requestFocus();
				}
			}
		});
		
		buttonKhoe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Position 12 takes three to seven digits. With fewer than three, only the spinner
				// changes and focus stays where it is.
				spinner1.setSelection((int)(12));
				if (editdigit.getText().toString().length() > 2) {
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button4);
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button5);
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button6);
			}
		});
		
		button2R.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Appends the button's label only in amount mode, when the amount has at least two
				// characters and no "/" yet, so at most one "/" can be present.
				if (enter && edittextamount.getText().toString().length() > 1 && !edittextamount.getText().toString().contains("/")) {
					_sound();
					edittextamount.setText(edittextamount.getText().toString().concat(button2R.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
					enter = true;
					first = false;
				}
			}
		});
		
		buttonA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				spinner1.setSelection((int)(4));
				if (editdigit.getText().toString().length() > 1) {
					enter = true;
					editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(1)));
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
					else {
						enter = false;
						editdigit.requestFocus();
					}
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button1);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button2);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button3);
			}
		});
		
		enterbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Checks each spinner1 position in turn; a position that matches none of its
				// conditions leaves focus where it is.
				if (spinner1.getSelectedItemPosition() == 0) {
					if (editdigit.getText().toString().length() > 1) {
						// Position 0 keeps only the first two digits before moving to the amount,
						// e.g. "345" becomes "34".
						editdigit.setText(editdigit.getText().toString().substring((int)(0), (int)(2)));
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
				}
				if (spinner1.getSelectedItemPosition() == 1) {
					if (editdigit.getText().toString().length() > 1) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
				}
				// One-digit types need at least one digit before the amount can be typed.
				if (spinner1.getSelectedItemPosition() == 3 || spinner1.getSelectedItemPosition() == 2 || spinner1.getSelectedItemPosition() == 4) {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
				}
				// Types with no number move to the amount at once.
				if (spinner1.getSelectedItemPosition() == 5 || spinner1.getSelectedItemPosition() == 6 || spinner1.getSelectedItemPosition() == 7 || spinner1.getSelectedItemPosition() == 8) {
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				if (spinner1.getSelectedItemPosition() == 9 || spinner1.getSelectedItemPosition() == 10 || spinner1.getSelectedItemPosition() == 11 || spinner1.getSelectedItemPosition() == 12) {
					if (editdigit.getText().toString().length() > 0) {
						enter = true;
						edittextamount.requestFocus();
						edittextamount.selectAll();
						first = true;
					}
				}
				if (spinner1.getSelectedItemPosition() == 13 || spinner1.getSelectedItemPosition() == 14 || spinner1.getSelectedItemPosition() == 15 || spinner1.getSelectedItemPosition() == 16 || spinner1.getSelectedItemPosition() == 17) {
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				// Position 17 also appears in the group above; running the same steps twice has no
				// further effect.
				if (spinner1.getSelectedItemPosition() == 17 || spinner1.getSelectedItemPosition() == 18 || spinner1.getSelectedItemPosition() == 19 || spinner1.getSelectedItemPosition() == 20) {
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
			}
		});
		
		deletebtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				_sound();
				spinner1.setSelection((int)(0));
				enter = false;
				other = false;
				edittextamount.setText("");
				editdigit.setText("");
				editdigit.requestFocus();
				editdigit.setSelection(editdigit.getText().length());
				return true;
			}
		});
		
		deletebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Positions 0 to 4 and 9 to 12 take a number. If the amount has text, one
				// character is removed; emptying it keeps enter true, so keys still go to the
				// amount. With the amount already empty, the number is cleared and number mode
				// returns. Example: number "12", amount "5": first press leaves amount "", second
				// clears "12".
				if (spinner1.getSelectedItemPosition() == 0) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 1) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 2) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 3) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 4) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				// Types with no number only ever trim the amount and clear the number field, since
				// a number has no use for them.
				if (spinner1.getSelectedItemPosition() == 5) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 6) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 7) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 8) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 9) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 10) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 11) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 12) {
					if (!edittextamount.getText().toString().equals("")) {
						length = edittextamount.getText().toString().length();
						if (length > 1) {
							edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
						}
						else {
							edittextamount.setText("");
							enter = true;
						}
						edittextamount.requestFocus();
						edittextamount.setSelection(edittextamount.getText().length());
					}
					else {
						if (!editdigit.getText().toString().equals("")) {
							editdigit.requestFocus();
							editdigit.setText("");
							edittextamount.setText("");
							enter = false;
							editdigit.setSelection(editdigit.getText().length());
						}
					}
				}
				if (spinner1.getSelectedItemPosition() == 13) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 14 || spinner1.getSelectedItemPosition() == 15) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 16) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 17) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 18) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 19) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
				if (spinner1.getSelectedItemPosition() == 20) {
					length = edittextamount.getText().toString().length();
					if (length > 1) {
						edittextamount.setText(edittextamount.getText().toString().substring((int)(0), (int)(length - 1)));
					}
					else {
						edittextamount.setText("");
						enter = true;
					}
					edittextamount.requestFocus();
					edittextamount.setSelection(edittextamount.getText().length());
					editdigit.setText("");
				}
			}
		});
		
		button0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_press(button0);
			}
		});
		
		button00.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Appends "00" only in amount mode and only after a first digit, so "5" becomes
				// "500" but an empty amount cannot start with zeros.
				if (enter && edittextamount.getText().toString().length() > 0) {
					edittextamount.setText(edittextamount.getText().toString().concat("00"));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
		});
		
		button000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_sound();
				// Same rule as the "00" key with three zeros, e.g. "5" becomes "5000".
				if (enter && edittextamount.getText().toString().length() > 0) {
					edittextamount.setText(edittextamount.getText().toString().concat("000"));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
		});
		
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// ready starts false and one of the blocks below must set it.
				ready = false;
				if (spinner1.getSelectedItemPosition() == 0) {
					// Position 0 needs exactly two digits and an amount; the "/" test adds
					// nothing, as an amount containing "/" is already non-empty.
					if (editdigit.getText().toString().length() == 2 && (!edittextamount.getText().toString().equals("") || edittextamount.getText().toString().contains("/"))) {
						ready = true;
					}
				}
				if (spinner1.getSelectedItemPosition() == 1) {
					if (editdigit.getText().toString().length() == 2 && !edittextamount.getText().toString().equals("")) {
						ready = true;
					}
				}
				// One-digit types need exactly one digit and an amount.
				if (spinner1.getSelectedItemPosition() == 2 || spinner1.getSelectedItemPosition() == 3 || spinner1.getSelectedItemPosition() == 4 || spinner1.getSelectedItemPosition() == 9 || spinner1.getSelectedItemPosition() == 10 || spinner1.getSelectedItemPosition() == 11) {
					if (editdigit.getText().toString().length() == 1 && !edittextamount.getText().toString().equals("")) {
						ready = true;
					}
				}
				// Types with no number need the number field empty and an amount.
				if (spinner1.getSelectedItemPosition() == 5 || spinner1.getSelectedItemPosition() == 6 || spinner1.getSelectedItemPosition() == 7 || spinner1.getSelectedItemPosition() == 8 || spinner1.getSelectedItemPosition() == 13 || spinner1.getSelectedItemPosition() == 14 || spinner1.getSelectedItemPosition() == 15 || spinner1.getSelectedItemPosition() == 16 || spinner1.getSelectedItemPosition() == 17 || spinner1.getSelectedItemPosition() == 18 || spinner1.getSelectedItemPosition() == 19 || spinner1.getSelectedItemPosition() == 20) {
					if (editdigit.getText().toString().length() == 0 && !edittextamount.getText().toString().equals("")) {
						ready = true;
					}
				}
				if (spinner1.getSelectedItemPosition() == 12) {
					// Position 12 needs three to seven digits, the lengths _getKhoe handles.
					if (editdigit.getText().toString().length() > 2 && editdigit.getText().toString().length() < 8 && !edittextamount.getText().toString().equals("")) {
						ready = true;
					}
				}
				if (spinner1.getSelectedItemPosition() != 0) {
					// Only position 0 may carry "/" in the amount; every other position is refused
					// if it has one or has no amount.
					if (edittextamount.getText().toString().contains("/") || edittextamount.getText().toString().equals("")) {
						ready = false;
					}
				}
				if (ready) {
					_added();
				}
				else {
					// A failed check only shows a toast; both fields keep their text.
					SketchwareUtil.showMessage(getApplicationContext(), "Invalid");
				}
			}
		});
	}
	
	private void initializeLogic() {
		// The labels below define spinner1 positions 0 to 20 in order. Position 0 has an empty
		// label, which _getFiler treats as a plain two-digit number placed on one slot.
		try {
			typelist.clear();
			typelist.add("");
			typelist.add("R");
			typelist.add("ထိပ်");
			typelist.add("နောက်");
			typelist.add("အပါ");
			typelist.add("ပါဝါ");
			typelist.add("နက္ခတ်");
			typelist.add("အပူး");
			typelist.add("ညီကို");
			typelist.add("မကပ်");
			typelist.add("စုံကပ်");
			typelist.add("ဘရိတ်");
			typelist.add("ခွေ");
			typelist.add("ညီ");
			typelist.add("ကို");
			typelist.add("စုံစုံ");
			typelist.add("မမ");
			typelist.add("စုံမ");
			typelist.add("မစုံ");
			typelist.add("စုံပူး");
			typelist.add("မပူး");
			spinner1.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, typelist));
			((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
			// Starting at position 0 with enter false puts the keypad in number mode.
			spinner1.setSelection((int)(0));
			enter = false;
			editdigit.setSelection(editdigit.getText().length());
			editdigit.requestFocus();
			buyername.setText(getIntent().getStringExtra("name"));
			// mayathreeds starts hidden; _maya shows it only when the blocked list has entries.
			mayathreeds.setSelected(true);
			mayathreeds.setVisibility(View.GONE);
			// java.sql.Date.toString gives yyyy-mm-dd, and stored records are matched by this
			// exact text, so only records saved with the same date text count toward the limit.
			datetextview.setText(new Date(System.currentTimeMillis()).toString());
			// Paths load before _maya; both run inside this try, so an exception in either ends
			// the block without a message.
			_getTimes();
			_maya();
		} catch(Exception e) {
			
		}
		// Styling below runs even when the block above failed. Digit keys share one fill, type and
		// enter keys another, add and delete a third.
		button1.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button2.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button3.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button4.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button5.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button6.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button7.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button8.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button9.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button0.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button00.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		button000.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF00838F));
		buttonNat.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		button2R.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		buttonKhoe.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		buttonR.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		enterbtn.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		add.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFFEF6C00));
		editdigit.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF00796B, 0xFFFFFFFF));
		textview9.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF00796B, 0xFFFFFFFF));
		edittextamount.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF00796B, 0xFFFFFFFF));
		linear35.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFF2E7D32));
		deletebtn.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFF4E342E, 0xFFEF6C00));
		save.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFFFF9800, 0xFFFF9800));
		cancel.setBackground(new android.graphics.drawable.GradientDrawable() {
			public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns((int)5, (int)2, 0xFFF44336, 0xFFF44336));
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Empty on purpose of the code's behavior: the back key does nothing, and the back image is
	 * the way to leave.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	/**
	 * Sums the "amount" strings as doubles and returns the whole part, e.g. amounts "500" and
	 * "250" give "750"; an empty list gives "0". Resets the shared index and total.
	 */
	public String _getTotalValue(final ArrayList<HashMap<String, Object>> _list) {
		index = 0;
		total = 0;
		for(int _repeat21 = 0; _repeat21 < (int)(_list.size()); _repeat21++) {
			total += (Double.parseDouble(_list.get((int)index).get("amount").toString()));
			index++;
		}
		return String.valueOf((long)(total));
	}
	
	
	/**
	 * Sets the most characters editdigit accepts per spinner1 position: 7 for positions 0 and 12,
	 * 2 for position 1, 1 for the one-digit types, 0 for types with no number, which rejects any
	 * new characters.
	 */
	public void _checkSpinner() {
		if (spinner1.getSelectedItemPosition() == 0) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (7))});
		}
		if (spinner1.getSelectedItemPosition() == 1) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (2))});
		}
		if (spinner1.getSelectedItemPosition() == 2) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 3) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 4) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 5) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 6) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 7) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 8) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 9) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 10) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 11) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (1))});
		}
		if (spinner1.getSelectedItemPosition() == 12) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (7))});
		}
		if (spinner1.getSelectedItemPosition() == 13) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 14) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 15) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 16) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 17) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 18) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 19) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
		if (spinner1.getSelectedItemPosition() == 20) {
			editdigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) (0))});
		}
	}
	
	
	/**
	 * Routes one keypad digit to the number or the amount field. For positions 0 and 1 the second
	 * number digit switches to amount mode by itself: keys "1","2","5","0","0" give number "12"
	 * and amount "500". One-digit and position-12 types append to the number until a type or enter
	 * key moves on, and types with no number always write the amount.
	 */
	public void _press(final TextView _text) {
		_sound();
		if (spinner1.getSelectedItemPosition() == 0) {
			if (enter) {
				if (first) {
					// first means the amount still holds the previous entry's text, so this key
					// replaces it.
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				// The second digit completes the number, so focus moves to the amount at once.
				if (editdigit.getText().toString().length() == 1) {
					editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					// With two digits already present and enter false, the key is ignored.
					if (editdigit.getText().toString().length() < 1) {
						editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
						editdigit.setSelection(editdigit.getText().length());
					}
				}
			}
		}
		if (spinner1.getSelectedItemPosition() == 1) {
			if (enter) {
				if (first) {
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				if (editdigit.getText().toString().length() == 1) {
					editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
					enter = true;
					edittextamount.requestFocus();
					edittextamount.selectAll();
					first = true;
				}
				else {
					if (editdigit.getText().toString().length() < 1) {
						editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
						editdigit.setSelection(editdigit.getText().length());
					}
				}
			}
		}
		if (spinner1.getSelectedItemPosition() == 2) {
			if (enter) {
				if (first) {
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				// No length check here; the filter set by _checkSpinner caps the number at one
				// digit.
				editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
				editdigit.setSelection(editdigit.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 3) {
			if (enter) {
				if (first) {
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
				editdigit.setSelection(editdigit.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 4 || spinner1.getSelectedItemPosition() == 9 || spinner1.getSelectedItemPosition() == 10 || spinner1.getSelectedItemPosition() == 11) {
			if (enter) {
				if (first) {
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
				editdigit.setSelection(editdigit.getText().length());
			}
		}
		// These types ignore enter and always write the amount, since they take no number.
		if (spinner1.getSelectedItemPosition() == 5 || spinner1.getSelectedItemPosition() == 6 || spinner1.getSelectedItemPosition() == 7 || spinner1.getSelectedItemPosition() == 8) {
			if (first) {
				edittextamount.setText(_text.getText().toString());
				edittextamount.setSelection(edittextamount.getText().length());
				first = false;
			}
			else {
				edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
				edittextamount.setSelection(edittextamount.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 12) {
			if (enter) {
				if (first) {
					edittextamount.setText(_text.getText().toString());
					edittextamount.setSelection(edittextamount.getText().length());
					first = false;
				}
				else {
					edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
					edittextamount.setSelection(edittextamount.getText().length());
				}
			}
			else {
				editdigit.setText(editdigit.getText().toString().concat(_text.getText().toString()));
				editdigit.setSelection(editdigit.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 13 || spinner1.getSelectedItemPosition() == 14 || spinner1.getSelectedItemPosition() == 15) {
			if (first) {
				edittextamount.setText(_text.getText().toString());
				edittextamount.setSelection(edittextamount.getText().length());
				first = false;
			}
			else {
				edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
				edittextamount.setSelection(edittextamount.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 16 || spinner1.getSelectedItemPosition() == 17 || spinner1.getSelectedItemPosition() == 18) {
			if (first) {
				edittextamount.setText(_text.getText().toString());
				edittextamount.setSelection(edittextamount.getText().length());
				first = false;
			}
			else {
				edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
				edittextamount.setSelection(edittextamount.getText().length());
			}
		}
		if (spinner1.getSelectedItemPosition() == 19 || spinner1.getSelectedItemPosition() == 20) {
			if (first) {
				edittextamount.setText(_text.getText().toString());
				edittextamount.setSelection(edittextamount.getText().length());
				first = false;
			}
			else {
				edittextamount.setText(edittextamount.getText().toString().concat(_text.getText().toString()));
				edittextamount.setSelection(edittextamount.getText().length());
			}
		}
	}
	
	
	public void _sound() {
		// Releases the previous player before making a new one, so repeated key presses do not
		// pile up players.
		if (m != null) {
			m.release();
		}
		// MediaPlayer.create returns null when it fails; the next call then throws inside the try,
		// the trace is printed and no sound plays.
		m = MediaPlayer.create(getApplicationContext(), R.raw.sound);
		try {
			if (m.isPlaying()) {
				m.stop();
				m.release();
				m= MediaPlayer.create(getApplicationContext(), R.raw.sound);
			}
			m.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Adds _amo to every totalist slot the type label _type covers for number _digit. The label is
	 * compared by text against the typelist entries, so renaming a label in one place only breaks
	 * the branch. Exceptions from parsing or indexing propagate to the caller's catch.
	 */
	public void _getFiler(final String _digit, final String _type, final String _amo) {
		power.clear();
		power.add("50");
		power.add("16");
		power.add("27");
		power.add("38");
		power.add("49");
		nakat.clear();
		nakat.add("42");
		nakat.add("53");
		nakat.add("69");
		nakat.add("70");
		nakat.add("81");
		nyiko.clear();
		nyiko.add("12");
		nyiko.add("23");
		nyiko.add("34");
		nyiko.add("45");
		nyiko.add("56");
		nyiko.add("67");
		nyiko.add("78");
		nyiko.add("89");
		nyiko.add("90");
		nyiko.add("01");
		apoe.clear();
		apoe.add("00");
		apoe.add("11");
		apoe.add("22");
		apoe.add("33");
		apoe.add("44");
		apoe.add("55");
		apoe.add("66");
		apoe.add("77");
		apoe.add("88");
		apoe.add("99");
		all.clear();
		all.add("0");
		all.add("1");
		all.add("2");
		all.add("3");
		all.add("4");
		all.add("5");
		all.add("6");
		all.add("7");
		all.add("8");
		all.add("9");
		ma.clear();
		ma.add("1");
		ma.add("3");
		ma.add("5");
		ma.add("7");
		ma.add("9");
		soa.clear();
		soa.add("0");
		soa.add("2");
		soa.add("4");
		soa.add("6");
		soa.add("8");
		nyi.clear();
		nyi.add("01");
		nyi.add("12");
		nyi.add("23");
		nyi.add("34");
		nyi.add("45");
		nyi.add("56");
		nyi.add("67");
		nyi.add("78");
		nyi.add("89");
		nyi.add("90");
		ko.clear();
		ko.add("10");
		ko.add("21");
		ko.add("32");
		ko.add("43");
		ko.add("54");
		ko.add("65");
		ko.add("76");
		ko.add("87");
		ko.add("98");
		ko.add("09");
		// Adds to the number and its reverse, e.g. "12" with 100 adds 100 to slots 12 and 21; for
		// "11" both writes hit slot 11, which gains 200.
		if (_type.equals("R")) {
			totalist.set((int)Double.parseDouble(_digit), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(_digit)))+Double.parseDouble(_amo))));
			totalist.set((int)Double.parseDouble(new StringBuilder(_digit).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(_digit).reverse().toString())))+Double.parseDouble(_amo))));
		}
		else {
			// Number as first digit with every second digit, e.g. "4" gives slots 40 to 49.
			if (_type.equals("ထိပ်")) {
				loop = 0;
				for(int _repeat166 = 0; _repeat166 < (int)(all.size()); _repeat166++) {
					// A first digit of 0 gives "05" and so on, which parse to slots 0 to 9.
					setpos = Double.parseDouble(String.valueOf((long)(Double.parseDouble(_digit))).concat(all.get((int)loop)));
					totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
					loop++;
				}
			}
			else {
				// Every first digit with the number as second digit, e.g. "4" gives 04, 14 up to
				// 94.
				if (_type.equals("နောက်")) {
					loop = 0;
					for(int _repeat75 = 0; _repeat75 < (int)(all.size()); _repeat75++) {
						setpos = Double.parseDouble(all.get((int)loop).concat(String.valueOf((long)(Double.parseDouble(_digit)))));
						totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
						loop++;
					}
				}
				else {
					// Both of the above, e.g. "3" gives 30 to 39 and 03, 13, 23, 43 to 93:
					// nineteen slots.
					if (_type.equals("အပါ")) {
						loop = 0;
						for(int _repeat125 = 0; _repeat125 < (int)(all.size()); _repeat125++) {
							setpos = Double.parseDouble(String.valueOf((long)(Double.parseDouble(_digit))).concat(all.get((int)loop)));
							totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
							// Skips the reversed write when the pair is the double, so 33 is
							// increased once and not twice.
							if (Double.parseDouble(_digit) != loop) {
								setpos = Double.parseDouble(all.get((int)loop).concat(String.valueOf((long)(Double.parseDouble(_digit)))));
								totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
							}
							loop++;
						}
					}
					else {
						if (_type.equals("ဘရိတ်")) {
							_setBrade(_digit, _amo);
						}
						else {
							// Adds to all ten doubles, 00 to 99; the digit is not used.
							if (_type.equals("အပူး")) {
								loop = 0;
								for(int _repeat71 = 0; _repeat71 < (int)(apoe.size()); _repeat71++) {
									totalist.set((int)Double.parseDouble(apoe.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(apoe.get((int)loop))))+Double.parseDouble(_amo))));
									loop++;
								}
							}
							else {
								if (_type.equals("ပါဝါ")) {
									loop = 0;
									// Each listed number and its reverse, ten slots for five
									// entries; the digit is not used.
									for(int _repeat52 = 0; _repeat52 < (int)(power.size()); _repeat52++) {
										totalist.set((int)Double.parseDouble(power.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(power.get((int)loop))))+Double.parseDouble(_amo))));
										totalist.set((int)Double.parseDouble(new StringBuilder(power.get((int)loop)).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(power.get((int)loop)).reverse().toString())))+Double.parseDouble(_amo))));
										loop++;
									}
								}
								else {
									if (_type.equals("နက္ခတ်")) {
										loop = 0;
										// Same spread as the previous branch over the nakat list:
										// five entries and their reverses.
										for(int _repeat18 = 0; _repeat18 < (int)(nakat.size()); _repeat18++) {
											totalist.set((int)Double.parseDouble(nakat.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(nakat.get((int)loop))))+Double.parseDouble(_amo))));
											totalist.set((int)Double.parseDouble(new StringBuilder(nakat.get((int)loop)).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(nakat.get((int)loop)).reverse().toString())))+Double.parseDouble(_amo))));
											loop++;
										}
									}
									else {
										if (_type.equals("ညီကို")) {
											loop = 0;
											// Ten listed numbers and their reverses give twenty
											// slots, e.g. 12 and 21.
											for(int _repeat20 = 0; _repeat20 < (int)(nyiko.size()); _repeat20++) {
												totalist.set((int)Double.parseDouble(nyiko.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(nyiko.get((int)loop))))+Double.parseDouble(_amo))));
												totalist.set((int)Double.parseDouble(new StringBuilder(nyiko.get((int)loop)).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(nyiko.get((int)loop)).reverse().toString())))+Double.parseDouble(_amo))));
												loop++;
											}
										}
										else {
											if (_type.equals("မကပ်")) {
												loop = 0;
												// The digit followed by each odd digit, e.g. "3"
												// gives 31, 33, 35, 37, 39.
												for(int _repeat18 = 0; _repeat18 < (int)(ma.size()); _repeat18++) {
													setpos = Double.parseDouble(String.valueOf((long)(Double.parseDouble(_digit))).concat(ma.get((int)loop)));
													totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
													loop++;
												}
											}
											else {
												if (_type.equals("စုံကပ်")) {
													loop = 0;
													// The digit followed by each even digit, e.g. "3"
													// gives 30, 32, 34, 36, 38.
													for(int _repeat14 = 0; _repeat14 < (int)(soa.size()); _repeat14++) {
														setpos = Double.parseDouble(String.valueOf((long)(Double.parseDouble(_digit))).concat(soa.get((int)loop)));
														totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
														loop++;
													}
												}
												else {
													if (_type.equals("စုံစုံ")) {
														loop = 0;
														// Every even first digit with every even second
														// digit: 25 slots, 00 to 88.
														for(int _repeat10 = 0; _repeat10 < (int)(soa.size()); _repeat10++) {
															innerloop = 0;
															for(int _repeat6 = 0; _repeat6 < (int)(soa.size()); _repeat6++) {
																setpos = Double.parseDouble(soa.get((int)loop).concat(soa.get((int)innerloop)));
																totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
																innerloop++;
															}
															loop++;
														}
													}
													else {
														if (_type.equals("မမ")) {
															loop = 0;
															// Every odd first digit with every odd second digit:
															// 25 slots, 11 to 99.
															for(int _repeat11 = 0; _repeat11 < (int)(ma.size()); _repeat11++) {
																innerloop = 0;
																for(int _repeat7 = 0; _repeat7 < (int)(ma.size()); _repeat7++) {
																	setpos = Double.parseDouble(ma.get((int)loop).concat(ma.get((int)innerloop)));
																	totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
																	innerloop++;
																}
																loop++;
															}
														}
														else {
															if (_type.equals("ခွေ")) {
																_getKhoe(_digit, _type, _amo);
															}
															else {
																if (_type.equals("ညီ")) {
																	loop = 0;
																	// Ten fixed numbers, with no reversal, unlike the
																	// combined branch above.
																	for(int _repeat29 = 0; _repeat29 < (int)(nyi.size()); _repeat29++) {
																		totalist.set((int)Double.parseDouble(nyi.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(nyi.get((int)loop))))+Double.parseDouble(_amo))));
																		loop++;
																	}
																}
																else {
																	if (_type.equals("ကို")) {
																		loop = 0;
																		// Ten fixed numbers, the reverses of the previous
																		// branch's list.
																		for(int _repeat33 = 0; _repeat33 < (int)(ko.size()); _repeat33++) {
																			totalist.set((int)Double.parseDouble(ko.get((int)loop)), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(ko.get((int)loop))))+Double.parseDouble(_amo))));
																			loop++;
																		}
																	}
																	else {
																		if (_type.equals("စုံပူး")) {
																			_setSonepoe(_amo);
																		}
																		else {
																			if (_type.equals("မပူး")) {
																				_setMapoe(_amo);
																			}
																			else {
																				if (_type.equals("စုံမ")) {
																					_setSonema(_amo);
																				}
																				else {
																					if (_type.equals("မစုံ")) {
																						_setMasone(_amo);
																					}
																					else {
																						// The empty label and any unmatched label add to one
																						// slot, e.g. "07" adds to slot 7.
																						totalist.set((int)Double.parseDouble(_digit), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(_digit)))+Double.parseDouble(_amo))));
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * For lengths 3 to 7, takes each pair of positions i before j and increases both the pair and
	 * its reverse, giving 3, 6, 10, 15 or 21 pairs. Example "123" with 100: 12, 21, 13, 31, 23, 32
	 * each gain 100. Repeated digits stack: "112" adds 200 to slot 11 and to 12 and 21. Other
	 * lengths do nothing.
	 */
	public void _getKhoe(final String _digit, final String _type, final String _amo) {
		// every pair of the entered digits, in both orders
		if (_type.equals("ခွေ")) {
			if (_digit.length() == 7) {
				digit1 = _digit.substring((int)(0), (int)(1));
				digit2 = _digit.substring((int)(1), (int)(2));
				digit3 = _digit.substring((int)(2), (int)(3));
				digit4 = _digit.substring((int)(3), (int)(4));
				digit5 = _digit.substring((int)(4), (int)(5));
				digit6 = _digit.substring((int)(5), (int)(6));
				digit7 = _digit.substring((int)(6), (int)(7));
				loop = 0;
				// Each loop value picks one fixed pair; for seven digits the 21 values run through
				// all pairs in order.
				for(int _repeat50 = 0; _repeat50 < (int)(21); _repeat50++) {
					if (loop == 0) {
						getPos = digit1.concat(digit2);
					}
					if (loop == 1) {
						getPos = digit1.concat(digit3);
					}
					if (loop == 2) {
						getPos = digit1.concat(digit4);
					}
					if (loop == 3) {
						getPos = digit1.concat(digit5);
					}
					if (loop == 4) {
						getPos = digit1.concat(digit6);
					}
					if (loop == 5) {
						getPos = digit1.concat(digit7);
					}
					if (loop == 6) {
						getPos = digit2.concat(digit3);
					}
					if (loop == 7) {
						getPos = digit2.concat(digit4);
					}
					if (loop == 8) {
						getPos = digit2.concat(digit5);
					}
					if (loop == 9) {
						getPos = digit2.concat(digit6);
					}
					if (loop == 10) {
						getPos = digit2.concat(digit7);
					}
					if (loop == 11) {
						getPos = digit3.concat(digit4);
					}
					if (loop == 12) {
						getPos = digit3.concat(digit5);
					}
					if (loop == 13) {
						getPos = digit3.concat(digit6);
					}
					if (loop == 14) {
						getPos = digit3.concat(digit7);
					}
					if (loop == 15) {
						getPos = digit4.concat(digit5);
					}
					if (loop == 16) {
						getPos = digit4.concat(digit6);
					}
					if (loop == 17) {
						getPos = digit4.concat(digit7);
					}
					if (loop == 18) {
						getPos = digit5.concat(digit6);
					}
					if (loop == 19) {
						getPos = digit5.concat(digit7);
					}
					if (loop == 20) {
						getPos = digit6.concat(digit7);
					}
					// When the pair is a double its reverse is the same slot, so that slot gains
					// the amount twice.
					totalist.set((int)Double.parseDouble(getPos), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(getPos)))+Double.parseDouble(_amo))));
					totalist.set((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString())))+Double.parseDouble(_amo))));
					loop++;
				}
			}
			else {
				if (_digit.length() == 6) {
					digit1 = _digit.substring((int)(0), (int)(1));
					digit2 = _digit.substring((int)(1), (int)(2));
					digit3 = _digit.substring((int)(2), (int)(3));
					digit4 = _digit.substring((int)(3), (int)(4));
					digit5 = _digit.substring((int)(4), (int)(5));
					digit6 = _digit.substring((int)(5), (int)(6));
					loop = 0;
					for(int _repeat34 = 0; _repeat34 < (int)(15); _repeat34++) {
						if (loop == 0) {
							getPos = digit1.concat(digit2);
						}
						if (loop == 1) {
							getPos = digit1.concat(digit3);
						}
						if (loop == 2) {
							getPos = digit1.concat(digit4);
						}
						if (loop == 3) {
							getPos = digit1.concat(digit5);
						}
						if (loop == 4) {
							getPos = digit1.concat(digit6);
						}
						if (loop == 5) {
							getPos = digit2.concat(digit3);
						}
						if (loop == 6) {
							getPos = digit2.concat(digit4);
						}
						if (loop == 7) {
							getPos = digit2.concat(digit5);
						}
						if (loop == 8) {
							getPos = digit2.concat(digit6);
						}
						if (loop == 9) {
							getPos = digit3.concat(digit4);
						}
						if (loop == 10) {
							getPos = digit3.concat(digit5);
						}
						if (loop == 11) {
							getPos = digit3.concat(digit6);
						}
						if (loop == 12) {
							getPos = digit4.concat(digit5);
						}
						if (loop == 13) {
							getPos = digit4.concat(digit6);
						}
						if (loop == 14) {
							getPos = digit5.concat(digit6);
						}
						totalist.set((int)Double.parseDouble(getPos), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(getPos)))+Double.parseDouble(_amo))));
						totalist.set((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString())))+Double.parseDouble(_amo))));
						loop++;
					}
				}
				else {
					if (_digit.length() == 5) {
						digit1 = _digit.substring((int)(0), (int)(1));
						digit2 = _digit.substring((int)(1), (int)(2));
						digit3 = _digit.substring((int)(2), (int)(3));
						digit4 = _digit.substring((int)(3), (int)(4));
						digit5 = _digit.substring((int)(4), (int)(5));
						loop = 0;
						for(int _repeat17 = 0; _repeat17 < (int)(10); _repeat17++) {
							if (loop == 0) {
								getPos = digit1.concat(digit2);
							}
							if (loop == 1) {
								getPos = digit1.concat(digit3);
							}
							if (loop == 2) {
								getPos = digit1.concat(digit4);
							}
							if (loop == 3) {
								getPos = digit1.concat(digit5);
							}
							if (loop == 4) {
								getPos = digit2.concat(digit3);
							}
							if (loop == 5) {
								getPos = digit2.concat(digit4);
							}
							if (loop == 6) {
								getPos = digit2.concat(digit5);
							}
							if (loop == 7) {
								getPos = digit3.concat(digit4);
							}
							if (loop == 8) {
								getPos = digit3.concat(digit5);
							}
							if (loop == 9) {
								getPos = digit4.concat(digit5);
							}
							totalist.set((int)Double.parseDouble(getPos), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(getPos)))+Double.parseDouble(_amo))));
							totalist.set((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString())))+Double.parseDouble(_amo))));
							loop++;
						}
					}
					else {
						if (_digit.length() == 4) {
							digit1 = _digit.substring((int)(0), (int)(1));
							digit2 = _digit.substring((int)(1), (int)(2));
							digit3 = _digit.substring((int)(2), (int)(3));
							digit4 = _digit.substring((int)(3), (int)(4));
							loop = 0;
							for(int _repeat9 = 0; _repeat9 < (int)(6); _repeat9++) {
								if (loop == 0) {
									getPos = digit1.concat(digit2);
								}
								if (loop == 1) {
									getPos = digit1.concat(digit3);
								}
								if (loop == 2) {
									getPos = digit1.concat(digit4);
								}
								if (loop == 3) {
									getPos = digit2.concat(digit3);
								}
								if (loop == 4) {
									getPos = digit2.concat(digit4);
								}
								if (loop == 5) {
									getPos = digit3.concat(digit4);
								}
								totalist.set((int)Double.parseDouble(getPos), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(getPos)))+Double.parseDouble(_amo))));
								totalist.set((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString())))+Double.parseDouble(_amo))));
								loop++;
							}
						}
						else {
							if (_digit.length() == 3) {
								digit1 = _digit.substring((int)(0), (int)(1));
								digit2 = _digit.substring((int)(1), (int)(2));
								digit3 = _digit.substring((int)(2), (int)(3));
								loop = 0;
								for(int _repeat4 = 0; _repeat4 < (int)(3); _repeat4++) {
									if (loop == 0) {
										getPos = digit1.concat(digit2);
									}
									if (loop == 1) {
										getPos = digit1.concat(digit3);
									}
									if (loop == 2) {
										getPos = digit2.concat(digit3);
									}
									totalist.set((int)Double.parseDouble(getPos), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(getPos)))+Double.parseDouble(_amo))));
									totalist.set((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble(new StringBuilder(getPos).reverse().toString())))+Double.parseDouble(_amo))));
									loop++;
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Adds _amo to every number whose digit sum ends in _digit. Example "5": 05, 14, 23, 32, 41,
	 * 50 (sum 5) and 69, 78, 87, 96 (sum 15), ten slots in all.
	 */
	public void _setBrade(final String _digit, final String _amo) {
		f1 = 0;
		for(int _repeat5 = 0; _repeat5 < (int)(10); _repeat5++) {
			f2 = 0;
			for(int _repeat13 = 0; _repeat13 < (int)(10); _repeat13++) {
				digitsum = f1 + f2;
				// A two-digit sum is compared by its last digit, so 15 counts for "5".
				if (String.valueOf((long)(digitsum)).length() == 2) {
					if (Double.parseDouble(String.valueOf((long)(digitsum)).substring((int)(1), (int)(2))) == Double.parseDouble(_digit)) {
						// The digits are joined as text, so f1 of 0 gives "05", which parses to
						// slot 5.
						setpos = Double.parseDouble(String.valueOf((long)(f1)).concat(String.valueOf((long)(f2))));
						totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
					}
				}
				else {
					if (String.valueOf((long)(digitsum)).length() == 1) {
						if (digitsum == Double.parseDouble(_digit)) {
							setpos = Double.parseDouble(String.valueOf((long)(f1)).concat(String.valueOf((long)(f2))));
							totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
						}
					}
				}
				f2++;
			}
			f1++;
		}
	}
	
	
	/**
	 * Every even first digit with every odd second digit: 25 slots, 01 to 89.
	 */
	public void _setSonema(final String _amo) {
		loop = 0;
		for(int _repeat17 = 0; _repeat17 < (int)(soa.size()); _repeat17++) {
			innerloop = 0;
			for(int _repeat9 = 0; _repeat9 < (int)(ma.size()); _repeat9++) {
				setpos = Double.parseDouble(soa.get((int)loop).concat(ma.get((int)innerloop)));
				totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
				innerloop++;
			}
			loop++;
		}
	}
	
	
	/**
	 * Every odd first digit with every even second digit: 25 slots, 10 to 98.
	 */
	public void _setMasone(final String _amo) {
		loop = 0;
		for(int _repeat12 = 0; _repeat12 < (int)(ma.size()); _repeat12++) {
			innerloop = 0;
			for(int _repeat5 = 0; _repeat5 < (int)(soa.size()); _repeat5++) {
				setpos = Double.parseDouble(ma.get((int)loop).concat(soa.get((int)innerloop)));
				totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
				innerloop++;
			}
			loop++;
		}
	}
	
	
	/**
	 * Adds to the five even doubles, 00, 22, 44, 66, 88.
	 */
	public void _setSonepoe(final String _amo) {
		sonepoelist.clear();
		sonepoelist.add("00");
		sonepoelist.add("22");
		sonepoelist.add("44");
		sonepoelist.add("66");
		sonepoelist.add("88");
		loop = 0;
		for(int _repeat6 = 0; _repeat6 < (int)(sonepoelist.size()); _repeat6++) {
			setpos = Double.parseDouble(sonepoelist.get((int)loop));
			totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
			loop++;
		}
	}
	
	
	/**
	 * Adds to the five odd doubles, 11, 33, 55, 77, 99.
	 */
	public void _setMapoe(final String _amo) {
		mapoelist.clear();
		mapoelist.add("11");
		mapoelist.add("33");
		mapoelist.add("55");
		mapoelist.add("77");
		mapoelist.add("99");
		loop = 0;
		for(int _repeat7 = 0; _repeat7 < (int)(mapoelist.size()); _repeat7++) {
			setpos = Double.parseDouble(mapoelist.get((int)loop));
			totalist.set((int)setpos, String.valueOf((long)(Double.parseDouble(totalist.get((int)setpos))+Double.parseDouble(_amo))));
			loop++;
		}
	}
	
	
	/**
	 * The outcome of the insert is shown as a toast and returned, so the caller keeps the pending
	 * entries when it failed.
	 */
	public boolean _insertTwod(final String _bid, final String _name, final String _dlist, final String _date, final String _path, final String _time, final String _total) {
		// A new DatabaseHelper is made for each insert; the arguments are stored in the given
		// order.
		if (new DatabaseHelper(getApplicationContext()).insertTwod(_bid, _name, _dlist, _date, _path, _time, _total)) {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Added Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.TOP, R.drawable.ic_check_white);
			return true;
		}
		else {
			SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.TOP, R.drawable.ic_info_black);
			return false;
		}
	}
	
	
	/**
	 * Fills spinner2 from the paths in timesdata and selects the saved path. With no stored data
	 * nothing changes and pathlist stays empty, which keeps save from doing anything.
	 */
	public void _getTimes() {
		if (!timesdata.getString("timesdata", "").equals("")) {
			timeslistmap.clear();
			// Gson reads the JSON into a list of string-keyed maps; each must have a "path" value
			// or toString throws.
			timeslistmap = new Gson().fromJson(timesdata.getString("timesdata", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			pathlist.clear();
			index = 0;
			for(int _repeat4 = 0; _repeat4 < (int)(timeslistmap.size()); _repeat4++) {
				pathlist.add((timeslistmap.get((int)index)).get("path").toString());
				index++;
			}
			spinner2.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pathlist));
			((ArrayAdapter)spinner2.getAdapter()).notifyDataSetChanged();
			// With no saved key the first path is chosen; a saved key that matches no path leaves
			// the spinner's default choice.
			if (timeskey.getString("timeskey", "").equals("")) {
				spinner2.setSelection((int)(0));
			}
			else {
				index = 0;
				for(int _repeat7 = 0; _repeat7 < (int)(pathlist.size()); _repeat7++) {
					if (pathlist.get((int)index).equals(timeskey.getString("timeskey", ""))) {
						spinner2.setSelection((int)(index));
						break;
					}
					index++;
				}
			}
		}
	}
	
	
	/**
	 * Steps: read all stored records, spread the new entry over a fresh totalist, note the touched
	 * slots, add stored amounts for this date and path, add pending entries, then check each
	 * touched number. Passing adds it to dlist; otherwise a warning lets the user take what is
	 * still allowed.
	 */
	public void _added() {
		listmap.clear();
		// Any failure while reading records or computing totals is printed, shown as "Invalid",
		// and the entry is dropped. dlist is changed only after every check has passed.
		try {
			// Columns are read by position, so the query must return id, bid, name, dlist, date,
			// path, time and total in that order.
			Cursor twodcur = new DatabaseHelper(getApplicationContext()).getTwod();
			if (twodcur.getCount() > 0) {
				if (twodcur != null) {
					while (twodcur.moveToNext()) {
						map = new HashMap<>();
						map.put("id", twodcur.getString((int)(0)));
						map.put("bid", twodcur.getString((int)(1)));
						map.put("name", twodcur.getString((int)(2)));
						map.put("dlist", twodcur.getString((int)(3)));
						map.put("date", twodcur.getString((int)(4)));
						map.put("path", twodcur.getString((int)(5)));
						map.put("time", twodcur.getString((int)(6)));
						map.put("total", twodcur.getString((int)(7)));
						listmap.add(map);
					}
				}
			}
			twodcur.close();
			// 100 zero slots, one per two-digit number, so every touched slot below starts from
			// zero.
			totalist.clear();
			for(int _repeat3 = 0; _repeat3 < (int)(100); _repeat3++) {
				totalist.add("0");
			}
			if (edittextamount.getText().toString().contains("/")) {
				// "12" with "500/300" adds 500 to slot 12 and 300 to slot 21. With nothing after
				// "/", split drops the empty part, amounts[1] throws, and the catch shows
				// "Invalid".
				String[] amounts = edittextamount.getText().toString().split("/");
				_getFiler(editdigit.getText().toString(), "", amounts[0]);
				_getFiler(new StringBuilder(editdigit.getText().toString()).reverse().toString(), "", amounts[1]);
			}
			else {
				// The type passed to _getFiler is the typelist label at the selected position,
				// so the branch taken depends on that list's order. Position 0 maps to "", which
				// adds to a single slot.
				_getFiler(editdigit.getText().toString(), typelist.get((int)(spinner1.getSelectedItemPosition())), edittextamount.getText().toString());
			}
			// Taken now, before stored and pending amounts are added, so it holds only the new
			// entry's slots and amounts.
			reducelistmap.clear();
			index = 0;
			for(int _repeat7 = 0; _repeat7 < (int)(totalist.size()); _repeat7++) {
				if (Double.parseDouble(totalist.get((int)index)) > 0) {
					map = new HashMap<>();
					// Slot numbers below 10 get a leading zero, e.g. 5 becomes "05", to match the
					// two-character form used in stored entries and the blocked list.
					if (index < 10) {
						map.put("twod", "0".concat(String.valueOf((long)(index))));
					}
					else {
						map.put("twod", String.valueOf((long)(index)));
					}
					map.put("amount", totalist.get((int)index));
					reducelistmap.add(map);
				}
				index++;
			}
			index = 0;
			for(int _repeat12 = 0; _repeat12 < (int)(listmap.size()); _repeat12++) {
				// Only records whose date text and path equal the current ones add to the totals.
				if ((listmap.get((int)index)).get("date").toString().equals(datetextview.getText().toString()) && (listmap.get((int)index)).get("path").toString().equals(pathlist.get((int)(spinner2.getSelectedItemPosition())))) {
					dlistmap.clear();
					dlistmap = new Gson().fromJson((listmap.get((int)index)).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerindex = 0;
					for(int _repeat16 = 0; _repeat16 < (int)(dlistmap.size()); _repeat16++) {
						totalist.set((int)Double.parseDouble((dlistmap.get((int)innerindex)).get("twod").toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble((dlistmap.get((int)innerindex)).get("twod").toString())))+Double.parseDouble((dlistmap.get((int)innerindex)).get("amount").toString()))));
						innerindex++;
					}
				}
				index++;
			}
			// Pending entries count too, so a number cannot pass the limit by being added several
			// times before save.
			index = 0;
			for(int _repeat17 = 0; _repeat17 < (int)(dlist.size()); _repeat17++) {
				_getFiler((dlist.get((int)index)).get("twod").toString(), (dlist.get((int)index)).get("type").toString(), (dlist.get((int)index)).get("amount").toString());
				index++;
			}
			if (limitdata.getString("limitdata", "").equals("")) {
				// With no stored limit it is "0", so any positive total exceeds it and, as res
				// works out below, nothing can be added.
				limit = "0";
			}
			else {
				limit = limitdata.getString("limitdata", "");
			}
			tallistmap.clear();
			if (!talthie.getString("talthie", "").equals("")) {
				tallistmap = new Gson().fromJson(talthie.getString("talthie", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			}
			ready = true;
			overlistmap.clear();
			over = "";
			index = 0;
			for(int _repeat30 = 0; _repeat30 < (int)(reducelistmap.size()); _repeat30++) {
				tal = false;
				talindex = 0;
				for(int _repeat31 = 0; _repeat31 < (int)(tallistmap.size()); _repeat31++) {
					// Matching is by exact text, so the blocked list must use the same
					// two-character form.
					if ((tallistmap.get((int)talindex)).get("twod").toString().equals((reducelistmap.get((int)index)).get("twod").toString())) {
						tal = true;
						break;
					}
					talindex++;
				}
				if (tal) {
					over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" => ပြတ်သီး မရပါ\n"));
					ready = false;
				}
				else {
					setpos = Double.parseDouble((reducelistmap.get((int)index)).get("twod").toString());
					// Example: limit 1000, 700 stored, 500 new gives a total of 1200, so res = 500
					// - (1200 - 1000) = 300 and only 300 is offered. With 1000 already stored, res
					// = 0 and the number is refused.
					if (Double.parseDouble(totalist.get((int)setpos)) > Double.parseDouble(limit)) {
						res = Double.parseDouble((reducelistmap.get((int)index)).get("amount").toString()) - (Double.parseDouble(totalist.get((int)setpos)) - Double.parseDouble(limit));
						// Refused numbers get a warning line but no overlistmap entry.
						if (res < 1) {
							over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> မရတော့ပါ\n"));
						}
						else {
							over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> ".concat(String.valueOf((long)(res)).concat(" သာရမည်\n"))));
							map = new HashMap<>();
							map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
							map.put("amount", String.valueOf((long)(res)));
							overlistmap.add(map);
						}
						ready = false;
					}
					else {
						// A number within the limit still gets a warning line when another number
						// failed, and the accept button adds it at full amount.
						over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> ".concat((reducelistmap.get((int)index)).get("amount").toString().concat(" သာရမည်\n"))));
						map = new HashMap<>();
						map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
						map.put("amount", (reducelistmap.get((int)index)).get("amount").toString());
						overlistmap.add(map);
					}
				}
				index++;
			}
			// Only when every touched number passed is the whole entry added, at the amounts
			// computed.
			if (ready) {
				index = 0;
				for(int _repeat41 = 0; _repeat41 < (int)(reducelistmap.size()); _repeat41++) {
					map = new HashMap<>();
					map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
					map.put("type", "");
					map.put("amount", (reducelistmap.get((int)index)).get("amount").toString());
					dlist.add(map);
					index++;
				}
				dlistview.setAdapter(new DlistviewAdapter(dlist));
				((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
				dlistview.setSelection(dlist.size()-1);
				totalvaue.setText(_getTotalValue(dlist));
				// After a successful add the number field is cleared and number mode returns; the
				// amount text stays for the next entry.
				spinner1.setSelection((int)(0));
				enter = false;
				editdigit.setText("");
				editdigit.requestFocus();
				editdigit.setSelection(editdigit.getText().length());
			}
			else {
				dd2.setTitle("သတိပေးချက်");
				dd2.setIcon(R.drawable.ic_info_black);
				dd2.setMessage(over);
				dd2.setPositiveButton("ယူမည်", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Accept adds only the numbers still allowed, at their allowed amounts;
					// blocked numbers and those with nothing left are skipped.
					if (overlistmap.size() > 0) {
						index = 0;
						for(int _repeat24 = 0; _repeat24 < (int)(overlistmap.size()); _repeat24++) {
							map = new HashMap<>();
							map.put("twod", (overlistmap.get((int)index)).get("twod").toString());
							map.put("type", "");
							map.put("amount", (overlistmap.get((int)index)).get("amount").toString());
							dlist.add(map);
							index++;
						}
						dlistview.setAdapter(new DlistviewAdapter(dlist));
						((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
						dlistview.setSelection(dlist.size()-1);
						totalvaue.setText(_getTotalValue(dlist));
						spinner1.setSelection((int)(0));
						enter = false;
						editdigit.setText("");
						editdigit.requestFocus();
						editdigit.setSelection(editdigit.getText().length());
					}
				}
				});
				// Declining drops the whole entry; dlist and the input fields are unchanged.
				dd2.setNegativeButton("မယူပါ", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					
					}
				});
				dd2.create().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			SketchwareUtil.showMessage(getApplicationContext(), "Invalid");
		}
	}
	
	
	/**
	 * Builds the blocked-number line, e.g. entries 12 and 34 give the prefix followed by "12, 34",
	 * and shows it only when there is at least one entry.
	 */
	public void _maya() {
		if (!talthie.getString("talthie", "").equals("")) {
			tallistmap.clear();
			tallistmap = new Gson().fromJson(talthie.getString("talthie", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			mayathreeds.setText("မရဂဏန်းများ => ");
			index = 0;
			for(int _repeat32 = 0; _repeat32 < (int)(tallistmap.size()); _repeat32++) {
				mayathreeds.setText(mayathreeds.getText().toString().concat((tallistmap.get((int)index)).get("twod").toString().concat(", ")));
				index++;
			}
			// Text equal to the bare prefix means the list was empty, so the line stays hidden.
			if (mayathreeds.getText().toString().equals("မရဂဏန်းများ => ")) {
				mayathreeds.setVisibility(View.GONE);
			}
			else {
				// Drops the trailing ", " left after the last number.
				mayathreeds.setText(mayathreeds.getText().toString().substring((int)(0), (int)(mayathreeds.getText().toString().length() - 2)));
				mayathreeds.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	/**
	 * Checks the parsed paste the same way _added checks one entry, but starts from pastelistmap.
	 * Lines for the same number sum before the check: "12=100" and "12=50" become one entry of 150
	 * for slot 12.
	 */
	public void _paste() {
		listmap.clear();
		try {
			Cursor twodcur = new DatabaseHelper(getApplicationContext()).getTwod();
			if (twodcur.getCount() > 0) {
				if (twodcur != null) {
					while (twodcur.moveToNext()) {
						map = new HashMap<>();
						map.put("id", twodcur.getString((int)(0)));
						map.put("bid", twodcur.getString((int)(1)));
						map.put("name", twodcur.getString((int)(2)));
						map.put("dlist", twodcur.getString((int)(3)));
						map.put("date", twodcur.getString((int)(4)));
						map.put("path", twodcur.getString((int)(5)));
						map.put("time", twodcur.getString((int)(6)));
						map.put("total", twodcur.getString((int)(7)));
						listmap.add(map);
					}
				}
			}
			twodcur.close();
			totalist.clear();
			for(int _repeat11 = 0; _repeat11 < (int)(100); _repeat11++) {
				totalist.add("0");
			}
			index = 0;
			for(int _repeat14 = 0; _repeat14 < (int)(pastelistmap.size()); _repeat14++) {
				// Paste lines carry type "", so each adds to its single slot.
				_getFiler((pastelistmap.get((int)index)).get("twod").toString(), "", (pastelistmap.get((int)index)).get("amount").toString());
				index++;
			}
			// As in _added, the touched slots are captured before stored and pending amounts are
			// added.
			reducelistmap.clear();
			index = 0;
			for(int _repeat19 = 0; _repeat19 < (int)(totalist.size()); _repeat19++) {
				if (Double.parseDouble(totalist.get((int)index)) > 0) {
					map = new HashMap<>();
					if (index < 10) {
						map.put("twod", "0".concat(String.valueOf((long)(index))));
					}
					else {
						map.put("twod", String.valueOf((long)(index)));
					}
					map.put("amount", totalist.get((int)index));
					reducelistmap.add(map);
				}
				index++;
			}
			index = 0;
			for(int _repeat24 = 0; _repeat24 < (int)(listmap.size()); _repeat24++) {
				// Only records with today's date text and the selected path count.
				if ((listmap.get((int)index)).get("date").toString().equals(datetextview.getText().toString()) && (listmap.get((int)index)).get("path").toString().equals(pathlist.get((int)(spinner2.getSelectedItemPosition())))) {
					dlistmap.clear();
					dlistmap = new Gson().fromJson((listmap.get((int)index)).get("dlist").toString(), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					innerindex = 0;
					for(int _repeat28 = 0; _repeat28 < (int)(dlistmap.size()); _repeat28++) {
						totalist.set((int)Double.parseDouble((dlistmap.get((int)innerindex)).get("twod").toString()), String.valueOf((long)(Double.parseDouble(totalist.get((int)Double.parseDouble((dlistmap.get((int)innerindex)).get("twod").toString())))+Double.parseDouble((dlistmap.get((int)innerindex)).get("amount").toString()))));
						innerindex++;
					}
				}
				index++;
			}
			index = 0;
			for(int _repeat29 = 0; _repeat29 < (int)(dlist.size()); _repeat29++) {
				_getFiler((dlist.get((int)index)).get("twod").toString(), (dlist.get((int)index)).get("type").toString(), (dlist.get((int)index)).get("amount").toString());
				index++;
			}
			if (limitdata.getString("limitdata", "").equals("")) {
				limit = "0";
			}
			else {
				limit = limitdata.getString("limitdata", "");
			}
			tallistmap.clear();
			if (!talthie.getString("talthie", "").equals("")) {
				tallistmap = new Gson().fromJson(talthie.getString("talthie", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			}
			// From here on the checks, warning and accept handling match _added step for step.
			ready = true;
			overlistmap.clear();
			over = "";
			index = 0;
			for(int _repeat42 = 0; _repeat42 < (int)(reducelistmap.size()); _repeat42++) {
				tal = false;
				talindex = 0;
				for(int _repeat43 = 0; _repeat43 < (int)(tallistmap.size()); _repeat43++) {
					if ((tallistmap.get((int)talindex)).get("twod").toString().equals((reducelistmap.get((int)index)).get("twod").toString())) {
						tal = true;
						break;
					}
					talindex++;
				}
				if (tal) {
					over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" => ပြတ်သီး မရပါ\n"));
					ready = false;
				}
				else {
					setpos = Double.parseDouble((reducelistmap.get((int)index)).get("twod").toString());
					if (Double.parseDouble(totalist.get((int)setpos)) > Double.parseDouble(limit)) {
						res = Double.parseDouble((reducelistmap.get((int)index)).get("amount").toString()) - (Double.parseDouble(totalist.get((int)setpos)) - Double.parseDouble(limit));
						if (res < 1) {
							over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> မရတော့ပါ\n"));
						}
						else {
							over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> ".concat(String.valueOf((long)(res)).concat(" သာရမည်\n"))));
							map = new HashMap<>();
							map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
							map.put("amount", String.valueOf((long)(res)));
							overlistmap.add(map);
						}
						ready = false;
					}
					else {
						over = over.concat((reducelistmap.get((int)index)).get("twod").toString().concat(" =>> ".concat((reducelistmap.get((int)index)).get("amount").toString().concat(" သာရမည်\n"))));
						map = new HashMap<>();
						map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
						map.put("amount", (reducelistmap.get((int)index)).get("amount").toString());
						overlistmap.add(map);
					}
				}
				index++;
			}
			// Every pasted number passed, so all are added at once.
			if (ready) {
				index = 0;
				for(int _repeat52 = 0; _repeat52 < (int)(reducelistmap.size()); _repeat52++) {
					map = new HashMap<>();
					map.put("twod", (reducelistmap.get((int)index)).get("twod").toString());
					map.put("type", "");
					map.put("amount", (reducelistmap.get((int)index)).get("amount").toString());
					dlist.add(map);
					index++;
				}
				dlistview.setAdapter(new DlistviewAdapter(dlist));
				((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
				dlistview.setSelection(dlist.size()-1);
				totalvaue.setText(_getTotalValue(dlist));
				spinner1.setSelection((int)(0));
				enter = false;
				editdigit.setText("");
				editdigit.requestFocus();
				editdigit.setSelection(editdigit.getText().length());
			}
			else {
				dd2.setTitle("သတိပေးချက်");
				dd2.setIcon(R.drawable.ic_info_black);
				dd2.setMessage(over);
				dd2.setPositiveButton("ယူမည်", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Accept adds the allowed part of the paste; refused numbers are left out.
					if (overlistmap.size() > 0) {
						index = 0;
						for(int _repeat30 = 0; _repeat30 < (int)(overlistmap.size()); _repeat30++) {
							map = new HashMap<>();
							map.put("twod", (overlistmap.get((int)index)).get("twod").toString());
							map.put("type", "");
							map.put("amount", (overlistmap.get((int)index)).get("amount").toString());
							dlist.add(map);
							index++;
						}
						dlistview.setAdapter(new DlistviewAdapter(dlist));
						((BaseAdapter)dlistview.getAdapter()).notifyDataSetChanged();
						dlistview.setSelection(dlist.size()-1);
						totalvaue.setText(_getTotalValue(dlist));
						spinner1.setSelection((int)(0));
						enter = false;
						editdigit.setText("");
						editdigit.requestFocus();
						editdigit.setSelection(editdigit.getText().length());
					}
				}
				});
				dd2.setNegativeButton("မယူပါ", new DialogInterface.OnClickListener() {
					
					@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
				});
				dd2.create().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			SketchwareUtil.showMessage(getApplicationContext(), "Invalid");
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
		// Returns the view's x position within its window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the view's y position within its window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive at both ends: min 1 and max 6 give values from 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Collects the positions whose checked state is true, as doubles, from the list's sparse
		// array of checked items.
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
		// Converts a dip value to pixels for the current display density.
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
	 * Wraps the given list by reference, so later changes to dlist appear after a notify; the
	 * activity makes a new adapter after each change.
	 */
	public class DlistviewAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public DlistviewAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// A recycled row view is reused when offered; a new one is inflated from number_item
			// only otherwise.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.number_item, null);
			}
			
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView no = (TextView) _view.findViewById(R.id.no);
			final TextView twod = (TextView) _view.findViewById(R.id.twod);
			final TextView amount = (TextView) _view.findViewById(R.id.amount);
			
			// Rows are numbered from 1, so the first entry shows "1".
			no.setText(String.valueOf((long)(_position + 1)));
			twod.setText(_data.get((int)_position).get("twod").toString());
			amount.setText(_data.get((int)_position).get("amount").toString());
			
			return _view;
		}
	}
}
