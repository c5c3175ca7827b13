/*
 * Holds one stock quote snapshot: name, code, open, previous close, latest price, high, low,
 * volume, amount, five buy and five sell levels each with a volume and a price, a time string and
 * a type. The full constructor fills these fields. The empty constructor leaves floats at 0 and
 * strings null so that setters can fill them. Several getters compute their values on each call
 * from the latest price, previous close, high, low and depth volumes instead of returning a
 * backing field. StockHQBJEntity builds on this class and writes the protected type and m_szcode
 * directly.
 */
package com.symevex.webstock.stock.entity;

public class StockSSHQEntity extends MyObject {
	private String m_szName;
	private float m_fOpen = 0.0F; // 今开
	private float m_fLastClose = 0.0F; // 昨收
	private float m_fNewPrice = 0.0F; // 现价
	private float m_fHigh = 0.0F;// 最高
	private float m_fLow = 0.0F; // 最低
	private String m_time;
	/**
	 * Both fields are protected so subclasses can assign them; no constructor in this class sets
	 * type.
	 */
	protected String type;
	protected String m_szcode;

	private float m_fVolume;// 总手
	private float m_fAmount;// 金额

	/**
	 * Each of the five levels stores its volume before its price, matching the constructor's
	 * argument order; getM_wb sums only the volumes.
	 */
	private float m_fBuyVolume1; // 买1量
	private float m_fBuyPrice1; // 买1价
	private float m_fBuyVolume2; // 买2量
	private float m_fBuyPrice2; // 买2价
	private float m_fBuyVolume3; // 买3量
	private float m_fBuyPrice3; // 买3价
	private float m_fBuyVolume4; // 买4量
	private float m_fBuyPrice4; // 买4价
	private float m_fBuyVolume5; // 买5量
	private float m_fBuyPrice5; // 买5价

	private float m_fSellVolume1; // 卖1量
	private float m_fSellPrice1; // 卖1价
	private float m_fSellVolume2; // 卖2量
	private float m_fSellPrice2; // 卖2价
	private float m_fSellVolume3; // 卖3量
	private float m_fSellPrice3; // 卖3价
	private float m_fSellVolume4; // 卖4量
	private float m_fSellPrice4; // 卖4价
	private float m_fSellVolume5; // 卖5量
	private float m_fSellPrice5; // 卖5价

	public StockSSHQEntity() {

	}

	/**
	 * Arguments run code, name, open, previous close, latest price, high, low, volume, amount,
	 * then five buy volume/price pairs, five sell pairs and finally the time. type is not a
	 * parameter and stays null.
	 */
	public StockSSHQEntity(String m_szcode, String m_szName, float m_fOpen, float m_fLastClose, float m_fNewPrice,
			float m_fHigh, float m_fLow, float m_fVolume, float m_fAmount, float m_fBuyVolume1, float m_fBuyPrice1,
			float m_fBuyVolume2, float m_fBuyPrice2, float m_fBuyVolume3, float m_fBuyPrice3, float m_fBuyVolume4,
			float m_fBuyPrice4, float m_fBuyVolume5, float m_fBuyPrice5, float m_fSellVolume1, float m_fSellPrice1,
			float m_fSellVolume2, float m_fSellPrice2, float m_fSellVolume3, float m_fSellPrice3, float m_fSellVolume4,
			float m_fSellPrice4, float m_fSellVolume5, float m_fSellPrice5, String m_time) {
		this.m_szName = m_szName;
		this.m_szcode = m_szcode;
		this.m_fOpen = m_fOpen;
		this.m_fLastClose = m_fLastClose;
		this.m_fNewPrice = m_fNewPrice;
		this.m_fHigh = m_fHigh;
		this.m_fLow = m_fLow;
		this.m_fVolume = m_fVolume;
		this.m_fAmount = m_fAmount;
		this.m_fBuyVolume1 = m_fBuyVolume1;
		this.m_fBuyPrice1 = m_fBuyPrice1;
		this.m_fBuyVolume2 = m_fBuyVolume2;
		this.m_fBuyPrice2 = m_fBuyPrice2;
		this.m_fBuyVolume3 = m_fBuyVolume3;
		this.m_fBuyPrice3 = m_fBuyPrice3;
		this.m_fBuyVolume4 = m_fBuyVolume4;
		this.m_fBuyPrice4 = m_fBuyPrice4;
		this.m_fBuyVolume5 = m_fBuyVolume5;
		this.m_fBuyPrice5 = m_fBuyPrice5;
		this.m_fSellVolume1 = m_fSellVolume1;
		this.m_fSellPrice1 = m_fSellPrice1;
		this.m_fSellVolume2 = m_fSellVolume2;
		this.m_fSellPrice2 = m_fSellPrice2;
		this.m_fSellVolume3 = m_fSellVolume3;
		this.m_fSellPrice3 = m_fSellPrice3;
		this.m_fSellVolume4 = m_fSellVolume4;
		this.m_fSellPrice4 = m_fSellPrice4;
		this.m_fSellVolume5 = m_fSellVolume5;
		this.m_fSellPrice5 = m_fSellPrice5;
		this.m_time = m_time;
	}

	@Override
	public String toString() {
		// The last seven entries print the backing fields written by the setters, so they show 0
		// or null unless set, whatever the matching getters compute.
		return "StockSSHQEntity [m_szName=" + m_szName + ", m_szcode=" + m_szcode + ", m_fOpen=" + m_fOpen
				+ ", m_fLastClose=" + m_fLastClose + ", m_fNewPrice=" + m_fNewPrice + ", m_fHigh=" + m_fHigh
				+ ", m_fLow=" + m_fLow + ", m_fVolume=" + m_fVolume + ", m_fAmount=" + m_fAmount + ", m_fBuyVolume1="
				+ m_fBuyVolume1 + ", m_fBuyPrice1=" + m_fBuyPrice1 + ", m_fBuyVolume2=" + m_fBuyVolume2
				+ ", m_fBuyPrice2=" + m_fBuyPrice2 + ", m_fBuyVolume3=" + m_fBuyVolume3 + ", m_fBuyPrice3="
				+ m_fBuyPrice3 + ", m_fBuyVolume4=" + m_fBuyVolume4 + ", m_fBuyPrice4=" + m_fBuyPrice4
				+ ", m_fBuyVolume5=" + m_fBuyVolume5 + ", m_fBuyPrice5=" + m_fBuyPrice5 + ", m_fSellVolume1="
				+ m_fSellVolume1 + ", m_fSellPrice1=" + m_fSellPrice1 + ", m_fSellVolume2=" + m_fSellVolume2
				+ ", m_fSellPrice2=" + m_fSellPrice2 + ", m_fSellVolume3=" + m_fSellVolume3 + ", m_fSellPrice3="
				+ m_fSellPrice3 + ", m_fSellVolume4=" + m_fSellVolume4 + ", m_fSellPrice4=" + m_fSellPrice4
				+ ", m_fSellVolume5=" + m_fSellVolume5 + ", m_fSellPrice5=" + m_fSellPrice5 + ", m_time=" + m_time
				+ ", jlr=" + jlr + ", m_zd=" + m_zd + ", m_zf=" + m_zf + ", m_wb=" + m_wb + ", m_syl=" + m_syl
				+ ", m_zzf=" + m_zzf + ", m_sjl=" + m_sjl + "]";
	}

	public String getM_szName() {
		return m_szName;
	}

	public void setM_szName(String m_szName) {
		this.m_szName = m_szName;
	}

	public float getM_fOpen() {
		return m_fOpen;
	}

	public void setM_fOpen(float m_fOpen) {
		this.m_fOpen = m_fOpen;
	}

	public float getM_fLastClose() {
		return m_fLastClose;
	}

	public void setM_fLastClose(float m_fLastClose) {
		this.m_fLastClose = m_fLastClose;
	}

	public float getM_fNewPrice() {
		return m_fNewPrice;
	}

	public void setM_fNewPrice(float m_fNewPrice) {
		this.m_fNewPrice = m_fNewPrice;
	}

	public float getM_fHigh() {
		return m_fHigh;
	}

	public void setM_fHigh(float m_fHigh) {
		this.m_fHigh = m_fHigh;
	}

	public float getM_fLow() {
		return m_fLow;
	}

	public void setM_fLow(float m_fLow) {
		this.m_fLow = m_fLow;
	}

	public float getM_fVolume() {
		return m_fVolume;
	}

	public void setM_fVolume(float m_fVolume) {
		this.m_fVolume = m_fVolume;
	}

	public float getM_fAmount() {
		return m_fAmount;
	}

	public void setM_fAmount(float m_fAmount) {
		this.m_fAmount = m_fAmount;
	}

	public float getM_fBuyVolume1() {
		return m_fBuyVolume1;
	}

	public void setM_fBuyVolume1(float m_fBuyVolume1) {
		this.m_fBuyVolume1 = m_fBuyVolume1;
	}

	public float getM_fBuyVolume2() {
		return m_fBuyVolume2;
	}

	public void setM_fBuyVolume2(float m_fBuyVolume2) {
		this.m_fBuyVolume2 = m_fBuyVolume2;
	}

	public float getM_fBuyVolume3() {
		return m_fBuyVolume3;
	}

	public void setM_fBuyVolume3(float m_fBuyVolume3) {
		this.m_fBuyVolume3 = m_fBuyVolume3;
	}

	public float getM_fBuyVolume4() {
		return m_fBuyVolume4;
	}

	public void setM_fBuyVolume4(float m_fBuyVolume4) {
		this.m_fBuyVolume4 = m_fBuyVolume4;
	}

	public float getM_fBuyVolume5() {
		return m_fBuyVolume5;
	}

	public void setM_fBuyVolume5(float m_fBuyVolume5) {
		this.m_fBuyVolume5 = m_fBuyVolume5;
	}

	public float getM_fBuyPrice1() {
		return m_fBuyPrice1;
	}

	public void setM_fBuyPrice1(float m_fBuyPrice1) {
		this.m_fBuyPrice1 = m_fBuyPrice1;
	}

	public float getM_fBuyPrice2() {
		return m_fBuyPrice2;
	}

	public void setM_fBuyPrice2(float m_fBuyPrice2) {
		this.m_fBuyPrice2 = m_fBuyPrice2;
	}

	public float getM_fBuyPrice3() {
		return m_fBuyPrice3;
	}

	public void setM_fBuyPrice3(float m_fBuyPrice3) {
		this.m_fBuyPrice3 = m_fBuyPrice3;
	}

	public float getM_fBuyPrice4() {
		return m_fBuyPrice4;
	}

	public void setM_fBuyPrice4(float m_fBuyPrice4) {
		this.m_fBuyPrice4 = m_fBuyPrice4;
	}

	public float getM_fBuyPrice5() {
		return m_fBuyPrice5;
	}

	public void setM_fBuyPrice5(float m_fBuyPrice5) {
		this.m_fBuyPrice5 = m_fBuyPrice5;
	}

	public float getM_fSellVolume1() {
		return m_fSellVolume1;
	}

	public void setM_fSellVolume1(float m_fSellVolume1) {
		this.m_fSellVolume1 = m_fSellVolume1;
	}

	public float getM_fSellVolume2() {
		return m_fSellVolume2;
	}

	public void setM_fSellVolume2(float m_fSellVolume2) {
		this.m_fSellVolume2 = m_fSellVolume2;
	}

	public float getM_fSellVolume3() {
		return m_fSellVolume3;
	}

	public void setM_fSellVolume3(float m_fSellVolume3) {
		this.m_fSellVolume3 = m_fSellVolume3;
	}

	public float getM_fSellVolume4() {
		return m_fSellVolume4;
	}

	public void setM_fSellVolume4(float m_fSellVolume4) {
		this.m_fSellVolume4 = m_fSellVolume4;
	}

	public float getM_fSellVolume5() {
		return m_fSellVolume5;
	}

	public void setM_fSellVolume5(float m_fSellVolume5) {
		this.m_fSellVolume5 = m_fSellVolume5;
	}

	public float getM_fSellPrice1() {
		return m_fSellPrice1;
	}

	public void setM_fSellPrice1(float m_fSellPrice1) {
		this.m_fSellPrice1 = m_fSellPrice1;
	}

	public float getM_fSellPrice2() {
		return m_fSellPrice2;
	}

	public void setM_fSellPrice2(float m_fSellPrice2) {
		this.m_fSellPrice2 = m_fSellPrice2;
	}

	public float getM_fSellPrice3() {
		return m_fSellPrice3;
	}

	public void setM_fSellPrice3(float m_fSellPrice3) {
		this.m_fSellPrice3 = m_fSellPrice3;
	}

	public float getM_fSellPrice4() {
		return m_fSellPrice4;
	}

	public void setM_fSellPrice4(float m_fSellPrice4) {
		this.m_fSellPrice4 = m_fSellPrice4;
	}

	public float getM_fSellPrice5() {
		return m_fSellPrice5;
	}

	public void setM_fSellPrice5(float m_fSellPrice5) {
		this.m_fSellPrice5 = m_fSellPrice5;
	}

	public String getM_time() {
		return m_time;
	}

	public void setM_time(String m_time) {
		this.m_time = m_time;
	}

	/**
	 * These fields are written only through their setters; toString reads all seven, and getJlr
	 * reads jlr.
	 */
	private float m_zd;
	private float m_zf;
	private float m_wb;
	private float m_syl;
	private float m_zzf;
	private float m_sjl;
	private String jlr;

	public float getM_zd() {
		// Computed from the current prices each time, e.g. latest 10.5 and previous close 10 give
		// 0.5.
		return getM_fNewPrice() - getM_fLastClose();
	}

	public void setM_zd(float m_zd) {
		this.m_zd = m_zd;
	}

	public float getM_zf() {
		// A zero change returns 0 before the close is checked, a zero previous close returns -100,
		// and otherwise the change is a percent of the close; e.g. 10.5 against 10 gives 5.0.
		return (getM_fNewPrice() - getM_fLastClose() == 0 ? 0
				: (getM_fLastClose() == 0 ? -100 : (getM_fNewPrice() - getM_fLastClose()) / getM_fLastClose() * 100));
	}

	public void setM_zf(float m_zf) {
		this.m_zf = m_zf;
	}

	public float getM_wb() {
		// Sums the five buy volumes into m1 and, below, the five sell volumes into m2.
		float m1 = getM_fBuyVolume1() + getM_fBuyVolume2() + getM_fBuyVolume3() + getM_fBuyVolume4()
				+ getM_fBuyVolume5();
		float m2 = getM_fSellVolume1() + getM_fSellVolume2() + getM_fSellVolume3() + getM_fSellVolume4()
				+ getM_fSellVolume5();
		// The non-short-circuit | evaluates both tests, but the result is the same: 0 when either
		// side is empty, otherwise the imbalance as a percent of total depth. For example, m1 =
		// 300 and m2 = 100 give (300 - 100) / 400 * 100 = 50.
		return (m1 == 0 | m2 == 0 ? 0 : (m1 - m2) / (m1 + m2) * 100);
	}

	public void setM_wb(float m_wb) {
		this.m_wb = m_wb;
	}

	public float getM_syl() {
		return 0;
	}

	public void setM_syl(float m_syl) {
		this.m_syl = m_syl;
	}

	public float getM_zzf() {
		// Range as a percent of the previous close, e.g. high 11, low 9.5 and close 10 give 15.
		// With a close of 0, float division yields Infinity, or NaN if high equals low.
		return (getM_fHigh() - getM_fLow()) / getM_fLastClose() * 100;
	}

	public void setM_zzf(float m_zzf) {
		this.m_zzf = m_zzf;
	}

	public float getM_sjl() {
		return 0;
	}

	public void setM_sjl(float m_sjl) {
		this.m_sjl = m_sjl;
	}

	public String getJlr() {
		return jlr;
	}

	public void setJlr(String jlr) {
		this.jlr = jlr;
	}

	public float getStockZT() {
		// Previous close plus 10 percent in float arithmetic, e.g. 10 gives about 11.0.
		return m_fLastClose + m_fLastClose * (0.1f);
	}

	public float getStockDT() {

		// Previous close minus 10 percent, e.g. 10 gives about 9.0.
		return m_fLastClose - m_fLastClose * (0.1f);
	}

	public String getStockZDFS() {
		// Formats the percent change with two decimals and appends "%", e.g. 10.5 against 10 gives
		// "5.00%". A zero close yields "Infinity%" or "NaN%".
		return String.format("%.2f", ((m_fNewPrice - m_fLastClose) / m_fLastClose * 100)) + "%";
	}

	public float getStockZDFF() {
		// Same percent as getStockZDFS but unformatted, e.g. 5.0; unlike getM_zf it has no
		// zero-close case.
		return (m_fNewPrice - m_fLastClose) / m_fLastClose * 100;
	}

	public String getM_szcode() {

		return m_szcode;
	}

	public void setM_szcode(String m_szcode) {
		this.m_szcode = m_szcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
