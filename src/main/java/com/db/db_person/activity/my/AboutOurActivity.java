/*
 * Draws a month calendar as square red buttons inside rel_date: a Sunday-first row of weekday
 * labels from getCurrWeek, then up to six rows of day numbers for the month of 2016-01-01. getWeek
 * gives the first day's column and getTotalDay gives how many days to draw.
 */
package com.db.db_person.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AboutOurActivity extends AbstractActivity{
	private RelativeLayout rel_date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_our);
		initView();
	}
		/**
		 * Index 0–6 maps to Sunday–Saturday, so header column p matches DAY_OF_WEEK p+1; any other
		 * value gives an empty string.
		 */
		private String getCurrWeek(int cd) {
		String curr = "";
		switch (cd) {
		case 0:
			curr = "日";
			break;
		case 1:
			curr = "一";
			break;
		case 2:
			curr = "二";
			break;
		case 3:
			curr = "三";
			break;
		case 4:
			curr = "四";
			break;
		case 5:
			curr = "五";
			break;
		case 6:
			curr = "六";
			break;
		}
		return curr;
	}
		
	public void initView() {
		setActionBarTitle("关于我们");
		showBackView(this);
		rel_date = (RelativeLayout)findViewById(R.id.rel_date);
		//获取屏幕的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int swid = wm.getDefaultDisplay().getWidth() - Tools.dpToPx(40.0F, getResources());
		// Subtracting 70 leaves room for seven 10px gaps; with swid 700, w = h = 90, so cells are
		// square.
		int w =(swid - 70) /7;
		int h=(swid - 70) /7;
		
		
		int d = 0,cd = 0,b = this.getWeek("2016-01-01");
		//设置一周 
				for(int p= 0;p<7;p++){
					Button btn = new Button(AboutOurActivity.this);	
		             RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,
		                    h
		                   );
		         		btn.setBackgroundColor(getResources().getColor(R.color.red));
		           // The left edge is p*(w+10)+10, so with w 90 column 2 starts at 210px.
		           lp.setMargins(p * w + 10 + p * 10, 10, 10, 10);
		           btn.setLayoutParams(lp);
		           btn.setText(getCurrWeek(p) + "");
		           rel_date.addView(btn);
		          
				}
				
		// Rows 1–6 hold the dates. d counts cells from 1 across rows, and cd is the day number
		// shown.
		for (int i = 1; i <= 6; i++) {
			for (int j = 0; j < 7; j++) {
				d++;
				// 2016-01-01 is a Friday, so b = 6 and day 1 lands at j = 5, under 五; earlier
				// cells stay empty.
				if (d >= b) {
					cd++;
					// This break ends only the current row; later rows add nothing because cd
					// stays above the total.
					if (cd > getTotalDay("2016-01-01")) break;
					
					Button btn = new Button(AboutOurActivity.this);
					btn.setId(d);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,
							h);
					btn.setBackgroundColor(getResources().getColor(R.color.red));
					lp.setMargins(j * w + 10 + j * 10, i * h + 10 + i * 10, 10, 10);
					btn.setLayoutParams(lp);
					btn.setText(cd+ "");
					rel_date.addView(btn);
					}
			} 
		}

	}
	
/**
 * Returns the number of days in pTime's month from getActualMaximum, 31 for January, or 0 if
 * parsing fails.
 */
private int getTotalDay(String pTime) {		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		int day = 0;
		try {
			c.setTime(format.parse(pTime));
			c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
			day= c.getActualMaximum(Calendar.DATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;
	}
/**
 * Returns DAY_OF_WEEK, 1 for Sunday to 7 for Saturday; on a parse failure the calendar keeps
 * today's date.
 */
private int getWeek(String pTime) {
	int Week = 0;		
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	Calendar c = Calendar.getInstance();
	
	try {
		c.setTime(format.parse(pTime));
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	if (c.get(Calendar.DAY_OF_WEEK) == 1) 
		Week = 1;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 2) 
		Week = 2;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 3)
		Week = 3;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 4)
		Week = 4;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 5)
		Week = 5;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 6) 
		Week = 6;
	
	if (c.get(Calendar.DAY_OF_WEEK) == 7) 
		Week = 7;
	return Week;
}
}
