/*
 * News list bean carrying the list layout, the count already loaded and the category items. The
 * xUtils annotation names JsonResponseParser as the parser that turns an HTTP response into this
 * type.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.base.JsonResponseParser;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class NewsListResponse extends BaseResultResponse implements Serializable {
    public String listType;//排列方式
    public int counter;//已加载数量
    public ArrayList<NormalNewsCategoryItem> normalNewsCategoryItems = new ArrayList<NormalNewsCategoryItem>();//类目列表
}
