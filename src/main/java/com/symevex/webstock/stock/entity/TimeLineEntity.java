/*
 * Holds one point of the intraday time-share chart together with where it is drawn: a time label,
 * a price, total volume and amount, a second Volume value and a MyRectF layout box. Values come in
 * through the four-argument constructor or the setters and are returned unchanged. No method
 * computes anything, so callers are responsible for keeping the fields consistent with each other.
 */
package com.symevex.webstock.stock.entity;

/**
 * 分时图的数据实体类
 */
public class TimeLineEntity implements IStickEntity {
    private String m_time = "";  //日期
    private float m_fNewPrice;  //最新价
    private float m_fVolume;    //总成交量
    private float m_fAmount;    //总成交额
    private float maxValue = 0, minValue = Float.MAX_VALUE;

    public TimeLineEntity() {
    }

    /**
     * Leaves Volume at 0 and mrectF null; those two must be set separately.
     */
    public TimeLineEntity(String time, float fNewPrice, float fVolume, float fAmount) {
        super();
        m_time = time;
        m_fNewPrice = fNewPrice;    //当前价格
        m_fVolume = fVolume;    //成交量
        m_fAmount = fAmount;
    }

    @Override
    public String toString() {
        // Omits Volume and mrectF, so two entities that print alike may still differ in those
        // fields.
        return "TimeLineEntity [m_time=" + m_time + ", m_fNewPrice=" + m_fNewPrice + ", m_fVolume=" + m_fVolume + ", m_fAmount=" + m_fAmount + "]";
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

    /**
     * Independent of m_fVolume: setting one never updates the other.
     */
    private float Volume;

    public float getVolume() {
        return Volume;
    }

    public void setVolume(float volume) {
        Volume = volume;
    }

    /**
     * Stays null until setMrectF is called.
     */
    private MyRectF mrectF;

    public MyRectF getMrectF() {
        return mrectF;
    }

    public void setMrectF(MyRectF mrectF) {
        this.mrectF = mrectF;
    }
    /**
     * Inner rather than static, so it can only be created through an existing entity, e.g.
     * entity.new MyRectF(10f, 20f, 300f, 80f). The constructor's priveheight argument is stored in
     * priceHeight.
     */
    public class MyRectF {
        float left;
        float right;
        float priceHeight;
        float jxHeight;
        public MyRectF(float left, float right, float priveheight, float jxHeight) {
            this.left = left;
            this.right = right;
            this.priceHeight = priveheight;
            this.jxHeight = jxHeight;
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

        public float getPriceHeight() {
            return priceHeight;
        }

        public void setPriceHeight(float priceHeight) {
            this.priceHeight = priceHeight;
        }

        public float getJxHeight() {
            return jxHeight;
        }

        public void setJxHeight(float jxHeight) {
            this.jxHeight = jxHeight;
        }
    }
}
