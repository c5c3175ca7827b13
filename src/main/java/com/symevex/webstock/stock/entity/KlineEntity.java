/*
 * Candlestick bar that xUtils stores in the KlineEntity table, carrying derived chart values
 * beside the stored prices. Only the @Column fields are columns: open, high, low, last close,
 * volume, amount, and the m_time string, which is the row id. The moving-average and v-prefixed
 * fields, the zf rectangle, and the macd and kdj objects live only in memory and are filled
 * through setters. A bar read back from the table has these at 0 or freshly created.
 */
package com.symevex.webstock.stock.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName: KlineEntity
 * @Description: 支持sqlight存储的K线
 */
@Table(name = "KlineEntity")
public class KlineEntity implements IStickEntity {
    /**
     * Each column name is given explicitly, so renaming a field does not rename its column, and
     * the annotation must change with it.
     */
    @Column(name = "m_fOpen")
    private float m_fOpen;
    @Column(name = "m_fHigh")
    private float m_fHigh;
    @Column(name = "m_fLow")
    private float m_fLow;
    /**
     * Nothing here checks how open, high, low and close relate to one another; each value is
     * stored as given.
     */
    @Column(name = "m_fLastClose")
    private float m_fLastClose;// 收
    @Column(name = "m_fVolume")
    private float m_fVolume;// 成交量
    @Column(name = "m_fAmount")
    private float m_fAmount;// 成交额

    // 日期
    @Column(name = "id", isId = true)
    private String m_time;

    private float m5v;// 均5价
    private float m5h;// 量5
    private float m10v;// 均10价
    private float m10h;// 量10
    private float m20v;// 均20价
    private float m20h;// 量20
    private float m30v;// 均30价
    private float m30h;// 量30
    private float m60v;// 均60价
    private float m60h;// 量60

    /**
     * These v-prefixed fields are printed by toString and otherwise reached only through their
     * accessors.
     */
    private float v5v;
    private float v5h;
    private float v10v;
    private float v10h;
    private float v20v;
    private float V20h;
    private float v30v;
    private float v30h;
    private float v60v;
    private float v60h;
    /**
     * MyRectF is an inner class, so this initializer ties the rectangle to this bar. Every bar,
     * including one loaded from the table, starts with its own zeroed instance.
     */
    private MyRectF zf = new MyRectF();

    /**
     * Created for each bar, so getMacd and getKdj return an object even when no indicator was
     * computed.
     */
    private MACDEntity macd = new MACDEntity();

    private KDJEntity kdj = new KDJEntity();


    /**
     * The no-argument constructor lets the database layer create bars when it reads rows.
     */
    public KlineEntity() {

    }

    /**
     * Moving averages stay 0, while zf, macd and kdj get fresh instances from the field
     * initializers.
     */
    public KlineEntity(String m_time, float m_fOpen, float m_fHigh, float m_fLow, float m_fLastClose, float m_fVolume,
                       float m_fAmount) {
        super();
        this.m_time = m_time;
        this.m_fOpen = m_fOpen;
        this.m_fHigh = m_fHigh;
        this.m_fLow = m_fLow;
        this.m_fLastClose = m_fLastClose;
        this.m_fVolume = m_fVolume;
        this.m_fAmount = m_fAmount;
    }

    @Override
    public String toString() {
        // macd and kdj are left out, and zf is printed through MyRectF.toString.
        return "KlineEntity [m_time=" + m_time + ", m_fOpen=" + m_fOpen + ", m_fHigh=" + m_fHigh + ", m_fLow=" + m_fLow
                + ", m_fLastClose=" + m_fLastClose + ", m_fVolume=" + m_fVolume + ", m_fAmount=" + m_fAmount + ", m5v="
                + m5v + ", m5h=" + m5h + ", m10v=" + m10v + ", m10h=" + m10h + ", m20v=" + m20v + ", m20h=" + m20h
                + ", m30v=" + m30v + ", m30h=" + m30h + ", m60v=" + m60v + ", m60h=" + m60h + ", v5v=" + v5v + ", v5h="
                + v5h + ", v10v=" + v10v + ", v10h=" + v10h + ", v20v=" + v20v + ", V20h=" + V20h + ", v30v=" + v30v
                + ", v30h=" + v30h + ", v60v=" + v60v + ", v60h=" + v60h + ", zf=" + zf + "]";
    }

    public String getM_time() {
        return m_time;
    }

    /**
     * m_time is the row id, so changing it makes a later save address a different row.
     */
    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public float getM_fOpen() {
        return m_fOpen;
    }

    public void setM_fOpen(float m_fOpen) {
        this.m_fOpen = m_fOpen;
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

    public float getM_fLastClose() {
        return m_fLastClose;
    }

    public void setM_fLastClose(float m_fLastClose) {
        this.m_fLastClose = m_fLastClose;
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

    public MyRectF getZf() {
        return zf;
    }

    /**
     * Stores the given reference as it is; passing null makes getZf return null and toString print
     * null.
     */
    public void setZf(MyRectF zf) {
        this.zf = zf;
    }

    /**
     * Non-static inner class: each MyRectF holds a reference to the KlineEntity that created it,
     * so outside code needs an enclosing bar to construct one.
     */
    public class MyRectF {
        private float left;
        private float right;
        private float option;
        private float hight;
        private float low;
        private float last;
        private float volume;
        private float amount;
        private float cent;

        public MyRectF() {
        }

        /**
         * cent is not a parameter; it stays 0 unless setCent is called.
         */
        public MyRectF(float left, float right, float option, float hight, float low, float last, float volume,
                       float amount) {
            super();
            this.left = left;
            this.right = right;
            this.option = option;
            this.hight = hight;
            this.low = low;
            this.last = last;
            this.volume = volume;
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "MyRectF [left=" + left + ", right=" + right + ", option=" + option + ", hight=" + hight + ", low="
                    + low + ", last=" + last + ", volume=" + volume + ", amount=" + amount + "]";
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getOption() {
            return option;
        }

        public void setOption(float option) {
            this.option = option;
        }

        public float getHight() {
            return hight;
        }

        public void setHight(float hight) {
            this.hight = hight;
        }

        public float getLow() {
            return low;
        }

        public void setLow(float low) {
            this.low = low;
        }

        public float getLast() {
            return last;
        }

        public void setLast(float last) {
            this.last = last;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getCent() {
            // Computed on each call as the midpoint of left and right, so it always follows them.
            // With left 10 and right 30 it gives 10 + 20 / 2 = 20.
            return getLeft() + (getRight() - getLeft()) / 2;
        }

        public void setCent(float cent) {
            this.cent = cent;
        }
    }

    public float getM5v() {
        return m5v;
    }

    public void setM5v(float m5v) {
        this.m5v = m5v;
    }

    public float getM5h() {
        return m5h;
    }

    public void setM5h(float m5h) {
        this.m5h = m5h;
    }

    public float getM10v() {
        return m10v;
    }

    public void setM10v(float m10v) {
        this.m10v = m10v;
    }

    public float getM10h() {
        return m10h;
    }

    public void setM10h(float m10h) {
        this.m10h = m10h;
    }

    public float getM20v() {
        return m20v;
    }

    public void setM20v(float m20v) {
        this.m20v = m20v;
    }

    public float getM20h() {
        return m20h;
    }

    public void setM20h(float m20h) {
        this.m20h = m20h;
    }

    public float getV5h() {
        return v5h;
    }

    public void setV5h(float v5h) {
        this.v5h = v5h;
    }

    public float getV10v() {
        return v10v;
    }

    public void setV10v(float v10v) {
        this.v10v = v10v;
    }

    public float getV10h() {
        return v10h;
    }

    public void setV10h(float v10h) {
        this.v10h = v10h;
    }

    public float getV20v() {
        return v20v;
    }

    public void setV20v(float v20v) {
        this.v20v = v20v;
    }

    public float getV20h() {
        return V20h;
    }

    public void setV20h(float v20h) {
        V20h = v20h;
    }

    public float getM30v() {
        return m30v;
    }

    public void setM30v(float m30v) {
        this.m30v = m30v;
    }

    public float getM30h() {
        return m30h;
    }

    public void setM30h(float m30h) {
        this.m30h = m30h;
    }

    public float getM60v() {
        return m60v;
    }

    public void setM60v(float m60v) {
        this.m60v = m60v;
    }

    public float getM60h() {
        return m60h;
    }

    public void setM60h(float m60h) {
        this.m60h = m60h;
    }

    public float getV30v() {
        return v30v;
    }

    public void setV30v(float v30v) {
        this.v30v = v30v;
    }

    public float getV30h() {
        return v30h;
    }

    public void setV30h(float v30h) {
        this.v30h = v30h;
    }

    public float getV60v() {
        return v60v;
    }

    public void setV60v(float v60v) {
        this.v60v = v60v;
    }

    public float getV60h() {
        return v60h;
    }

    public void setV60h(float v60h) {
        this.v60h = v60h;
    }

    public float getV5v() {
        return v5v;
    }

    public void setV5v(float v5v) {
        this.v5v = v5v;
    }

    /**
     * Returns the bar's own object, so changes made through it show up in this bar.
     */
    public MACDEntity getMacd() {
        return macd;
    }

    public void setMacd(MACDEntity macd) {
        this.macd = macd;
    }

    public KDJEntity getKdj() {
        return kdj;
    }

    /**
     * Replaces the held object with the caller's reference; no copy is made.
     */
    public void setKdj(KDJEntity kdj) {
        this.kdj = kdj;
    }
}
