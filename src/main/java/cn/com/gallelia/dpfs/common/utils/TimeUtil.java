/*
 * Converts between timestamps, formatted date strings and readable durations. The duration helpers
 * split a count into days, hours, minutes and seconds with Chinese unit labels or colons, and one
 * variant writes colored spans into a TextView. The parse helpers return epoch milliseconds, or 0
 * on failure. Each call uses a fresh SimpleDateFormat in the device's default time zone, and
 * FORMAT5 is the pattern the parse helpers rely on.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil {
	public static final String FORMAT = "yyyy-MM-dd HH:mm";
	public static final String FORMAT2 = "MM-dd HH:mm";
	public static String FORMAT3 = "yyyy-MM-dd";
	public static String FORMAT4 = "HH:mm";
	public static String FORMAT5 = "yyyy-MM-dd HH:mm:ss";
	public static String FORMAT6 = "yyyyMMddHHmmss";
	/**
	 * 获取时间
	 * @param timeStamp
	 * @param fomat
	 * @return
	 */
	public static String getDateFormat(long timeStamp,String fomat){
		Date date = new Date(timeStamp);
		// A new formatter per call uses the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(fomat);
		return format.format(date);
	}
    /**
     *毫秒时长转换成固定格式
     * @param times
     * @return
     */
	public static String getDateFormatCountSecond(long times,boolean show) {
		long timeMillisecond = times;
		// Splits milliseconds into whole units, each field holding only its remainder. For
		// example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 1天1小时1分钟1秒
		// or 1:1:1:1. Leading zero units are omitted, and fields are not zero-padded.
		long seconds = timeMillisecond / 1000;
		long day = seconds / (60 * 60 * 24);   //day
		long hour = seconds / (60 * 60) - day * 24;  // hour
		long minute = seconds / 60 - day * 24 * 60 - hour * 60;
		long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
		String timeString = null;
		if (show) {
			if (day <= 0) {
				if (hour <= 0) {
					timeString = minute + "分钟" + second + "秒";
				}else {
					timeString = hour + "小时" + minute + "分钟" + second + "秒";
				}
			}else {
				timeString = day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
			}
		}else {
			if (day <= 0) {
				if (hour <= 0) {
					timeString = minute +""+":"+second;
				}else {
					timeString = hour +""+":"+minute +""+":"+second;
				}
			}else {
				timeString = day +""+":"+hour +""+":"+minute +""+":"+second;
			}
		}

		return timeString;
	}
	/**
	 *毫秒时长转换成固定格式
	 * @param times
	 * @return
	 */
	public static String getDateForma(long times,boolean show) {
		long timeMillisecond = times;
		// The same split without seconds, so leftover seconds are truncated, e.g. 119,000 ms gives
		// 1 minute.
		long seconds = timeMillisecond / 1000;
		long day = seconds / (60 * 60 * 24);   //day
		long hour = seconds / (60 * 60) - day * 24;  // hour
		long minute = seconds / 60 - day * 24 * 60 - hour * 60;
		String timeString = null;
		if (show) {
			if (day <= 0) {
				if (hour <= 0) {
					timeString = minute + "分钟";
				}else {
					timeString = hour + "小时" + minute + "分钟";
				}
			}else {
				timeString = day + "天" + hour + "小时" + minute + "分钟";
			}
		}else {
			if (day <= 0) {
				if (hour <= 0) {
					timeString = minute +"";
				}else {
					timeString = hour +""+":"+minute;
				}
			}else {
				timeString = day +""+":"+hour +""+":"+minute;
			}
		}

		return timeString;
	}
	/**
     *计算时间分数
     * @param time
     * @return
     */
	public static String getDateFormatCountMin(String time) {
		long times = 0;
		try {
			// Text that doesn't parse, null included, leaves times at 0 and yields 0分钟.
			times = Long.parseLong(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return getDateFormatCountMin(times);
	}
    /**
     *时间分数转换成固定格式
     * @param time
     * @return
     */
	public static String getDateFormatCountMin(long time) {
		// The argument counts minutes, and multiplying by 60 gives seconds. For example, 1500
		// gives 90,000 seconds, which is 1 day, 1 hour and 0 minutes, shown as 1天1小时0分钟.
		long timeMillisecond = time * 60;
		int day = (int) (timeMillisecond / (60*60*24));   //day
		int hour = (int)((timeMillisecond / 3600)-day*24);  // hour
		int minute = (int) ((timeMillisecond / 60)-day*24*60-hour*60);
		String timeString = null;
		if (day<1) {
			if (hour<1) {
				timeString = minute + "分钟";
			}else {
				timeString = hour + "小时" + minute + "分钟";
			}
		}else {
			timeString = day + "天" + hour + "小时" + minute + "分钟";
		}
		return timeString;
	}
	/**
     *时间分数转换成固定格式
     * @param time
     * @return
     */
	public static String getDateFormatCountHour(long time) {
		// The argument is minutes again, but there is no day unit, so hours can exceed 23, e.g.
		// 1500 gives 25小时0分钟.
		long timeMillisecond = time * 60;
		long hour = (timeMillisecond / 3600);  // hour
		long minute = (timeMillisecond / 60)-hour*60;
		String timeString = null;
		if (hour<=0 && minute<=0) {
			timeString = "0分钟";
		}else if(hour<=0){
			timeString = minute + "分钟";
		}else{
			timeString = hour + "小时" + minute + "分钟";
		}
		return timeString;
	}
	public static void getDateFormatCountHour2(long time,TextView tv) {
		long timeMillisecond = time * 60;
		long hour = (timeMillisecond / 3600);  // hour
		long minute = (timeMillisecond / 60)-hour*60;
		String currentTime = String.valueOf(minute);
		String currentHour = String.valueOf(hour);
		String timeString = null;
	      SpannableStringBuilder style=null; //用于进行特殊文字的处理
		if (hour<=0 && minute<=0) {
			timeString = "0 分钟";
			style=new SpannableStringBuilder(timeString); 
		      //设置部分文字颜色
		      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
		      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#797979"));
		      style.setSpan(foregroundColorSpan1, 0, 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		      style.setSpan(foregroundColorSpan2, 2, timeString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(style);
		}else if(hour<=0){
			timeString = currentTime + " 分钟 ";
			style=new SpannableStringBuilder(timeString); 
		      //设置部分文字颜色
		      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
		      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#797979"));
		      style.setSpan(foregroundColorSpan1, 0, currentTime.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		      style.setSpan(foregroundColorSpan2, currentTime.length()+1, timeString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(style);
		}else{
			// Digits are orange and unit words gray. With hours 2 and minutes 5, the text 2 小时 5
			// 分钟 has orange 0–1, gray 2–4, orange 4–6 (a space and the 5) and gray 7–10, so every
			// offset assumes the single spaces written here.
			timeString = currentHour + " 小时 " + currentTime + " 分钟 ";
			style=new SpannableStringBuilder(timeString); 
		      //设置部分文字颜色
		      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
		      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#797979"));
		      ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
		      ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#797979"));
		      style.setSpan(foregroundColorSpan1, 0, currentHour.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		      style.setSpan(foregroundColorSpan2, currentHour.length()+1, currentHour.length()+3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		      style.setSpan(foregroundColorSpan3, currentHour.length()+3, currentHour.length()+4+currentTime.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		      style.setSpan(foregroundColorSpan4, currentHour.length()+5+currentTime.length(), timeString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(style);
		}
		
	}
	/**
	 * 获取当前时间（精确到秒）
	 * @return
	 */
	public static long getDateFormat(){
		long currentTime = 0;
		try {
			SimpleDateFormat sdf=new SimpleDateFormat(FORMAT5);
			// Formats the current time to second precision and parses it back, which drops the
			// milliseconds, e.g. 12:00:00.789 becomes 12:00:00.000. If that fails, the raw current
			// time is returned.
			Date date = sdf.parse(getDateFormat(new Date().getTime(),FORMAT5));
			Calendar calendar  = new GregorianCalendar(); 
			calendar.setTime(date);
			currentTime = calendar.getTime().getTime();
		} catch (Exception e) {
			e.printStackTrace();
			currentTime = new Date().getTime();
		}
		
		return currentTime;
	}
	/**
	 * 获取服务器时间
	 * @param systime
	 * @return
	 */
	public static long getDateFormat(String systime){
		long currentTime = 0;
		// Null or empty text and text that fails to parse with FORMAT5 both give 0; the time is
		// read in the default time zone.
		if (!TextUtils.isEmpty(systime)) {
			try {
				SimpleDateFormat sdf=new SimpleDateFormat(FORMAT5);
				Date date = sdf.parse(systime);
				currentTime = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return currentTime;
	}
	/**
	 * 获取服务器时间
	 * @param systime
	 * @param timeZone
	 * @return
	 */
	public static long getDateFormat(String systime,String timeZone){
		long currentTime = 0;
		if (!TextUtils.isEmpty(systime)) {
			try {
				int dateTime = 0;
				// The time zone is a whole number of minutes added to the parsed time, e.g. 480
				// adds 28,800,000 ms. A non-numeric value or an unparsable date leaves the result
				// at 0.
				dateTime = Integer.parseInt(timeZone);
				dateTime = dateTime *60*1000;
				SimpleDateFormat sdf=new SimpleDateFormat(FORMAT5);
				Date date = sdf.parse(systime);
				currentTime = date.getTime() + dateTime;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return currentTime;
	}
    //制定指定字符为大写
	public static char charToUpperCase(char ch){
	    // Only ASCII a to z (97–122) are shifted down by 32 to A to Z; every other character
	    // passes through unchanged.
	    if(ch>=97&&ch<=122) {
	        ch = (char) (ch-32);
	    }
	    return ch;
	}
	
	/**
	 * @param today  当前日期
	 * @param startDate  比较的日期
	 * @return
	 */
	public static boolean compareDate(String startDate,  String today)    {   
      // Compares whole days and returns true only if startDate is strictly later than today. Equal
      // dates, or a parse failure, give false.
      DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
	  boolean flag=false;
		try {
			Date startDated = f.parse(startDate);
			Date todayed = f.parse(today);
			if(startDated.getTime()>todayed.getTime()){
				flag=true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}   
		  
		return flag;
	} 

}
