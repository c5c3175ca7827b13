/*
 * Mutable record of one trade: its time string, latest price, volume, amount, best bid and best
 * ask, plus a separate Volume field. Callers build it through either constructor, then read or
 * change fields through plain getters and setters.
 */
package com.symevex.webstock.stock.entity;

public class FBEntity {
	private String m_time;// 成交时间
	/**
	 * The explicit 0 matches the default for a float field.
	 */
	private float m_fNewPrice = 0;// 最新价
	private float m_fVolume;// 成交量
	private float m_fAmount;// 成交金额
	private float m_fBuyPrice1;// 买一价
	private float m_fSellPrice1;// 卖一价
	/**
	 * Kept apart from m_fVolume; only the seven-argument constructor and setVolume assign it.
	 */
	private float Volume;

	/**
	 * Volume is not set here and stays 0.
	 */
	public FBEntity(String m_time, float m_fNewPrice, float m_fVolume, float m_fAmount, float m_fBuyPrice1,
			float m_fSellPrice1) {
		super();
		this.m_time = m_time;
		this.m_fNewPrice = m_fNewPrice;
		this.m_fVolume = m_fVolume;
		this.m_fAmount = m_fAmount;
		this.m_fBuyPrice1 = m_fBuyPrice1;
		this.m_fSellPrice1 = m_fSellPrice1;
	}

	public FBEntity(String m_time, float m_fNewPrice, float m_fVolume, float m_fAmount, float m_fBuyPrice1,
			float m_fSellPrice1, float volume) {
		super();
		this.m_time = m_time;
		this.m_fNewPrice = m_fNewPrice;
		this.m_fVolume = volume;
		this.m_fAmount = m_fAmount;
		this.m_fBuyPrice1 = m_fBuyPrice1;
		this.m_fSellPrice1 = m_fSellPrice1;
		Volume = volume;
	}

	@Override
	public String toString() {
		// Only time and m_fVolume are printed, so prices, amount and Volume stay out of logs.
		return "FBEntity [m_time=" + m_time + ", m_fVolume=" + m_fVolume + "]";
	}

	public String getM_time() {
		return m_time;
	}

	public void setM_time(String m_time) {
		this.m_time = m_time;
	}

	public float getM_fNewPrice() {
		return m_fNewPrice;
	}

	public void setM_fNewPrice(float m_fNewPrice) {
		this.m_fNewPrice = m_fNewPrice;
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

	public float getM_fBuyPrice1() {
		return m_fBuyPrice1;
	}

	public void setM_fBuyPrice1(float m_fBuyPrice1) {
		this.m_fBuyPrice1 = m_fBuyPrice1;
	}

	public float getM_fSellPrice1() {
		return m_fSellPrice1;
	}

	public void setM_fSellPrice1(float m_fSellPrice1) {
		this.m_fSellPrice1 = m_fSellPrice1;
	}

	public float getVolume() {
		return Volume;
	}

	public void setVolume(float volume) {
		Volume = volume;
	}

}
