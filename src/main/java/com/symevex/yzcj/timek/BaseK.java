/*
 * Draws a daily-style candlestick chart in an upper pane and volume bars in a lower pane. setData
 * reverses the list and picks the visible window of at most countN entries. It then finds the
 * price and volume extremes in that window and stores 5, 10 and 20 bar averages of the closes on
 * each entity. onDraw works out the pane heights into shared fields and lays each bar out in
 * pixels from them. It then draws the MA captions, grid, candles, average lines, volume bars and
 * dates. A touch selects the bar under the finger, which then gets a crosshair, and its values are
 * copied into StockActivity's shared quote entity.
 */
package com.symevex.yzcj.timek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.stock.entity.KlineEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.stock.StockActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 基础K线
 *
 */
public class BaseK<T> extends BaseView<T> {
	/**
	 * Selects the lower pane content through onDraw's switch; only Vol draws anything there.
	 */
	StockIndica stockIndica = StockIndica.Vol;
	/**
	 * Last touch position in view pixels; it stays at (-1,-1) until the first down or move event,
	 * and picks the selected bar and centers the date box.
	 */
	PointF pointF = new PointF(-1, -1);
	/**
	 * Bar whose values fill the MA caption, the volume caption, the crosshair and the shared quote
	 * entity; setData sets it and touches replace it.
	 */
	KlineEntity linEntity = null;
	ArrayList<KlineEntity> dlist = new ArrayList<KlineEntity>();
	int countN;
	/**
	 * Raw highest high and lowest low in the window; vmax and vmin are these widened by 5% and
	 * form the price scale.
	 */
	private float jmax = Float.MIN_VALUE;
	private float jmin = Float.MAX_VALUE;
	private float vmax = Float.MIN_VALUE;
	private float vmin = Float.MAX_VALUE;
	/**
	 * Volume range of the window, read by VolumeToHeight.
	 */
	private float vamax = Float.MIN_VALUE;
	private float vamin = Float.MAX_VALUE;

	private int levelNum = 4;
	float drawTextSize = 28f;
	/** k线宽度 */
	float zcounw = 10;
	/**
	 * Height of the MA caption strip above the upper pane, set at the start of onDraw.
	 */
	private float topH;
	/**
	 * Upper pane height, set again by drawTimeBorder on every frame before bars are laid out.
	 */
	private float topCenterH;
	/**
	 * Lower pane height; drawTimeBorder gives it the rest of the height, and drawVolBorder then
	 * takes off the caption and date rows.
	 */
	private float downCenter;
	/**
	 * Height of the volume caption row at the top of the lower pane, set by drawVolBorder.
	 */
	private float downTop;
	/**
	 * Height of the date row at the bottom; the volume bars stand on the line just above it.
	 */
	private float downtxth;
	float jj;

	public BaseK(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);

	}

	public BaseK(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);

	}

	public BaseK(Context context) {
		super(context);
		setFocusable(true);
	}

	/**
	 * Puts the extremes back to their start values so a new data set is not compared against the
	 * old set's extremes.
	 */
	private void defaultData() {
		jmax = Float.MIN_VALUE;
		jmin = Float.MAX_VALUE;
		vmax = Float.MIN_VALUE;
		vmin = Float.MAX_VALUE;
		vamax = Float.MIN_VALUE;
		vamin = Float.MAX_VALUE;
	}

	/**
	 * Half-open index range [datastart, dataend) of dlist that is laid out and drawn.
	 */
	int datastart = 0;
	int dataend = 0;

	/**
	 * Reverses klist in place and keeps it as dlist, so the caller's list changes order and is
	 * shared with the view. An empty list throws at klist.get before anything is drawn.
	 */
	public void setData(ArrayList<KlineEntity> klist, int countN) {
		defaultData();

		this.countN = countN;
		Collections.reverse(klist);
		linEntity = klist.get(klist.size() - 1);
		dlist = klist;
		if (dlist != null) {
			// With fewer entries than countN, the whole list is shown from index 0.
			if (klist.size() < countN) {
				datastart = 0;
				dataend = klist.size();
				for (int i = 0; i < klist.size(); i++) {
					jmax = Math
							.max(dlist.get(i).getM_fHigh(), jmax);
					jmin = Math
							.min(dlist.get(i).getM_fLow(), jmin);
					vamax = Math.max(dlist.get(i)
							.getM_fVolume(), vamax);
					vamin = Math.min(dlist.get(i)
							.getM_fVolume(), vamin);
					// 5 均线
					if (i >=4) {
						float m5 = 0;
						for (int j = i; j >= i-4; j--) {
							m5 += dlist.get(j).getM_fLastClose();
						}
						dlist.get(i).setM5v(m5 /5);
					}
					// 10 均线
										if (i>=9) {
											float m10 = 0;
											for (int j = i; j >= i-9; j--) {
												m10 += dlist.get(j).getM_fLastClose();
											}
											dlist.get(i).setM10v(m10/10);
										}
				// 20 均线
					if (i >= 19) {
					float m20 = 0;
					for (int j = i; j >= i - 19; j--) {
						m20 += dlist.get(j).getM_fLastClose();
					}
					dlist.get(i).setM20v(m20/20);					}
				}
			} else {
				// Shows only the last countN entries, e.g. 100 entries with countN 60 gives
				// datastart 40 and dataend 100.
				datastart = klist.size()- countN;
				dataend = klist.size();
				for (int i =datastart; i < dataend; i++) {
					jmax = Math.max(dlist.get(i)
							.getM_fHigh(), jmax);
					jmin = Math.min(dlist.get(i)
							.getM_fLow(), jmin);
					vamax = Math.max(dlist.get(i)
							.getM_fVolume(), vamax);
					vamin = Math.min(dlist.get(i)
							.getM_fVolume(), vamin);
					// 5 均线
					if (i >=4) {
						float m5 = 0;
						for (int j = i; j >= i-4; j--) {
							m5 += dlist.get(j).getM_fLastClose();
						}
						dlist.get(i).setM5v(m5/5 );
					}
					// 10 均线
										if (i>=9) {
											float m10 = 0;
											for (int j = i; j >= i-9; j--) {
												m10 += dlist.get(j).getM_fLastClose();
											}
											dlist.get(i).setM10v(m10/10);
										}
				// 20 均线
					if (i >= 19) {
					float m20 = 0;
					for (int j = i; j >= i - 19; j--) {
						m20 += dlist.get(j).getM_fLastClose();
					}
					dlist.get(i).setM20v(m20/20);					}
				}
			}
			// Pads the scale so candles do not touch the pane edges, e.g. jmax 100 and jmin 90
			// give vmax 105 and vmin 85.5.
			vmax = (float) (jmax + jmax * 0.05);
			vmin = (float) (jmin - jmin * 0.05);
			for (int i = datastart, j = 0; i < dataend; i++, j++) {
				// These pixel heights use topH and topCenterH from the last onDraw. onDraw lays
				// them out again with the current heights before drawing.
				dlist.get(i)
						.setZf(dlist.get(i).new MyRectF(BORDERW
								+ zcounw * j + getJj() / 2, BORDERW
								+ zcounw * j + zcounw - getJj() / 2,
								valueToHeight( dlist.get(i).getM_fOpen()),
								valueToHeight( dlist.get(i).getM_fHigh()),
								valueToHeight( dlist.get(i).getM_fLow()),
								valueToHeight( dlist.get(i)
										.getM_fLastClose()), 0,
								valueToHeight(
										 dlist.get(i).getM_fAmount())));
				dlist.get(i).setM5h(valueToHeight( dlist.get(i).getM5v()));
								dlist.get(i).setM10h(valueToHeight( dlist.get(i).getM10v()));
			dlist.get(i).setM20h(valueToHeight( dlist.get(i).getM20v()));		}
			postInvalidate();
		}
	}

	/**
	 * Drawing order matters: each step reads heights that the step before it wrote into fields.
	 */
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		float paddingtb = getResources().getDimension(R.dimen.y6);
		Paint m5p = new Paint();
		m5p.setTextSize(getResources().getDimension(R.dimen.y22));
		float[] m5v = getStringWH(m5p, "MA5:");
		// Caption strip height is one MA caption line plus a y6 padding above and below.
		topH = m5v[1]+2*paddingtb;
		topCenterH = topCenterH - topH;
		// Must run before layoutBars, because it sets the topCenterH that valueToHeight scales
		// with.
		drawTimeBorder(canvas);
		if (dlist != null) {
			layoutBars();
			drawTimeData(canvas);
		}
		// drawVolBorder must run before drawVolData, since it sets downTop, downtxth and
		// downCenter that VolumeToHeight reads.
		switch (stockIndica) {
		case Vol:// 绘制边框
			drawVolBorder(canvas);
			if (dlist != null)
				drawVolData(canvas);
			break;
		default:
			break;
		}

		// TOUMOVE turns true on the first touch and nothing here clears it, so the crosshair stays
		// after the finger lifts.
		if (TOUMOVE) {
			drawGB(canvas);
			if (linEntity != null) {
				// Pushes the selected bar into the activity's shared quote entity, using the bar's
				// close as the new price.
				StockHQBJEntity hqbj = StockActivity.stockResult.getHqbj();
				hqbj.setM_fNewPrice(linEntity.getM_fLastClose());
				hqbj.setM_fHigh(linEntity.getM_fHigh());
				hqbj.setM_fLastClose(linEntity.getM_fLastClose());
				hqbj.setM_fLow(linEntity.getM_fLow());
				hqbj.setM_fOpen(linEntity.getM_fOpen());
				hqbj.setM_fVolume(linEntity.getM_fVolume());
				hqbj.setM_fAmount(linEntity.getM_fAmount());
			}
		}
	}

	boolean TOUMOVE = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE ){
			pointF.x=event.getX();
			pointF.y=event.getY();
			TOUMOVE=true;
		}
		// Picks the first bar whose laid-out rectangle holds the point. Every path returns true,
		// so the view keeps getting the rest of the gesture.
		if (dlist != null) {
			for (int i = 0; i < dlist.size(); i++) {
				if(this.containsPoint(pointF, dlist.get(i).getZf())){
					linEntity=dlist.get(i);
					postInvalidate();
					return true;
				}
			}
			return true;
		}
		return true;

	}

	/**
	 * Draws the three average values of the selected bar side by side in the caption strip, each
	 * in the color of its line.
	 */
	private void drawTopText(Canvas canvas, float m5, float m10, float m20) {
		Paint m5p = new Paint();
		m5p.setAntiAlias(true);
		m5p.setTextSize(getResources().getDimension(R.dimen.y22));
		m5p.setColor(Color.argb(255, 235, 196, 105));
		m5p.setTypeface(Typeface.DEFAULT_BOLD);
		Paint m10p = new Paint();
		m10p.setAntiAlias(true);
		m10p.setTextSize(getResources().getDimension(R.dimen.y22));
		m10p.setColor(Color.argb(255, 81, 143, 204));
		m10p.setTypeface(Typeface.DEFAULT_BOLD);
		Paint m20p = new Paint();
		m20p.setAntiAlias(true);
		m20p.setTextSize(getResources().getDimension(R.dimen.y22));
		m20p.setColor(Color.argb(255, 163, 63, 125));
		m20p.setTypeface(Typeface.DEFAULT_BOLD);
		float paddingleft=12;
		// The measured strings end in "_" so each caption leaves a gap before the next; only the
		// height of the MA20 measurement is used.
		float[] m5v = getStringWH(m5p,
				 "MA5:"+String.format("%.2f", m5)+"_");
		float[] m10v = getStringWH(m10p,
				"MA10:"+ String.format("%.2f", m10)+"_");
		float[] m20v = getStringWH(m20p, 
				 String.format("%.2f", m20)+"_");
		// Baselines sit one text height below the view top, inside the topH strip.
		canvas.drawText("MA5:"+String.format("%.2f", m5), paddingleft, m5v[1], m5p);
		canvas.drawText(" MA10:"+String.format("%.2f", m10), paddingleft+m5v[0], m10v[1], m10p);
		canvas.drawText(" MA20:"+String.format("%.2f", m20)+" ", paddingleft+m5v[0]+m10v[0], m20v[1], m20p);
		
	}



	/**
	 * Draws the volume caption, the window's first and last dates, the date box of the selected
	 * bar and the lower pane frame. Any exception is printed, and the rest of this method is
	 * skipped for the frame.
	 */
	private void drawVolBorder(Canvas canvas) {
		try {
			Paint paintt = new Paint();
			paintt.setAntiAlias(true);
			paintt.setTextSize(getResources().getDimension(R.dimen.y22));
			paintt.setColor(Color.argb(255, 82, 81, 82));
			float paddingleft=12;
			float paddingtb=3;
			float[] txtwh=getStringWH(paintt, 
					StringPars.number2String(linEntity == null ? 0 : linEntity.getM_fVolume()));
			canvas.drawText(
					(StringPars.number2String(linEntity == null ? 0 : linEntity.getM_fVolume())),
					paddingleft, txtwh[1]+topH+topCenterH, paintt);
			// Caption row height is the text height plus 3 pixels above and below.
			downTop = txtwh[1]+2*paddingtb;
			
			paintt.setTextSize(getResources().getDimension(R.dimen.y22));
			
			
			// bt gives the width of the date box and, plus 2, the height of the date row; a fixed
			// sample date is measured when nothing is selected.
			float[] bt = getStringWH(paintt, 
					linEntity == null ? ("_" + StrToDate("20150710", "yyyyMMdd")) :"_" 
			+StringPars.StringDateFormat(dlist.get(datastart).getM_time(), "yyyy/MM/dd HH:mm:ss", "yyyyMMdd"));
			bt[1] = bt[1] + 2;
			// Holds whenever the window is not empty, and then the first date is drawn
			// left-aligned and the last one right-aligned.
			if (dlist != null && dlist.size() > (dataend > datastart ? dataend - 1 : datastart)) {
				canvas.drawText(StringPars.StringDateFormat(dlist.get(datastart).getM_time(), "yyyy/MM/dd HH:mm:ss", "yyyyMMdd"),
						 BORDERW, getHeight() - BORDERW, paintt);
				paintt.setTextAlign(Align.RIGHT); // 右对齐
				canvas.drawText(StringPars.StringDateFormat(dlist.get( dataend - 1).getM_time(), "yyyy/MM/dd HH:mm:ss", "yyyyMMdd"),
						getWidth() - BORDERW, getHeight() - BORDERW, paintt);

			}
			if (linEntity != null && TOUMOVE) {
				paintt.setStyle(Style.FILL);
				float xx = 0, yy = 0;
				// Centers the box on the touch but keeps it inside the borders, e.g. box width 80,
				// BORDERW 2 and touch x 20 give a box from 2 to 82.
				if (pointF.x - (bt[0]) / 2 < BORDERW) {
					xx = BORDERW;
					yy = xx + bt[0];
				} else if (pointF.x + (bt[0]) / 2 > getWidth() - BORDERW) {
					xx = getWidth() - BORDERW - bt[0];
					yy = getWidth() - BORDERW;
				} else {
					xx = pointF.x -  (bt[0]) / 2;
					yy = pointF.x + (bt[0]) / 2;
				}
				canvas.drawRect(new RectF(xx, getHeight() - BORDERW - bt[1],
						yy, getHeight()
								- BORDERW), paintt);
				paintt.setColor(Color.WHITE);

				paintt.setTextAlign(Align.LEFT); // 左对齐
				canvas.drawText(" "+StringPars.StringDateFormat(linEntity.getM_time(), "yyyy/MM/dd HH:mm:ss", "yyyyMMdd"),
						xx, getHeight() - BORDERW - 6,
						paintt);

			}
			
			downtxth=bt[1];
			// Leaves only the bar area in downCenter, which VolumeToHeight uses as the full bar
			// height.
			downCenter=downCenter-downTop-bt[1];
			// 绘制边框
			Paint paintb = new Paint();
			paintb.setAntiAlias(true); // 防锯齿
			paintb.setStrokeWidth(2);
			paintb.setColor(Color.argb(255, 82, 81, 82)); // 设置画笔颜色
			paintb.setStyle(Style.STROKE); // 设置填充样式（空心）
			canvas.drawRect(new RectF(BORDERW, BORDERW + topH+topCenterH+downTop, getWidth() - BORDERW,
					getHeight() - BORDERW-bt[1]), paintb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Splits the height into panes, then draws the caption, the upper frame, the dashed inner grid
	 * lines and the price labels.
	 */
	private void drawTimeBorder(Canvas canvas) {
		float countH = getHeight() - BORDERW * 2;
		// The upper pane gets this fixed share of the inner height and the lower pane the rest,
		// e.g. 550 gives 400 and 150.
		topCenterH = (float)(countH*0.7272727272727273);
		downCenter=countH-topCenterH;
		if (linEntity != null)
			drawTopText(canvas, linEntity.getM5v(),
					linEntity.getM10v(), linEntity.getM20v());
		float topcendh = (topCenterH / levelNum);
		// 绘制边框
		Paint paint = new Paint();
		paint.setAntiAlias(true); // 防锯齿
		paint.setStrokeWidth(BORDERW);
		paint.setColor(Color.argb(255, 82, 81, 82)); // 设置画笔颜色
		paint.setStyle(Style.STROKE); // 设置填充样式
		canvas.drawRect(new RectF(BORDERW, BORDERW + topH, getWidth() - BORDERW,
				topH + topCenterH), paint);
		// 绘制横向线
		Paint p = new Paint();
		p.setStyle(Style.STROKE);
		p.setColor(Color.argb(255, 82, 81, 82));
		p.setStrokeWidth(BORDERW / 2.0F);
		p.setAntiAlias(true);
		Paint txt = new Paint();
		txt.setTextSize(getResources().getDimension(R.dimen.y22));
		txt.setAntiAlias(true);
		txt.setColor(Color.argb(255, 173, 170, 173));
		// 通过Path类画线
		Path path = new Path();
		for (int i = 0; i <= levelNum; i++) {

			if ((i >= 1 && i < levelNum)) {
				// 路径
				path.moveTo(BORDERW, topH + i * topcendh);// 此点为起点
				path.lineTo(getWidth() - BORDERW, topH + i * topcendh);
				p.setPathEffect(effects);
				canvas.drawPath(path, p);// 画线
			}
			// Labels are skipped until setData has set vmax away from its start value.
			if (vmax != Float.MIN_VALUE) {
				float[] twh = getStringWH(txt,
						String.format("%.2f", vmax));
				switch (i) {
				case 0:
					canvas.drawText(String.format("%.2f", vmax), BORDERW,
							twh[1] + topH, txt);
					break;
				case 2:
					canvas.drawText(
							String.format("%.2f", vmax - (vmax - vmin)/2), BORDERW,
							twh[1] / 2 + topH + i * topcendh, txt);
					break;
				case 4:
					canvas.drawText(
							String.format("%.2f", vmin), BORDERW,
							topCenterH+topH - BORDERW, txt);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Draws one candle per window bar from its laid-out rectangle, then joins each average to the
	 * previous bar's value.
	 */
	private void drawTimeData(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		for (int i = datastart; i <dataend; i++) {
			// Half the bar width, used to put the shadow lines in the bar center.
			float x = (dlist.get(i).getZf().getRight() - dlist.get(
					i).getZf().getLeft()) / 2;
			// A close at or above the open gives a red hollow body from the close y (higher) down
			// to the open y.
			if (dlist.get(i).getM_fLastClose()  >= dlist.get(i)
					.getM_fOpen() ) {

				paint.setColor(Color.argb(255, 207, 65, 43));
				/**
				 * 描绘K线柱状
				 */
				paint.setStyle(Style.STROKE);
				canvas.drawRect(dlist.get(i).getZf()
						.getLeft(), dlist.get(i).getZf()
						.getLast(), dlist.get(i).getZf()
						.getRight(), dlist.get(i).getZf().getOption(),
						paint);

				// When open equals close the body has no height, so a horizontal line stands in
				// for it.
				if (dlist.get(i).getZf()
						.getOption() == dlist.get(i).getZf().getLast()) {
					canvas.drawLine(dlist.get(i).getZf()
							.getLeft(), dlist.get(i).getZf().getLast(),
							dlist.get(i).getZf().getRight(), dlist.get(i)
									.getZf().getLast(), paint);
				}
				canvas.drawLine(dlist.get(i).getZf()
						.getLeft()
						+ x, dlist.get(i).getZf().getHight(),
						dlist.get(i).getZf().getLeft() + x, dlist.get(i)
								.getZf().getLast(), paint); // 上影线
				canvas.drawLine(dlist.get(i).getZf()
						.getLeft()
						+ x, dlist.get(i).getZf().getOption(),
						dlist.get(i).getZf().getLeft() + x, dlist.get(i)
								.getZf().getLow(), paint); // 下影线
			} else {
				// A falling bar gets a green filled body; one line from low to high gives both
				// shadows, since the fill covers the middle part.
				paint.setColor(Color.argb(255, 24, 175, 62));
				/**
				 * 描绘K线柱状
				 */
				paint.setStyle(Style.FILL);
				canvas.drawRect(dlist.get(i).getZf()
						.getLeft(), dlist.get(i).getZf()
						.getOption(), dlist.get(i).getZf()
						.getRight(), dlist.get(i).getZf().getLast(),
						paint);

				if (dlist.get(i).getZf()
						.getOption() == dlist.get(i).getZf().getLast()) {
					canvas.drawLine(dlist.get(i).getZf()
							.getLeft(), dlist.get(i).getZf().getOption(),
							dlist.get(i).getZf().getRight(), dlist.get(i)
									.getZf().getOption(), paint);
				}
				canvas.drawLine(dlist.get(i).getZf()
						.getLeft()
						+ x, dlist.get(i).getZf().getLow(),
						dlist.get(i).getZf().getLeft() + x, dlist.get(i)
								.getZf().getHight(), paint);
			}
			Paint map = new Paint();
			map.setStrokeWidth(2);
			map.setAntiAlias(true);
			float zjx = (dlist.get(i).getZf().getLeft() + (dlist
					.get(i).getZf().getRight() - dlist.get(i).getZf()
					.getLeft()) / 2);
			// Segments go from the previous bar's center to this one, so the first window bar gets
			// none. The thresholds make sure bar i-1 has its average, e.g. MA20 needs i-1 at 19 or
			// more.
			if (i > 5 && i > datastart) {
				map.setColor(Color.argb(255, 235, 196, 105));
				canvas.drawLine(zjx - zcounw,dlist.get(i - 1).getM5h(), zjx,dlist.get(i).getM5h(), map);
			}
			if (i > 10 && i > datastart) {
				map.setColor(Color.argb(255, 81, 143, 204));
				canvas.drawLine(zjx - zcounw,dlist.get(i - 1).getM10h(), zjx,dlist.get(i).getM10h(), map);
			}
			if (i > 20 && i > datastart) {
				map.setColor(Color.argb(255, 163, 63, 125));
				canvas.drawLine(zjx - zcounw,dlist.get(i - 1).getM20h(), zjx,dlist.get(i).getM20h(), map);
			}

		}
	}

	/**
	 * Works out each volume bar's top with VolumeToHeight and draws it down to the line above the
	 * date row, red hollow when rising and green filled when falling.
	 */
	private void drawVolData(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		for (int i = datastart; i < dataend; i++) {
			dlist.get( i).getZf().setVolume(
					VolumeToHeight(dlist.get( i).getM_fVolume()));
			if (dlist.get( i).getM_fLastClose() >= dlist.get( i)
					.getM_fOpen()) {
				paint.setColor(Color.argb(255, 207, 65, 43));
				paint.setStyle(Style.STROKE);
				canvas.drawRect(new RectF(dlist.get( i).getZf()
						.getLeft(), dlist.get( i).getZf()
						.getVolume(), dlist.get( i).getZf().getRight(),
						getHeight()-BORDERW-downtxth), paint);
				// This zero-height rectangle marks the bar's base on that line.
				canvas.drawRect(new RectF(dlist.get( i).getZf()
						.getLeft(),   getHeight()-BORDERW-downtxth, dlist.get( i)
								.getZf().getRight(),   getHeight()-BORDERW-downtxth), paint);
			} else {
				paint.setColor(Color.argb(255, 24, 175, 62));
				paint.setStyle(Style.FILL);
				canvas.drawRect(new RectF(dlist.get( i).getZf()
						.getLeft(), dlist.get( i).getZf()
						.getVolume(), dlist.get( i).getZf().getRight(),
						getHeight()-BORDERW-downtxth), paint);
				canvas.drawRect(new RectF(dlist.get( i).getZf()
						.getLeft(), getHeight()-BORDERW-downtxth, dlist.get( i)
								.getZf().getRight(), getHeight()-BORDERW-downtxth), paint);
			}
		}
	}

	/**
	 * Draws the crosshair of the selected bar: a horizontal line at its close and a vertical line
	 * through its center in each pane. An exception, e.g. a bar not yet laid out, is printed and
	 * skipped.
	 */
	private void drawGB(Canvas canvas) {
		try {
			Paint paint = new Paint();
			paint.setColor(Color.argb(255, 130, 130, 130));
			paint.setStrokeWidth(1);
			paint.setStyle(Style.STROKE);
			paint.setAntiAlias(true);
			canvas.drawLine(BORDERW, linEntity.getZf().getLast(),
					getWidth() - BORDERW, linEntity.getZf().getLast(),
					paint);
			canvas.drawLine(
					(float) (linEntity.getZf().getLeft() + ((linEntity.getZf()
							.getRight() - linEntity.getZf()
							.getLeft()) / 2.0)), topH,
					(float) (linEntity.getZf().getLeft() + ((linEntity.getZf()
							.getRight() - linEntity.getZf()
							.getLeft()) / 2.0)),  topH+topCenterH,
					paint);
			canvas.drawLine(
					(float) (linEntity.getZf().getLeft() + ((linEntity.getZf()
							.getRight() - linEntity.getZf()
							.getLeft()) / 2.0)), topH+topCenterH+downTop, (float) (linEntity.getZf()
							.getLeft() + ((linEntity.getZf()
									.getRight() - linEntity.getZf()
									.getLeft()) / 2.0)),getHeight()-BORDERW-downtxth, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getLevelNum() {
		return levelNum;
	}

	public void setLevelNum(int levelNum) {
		this.levelNum = levelNum;
	}

	public float getDrawTextSize() {
		return drawTextSize;
	}

	public void setDrawTextSize(float drawTextSize) {
		this.drawTextSize = drawTextSize;
	}
	/**
	 * Gap between bars is a quarter of the bar width, split on both sides, e.g. width 10 leaves a
	 * body 7.5 wide.
	 */
	public float getJj(){
		
		return (float) (zcounw*0.25);
	}

	/**
	 * Maps vmax to the pane top and vmin to its bottom, e.g. vmin 95, vmax 105, topH 30 and
	 * topCenterH 200 put 100 at y 130.
	 */
	private float valueToHeight(float value) {
		return    (topH+(topCenterH- (value - vmin)/ (vmax - vmin)* topCenterH));
	}

	private float VolumeToHeight(float value) {
		// Maps vamax to the lower pane's top and vamin to its bottom, above the date row.
		// Equal volumes all map to the top.
		float range = vamax - vamin;
		// E.g. vamin 0, vamax 1000, a bar area 100 high from y 300: volume 250 gives 300 + (100 -
		// 25) = 375.
		return Math.abs(topH +topCenterH+ downTop +(downCenter -downtxth
				- (range == 0 ? 1 : (value - vamin)/ range)* (downCenter -downtxth)));
	}

	/**
	 * Recomputes each window bar's rectangle and average line heights from the current pane sizes.
	 * The volume slot starts at 0 and is filled by drawVolData.
	 */
	private void layoutBars() {
		for (int i = datastart, j = 0; i < dataend; i++, j++) {
			KlineEntity e = dlist.get(i);
			e.setZf(e.new MyRectF(BORDERW + zcounw * j + getJj() / 2,
					BORDERW + zcounw * j + zcounw - getJj() / 2,
					valueToHeight(e.getM_fOpen()), valueToHeight(e.getM_fHigh()),
					valueToHeight(e.getM_fLow()), valueToHeight(e.getM_fLastClose()), 0,
					valueToHeight(e.getM_fAmount())));
			e.setM5h(valueToHeight(e.getM5v()));
			e.setM10h(valueToHeight(e.getM10v()));
			e.setM20h(valueToHeight(e.getM20v()));
		}
	}

	public float getZcounw() {
		return zcounw;
	}

	public void setZcounw(float zcounw) {
		this.zcounw = zcounw;
	}
	
	/**
	 * Parses dateStr with format and writes it back in the same format; a null or empty format
	 * uses the full date-time pattern.
	 */
	public static  String StrToDate(String dateStr,String format){
		if(format==null||format.isEmpty())
			format="yyyy/MM/dd HH:mm:ss";
		SimpleDateFormat parser= new  SimpleDateFormat(format);
		try {
		Date date=parser.parse(dateStr);
		format=(format==null||format.isEmpty())?"HH:mm":format;
		SimpleDateFormat sdf=new SimpleDateFormat(format); 
		 dateStr=sdf.format(date);

		}  catch (ParseException e) {  
		e.printStackTrace();  
		 
		}
		return dateStr;
	}
	
	
}
