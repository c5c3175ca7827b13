/*
 * Lets the user search the stocks stored in the local database and opens the chosen one in
 * StockActivity. The edit box is driven by KeyboardUtil instead of the system keyboard, and each
 * non-empty text calls getData. getData matches either the code or the jc column and turns up to
 * 20 rows into OptionalEntity list items. It also shows a count line. Cancel and Back both finish
 * with result code 101.
 */
package com.symevex.yzcj.ui.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevex.dao.DaoImpl;
import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.OptionSertchAdapter;
import com.symevex.yzcj.ui.BaseActivity;
import com.keyborder.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class SertchActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener
{
	protected ListView listview;
	protected KeyboardUtil keyborder;
	protected OptionSertchAdapter<OptionalEntity> stockAdapter;
	EditText edit;
	TextView cout;
	/**
	 * Obtained from DaoImpl in onCreate. getData queries StockEntity rows through it.
	 */
	DbManager db = null;

	protected RelativeLayout layout_view;

	LinearLayout xianshi;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initSystemBar(this);
		setContentView(R.layout.activity_sertch);
		cout = (TextView) findViewById(R.id.sert_cout_txt);
		xianshi = (LinearLayout) findViewById(R.id.linear_xian_s);
		db = DaoImpl.getDaoImpl(this);

		listview = (ListView) findViewById(R.id.sertch_list);
		listview.setOnItemClickListener(this);

		findViewById(R.id.sertch_close).setOnClickListener(this);
		findViewById(R.id.stock_qx).setOnClickListener(this);

		edit = (EditText) findViewById(R.id.stock_sertch_edit);
		layout_view = (RelativeLayout) findViewById(R.id.layout_view);
		// KeyboardUtil is bound to layout_view and edit and shown at once, so the custom keypad is
		// visible on entry.
		keyborder = new KeyboardUtil(layout_view, this, edit);
		keyborder.showKeyboard();

		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		edit.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event)
			{
				// Any touch on the field hides the system soft keyboard and reopens the custom
				// one. Returning true consumes the touch, so edit does not handle it itself.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
				keyborder.showKeyboard();
				return true;
			}
		});

		stockAdapter = new OptionSertchAdapter<OptionalEntity>(this);

		listview.setAdapter(stockAdapter);

		edit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Empty text is skipped, so the previous results stay listed until new input
				// arrives.
				if (!s.toString().isEmpty())
				{
					getData(s.toString());

				}
			}
		});

	}

	protected void getData(String value)
	{
		if (!value.toString().isEmpty())
		{
			// 显示数目
			if (keyborder.isnun)
			{
				// When keyborder.isnun is true, the text is matched against the code column;
				// otherwise it is matched against jc. Both use a contains match: for example,
				// "600" hits any code with 600 inside, capped at 20 rows.
				try
				{
					List<StockEntity> stockList = db.selector(StockEntity.class)
							.where("code", "like", "%" + value + "%").limit(20)
							.findAll();
					if (stockList != null && stockList.size() > 0)
					{
						// Each row keeps its type, code, name and jc. The count shows aa.size(),
						// so it reads at most 20 even when more rows match.
						List<OptionalEntity> aa = new ArrayList<OptionalEntity>();
						for (int i = 0; i < stockList.size(); i++)
						{
							aa.add(new OptionalEntity(stockList.get(i).getType(), stockList.get(i)
									.getCode(), stockList.get(i).getName(),
									stockList.get(i).getJc()));
						}
						stockAdapter.refersh(aa);
						xianshi.setVisibility(View.VISIBLE);
						cout.setText("共搜索到 " + aa.size() + " 条内容");
					} else
					{
						// No match clears the list and still shows the count bar reading zero, in
						// addition to the toast.
						Toast.makeText(this, "没有找到相关个股", Toast.LENGTH_SHORT)
								.show();
						stockAdapter.refersh(new ArrayList<OptionalEntity>());
						xianshi.setVisibility(View.VISIBLE);
						cout.setText("共搜索到 0 条内容");
					}
				} catch (DbException e)
				{
					// A query failure is only logged, and the list and count keep their previous
					// state.
					e.printStackTrace();
				}
			} else
			{
				try
				{
					List<StockEntity> stockList = db.selector(StockEntity.class)
							.where("jc", "like", "%" + value + "%").limit(20)
							.findAll();
					if (stockList != null && stockList.size() > 0)
					{
						List<OptionalEntity> aa = new ArrayList<OptionalEntity>();
						for (int i = 0; i < stockList.size(); i++)
						{
							aa.add(new OptionalEntity(stockList.get(i).getType(), stockList.get(i)
									.getCode(), stockList.get(i).getName(),
									stockList.get(i).getJc()));
						}
						stockAdapter.refersh(aa);
						xianshi.setVisibility(View.VISIBLE);
						cout.setText("共搜索到 " + aa.size() + " 条内容");
					} else
					{
						Toast.makeText(this, "没有找到相关个股", Toast.LENGTH_SHORT)
								.show();
						stockAdapter.refersh(new ArrayList<OptionalEntity>());
						xianshi.setVisibility(View.VISIBLE);
						cout.setText("共搜索到 0 条内容");
					}
				} catch (DbException e)
				{
					e.printStackTrace();
				}
			}
		} else
		{
			// Reached only when getData is called with an empty value. It clears the list.
			stockAdapter.refersh(new ArrayList<OptionalEntity>());
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.sertch_close)
		{
			// Setting empty text fires the watcher, which ignores empty text, so the list is not
			// cleared here.
			edit.setText("");
		} else if (v.getId() == R.id.stock_qx)
		{
			this.setResult(101, null);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// The code is read from the tapped row's txt_2 view and passed through static fields
			// of StockActivity rather than the intent. Both fields must therefore be set before
			// startActivity.
			StockActivity.code = ((TextView) view.findViewById(R.id.txt_2)).getText().toString().trim();
			StockActivity.codetype = StringPars.stockType(StockActivity.code);

			Intent intent = new Intent(this,StockActivity.class);
			startActivity(intent);
		} catch (Exception e)
		{
			// Exceptions, such as a row without txt_2, are logged and nothing opens.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back returns result 101 like the cancel button, and the key event still goes to
			// super afterwards.
			this.setResult(101, null);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
