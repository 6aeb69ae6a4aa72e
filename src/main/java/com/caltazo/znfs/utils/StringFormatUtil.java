/*
 * Static helpers for checking and formatting text. They cover regex checks for digits, mobile
 * numbers and e-mail addresses, two-decimal price text, and the file extension and OkHttp media
 * type of a path. They also convert between epoch-millisecond strings, calendar fields and
 * formatted dates. The methods share no state; buildExtName and buildMediaType both build on
 * buildExt. The date helpers catch every exception and fall back to "无" or the current time
 * instead of throwing.
 */
package com.caltazo.znfs.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;

public class StringFormatUtil
{

	/**
	 * 检查字符是否是数字
	 * @param str 要检查的字符串
	 * @return
	 */
	public static boolean isNumeric(String str){
		// Because of the star, the empty string matches, so isNumeric("") is true, while "12a"
		// fails because matches() needs the whole string.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 检查手机号码
	 * @param str 手机号码字符串
	 * @return 
	 */
	public static boolean cellCheck(String str)
	{
		// Trimming and removing inner spaces come before the empty check, so "   " gives false and
		// "138 0013 8000" becomes "13800138000", which matches.
		str = str.trim();
		str = str.replaceAll(" ", "");
		String telRegex = "^[1][34578]\\d{9}$";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(str))
		{
			return false;
		}
		else
		{
			return str.matches(telRegex);
		}
	}

	/**
	 * 检查邮箱
	 * @param str
	 * @return 
	 */
	public static boolean emailCheck(String str)
	{
		boolean isMatched;
		if (TextUtils.isEmpty(str))
		{
			isMatched = false;
		}
		else
		{
			Pattern pattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
			Matcher matcher = pattern.matcher(str);
			isMatched = matcher.matches();
		}
		return isMatched;
	}

	/**
	 * 格式化价格
	 *
	 * @param value
	 * @return
	 */
	public static String doublePriceToString(double value)
	{
		// new BigDecimal(double) takes the exact binary value, so a value stored just below a
		// half, such as 2.675, rounds down to 2.67.
		BigDecimal bigDecimal = new BigDecimal(value);
		value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// The integer-part text is compared with the whole text to count digits after the point.
		// For 12.35, "12" is 2 characters and "12.35" is 5, so neither branch runs and the text is
		// returned unchanged.
		StringBuffer sbint = new StringBuffer("" + (int) value);
		StringBuffer sbdouble = new StringBuffer("" + value);
		// Pads the text: "3.5" (int part 1 char, whole 3) becomes "3.50". An integral double
		// prints as "3.0", so it becomes "3.00" the same way.
		if (sbint.length() == sbdouble.length() - 2)
		{// 整数部分比整体少两位，则小数点后只有一位小数
			sbdouble.append("0");
		}
		else if (sbint.length() == sbdouble.length())// sbdouble=sbint
		{
			sbdouble.append(".00");
		}
		return sbdouble.toString();
	}

	public static String buildExt(String path){
		if (path == null || path.length() <= 0){
			return "";
		}else{
			// Takes the text after the last dot: "a.tar.gz" gives "gz", while "file." and "noext"
			// both give the empty string.
			int lastindex = path.lastIndexOf(".");
			if (lastindex != -1 && lastindex < path.length() - 1){
				return path.substring(lastindex + 1);
			}else{
				return "";
			}
		}
	}

	public static String buildExtName(String path){
		String extName = buildExt(path);
		// For "photo.jpg" this yields ".jpg"; a path with no extension gives the empty string,
		// with no lone dot.
		if (extName == null || extName.equals("")){
			return "";
		}else{
			return "." + extName;
		}
	}

	public static MediaType buildMediaType(String path){
		String extName = buildExt(path);
		if (extName.equals("")){
			// A path with no extension is sent as a generic binary type.
			return MediaType.parse("application/octet-stream");
		}else{
			// An extension unknown to MimeTypeMap gives no mime: the generic type stands in.
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extName);
			return MediaType.parse(mime == null ? "application/octet-stream" : mime);
		}
	}

	/**
	 * date must be epoch milliseconds as text. A non-numeric value or an invalid pattern is caught
	 * and leaves "无" as the result.
	 */
	public static String dateFormat(String date, String formatModel){
		String dateString = "无";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(formatModel);
			long lcc_time = Long.parseLong(date);
			Date curDate = new Date(lcc_time);
			dateString = formatter.format(curDate);
		}catch (Exception e){
		}
		return dateString;
	}

	/**
	 * Builds today's date at the given hour and minute. Seconds and milliseconds keep their
	 * current values, because the five-argument set does not touch them. Calendar is lenient, so
	 * hour "25" rolls into the next day, and a parse failure returns the current time.
	 */
	public static String timeToDate(String hour, String minute){
		String longTime;
		try {
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			calendar.set(year, month, day, Integer.parseInt(hour), Integer.parseInt(minute));

			longTime = calendar.getTimeInMillis() + "";
		}catch (Exception e){
			longTime = Calendar.getInstance().getTimeInMillis() + "";
		}
		return longTime;
	}

	public static long timeToDate(String year, String month, String day, String hour, String minute, String second){
		long longTime;
		try {
			Calendar calendar = Calendar.getInstance();
			// month is taken as 1-based and shifted to Calendar's 0-based months. The millisecond
			// field keeps its value from getInstance.
			calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));

			longTime = calendar.getTimeInMillis();
		}catch (Exception e){
			longTime = Calendar.getInstance().getTimeInMillis();
		}
		return longTime;
	}


	public static String dateFormat(Date date, String formatModel){
		// Any exception from an invalid pattern leaves the placeholder "无" as the result.
		String dateString = "无";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(formatModel);
			dateString = formatter.format(date);
		}catch (Exception e){
		}
		return dateString;
	}
}
