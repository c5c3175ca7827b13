/*
 * Plain holder of eight float fields, each with a getter and setter and each 0 until set. The
 * fields are package-private, so code in the same package can read and write them without the
 * accessors.
 */
package com.symevex.webstock.stock.entity;

public class KDJEntity {
	float rsv;
	float cn;
	float ln;
	float hn;
	float K;
	float D;
	float J;
	float n;

	public float getRsv() {
		return rsv;
	}

	public void setRsv(float rsv) {
		this.rsv = rsv;
	}

	public float getCn() {
		return cn;
	}

	public void setCn(float cn) {
		this.cn = cn;
	}

	public float getLn() {
		return ln;
	}

	public void setLn(float ln) {
		this.ln = ln;
	}

	public float getHn() {
		return hn;
	}

	public void setHn(float hn) {
		this.hn = hn;
	}

	public float getK() {
		return K;
	}

	public void setK(float k) {
		K = k;
	}

	public float getD() {
		return D;
	}

	public void setD(float d) {
		D = d;
	}

	public float getJ() {
		return J;
	}

	public void setJ(float j) {
		J = j;
	}

	public float getN() {
		return n;
	}

	public void setN(float n) {
		this.n = n;
	}

}
