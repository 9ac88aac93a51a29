/*
 * Fills the form from the buyer row whose first column equals the id extra, then writes the edited
 * fields back through DatabaseHelper.updateBuyer under that same id. initializeLogic must run
 * after initialize, because it writes into the views that initialize looks up. It also loads the
 * image field, which the save handler passes on unchanged.
 */
package com.velvelia.twodsayanbs;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.learn.twodmanageroffline.DatabaseHelper;

/**
 * Edits the name, cor and asa of the buyer whose row id is passed in; its image stays as it is.
 */
public class EditActivity extends AppCompatActivity {
	
	/**
	 * Holds the loaded image text so that the update writes it back as it was. It stays empty when
	 * no row matches the id.
	 */
	private String image = "";
	
	private ImageView back;
	private EditText name;
	private EditText cor;
	private EditText asa;
	private Button save;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.edit);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = (ImageView) findViewById(R.id.back);
		name = (EditText) findViewById(R.id.name);
		cor = (EditText) findViewById(R.id.cor);
		asa = (EditText) findViewById(R.id.asa);
		save = (Button) findViewById(R.id.save);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the name is required; cor and asa may be saved empty.
				if (name.getText().toString().equals("")) {
					SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fill data", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
				}
				else {
					// A return of 1 counts as success, and only then does the screen close. Any
					// other value leaves the form open for another try.
					if (new DatabaseHelper(getApplicationContext()).updateBuyer(getIntent().getStringExtra("id"), name.getText().toString(), image, cor.getText().toString(), asa.getText().toString())==1) {
						SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Updated Successful", 0xFFFFFFFF, 12, 0xFFE65100, 8, SketchwareUtil.BOTTOM, R.drawable.ic_check_white);
						finish();
					}
					else {
						SketchwareUtil.CustomToastWithIcon(getApplicationContext(), "Fails, try again!", 0xFF000000, 12, 0xFFE0E0E0, 8, SketchwareUtil.BOTTOM, R.drawable.ic_info_black);
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		try {
			Cursor cursor = new DatabaseHelper(getApplicationContext()).getBuyer();
			// Every buyer row is scanned. A missing id extra makes equals(null) false for every
			// row, so the form stays blank and image stays empty.
			while (cursor.moveToNext()) {
				// Columns: id, bid, name, image, cor, asa.
				if (cursor.getString(0).equals(getIntent().getStringExtra("id"))) {
					name.setText(cursor.getString(2));
					image = cursor.getString(3);
					cor.setText(cursor.getString(4));
					asa.setText(cursor.getString(5));
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
