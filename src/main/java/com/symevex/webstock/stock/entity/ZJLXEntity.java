/*
 * Carries capital-flow data for one stock as handed to IZJLX.zjlx: a stock code, a count and a
 * list of ZJLXList rows, each a time label with five float figures. DataCount is stored on its own
 * and nothing ties it to data.size(), so readers should iterate data rather than trust the count.
 */
package com.symevex.webstock.stock.entity;

import java.util.ArrayList;

public class ZJLXEntity {
    private int DataCount;
    private String stockCode;
    private ArrayList<ZJLXList> data;

    /**
     * Returns the stored list itself, which is null until setData is called; changes made through
     * it show up in this entity.
     */
    public ArrayList<ZJLXList> getData() {
        return data;
    }

    public void setData(ArrayList<ZJLXList> data) {
        this.data = data;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    @Override
    public String toString() {
        // Prints each row through ZJLXList.toString.
        return "ZJLXData [data=" + data + ", DataCount=" + DataCount + ", stockCode=" + stockCode + "]";
    }

    /**
     * Inner rather than static, so each row is tied to, and created through, an enclosing
     * ZJLXEntity instance.
     */
    public class ZJLXList {
        private String Time;
        private float ZlIn;
        private float CddIn;
        private float DdIn;
        private float ZdIn;
        private float XdIn;

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public float getZlIn() {
            return ZlIn;
        }

        public void setZlIn(float zlIn) {
            ZlIn = zlIn;
        }

        public float getCddIn() {
            return CddIn;
        }

        public void setCddIn(float cddIn) {
            CddIn = cddIn;
        }

        public float getDdIn() {
            return DdIn;
        }

        public void setDdIn(float ddIn) {
            DdIn = ddIn;
        }

        public float getZdIn() {
            return ZdIn;
        }

        public void setZdIn(float zdIn) {
            ZdIn = zdIn;
        }

        public float getXdIn() {
            return XdIn;
        }

        public void setXdIn(float xdIn) {
            XdIn = xdIn;
        }

        @Override
        public String toString() {
            return "ZJLXList [Time=" + Time +
                    ", ZlIn=" + ZlIn +
                    ", CddIn=" + CddIn +
                    ", DdIn=" + DdIn +
                    ", ZdIn=" + ZdIn +
                    ", XdIn=" + XdIn +
                    "]";
        }
    }
}
