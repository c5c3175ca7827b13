/*
 * Draws an intraday chart of one trading session: a price trace with a shaded area and a second
 * yellow trace in the upper two thirds, per-minute volume bars below, and a crosshair cursor
 * driven by touch. setData turns cumulative volumes into per-minute ones, finds price and volume
 * extremes, widens the price range so the previous close (read from StockActivity.stockResult)
 * sits at the vertical middle, then posts a redraw. onDraw must run drawBorder first because it
 * sets topHeight, bomHeight and bomtxtHeight, and drawShangDFX then records shangdfz; later steps
 * read all of these. drawTimeLine stores a slot rectangle in each entry, which onTouchEvent later
 * hit-tests to pick curLine for drawCursor.
 */
package com.symevex.yzcj.timek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.TimeLineEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.stock.StockActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/* 
* @Description 分时图
*/
@SuppressLint("DrawAllocation") 
@SuppressWarnings("hiding")
public class TimeView<T> extends BaseView<T>{
	
	/*=======================================================
	 * 							变量初始化
	 *======================================================*/
	
	private final float drawt = 24;
	/*
	 * 上方分割小格数
	 */
	private float topNum = 4;
	/*
	 * 下方分割小格数
	 */
	private float bomNum = 2;
	/*
	 * 左右分割小格数
	 */
	private float levelNum = 4;
	/*
	 * 上方高度
	 */
	private float topHeight = 0;
	/*
	 * 下方高度
	 */
	private float bomHeight = 0;
	private float bomtxtHeight = 0;
	
	/*
	 * 左右轴 宽度
	 */
	private float levelDW = 0;
	/*
	 * 每屏点数
	 */
	private float cout = 240;
	/*
	 * 每点宽度
	 */
	private float dfw = 0;
	
    /**
     * Price extremes over the entries, afterwards widened by setData around the previous close;
     * min starts at Float.MAX_VALUE, and the label code checks that seed to tell whether a minimum
     * was found.
     */
    private float max = 0;
    private float min = Float.MAX_VALUE;
    /**
     * Percent distance of max and min from the previous close, shown at the right end of the top
     * and bottom lines; after setData widens the range they are equal in size and opposite in
     * sign.
     */
    private float maxZF = 0;
    private float minZF = 0;
    /**
     * Per-minute volume extremes that scale the bars in VolumeToHeight; vmin starts at
     * Float.MAX_VALUE so the first entry replaces it.
     */
    private float vmax = 0;
    private float vmin = Float.MAX_VALUE;
    
    /**
     * Set on touch down or move and cleared on release; onDraw draws the cursor only while it is
     * set and curLine is not null.
     */
    boolean CURSOR = false;
    /**
     * Last touch position, reset to -1 on release.
     */
    float X=-1,Y=-1;
    //用于保存点击分时线数据
    TimeLineEntity curLine = null;
    /**
     * Entries being drawn; assigned only by setData when a previous-close quote is available, and
     * each entry has its per-minute volume and slot rectangle written into it.
     */
    ArrayList<TimeLineEntity> list = null;
	/**
	 * Kept by setData, but the drawing code reads the previous close from
	 * StockActivity.stockResult instead.
	 */
	StockHQBJEntity sshq = null;
	/**
	 * Y of the solid middle line of the price area; -1 until drawShangDFX has run.
	 */
	float shangdfz = -1;

	/**
	 * Each constructor makes the view focusable so it can take input focus.
	 */
	public TimeView(Context context) {
        super(context);
        setFocusable(true);
    }

	public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

	
	public TimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }
	/**
	 * 恢复默认数据
	 */
	private void defaultdate()
	{
		// Resets the extremes to their seeds (0 for maxima, Float.MAX_VALUE for minima) so the
		// Math.max and Math.min calls in setData are not influenced by the previous data set.
		maxZF = 0;
	    minZF = 0;
	    vmax = 0;
	    vmin = Float.MAX_VALUE;
	    max = 0;
	    min = Float.MAX_VALUE;
	}
	/**
	 * 设置分时内容信息
	 * @param list1
	 * @param sshq
	 */
	public void setData(ArrayList<TimeLineEntity> list1,StockHQBJEntity sshq)
	{
		//恢复默认
		defaultdate();
		this.sshq = sshq;
		//数据预设
		for(int i=0; i<list1.size(); i++)
		{
			//设置每分钟成交量
			if(i==0)
			{
				// The source volume is cumulative, so the first minute keeps its total and each
				// later minute is the difference from the one before; totals 100, 250, 300 give
				// 100, 150, 50. These values are written back into the caller's entries.
				list1.get(i).setVolume(list1.get(i).getM_fVolume());
			}else{
				list1.get(i).setVolume(list1.get(i).getM_fVolume()-list1.get(i-1).getM_fVolume());
			}
			//分别取出总最大值、最小值、成交量最大值、最小值
			vmax = Math.max(vmax,list1.get(i).getVolume());
			vmin = Math.min(vmin,list1.get(i).getVolume());
			
			max = Math.max(max,list1.get(i).getM_fNewPrice());
			min = Math.min(min,list1.get(i).getM_fNewPrice());
		}
		// Without a quote the extremes are still computed, but list keeps its old value and no
		// redraw is posted.
		if(StockActivity.stockResult.getHqbj()!=null)
		{
			//确定当前最大涨跌幅与最小涨跌幅
			maxZF = minZF = (max-StockActivity.stockResult.getHqbj().getM_fLastClose())/StockActivity.stockResult.getHqbj().getM_fLastClose()*100;
			//校准最大与最小值，保持昨收位于中间
			if (max != min) {
				if (max > StockActivity.stockResult.getHqbj().getM_fLastClose()) {
					float cc = max - StockActivity.stockResult.getHqbj().getM_fLastClose();
					float xa = StockActivity.stockResult.getHqbj().getM_fLastClose() - min;
					if (Math.abs(cc) > xa) {
						min = StockActivity.stockResult.getHqbj().getM_fLastClose() - cc;
					} else {
						max = StockActivity.stockResult.getHqbj().getM_fLastClose() + xa;
					}
				} else if (StockActivity.stockResult.getHqbj().getM_fLastClose() >= max) {
					float cc = StockActivity.stockResult.getHqbj().getM_fLastClose() - min;
					max = StockActivity.stockResult.getHqbj().getM_fLastClose() + cc;
				}

			} else {
				if (max > StockActivity.stockResult.getHqbj().getM_fLastClose()) {
					float sh = max - StockActivity.stockResult.getHqbj().getM_fLastClose();
					float xa = StockActivity.stockResult.getHqbj().getM_fLastClose()- min;
					if (Math.abs(sh) >= Math.abs(xa)) {
						min = StockActivity.stockResult.getHqbj().getM_fLastClose() - sh;
					} else {
						max = StockActivity.stockResult.getHqbj().getM_fLastClose() + xa;
					}
				} else if (StockActivity.stockResult.getHqbj().getM_fLastClose() > max) {
					float sh = StockActivity.stockResult.getHqbj().getM_fLastClose() - min;
					max = StockActivity.stockResult.getHqbj().getM_fLastClose() + sh;
				} else if (StockActivity.stockResult.getHqbj().getM_fLastClose() == max) {
					max = StockActivity.stockResult.getHqbj().getM_fLastClose() + 10;
					min = StockActivity.stockResult.getHqbj().getM_fLastClose() - 10;
				}
			}
			// With max 10.5, min 9.5 and close 10 this gives maxZF 5 and minZF -5.
			maxZF = (max-StockActivity.stockResult.getHqbj().getM_fLastClose())/StockActivity.stockResult.getHqbj().getM_fLastClose()*100;
			minZF = (min-StockActivity.stockResult.getHqbj().getM_fLastClose())/StockActivity.stockResult.getHqbj().getM_fLastClose()*100;
			list = list1;
			postInvalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Any exception from a drawing step is printed and the rest of the frame is skipped.
		try{
			// drawBorder must come first because it sets the heights every other step uses, and
			// drawShangDFX must come before the flat yellow line because it sets shangdfz.
			drawBorder(canvas);
			drawShangDFX(canvas);//画上方分割线
			drawXiaDFX(canvas);//画下方分割线
			// When the quote has a zero latest price or a zero previous close, only a flat yellow
			// line on the middle line is drawn instead of the traces and bars.
			if(StockActivity.stockResult.getHqbj()!=null&&(StockActivity.stockResult.getHqbj().getM_fNewPrice()==0||StockActivity.stockResult.getHqbj().getM_fLastClose()==0))
			{
				Paint yellowp = new Paint();
				yellowp.setColor(Color.YELLOW);
				yellowp.setStyle(Style.STROKE);
				yellowp.setAntiAlias(true);
				yellowp.setStrokeWidth(getResources().getDimension(R.dimen.y2));
				canvas.drawLine(BORDERW, shangdfz, getWidth()- BORDERW, shangdfz, yellowp);
			}else{
			 if(list!=null)
			 {
				drawTimeLine(canvas);//画分时图
			 }
			}
			 if(CURSOR&&curLine!=null){
				 drawCursor(canvas);
			 }
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * 绘制边框
	 * @param canvas
	 * */
	private void drawBorder(Canvas canvas) {
		//幕布高度
		topHeight = (float) (getHeight() * 0.6666666666666666);
		//底部高度
		bomHeight = getHeight() - topHeight;
		// topHeight is two thirds of the view height and bomHeight is the rest less the label text
		// height; a 600-pixel view with labels 30 high gives 400 and 170.
		Paint btimeP = new Paint();
		btimeP.setTextSize(getResources().getDimension(R.dimen.y22));// 字体大小
		btimeP.setColor(getResources().getColor(R.color.stock_black));// 字体颜色
		btimeP.setAntiAlias(true);// 抗锯齿
		// 底部文字高度
		float[] btwh = getStringWH(btimeP, "09:30");
		// The three session labels sit at the left edge, centre and right edge along the bottom;
		// their height, index 1 of getStringWH, is kept in bomtxtHeight so the frame and bars stop
		// above them.
		canvas.drawText("09:30", BORDERW, getHeight()-BORDERW, btimeP);
		btimeP.setTextAlign(Align.CENTER);
		canvas.drawText("11:30", getWidth() / 2f, getHeight()-BORDERW, btimeP);
		btimeP.setTextAlign(Align.RIGHT);
		canvas.drawText("15:00", getWidth() - BORDERW, getHeight()-BORDERW, btimeP);
		//底部高度需要减去底部字体高度
		bomHeight  =  bomHeight - btwh[1];
		//底部文字高度
		bomtxtHeight = btwh[1];
		
		//边距画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true); 
		paint.setStrokeWidth(BORDERW);
		paint.setColor(Color.argb(255, 82, 81, 82));
		// The frame's bottom edge stops above the label strip.
		paint.setStyle(Style.STROKE);
		//绘制边框
		canvas.drawRect(new RectF(BORDERW, BORDERW, getWidth()-BORDERW, getHeight()-BORDERW-bomtxtHeight), paint);
	}

	/**
	 * 绘制上方线
	 * @param canvas
	 */
	private void drawShangDFX(Canvas canvas) {
		//上方每个小格高度
		float topdh = topHeight/topNum;
		// topdh is one row of the price area; with topNum 4 and topHeight 400 each row is 100
		// pixels.
		Paint p = new Paint();
		p.setStyle(Style.STROKE);// 空心
		p.setColor(Color.argb(255, 82, 81, 82));
		p.setAntiAlias(true);
		Path path = new Path();
		//左侧价格笔
		Paint leftt = new Paint();
        leftt.setTextSize(getResources().getDimension(R.dimen.y22));             // 字号
        leftt.setAntiAlias(true);
        //右侧百分比笔
        Paint rightT = new Paint();
        rightT.setTextSize(getResources().getDimension(R.dimen.y22));             // 字号
        rightT.setTextAlign(Align.RIGHT);
        rightT.setAntiAlias(true);
        //中间昨收笔
        Paint cenT = new Paint();
        cenT.setTextSize(getResources().getDimension(R.dimen.y22));             // 字号
        cenT.setAntiAlias(true);
		// Only cases 0 to 4 draw anything, so a different topNum changes the row spacing and how
		// many cases run, not what each case draws.
		for(int i=0; i<topNum+1; i++){
			p.setStrokeWidth(BORDERW/2);
			switch(i){
			// At the top, the max price (only when positive) and maxZF are drawn in red, both
			// inset by y4; the percent always shows a plus sign before the absolute value.
			case 0://最顶上边框线
				//左上价格（最大值）
				if(max!=0)
				{
					leftt.setColor(Color.argb(255, 255, 0, 0));
					if(max>0)
						canvas.drawText(String.format("%.2f", max),  2*BORDERW+getResources().getDimension(R.dimen.y4), BORDERW+getStringWH(leftt, max+"")[1]+getResources().getDimension(R.dimen.y4), leftt);
					rightT.setColor(Color.argb(255, 255, 0, 0));
					canvas.drawText("+"+String.format("%.2f",Math.abs(maxZF))+"%", getWidth()-BORDERW*2- getResources().getDimension(R.dimen.y4), BORDERW+getStringWH(rightT, String.format("%.2f",Math.abs(maxZF))+"%")[1]+ getResources().getDimension(R.dimen.y4), rightT);
				}
				break;
			case 1://（虚线）
				// Dashed lines use the inherited effects path effect, and this one Path collects
				// every segment, including the vertical lines added below.
				path.moveTo(BORDERW, i*topdh);// 此点为多边形的起点
				path.lineTo(getWidth() - BORDERW, i*topdh);
				p.setPathEffect(effects);// 虚线
				canvas.drawPath(path, p);
				break;
			case 2://（实线）
				p.setStrokeWidth(BORDERW);
				p.setPathEffect(null);
				// Records the middle line's y for onDraw's zero-price case; with topNum 4 this is
				// topHeight / 2, within BORDERW of where getTopH puts the previous close.
				shangdfz = i*topdh;
				canvas.drawLine(BORDERW, i*topdh, getWidth()-BORDERW, i*topdh, p);
				//绘制昨收
				cenT.setColor(Color.argb(255, 140, 138, 140));
			    if(max!=0&&min!=Float.MAX_VALUE)
			    canvas.drawText( String.format("%.2f", StockActivity.stockResult.getHqbj().getM_fLastClose()),  BORDERW+getResources().getDimension(R.dimen.y4), i*topdh+getStringWH(cenT, "0.00")[1]/2, cenT);
				break;
			case 3://（虚线）
				path.moveTo(BORDERW, i*topdh);// 此点为多边形的起点
				path.lineTo(getWidth() - BORDERW, i*topdh);
				p.setPathEffect(effects);// 虚线
				canvas.drawPath(path, p);
				break;
            // The bottom of the price area gets a line twice the border width; min and minZF are
            // drawn in green just above it, the percent always with a minus sign before the
            // absolute value.
            case 4:
            	Paint bottom = new Paint();
            	bottom.setStyle(Style.STROKE);// 空心
            	bottom.setColor(Color.argb(255, 82, 81, 82));
            	bottom.setStrokeWidth(BORDERW*2);
            	bottom.setAntiAlias(true);
            	canvas.drawLine(BORDERW, topdh*i, getWidth()-BORDERW, topdh*i, bottom);
            	if(min!=Float.MAX_VALUE)
            	{
            		 //左下价格（最小值）
            		  leftt.setColor(Color.argb(255, 0, 154, 0));
            		canvas.drawText(String.format("%.2f", min), 2*BORDERW+ getResources().getDimension(R.dimen.y4), topHeight-BORDERW- getResources().getDimension(R.dimen.y4), leftt);
                    
                    //右下百分比
                  rightT.setColor(Color.argb(255, 0, 154, 0));
                    canvas.drawText("-"+String.format("%.2f",Math.abs(minZF))+"%", getWidth()-BORDERW*2- getResources().getDimension(R.dimen.y4), topHeight-BORDERW- getResources().getDimension(R.dimen.y4), rightT);
             	}
                break;
			}
		}
		
		// Width 1000 and BORDERW 2 give levelDW 249 and dashed verticals at x 251, 500 and 749,
		// each running from the top border down to the label strip.
		levelDW = (getWidth() - 2*BORDERW)/levelNum;//左右每个小宽度
		/******************左右分割线******************/
		for(int j = 1; j<levelNum; j++){
			path.moveTo(BORDERW+levelDW*j, BORDERW);// 此点为多边形的起点
			path.lineTo(BORDERW+levelDW*j, getHeight()-BORDERW-bomtxtHeight);
			p.setPathEffect(effects);// 虚线
			canvas.drawPath(path, p);
		}

	}

	/**
	 * 绘制下方线
	 * @param canvas
	 */
	private void drawXiaDFX(Canvas canvas) {
		Path path = new Path();
		Paint p = new Paint();
		p.setStyle(Style.STROKE);// 空心
		p.setColor(Color.argb(255, 82, 81, 82));
		p.setAntiAlias(true);
		//下方每个小格高度
		float xdh = bomHeight/bomNum;
		// xdh is one row of the volume area; with bomNum 2 a single dashed line is drawn halfway
		// down it, at topHeight + xdh.
		for(int i=1; i<bomNum; i++){
			path.moveTo(BORDERW, topHeight+i*xdh);// 此点为多边形的起点
			path.lineTo(getWidth() - BORDERW, topHeight+i*xdh);
			p.setPathEffect(effects);// 虚线
			canvas.drawPath(path, p);
		}
		
		Paint pt = new Paint();
        pt.setColor(Color.GRAY);// 成交量字体颜色
        pt.setAntiAlias(true);
        pt.setTextSize(getResources().getDimension(R.dimen.y22));
        // The largest per-minute volume is labelled at the top of the volume area: getHeight() -
        // bomHeight equals topHeight + bomtxtHeight, so with y4 added the baseline lands just
        // below the price area's bottom line.
        canvas.drawText(StringPars.number2String(vmax), BORDERW+ getResources().getDimension(R.dimen.y4), getHeight()-bomHeight+ getResources().getDimension(R.dimen.y4), pt);
	}

	/**
	 * 绘制分时线
	 * @param canvas
	 */
	private void drawTimeLine(Canvas canvas) {
		if(list!=null)
		{
			//正常笔
			Paint paint = new Paint();
			paint.setColor(getResources().getColor(R.color.stock_red)); 
			paint.setStyle(Style.STROKE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(getResources().getDimension(R.dimen.y2));
			// 均线
			Paint blue = new Paint();
			blue.setColor(Color.YELLOW);
			blue.setStyle(Style.STROKE);
			blue.setAntiAlias(true);
			blue.setStrokeWidth(getResources().getDimension(R.dimen.y2));
			
			// Paint for the area under the price trace; both gradient colours are the same, so the
			// shader gives a flat tint.
			Paint rex = new Paint();
			rex.setColor(Color.argb(100, 69, 158, 249));
			rex.setStyle(Style.FILL);
			rex.setStrokeWidth(getResources().getDimension(R.dimen.y2));
			rex.setAntiAlias(true);
			rex.setStrokeWidth(getResources().getDimension(R.dimen.y12));

			Path path = new Path();
			Shader mShader = new LinearGradient(0, 0, 0, topHeight, Color.argb(255, 255, 240, 243),
					Color.argb(255, 255, 240, 243), TileMode.REPEAT);
			rex.setShader(mShader);
			
			
			//每个点宽度
			dfw = (getWidth()-2*BORDERW)/cout;
			// Each entry owns one slot of width dfw = plot width / cout, so 240 entries fill the
			// width; a 996-pixel plot gives slots about 4.15 wide, entry l starting at BORDERW +
			// 4.15 × l. The stored rectangle holds the slot edges, the price y and the yellow
			// trace's y, computed from amount / (cumulative volume × 100).
			for (int l = 0; l < list.size(); l++) {
				// The colour is reset on each pass, so the price trace always uses it and only the
				// volume bars take the rise or fall colour chosen below.
				paint.setColor(Color.argb(255, 255, 165, 174));
				//最新价格修正
				float fw = getTopH(list.get(l).getM_fNewPrice());
				//当前分时线
				list.get(l).setMrectF(list.get(l).new MyRectF(BORDERW+dfw*l, BORDERW+dfw*l+dfw, fw, getTopH(list.get(l).getM_fAmount()/(list.get(l).getM_fVolume()*100))));
				//绘制第一个点
				if(l==0){
					// The first entry is a flat segment across its slot; every later entry runs
					// from the previous entry's y at its left edge to its own y at its right edge,
					// for both the price and the yellow trace.
					path.moveTo(list.get(l).getMrectF().getLeft(), list.get(l).getMrectF().getPriceHeight());
					path.lineTo(list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getPriceHeight());//第一个点和第二个点链接
					canvas.drawLine(list.get(l).getMrectF().getLeft(), list.get(l).getMrectF().getPriceHeight(), list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getPriceHeight(), paint);
					canvas.drawLine(list.get(l).getMrectF().getLeft(), list.get(l).getMrectF().getJxHeight(), list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getJxHeight(), blue);
				}else{//非第一个点取上一个点 获取当前点
					canvas.drawLine(list.get(l).getMrectF().getLeft(), list.get(l-1).getMrectF().getPriceHeight(), list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getPriceHeight(), paint);
					canvas.drawLine(list.get(l).getMrectF().getLeft(), list.get(l-1).getMrectF().getJxHeight(), list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getJxHeight(), blue);
					path.lineTo(list.get(l).getMrectF().getRight(), list.get(l).getMrectF().getPriceHeight());
				}
				// After the last entry the path drops to just above the bottom of the price area
				// and returns to the left border, closing the shape filled after the loop.
				if(l==list.size()-1){//最后一个点，闭合曲线
					path.lineTo(list.get(l).getMrectF().getRight(), topHeight-BORDERW);
					path.lineTo(BORDERW, topHeight-BORDERW);
					path.close();
				}	
				/***********************成交量***********************/
				float x = list.get(l).getMrectF().getLeft() + (list.get(l).getMrectF().getRight() - list.get(l).getMrectF().getLeft())//中间值
			             / 2;
				// The first bar keeps the price colour; later bars are red when the price is at or
				// above the previous minute's and green when it is lower.
				if(l>=1)//第一个点不比较，否则获取不上一个点的数据
				{
					if(list.get(l).getM_fNewPrice()>=list.get(l-1).getM_fNewPrice())
					{//涨
						paint.setColor(Color.argb(255, 230, 0, 2)); 
					}else{//跌
						paint.setColor(Color.argb(255, 7, 164, 85));   
					}
				}
				//绘制交易量
				canvas.drawLine(x, getHeight() - BORDERW-bomtxtHeight, x, VolumeToHeight(list.get(l).getVolume()), paint);
			}
			// The fill is drawn after the traces and bars, so it paints over the parts of them
			// inside the shape.
			canvas.drawPath(path, rex);
		}
	}
	
	/**
	 * 获取当前价格点的高度
	 * @param d
	 * @return
	 */
	private float getTopH(float d) {
		// Maps a price to a y in the price area: max and min get fixed insets, others are scaled
		// linearly up from the bottom. With min 9.5, max 10.5, topHeight 400 and BORDERW 2, price
		// 10 gives 398 - 0.5 × 400 = 198. Values outside min..max land outside the area.
		return d == max ? 2 * BORDERW + 1 : 
				d == min ? topHeight - 3 * BORDERW:
					topHeight - BORDERW - ((d - min) / (max - min) * (topHeight));
	}

	/**
	 * 计算下方交易量基本高度
	 * 
	 * @param vol
	 * @return
	 */
	private float VolumeToHeight(float vol) {
		// With vmin 0, vmax 1000, bomHeight 170, view height 600, BORDERW 2 and bomtxtHeight 30,
		// volume 500 gives 568 - 85 = 483 as the bar top; vmin maps to the bar base.
		return getHeight()-BORDERW-bomtxtHeight-((vol-vmin)/(vmax-vmin)*bomHeight);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		//按下 移动
		if ((event.getAction() == MotionEvent.ACTION_DOWN) ||( event.getAction() == MotionEvent.ACTION_MOVE)) { 
			// Down and move show the cursor, but the hit-test runs only inside the plot's width
			// and above the bottom of the price area.
			CURSOR = true;
			X=event.getX();
			Y=event.getY();
			//界面上需要显示
			if(list!=null&&X>BORDERW&&X<getWidth()-BORDERW&&Y>BORDERW&&Y<topHeight)
			{
				for(int l=0; l<list.size(); l++)
				{
					// Entries receive their rectangle in drawTimeLine, so before the first draw no
					// entry can be hit.
					if(list.get(l).getMrectF()!=null)
					{
						//获取到了当前分时点对应数据
						if(curCont(list.get(l).getMrectF(),X))
						{
							// The first entry whose slot contains X wins; if none does, curLine
							// keeps its old value and no redraw is posted on this path.
							curLine = list.get(l);
							
							//重绘
							postInvalidate();
							return true;
						}
					}
					
				}
			}
        }else if(event.getAction() == MotionEvent.ACTION_UP){ 
        	// Release clears the cursor flag and posts a redraw; curLine keeps its last
        	// value.
        	X=-1;
        	Y=-1;
			CURSOR = false;
			postInvalidate();
        	
		}  
		// Returning true for every event keeps the view receiving the rest of the gesture.
		return true;
	}
	
	/**
	 * 判断是否点中对应的点
	 * @param f
	 * @param x
	 * @return
	 */
	private boolean curCont(TimeLineEntity.MyRectF f,float x)
	{
		//点击在某个点范围内
		if(x>f.getLeft()&&x<f.getRight())
			return true;
		// Both bounds are strict, so an X exactly on a slot edge matches neither neighbouring
		// slot.
		return false;
	}
	/**
	 * 绘制游标
	 */
	private void drawCursor(Canvas canvas) {
		// Runs only with curLine set; any exception is printed and the rest of the cursor is
		// skipped.
		try{
		    Paint cur = new Paint();
		    cur.setColor(Color.argb(255, 130, 130, 130));// 游标颜色
		    cur.setStyle(Style.STROKE);
		    cur.setStrokeWidth(BORDERW);
		    cur.setAntiAlias(true);
		    canvas.drawRect(100, 100, 100, 100, cur);
	    	
		/*******************左侧点击数值显示**********************/
		Paint ltpaint = new Paint();
		ltpaint.setColor(Color.argb(255, 3, 3, 3));// 字体颜色
		ltpaint.setTextAlign(Align.LEFT);
		ltpaint.setTextSize(getResources().getDimension(R.dimen.y22));             // 字号
		ltpaint.setStyle(Style.FILL);
		// The label is measured with a leading space and a trailing underscore for padding, and 8
		// is added to its height; the grey box is centred on the entry's price y, with the text
		// baseline 6 above the box bottom.
		float lt[] = getStringWH(ltpaint, " "+String.format("%.2f", curLine.getM_fNewPrice())+"_");
		lt[1] +=8; 
		Paint ltf = new Paint();
		ltf.setColor(Color.argb(255, 136, 136, 136));// 背景颜色
		ltf.setStyle(Style.FILL);
		float x = curLine.getMrectF().getLeft() + (curLine.getMrectF().getRight() - curLine.getMrectF().getLeft())//中间值
	             / 2;
		canvas.drawRect(BORDERW,curLine.getMrectF().getPriceHeight()-lt[1]/2, BORDERW+lt[0], curLine.getMrectF().getPriceHeight()+lt[1]/2, ltf);
		canvas.drawText(" "+String.format("%.2f", curLine.getM_fNewPrice()), BORDERW, curLine.getMrectF().getPriceHeight()+lt[1]/2 -6, ltpaint);
		// The horizontal hair runs from the label's right edge to the right border.
		canvas.drawLine(BORDERW+lt[0], curLine.getMrectF().getPriceHeight(), getWidth()-BORDERW, curLine.getMrectF().getPriceHeight(), cur);
		/*******************底部时间显示**********************/
		float btime[] = getStringWH(ltpaint, "_15:30");
		// If centring on x would cross the left border the box is pinned there; if it would cross
		// the right border it is right-aligned there; otherwise it is centred on the slot centre
		// x.
		if (x - btime[0] / 2 < BORDERW)// 不能超出左边范围
		{
			canvas.drawRect(BORDERW,getHeight()-bomtxtHeight, BORDERW+btime[0], getHeight(), ltf);
			canvas.drawText(" "+fsdataFormate(curLine.getM_time()), BORDERW, getHeight(), ltpaint);
		} else if (btime[0]/2 + x > getWidth() - BORDERW) {// 不能超出右边范围
			canvas.drawRect(getWidth() - BORDERW-btime[0], getHeight()-bomtxtHeight, getWidth()-BORDERW, getHeight(), ltf);
			ltpaint.setTextAlign(Align.RIGHT);
			canvas.drawText(fsdataFormate(curLine.getM_time())+" ", getWidth() - BORDERW, getHeight(), ltpaint);
		} else {// 中间位置
			canvas.drawRect(x-btime[0] / 2, getHeight()-bomtxtHeight, x+btime[0]/2, getHeight(), ltf);
			canvas.drawText(" "+fsdataFormate(curLine.getM_time()), x-btime[0] / 2,getHeight(), ltpaint);

		}
		
			/*******************十字线**********************/
			canvas.drawLine(x, BORDERW, x, getHeight()-BORDERW-bomtxtHeight, cur);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 分时数据格式化
	 * @param fsdata
	 * @return
	 */
	public static String fsdataFormate(String fsdata){
		// Stays empty when parsing fails.
		String newDate = "";
		
		try{
			// The length test runs before quotes are stripped; shorter strings are read as HH:mm,
			// longer ones as yyyy/MM/dd HH:mm:ss, and both return HH:mm, so "\"09:35\"" (7
			// characters) gives 09:35. Only ParseException is caught, so a null argument throws.
			if(fsdata.length()<14){
				Date dat = new SimpleDateFormat("HH:mm").parse(fsdata.replaceAll("\"",""));
				newDate = new SimpleDateFormat("HH:mm").format(dat);
			} else {
				Date dat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(fsdata.replaceAll("\"",""));
				newDate = new SimpleDateFormat("HH:mm").format(dat);
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		
		return newDate;
		
		
		
	}

	/********************************************************************
	 * 								get&set
	 ********************************************************************/
	public void setTopNum(int topNum) {
		// topNum sets the row height of the price area; the int and float overloads store the same
		// field.
		this.topNum = topNum;
	}

	public float getTopNum() {
		return this.topNum;
	}

	public void setTopNum(float topNum) {
		this.topNum = topNum;
	}

	public float getBomNum() {
		return bomNum;
	}

	/**
	 * bomNum sets how many rows split the volume area, with a dashed line between each pair of
	 * rows.
	 */
	public void setBomNum(float bomNum) {
		this.bomNum = bomNum;
	}

	public void setBomNum(int bomNum) {
		this.bomNum = bomNum;
	}

	/**
	 * topHeight and bomHeight are recomputed by drawBorder on every draw, so values set through
	 * these setters last only until the next draw.
	 */
	public float getTopHeight() {
		return topHeight;
	}

	public void setTopHeight(float topHeight) {
		this.topHeight = topHeight;
	}

	public float getBomHeight() {
		return bomHeight;
	}

	public void setBomHeight(float bomHeight) {
		this.bomHeight = bomHeight;
	}
	
	public float getLevelDW() {
		return levelDW;
	}

	/**
	 * levelDW is recomputed in drawShangDFX on every draw.
	 */
	public void setLevelDW(float levelDW) {
		this.levelDW = levelDW;
	}

	public float getLevelNum() {
		return levelNum;
	}

	/**
	 * levelNum is the column count; a whole number n gives n - 1 dashed verticals.
	 */
	public void setLevelNum(float levelNum) {
		this.levelNum = levelNum;
	}

	public float getMax() {
		return max;
	}

	/**
	 * max, min, maxZF and minZF are all replaced by the next setData call.
	 */
	public void setMax(float max) {
		this.max = max;
	}

	public float getMin() {
		return min;
	}

	public void setMin(float min) {
		this.min = min;
	}

	public float getMaxZF() {
		return maxZF;
	}

	public void setMaxZF(float maxZF) {
		this.maxZF = maxZF;
	}

	public float getMinZF() {
		return minZF;
	}

	public void setMinZF(float minZF) {
		this.minZF = minZF;
	}

	/**
	 * 分时点回调
	 */
	public interface refreshCallBack {
		void callback(TimeLineEntity line);
	}
}
