/*
 * Shows stock search results as rows with a name, a code and an add button, and adds a stock to
 * the local watch list once the server accepts it. For each row, getView asks the local database
 * whether an OptionalEntity with that code is stored, and picks the button image and listener from
 * the answer. A click first checks for a stored user id. With one, it sends the code and name to
 * the server; on success it saves the stock locally, shows a top toast and calls
 * notifyDataSetChanged, so every row is checked against the database again.
 */
package com.symevex.yzcj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.StockOptionController;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * context, data and mInflater come from MyBaseAdapter; the row logic here only needs getName and
 * getCode from T.
 */
public class OptionSertchAdapter<T extends OptionalEntity> extends MyBaseAdapter<T> {
    /**
     * Shared by getView and the click callbacks; the constructor sets it once from
     * DaoImpl.getDaoImpl.
     */
    public DbManager db = null;

    public OptionSertchAdapter(Context context) {
        this.context = context;
        db = DaoImpl.getDaoImpl(this.context);
        data = new ArrayList<T>();
    }

    @Override
    @SuppressLint({"InflateParams", "ViewHolder"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        final T option = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_stock_option_sertch, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_1);
            holder.code = (TextView) convertView.findViewById(R.id.txt_2);
            holder.but = (Button) convertView.findViewById(R.id.txt_3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.name.setText(option.getName());
            holder.code.setText(option.getCode());
            // Runs one query for each bound row and matches on code only; findFirst gives null
            // when no stored entry has this code.
            OptionalEntity entity = db.selector(OptionalEntity.class).where(WhereBuilder.b("code", "=", option.getCode())).findFirst();
            if (entity == null) {
                holder.but.setBackgroundResource(R.mipmap.btn_add);
                holder.but.setOnClickListener(new Onclick(holder, option));
            } else {
                holder.but.setBackgroundResource(R.mipmap.btn_added);
                // The listener is cleared here because convertView may be a recycled row that
                // still carries an add listener for another stock.
                holder.but.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    public class ViewHolder {
        public TextView name;
        public TextView code;
        Button but;
    }

    /**
     * 加自选
     */
    public class Onclick implements View.OnClickListener {
        ViewHolder holder;
        OptionalEntity option;

        public Onclick(OptionSertchAdapter<T>.ViewHolder holder, OptionalEntity option) {
            this.holder = holder;
            this.option = option;
        }

        @Override
        public void onClick(View v) {

            // An empty or missing userId counts as logged out: the user is sent to LoginActivity
            // and no request is made.
            String userID = SharePreferenceUtil.getString("userId", context);
            if (TextUtils.isEmpty(userID)) {
                Intent gotoLoginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(gotoLoginIntent);
            } else {
                StockOptionController optionController = new StockOptionController(context, new AbstractVolleyController.IVolleyControllListener<StockOptionResult>() {

                    @Override
                    public void notifyVolleyResponse(StockOptionResult resul) {
                        try {
                            // A result code of "0" means the server accepted the add; any other
                            // code shows the server's message in a plain toast and changes nothing
                            // locally.
                            if (resul.getResult().getCode().equals("0")) {
                                // The stored OptionalEntity is built from the local StockEntity
                                // with the same code, taking its type and jc as well as its code
                                // and name.
                                StockEntity entity = db.selector(StockEntity.class).where("code", "=", option.getCode()).findFirst();
                                // Saving must come before notifyDataSetChanged below, because
                                // getView chooses between btn_add and btn_added by reading this
                                // table.
                                db.saveOrUpdate(new OptionalEntity(entity.getType(), entity.getCode(), entity.getName(), entity.getJc()));

                                mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                // The toast content is stretched to the full display width and its
                                // parent's height, then shown at the top with no offset.
                                int width = wm.getDefaultDisplay().getWidth();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
                                View convertView = mInflater.inflate(R.layout.sertch_top_toast_xml, null);
                                LinearLayout tv = (LinearLayout) convertView.findViewById(R.id.toast_txt);
                                tv.setLayoutParams(params);
                                Toast toast = new Toast(context.getApplicationContext());
                                toast.setGravity(Gravity.TOP, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(convertView);
                                toast.show();
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, resul.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                );
                // The request carries the clicked row's code and name; the listener above handles
                // the response.
                optionController.requestServer(option.getCode(), option.getName(), 1);
            }
        }
    }

}
