/*
 * Toast helpers used by the screens: one builds a toast with an icon and a rounded background in
 * code, the other shows a plain short toast.
 */
package com.velvelia.twodsayanbs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SketchwareUtil {
	
	/**
	 * Only TOP is tested for; BOTTOM and any other value place the toast at the bottom.
	 */
	public static int TOP = 1;
	public static int BOTTOM = 2;
	
	/**
	 * Shows a short toast of the icon and the message on a rounded background, at the top or the
	 * bottom of the screen.
	 */
	public static void CustomToastWithIcon(Context _context, String _message, int _textColor, int _textSize, int _bgColor, int _radius, int _gravity, int _icon) {
		LinearLayout _layout = new LinearLayout(_context);
		_layout.setOrientation(LinearLayout.HORIZONTAL);
		_layout.setGravity(Gravity.CENTER_VERTICAL);
		// The padding, the icon size, the corner radius and the 150 offset are in pixels. The text
		// size is in scaled pixels, as TextView.setTextSize takes it.
		_layout.setPadding(24, 16, 24, 16);
		GradientDrawable _bg = new GradientDrawable();
		_bg.setColor(_bgColor);
		_bg.setCornerRadius(_radius);
		_layout.setBackground(_bg);
		ImageView _image = new ImageView(_context);
		_image.setImageResource(_icon);
		_layout.addView(_image, new LinearLayout.LayoutParams(48, 48));
		TextView _text = new TextView(_context);
		_text.setText(_message);
		_text.setTextColor(_textColor);
		_text.setTextSize(_textSize);
		_text.setPadding(16, 0, 0, 0);
		_layout.addView(_text);
		Toast _toast = new Toast(_context);
		_toast.setDuration(Toast.LENGTH_SHORT);
		_toast.setView(_layout);
		if (_gravity == TOP) {
			_toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		}
		else {
			_toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
		}
		_toast.show();
	}
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
