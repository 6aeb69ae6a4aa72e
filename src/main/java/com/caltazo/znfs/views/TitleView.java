/*
 * A custom title bar: a RelativeLayout that inflates R.layout.title_custom into itself and keeps
 * references to its back, left and centre text slots, two right-hand text slots and two right-hand
 * image slots. Each setter null-checks its child, makes it visible and applies text, colour, icon
 * or a click listener, so a page calls only the setters for the slots it uses. The back handlers
 * cast the view's context to AppCompatActivity in order to finish it. Two static helpers size a
 * placeholder view to the status bar height when the status bar is translucent.
 */
package com.caltazo.znfs.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltazo.znfs.R;

public class TitleView extends RelativeLayout {

	/**
	 * Kept from construction; used to resolve colour resources and, in the back handlers, as the
	 * activity to finish.
	 */
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Set once by initView; a field stays null if the layout lacks that id, which is why every
	 * setter checks for null.
	 */
	TextView backTv;
	TextView leftTv;
	TextView nameTv;
	TextView rightTv;
	TextView rightTwoTv;

	ImageView rightIv;
	ImageView rightTwoIv;

	public TitleView(Context context) {
		super(context);
		initView(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * All three constructors end here. Inflating with attachToRoot true puts the layout under this
	 * view, so findViewById on this finds the children.
	 */
	private void initView(Context context){
		this.context  = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.title_custom,this,true);
		nameTv = (TextView) findViewById(R.id.title_name_tv);
		backTv = (TextView) findViewById(R.id.title_back_tv);
		leftTv = (TextView) findViewById(R.id.title_left_tv);
		rightTv = (TextView) findViewById(R.id.title_right_tv);
		rightTwoTv = (TextView) findViewById(R.id.title_right_two_tv);

		rightIv = (ImageView) findViewById(R.id.title_right_iv);
		rightTwoIv = (ImageView) findViewById(R.id.title_right_two_iv);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the height spec changes: it keeps the parent's size but drops the mode to
		// UNSPECIFIED, so children measure to their own height whatever the parent allows. Width
		// passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


	/**
	 * 空白状态栏 适应android 4.4
	 * @param activity
	 * @param view 一个空的占位view,放在标题栏顶部
	 */
	public static void setShamStatusBarHeight(Activity activity, View view) {
		// From API 19 the status bar is made translucent and content draws under it, so the
		// placeholder is given the status bar's height to push the title down. Below API 19 the
		// flag is cleared and the placeholder is set to GONE, so it takes no space. The view must
		// already have LayoutParams, meaning it must be in a layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
			mLayoutParams.height = getStatusBarHeight(activity);
			view.setLayoutParams(mLayoutParams);
			view.setVisibility(View.VISIBLE);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取状态栏的高度
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the system dimension by name; getIdentifier returns 0 when it is not found, and
		// the method then returns 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 设置是否需要返回监听
	 * @param isBack
	 */
	public void setBackListener(boolean isBack) {
		// Does nothing when isBack is false, so a bar with no back call keeps the back view as the
		// layout defines it. Padding values are in pixels.
		if (isBack && backTv != null) {
			backTv.setVisibility(View.VISIBLE);
			leftTv.setPadding(0,0,25,0);
			// The click casts the view's context to AppCompatActivity; if the bar sits in any
			// other kind of context, the tap throws ClassCastException.
			backTv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					((AppCompatActivity)context).finish();
				}
			});
		}
	}

	/**
	 * 设置是否需要返回监听
	 * @param isBack
	 */
	public void setBackListener(boolean isBack, final int resultCode) {
		if (isBack && backTv != null) {
			backTv.setVisibility(View.VISIBLE);
			leftTv.setPadding(0,0,25,0);
			// The result code is set before finish so that the calling activity receives it in
			// onActivityResult.
			backTv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					((AppCompatActivity)context).setResult(resultCode);
					((AppCompatActivity)context).finish();
				}
			});
		}
	}

	/**
	 * 设置点击返回事件
	 */
	public void setBackListener(OnClickListener listener) {
		// The given listener replaces the default finish behaviour, and the back view is shown
		// without any flag to check.
		if (backTv != null) {
			backTv.setVisibility(View.VISIBLE);
			leftTv.setPadding(0,0,25,0);
			backTv.setOnClickListener(listener);
		}
	}

	/**
	 * 设置左侧文字
	 * @param msg
	 */
	public void setLeftTv(String msg) {
		if (leftTv != null) {
			leftTv.setVisibility(View.VISIBLE);
			leftTv.setText(msg);
		}
	}

	/**
	 * 设置左侧文字监听
	 */
	public void setLeftTv(String msg, OnClickListener listener){
		// Setting a listener also makes leftTv clickable, which a later setClickable(false) would
		// undo.
		if (leftTv != null){
			leftTv.setVisibility(View.VISIBLE);
			leftTv.setText(msg);
			leftTv.setOnClickListener(listener);
		}
	}

	// 设置中部标题 
	public void setTitle(String msg) {
		// Only the text changes; colour and other styling come from the layout.
		if (nameTv != null) {
			nameTv.setVisibility(View.VISIBLE);
			nameTv.setText(msg);
		}
	}

	/**
	 * 设置最右侧文字
	 */
	public void setRightTv(String title, OnClickListener listener) {
		if (rightTv != null) {
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
			rightTv.setOnClickListener(listener);
		}
	}

	/**
	 * 设置最右侧文字
	 */
	public void setRightTv(String title, int img, OnClickListener listener) {
		if (rightTv != null) {
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
			rightTv.setOnClickListener(listener);

			// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
			// its minimum size first; the icon goes to the left of the text.
			Drawable drawable = getResources().getDrawable(img);
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			rightTv.setCompoundDrawables(drawable,null,null,null);
		}
	}

	/**
	 * 设置最右侧文字
	 */
	public void setRightTv(String title, int color, int img, OnClickListener listener) {
		if (rightTv != null) {
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
			// color is a colour resource id, resolved through ContextCompat, not a raw ARGB value.
			rightTv.setTextColor(ContextCompat.getColor(context, color));
			rightTv.setOnClickListener(listener);

			Drawable drawable = getResources().getDrawable(img);
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			rightTv.setCompoundDrawables(drawable,null,null,null);
		}
	}

	/**
	 * 设置最右侧文字
	 * @param title
	 */
	public void setRightTv(String title) {
		if (rightTv != null) {
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
		}
	}

	/**
	 * 设置最右侧文字
	 * @param title
	 * @param color 颜色
	 */
	public void setRightTv(String title, int color) {
		if (rightTv != null) {
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
			rightTv.setTextColor(ContextCompat.getColor(context, color));
		}
	}

	/**
	 * 设置最右侧文字
	 * @param title
	 * @param clickable 是否可以点击
	 */
	public void setRightTv(String title, boolean clickable) {
		if (rightTv != null) {
			// Unlike setRightTvClickAble, this changes the enabled state, which also blocks clicks
			// and can switch state-based text colours and backgrounds.
			rightTv.setEnabled(clickable);
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(title);
		}
	}

	/**
	 * 设置最右侧文字的左侧图标
	 * @param drawable
	 */
	public void setRightTvLeftDrawable(int drawable) {
		if (rightTv != null) {
			Drawable mDrawable = getResources().getDrawable(drawable);
			mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
			rightTv.setCompoundDrawables(mDrawable,null,null,null);
		}
	}

	/**
	 * 设置最右侧文字颜色
	 */
	public void setRightTvTextColor(int color){
		if (rightTv != null){
			rightTv.setTextColor(ContextCompat.getColor(context, color));
		}
	}

	/**
	 * 设置是否可点击
	 */
	public void setRightTvClickAble(boolean clickable){
		if (rightTv != null){
			// Call order matters: setOnClickListener makes a view clickable again, so a later
			// setRightTv call with a listener undoes clickable = false.
			rightTv.setClickable(clickable);
		}
	}

	/**
	 * 设置最右侧的右侧文字
	 * @param title
	 */
	public void setRightTwoTv(String title) {
		if (rightTwoTv != null) {
			rightTwoTv.setVisibility(View.VISIBLE);
			rightTwoTv.setText(title);
		}
	}

	/**
	 * 设置最右侧的右侧文字
	 * @param title
	 */
	public void setRightTwoTv(String title, OnClickListener listener){
		if (rightTwoTv != null){
			rightTwoTv.setVisibility(View.VISIBLE);
			rightTwoTv.setText(title);
			rightTwoTv.setOnClickListener(listener);
		}
	}

	/**
	 * 设置最右侧的右侧文字
	 * @param title
	 * @param color
	 */
	public void setRightTwoTv(String title, int color) {
		if (rightTwoTv != null) {
			rightTwoTv.setVisibility(View.VISIBLE);
			rightTwoTv.setText(title);
			rightTwoTv.setTextColor(ContextCompat.getColor(context, color));
		}
	}

	/**
	 * 设置最右侧的右侧文字颜色
	 * @param color
	 */
	public void setRightTwoTvTextColor(int color){
		if (rightTwoTv != null){
			rightTwoTv.setTextColor(ContextCompat.getColor(context, color));
		}
	}

	/**
	 * 设置最右侧的右侧文字是否可点击
	 * @param clickable
	 */
	public void setRightTwoTvClickAble(boolean clickable){
		if (rightTwoTv != null){
			// The same order rule as setRightTvClickAble applies: a later setRightTwoTv with a
			// listener makes the view clickable again.
			rightTwoTv.setClickable(clickable);
		}
	}

	/**
	 * 设置最右侧图像
	 * @param listener
	 * @param imgId
	 */
	public void setRightIv(OnClickListener listener , int imgId) {
		if (rightIv != null) {
			rightIv.setVisibility(View.VISIBLE);
			// imgId is a drawable resource id, and the listener replaces any one set before.
			rightIv.setImageResource(imgId);
			rightIv.setOnClickListener(listener);
		}
	}

	/**
	 * 设置最右侧图像
	 * @param imgId
	 */
	public void setRightIv(int imgId) {
		if (rightIv != null) {
			rightIv.setVisibility(View.VISIBLE);
			rightIv.setImageResource(imgId);
		}
	}

	/**
	 * 设置最右侧的右侧图标
	 * @param listener
	 */
	public void setRightTwoIv(OnClickListener listener) {
		// Shows the icon without setting an image, so the image comes from the layout.
		if (rightTwoIv != null) {
			rightTwoIv.setVisibility(View.VISIBLE);
			rightTwoIv.setOnClickListener(listener);
		}
	}

	/**
	 * 设置最右侧的右侧图标
	 * @param isVisible
	 */
	public void setRightTwoIv(boolean isVisible) {
		if (rightTwoIv != null) {
			if (isVisible) {
				rightTwoIv.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the icon's space, so neighbouring views in the bar do not shift
				// when it is hidden.
				rightTwoIv.setVisibility(View.INVISIBLE);
			}
		}
	}	
}
