/*
 * Static stock-screen helpers: the market prefix of a code, whether the exchange session is open,
 * compact number text, date reformatting and an email check. The compiled email pattern is the
 * only stored value.
 */
package com.symevex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 股票相关的字符串工具
 */
public class XStringPars {

	/**
	 * 市场：沪市代码以 6、5、9 开头（股票、基金、B股），上证指数为 1A0001；其余为深市
	 */
	public static String stockType(String code) {
		// Only the leading characters are tested, so "600000" gives SH and "000001" gives SZ; a
		// null code throws NullPointerException.
		if (code.startsWith("6") || code.startsWith("5") || code.startsWith("9") || code.startsWith("1A")) {
			return "SH";
		}
		return "SZ";
	}

	/**
	 * 是否开盘：北京时间周一至周五 9:30-11:30、13:00-15:00（不含节假日）
	 */
	public static boolean isOpenDisc() {
		// The zone is fixed to Beijing time, so the answer doesn't depend on the device's own
		// zone.
		return isOpenDisc(Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")));
	}

	static boolean isOpenDisc(Calendar now) {
		int day = now.get(Calendar.DAY_OF_WEEK);
		if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
			return false;
		}
		// Minutes since midnight, with both ends inclusive: 11:30 is 690 and still open, 11:31 is
		// 691 and closed, 13:00 is 780 and open.
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		return (minute >= 9 * 60 + 30 && minute <= 11 * 60 + 30) || (minute >= 13 * 60 && minute <= 15 * 60);
	}

	/**
	 * 数量显示：满一万记“万”，满一亿记“亿”，例如 123456 为 "12.35万"
	 */
	public static String number2String(float number) {
		float abs = Math.abs(number);
		if (abs >= 100000000f) {
			return String.format("%.2f亿", number / 100000000f);
		} else if (abs >= 10000f) {
			return String.format("%.2f万", number / 10000f);
		}
		// Below ten thousand the value is rounded to a whole number, so 1234.6 shows as "1235";
		// negative values keep their sign in every branch.
		return String.format("%.0f", number);
	}

	/**
	 * 按 fromFormat 解析、按 toFormat 输出；解析失败时原样返回
	 */
	public static String StringDateFormat(String src, String fromFormat, String toFormat) {
		try {
			return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(src));
		} catch (Exception e) {
			return src;
		}
	}

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
