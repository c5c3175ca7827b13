/*
 * Shows only the stored watchlist with live quotes, in a pull-to-refresh list behind a loading
 * dialog. dataRefresh reads OptionalEntity rows from the local database, joins the type and code
 * of each into one comma-separated string and sends it to Network.getSSHQ. The reply arrives in
 * sshq, which pairs quotes with stored stocks and fills the adapter. Pull-to-refresh and the
 * IFragmentGetData onRefresh hook both run dataRefresh again.
 */
package com.symevex.yzcj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.base.LibraryBaseFragment;
import com.symevex.dao.DaoImpl;
import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.PortfolioStockAdapter;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.interf.IFragmentGetData;
import com.symevex.yzcj.ui.stock.SertchActivity;
import com.symevex.yzcj.ui.stock.StockActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

public class StockZXGFragment extends LibraryBaseFragment implements AdapterView.OnItemClickListener, ISSHQ, IFragmentGetData, View.OnClickListener {
    View mMainView;
    private LayoutInflater layoutInflater = null;
    SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listview;
    ImageButton addstock;
    protected MyBaseAdapter<StockHQBJEntity> adapter;
    /**
     * Static and separate from StockMainFragment's list; sshq matches quotes against the list the
     * latest dataRefresh of any instance of this class loaded.
     */
    static List<OptionalEntity> optionlist;
    LoadingDialog loadingDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.stock_main_zxg, null);
        db = DaoImpl.getDaoImpl(x.app().getApplicationContext());
        x.view().inject(this, mMainView);
        addstock = (ImageButton) mMainView.findViewById(R.id.stock_add);
        addstock.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) mMainView.findViewById(R.id.ptr_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataRefresh();
            }
        });
        listview = (ListView) mMainView.findViewById(R.id.stock_zxg_listview);

        listview.setOnItemClickListener(this);
        adapter = new PortfolioStockAdapter<>(getActivity());
        listview.setAdapter(adapter);
        loadingDialog = new LoadingDialog(getActivity());
        SysUtils.setDialogStyle(loadingDialog);
        // The dialog is shown before the first load and is dismissed either at once for an empty
        // watchlist or in sshq when quotes arrive.
        loadingDialog.show();
        dataRefresh();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initView(Context context) {

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.stock_add){

            startActivityForResult(new Intent(getActivity(),SertchActivity.class),100);
        }
    }

    /**
     * Builds the request string from each stored stock's type and code followed by a comma, e.g.
     * type A code 1 and type B code 2 give "A1,B2,"; the list comes ordered by id descending.
     */
    public void dataRefresh(){
        try {
            optionlist = db.selector(OptionalEntity.class).orderBy("id",true).findAll();
            StringBuffer code = new StringBuffer();
            // With nothing stored no quote request is made, so no sshq callback will come and the
            // dialog is closed here.
            if(optionlist==null||optionlist.size()<=0){
                addstock.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                loadingDialog.dismiss();
            }else{
                addstock.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                for(int i = 0;optionlist!=null&&i<optionlist.size();i++) {
                    code.append(optionlist.get(i).getType() + optionlist.get(i).getCode() + ",");
                }
                if(!code.toString().isEmpty()) {
                    Network.getInstance().getSSHQ(code.toString(), this, 0);
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The list, spinner and dialog change only when at least one quote came back; a null or empty
     * reply leaves the screen as it was.
     */
    @Override
    public void sshq(List<StockSSHQEntity> ssl) {
        try {
            if(ssl!=null&&ssl.size()>0){
                List<StockHQBJEntity> list = new ArrayList<>();
                for(Iterator<StockSSHQEntity> iter = ssl.iterator(); iter.hasNext();){
                    StockSSHQEntity sshq = iter.next();
                    // Stops at the first stored stock with the same code, so duplicates in the
                    // table reuse the first one's type.
                    for(int j =0;j<optionlist.size();j++) {
                        if (sshq.getM_szcode().equals(optionlist.get(j).getCode())) {
                            list.add(new StockHQBJEntity(optionlist.get(j).getType(), optionlist.get(j).getCode(), sshq));
                            break;
                        }
                    }
                }
                adapter.refersh(list,1);
                swipeRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        dataRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // The code is read from the row's txt_2 view and handed to StockActivity through its
            // static fields, which must be set before the activity starts.
            StockActivity.code = ((TextView)view.findViewById(R.id.txt_2)).getText().toString().trim();
            StockActivity.codetype = StringPars.stockType(StockActivity.code);
            getActivity().startActivityForResult(new Intent(getActivity(), StockActivity.class),100);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
