/*
 * Extends the quote snapshot with two extra strings, id and tt, and sets the inherited type field.
 * Its constructors either take every quote field directly or copy one from an existing
 * StockSSHQEntity under a caller-chosen code. Each constructor first hands the prices, depth and
 * time to the superclass constructor, then assigns type and, where the signature has one, id or
 * tt. The derived figures come from inherited getters, which recompute them from the stored prices
 * on each call.
 */
package com.symevex.webstock.stock.entity;

/**
 * At most one of id and tt is set by any constructor here; the other stays null until its setter
 * is called, and the first three constructors leave both null.
 */
public class StockHQBJEntity extends StockSSHQEntity {
	private String id;
	private String tt;

	/**
	 * 行情报价
	 * 
	 * @param code
	 *            代码
	 * @param m_szName
	 *            名称
	 * @param m_fOpen
	 *            今开
	 * @param m_fLastClose
	 *            昨收
	 * @param m_fNewPrice
	 *            现价
	 * @param m_fHigh
	 *            最高
	 * @param m_fLow
	 *            最低
	 * @param m_fVolume
	 *            总手
	 * @param m_fAmount
	 *            金额
	 * @param m_fBuyVolume1
	 *            买1量
	 * @param m_fBuyPrice1
	 *            买1价
	 * @param m_fBuyVolume2
	 *            买2量
	 * @param m_fBuyPrice2
	 *            买2价
	 * @param m_fBuyVolume3
	 *            买3量
	 * @param m_fBuyPrice3
	 *            买3价
	 * @param m_fBuyVolume4
	 *            买4量
	 * @param m_fBuyPrice4
	 *            买4价
	 * @param m_fBuyVolume5
	 *            买5量
	 * @param m_fBuyPrice5
	 *            买5价
	 * @param m_fSellVolume1
	 *            卖1量
	 * @param m_fSellPrice1
	 *            卖1价
	 * @param m_fSellVolume2
	 *            卖2量
	 * @param m_fSellPrice2
	 *            卖2价
	 * @param m_fSellVolume3
	 *            卖3量
	 * @param m_fSellPrice3
	 *            卖3价
	 * @param m_fSellVolume4
	 *            卖4量
	 * @param m_fSellPrice4
	 *            卖4价
	 * @param m_fSellVolume5
	 *            卖5量
	 * @param m_fSellPrice5
	 *            卖5价
	 */
	public StockHQBJEntity(String type,String code, String m_szName, float m_fOpen, float m_fLastClose,
			float m_fNewPrice, float m_fHigh, float m_fLow, float m_fVolume, float m_fAmount, float m_fBuyVolume1,
			float m_fBuyPrice1, float m_fBuyVolume2, float m_fBuyPrice2, float m_fBuyVolume3, float m_fBuyPrice3,
			float m_fBuyVolume4, float m_fBuyPrice4, float m_fBuyVolume5, float m_fBuyPrice5, float m_fSellVolume1,
			float m_fSellPrice1, float m_fSellVolume2, float m_fSellPrice2, float m_fSellVolume3, float m_fSellPrice3,
			float m_fSellVolume4, float m_fSellPrice4, float m_fSellVolume5, float m_fSellPrice5) {
		// The time is passed as an empty string, so objects built this way return "" from
		// getM_time rather than null.
		super(code, m_szName, m_fOpen, m_fLastClose, m_fNewPrice, m_fHigh, m_fLow, m_fVolume, m_fAmount, m_fBuyVolume1,
				m_fBuyPrice1, m_fBuyVolume2, m_fBuyPrice2, m_fBuyVolume3, m_fBuyPrice3, m_fBuyVolume4, m_fBuyPrice4,
				m_fBuyVolume5, m_fBuyPrice5, m_fSellVolume1, m_fSellPrice1, m_fSellVolume2, m_fSellPrice2,
				m_fSellVolume3, m_fSellPrice3, m_fSellVolume4, m_fSellPrice4, m_fSellVolume5, m_fSellPrice5, "");
		// type must be assigned after super because the superclass constructor takes no type and
		// leaves the protected field null.
		this.type = type;
	}

	/**
	 * Same as the constructor above, except the caller supplies the time string instead of an
	 * empty one.
	 */
	public StockHQBJEntity(String type,String code, String m_szName, float m_fOpen, float m_fLastClose,
			float m_fNewPrice, float m_fHigh, float m_fLow, float m_fVolume, float m_fAmount, float m_fBuyVolume1,
			float m_fBuyPrice1, float m_fBuyVolume2, float m_fBuyPrice2, float m_fBuyVolume3, float m_fBuyPrice3,
			float m_fBuyVolume4, float m_fBuyPrice4, float m_fBuyVolume5, float m_fBuyPrice5, float m_fSellVolume1,
			float m_fSellPrice1, float m_fSellVolume2, float m_fSellPrice2, float m_fSellVolume3, float m_fSellPrice3,
			float m_fSellVolume4, float m_fSellPrice4, float m_fSellVolume5, float m_fSellPrice5, String m_time) {
		super(code, m_szName, m_fOpen, m_fLastClose, m_fNewPrice, m_fHigh, m_fLow, m_fVolume, m_fAmount, m_fBuyVolume1,
				m_fBuyPrice1, m_fBuyVolume2, m_fBuyPrice2, m_fBuyVolume3, m_fBuyPrice3, m_fBuyVolume4, m_fBuyPrice4,
				m_fBuyVolume5, m_fBuyPrice5, m_fSellVolume1, m_fSellPrice1, m_fSellVolume2, m_fSellPrice2,
				m_fSellVolume3, m_fSellPrice3, m_fSellVolume4, m_fSellPrice4, m_fSellVolume5, m_fSellPrice5, m_time);
		this.type = type;
	}

	/**
	 * Copies the name, every price and volume, and the time from sshq, but takes the code from the
	 * argument, not from sshq. The type, jlr and stored derived fields of sshq are not copied, and
	 * a null sshq throws NullPointerException at its first getter.
	 */
	public StockHQBJEntity(String type,String code, StockSSHQEntity sshq) {
		super(code, sshq.getM_szName(), sshq.getM_fOpen(), sshq.getM_fLastClose(), sshq.getM_fNewPrice(),
				sshq.getM_fHigh(), sshq.getM_fLow(), sshq.getM_fVolume(), sshq.getM_fAmount(), sshq.getM_fBuyVolume1(),
				sshq.getM_fBuyPrice1(), sshq.getM_fBuyVolume2(), sshq.getM_fBuyPrice2(), sshq.getM_fBuyVolume3(),
				sshq.getM_fBuyPrice3(), sshq.getM_fBuyVolume4(), sshq.getM_fBuyPrice4(), sshq.getM_fBuyVolume5(),
				sshq.getM_fBuyPrice5(), sshq.getM_fSellVolume1(), sshq.getM_fSellPrice1(), sshq.getM_fSellVolume2(),
				sshq.getM_fSellPrice2(), sshq.getM_fSellVolume3(), sshq.getM_fSellPrice3(), sshq.getM_fSellVolume4(),
				sshq.getM_fSellPrice4(), sshq.getM_fSellVolume5(), sshq.getM_fSellPrice5(), sshq.getM_time());
		this.type = type;
	}

	/**
	 * Performs the same copy as the three-argument form and also records id; tt stays null.
	 */
	public StockHQBJEntity(String id,String type,String code, StockSSHQEntity sshq) {
		super(code, sshq.getM_szName(), sshq.getM_fOpen(), sshq.getM_fLastClose(), sshq.getM_fNewPrice(),
				sshq.getM_fHigh(), sshq.getM_fLow(), sshq.getM_fVolume(), sshq.getM_fAmount(), sshq.getM_fBuyVolume1(),
				sshq.getM_fBuyPrice1(), sshq.getM_fBuyVolume2(), sshq.getM_fBuyPrice2(), sshq.getM_fBuyVolume3(),
				sshq.getM_fBuyPrice3(), sshq.getM_fBuyVolume4(), sshq.getM_fBuyPrice4(), sshq.getM_fBuyVolume5(),
				sshq.getM_fBuyPrice5(), sshq.getM_fSellVolume1(), sshq.getM_fSellPrice1(), sshq.getM_fSellVolume2(),
				sshq.getM_fSellPrice2(), sshq.getM_fSellVolume3(), sshq.getM_fSellPrice3(), sshq.getM_fSellVolume4(),
				sshq.getM_fSellPrice4(), sshq.getM_fSellVolume5(), sshq.getM_fSellPrice5(), sshq.getM_time());
		this.id = id;
		this.type = type;
	}

	/**
	 * The leading tt is another String before type and code, so swapped arguments still compile;
	 * only this constructor sets tt.
	 */
	public StockHQBJEntity(String tt,String type,String code, String m_szName, float m_fOpen, float m_fLastClose,
			float m_fNewPrice, float m_fHigh, float m_fLow, float m_fVolume, float m_fAmount, float m_fBuyVolume1,
			float m_fBuyPrice1, float m_fBuyVolume2, float m_fBuyPrice2, float m_fBuyVolume3, float m_fBuyPrice3,
			float m_fBuyVolume4, float m_fBuyPrice4, float m_fBuyVolume5, float m_fBuyPrice5, float m_fSellVolume1,
			float m_fSellPrice1, float m_fSellVolume2, float m_fSellPrice2, float m_fSellVolume3, float m_fSellPrice3,
			float m_fSellVolume4, float m_fSellPrice4, float m_fSellVolume5, float m_fSellPrice5, String m_time) {
		super(code, m_szName, m_fOpen, m_fLastClose, m_fNewPrice, m_fHigh, m_fLow, m_fVolume, m_fAmount, m_fBuyVolume1,
				m_fBuyPrice1, m_fBuyVolume2, m_fBuyPrice2, m_fBuyVolume3, m_fBuyPrice3, m_fBuyVolume4, m_fBuyPrice4,
				m_fBuyVolume5, m_fBuyPrice5, m_fSellVolume1, m_fSellPrice1, m_fSellVolume2, m_fSellPrice2,
				m_fSellVolume3, m_fSellPrice3, m_fSellVolume4, m_fSellPrice4, m_fSellVolume5, m_fSellPrice5, m_time);
		this.tt = tt;
		this.type = type;
	}

	@Override
	public String toString() {
		// The code is printed here and again inside super.toString(), which adds the name, prices,
		// depth, time and the stored derived fields.
		return "StockHQBJEntity [id=" + id + ", tt=" + tt + ", type=" + type + ", code=" + m_szcode + ", toString()="
				+ super.toString() + "]";
	}

	public String getTt() {
		return tt;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
