/*
 * A menu screen whose five buttons each open another screen through one shared Intent. Each button
 * sets its target class on that Intent and starts it, and nothing comes back to this screen. Only
 * the vouchers button adds an extra.
 */
package com.velvelia.twodsayanbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	private Button buyer;
	private Button table;
	private Button tintable;
	private Button vounchers;
	private Button setting;
	
	/**
	 * Reused for every launch. setClass swaps only the target, so the bid extra put by the
	 * vouchers button stays on this Intent for any later launch from this screen.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		buyer = (Button) findViewById(R.id.buyer);
		table = (Button) findViewById(R.id.table);
		tintable = (Button) findViewById(R.id.tintable);
		vounchers = (Button) findViewById(R.id.vounchers);
		setting = (Button) findViewById(R.id.setting);
		
		buyer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), BuyerActivity.class);
				startActivity(i);
			}
		});
		
		table.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), TableActivity.class);
				startActivity(i);
			}
		});
		
		tintable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), TintableActivity.class);
				startActivity(i);
			}
		});
		
		vounchers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), VounchersActivity.class);
				// An empty bid lists the vouchers of every buyer.
				i.putExtra("bid", "");
				startActivity(i);
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), SettingActivity.class);
				startActivity(i);
			}
		});
	}
}
