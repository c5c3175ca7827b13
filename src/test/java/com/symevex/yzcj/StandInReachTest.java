/*
 * Starts three requests at once, each through a different client, then idles the main looper until
 * all three have answered. The expected values are not written into the test. They are computed
 * from the data.json resource packaged beside StandInServer, so changing that data changes the
 * expectations with it.
 */
package com.symevex.yzcj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.http.BaseActivityUtils;
import com.symevex.webstock.http.StockData;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.yzcj.api.bean.response.NewsCategoryItemResponse;
import com.symevex.yzcj.api.controller.GetNewsCategoryListController;
import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.hu.entity.NewsSeartchResult;
import com.symevex.yzcj.hu.entity.YZCJBaseProgressCallbackImpl;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

import standin.StandInServer;

/**
 * The app's three client stacks (a Volley controller, an xUtils call, the quote client) reach the
 * stand-in server through the placeholder addresses and get answers computed from its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInReachTest {

    @Test
    public void volleyXutilsAndQuotesGetTheStandInsAnswers() throws Exception {
        StandInServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        BaseActivityUtils.context = app;
        // One-slot arrays and a list let the anonymous callbacks hand their results out, since
        // captured locals must be effectively final.
        final NewsCategoryItemResponse[] categories = new NewsCategoryItemResponse[1];
        final NewsSeartchResult[] search = new NewsSeartchResult[1];
        final List<List<StockSSHQEntity>> quotes = new ArrayList<>();

        new GetNewsCategoryListController(app, result -> categories[0] = result).requestServer();
        Global.httpNewsSertchList(new YZCJBaseProgressCallbackImpl<NewsSeartchResult>() {
            @Override
            public void onSuccess(NewsSeartchResult result) {
                search[0] = result;
            }
        }, "央行", "1", "10");
        StockData.getSSHQ("SH600000,SZ000001,", new LibraryBaseProgressCallbackImpl<List<StockSSHQEntity>>() {
            @Override
            public void onSuccess(List<StockSSHQEntity> result) {
                quotes.add(result);
            }
        });
        // Stops as soon as all three results are in, or after 300 rounds of about 50 ms each; a
        // missing result then fails in the checks below.
        for (int i = 0; i < 300 && (categories[0] == null || search[0] == null || quotes.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> ids = new ArrayList<>();
        // Expected category ids in file order; the answer must list the same ids in the same
        // order.
        for (JsonElement c : data.getAsJsonArray("newsCategories")) ids.add(c.getAsJsonObject().get("categoryId").getAsString());
        List<String> got = new ArrayList<>();
        for (int i = 0; i < categories[0].categoryList.size(); i++) got.add(categories[0].categoryList.get(i).getCategoryId());
        assertEquals(ids, got);

        List<String> titled = new ArrayList<>(), found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            // A news item counts as an expected hit when its title contains the keyword and its
            // category is not 687, kept in file order.
            if (!n.get("categoryId").getAsString().equals("687") && n.get("title").getAsString().contains("央行")) titled.add(n.get("newsId").getAsString());
        }
        for (NewsSeartchResult.DataBean.NewsListBean n : search[0].getData().getNewsList()) found.add(n.getNewsId());
        assertEquals(titled, found);
        // The count field must agree with the number of hits listed.
        assertEquals(titled.size(), search[0].getData().getCount());

        // The sixth entry of market.stocks is the one compared with the first quote, and the next
        // line pins it as 600000.
        JsonObject stock = data.getAsJsonObject("market").getAsJsonArray("stocks").get(5).getAsJsonObject();
        assertEquals("600000", stock.get("code").getAsString());
        // minutes is one space-separated string of prices, and its last value is compared with the
        // quote's new price. Field 4 of the last comma-separated daily record is compared with the
        // quote's last close.
        String[] minutes = stock.get("minutes").getAsString().split(" ");
        String[] lastDay = stock.getAsJsonArray("days").get(stock.getAsJsonArray("days").size() - 1).getAsString().split(",");
        StockSSHQEntity q = quotes.get(0).get(0);
        assertEquals("600000", q.getM_szcode());
        // For example, minutes ending in 10.52 needs a new price within 0.001 of 10.52; the
        // tolerance absorbs float parsing.
        assertEquals(Float.parseFloat(minutes[minutes.length - 1]), q.getM_fNewPrice(), 0.001);
        assertEquals(Float.parseFloat(lastDay[4]), q.getM_fLastClose(), 0.001);
        assertEquals("000001", quotes.get(0).get(1).getM_szcode());
    }
}
