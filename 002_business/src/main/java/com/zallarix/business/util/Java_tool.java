/*
 * Collects stateless helpers for the business layer: current date and time strings cut from one
 * "yyyy-MM-dd HH:mm:ss" string, date shifting and parsing, zero-padded serial numbers,
 * null-to-default wrappers, DecimalFormat rendering, charset re-decoding, fetching and clipping a
 * web page, and reading a Clob into a String. The class has no fields, and each formatter is
 * created inside the call that uses it, so instances hold no state. getRandomNum and
 * filterUserData reuse getNum_sn for padding, and both URL readers pass their raw text through
 * getGBK.
 */
package com.zallarix.business.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Clob;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

public class Java_tool {
	/**
	 * 排序
	 */
	public ArrayList listSort(ArrayList<Object> is_list, int column_sort) {
		ArrayList ls_list = is_list; // 定义一个总集合
		Comparator comp = new arrayListSort(column_sort);
		Collections.sort(ls_list, comp);
		return ls_list;
	}

	/**
	 * 当前星期（0表示星期日）
	 * 
	 * @return
	 */
	public int getWeekDayString() {
		String weekString = "";
		String dayNames[] = { "", "", "", "", "", "", "" };
		String dayNames_simple[] = { "", "", "", "", "", "", "" };
		String dayNames_en[] = { "Sunday", "Monday", "Tuesday", "Wednesday",
				"Thursday", "Friday", "Saturday" };
		String dayNames_en_simple[] = { "", "", "", "", "", "", "" };

		Calendar calendar = Calendar.getInstance();
		java.util.Date date = new java.util.Date();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6; a
		// Wednesday yields 4 - 1 = 3.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek - 1;
	}

	/**
	 * 当前日期（datetime）
	 * 
	 * @return
	 */
	public String now_datetime() {
		String now_dt = "";
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		now_dt = sd.format(new java.util.Date());
		return now_dt;
	}

	/**
	 * 当前日期（year）
	 * 
	 * @return
	 */
	public String now_year() {
		// Takes positions 0 to 3 of the "yyyy-MM-dd HH:mm:ss" string; this slice and the ones in
		// now_date and now_time rely on a four-digit year keeping every field at a fixed offset.
		return now_datetime().substring(0, 4);
	}

	/**
	 * 当前日期（date）
	 * 
	 * @return
	 */
	public String now_date() {
		// Characters 0 to 9 are the yyyy-MM-dd part.
		return now_datetime().substring(0, 10);
	}

	/**
	 * 当前日期加减天数
	 * 
	 * @return
	 */
	public String getjiajianday(int ls_day) {
		String start_d = "";

		java.util.Date dNow = new java.util.Date(); // 当前时间
		java.util.Date dBefore = new java.util.Date();
		Calendar calendar = Calendar.getInstance(); // 得到日历
		calendar.setTime(dNow);// 把当前时间赋给日历
		// A negative ls_day moves back in time, and Calendar carries over month and year
		// boundaries, so -1 on the first of a month gives the last day of the previous month.
		calendar.add(Calendar.DAY_OF_MONTH, ls_day); // 加减ls_day天
		dBefore = calendar.getTime(); // 得到加减后的时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
		start_d = sdf.format(dBefore); // 格式化
		return start_d;
	}

	/**
	 * 当前日期加减月数
	 * 
	 * @return
	 */
	public String getjiajianmonth(int month) {
		String start_d = "";
		java.util.Date dNow = new java.util.Date(); // 当前时间
		java.util.Date dBefore = new java.util.Date();
		Calendar calendar = Calendar.getInstance(); // 得到日历
		calendar.setTime(dNow);// 把当前时间赋给日历
		// Adding months keeps the day of month when the target month has it and otherwise clamps
		// it, so +1 from a 31st lands on the last day of a 30-day month.
		calendar.add(Calendar.MONTH, month); // 加减month个月
		dBefore = calendar.getTime(); // 得到加减后的时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
		start_d = sdf.format(dBefore); // 格式化
		return start_d;
	}

	/**
	 * 指定年份至当年
	 */
	public ArrayList get_beginyear_lastyear(int year) {
		ArrayList list = new ArrayList();
		java.util.Date now = new java.util.Date();
		SimpleDateFormat sd = new SimpleDateFormat("yyyy");
		String cy = sd.format(now);
		// Compares against the current four-digit year on each pass; with current year Y and year
		// = Y - 2 the list is Y-2, Y-1, Y, and a year later than the current one gives an empty
		// list.
		while (Integer.parseInt(cy) >= year) {
			list.add(year);
			year++;
		}
		return list;
	}

	/**
	 * 当前时间（time）
	 * 
	 * @return
	 */
	public String now_time() {
		// Characters 11 to 18 are HH:mm:ss; position 10 is the separating space.
		return now_datetime().substring(11, 19);
	}

	/**
	 * DecimalFormat格式化顺序号
	 * 
	 * @param topChar
	 * @param num
	 * @param buttom_num
	 * @return
	 */
	public String getNum_sn(String topChar, int num, int buttom_num) {
		String newSn = "";
		for (int i = 0; i < num; i++) {
			newSn += "0";
		}
		// A pattern of num zeros pads to at least num digits without cutting longer values:
		// topChar "A", num 5 and buttom_num 42 give "A00042", while 123456 with num 3 gives
		// "A123456".
		DecimalFormat df = new DecimalFormat(newSn); // 格式化
		newSn = topChar + df.format(buttom_num);
		return newSn;

	}

	/**
	 * 日期序号
	 * 
	 * @return
	 */
	public String date_sn() {
		String newname = "";
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
		newname = sf.format(new java.util.Date());
		return newname;
	}

	/**
	 * 时间序号
	 * 
	 * @return
	 */
	public String time_sn() {
		String newname = "";
		SimpleDateFormat sf = new SimpleDateFormat("HHmmss");
		newname = sf.format(new java.util.Date());
		return newname;
	}

	/**
	 * 新的产生之文件名
	 * 
	 * @param topChar
	 * @return
	 */
	public String getNewsn(String topChar) {
		String newSn = "";
		// Seventeen digits down to the millisecond; two calls in the same millisecond with the
		// same topChar return the same name.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

		String timename = sf.format(new java.util.Date());
		newSn = topChar + timename;
		return newSn;

	}

	/**
	 * 获取字符串
	 * 
	 * @param ls_string
	 * @return
	 */
	public String getString(String ls_string) {
		String ls_mystring = "";
		// A blank string such as "   " maps to "", but a non-blank one is returned untrimmed.
		if (ls_string != null && ls_string.trim().length() > 0) {
			ls_mystring = ls_string;
		}
		return ls_mystring;
	}

	/**
	 * 获取Integer（为空时返回0）
	 * 
	 * @param ls_integer
	 * @return
	 */
	public Integer getInteger(Integer ls_integer) {
		Integer ls_myinteger = 0;
		if (ls_integer != null) {
			ls_myinteger = ls_integer;
		}
		return ls_myinteger;
	}

	/**
	 * 获取Float（为空时返回0）
	 * 
	 * @param ls_float
	 * @return
	 */
	public Float getFloat(Float ls_float) {
		Float ls_myfloat = Float.valueOf("0");
		if (ls_float != null) {
			ls_myfloat = ls_float;
		}
		return ls_myfloat;
	}

	/**
	 * 获取Double（为空时返回0）
	 * 
	 * @param ls_double
	 * @return
	 */
	public Double getDouble(Double ls_double) {
		Double ls_mydouble = 0.00;
		if (ls_double != null) {
			ls_mydouble = ls_double;
		}
		return ls_mydouble;
	}

	/**
	 * 格式化显示（小数点位数）
	 * 
	 * @param ws
	 * @param number
	 * @return
	 */
	public String getNumxs_n(Double number, String ws) {
		if (number == null) {
			number = 0.00;
		}
		String xs2 = "";
		// ws is a DecimalFormat pattern; with "0.000" the value 1.5 becomes "1.500", and a null
		// number is formatted as zero.
		DecimalFormat df = new DecimalFormat(ws); // 格式化
		xs2 = df.format(number);
		return xs2;
	}

	/**
	 * 格式化显示（小数点2位）
	 * 
	 * @param number
	 * @return
	 */
	public String getNumxs_2(Double number) {
		if (number == null) {
			number = 0.00;
		}
		String xs2 = "";
		// "#" requires no integer digit, so 0.5 becomes ".50" and a null number becomes ".00",
		// while 12.3 gives "12.30".
		DecimalFormat df = new DecimalFormat("#.00"); // 格式化
		xs2 = df.format(number);
		return xs2;
	}

	/**
	 * 格式化显示（小数点N位）
	 * 
	 * @param number
	 * @return
	 */
	public String getNumxs_2(double number, int num) {
		String xs2 = "";
		String ws = "";
		for (int i = 0; i < num; i++) {
			ws += "0";
		}
		// For num 2 the pattern is "#.00", turning 3.14159 into "3.14".
		DecimalFormat df = new DecimalFormat("#." + ws); // 格式化
		xs2 = df.format(number); // 格式化
		// With num 0 the pattern is "#.", which always prints the decimal point, so 3.7 first
		// becomes "4." and this step drops the trailing point to leave "4".
		if (ws.trim().length() == 0) {
			xs2 = xs2.trim().substring(0, xs2.trim().length() - 1);
		}
		return xs2;
	}

	/**
	 * 格式化显示（小数点2位）
	 * 
	 * @param number
	 * @return
	 */
	public String getNumxs_2f(float number) {
		String xs2 = "";
		// Same "#.00" rule as getNumxs_2, so 0.25f becomes ".25".
		DecimalFormat df = new DecimalFormat("#.00"); // 格式化
		xs2 = df.format(number);
		return xs2;
	}

	/**
	 * 编码转换（按iso8859_1取字节后重新解码）
	 * 
	 * @param inString
	 * @return
	 */
	public String getGBK(String inString) {
		String outString = "";
		if (inString != null && inString.trim().length() > 0) {
			try {
				// getBytes("iso8859_1") turns each char up to U+00FF back into one byte, and those
				// bytes are decoded as GBK, recovering GBK text that had been read byte-for-byte
				// as Latin-1; null, blank input or a failed conversion returns "".
				outString = new String(inString.getBytes("iso8859_1"), "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return outString;
	}

	/**
	 * 编码转换（iso8859_1到encoded）
	 * 
	 * @param inString
	 * @return
	 */
	public String getGBK(String inString, String encoded) {
		String outString = "";
		if (inString != null && inString.trim().length() > 0) {
			try {
				// Same round trip but decoding with the named charset; an unknown name throws
				// UnsupportedEncodingException, which is printed and leaves "".
				outString = new String(inString.getBytes("iso8859_1"), encoded);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return outString;
	}

	/**
	 * 日期转换（yyyy-MM-dd‘java.util'）
	 * 
	 * @return
	 */
	public String date2string(java.util.Date datetemp) {
		String temp = "";
		if (datetemp != null) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			temp = sf.format(datetemp);
		}
		return temp;
	}

	/**
	 * 日期（yyyy-MM-dd HH:mm:ss'java.util'）
	 * 
	 * @return
	 */
	public String date3string(java.util.Date datetemp) {
		String temp = "";
		if (datetemp != null) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			temp = sf.format(datetemp);
		}
		return temp;
	}

	/**
	 * 日期（yyyy-MM-dd HH:mm:ss'java.sql'）
	 * 
	 * @return
	 */
	public String date0string(Timestamp datetemp) {
		String temp = "";
		if (datetemp != null) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Timestamp is a java.util.Date, so it formats directly; the fraction of a second is
			// dropped.
			temp = sf.format(datetemp);
		}
		return temp;
	}

	/**
	 * 日期转换（格式：yyyy-MM-dd)
	 * 
	 * @param datetemp
	 * @return
	 */
	public java.sql.Date String2date(String datetemp) {
		// A null or empty input returns this fixed fallback; any other text must be yyyy-[m]m-[d]d
		// or valueOf throws IllegalArgumentException, and that includes a blank string because
		// only the length is checked.
		java.sql.Date temp = java.sql.Date.valueOf("1900-01-01");
		if (datetemp != null && datetemp.length() > 0) {
			temp = java.sql.Date.valueOf(datetemp);
		}
		return temp;
	}

	/**
	 * 日期转换（格式：yyyy-MM-dd HH:mm:ss)
	 * 
	 * @param datetemp
	 * @return
	 */
	public Timestamp String3date(String datetemp) {
		// Same contract as String2date: non-empty input must match yyyy-[m]m-[d]d hh:mm:ss[.f...],
		// and null or empty input yields the fixed fallback.
		Timestamp temp = Timestamp.valueOf("1900-01-01 00:00:00");
		if (datetemp != null && datetemp.length() > 0) {
			temp = Timestamp.valueOf(datetemp);
		}
		return temp;
	}

	/**
	 * 增加随机数num=位数, scope=上限
	 * 
	 * @param num
	 * @param scope
	 * @return
	 */
	public String getRandomNum(int num, int scope) {
		String tt = "";
		Random ran = new Random();
		// nextInt(scope) returns 0 to scope - 1 and throws for a scope of zero or less; with num 4
		// and scope 1000, a draw of 37 comes back as "0037".
		tt = getNum_sn("", num, ran.nextInt(scope));
		return tt;
	}

	/**
	 * 取得URL：content
	 * 
	 * @param urlPath
	 * @return 截取的内容，url_error--地址错误/read_error--读取失败
	 */
	public String getUrlContent(String urlPath, String take_start,
			String take_end) {
		String content = "";

		URL url = null;
		try {
			url = new URL(urlPath);

			URLConnection uc = url.openConnection();
			InputStream in = uc.getInputStream();
			// Closing din in try-with-resources also closes the connection's input stream it
			// wraps.
			try (DataInputStream din = new DataInputStream(in)) {
			String read = "";
			while (read != null) {
				// DataInputStream.readLine maps each byte to one char and strips line terminators,
				// so lines are joined with no separator and the text stays byte-per-char until
				// getGBK re-decodes it below.
				read = din.readLine();
				if (read != null) {
					content = content + read;
				}
			}
			}

		} catch (MalformedURLException e) {
			content = "url_error";
		} catch (IOException e) {
			content = "read_error";
		}

		// The cut is skipped whenever content occurs inside the marker list, which covers both
		// error markers and also an empty body, returned as "".
		if ("read_error,url_error".trim().indexOf(content) == -1) {
			// Re-decoding with "utf-8" turns the byte-per-char text into real characters before
			// the markers are searched.
			content = getGBK(content, "utf-8");

			int st = content.indexOf(take_start);
			// Keeps from the first take_start through the end of the first take_end after it, both
			// included: "x<b>hi</b>y" with "<b>" and "</b>" gives "<b>hi</b>", and a missing
			// marker gives "".
			content = st == -1 ? "" : content.substring(st);
			st = content.indexOf(take_end);
			content = st == -1 ? "" : content.substring(0, st + take_end.length());
		}

		return content;
	}

	/**
	 * Reads the whole page like the three-argument version but decodes it as GBK and returns it
	 * unclipped; the ASCII error markers pass through getGBK unchanged, and an empty body stays
	 * "".
	 */
	public String getUrlContent(String urlPath) {
		String content = "";

		URL url = null;
		try {
			url = new URL(urlPath);

			URLConnection uc = url.openConnection();
			InputStream in = uc.getInputStream();
			try (DataInputStream din = new DataInputStream(in)) {
			String read = "";
			while (read != null) {
				read = din.readLine();
				if (read != null) {
					content = content + read;
				}
			}
			}

		} catch (MalformedURLException e) {
			content = "url_error";
		} catch (IOException e) {
			content = "read_error";
		}

		content = getGBK(content);

		return content;
	}

	/**
	 * 过滤测试JS
	 * 
	 * @param url
	 * @param start
	 * @param end
	 */
	public void filterUserData(String url, String start, String end) {
		String content = "";
		content = getUrlContent(url);
		if ("read_error,url_error".trim().indexOf(content) == -1) {
			String near = start;
			String hao = "";
			String success = "";
			// Walks rows labelled by five-digit numbers counting down from start: each pass jumps
			// to the label, skips two centered cells, takes the next 14 characters, then takes the
			// text between the next two right-aligned cell boundaries, and prints all three.
			while (near != null) {
				content = content.substring(content.indexOf(near));
				content = content.substring(content.indexOf("</td><td align=center>")
						+ "</td><td align=center>".trim().length());
				content = content.substring(content.indexOf("</td><td align=center>")
						+ "</td><td align=center>".trim().length());
				hao = content.substring(0, 14);

				content = content.substring(content.indexOf("</td><td align=right>")
						+ "</td><td align=right>".trim().length());
				success = content.substring(0,
						content.indexOf("</td><td align=right>"));

				System.out.println(near.trim());
				System.out.println(hao.trim());
				System.out.println(success.trim());

				// The label is decremented and re-padded to five digits, and the loop ends only
				// when it equals end, which is not processed itself; start "00010" with end
				// "00007" covers 00010, 00009 and 00008, and start must be numeric.
				near = getNum_sn("", 5, Integer.parseInt(near) - 1);
				if (near.trim().equals(end.trim())) {
					near = null;
				}
			}
		}
	}

	/**
	 * 把CLOB转化成String
	 * 
	 * @param clob
	 * @return java.lang.String
	 */
	public final static String clob2String(Clob clob) {
		Reader clobStream = null;

		StringBuffer sb = new StringBuffer(65535);
		// A null Clob returns null; a failure while reading is printed and also returns null
		// rather than a partial string.
		if (clob == null)
			return null;
		try {
			clobStream = clob.getCharacterStream();

			// Reads at most 60000 chars per call and appends only the i chars actually filled.
			char[] b = new char[60000];// 每次获取的字符数量
			int i = 0;
			while ((i = clobStream.read(b)) != -1) {
				sb.append(b, 0, i);
			}
		} catch (Exception ex) {
			System.out.println(ex);
			sb = null;
		} finally {
			// The reader is closed on both the normal and the failure path, and errors from close
			// are ignored.
			try {
				if (clobStream != null)
					clobStream.close();
			} catch (Exception e) {
			}
		}

		return sb == null ? null : sb.toString();

	}

	public static void main(String[] args) {
		Java_tool jt = new Java_tool();
	}

}
